/*
 * Holds one page of home courses. For each course, DataBean's pageList gives a course id, plan id,
 * site course name and logo, all as Strings. MyClassData reads these same four fields and adds
 * credit, study time, progress and term.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the home course list reply (course/list).
public class CourseData extends Reply<CourseData.DataBean> {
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
        }
    }
}
