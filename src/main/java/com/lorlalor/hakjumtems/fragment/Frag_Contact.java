/*
 * Hosts a tabbed pager with two contact lists: all staff in Frag_Contact_Emp and by department in
 * Frag_Contact_Depart, each page built by FragmentPagerItemAdapter from its class. On each resume
 * it tells MainActivity to mark item 5 as selected and to show the app bar.
 */
package com.lorlalor.hakjumtems.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorlalor.hakjumtems.MainActivity;
import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.databinding.FragViewpagerstripBinding;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class Frag_Contact extends Fragment {
	/**
	 * views
	 */
	FragViewpagerstripBinding mBinding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_viewpagerstrip, null, false);
		bindView(mBinding.getRoot());
		return mBinding.getRoot();
	}

	private void bindView(View v) {
		// getChildFragmentManager is used because the pages are nested inside this fragment; tab
		// order follows the order of the add calls.
		FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
				getChildFragmentManager(), FragmentPagerItems.with(getActivity())
				.add("교직원전체", Frag_Contact_Emp.class)
				.add("부서별", Frag_Contact_Depart.class)
				.create());
		mBinding.viewpager.setAdapter(adapter);
		// The strip is linked after the adapter is set, so it can build one tab per page.
		mBinding.viewpagertab.setViewPager(mBinding.viewpager);
	}

	@Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).setSelectedNum(5);
        ((MainActivity)getActivity()).showAppBar();
    }

}
