/*
 * Gson targets for the status reply, with field names matching the JSON keys, so renaming a field
 * breaks parsing. Only StatusBean is Serializable, because only the status list is sent to another
 * screen in a Bundle.
 */
package com.example.volfire.attitudeenglishstatus.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of getStatus.php: the statuses and the apps shown on the home screen.
 */
public class StatusModel {
    private ArrayList<StatusBean> status;
    /**
     * Named with the JSON key's underscore so that Gson maps it; the getter follows that name.
     */
    private ArrayList<HomeAppsBean> home_apps;

    public ArrayList<StatusBean> getStatus() {
        return status;
    }

    public ArrayList<HomeAppsBean> getHome_apps() {
        return home_apps;
    }

    /**
     * Serializable, so a list of statuses travels in a Bundle.
     */
    public static class StatusBean implements Serializable {
        private String status;

        public String getStatus() {
            return status;
        }
    }

    /**
     * Not Serializable; it is shown only on the screen that loaded it, and it is also the base of
     * AppsBean.
     */
    public static class HomeAppsBean {
        private String name;
        private String desc;
        private String thumb;
        private String link;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLink() {
            return link;
        }
    }
}
