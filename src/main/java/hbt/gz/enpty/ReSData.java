/*
 * Lists review courses through the ResultReply frame. DataBean's results list gives each course's
 * id, name and logo. Unlike the Reply-based course models, the display field is name, not
 * siteCourseName.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the review courses reply (student/pertutaor/course/querys).
public class ReSData extends ResultReply<ReSData.DataBean> {
    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String courseId;
            private String name;
            private String logo;

            public String getCourseId() {
                return courseId;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
