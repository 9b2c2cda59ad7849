/*
 * Takes the status list and the tapped position from the Bundle that MainActivity sends and shows
 * them in a ViewPager turned to that position.
 */
package com.example.volfire.attitudeenglishstatus.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.adapters.StatusViewPagerAdapter;
import com.example.volfire.attitudeenglishstatus.models.StatusModel;

import java.util.ArrayList;

/**
 * Full-screen pager over the statuses, opened at the tapped one; the list and position come in
 * the "bundle" extra that Utility.startAct puts.
 */
public class StatusActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        // Needs the "bundle" extra holding "status" and "position"; MainActivity and
        // StatusActivityTest both put it in that form.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ArrayList<StatusModel.StatusBean> statuses = (ArrayList<StatusModel.StatusBean>) bundle.getSerializable("status");
        ViewPager viewPager = findViewById(R.id.status_view_pager);
        viewPager.setAdapter(new StatusViewPagerAdapter(this, statuses));
        // Set after the adapter so the position refers to the loaded list; for example, position 2
        // with three statuses opens the third page.
        viewPager.setCurrentItem(bundle.getInt("position"));
    }
}
