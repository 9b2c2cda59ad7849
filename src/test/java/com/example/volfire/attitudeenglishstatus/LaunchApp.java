/*
 * Starts the main screen against a running server and waits until the status list gets an adapter
 * or a toast appears. It then draws the window into a PNG and prints each home app's name and each
 * status row's index and text. The bounded wait is MainActivityTest.waitFor, shared with that test
 * class.
 */
package com.example.volfire.attitudeenglishstatus;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.volfire.attitudeenglishstatus.activities.MainActivity;
import com.example.volfire.attitudeenglishstatus.activities.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: run with `mvn -q test -Dtest=LaunchApp` while the
 * server (stubs/status_server.py) runs. Prints what the main screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * Scrolling first makes RecyclerView bind a holder for the position, and idling the looper
     * runs that layout; otherwise the holder lookup can return null.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView statuses = activity.findViewById(R.id.main_rv_status);
        RecyclerView apps = activity.findViewById(R.id.main_rv_apps);
        try {
            // The finally block prints any toast even when the wait fails, which shows why, for
            // example the no-internet toast when the server is down and nothing is saved.
            MainActivityTest.waitFor(() -> statuses.getAdapter() != null || ShadowToast.getLatestToast() != null);
        } finally {
            if (ShadowToast.getLatestToast() != null)
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        assertNotNull(statuses.getAdapter());

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size as laid out under the w360dp-h640dp-xhdpi
        // qualifiers.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Home apps:");
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++)
            System.out.println("  " + text(apps, i, R.id.tvAppName));
        System.out.println("Statuses:");
        for (int i = 0; i < statuses.getAdapter().getItemCount(); i++)
            System.out.println(text(statuses, i, R.id.inf_status_tv_index) + " " + text(statuses, i, R.id.inf_status_tv_status));
        System.out.println("Screen picture: target/screen.png");
    }
}
