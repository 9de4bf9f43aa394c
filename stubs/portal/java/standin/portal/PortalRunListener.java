// Stand-in for the HR portal: a JUnit run listener (Surefire's "listener" property) that starts the
// stand-in server before the first test, outside any Robolectric sandbox.
package standin.portal;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class PortalRunListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        PortalServer.startOnce();
    }
}
