/*
 * Lists status texts from a caller-supplied StatusModel.StatusBean list in inf_status rows,
 * numbering them from 1 and drawing the text in the asset font. Each row has copy and share icons.
 * Binding stores the row position in each icon's tag, and the icon handlers read that tag back to
 * fetch the raw status. Copy puts the status on the clipboard, and share sends it as plain text
 * through an ACTION_SEND intent. Taps elsewhere on the row's parent layout go to the listener set
 * through setOnItemClickListener.
 */
package com.example.volfire.attitudeenglishstatus.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.models.StatusModel;
import com.example.volfire.attitudeenglishstatus.utils.Utility;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {

    private MyClickListener myClickListener;
    private Activity activity;

    /**
     * Read by the bind step and by both icon handlers, which index it with the position stored in
     * the icon tags.
     */
    private ArrayList<StatusModel.StatusBean> mDataList;

    public StatusAdapter(Activity activity, ArrayList<StatusModel.StatusBean> data,
                         int allStatus, int moreStatus) {
        mDataList = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inf_status, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StatusModel.StatusBean statusBean = mDataList.get(position);
        // Position is zero-based, so the first row reads "1." and the tenth reads "10.".
        holder.tvIndex.setText(String.valueOf(position + 1) + ".");
        holder.tvName.setText(Utility.filterNullEmptyValue(statusBean.getStatus()));

        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/AppFont.ttf");
        holder.tvName.setTypeface(tf);

        // The tags are rewritten on every bind, so a recycled holder's icons point at the row it
        // currently shows rather than at its previous one.
        holder.ivShare.setTag(position);
        holder.ivCopy.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView tvName, tvIndex;
        public ImageView ivCopy, ivShare;
        public LinearLayout llParentView;

        public ViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.inf_status_tv_status);
            tvIndex = view.findViewById(R.id.inf_status_tv_index);
            ivCopy = view.findViewById(R.id.inf_status_iv_copy);
            ivShare = view.findViewById(R.id.inf_status_iv_share);
            llParentView = view.findViewById(R.id.inf_category_ll_parent);
            llParentView.setOnClickListener(this);

            ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the boxed Integer set during bind and is unboxed here. The
                    // copied text is taken from getStatus directly, not from the value shown
                    // through Utility.filterNullEmptyValue.
                    int pos = (int) v.getTag();
                    Log.e("TAG_Copy", "onClickPOS: " + pos);
                    String lStatus = mDataList.get(pos).getStatus();
                    Log.e("TAG_Copy", "onClick: " + lStatus);

                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("status", lStatus);
                    clipboard.setPrimaryClip(clip);

                    Utility.toast(activity, "Status Copied");
                }
            });
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    String lStatus = mDataList.get(pos).getStatus();
                    // No chooser wraps the intent, so the system resolves ACTION_SEND with
                    // text/plain itself.
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, lStatus);
                    share.setType("text/plain");
                    activity.startActivity(share);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Requires setOnItemClickListener to have run first. The position can be
            // RecyclerView.NO_POSITION (-1) during a pending layout.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }


    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public ArrayList<StatusModel.StatusBean> getItemData(int position) {
        return mDataList;
    }

    /**
     * Indexes the list directly, so an out-of-range position throws IndexOutOfBoundsException.
     */
    public StatusModel.StatusBean getItemPositon(int position) {
        return mDataList.get(position);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
}
