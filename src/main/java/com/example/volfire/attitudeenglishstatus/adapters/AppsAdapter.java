/*
 * Binds a caller-supplied list of StatusModel.HomeAppsBean entries into inf_apps rows. Each row
 * shows the entry's name in the asset font and its thumb image loaded by Glide. A tap on a row's
 * card goes to the listener given through setOnItemClickListener, along with the row's adapter
 * position. That listener can call getItem to fetch the matching entry.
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
import com.example.volfire.attitudeenglishstatus.models.StatusModel;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.MyViewHolder> {

    /**
     * Held by reference, so the caller's later edits to this list are what gets shown once the
     * adapter is notified.
     */
    private ArrayList<StatusModel.HomeAppsBean> appsList;
    private Activity activity;
    /**
     * Must be set before any row is tapped, because each card click calls it directly.
     */
    private MyClickListener myClickListener;

    public AppsAdapter(Activity activity, ArrayList<StatusModel.HomeAppsBean> appsBeans) {
        this.appsList = appsBeans;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AppsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inf_apps, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AppsAdapter.MyViewHolder holder, int position) {
        StatusModel.HomeAppsBean lAppsBean = appsList.get(position);
        String lAppName = lAppsBean.getName();
        holder.tvAppName.setText(lAppName);
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/AppFont.ttf");
        holder.tvAppName.setTypeface(tf);
        // Glide loads the thumb asynchronously into the icon view, and the request is tied to the
        // activity's lifecycle.
        Glide.with(activity).load(lAppsBean.getThumb()).into(holder.ivAppIcon);

    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        View view;
        TextView tvAppName;
        ImageView ivAppIcon;
        CardView parent;

        public MyViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            tvAppName = view.findViewById(R.id.tvAppName);
            ivAppIcon = view.findViewById(R.id.appIcon);
            parent.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout update is
            // pending, and that value is passed on unchanged.
            myClickListener.onItemClick(getAdapterPosition(), view);
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public StatusModel.HomeAppsBean getItem(int position) {
        return appsList.get(position);
    }
}
