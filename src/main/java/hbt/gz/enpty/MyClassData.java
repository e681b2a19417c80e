/*
 * Holds one page of the student's courses with progress. For each course, DataBean's pageList
 * gives course and plan ids, the site course name, logo, credit, total study time, finished
 * percentage and term.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the course list reply (course/list).
public class MyClassData extends Reply<MyClassData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String courseId;
            private String planId;
            private String siteCourseName;
            private String logo;
            private int courseCredit;
            /**
             * A long with no unit fixed by this class.
             */
            private long totalStudyTimes;
            /**
             * A double whose scale, 0 to 1 or 0 to 100, isn't fixed by this class.
             */
            private double finishedPercent;
            private int term;

            public String getCourseId() {
                return courseId;
            }

            public String getPlanId() {
                return planId;
            }

            public String getSiteCourseName() {
                return siteCourseName;
            }

            public String getLogo() {
                return logo;
            }

            public int getCourseCredit() {
                return courseCredit;
            }

            public long getTotalStudyTimes() {
                return totalStudyTimes;
            }

            public double getFinishedPercent() {
                return finishedPercent;
            }

            public int getTerm() {
                return term;
            }
        }
    }
}
