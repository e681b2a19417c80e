/*
 * Lists courses open for exam booking in the ResultReply frame. DataBean keeps its list under
 * results rather than pageList. Each ResultsBean gives a plan id, logo, course name, term name,
 * credit, a long end time and an applyStatus.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the exam booking courses reply (student/examcourse/querys).
public class ExamData extends ResultReply<ExamData.DataBean> {
    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String planId;
            private String logo;
            private String courseName;
            private String termName;
            private int courseCredit;
            private long endTime;
            private int applyStatus;

            public String getPlanId() {
                return planId;
            }

            public String getLogo() {
                return logo;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getTermName() {
                return termName;
            }

            public int getCourseCredit() {
                return courseCredit;
            }

            public long getEndTime() {
                return endTime;
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            /**
             * The only setter, so applyStatus is the one field code can change after parsing,
             * which lets a row's state be updated in place.
             */
            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }
        }
    }
}
