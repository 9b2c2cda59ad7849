/*
 * Declares the Retrofit GET endpoints that return the status feed and the app listing; the leading
 * slashes resolve each path from the base URL's host.
 */
package com.example.volfire.attitudeenglishstatus.APIs;

import com.example.volfire.attitudeenglishstatus.models.AppsModel;
import com.example.volfire.attitudeenglishstatus.models.StatusModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    @GET("/apis/attitude_status_english/getStatus.php")
    Call<StatusModel> doGetStatus();

    @GET("/apps/api/apps.php")
    Call<AppsModel> doGetApps();
}
