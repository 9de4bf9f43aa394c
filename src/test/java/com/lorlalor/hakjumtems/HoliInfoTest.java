/*
 * Robolectric tests for the leave-history screen, reached from the main screen after logging in
 * through Journey. Each test opens the fragment tagged Frag_HoliInfo, either from drawer row 4 or
 * from the home leave summary. It then moves the year ViewPager by clicking the prev and next
 * labels and checks the labels and record rows. The private helpers poll through Idle.until,
 * because the fragment, its pager pages and each page's list adapter exist only after the main
 * looper has run and the records have arrived.
 */
package com.lorlalor.hakjumtems;

import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HoliInfoTest {
    /**
     * Every expected year label and record date prefix is derived from this value; for example,
     * with Y = 2024 the first page shows 2023, 2024 and 2025.
     */
    private static final int Y = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void drawerEntryOpensYearPagerOnThisYear() {
        MainActivity main = Journey.mainAfterLogin();
        ListView drawer = main.findViewById(R.id.lv_side);
        // performItemClick needs a row view, a position and an id, so the view is taken straight
        // from the adapter at row 4.
        drawer.performItemClick(drawer.getAdapter().getView(4, null, drawer), 4, drawer.getItemIdAtPosition(4));
        Fragment holi = holiInfo(main);
        ViewPager pager = holi.getView().findViewById(R.id.content_frame);
        // Ten pages with the last one current means the page at index i shows year Y - 9 + i, so
        // page 9 is this year and page 8 is last year.
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(9, pager.getCurrentItem());
        assertLabels(holi, Y);

        // Going next from the last page must be refused with a toast and must leave the pager on
        // page 9.
        holi.getView().findViewById(R.id.tv_next).performClick();
        assertEquals("값이 현재보다 큽니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(9, pager.getCurrentItem());

        holi.getView().findViewById(R.id.tv_prev).performClick();
        assertEquals(8, pager.getCurrentItem());
        assertLabels(holi, Y - 1);
        // The toast record is cleared first, so the assertNull below proves that moving forward
        // from page 8 raises no toast at all.
        ShadowToast.reset();
        holi.getView().findViewById(R.id.tv_next).performClick();
        assertEquals(9, pager.getCurrentItem());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaveSummaryOpensYearsWithTheirRecords() {
        MainActivity main = Journey.mainAfterLogin();
        main.findViewById(R.id.tv_holiinfo).performClick();
        Fragment holi = holiInfo(main);
        // records waits for the list adapter of page 9, which is set only once that year's rows
        // have loaded.
        ListAdapter year = records(holi, 9);
        assertEquals(6, year.getCount());
        // Each row checks the kind and its colour, the days used, the breakdown in parentheses
        // (empty when there is none) and the date followed by the reason; the cancellation row is
        // red and the use rows are black.
        assertRow(year, 0, "사용", Color.BLACK, "1.0일", "", Y + "-03-14 개인 용무");
        assertRow(year, 2, "사용", Color.BLACK, "3.0일", "(특별:1.0일,대체:1일)", Y + "-06-18 가족 여행");
        assertRow(year, 4, "취소", Color.RED, "1.0일", "", Y + "-08-12 하계 휴가 1일 취소 (업무 복귀)");
        assertRow(year, 5, "사용", Color.BLACK, "1.5일", "(특별:0.5일)", Y + "-10-05 가족 행사");

        View prev = holi.getView().findViewById(R.id.tv_prev);
        prev.performClick();
        assertRow(records(holi, 8), 1, "사용", Color.BLACK, "4.0일", "(대체:1일)", (Y - 1) + "-07-28 하계 휴가");
        // Four more presses from page 8 reach page 4, which by Y - 9 + i is year Y - 5.
        for (int i = 0; i < 4; i++) {
            prev.performClick();
        }
        assertEquals(String.valueOf(Y - 5), label(holi, R.id.tv_year));
        ListView blank = page(holi, 4).getView().findViewById(R.id.list);
        // A blank year never gets an adapter, so instead of polling for one, the test keeps the
        // looper running for 1.5 s to let any answer arrive before asserting the adapter is still
        // null.
        long answered = System.currentTimeMillis() + 1500;
        Idle.until(() -> System.currentTimeMillis() > answered);
        assertNull(blank.getAdapter());
    }

    private static Fragment holiInfo(MainActivity main) {
        // A one-element array lets the lambda hand the found fragment back out, since a lambda can
        // only capture effectively final locals.
        Fragment[] found = new Fragment[1];
        // Waits for the fragment and for its view, because callers go straight to getView().
        Idle.until(() -> (found[0] = main.getSupportFragmentManager().findFragmentByTag("Frag_HoliInfo")) != null
                && found[0].getView() != null);
        return found[0];
    }

    private static Fragment page(Fragment holi, int position) {
        Fragment[] found = new Fragment[1];
        Idle.until(() -> (found[0] = holi.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.content_frame + ":" + position)) != null && found[0].getView() != null);
        return found[0];
    }

    private static ListAdapter records(Fragment holi, int position) {
        ListView list = page(holi, position).getView().findViewById(R.id.list);
        Idle.until(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    private static void assertLabels(Fragment holi, int year) {
        assertEquals(String.valueOf(year - 1), label(holi, R.id.tv_prev));
        assertEquals(String.valueOf(year), label(holi, R.id.tv_year));
        assertEquals(String.valueOf(year + 1), label(holi, R.id.tv_next));
    }

    private static String label(Fragment holi, int id) {
        return ((TextView) holi.getView().findViewById(id)).getText().toString();
    }

    private static void assertRow(ListAdapter adapter, int position, String kind, int color, String days, String parts, String reason) {
        // A null parent is enough here, because only the child views of the returned row are read.
        View row = adapter.getView(position, null, null);
        TextView gubun = row.findViewById(R.id.tv_gubun);
        assertEquals(kind, gubun.getText().toString());
        // getCurrentTextColor returns an ARGB int, so it compares directly with Color.BLACK and
        // Color.RED.
        assertEquals(color, gubun.getCurrentTextColor());
        assertEquals(days, ((TextView) row.findViewById(R.id.tv_huse)).getText().toString());
        assertEquals(parts, ((TextView) row.findViewById(R.id.tv_suse)).getText().toString());
        assertEquals(reason, ((TextView) row.findViewById(R.id.tv_hreason)).getText().toString());
    }
}
