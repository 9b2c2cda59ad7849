/*
 * Drives MainActivity under Robolectric against a MockWebServer, queuing a canned reply before
 * each activity starts. Each test follows one path: a good load with its list, saved file and
 * taps, the icon download, offline with and without a saved copy, a server error and a dropped
 * connection, and the row buttons, menu and back key. The static helpers waitFor and row are
 * shared with LaunchApp and MoreAppsActivityTest, because rows appear only after the asynchronous
 * load finishes.
 */
package com.example.volfire.attitudeenglishstatus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.volfire.attitudeenglishstatus.R;
import com.example.volfire.attitudeenglishstatus.models.StatusModel;
import com.example.volfire.attitudeenglishstatus.utils.Constants;
import com.example.volfire.attitudeenglishstatus.utils.DialogAsync;
import com.example.volfire.attitudeenglishstatus.utils.Utility;
import com.example.volfire.attitudeenglishstatus.utils.UtilityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Two statuses and one home app with an empty thumb; the tests check "Second status" at
     * position 1 and the app's link.
     */
    static final String STATUS_JSON = "{\"status\":[{\"status\":\"First status\"},{\"status\":\"Second status\"}],"
            + "\"home_apps\":[{\"name\":\"Quotes\",\"desc\":\"d\",\"thumb\":\"\",\"link\":\"https://example.com/quotes\"}]}";

    /**
     * Each test instance gets its own server, and stopServer shuts it down so the port is free for
     * the next test.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // base_url's port
        server.start(8080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s; idling the looper on each round runs the callbacks
        // that APIClient posts to the main executor.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    static RecyclerView.ViewHolder row(Activity activity, int list, int position) throws InterruptedException {
        RecyclerView recyclerView = activity.findViewById(list);
        // A holder exists only once the adapter is set and laid out, which happens after the reply
        // arrives.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static String statusText(Activity activity, int position) throws InterruptedException {
        TextView text = row(activity, R.id.main_rv_status, position).itemView.findViewById(R.id.inf_status_tv_status);
        return text.getText().toString();
    }

    private MainActivity loaded() throws InterruptedException {
        // The reply is queued before the activity is built, because onCreate sends the request at
        // once; waiting for row 1 shows that both statuses are bound.
        server.enqueue(new MockResponse().setBody(STATUS_JSON));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(activity, R.id.main_rv_status, 1);
        return activity;
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, Utility.hasConnection returns false, as UtilityTest shows.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void listsTheStatusesAndHomeAppsAndSavesThem() throws Exception {
        MainActivity activity = loaded();
        // The latest dialog is the loading dialog, shown for the request and dismissed in
        // onResponse.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogAsync);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first recorded request carries the path built from base_url and the API interface.
        assertEquals("/apis/attitude_status_english/getStatus.php", server.takeRequest().getPath());

        TextView index = row(activity, R.id.main_rv_status, 1).itemView.findViewById(R.id.inf_status_tv_index);
        // The index is one-based with a dot, so position 1 shows "2.".
        assertEquals("2.", index.getText().toString());
        assertEquals("Second status", statusText(activity, 1));
        assertTrue(Utility.readFromFile(activity, Constants.FILE_STATUS).contains("Second status"));

        RecyclerView.ViewHolder app = row(activity, R.id.main_rv_apps, 0);
        assertEquals("Quotes", ((TextView) app.itemView.findViewById(R.id.tvAppName)).getText().toString());
        app.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/quotes", intent.getDataString());
    }

    @Test
    public void homeAppIconIsLoaded() throws Exception {
        // The thumb becomes a URL on this same server, so the second queued reply answers the icon
        // request that follows the status request.
        server.enqueue(new MockResponse().setBody(STATUS_JSON.replace("\"thumb\":\"\"",
                "\"thumb\":\"" + server.url("/icon.png") + "\"")));
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = row(activity, R.id.main_rv_apps, 0).itemView.findViewById(R.id.appIcon);
        // Passes once the image loader has put a decoded bitmap into the row's icon view.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void offlineShowsTheSavedCopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A saved copy is written first, then the network is removed; the server count of 0 shows
        // the offline path never sends a request.
        Utility.writeToFile(context, STATUS_JSON, Constants.FILE_STATUS);
        goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("First status", statusText(activity, 0));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void offlineWithNothingSavedSaysSo() {
        goOffline();
        // No wait is needed, because the offline path shows the toast synchronously inside
        // onCreate.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsFallBackToTheSavedCopy() throws Exception {
        Utility.writeToFile(RuntimeEnvironment.getApplication(), STATUS_JSON, Constants.FILE_STATUS);
        // A 500 gives a null body and takes the onResponse fallback, while the dropped connection
        // below takes onFailure; both show the saved copy and leave the dialog closed.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals("First status", statusText(Robolectric.buildActivity(MainActivity.class).setup().get(), 0));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals("First status", statusText(Robolectric.buildActivity(MainActivity.class).setup().get(), 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void copyButtonPutsTheStatusOnTheClipboard() throws Exception {
        MainActivity activity = loaded();
        row(activity, R.id.main_rv_status, 1).itemView.findViewById(R.id.inf_status_iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Second status", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Status Copied", ShadowToast.getTextOfLatestToast());
        // Waits out Utility's toast cooldown so that a later test's toasts are not suppressed.
        UtilityTest.awaitToastCooldown();
    }

    @Test
    public void shareButtonSendsTheStatus() throws Exception {
        MainActivity activity = loaded();
        row(activity, R.id.main_rv_status, 1).itemView.findViewById(R.id.inf_status_iv_share).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("Second status", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowClickOpensThePagerAtThatStatus() throws Exception {
        MainActivity activity = loaded();
        row(activity, R.id.main_rv_status, 1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), intent.getComponent().getClassName());
        // The whole list travels with the tapped position, here 1, in the "bundle" extra.
        assertEquals(1, intent.getBundleExtra("bundle").getInt("position"));
        ArrayList<StatusModel.StatusBean> statuses =
                (ArrayList<StatusModel.StatusBean>) intent.getBundleExtra("bundle").getSerializable("status");
        assertEquals("Second status", statuses.get(1).getStatus());
        // RIGHT_TO_LEFT maps to the slide_in_right enter animation.
        assertEquals(R.anim.slide_in_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void menuOpensMoreAppsAndSharesTheApp() throws Exception {
        MainActivity activity = loaded();
        // clickMenuItem goes through onOptionsItemSelected, so both menu branches run.
        shadowOf(activity).clickMenuItem(R.id.menu_more_apps);
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_share_app);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backAsksToExit() throws Exception {
        MainActivity activity = loaded();
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The alert only asks; the activity keeps running until the alert's positive button is
        // pressed.
        assertFalse(activity.isFinishing());
    }
}
