package hbt.gz.enpty;

import java.util.List;

// Gson model of the home course list reply (course/list).
public class CourseData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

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
