/*
 * String constants naming two files and one folder, kept here so every caller uses the same
 * values.
 */
package com.example.volfire.attitudeenglishstatus.utils;

public class Constants {
    public static final String FILE_APPS = "APPS_ATTITUDE_ENGLISH";
    public static final String FILE_STATUS = "attitude_status_english";
    public static final String FOLDER_NAME = "AttitudeStatusEnglish";
}
