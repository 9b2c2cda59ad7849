/*
 * Gson target for the apps reply; each entry reuses the home-app fields through inheritance.
 */
package com.example.volfire.attitudeenglishstatus.models;

import java.util.ArrayList;

/**
 * Response of apps.php: the list shown on the "More apps" screen.
 */
public class AppsModel {
    /**
     * Filled by Gson from the "apps" key of the reply.
     */
    private ArrayList<AppsBean> apps;

    public ArrayList<AppsBean> getApps() {
        return apps;
    }

    /**
     * The same fields as a home app: name, description, icon URL and link.
     */
    public static class AppsBean extends StatusModel.HomeAppsBean {
    }
}
