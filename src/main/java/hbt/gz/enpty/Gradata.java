/*
 * Describes the student's current graduation step. data is a single DataBean, not a list, holding
 * the record id, step number, audit status, teacher name, commit time, topic, teacher advice,
 * address and reply score. The int and long fields read 0 when unset, so a 0 can't be told from a
 * missing value.
 */
package hbt.gz.enpty;

// Gson model of the graduation step reply (thesis/stepInfo).
public class Gradata extends Reply<Gradata.DataBean> {
    public static class DataBean {
        private String id;
        private int step;
        private int auditStatus;
        private String teacherName;
        private long commitTime;
        private String topicName;
        private String teacherAdvises;
        private String address;
        private int replyScore;

        public String getId() {
            return id;
        }

        public int getStep() {
            return step;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public long getCommitTime() {
            return commitTime;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getTeacherAdvises() {
            return teacherAdvises;
        }

        public String getAddress() {
            return address;
        }

        public int getReplyScore() {
            return replyScore;
        }
    }
}
