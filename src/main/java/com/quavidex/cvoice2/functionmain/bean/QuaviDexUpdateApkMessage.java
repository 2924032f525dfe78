/*
 * Holds the app update list: updates carries one UpdatesBean per project, with its project name,
 * newest version code and package address, all kept as strings.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.util.List;

/**
 * The app update list (update.json): one entry per project with its newest version code and the
 * download address of its package.
 */
public class QuaviDexUpdateApkMessage {

    /**
     * Null unless the reply supplied it; getUpdates returns this same list.
     */
    public List<UpdatesBean> updates;

    public List<UpdatesBean> getUpdates() {
        return updates;
    }

    public static class UpdatesBean {

        public String project;
        /**
         * A number written as a string, e.g. "12".
         */
        public String versionCode;
        public String file;

        public String getProject() {
            return project;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getFile() {
            return file;
        }
    }
}
