/*
 * Robolectric tests that drive the zip-code search screen the way a user does: they type into the
 * search field, click the button, and read rows by asking the list's adapter for views. The first
 * test opens ZipActivity from JoinActivity's address button. It checks two matches and the
 * highlight on the searched text, then clicks a row and passes the result back to JoinActivity.
 * The second test covers an empty field, a row with a null bunji, a search with no match, and a
 * search made while port 443 is refused. pick and offline are package-visible helpers that other
 * tests can reuse.
 */
package com.lorlalor.hakjumtems;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZipActivityTest {

    @Test
    public void searchListsAddressesAndPickedOneReturnsToJoin() {
        JoinActivity join = JoinActivityTest.open();
        ZipActivity zip = start(join);
        search(zip, "역삼");
        // Waits until both matches for 역삼 are in the list before any row is read.
        Idle.until(() -> zip.mBindingActivity.listView.getCount() == 2);
        View row = row(zip.mBindingActivity.listView, 1);
        assertEquals("06241", text(row, R.id.tv_code));
        assertEquals("서울특별시 강남구 역삼동 827-15", text(row, R.id.tv_add));
        Spanned address = (Spanned) ((TextView) row.findViewById(R.id.tv_add)).getText();
        // Exactly one ForegroundColorSpan must cover the address, and its range must hold just the
        // searched text.
        ForegroundColorSpan[] spans = address.getSpans(0, address.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("역삼", address.subSequence(address.getSpanStart(spans[0]), address.getSpanEnd(spans[0])).toString());

        returnPicked(join, zip, 1);
        // JoinActivity shows the zip code and the address joined by a single space.
        assertEquals("06241 서울특별시 강남구 역삼동 827-15", join.mBindingActivity.tvAddress.getText().toString());
    }

    @Test
    public void emptyFieldNoMatchUnreachableAndNullBunji() {
        ZipActivity zip = Robolectric.setupActivity(ZipActivity.class);
        search(zip, "");
        // The condition is already true, so nothing is awaited; the empty search is expected to
        // show no toast at all.
        Idle.until(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());

        search(zip, "신촌");
        Idle.until(() -> zip.mBindingActivity.listView.getCount() == 1);
        // Per the test's name, this row's bunji is null, so the address ends in the dong followed
        // by a trailing space and nothing after it.
        assertEquals("서울특별시 서대문구 신촌동 ", text(row(zip.mBindingActivity.listView, 0), R.id.tv_add));

        search(zip, "없는동");
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("검색 결과가 없습니다.", ShadowToast.getTextOfLatestToast());
        // Clears the no-match toast so that the check inside offline waits for a new toast.
        ShadowToast.reset();
        offline(() -> {
            search(zip, "역삼");
            Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        assertEquals("검색 결과가 없습니다.", ShadowToast.getTextOfLatestToast());
        // The failed offline search leaves the earlier 신촌 row (03722) in place, and so did the 없는동
        // search before it.
        assertEquals(1, zip.mBindingActivity.listView.getCount());
        assertEquals("03722", text(row(zip.mBindingActivity.listView, 0), R.id.tv_code));
    }

    /** Runs `run` with the portal unreachable: every connection to port 443 is refused. */
    static void offline(Runnable run) {
        // checkPermission is overridden empty so every other action is allowed, including the
        // reset to null at the end; only connections to port 443 are refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkConnect(String host, int port) {
                if (port == 443) {
                    throw new SecurityException("unreachable");
                }
            }
        });
        try {
            run.run();
        } finally {
            // Reset in finally so that later tests can reach the network even if run throws.
            System.setSecurityManager(null);
        }
    }

    /** Picks row `index` of the search for `dong` on the zip screen JoinActivity's address button opens. */
    static void pick(JoinActivity join, String dong, int index) {
        ZipActivity zip = start(join);
        search(zip, dong);
        // Waits until row index exists before clicking it.
        Idle.until(() -> zip.mBindingActivity.listView.getCount() > index);
        returnPicked(join, zip, index);
    }

    private static ZipActivity start(JoinActivity join) {
        join.mBindingActivity.btZip.performClick();
        ShadowActivity.IntentForResult started = shadowOf(join).getNextStartedActivityForResult();
        // The button must start ZipActivity for a result with request code 101.
        assertEquals(101, started.requestCode);
        assertEquals(ZipActivity.class.getName(), started.intent.getComponent().getClassName());
        // ZipActivity is built from the started intent itself, so its getIntent() can later be
        // matched to that request.
        return Robolectric.buildActivity(ZipActivity.class, started.intent).setup().get();
    }

    private static void returnPicked(JoinActivity join, ZipActivity zip, int index) {
        ListView list = zip.mBindingActivity.listView;
        list.performItemClick(row(list, index), index, list.getItemIdAtPosition(index));
        assertTrue(zip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(zip).getResultCode());
        Intent result = shadowOf(zip).getResultIntent();
        // Robolectric matches the result to the pending request by this intent, so JoinActivity
        // gets it as the result for request code 101.
        shadowOf(join).receiveResult(zip.getIntent(), Activity.RESULT_OK, result);
    }

    private static void search(ZipActivity zip, String dong) {
        zip.mBindingActivity.etSearch.setText(dong);
        zip.mBindingActivity.btSearch.performClick();
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh view with nothing to recycle, so a row can be read without
        // the list ever being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
