/*
 * Lists selectable terms. It extends ResultReply rather than Reply, so success comes from
 * resultCode, and data is a plain List of DataBean, each with a settable term id and name.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the terms reply (student/terms).
public class ChooseData extends ResultReply<List<ChooseData.DataBean>> {
    public static class DataBean {
        private String termId;
        private String termName;

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }
    }
}
