/*
 * Lists contacts in a RecyclerView, each row showing the basic name plus a line of name, grade and
 * phone, with the search word highlighted in that line. The row view and its call button each
 * carry the position as a String tag, and the click and long-click handlers parse it back to pick
 * the item. A row tap opens ContactInfoActivity with the whole item, and a call-button tap dials
 * only when CALL_PHONE is granted. A long press copies the phone number to the clipboard.
 * setSearchWord must be set to a non-null word before binding.
 */
package com.lorlalor.hakjumtems.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlalor.hakjumtems.ContactInfoActivity;
import com.lorlalor.hakjumtems.R;
import com.lorlalor.hakjumtems.custom_util.ClipBoardMng;
import com.lorlalor.hakjumtems.custom_util.CustomToast;
import com.lorlalor.hakjumtems.intents.Intent_Call;
import com.lorlalor.hakjumtems.model.VoGetContactList;
import com.lorlalor.hakjumtems.util.PermissionChecker;

import java.util.ArrayList;

public class AdapterRec_Contact extends RecyclerView.Adapter<AdapterRec_Contact.CustomViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    private ArrayList<VoGetContactList> mArrItems;
    private Context mContext;
    private String mSearchWord;

    public AdapterRec_Contact(Context context, ArrayList<VoGetContactList> list) {
        this.mArrItems = list;
        this.mContext = context;
    }

    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CustomViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contactemp, viewGroup, false));
    }

    public void onBindViewHolder(CustomViewHolder customViewHolder, int position) {
        // the position is kept in the tags so the click handlers can find the item
        customViewHolder.tvCall.setTag(position + "");
        customViewHolder.tvCall.setOnClickListener(this);
        customViewHolder.view.setTag(position + "");
        customViewHolder.view.setOnClickListener(this);
        customViewHolder.view.setTag(position + "");
        customViewHolder.view.setOnLongClickListener(this);
        VoGetContactList item = this.mArrItems.get(position);
        // Concatenating "" turns a null basic name into the text "null" instead of throwing.
        customViewHolder.tvDepart.setText(item.getBsNm() + "");
        // The three fields are joined before highlighting. For example, name Kim, grade 3 and
        // phone 010 give "Kim 3 | 010", and the search word "Kim" becomes a font-tagged span in
        // this line only; the basic name above is never highlighted.
        customViewHolder.tvInfo.setText(Html.fromHtml((item.getNm() + " " + item.getGrade() + " | " + item.getHandphone()).replace(this.mSearchWord, "<font color=#0100FF>" + this.mSearchWord + "</font>")));
    }

    public int getItemCount() {
        return this.mArrItems.size();
    }

    public void setSearchWord(String str) {
        this.mSearchWord = str;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvCall;
        TextView tvDepart;
        TextView tvInfo;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.view = itemView.findViewById(R.id.lay_back);
            this.tvDepart = itemView.findViewById(R.id.tv_depart);
            this.tvInfo = itemView.findViewById(R.id.tv_info);
            this.tvCall = itemView.findViewById(R.id.tv_tel);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        // Only the row view (lay_back) and the call button (tv_tel) are given this listener. Any
        // other id falls through and does nothing.
        if (id != R.id.lay_back) {
            if (id == R.id.tv_tel) {
                int position = Integer.parseInt(view.getTag() + "");
                String[] permissions = {Manifest.permission.CALL_PHONE};
                PermissionChecker permissionChecker = new PermissionChecker(this.mContext);
                // When the permission is missing it is only requested, and this method places no
                // call; the user has to tap again once the permission is granted.
                if (permissionChecker.isAllAllow(permissions)) {
                    this.mContext.startActivity(new Intent_Call(this.mArrItems.get(position).getHandphone()));
                } else {
                    permissionChecker.requestPermission(permissions, 12);
                }
            }
        } else {
            int position = Integer.parseInt(view.getTag() + "");
            Intent intent = new Intent(this.mContext, ContactInfoActivity.class);
            // The whole item is passed, so VoGetContactList must be Serializable or Parcelable for
            // this putExtra overload to compile.
            intent.putExtra("basic", this.mArrItems.get(position));
            this.mContext.startActivity(intent);
            ((Activity) this.mContext).overridePendingTransition(R.anim.ani_view_move_left_in, R.anim.ani_view_move_left_out);
        }
    }

    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so the row's click handler does not also fire.
        // For any other view it returns false, which leaves the event to the default handling.
        if (view.getId() != R.id.lay_back) {
            return false;
        }
        String handphone = this.mArrItems.get(Integer.parseInt(view.getTag() + "")).getHandphone();
        CustomToast.showToast(handphone + " 가 클립보드에 저장되었습니다.", this.mContext);
        ClipBoardMng.getInstance(this.mContext).setText(handphone);
        return true;
    }
}
