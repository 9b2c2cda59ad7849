/*
 * Fetches the statuses and home apps when a connection is present and saves each good reply as
 * JSON in a file. Offline, on a reply with no body, or on a failed request, it shows that saved
 * copy instead. Every path ends in showStatus, which builds the two adapters and wires their taps:
 * a status row opens StatusActivity and a home app opens its link. The loading dialog is shown
 * just before the request and dismissed at the start of both callbacks, so it is closed whichever
 * way Retrofit answers.
 */
package com.example.volfire.attitudeenglishstatus.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.volfire.attitudeenglishstatus.APIs.APIClient;
import com.example.volfire.attitudeenglishstatus.APIs.APIInterface;
import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.adapters.AppsAdapter;
import com.example.volfire.attitudeenglishstatus.adapters.StatusAdapter;
import com.example.volfire.attitudeenglishstatus.models.StatusModel;
import com.example.volfire.attitudeenglishstatus.utils.Act;
import com.example.volfire.attitudeenglishstatus.utils.Constants;
import com.example.volfire.attitudeenglishstatus.utils.DialogAsync;
import com.example.volfire.attitudeenglishstatus.utils.Utility;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: the home apps above the numbered statuses, loaded from the server, or from the copy
 * saved by the last load when the server can't be reached.
 */
public class MainActivity extends Activity {

    /**
     * Set up in onCreate before any loading, since both the saved path and the network path fill
     * them.
     */
    private RecyclerView rvApps, rvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rvApps = findViewById(R.id.main_rv_apps);
        // The home apps scroll sideways in a strip above the vertical status list.
        rvApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvStatus = findViewById(R.id.main_rv_status);
        rvStatus.setLayoutManager(new LinearLayoutManager(this));

        // Offline, no request is sent and no dialog is shown; the saved copy, or a toast, is all
        // the user sees.
        if (!Utility.hasConnection(this)) {
            showSaved();
            return;
        }
        DialogAsync.getInstance(this).show();
        APIClient.getClient(this).create(APIInterface.class).doGetStatus().enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                DialogAsync.getInstance(MainActivity.this).dismiss();
                // Retrofit passes a non-2xx reply such as a 500 to onResponse with a null body, so
                // that case falls back to the saved copy just as a failure does.
                if (response.body() == null) {
                    showSaved();
                    return;
                }
                // The body is saved before it is shown, so the next offline start or failed load
                // shows this latest list.
                Utility.writeToFile(MainActivity.this, new Gson().toJson(response.body()), Constants.FILE_STATUS);
                showStatus(response.body());
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                DialogAsync.getInstance(MainActivity.this).dismiss();
                showSaved();
            }
        });
    }

    /**
     * readFromFile gives an empty string when nothing was saved, and isNull treats that as empty,
     * so the user gets the no-internet toast instead of an empty list.
     */
    private void showSaved() {
        String json = Utility.readFromFile(this, Constants.FILE_STATUS);
        if (Utility.isNull(json))
            Utility.makeToast(this, getString(R.string.no_internet));
        else
            showStatus(new Gson().fromJson(json, StatusModel.class));
    }

    private void showStatus(StatusModel statusModel) {
        // The click handler gets the adapter's data for the tapped position and sends it with that
        // position in a Bundle, so StatusActivity opens its pager at the same row, sliding in from
        // the right.
        final StatusAdapter statusAdapter = new StatusAdapter(this, statusModel.getStatus(),
                statusModel.getStatus().size(), 0);
        statusAdapter.setOnItemClickListener(new StatusAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("status", statusAdapter.getItemData(position));
                bundle.putInt("position", position);
                Utility.startAct(MainActivity.this, StatusActivity.class, bundle, Act.RIGHT_TO_LEFT);
            }
        });
        rvStatus.setAdapter(statusAdapter);

        final AppsAdapter appsAdapter = new AppsAdapter(this, statusModel.getHome_apps());
        appsAdapter.setOnItemClickListener(new AppsAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The link opens in whatever app handles ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appsAdapter.getItem(position).getLink())));
            }
        });
        rvApps.setAdapter(appsAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more_apps)
            Utility.startAct(this, MoreAppsActivity.class, Act.BOTTOM_TO_TOP);
        else if (item.getItemId() == R.id.menu_share_app)
            Utility.shareApp(this);
        // Both menu items still fall through to super, so its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly; the exit alert finishes it only when its
        // positive button is pressed.
        Utility.showExitAlert(this);
    }
}
