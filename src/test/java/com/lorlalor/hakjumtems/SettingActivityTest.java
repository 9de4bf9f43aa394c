/*
 * Checks the settings screen's auto-login button. Each click flips KEY_BOOL_AUTOLOGIN and recolors
 * the button's GradientDrawable, blue when on and gray when off. Reopening the screen shows the
 * same color, so the color is read from the preference when the activity is created.
 */
package com.lorlalor.hakjumtems;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import com.lorlalor.hakjumtems.custom_util.Util_Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen's auto-login button. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The expected colors come from the app's resources, the same values the button is painted
     * with.
     */
    private final int BLUE = app.getColor(R.color.blue);
    private final int GRAY = app.getColor(R.color.gray);

    @Test
    public void buttonTogglesAutoLoginAndShowsItsStateAlsoOnReopening() {
        SettingActivity setting = open();
        // A fresh test's preferences have auto-login off, so the button starts gray.
        assertEquals(GRAY, buttonColor(setting));

        setting.mBindingActivity.btAutologin.performClick();
        assertTrue(Util_Pref.getInstance().getBooleanByPreference(setting, "KEY_BOOL_AUTOLOGIN", false));
        assertEquals(BLUE, buttonColor(setting));
        assertEquals(BLUE, buttonColor(open()));

        setting.mBindingActivity.btAutologin.performClick();
        assertFalse(Util_Pref.getInstance().getBooleanByPreference(setting, "KEY_BOOL_AUTOLOGIN", true));
        assertEquals(GRAY, buttonColor(setting));
        assertEquals(GRAY, buttonColor(open()));
    }

    /** Started by an Intent, as the host would; resolved through the manifest's declaration. */
    private SettingActivity open() {
        Intent intent = new Intent(app, SettingActivity.class);
        // resolveActivity returns null unless the manifest declares SettingActivity.
        assertTrue(app.getPackageManager().resolveActivity(intent, 0) != null);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static int buttonColor(SettingActivity setting) {
        // The background must be a GradientDrawable with a solid color; its default color is what
        // gets compared.
        return ((GradientDrawable) setting.mBindingActivity.btAutologin.getBackground()).getColor().getDefaultColor();
    }
}
