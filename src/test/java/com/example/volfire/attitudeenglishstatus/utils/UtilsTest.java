/*
 * Checks the Utils helpers under Robolectric: storing and reloading a bitmap by name, scaling to a
 * longest edge, creating the photos folder, showing an alert and hiding the soft keyboard, reading
 * results from returned objects or Robolectric shadows.
 */
package com.example.volfire.attitudeenglishstatus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity already taken
     * through creation and resume.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Native graphics mode runs bitmap encoding and decoding through the real graphics library, so
     * the reloaded size can be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoFileRoundTrips() throws Throwable {
        assertTrue(Utils.createPhotoFile("one", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        Bitmap photo = Utils.getPhotoFile("one");
        assertEquals(30, photo.getWidth());
        assertEquals(20, photo.getHeight());
        // An unknown name yields null rather than an exception.
        assertNull(Utils.getPhotoFile("unknown"));
    }

    @Test
    public void resizeKeepsTheAspectRatio() {
        // For 400x200 and 100, the longer side becomes 100 and the other scales by 100/400, giving
        // 100x50; the 30x30 square grows to 100x100, so the limit is a target.
        Bitmap wide = Utils.resizeImageWithMax(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), 100);
        assertEquals(100, wide.getWidth());
        assertEquals(50, wide.getHeight());
        Bitmap tall = Utils.resizeImageWithMax(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 100);
        assertEquals(50, tall.getWidth());
        assertEquals(100, tall.getHeight());
        Bitmap square = Utils.resizeImageWithMax(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888), 100);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
    }

    @Test
    public void createImageFileMakesThePhotosFolder() {
        // Returns the folder itself, not a file inside it.
        File folder = Utils.createImageFile();
        assertTrue(folder.isDirectory());
        assertEquals("photos", folder.getName());
    }

    @Test
    public void createAlertShowsItsTexts() {
        // createAlert shows the dialog itself, which getLatestAlertDialog then finds; a null last
        // argument still lets it show.
        Utils.createAlert(activity, "Title", "Message", "OK", null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Title", shadowOf(alert).getTitle());
        assertEquals("Message", shadowOf(alert).getMessage());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void hideKeyboardNeedsAView() {
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        // A null view leaves the keyboard up; only the focused field hides it.
        Utils.hideKeyboard(activity, null);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        Utils.hideKeyboard(activity, field);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
