/*
 * Holds one page of discussion topics. DataBean's pageList gives only each topic's id and name,
 * with no counts or times.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the discussion topics reply (course/note/listDiscuss).
public class NoteData extends Reply<NoteData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
