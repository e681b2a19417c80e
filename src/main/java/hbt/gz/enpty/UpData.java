/*
 * Carries the published app version as one DataBean, with an int versionCode, an int forceCheck
 * and a download String, reading 0 or null when unset.
 */
package hbt.gz.enpty;

// Gson model of the app version reply (common/system/appVersion).
public class UpData extends Reply<UpData.DataBean> {
    public static class DataBean {
        private int versionCode;
        private int forceCheck;
        private String download;

        public int getVersionCode() {
            return versionCode;
        }

        public int getForceCheck() {
            return forceCheck;
        }

        public String getDownload() {
            return download;
        }
    }
}
