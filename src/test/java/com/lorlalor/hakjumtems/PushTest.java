/*
 * Robolectric tests of push handling in GCMIntentService. After login, MainActivity starts the
 * registration service. Running it stores a reg id in KEY_STRING_PUSH_REGID, and the portal's
 * state is polled until it lists a token for that id. Message Intents carry their text in the msg
 * extra and run through the same service. With the screen interactive, one notification with id
 * 5234 shows the decoded text; with the screen off, Dialog_Push is also started over the lock
 * screen. Started services do not run by themselves under Robolectric, so runService does the
 * system's part.
 */
package com.lorlalor.hakjumtems;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.dialog.Dialog_Push;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Robolectric application, whose shadow records the services and activities started
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** MainActivity registers; the portal stores the user's token. */
    @Test
    public void registrationAfterLoginReachesPortal() {
        MainActivity main = Journey.mainAfterLogin();
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        runService(registration);
        String regId = Util_Pref.getInstance().getStringByPreference(main, "KEY_STRING_PUSH_REGID", "");
        // Only the prefix of the reg id is checked.
        assertTrue(regId.startsWith("reg-"));
        // AsyncTask_PushCheck waits at least 5 s before it sends SetPush.
        Idle.until(() -> tokenFor(regId) != null);
        assertEquals("hong01", tokenFor(regId).get("userid").getAsString());
    }

    /** A push while the screen is on: app_name and the decoded text; a new one replaces it. */
    @Test
    public void messageWhileScreenOnPostsOneNotification() throws Exception {
        // PowerManager.isInteractive answers true, the case in which only a notification is
        // posted.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
        runService(message("회의+10%EC%8B%9C"));
        // Every message is looked up under id 5234, so a later post under that id replaces the
        // earlier one.
        Notification first = notifications().getNotification(5234);
        assertEquals(app.getString(R.string.app_name), first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("회의 10시", shownText());

        // Both %20 and + decode to a space, giving "a b c", and the notification count stays at 1.
        runService(message("a%20b+c"));
        assertEquals(1, notifications().getAllNotifications().size());
        assertEquals("a b c", shownText());
        // With the screen on, no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Text that is not URL-encoded is shown as sent; a push without text changes nothing.
        runService(message("출근률 50%"));
        assertEquals("출근률 50%", shownText());
        runService(message(null));
        assertEquals("출근률 50%", shownText());

        // Tapping the notification opens the app.
        notifications().getNotification(5234).contentIntent.send();
        // Sending the notification's content PendingIntent starts LogInActivity.
        assertEquals(LogInActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A push while the screen is off: Dialog_Push over the lock screen; 확인 closes it. */
    @Test
    public void messageWhileScreenOffOpensDialogOverLockScreen() {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // The notification is posted in this case too, with the decoded text.
        runService(message("%EC%B6%9C%EA%B7%BC+%ED%99%95%EC%9D%B8"));
        assertEquals("출근 확인", shownText());

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(Dialog_Push.class.getName(), shown.getComponent().getClassName());
        // NEW_TASK is needed to start an activity from a service's context.
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Built from the started Intent, so the message reaches tv_msg.
        Dialog_Push dialog = Robolectric.buildActivity(Dialog_Push.class, shown).setup().get();
        assertEquals("출근 확인", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        int flags = dialog.getWindow().getAttributes().flags;
        // Together these window flags let the dialog appear over the lock screen and turn the
        // display on.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertTrue(dialog.isFinishing());
    }

    private Intent message(String msg) {
        // A receive action aimed explicitly at GCMIntentService; msg may be null to model a push
        // without text.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.setComponent(new ComponentName(app, GCMIntentService.class));
        intent.putExtra("msg", msg);
        return intent;
    }

    /** The host's part: the push service's Intent runs through the app's GCMIntentService. */
    private static void runService(Intent intent) {
        // Calls create and then onStartCommand with no flags and start id 1, delivering the Intent
        // as the system would.
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private String shownText() {
        // Assumes notification 5234 has been posted; its EXTRA_TEXT is the text the user sees.
        return notifications().getNotification(5234).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The push token the portal stored with this reg id (GET /standin/state), or null. */
    private static JsonObject tokenFor(String regId) {
        // Parses the state JSON and returns the first pushTokens entry whose reg_id matches.
        try {
            JsonObject state = new Gson().fromJson(Portal.state(), JsonObject.class);
            for (JsonElement token : state.getAsJsonArray("pushTokens")) {
                if (regId.equals(token.getAsJsonObject().get("reg_id").getAsString())) {
                    return token.getAsJsonObject();
                }
            }
            return null;
        } catch (Exception e) {
            // Network and parse failures become an AssertionError, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
