// Stand-in for the HR portal (test environment): makes the charset name "MS-949" known to the
// desktop JDK. The app hands "MS-949" to zip4j when it opens a contract zip; Android's ICU matches
// charset names loosely and finds windows-949, the JDK only knows "MS949"/"x-windows-949" and
// zip4j then refuses the name. Registered through
// resources/META-INF/services/java.nio.charset.spi.CharsetProvider.
package standin.portal;

import java.nio.charset.Charset;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;

public final class Ms949CharsetProvider extends CharsetProvider {

    @Override
    public Iterator<Charset> charsets() {
        return Collections.emptyIterator();
    }

    @Override
    public Charset charsetForName(String name) {
        if ("MS-949".equalsIgnoreCase(name) || "MS_949".equalsIgnoreCase(name)) {
            return Charset.forName("x-windows-949");
        }
        return null;
    }
}
