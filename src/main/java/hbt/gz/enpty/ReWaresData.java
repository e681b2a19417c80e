/*
 * Lists review wares through the ResultReply frame. DataBean's results list gives each ware's id,
 * name, play URL, an int upLookTime and a boolean islooked.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the review wares reply (student/pertutaor/ware/querys).
public class ReWaresData extends ResultReply<ReWaresData.DataBean> {
    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String wareId;
            private String wareName;
            private String playUrl;
            private int upLookTime;
            private boolean islooked;

            public String getWareId() {
                return wareId;
            }

            public String getWareName() {
                return wareName;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public int getUpLookTime() {
                return upLookTime;
            }

            /**
             * upLookTime and islooked are the two settable fields, so a ware's entry can be
             * updated in place after parsing without refetching the list.
             */
            public void setUpLookTime(int upLookTime) {
                this.upLookTime = upLookTime;
            }

            /**
             * The boolean getter prefix "is" is added to a field whose name already starts with
             * is.
             */
            public boolean isIslooked() {
                return islooked;
            }

            public void setIslooked(boolean islooked) {
                this.islooked = islooked;
            }
        }
    }
}
