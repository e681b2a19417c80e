/*
 * Holds one page of scores. For each course, DataBean's pageList gives the site course name,
 * credit, an int exam nature and the exam score. Score and credit are ints, so neither can hold a
 * fraction.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the scores reply (other/score/list).
public class ScoreDetailData extends Reply<ScoreDetailData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String siteCourseName;
            private int courseCredit;
            private int examNature;
            private int examScore;

            public String getSiteCourseName() {
                return siteCourseName;
            }

            public int getCourseCredit() {
                return courseCredit;
            }

            public int getExamNature() {
                return examNature;
            }

            public int getExamScore() {
                return examScore;
            }
        }
    }
}
