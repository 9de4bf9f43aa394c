/*
 * Pages through ten Frag_HoliInfoList fragments, one per year. Each page gets its year and the
 * same id in its arguments. Page 0 is nine years before the current year and page 9 is the current
 * year.
 */
package com.lorlalor.hakjumtems.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlalor.hakjumtems.fragment.Frag_HoliInfoList;

import java.util.Calendar;

public class Adapter_ViewPager_HoliInfo extends FragmentPagerAdapter {

    private String mId;

    /**
     * The id is passed unchanged to every page.
     */
    public Adapter_ViewPager_HoliInfo(FragmentManager fm, String mId) {
        super(fm);
        this.mId = mId;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment frag = new Frag_HoliInfoList();
        Bundle bundle = new Bundle();
        // Pages cover the last ten years, ending with the current one
        bundle.putInt("searchYear", Calendar.getInstance().get(Calendar.YEAR)-9+position);
        bundle.putString("id", mId);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public int getCount() {
        // Must stay at 10 to match the offset of 9 in getItem, so the last page is the current
        // year.
        return 10;
    }

}
