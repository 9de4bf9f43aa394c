/*
 * Checks auto-login of LogInActivity under Robolectric across two activity starts that share state
 * only through Util_Pref. loginWithAutoLoginOn must run first: it turns the switch on, accepts the
 * notice dialog and logs in with the Journey credentials, leaving the auto-login flag and a key
 * under KEY_STRING_ENCRYPT. A fresh LogInActivity then either logs in by itself with that key, or,
 * once a direct login through APIFactory has made the key stale, shows a failure toast and stays
 * open.
 */
package com.lorlalor.hakjumtems;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auto-login through LogInActivity against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Test
    public void switchOnThenNextStartLogsInByItself() {
        String firstKey = loginWithAutoLoginOn();

        // No click is made: the new activity must read the stored flag and key on its own, show
        // the switch as on and start MainActivity.
        LogInActivity next = Robolectric.setupActivity(LogInActivity.class);
        assertTrue(next.mBindingActivity.switchLogin.isChecked());
        // The login completes later, so the started intent is read only after the activity
        // finishes.
        Idle.until(next::isFinishing);
        Intent main = shadowOf(next).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The portal accepted the stored key and issued a new one, which replaces it.
        assertNotEquals(firstKey, Util_Pref.getInstance().getStringByPreference(next, "KEY_STRING_ENCRYPT", ""));
    }

    @Test
    public void keyThePortalNoLongerAcceptsShowsFailureAndStays() throws Exception {
        // Only the key left in preferences matters here; the returned copy is not needed.
        loginWithAutoLoginOn();
        // Logging in elsewhere makes the portal issue a new key, so the stored one is refused.
        assertEquals(0, APIFactory.create().GetLogin(Journey.ID, Journey.PASSWORD, "").execute().body().get(0).getResult());

        LogInActivity next = Robolectric.setupActivity(LogInActivity.class);
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must be the failure prefix with CRLF followed by a non-empty reason; a bare
        // prefix fails the length check.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("실패\r\n"));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > "실패\r\n".length());
        assertFalse(next.isFinishing());
    }

    /** Switch on (notice dialog), log in with the password; returns the key stored. */
    private static String loginWithAutoLoginOn() {
        LogInActivity activity = Robolectric.setupActivity(LogInActivity.class);
        activity.mBindingActivity.switchLogin.performClick();
        // The flag is stored by the click itself, before the notice dialog is answered.
        assertTrue(Util_Pref.getInstance().getBooleanByPreference(activity, "KEY_BOOL_AUTOLOGIN", false));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertTrue(((TextView) notice.findViewById(android.R.id.message)).getText().toString().startsWith("자동로그인 설정 후"));
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Idle.until(() -> !notice.isShowing());

        activity.mBindingActivity.etId.setText(Journey.ID);
        activity.mBindingActivity.etPass.setText(Journey.PASSWORD);
        activity.mBindingActivity.btLogin.performClick();
        Idle.until(activity::isFinishing);
        String key = Util_Pref.getInstance().getStringByPreference(activity, "KEY_STRING_ENCRYPT", "");
        // An empty key would mean the login stored nothing for the next start to use.
        assertFalse(key.isEmpty());
        return key;
    }
}
