/*
 * Holds one page of posts in a discussion. DataBean's pageList gives each post's author name, long
 * creation time and content. No post id is kept, so a single post can't be addressed from this
 * model.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the discussion posts reply (course/note/listContent).
public class NoteDetailData extends Reply<NoteDetailData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String userName;
            private long createTime;
            private String content;

            public String getUserName() {
                return userName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
