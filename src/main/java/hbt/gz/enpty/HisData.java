/*
 * Holds one page of past graduation records, with one PageListBean per record in DataBean's
 * pageList. Each record repeats the step, audit status, commit time, topic, teacher, advice, reply
 * score and address of Gradata's single step. It adds direction, email, reply teachers, a reply
 * start time and an agree remark.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the graduation history reply (thesis/history/list).
public class HisData extends Reply<HisData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private int step;
            private int auditStatus;
            /**
             * commitTime and replyStartTime are longs left at 0 when unset, so test for 0 before
             * formatting either as a time.
             */
            private long commitTime;
            private String topicName;
            private String teacherName;
            private String direction;
            private String teacherAdvises;
            private String email;
            /**
             * replyScore is an int, so a fractional score can't be held.
             */
            private int replyScore;
            /**
             * replyTeachers is one String, not a list; splitting it into names is up to the
             * reader.
             */
            private String replyTeachers;
            private long replyStartTime;
            private String agreeRemark;
            private String address;

            public int getStep() {
                return step;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public long getCommitTime() {
                return commitTime;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getDirection() {
                return direction;
            }

            public String getTeacherAdvises() {
                return teacherAdvises;
            }

            public String getEmail() {
                return email;
            }

            public int getReplyScore() {
                return replyScore;
            }

            public String getReplyTeachers() {
                return replyTeachers;
            }

            public long getReplyStartTime() {
                return replyStartTime;
            }

            public String getAgreeRemark() {
                return agreeRemark;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
