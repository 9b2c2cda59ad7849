/*
 * Static helpers for starting activities with slide transitions, sharing the app link, a throttled
 * toast, an exit confirmation, a connectivity check, and reading or writing text from assets and
 * private files. Every startAct overload builds an explicit Intent, starts it, then may call a
 * translate method. Those methods cast context to Activity and call overridePendingTransition,
 * which applies to the transition just started. The direction comes from an Act value or an int
 * code from 0 to 3. toast and toastTime share the static time field so that at most one long toast
 * appears per cooldown.
 */
package com.example.volfire.attitudeenglishstatus.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.example.volfire.attitudeenglishstatus.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Utility {
    //Right to left translation
    public static void translateLeft(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
    }

    //Left to right translation
    public static void translateRight(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    //Bottom to top translation
    public static void translateTop(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom,
                R.anim.slide_out_top);
    }

    //Top to bottom translation
    public static void translateBottom(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.slide_in_top,
                R.anim.slide_out_bottom);
    }

    /**
     * No extra is added, and code 4 matches no case in the int switch, so the system's default
     * transition is kept. FLAG_ACTIVITY_CLEAR_TOP is not set on this path.
     */
    public static void startAct(Context context, Class<?> cls) {
        startAct(context, cls, null, null, 4);
    }

    /**
     * setFlags replaces all intent flags rather than adding to them, so flag must hold every flag
     * the caller wants.
     */
    public static void startAct(Context context, Class<?> cls, int flag, Act translateToFrom) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(flag);
        context.startActivity(intent);
        // A null direction falls through every branch and leaves the default animation, as in the
        // other Act-based overloads.
        if (translateToFrom == Act.RIGHT_TO_LEFT)
            translateLeft(context);
        else if (translateToFrom == Act.LEFT_TO_RIGHT)
            translateRight(context);
        else if (translateToFrom == Act.BOTTOM_TO_TOP)
            translateTop(context);
        else if (translateToFrom == Act.TOP_TO_BOTTOM)
            translateBottom(context);
    }

    /**
     * The string extra is added only when both key and value are non-null, and code 4 keeps the
     * default transition.
     */
    public static void startAct(Context context, Class<?> cls, String key, String value) {
        startAct(context, cls, key, value, 4);
    }


    /**
     * Unlike the int-coded overloads, the Act overload this forwards to adds
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void startAct(Context context, Class<?> cls, Act translateToFrom) {
        startAct(context, cls, null, null, translateToFrom);
    }
    public static void startAct(Context context, Class<?> cls, String key, String value, Act to) {
        Intent intent = new Intent(context, cls);
        // If cls is already running in the task, the activities above it are finished instead of a
        // second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (key != null && value != null)
            intent.putExtra(key, value);
        context.startActivity(intent);
        if (to == Act.RIGHT_TO_LEFT)
            translateLeft(context);
        else if (to == Act.LEFT_TO_RIGHT)
            translateRight(context);
        else if (to == Act.BOTTOM_TO_TOP)
            translateTop(context);
        else if (to == Act.TOP_TO_BOTTOM)
            translateBottom(context);
    }


    public static void startAct(Context context, Class<?> cls, Bundle data, Act forwardActivity) {
        Intent intent = new Intent(context, cls);
        // The Bundle is nested under the extra name "bundle", so the receiver must read it with
        // getBundleExtra("bundle") and not from the top-level extras.
        if (data != null)
            intent.putExtra("bundle", data);
        context.startActivity(intent);
        if (forwardActivity == Act.RIGHT_TO_LEFT)
            translateLeft(context);
        else if (forwardActivity == Act.LEFT_TO_RIGHT)
            translateRight(context);
        else if (forwardActivity == Act.BOTTOM_TO_TOP)
            translateTop(context);
        else if (forwardActivity == Act.TOP_TO_BOTTOM)
            translateBottom(context);
    }

    public static void startAct(Context context, Class<?> cls, String key, String value, int translateToFrom) {
        Intent intent = new Intent(context, cls);
        if (key != null && value != null)
            intent.putExtra(key, value);
        context.startActivity(intent);
        // Codes 0 to 3 map in the same order as the Act constants: 0 is right-to-left and 3 is
        // top-to-bottom. Any other value, such as the 4 used by the shorter overloads, runs no
        // case.
        switch (translateToFrom) {
            case 0:
                translateLeft(context);
                break;
            case 1:
                translateRight(context);
                break;
            case 2:
                translateTop(context);
                break;
            case 3:
                translateBottom(context);
                break;
        }
    }

    /**
     * Toast throttle state: 0 (before the first toast) or 10 means a toast may be shown, and the
     * cooldown task counts it from 1 up toward 6.
     */
    private static int time = 0;

    /**
     * The link is built from the running package name before the share is started. Because any
     * exception is swallowed, the link is returned even when no app accepts ACTION_SEND.
     */
    public static String shareApp(Context context) {
        String link = "";
        try {
            link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey check this *ATTITUDE STATUS IN ENGLISH* app on google play: \n" + link);
            sharingIntent.setType("text/plain");
            context.startActivity(sharingIntent);
        } catch (Exception e) {
        }
        return link;
    }

    public static void makeToast(Context context, String mssg) {
        Toast.makeText(context, mssg, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String msg) {
        // The first call moves time from 0 to the ready value 10. After that, time is 10 only
        // while no cooldown is running.
        if (time == 0) {
            time = 10;
            Log.d("Tag", "time " + time);
        }

        // While a cooldown runs (time 1 to 6), the message is dropped, not queued. For example, of
        // two calls made 1 s apart only the first shows. AsyncTask.execute must be called on the
        // main thread, so toast must be too.
        if(time==10){
            new toastTime().execute();
            Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resets time to 1, then adds 1 every 500 ms until it reaches 6 (about 2.5 s), and finally
     * sets it back to 10 on the main thread.
     */
    public static class toastTime extends AsyncTask<Void,Void,Void> {
        /**
         * execute calls this synchronously on the calling thread, so time leaves 10 before the
         * toast is even shown, and further calls are blocked at once.
         */
        @Override
        protected void onPreExecute(){
            time=1;
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Five 500 ms sleeps on the worker thread raise time from 1 to 6, about 2.5 s in all.
            while (time < 6) {
                try {
                    Thread.sleep(500);
                    time++;
                } catch (InterruptedException e) {
                    while (true) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // This runs back on the main thread, and 10 opens the gate for the next toast.
            time = 10;
        }
    }

    /**
     * Any exception while building or showing the dialog is only printed, and no dialog appears.
     */
    public static void showExitAlert(final Activity context) {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle(context.getString(R.string.exit));
            alert.setMessage(context.getString(R.string.exit_message));
            alert.setPositiveButton(context.getString(R.string.exit),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Only the passed activity is finished; other activities in the task
                            // stay as they are.
                            context.finish();
                        }
                    });
            alert.setNegativeButton(context.getString(android.R.string.cancel),
                    new DismissOnClickListener());
            alert.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener for the negative button that only closes the dialog and leaves the activity
     * running.
     */
    static class DismissOnClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

    }

    /**
     * Plays R.anim.shake on view, replacing any animation already running on it.
     */
    public static void vibrate(Context context, View view) {
        Animation shake = AnimationUtils.loadAnimation(context,R.anim.shake);
        view.startAnimation(shake);
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active. That case counts as
        // offline, as does a network that exists but is not connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    public static String loadJSONFromAsset(Context context, String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);

            // The buffer is sized from available() and filled with one read, so the whole asset is
            // held in memory before being decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null, not an empty string, for an asset that is missing or can't be
            // read.
            return null;
        }
        return json;
    }

    /**
     * True for null, for empty text or for the literal "null" in lower case only; for example,
     * "NULL" gives false.
     */
    public static boolean isNull(String value) {
        return value == null || value.isEmpty() || value.equals("") || value.equals("null");
    }

    /**
     * The test matches "null" in any case, and such values become "" while any other value comes
     * back unchanged. For example, "NULL" gives "" here, while isNull("NULL") is false.
     */
    public static String filterNullEmptyValue(String value) {
        return value == null || value.isEmpty() || value.equals("") || value.equalsIgnoreCase("null") ? "" : value;

    }

    public static void writeToFile(Context context, String data, String filename) {
        // ".txt" is appended to the name, and an existing private file is overwritten because
        // MODE_APPEND is not used. try-with-resources closes the writer even when the write fails,
        // and failures are only logged.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename + ".txt", Context.MODE_PRIVATE))) {
            outputStreamWriter.write(data);
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    public static String readFromFile(Context context, String filename) {

        String ret = "";

        try {
            // Reads the same "<filename>.txt" from app-private storage that writeToFile creates.
            InputStream inputStream = context.openFileInput(filename + ".txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine strips line terminators and nothing is put back between lines, so
                // "a\nb" written by writeToFile comes back as "ab".
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("Utility", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("Utility", "Can not read file: " + e.toString());
        }
        // A missing or unreadable file yields "" rather than null, unlike loadJSONFromAsset.
        return ret;
    }

}
