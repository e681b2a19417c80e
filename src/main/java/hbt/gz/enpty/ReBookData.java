/*
 * Lists review books through the ResultReply frame. DataBean's list is named results, and each
 * ResultsBean has only a name and a playUrl String.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the review books reply (student/pertutaor/doc/querys).
public class ReBookData extends ResultReply<ReBookData.DataBean> {
    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String name;
            private String playUrl;

            public String getName() {
                return name;
            }

            public String getPlayUrl() {
                return playUrl;
            }
        }
    }
}
