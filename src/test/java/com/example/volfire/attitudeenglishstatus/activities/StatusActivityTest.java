/*
 * Opens StatusActivity with a Bundle built as MainActivity builds it, from a generated list of
 * statuses. It checks the start page, the background swap on tap, and when the interstitial log
 * line appears.
 */
package com.example.volfire.attitudeenglishstatus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.models.StatusModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    /**
     * Builds the JSON and parses it with Gson, so count 3 gives beans reading "Status 0", "Status
     * 1" and "Status 2", and page i always shows "Status i".
     */
    private static StatusActivity open(int count, int position) {
        StringBuilder json = new StringBuilder("{\"status\":[");
        for (int i = 0; i < count; i++)
            json.append(i == 0 ? "" : ",").append("{\"status\":\"Status ").append(i).append("\"}");
        ArrayList<StatusModel.StatusBean> statuses = new Gson().fromJson(json + "]}", StatusModel.class).getStatus();
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", statuses);
        bundle.putInt("position", position);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(StatusActivity.class, intent).setup().get();
    }

    /**
     * Finds the current page by its text rather than by child index, since the pager's children
     * are matched here only by what they show.
     */
    private static View currentPage(ViewPager pager) {
        String text = "Status " + pager.getCurrentItem();
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView status = pager.getChildAt(i).findViewById(R.id.inf_status_tv_status);
            if (status.getText().toString().equals(text))
                return pager.getChildAt(i);
        }
        throw new AssertionError("no page shows " + text);
    }

    @Test
    public void showsTheTappedStatusAndSwapsTheBackgroundOnTap() {
        ViewPager pager = open(3, 2).findViewById(R.id.status_view_pager);
        assertEquals(2, pager.getCurrentItem());
        ImageView background = currentPage(pager).findViewById(R.id.inf_status_pager_iv_bg);
        Drawable before = background.getDrawable();
        assertNotNull(before);
        background.performClick();
        // A tap on the background puts a different drawable in the view.
        assertNotSame(before, background.getDrawable());
    }

    @Test
    public void tenthPageBuiltShowsTheInterstitial() {
        // the pager builds pages 0 and 1 at the start, then one more at each step
        ViewPager pager = open(12, 0).findViewById(R.id.status_view_pager);
        // With 12 statuses starting at page 0, pages 0 and 1 are built first and each step builds
        // one more, so the step to page 8 builds page 9, the tenth.
        for (int page = 1; page <= 8; page++) {
            // Checked before each step, so a log line that arrives too early fails the test.
            assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
