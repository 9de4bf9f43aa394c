/*
 * Loads one year's holiday-pay list for a user and shows it in a list. The year and ID come from
 * the fragment arguments, so the fragment must be created with a bundle holding searchYear and id.
 * The Retrofit callback sets the adapter only when the server returns at least one row.
 */
package com.lorlalor.hakjumtems.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.adapter.Adapter_HoliInfo;
import com.lorlalor.hakjumtems.api.APIFactory;
import com.lorlalor.hakjumtems.databinding.FragListBinding;
import com.lorlalor.hakjumtems.model.VoGetPayHolidayList;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frag_HoliInfoList extends Fragment {

    FragListBinding mBinding;
    private Adapter_HoliInfo mAdapter_holiInfo;
    public Frag_HoliInfoList() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_list, null, false);
        initSetting();

        return mBinding.getRoot();
    }

    private void initSetting(){

        // getArguments must be non-null; a missing searchYear reads as 0.
        int searchYear = getArguments().getInt("searchYear");
        String id = getArguments().getString("id");

        // The year is sent as a string, for example 5 becomes "5".
        APIFactory.create().GetPayHolidayList(id, searchYear+"").enqueue(new Callback<List<VoGetPayHolidayList>>() {
            @Override
            public void onResponse(Call<List<VoGetPayHolidayList>> call, Response<List<VoGetPayHolidayList>> response) {
                // A null body makes addAll throw, which the catch absorbs and leaves the list
                // without an adapter; an empty body also sets nothing.
                try{
                    ArrayList<VoGetPayHolidayList> list = new ArrayList<>();
                    list.addAll(response.body());
                    if(list.size() != 0){
                        mAdapter_holiInfo = new Adapter_HoliInfo(getActivity(), R.layout.item_holi, list);
                        mBinding.list.setAdapter(mAdapter_holiInfo);
                    }
                }catch (Exception e){

                }
            }

            // A failed request leaves the list as it was, with no message shown.
            @Override
            public void onFailure(Call<List<VoGetPayHolidayList>> call, Throwable t) {

            }
        });

    }
}
