/*
 * Runs the same load, save and fallback flow as the main screen, but for the list of apps. It
 * requests the apps, saves the JSON under FILE_APPS when the body is not null, and otherwise, or
 * when offline, reads that file. Every path ends in showApps, which fills one vertical list. The
 * dialog shown before the request is dismissed in both callbacks.
 */
package com.example.volfire.attitudeenglishstatus.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volfire.attitudeenglishstatus.APIs.APIClient;
import com.example.volfire.attitudeenglishstatus.APIs.APIInterface;
import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.adapters.MoreAppsAdapter;
import com.example.volfire.attitudeenglishstatus.models.AppsModel;
import com.example.volfire.attitudeenglishstatus.utils.Constants;
import com.example.volfire.attitudeenglishstatus.utils.DialogAsync;
import com.example.volfire.attitudeenglishstatus.utils.Utility;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The maker's other apps, loaded like the main screen's statuses; a tap opens the app's link.
 */
public class MoreAppsActivity extends Activity {

    private RecyclerView rvApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        rvApps = findViewById(R.id.more_apps_rv);
        rvApps.setLayoutManager(new LinearLayoutManager(this));

        // With no connection, the saved file is the only source and no request is made.
        if (!Utility.hasConnection(this)) {
            showSaved();
            return;
        }
        DialogAsync.getInstance(this).show();
        APIClient.getClient(this).create(APIInterface.class).doGetApps().enqueue(new Callback<AppsModel>() {
            @Override
            public void onResponse(Call<AppsModel> call, Response<AppsModel> response) {
                DialogAsync.getInstance(MoreAppsActivity.this).dismiss();
                // An error reply such as a 500 arrives here with a null body, so it is handled
                // like a failed request.
                if (response.body() == null) {
                    showSaved();
                    return;
                }
                // Saving comes before showing, so a later offline start sees this reply.
                Utility.writeToFile(MoreAppsActivity.this, new Gson().toJson(response.body()), Constants.FILE_APPS);
                showApps(response.body());
            }

            @Override
            public void onFailure(Call<AppsModel> call, Throwable t) {
                DialogAsync.getInstance(MoreAppsActivity.this).dismiss();
                showSaved();
            }
        });
    }

    /**
     * A missing file reads as an empty string, which leads to the no-internet toast instead of an
     * adapter.
     */
    private void showSaved() {
        String json = Utility.readFromFile(this, Constants.FILE_APPS);
        if (Utility.isNull(json))
            Utility.makeToast(this, getString(R.string.no_internet));
        else
            showApps(new Gson().fromJson(json, AppsModel.class));
    }

    private void showApps(AppsModel appsModel) {
        final MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(this, appsModel.getApps());
        moreAppsAdapter.setOnItemClickListener(new MoreAppsAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The app's link is handed to any app that handles ACTION_VIEW for the URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsAdapter.getItem(position).getLink())));
            }
        });
        rvApps.setAdapter(moreAppsAdapter);
    }
}
