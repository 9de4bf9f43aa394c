/*
 * Loads the department list from the API once, when the view is created, and filters it as the
 * user types. Two lists are kept: mArrContactOrigin holds the full response, and mArrContact is
 * the list the adapter shows, refilled with matches on each text change. The network result
 * arrives later through Retrofit's enqueue callback, so the search box can be used before any data
 * is loaded.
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
import com.lorlalor.hakjumtems.adapter.AdapterRec_Bs;
import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.databinding.FragContactlistBinding;
import com.lorlalor.hakjumtems.model.VoGetContactList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frag_Contact_Depart extends Fragment {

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
		// addListener runs before initSetting creates the lists; this works because the watcher
		// reads the fields only when the text changes, not when it is registered.
		addListener(mBinding.getRoot());
		initSetting();
		return mBinding.getRoot();
	}

	private AdapterRec_Bs mAdapter_Bs;
	/**
	 * The same object is handed to the adapter, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private ArrayList<VoGetContactList> mArrContact;
	/**
	 * Full copy of the last non-empty response, and the source every search filters from.
	 */
	private ArrayList<VoGetContactList> mArrContactOrigin;

	@SuppressWarnings("deprecation")
    private void addListener(View v) {

		mBinding.etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			    //검색
                ArrayList<VoGetContactList> tempList = new ArrayList<>();
			    for (VoGetContactList vo : mArrContactOrigin){
                    // A case-sensitive substring test on the department name; an empty query
                    // matches every entry and brings back the full list.
                    if(vo.getBsNm().contains(s)){
                        tempList.add(vo);
                    }
                }

                // When nothing matches, the shown list and the search word stay as they were, so
                // typing a name with no match keeps showing the last matching set.
                if(tempList.size() > 0) {
                    mAdapter_Bs.setSearchWord("" + s);
                    mArrContact.clear();
                    mArrContact.addAll(tempList);
                    mAdapter_Bs.notifyDataSetChanged();
                }
			}

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
	}

	private void initSetting() {
		mBinding.etSearch.setHint("부서명으로 검색");
		mArrContact = new ArrayList<>();
		mArrContactOrigin = new ArrayList<>();
		mAdapter_Bs = new AdapterRec_Bs(getActivity(), mArrContact);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mBinding.listView.setAdapter(mAdapter_Bs);
		mBinding.listView.setLayoutManager(layoutManager);
		// The adapter starts with an empty search word before any input.
		mAdapter_Bs.setSearchWord("");
		Call<List<VoGetContactList>> call = APIFactory.create().GetBooseoList();
		// Retrofit also calls onResponse for HTTP error codes; in that case body is null and the
		// lists stay as they are.
		call.enqueue(new Callback<List<VoGetContactList>>() {
			@Override
			public void onResponse(Call<List<VoGetContactList>> call, Response<List<VoGetContactList>> response) {
				try {
					// An empty list from the server is ignored too, leaving the display unchanged.
					if (response.body() != null && response.body().size() > 0) {
						mArrContact.clear();
						mArrContact.addAll(response.body());
						mArrContactOrigin.clear();
						mArrContactOrigin.addAll(response.body());
						mAdapter_Bs.notifyDataSetChanged();
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onFailure(Call<List<VoGetContactList>> call, Throwable t) {
				// onFailure covers transport problems such as no connection or an unreadable
				// response, and the toast asks the user to check the internet.
				CustomToast.showToast("인터넷 상태를 확인해 주세요.", getActivity());
			}
		});

	}

}
