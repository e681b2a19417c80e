/*
 * Lists a course's wares as a plain List in data. Each DataBean has an id, name, url, a long
 * lastTimes and an int playStatus.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the course wares reply (course/listWare).
public class WaresData extends Reply<List<WaresData.DataBean>> {
    public static class DataBean {
        private String id;
        private String name;
        private String url;
        /**
         * A long with no unit fixed by this class; 0 when unset.
         */
        private long lastTimes;
        private int playStatus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public long getLastTimes() {
            return lastTimes;
        }

        public int getPlayStatus() {
            return playStatus;
        }
    }
}
