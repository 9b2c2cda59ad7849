/*
 * Static helpers for a one-button alert, photo folders and PNG files on external storage, hiding
 * the soft keyboard and scaling a bitmap to a maximum side. createPhotoFile and getPhotoFile build
 * the same path, <external storage>/formphotos/photo_<name>.png, so a name saved by one can be
 * loaded by the other. createImageFile works on a separate photos folder.
 */
package com.example.volfire.attitudeenglishstatus.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    /**
     * The dialog has only a positive button, and onClickListener receives its click.
     */
    public static void createAlert(Context context, String title, String message, String positive, DialogInterface.OnClickListener onClickListener){
        //Instantiate builder variable
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // set title
        builder.setTitle(title);

        // set dialog message
        builder
                .setMessage(message)
                .setPositiveButton(positive,onClickListener);

        builder.create();

        // show alert
        builder.show();
    }

    /**
     * Returns the photos directory itself, creating it with any missing parents; no file is
     * created inside it.
     */
    public static File createImageFile() {
        // Create the photos directory
        File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/photos/");
        if(!imageFile.exists())
            imageFile.mkdirs();
        return imageFile;
    }

    /**
     * success turns true as soon as compress returns without throwing. The stream is closed in
     * finally whether or not the write failed.
     */
    public static boolean createPhotoFile(String name, Bitmap photo) throws Throwable {
        boolean success = false;
        String photoFolder = Environment.getExternalStorageDirectory().getAbsolutePath()+"/formphotos/";
        File file = new File(photoFolder);
        if(!file.exists()) {
            file.mkdirs();
        }
        // For example, name "42" gives .../formphotos/photo_42.png, and an existing file with that
        // name is overwritten.
        String photo_path = photoFolder+"photo_"+name+".png";
        Log.d("Photo creation",photo_path);
        FileOutputStream fsPhoto = null;
        try {
            fsPhoto = new FileOutputStream(photo_path);
            // PNG is lossless, so the quality value 100 does not change the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, fsPhoto);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fsPhoto != null) fsPhoto.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    public static Bitmap getPhotoFile(String name){
        String photoFolder = Environment.getExternalStorageDirectory().getAbsolutePath()+"/formphotos/";
        File file = new File(photoFolder);
        if(!file.exists()) {
            file.mkdirs();
        }
        String photo_path = photoFolder+"photo_"+name+".png";
        Log.d("Photo loading",photo_path);
        // BitmapFactory.decodeFile returns null when the file is missing or can't be decoded.
        return BitmapFactory.decodeFile(photo_path, new BitmapFactory.Options());
    }

    public static void hideKeyboard(Context context,View currentView) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // A null view is ignored; otherwise the keyboard attached to that view's window is hidden.
        if(currentView != null) {
            inputManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }
    }

    /**
     * Scales so the longer side equals maximum and the shorter side keeps the aspect ratio,
     * truncated toward zero. For example, 400x200 with maximum 100 gives 100x50, and 300x1000 with
     * maximum 500 gives 150x500. Images smaller than maximum are enlarged.
     */
    public static Bitmap resizeImageWithMax(Bitmap bitmap, Integer maximum){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newHeight = -1;
        int newWidth = -1;
        if (height > width) {
            newHeight = maximum;
            newWidth = (int) (newHeight * ((float) width / height));
        } else if (width > height) {
            newWidth = maximum;
            newHeight = (int) (newWidth * ((float) height / width));
        } else if (height == width) {
            newHeight = maximum;
            newWidth = maximum;
        }

        // With filter set to false, nearest pixels are sampled with no bilinear smoothing.
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
    }
}
