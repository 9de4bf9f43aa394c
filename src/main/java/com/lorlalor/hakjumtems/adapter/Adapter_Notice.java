/*
 * Shows notice entries (VoGetNoticeList) in a ListView, each row with the date, author, read
 * label, survey marker and HTML subject. Rows reuse convertView with a tagged ViewHolder, and the
 * viewHolder field points at the row being filled. The adapter sets up no click handling of its
 * own.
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
import com.lorlalor.hakjumtems.model.VoGetNoticeList;

import java.util.ArrayList;

public class Adapter_Notice extends ArrayAdapter<VoGetNoticeList> {
    private ArrayList<VoGetNoticeList> mArrNotice;
    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutResource;
    private ViewHolder viewHolder;

    public Adapter_Notice(Context context, int resource, ArrayList<VoGetNoticeList> list) {
        super(context, resource, list);
        this.mArrNotice = list;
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
        VoGetNoticeList item = this.mArrNotice.get(position);
        this.viewHolder.tvDate.setText(item.getB_regdate());
        this.viewHolder.tvName.setText(item.getB_name());
        // A null or empty readchk means unread; any other value means read. Both branches use the
        // same text color, so only the label text changes.
        if (item.getReadchk() == null || item.getReadchk().length() <= 0) {
            this.viewHolder.tvCheck.setText("미확인");
            this.viewHolder.tvCheck.setTextColor(Color.rgb(255, 255, 255));
        } else {
            this.viewHolder.tvCheck.setText("확인");
            this.viewHolder.tvCheck.setTextColor(Color.rgb(255, 255, 255));
        }
        // Visibility is set in both branches because a recycled row otherwise keeps the marker
        // state of its previous notice.
        if (item.getNs_idx() == 0) {
            this.viewHolder.tvSurvay.setVisibility(View.GONE);
        } else {
            this.viewHolder.tvSurvay.setVisibility(View.VISIBLE);
        }
        // This call has no exception handling, so a failure while converting the subject
        // propagates out of getView.
        this.viewHolder.tvSubject.setText(Html.fromHtml(item.getB_subject()));
        return view;
    }

    class ViewHolder {
        TextView tvCheck;
        TextView tvDate;
        TextView tvName;
        TextView tvSubject;
        TextView tvSurvay;

        public ViewHolder(View view) {
            this.tvDate = view.findViewById(R.id.tv_date);
            this.tvName = view.findViewById(R.id.tv_name);
            this.tvCheck = view.findViewById(R.id.tv_check);
            this.tvSubject = view.findViewById(R.id.tv_subject);
            this.tvSurvay = view.findViewById(R.id.tv_survay);
        }
    }
}
