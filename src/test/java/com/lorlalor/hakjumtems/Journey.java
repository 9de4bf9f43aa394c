package com.lorlalor.hakjumtems;

import android.content.Intent;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Walks the screens as the app joins them: LogInActivity with the seeded member, then the MainActivity it starts. */
final class Journey {
    static final String ID = "hong01";
    static final String PASSWORD = "pass1234";

    private Journey() {
    }

    static MainActivity mainAfterLogin() {
        LogInActivity login = LogInActivityTest.login(ID, PASSWORD);
        Idle.until(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Idle.until(() -> true);
        return main;
    }
}
