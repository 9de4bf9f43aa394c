/*
 * Spinner adapter that inflates a new row for each position and shows that position's string. The
 * layout's root view must be a TextView. The drop-down list uses ArrayAdapter's own drop-down
 * view, since only getView is overridden.
 */
package com.lorlalor.hakjumtems.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Adpater_BS_Spinner extends ArrayAdapter<String> {

    private Context mContext;
    private LayoutInflater inflater;
    private int resource;
    private ArrayList<String> mArrItems;

    public Adpater_BS_Spinner(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
        // The cast requires the caller to pass an ArrayList; any other List type fails here.
        mArrItems = (ArrayList<String>) objects;
        this.resource = resource;
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // convertView is ignored, so every call inflates a new view instead of reusing one.
        View view = inflater.inflate(resource, null);

        ((TextView)view).setText(mArrItems.get(position) + "");

        return view;
    }
}
