/*
 * Pages through yearly views with a ViewPager whose adapter is built from the child fragment
 * manager and the stored user ID. A page position maps to a year as the current year minus 9 plus
 * the position. The pager opens on its last page, and every page change rewrites the previous,
 * current and next year labels. The previous and next labels double as buttons, and the next
 * button refuses to move past the current year.
 */
package com.lorlalor.hakjumtems.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorlalor.hakjumtems.MainActivity;
import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.adapter.Adapter_ViewPager_HoliInfo;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.custom_util.Util_Pref;
import com.lorlalor.hakjumtems.databinding.FragHoliinfoBinding;
import com.lorlalor.hakjumtems.define.Define_Pref;

import java.util.Calendar;

public class Frag_HoliInfo extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener{

    FragHoliinfoBinding mBinding;
    private Adapter_ViewPager_HoliInfo mAdapter_viewPager_holiInfo;
    private AnimationSet animSet ;
    public Frag_HoliInfo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_holiinfo, null, false);

        bindView(mBinding.getRoot());
        addListener();
        initSetting();

        return mBinding.getRoot();
    }

    private void bindView(View view){
        //Fragment 내에서 Fragment를 사용할 경우 getChildFragmentManager() 사용
        mAdapter_viewPager_holiInfo = new Adapter_ViewPager_HoliInfo(getChildFragmentManager(), Util_Pref.getInstance().getStringByPreference(getActivity(), Define_Pref.KEY_STRING_ID, ""));
        mBinding.contentFrame.setAdapter(mAdapter_viewPager_holiInfo);
        // The listener is attached before the jump below, so the jump itself can reach
        // onPageSelected and give the year labels their first values; setCurrentItem(getCount())
        // is one past the last index, which ViewPager clamps to the last page.
        mBinding.contentFrame.addOnPageChangeListener(this);
        //현재 년도로 세팅
        mBinding.contentFrame.setCurrentItem(mAdapter_viewPager_holiInfo.getCount());
    }

    private void addListener(){
        mBinding.tvPrev.setOnClickListener(this);
        mBinding.tvNext.setOnClickListener(this);
    }

    private void initSetting(){
        animSet = new AnimationSet(false);
        Animation up = AnimationUtils.loadAnimation(getActivity(), R.anim.ani_scaleup);
        up.setDuration(1000);
        Animation down = AnimationUtils.loadAnimation(getActivity(), R.anim.ani_scaledown);
        down.setDuration(1000);
        animSet.setDuration(2000);
        animSet.addAnimation(up);
    }

    @Override
    public void onResume() {
        // Marks selection number 4 on the hosting MainActivity and shows its app bar.
        super.onResume();
        ((MainActivity)getActivity()).setSelectedNum(4);
        ((MainActivity)getActivity()).showAppBar();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_prev :
                // At position 0 this asks for -1, which ViewPager clamps to 0, so the prev button
                // stays on the first page.
                mBinding.contentFrame.setCurrentItem(mBinding.contentFrame.getCurrentItem()-1);
                break;
            case R.id.tv_next :
                //현재보다 큰 값은 갈수 없다.
                if(getCurrentYear(mBinding.contentFrame.getCurrentItem()) == Calendar.getInstance().get(Calendar.YEAR)){
                    CustomToast.showToast("값이 현재보다 큽니다.", getActivity());
                }else{
                    mBinding.contentFrame.setCurrentItem(mBinding.contentFrame.getCurrentItem()+1);
                }

                break;
        }
    }

    private int getCurrentYear(int position){
        // With current year Y, position 0 gives Y-9 and position 9 gives Y, which is where the
        // next button stops.
        return (Calendar.getInstance().get(Calendar.YEAR)-9)+position;
    }

    /**
     * 좌우 년도 텍스트를 셋팅한다.
     * @param page
     */
    private void setTextSideYear(int page){
        // The labels are derived from the page alone, so prev shows the year minus 1 and next
        // shows the year plus 1 even at the ends of the pager.
        mBinding.tvPrev.setText((getCurrentYear(page)-1)+"");
        mBinding.tvYear.setText(getCurrentYear(page)+"");
        mBinding.tvNext.setText((getCurrentYear(page)+1)+"");

        mBinding.tvYear.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.ani_scaleup));
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTextSideYear(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
