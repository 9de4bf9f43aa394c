/*
 * Shows a list of title strings and highlights the row at selectedNum: its background is marked
 * selected and its text is red, while every other row has white text. The highlighted index
 * changes only through setSelectedNum, which does not redraw the list, so rows pick up a new
 * highlight the next time they are bound.
 */
package com.lorlalor.hakjumtems.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlalor.hakjumtems.R;

import java.util.ArrayList;

public class Adapter_Title extends ArrayAdapter<String> {

    private LayoutInflater mInflater;
    private int mLayoutResource;
    private Context mContext;
    private ArrayList<String> mArrTitle;
    private ViewHolder viewHolder;
    /**
     * Starts at 0, so the first title is highlighted before any selection is made.
     */
    private int selectedNum = 0;


    public Adapter_Title(@NonNull Context context, int resource, ArrayList<String> arrTitle) {
        super(context, resource, arrTitle);
        mArrTitle = arrTitle;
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

        viewHolder.tvTitle.setText(mArrTitle.get(position));

        // Both branches set the selected state and the color, because a recycled row may still
        // carry the previous highlight.
        if (selectedNum == position) {
            viewHolder.view.setSelected(true);
            viewHolder.tvTitle.setTextColor(Color.RED);

        } else {
            viewHolder.view.setSelected(false);
            viewHolder.tvTitle.setTextColor(Color.WHITE);
        }

        return convertView;
    }

    /**
     * Stores the index only. Rows already on screen keep their old look until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public int getSelectedNum() {
        return this.selectedNum;
    }

    class ViewHolder {

        View view;
        TextView tvTitle;

        public ViewHolder(View v) {
            // The lay_back view is the one whose selected state getView toggles.
            view = v.findViewById(R.id.lay_back);
            tvTitle = v.findViewById(R.id.tv_name);
        }
    }
}
