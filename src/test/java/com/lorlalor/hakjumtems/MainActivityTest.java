/*
 * Robolectric tests that start from a logged-in MainActivity (Journey.mainAfterLogin) and check
 * its side drawer, its toolbar toggle, back and menu-key handling, logout, and what
 * onActivityResult does with files returned under request codes 111 and 112. Most checks go
 * through tap. It opens the drawer, lets settle draw frames until the slide ends, clicks an entry,
 * and then checks three things: the drawer closed, the toolbar title is TITLES[position], and only
 * that row is red. Drawer state is asserted only after settle, because opening and closing are
 * animated.
 */
package com.lorlalor.hakjumtems;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.fragment.Frag_Contact;
import com.lorlalor.hakjumtems.fragment.Frag_E_Contract;
import com.lorlalor.hakjumtems.fragment.Frag_HoliInfo;
import com.lorlalor.hakjumtems.fragment.Frag_Home;
import com.lorlalor.hakjumtems.fragment.Frag_WebView;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The side drawer, logging out, and files handed back by a file picker. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected toolbar title for each drawer position, indexed by list position; its length must
     * equal the list's row count, and tap compares the title against TITLES[position].
     */
    private static final String[] TITLES = {"홈", "로그아웃", "근로계약서작성", "입사서류안내", "연차이력조회", "직원 연락처", "퇴사서류", "건물위치", "인트라넷"};

    @Test
    public void drawerEntriesShowTheirScreenAndTitle() {
        MainActivity main = Journey.mainAfterLogin();
        ListView side = main.mBindingActivity.lvSide;
        assertEquals(TITLES.length, side.getCount());

        // Pairs of drawer position and the fragment class expected in lay_back afterwards;
        // position 0 comes last, so the run ends back on the home screen.
        Object[][] screens = {{2, Frag_E_Contract.class}, {3, Frag_WebView.class}, {4, Frag_HoliInfo.class},
                {5, Frag_Contact.class}, {6, Frag_WebView.class}, {0, Frag_Home.class}};
        for (Object[] screen : screens) {
            int position = (Integer) screen[0];
            tap(main, position);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.lay_back);
            assertEquals(screen[1], shown.getClass());
            // Positions 3 and 6 both show Frag_WebView, so only the page name at the end of the
            // url argument tells them apart.
            if (position == 3 || position == 6) {
                assertTrue(shown.getArguments().getString("url").endsWith(position == 3 ? "/EnterPaperView.asp" : "/ExitPaperView.asp"));
            }
        }

        // Entry 7 starts MapActivity instead of swapping the fragment, while tap still checks the
        // title and the red row.
        tap(main, 7);
        assertEquals(MapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, 7);
        assertNull(shadowOf(main).getNextStartedActivity()); // the selected entry again: nothing

        // Entry 8 starts WebActivity; its url carries the logged-in user's id and ends with the
        // ENCKEY value read from the KEY_STRING_ENCRYPT preference.
        tap(main, 8);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("인트라넷", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").contains("USERID=hong01&"));
        assertTrue(web.getStringExtra("url").endsWith("&ENCKEY=" + Util_Pref.getInstance().getStringByPreference(main, "KEY_STRING_ENCRYPT", "")));
    }

    @Test
    public void drawerFollowsToggleMenuKeyAndBack() {
        MainActivity main = Journey.mainAfterLogin();
        Toolbar toolbar = main.mBindingActivity.myAwesomeToolbar;
        // The navigation icon is a DrawerArrowDrawable whose progress is 1 while the drawer is
        // open and 0 once it is closed, as the asserts below show.
        DrawerArrowDrawable arrow = (DrawerArrowDrawable) toolbar.getNavigationIcon();

        // navigationButton finds the toolbar's ImageButton, so this clicks the same view a user
        // would tap.
        navigationButton(toolbar).performClick();
        settle(main);
        assertDrawer(main, true);
        assertEquals(1f, arrow.getProgress(), 0f);

        // Back with the drawer open only closes it; the activity keeps running.
        main.onBackPressed();
        settle(main);
        assertDrawer(main, false);
        assertEquals(0f, arrow.getProgress(), 0f);
        assertFalse(main.isFinishing());

        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        // onKeyDown returns true, so the menu key is consumed, and each press toggles the drawer.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        settle(main);
        assertDrawer(main, true);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, menu));
        settle(main);
        assertDrawer(main, false);

        // Back with the drawer already closed finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutTurnsAutoLoginOffAndShowsLogin() {
        MainActivity main = Journey.mainAfterLogin();
        // The flag is stored as true first and read below with true as the default, so the check
        // passes only if logout stored false.
        Util_Pref.getInstance().setPreference(main, "KEY_BOOL_AUTOLOGIN", true);
        tap(main, 1);
        assertFalse(Util_Pref.getInstance().getBooleanByPreference(main, "KEY_BOOL_AUTOLOGIN", true));
        assertEquals(LogInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pickedFilesAreExtractedOrCompressed() throws Exception {
        MainActivity main = Journey.mainAfterLogin();
        // First external files directory, where both request codes put their output.
        File appFiles = ContextCompat.getExternalFilesDirs(main, null)[0];
        // Picked files are written in the cache directory and handed back as file Uris in the
        // result Intent's data.
        File picked = main.getCacheDir();
        byte[] memo = "출근 09:00".getBytes(StandardCharsets.UTF_8);

        File memoFile = new File(picked, "memo.txt");
        Files.write(memoFile.toPath(), memo);
        File zip = new File(picked, "picked.zip");
        // encrypted() builds AES-256 parameters with the password 123123; the extraction asserted
        // below shows that request 111 opens such a zip.
        new ZipFile(zip).addFile(memoFile, encrypted());
        shadowOf(main).callOnActivityResult(111, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        // The extracted entry keeps its name and lands directly in the external files directory.
        assertArrayEquals(memo, Files.readAllBytes(new File(appFiles, "memo.txt").toPath()));

        // The contract screen makes .filelist when it downloads a contract; 112 writes into it.
        assertTrue(new File(appFiles, ".filelist").mkdirs());
        File sign = new File(picked, "sign.png");
        // Starts with the PNG signature byte; only the exact bytes matter, since they are compared
        // after the round trip.
        Files.write(sign.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(main).callOnActivityResult(112, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sign)));
        ZipFile signed = new ZipFile(new File(appFiles, ".filelist/aaaa_Sign.zip"));
        // The zip written for request 112 is AES-encrypted, and the same password opens it below.
        assertEquals(Zip4jConstants.ENC_METHOD_AES, ((FileHeader) signed.getFileHeaders().get(0)).getEncryptionMethod());
        signed.setPassword("123123");
        File out = new File(picked, "out");
        signed.extractAll(out.getPath());
        assertArrayEquals(Files.readAllBytes(sign.toPath()), Files.readAllBytes(new File(out, "sign.png").toPath()));

        // A cancelled result with null data must leave the directory as it was; the listing is
        // compared entry by entry, in order.
        String[] before = appFiles.list();
        shadowOf(main).callOnActivityResult(111, Activity.RESULT_CANCELED, null);
        assertArrayEquals(before, appFiles.list());
    }

    /** Opens the drawer, taps entry i; the drawer closes, entry i is red and the title. */
    private static void tap(MainActivity main, int position) {
        // Opens the drawer through DrawerLayout directly, so entry taps do not depend on the
        // toolbar button.
        main.mBindingActivity.drawerLayout.openDrawer(Gravity.START);
        settle(main);
        assertDrawer(main, true);
        ListView side = main.mBindingActivity.lvSide;
        // Passes the row view, the position and an id equal to the position, as a real list click
        // would.
        side.performItemClick(side.getAdapter().getView(position, null, side), position, position);
        settle(main);
        assertDrawer(main, false);
        assertEquals(TITLES[position], main.mBindingActivity.myAwesomeToolbar.getTitle().toString());
        // Each row is rebuilt with no recycled view, so its color reflects the adapter's current
        // selection; after entry 7 is tapped twice, row 7 stays red.
        for (int i = 0; i < TITLES.length; i++) {
            TextView row = side.getAdapter().getView(i, null, side).findViewById(R.id.tv_name);
            assertEquals(i == position ? Color.RED : Color.WHITE, row.getCurrentTextColor());
        }
    }

    private static void assertDrawer(MainActivity main, boolean open) {
        assertEquals(open, main.mBindingActivity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    private static View navigationButton(Toolbar toolbar) {
        int i = 0;
        // The first ImageButton child is taken as the navigation button.
        while (!(toolbar.getChildAt(i) instanceof ImageButton)) {
            i++;
        }
        return toolbar.getChildAt(i);
    }

    /** Draws frames for a second, as the display would, so the drawer's slide ends. */
    private static void settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // A bitmap sized to the decor view, drawn into so that each frame runs the view tree's
        // draw pass.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 17 ms each advance the main looper by 1020 ms, just over one second.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            // Drawing calls computeScroll, where DrawerLayout advances its slide.
            screen.draw(canvas);
        }
    }

    private static ZipParameters encrypted() {
        // Parameters for an AES-256 encrypted entry with password 123123, the same password the
        // test uses to open the zip written for request 112.
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_AES);
        parameters.setAesKeyStrength(Zip4jConstants.AES_STRENGTH_256);
        parameters.setPassword("123123");
        return parameters;
    }
}
