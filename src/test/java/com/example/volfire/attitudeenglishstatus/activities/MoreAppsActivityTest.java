/*
 * Checks MoreAppsActivity's network path. A one-app reply is requested from the apps path, shown
 * with its name and description, saved to FILE_APPS, and opened by its link on tap.
 */
package com.example.volfire.attitudeenglishstatus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.utils.Constants;
import com.example.volfire.attitudeenglishstatus.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    @Test
    public void listsTheAppsAndOpensALink() throws Exception {
        // This test starts its own server on port 8080 and shuts it down in finally, so a failed
        // assertion does not leave the port in use.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"apps\":[{\"name\":\"Quotes\",\"desc\":\"Daily quotes\","
                + "\"thumb\":\"\",\"link\":\"https://example.com/quotes\"}]}"));
        server.start(8080);
        try {
            MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
            // row waits because the list fills only after the asynchronous reply arrives.
            RecyclerView.ViewHolder app = MainActivityTest.row(activity, R.id.more_apps_rv, 0);
            assertEquals("/apps/api/apps.php", server.takeRequest().getPath());
            assertEquals("Quotes", ((TextView) app.itemView.findViewById(R.id.tvAppName)).getText().toString());
            assertEquals("Daily quotes", ((TextView) app.itemView.findViewById(R.id.tvAppDesc)).getText().toString());
            assertTrue(Utility.readFromFile(activity, Constants.FILE_APPS).contains("Daily quotes"));
            app.itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://example.com/quotes", intent.getDataString());
        } finally {
            server.shutdown();
        }
    }
}
