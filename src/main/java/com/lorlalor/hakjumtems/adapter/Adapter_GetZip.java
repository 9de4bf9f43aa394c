/*
 * Fills a ListView with postal-code results, one row per Item_Zip, showing the zip code and a
 * space-joined address with an optional search term highlighted. Rows are recycled through
 * convertView with a ViewHolder stored in the row's tag. The viewHolder field only points at the
 * holder of the row currently being filled.
 */
package com.lorlalor.hakjumtems.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.item.Item_Zip;

import java.util.ArrayList;

public class Adapter_GetZip extends ArrayAdapter<Item_Zip> {
    private ArrayList<Item_Zip> mArrZip;
    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutResource;
    private String strSearchName;
    private ViewHolder viewHolder;

    public Adapter_GetZip(Context context, int resource, ArrayList<Item_Zip> list) {
        super(context, resource, list);
        this.mArrZip = list;
        this.mContext = context;
        this.mLayoutResource = resource;
        this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A new row gets its holder created once and attached as its tag, and reused rows read
            // that holder back.
            view = this.mInflater.inflate(this.mLayoutResource, null);
            this.viewHolder = new ViewHolder(view);
            view.setTag(this.viewHolder);
        } else {
            this.viewHolder = (ViewHolder) view.getTag();
        }
        this.viewHolder.tvCode.setText(this.mArrZip.get(position).getZipcode());
        // The parts are joined with single spaces; for example, sido A, gugun B, dong C and bunji
        // 12 give "A B C 12".
        String address = this.mArrZip.get(position).getSido() + " " + this.mArrZip.get(position).getGugun() + " " + this.mArrZip.get(position).getDong() + " " + this.mArrZip.get(position).getBunji();
        // highlight the searched text in the address
        if (this.strSearchName != null) {
            // Every occurrence of the term is wrapped. When the search name is null, the plain
            // address still goes through Html.fromHtml.
            address = address.replace(this.strSearchName, "<font color=#0054FF>" + this.strSearchName + "</font>");
        }
        this.viewHolder.tvAddress.setText(Html.fromHtml(address));
        return view;
    }

    public void setSearchName(String str) {
        this.strSearchName = str;
    }

    class ViewHolder {
        TextView tvAddress;
        TextView tvCode;

        public ViewHolder(View view) {
            this.tvCode = view.findViewById(R.id.tv_code);
            this.tvAddress = view.findViewById(R.id.tv_add);
        }
    }
}
