/*
 * Holds one page of course search results. For each course, DataBean's pageList gives its name,
 * cover URL, ware count, select count and summary. Unlike the other course models it has no id
 * field at all.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the course search reply.
public class SearchData extends Reply<SearchData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String name;
            private String coverUrl;
            private int wareCount;
            private int selectCount;
            private String summary;

            public String getName() {
                return name;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public int getWareCount() {
                return wareCount;
            }

            public int getSelectCount() {
                return selectCount;
            }

            public String getSummary() {
                return summary;
            }
        }
    }
}
