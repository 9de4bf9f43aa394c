/*
 * Shows each VoGetContactList entry's basic name (getBsNm) in a RecyclerView row, with the current
 * search word wrapped in a colored font tag and rendered through Html.fromHtml. Tapping a row
 * reads its position back from the row's tag and opens ContactEmpActivity with that name in the
 * "basic" extra. setSearchWord must be given a non-null word before rows bind, because
 * String.replace throws on a null target.
 */
package com.lorlalor.hakjumtems.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalor.hakjumtems.ContactEmpActivity;
import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.model.VoGetContactList;

import java.util.ArrayList;

public class AdapterRec_Bs extends RecyclerView.Adapter<AdapterRec_Bs.CustomViewHolder> implements View.OnClickListener {
    private ArrayList<VoGetContactList> mArrItems;
    private Context mContext;
    private String mSearchWord;

    /**
     * Keeps the caller's list itself rather than a copy of it. The context must be an Activity,
     * because onClick casts it to run the transition.
     */
    public AdapterRec_Bs(Context context, ArrayList<VoGetContactList> list) {
        this.mArrItems = list;
        this.mContext = context;
    }

    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_bs, viewGroup, false));
    }

    public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        // the position is kept in the tag so onClick can find the item
        customViewHolder.view.setTag("" + position);
        customViewHolder.view.setOnClickListener(this);
        VoGetContactList item = this.mArrItems.get(position);
        // String.replace wraps every occurrence, so with name "AB-AB" and word "AB" both parts get
        // font tags before Html.fromHtml parses the markup.
        customViewHolder.tvBs.setText(Html.fromHtml(item.getBsNm().replace(this.mSearchWord, "<font color=#0100FF>" + this.mSearchWord + "</font>")));
    }

    public int getItemCount() {
        return this.mArrItems.size();
    }

    public void setSearchWord(String str) {
        this.mSearchWord = str;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvBs;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.view = itemView.findViewById(R.id.lay_back);
            this.tvBs = itemView.findViewById(R.id.tv_depart);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.lay_back) {
            // The tag holds the position as a String, so it is parsed back to an int; the tap maps
            // to whatever position this row was last bound to.
            int position = Integer.parseInt(view.getTag() + "");
            Intent intent = new Intent(this.mContext, ContactEmpActivity.class);
            intent.putExtra("basic", this.mArrItems.get(position).getBsNm());
            // The slide animations replace the default transition, and overridePendingTransition
            // only takes effect when it is called right after startActivity.
            this.mContext.startActivity(intent);
            ((Activity) this.mContext).overridePendingTransition(R.anim.ani_view_move_left_in, R.anim.ani_view_move_left_out);
        }
    }
}
