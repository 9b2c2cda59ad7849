package com.example.volfire.attitudeenglishstatus.models;

import java.util.ArrayList;

/**
 * Response of apps.php: the list shown on the "More apps" screen.
 */
public class AppsModel {
    private ArrayList<AppsBean> apps;

    public ArrayList<AppsBean> getApps() {
        return apps;
    }

    public static class AppsBean {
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
