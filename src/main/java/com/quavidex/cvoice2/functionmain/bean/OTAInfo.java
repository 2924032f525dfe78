/*
 * Holds the firmware update list read from the OTA server: each UpdatesBean gives a project code,
 * a version code and the path of its firmware file.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.util.List;

/**
 * The OTA server's JLupdate.json: the firmware on offer, one entry per project.
 */
public class OTAInfo {
    public List<UpdatesBean> updates;

    public List<UpdatesBean> getUpdates() {
        return updates;
    }

    public static class UpdatesBean {
        public String projectCode;
        /**
         * Kept as text, just as it was read.
         */
        public String versionCode;
        /**
         * Path of the firmware file under the server's BT_OTA folder, e.g. "/JL/fw-600.ufw".
         */
        public String file;

        public String getProjectCode() {
            return projectCode;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getFile() {
            return file;
        }
    }
}
