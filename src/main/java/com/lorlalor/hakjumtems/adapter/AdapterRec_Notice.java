/*
 * Binds notice entries (VoGetNoticeList) to RecyclerView rows showing the date, the author, a
 * read/unread label, a survey marker and an HTML subject. Each holder registers itself as the
 * click listener once, in its constructor. On a tap the holder looks up the current adapter
 * position, marks that notice as read in the shared list, refreshes all rows and opens WebActivity
 * with the notice's b_seq, ns_idx and file path. The read mark is written into the caller's list
 * object, so the label stays changed whenever the rows rebind.
 */
package com.lorlalor.hakjumtems.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.WebActivity;
import com.lorlalor.hakjumtems.model.VoGetNoticeList;

import java.util.ArrayList;

public class AdapterRec_Notice extends RecyclerView.Adapter<AdapterRec_Notice.CustomViewHolder> {
    private ArrayList<VoGetNoticeList> mArrNotice;
    private Context mContext;

    /**
     * Listening here rather than in onBindViewHolder means the listener is set once per holder,
     * and the position is resolved when the tap happens instead of being stored at bind time.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCheck;
        TextView tvDate;
        TextView tvName;
        TextView tvSubject;
        TextView tvSurvay;

        public CustomViewHolder(View view) {
            super(view);
            this.tvDate = view.findViewById(R.id.tv_date);
            this.tvName = view.findViewById(R.id.tv_name);
            this.tvCheck = view.findViewById(R.id.tv_check);
            this.tvSubject = view.findViewById(R.id.tv_subject);
            this.tvSurvay = view.findViewById(R.id.tv_survay);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the item is removed or a layout
            // update is pending; such a tap is ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            Intent intent = new Intent(AdapterRec_Notice.this.mContext, WebActivity.class);
            intent.putExtra("b_seq", AdapterRec_Notice.this.mArrNotice.get(adapterPosition).getB_seq());
            intent.putExtra("ns_idx", AdapterRec_Notice.this.mArrNotice.get(adapterPosition).getNs_idx());
            intent.putExtra("filepath", AdapterRec_Notice.this.mArrNotice.get(adapterPosition).getB_filename());
            // any non-empty value marks the notice as read
            AdapterRec_Notice.this.mArrNotice.get(adapterPosition).setReadchk("123");
            // This runs before the new activity starts, so the tapped row rebinds and shows the
            // read label.
            AdapterRec_Notice.this.notifyDataSetChanged();
            AdapterRec_Notice.this.mContext.startActivity(intent);
            ((Activity) AdapterRec_Notice.this.mContext).overridePendingTransition(R.anim.ani_view_move_left_in, R.anim.ani_view_move_left_out);
        }
    }

    public AdapterRec_Notice(Context context, ArrayList<VoGetNoticeList> list) {
        this.mArrNotice = list;
        this.mContext = context;
    }

    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notice, viewGroup, false));
    }

    public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        VoGetNoticeList item = this.mArrNotice.get(position);
        customViewHolder.tvDate.setText(item.getB_regdate());
        customViewHolder.tvName.setText(item.getB_name());
        // A null or empty readchk counts as unread and any other value counts as read. Both
        // branches set the same text color, so only the label text differs.
        if (item.getReadchk() == null || item.getReadchk().length() <= 0) {
            customViewHolder.tvCheck.setText("미확인");
            customViewHolder.tvCheck.setTextColor(Color.rgb(255, 255, 255));
        } else {
            customViewHolder.tvCheck.setText("확인");
            customViewHolder.tvCheck.setTextColor(Color.rgb(255, 255, 255));
        }
        // Both branches set visibility explicitly because holders are reused. Without the VISIBLE
        // branch, a row that once hid the marker would keep it hidden for a notice with a survey
        // index.
        if (item.getNs_idx() == 0) {
            customViewHolder.tvSurvay.setVisibility(View.GONE);
        } else {
            customViewHolder.tvSurvay.setVisibility(View.VISIBLE);
        }
        // Any exception while converting the subject leaves it blank instead of failing the bind.
        try {
            customViewHolder.tvSubject.setText(Html.fromHtml(item.getB_subject()));
        } catch (Exception e) {
            customViewHolder.tvSubject.setText("");
        }
    }

    public int getItemCount() {
        return this.mArrNotice.size();
    }
}
