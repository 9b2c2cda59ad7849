/*
 * A full-screen progress dialog that can't be cancelled, shared as one static instance, with a
 * counter so that nested show/dismiss pairs display it only once. getInstance records the latest
 * activity and creates the dialog on first use or after a reset. The dismiss that brings the
 * counter to zero hides the dialog and clears the instance.
 */
package com.example.volfire.attitudeenglishstatus.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.volfire.attitudeenglishstatus.R;

public class DialogAsync extends Dialog {

    static Activity activity;
    public static DialogAsync dialogAsync;


    public DialogAsync(Activity context) {
        super(context);
    }


    /**
     * Activity is overwritten even when an existing dialog is reused. The destroyed-checks in show
     * and dismiss follow the newest caller, while the dialog's own context stays the one it was
     * built with.
     */
    public static DialogAsync getInstance(Activity currentActivity) {
        activity = currentActivity;
        if (dialogAsync==null)
                dialogAsync = new DialogAsync(activity);

        return dialogAsync;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_wheel);
        // Resources.getColor with a Theme argument exists only from API 23 (M), so older devices
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources()
                    .getColor(R.color.colorBackgroundDialog, activity.getTheme())));
        else
            getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources()
                    .getColor(R.color.colorBackgroundDialog)));

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCancelable(false);

    }

    public Window getWindow() {
        return super.getWindow();
    }

    static int showCounter = 0;
    @Override
    public void show() {
        Log.e("ProgressDialog", "Counter Show:" + showCounter + " act:" + activity.getClass().getSimpleName());
        showCounter++;
        if (activity.isDestroyed()) {
            dialogAsync = null;
            showCounter = 0;

        } else if (showCounter == 1) {
            try {
                super.show();
            } catch (Exception e) {
                Log.e("DIALOG EXCEP ON SHOW", "" + e);
            }

        }
    }

    @Override
    public void dismiss() {
        Log.e("ProgressDialog", "Counter Dismiss:" + showCounter + " act:" + activity.getClass().getSimpleName());
        showCounter--;
        // After three shows, the first two dismisses only lower the counter to 2 and 1, and the
        // third hides the dialog. Surplus dismisses also land here because the test is <= 0.
        if (showCounter <= 0) {
            if (!activity.isDestroyed()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    Log.e("DIALOG EXCEP ON DISMISS", "" + e);
                }
            }
            // The next getInstance then builds a fresh dialog bound to the activity current at
            // that time.
            dialogAsync = null;
            showCounter = 0;
        }
    }
}
