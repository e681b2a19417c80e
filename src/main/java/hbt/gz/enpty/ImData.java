/*
 * Carries a student's status change history. data is a plain List of DataBean, each with a long
 * creation time and the old and new values as Strings.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the student status history reply (myInfo/listTrans).
public class ImData extends Reply<List<ImData.DataBean>> {
    public static class DataBean {
        private long createTime;
        private String oldValue;
        private String newValue;

        public long getCreateTime() {
            return createTime;
        }

        public String getOldValue() {
            return oldValue;
        }

        public String getNewValue() {
            return newValue;
        }
    }
}
