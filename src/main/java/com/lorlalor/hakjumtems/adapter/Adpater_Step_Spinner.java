/*
 * Spinner of strings paired by index with VoGetBsList entries. getItem prefixes each string with
 * four spaces per level of its entry, while getView shows the plain string. The closed spinner
 * therefore shows no indentation, but ArrayAdapter's drop-down rows, built from getItem, do.
 * mArrBs must line up with the strings and be at least as long.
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

import com.lorlalor.hakjumtems.model.VoGetBsList;

import java.util.ArrayList;
import java.util.List;

public class Adpater_Step_Spinner extends ArrayAdapter<String> {

    private Context mContext;
    private LayoutInflater inflater;
    private int resource;
    private ArrayList<String> mArrItems;
    /**
     * Parallel list read only for each entry's level.
     */
    private ArrayList<VoGetBsList> mArrBs;

    public Adpater_Step_Spinner(@NonNull Context context, int resource, @NonNull List<String> objects, ArrayList<VoGetBsList> mArrBs) {
        super(context, resource, objects);
        mArrItems = (ArrayList<String>) objects;
        this.mArrBs = mArrBs;
        this.resource = resource;
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Reads the list directly instead of calling getItem, so the selected value shows without
        // indentation.
        View view = inflater.inflate(resource, null);

        ((TextView)view).setText(mArrItems.get(position));

        return view;
    }

    // Indents the item by its level in the hierarchy
    @Nullable
    @Override
    public String getItem(int position) {
        // An entry at level 2 gives eight spaces before the name. Level 0 or less adds nothing.
        String spaces = "";
        for (int i = 0; i < mArrBs.get(position).getmLevel(); i++) {
            spaces = spaces + "    ";
        }
        return spaces + super.getItem(position);
    }
}
