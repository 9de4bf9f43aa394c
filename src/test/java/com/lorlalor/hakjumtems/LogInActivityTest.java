/*
 * Robolectric tests for the login screen: an empty id, the seeded member hong01 and a wrong
 * password. login fills both fields on a freshly set-up LogInActivity and presses the login button
 * without waiting. Callers then poll with Idle.until for a toast or for the activity to finish,
 * because the portal's answer arrives later on the main looper. Journey and the sign-up tests
 * reuse login.
 */
package com.lorlalor.hakjumtems;

import android.content.Intent;
import android.os.Looper;

import com.lorlalor.hakjumtems.custom_util.Util_Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    @Test
    public void loginWithEmptyIdShowsToast() {
        LogInActivity activity = Robolectric.setupActivity(LogInActivity.class);
        activity.mBindingActivity.etId.setText("");
        activity.mBindingActivity.etPass.setText("secret");
        activity.mBindingActivity.btLogin.performClick();
        // A single idle is enough here, unlike the portal cases below, which poll.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("빈칸이 있습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginWithSeededMemberOpensMain() {
        LogInActivity activity = login("hong01", "pass1234");
        Idle.until(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login leaves a non-empty encrypt key and the id in preferences.
        assertFalse(Util_Pref.getInstance().getStringByPreference(activity, "KEY_STRING_ENCRYPT", "").isEmpty());
        assertEquals("hong01", Util_Pref.getInstance().getStringByPreference(activity, "KEY_STRING_ID", ""));
    }

    @Test
    public void loginWithWrongPasswordShowsPortalMessage() {
        LogInActivity activity = login("hong01", "wrong");
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("실패\r\n"));
        // The failure toast has a fixed first line followed by the portal's message, which must
        // not be empty.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > "실패\r\n".length());
        assertFalse(activity.isFinishing());
    }

    static LogInActivity login(String id, String password) {
        LogInActivity activity = Robolectric.setupActivity(LogInActivity.class);
        activity.mBindingActivity.etId.setText(id);
        activity.mBindingActivity.etPass.setText(password);
        activity.mBindingActivity.btLogin.performClick();
        return activity;
    }
}
