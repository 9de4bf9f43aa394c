/*
 * Shows survey answer choices in a list, one row per choice. A row shows either fixed example text
 * or an editable box for a typed answer, with a radio button that marks whether it is chosen.
 * Clicks on the radio button or the text go through setSelectValue, which toggles the choice and
 * caps how many rows can be chosen at once. Touching the edit box records that row so the next
 * rebind gives it focus, and losing focus saves the typed text into the item. getAnswerStringArr
 * and getAnswerIdx then turn the list into comma-terminated strings with one slot per row.
 */
package com.lorlalor.hakjumtems.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.model.VoGetSurvay;

import java.util.ArrayList;

public class Adapter_SurvayExam extends ArrayAdapter<VoGetSurvay> implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

    private LayoutInflater mInflater;
    private int mLayoutResource;
    private Context mContext;
    private ArrayList<VoGetSurvay> mArrSurvay;
    /**
     * One holder field is shared and reassigned on every getView, so it only refers to the row
     * being bound at that moment.
     */
    private ViewHolder viewHolder;
    /**
     * Row whose edit box should hold focus after a rebind. It is set on touch down and starts at
     * 0.
     */
    private int selectedNum;
    /**
     * Row chosen most recently. setSelectValue clears it when the cap is reached, and it starts at
     * 0.
     */
    private int lastIdx;


    public Adapter_SurvayExam(@NonNull Context context, int resource, ArrayList<VoGetSurvay> arrSurvay) {
        super(context, resource, arrSurvay);
        mArrSurvay = arrSurvay;
        mContext = context;
        mLayoutResource = resource;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Rows are recycled, so the position is stored again on each bind as a string tag. The
        // shared listeners parse it back to find their row.
        viewHolder.rb.setTag(position + "");
        viewHolder.tvEx.setTag(position + "");
        viewHolder.etEx.setTag(position + "");

        viewHolder.rb.setOnClickListener(this);
        viewHolder.tvEx.setOnClickListener(this);
        viewHolder.etEx.setOnTouchListener(this);
        viewHolder.etEx.setOnFocusChangeListener(this);


        VoGetSurvay item = mArrSurvay.get(position);

        // Free-text rows show the saved typed answer; other rows show the fixed example text.
        if (item.isNe_type()) {
            viewHolder.tvEx.setVisibility(View.GONE);
            viewHolder.etEx.setVisibility(View.VISIBLE);
            viewHolder.etEx.setText(item.getaContent());
        } else {
            viewHolder.tvEx.setVisibility(View.VISIBLE);
            viewHolder.etEx.setVisibility(View.GONE);
            viewHolder.tvEx.setText(item.getNe_example());

        }

        if (item.isaSelect()) {
            viewHolder.rb.setChecked(true);
        } else {
            viewHolder.rb.setChecked(false);
        }

        // notifyDataSetChanged rebuilds every row, so focus is put back on the last touched row.
        // Focus is cleared elsewhere so a recycled view does not keep it.
        if (position == selectedNum) {
            viewHolder.etEx.requestFocus();
        } else {
            viewHolder.etEx.clearFocus();
        }


        return convertView;
    }

    @Override
    public void onClick(View v) {
        int idx = Integer.parseInt(v.getTag() + "");

        switch (v.getId()) {
            case R.id.rb:
                setSelectValue(idx);

                break;
            case R.id.tv_ex:
                setSelectValue(idx);

                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int idx = Integer.parseInt(v.getTag() + "");
        switch (v.getId()) {
            case R.id.et_ex:

                // Text is copied into the item only when focus leaves. A rebind before that would
                // overwrite the box with the older getaContent value.
                if (!hasFocus) {
                    mArrSurvay.get(idx).setaContent(((EditText) v).getText().toString());
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int idx = Integer.parseInt(v.getTag() + "");

        // The method returns false, so the edit box still handles the touch and gains focus
        // normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selectedNum = idx;
        }

        return false;
    }

    /**
     * Toggles a row. When the row is unchosen and the number already chosen reaches nq_count from
     * the first item, the last chosen row is cleared first. With nq_count 2, rows 1 and 3 chosen
     * and lastIdx 3, choosing row 4 counts 2, clears row 3 and sets lastIdx to 4.
     */
    private void setSelectValue(int idx) {

        if (mArrSurvay.get(idx).isaSelect()) {
            mArrSurvay.get(idx).setaSelect(false);
        } else {
            int cnt = 0;
            for (int j = 0; j < mArrSurvay.size(); j++) {
                if (mArrSurvay.get(j).isaSelect())
                    cnt++;
            }

            // When the allowed number of answers is reached, drop the last selection
            if (mArrSurvay.get(0).getNq_count() <= cnt) {
                mArrSurvay.get(lastIdx).setaSelect(false);
            }

            mArrSurvay.get(idx).setaSelect(true);
            lastIdx = idx;
        }

        notifyDataSetChanged();

    }

    /**
     * Writes one comma-terminated slot per row: the typed text for chosen free-text rows,
     * otherwise nothing. Three rows where only row 1 is a chosen free-text row holding "abc" give
     * ",abc,,".
     */
    public String getAnswerStringArr() {

        String data = "";

        for (int i = 0; i < mArrSurvay.size(); i++) {
            if (mArrSurvay.get(i).isNe_type() && mArrSurvay.get(i).isaSelect()) {
                if (mArrSurvay.get(i).getaContent() == null) {
                    data = data + ",";
                } else {
                    data = data + mArrSurvay.get(i).getaContent() + ",";

                }
            } else {
                data = data + ",";
            }
        }

        return data;
    }

    /**
     * Writes one comma-terminated slot per row: ne_idx for chosen rows, empty otherwise. Rows with
     * ne_idx 5, 6 and 7 and only the first chosen give "5,,,".
     */
    public String getAnswerIdx() {

        String data = "";

        for (int i = 0; i < mArrSurvay.size(); i++) {
            if (mArrSurvay.get(i).isaSelect()) {
                data = data + mArrSurvay.get(i).getNe_idx() + ",";
            } else {
                data = data + ",";
            }
        }

        return data;
    }

    class ViewHolder {

        RadioButton rb;
        TextView tvEx;
        EditText etEx;

        public ViewHolder(View v) {
            rb = v.findViewById(R.id.rb);
            tvEx = v.findViewById(R.id.tv_ex);
            etEx = v.findViewById(R.id.et_ex);
        }
    }
}
