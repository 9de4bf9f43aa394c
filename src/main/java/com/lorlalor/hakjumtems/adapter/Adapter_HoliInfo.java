/*
 * Shows holiday-use records (VoGetPayHolidayList) in a ListView. Each row gets a use/cancel label,
 * the days used, a breakdown of the special and substitute counts and an HTML-rendered reason.
 * Rows reuse convertView with a tagged ViewHolder, and the viewHolder field only points at the row
 * being filled.
 */
package com.lorlalor.hakjumtems.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.model.VoGetPayHolidayList;

import java.util.ArrayList;

public class Adapter_HoliInfo extends ArrayAdapter<VoGetPayHolidayList> {
    private ArrayList<VoGetPayHolidayList> mArrHoliInfo;
    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutResource;
    private ViewHolder viewHolder;

    public Adapter_HoliInfo(Context context, int resource, ArrayList<VoGetPayHolidayList> list) {
        super(context, resource, list);
        this.mArrHoliInfo = list;
        this.mContext = context;
        this.mLayoutResource = resource;
        this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.mInflater.inflate(this.mLayoutResource, null);
            this.viewHolder = new ViewHolder(view);
            view.setTag(this.viewHolder);
        } else {
            this.viewHolder = (ViewHolder) view.getTag();
        }
        VoGetPayHolidayList item = this.mArrHoliInfo.get(position);
        // A gubun of 0 shows the first label in black; every other value shows the second label in
        // red. Both the text and the color are set each time, so a reused row never keeps its old
        // color.
        if (item.getGubun() == 0) {
            this.viewHolder.tvGubun.setText("사용");
            this.viewHolder.tvGubun.setTextColor(Color.BLACK);
        } else {
            this.viewHolder.tvGubun.setText("취소");
            this.viewHolder.tvGubun.setTextColor(Color.RED);
        }
        this.viewHolder.tvH_use.setText(item.getH_use() + "일");
        // There are four cases. If both counts are positive, both appear in one bracket; if only
        // one is positive, only that one appears; if neither is, the text is cleared, which also
        // wipes text left in a reused row. s_use is compared as a float, so 1.0 prints as "1.0".
        if (item.getS_use() > 0.0f && item.getE_use() > 0) {
            this.viewHolder.tvS_use.setText("(특별:" + item.getS_use() + "일,대체:" + item.getE_use() + "일)");
        } else if (item.getS_use() > 0.0f) {
            this.viewHolder.tvS_use.setText("(특별:" + item.getS_use() + "일)");
        } else if (item.getE_use() > 0) {
            this.viewHolder.tvS_use.setText("(대체:" + item.getE_use() + "일)");
        } else {
            this.viewHolder.tvS_use.setText("");
        }
        // Appending "" makes a null reason render as the text "null" instead of throwing.
        this.viewHolder.tvH_reason.setText(Html.fromHtml(item.getH_reason() + ""));
        return view;
    }

    class ViewHolder {
        TextView tvGubun;
        TextView tvH_reason;
        TextView tvH_use;
        TextView tvS_use;

        public ViewHolder(View view) {
            this.tvH_use = view.findViewById(R.id.tv_huse);
            this.tvS_use = view.findViewById(R.id.tv_suse);
            this.tvH_reason = view.findViewById(R.id.tv_hreason);
            this.tvGubun = view.findViewById(R.id.tv_gubun);
        }
    }
}
