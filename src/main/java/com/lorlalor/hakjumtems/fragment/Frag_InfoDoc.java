/*
 * Shows the frag_infodoc layout and, on each resume, tells MainActivity that index 3 is selected
 * and shows the app bar.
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
import com.lorlalor.hakjumtems.databinding.FragInfodocBinding;

public class Frag_InfoDoc extends Fragment {

    FragInfodocBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and with no listeners; only the binding's root view is used.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_infodoc, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).setSelectedNum(3);
        ((MainActivity)getActivity()).showAppBar();
    }
}
