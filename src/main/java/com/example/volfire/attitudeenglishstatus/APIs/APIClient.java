/*
 * Builds the Retrofit instance that both list screens use to fetch JSON from the server, with Gson
 * turning each reply body into a model object.
 */
package com.example.volfire.attitudeenglishstatus.APIs;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.example.volfire.attitudeenglishstatus.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the server named by the string resource base_url; callbacks arrive on the main
 * thread, as Retrofit does by itself only on a device.
 */
public class APIClient {
    public static Retrofit getClient(Context context) {
        // A new Retrofit is built on every call and none is kept, so each screen's load makes its
        // own client.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
