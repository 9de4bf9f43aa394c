/*
 * Loads the staff contact list from the API and filters it by employee name as the user types. Two
 * lists are kept: mArrContactOrigin holds the full response, and mArrContact is the list the
 * adapter shows, refilled with matches on each text change. The request sends the "basic" fragment
 * argument, with an empty string when it is absent, and the result arrives later through
 * Retrofit's enqueue callback.
 */
package com.lorlalor.hakjumtems.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.adapter.AdapterRec_Contact;
import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.databinding.FragContactlistBinding;
import com.lorlalor.hakjumtems.model.VoGetContactList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frag_Contact_Emp extends Fragment {
	/**
	 * views
	 */
	FragContactlistBinding mBinding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// Inflated with a null parent and attachToRoot false; the fragment manager attaches the
		// returned root.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_contactlist, null, false);
		// The watcher is registered before initSetting creates the lists; it reads the fields only
		// when the text changes, so this order works.
		addListener(mBinding.getRoot());
		initSetting();
		return mBinding.getRoot();
	}

	private AdapterRec_Contact mAdapter_contact;
	/**
	 * Passed to the adapter once and only cleared and refilled in place afterwards, so the adapter
	 * keeps showing this same object.
	 */
	private ArrayList<VoGetContactList> mArrContact;
	/**
	 * Full copy of the last non-empty response; every search filters from here, never from the
	 * shown list.
	 */
	private ArrayList<VoGetContactList> mArrContactOrigin;

	@SuppressWarnings("deprecation")
    private void addListener(View v) {

	    mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //검색
                ArrayList<VoGetContactList> tempList = new ArrayList<>();
                for (VoGetContactList vo : mArrContactOrigin){
                    // A case-sensitive substring test on the employee name; an empty query matches
                    // all entries and restores the full list.
                    if(vo.getNm().contains(s)){
                        tempList.add(vo);
                    }
                }

                // With no match, the previous results and search word stay on screen instead of
                // showing an empty list.
                if(tempList.size() > 0) {
                    mAdapter_contact.setSearchWord("" + s);
                    mArrContact.clear();
                    mArrContact.addAll(tempList);
                    mAdapter_contact.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
	}

	private void initSetting() {
	    mBinding.etSearch.setHint("직원이름으로 검색");
		mArrContact = new ArrayList<>();
        mArrContactOrigin = new ArrayList<>();
		mAdapter_contact = new AdapterRec_Contact(getActivity(), mArrContact);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mBinding.listView.setAdapter(mAdapter_contact);
		mBinding.listView.setLayoutManager(layoutManager);
        // The adapter starts with an empty search word before any input.
        mAdapter_contact.setSearchWord("");
		// getArguments must return a Bundle, or this line throws NullPointerException; a Bundle
		// without the "basic" key gives null, which is replaced by "".
		String basic = getArguments().getString("basic");
		if(basic == null){
		    basic = "";
        }

		// The argument is sent as given, so the server receives an empty value when no "basic" was
		// supplied.
		Call<List<VoGetContactList>> call = APIFactory.create().GetContactList(basic);
		call.enqueue(new Callback<List<VoGetContactList>>() {
			@Override
			public void onResponse(Call<List<VoGetContactList>> call, Response<List<VoGetContactList>> response) {
				try {
					// Retrofit calls onResponse for HTTP error codes too, where body is null; that
					// case and an empty list both leave the lists untouched.
					if (response.body() != null && response.body().size() > 0) {
						mArrContact.clear();
						mArrContact.addAll(response.body());
                        mArrContactOrigin.clear();
                        mArrContactOrigin.addAll(response.body());
						mAdapter_contact.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Call<List<VoGetContactList>> call, Throwable t) {
				// Only transport failures reach here, such as no connection or an unreadable
				// response; the toast asks the user to check the internet.
				CustomToast.showToast("인터넷 상태를 확인해 주세요.", getActivity());
			}
		});

	}

}
