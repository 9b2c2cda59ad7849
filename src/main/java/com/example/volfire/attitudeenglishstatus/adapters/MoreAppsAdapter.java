/*
 * Fills inf_more_apps rows from a caller-supplied list of AppsModel.AppsBean entries, setting each
 * row's name and description in the asset font and loading its thumb with Glide. Taps on a row's
 * card reach the listener given through setOnItemClickListener, along with the row's adapter
 * position. getItem turns that position back into the entry; for example, position 2 yields the
 * third bean.
 */
package com.example.volfire.attitudeenglishstatus.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.models.AppsModel;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MyViewHolder> {

    /**
     * Kept by reference, so getItemCount and getItem read the caller's current list rather than a
     * snapshot.
     */
    private ArrayList<AppsModel.AppsBean> appsList;
    private Activity activity;
    /**
     * Invoked directly from each card click, so it has to be registered before rows can be tapped.
     */
    private MyClickListener myClickListener;

    public MoreAppsAdapter(Activity activity, ArrayList<AppsModel.AppsBean> appsBeans) {
        this.appsList = appsBeans;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MoreAppsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inf_more_apps, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreAppsAdapter.MyViewHolder holder, int position) {
        AppsModel.AppsBean lAppsBean = appsList.get(position);
        String lAppName = lAppsBean.getName();
        String lAppDesc = lAppsBean.getDesc();
        holder.tvAppName.setText(lAppName);
        holder.tvAppDesc.setText(lAppDesc);

        // Both text views get the same asset font, and a separate Typeface object is created for
        // each view on every bind.
        holder.tvAppDesc.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/AppFont.ttf"));
        holder.tvAppName.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/AppFont.ttf"));

        Glide.with(activity).load(lAppsBean.getThumb()).into(holder.ivAppIcon);


    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        View view;
        TextView tvAppName, tvAppDesc;
        ImageView ivAppIcon;
        CardView parent;

        public MyViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            tvAppName = view.findViewById(R.id.tvAppName);
            tvAppDesc = view.findViewById(R.id.tvAppDesc);
            ivAppIcon = view.findViewById(R.id.appIcon);
            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) if the row is being removed or a
            // layout is pending; it is passed through as is.
            myClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public AppsModel.AppsBean getItem(int position) {
        return appsList.get(position);
    }
}
