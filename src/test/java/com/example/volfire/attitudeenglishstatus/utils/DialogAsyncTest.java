/*
 * Checks DialogAsync's shared instance. Shows nest, and only the last matching dismiss closes the
 * dialog. A dismiss after its activity is destroyed frees it, so the next activity gets a new
 * dialog.
 */
package com.example.volfire.attitudeenglishstatus.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogAsyncTest {

    @Test
    public void nestedShowsCloseOnTheLastDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogAsync dialog = DialogAsync.getInstance(activity);
        dialog.show();
        DialogAsync.getInstance(activity).show();
        assertTrue(dialog.isShowing());
        // Two shows need two dismisses; after the first dismiss the dialog is still showing.
        DialogAsync.getInstance(activity).dismiss();
        assertTrue(dialog.isShowing());
        DialogAsync.getInstance(activity).dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissAfterTheActivityIsDestroyedFreesTheDialogForTheNextActivity() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        DialogAsync stale = DialogAsync.getInstance(first.get());
        stale.show();
        first.destroy();
        // The dismiss comes after destroy, as a late network callback's would.
        DialogAsync.getInstance(first.get()).dismiss();

        DialogAsync dialog = DialogAsync.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        // The new activity gets a new instance, not the one tied to the destroyed activity.
        assertNotSame(stale, dialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
    }
}
