/*
 * Holds one page of course questions. DataBean's pageList has one entry per question, with its id,
 * the asking student's id and name, the question text, an answer time and an int answer status.
 * answerTime is a String here, unlike the long times of the other models.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the course Q&A list reply (course/qa/list).
public class AnswerQData extends Reply<AnswerQData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String id;
            private String studentId;
            private String userName;
            private String askContent;
            private String answerTime;
            /**
             * Stays 0 when unset, so a missing status reads the same as status 0.
             */
            private int answerStatus;

            public String getId() {
                return id;
            }

            public String getStudentId() {
                return studentId;
            }

            public String getUserName() {
                return userName;
            }

            public String getAskContent() {
                return askContent;
            }

            public String getAnswerTime() {
                return answerTime;
            }

            public int getAnswerStatus() {
                return answerStatus;
            }
        }
    }
}
