/*
 * Holds one page of exam room entries. For each entry, DataBean's pageList gives the site course
 * name, an int exam type, a long start time, an address and an int sorting value.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the exam rooms reply (other/exam/list).
public class KcData extends Reply<KcData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String siteCourseName;
            private int examType;
            private long startTime;
            private String address;
            /**
             * sorting is only carried here; the List keeps entries in parsed order.
             */
            private int sorting;

            public String getSiteCourseName() {
                return siteCourseName;
            }

            public int getExamType() {
                return examType;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getAddress() {
                return address;
            }

            public int getSorting() {
                return sorting;
            }
        }
    }
}
