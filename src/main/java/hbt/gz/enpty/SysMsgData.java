/*
 * Holds one page of notices. DataBean's pageList gives each notice's id, title, content and long
 * creation time, plus two int fields that have setters.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the notices reply (common/page/listNotice); isdelete and isclike are only set by the screen.
public class SysMsgData extends Reply<SysMsgData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String id;
            private String title;
            private String content;
            private long createTime;
            private int isdelete;
            private int isclike;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getIsdelete() {
                return isdelete;
            }

            /**
             * Both ints start at 0 when not set, and entries can be changed in place and redrawn
             * without refetching the page.
             */
            public void setIsdelete(int isdelete) {
                this.isdelete = isdelete;
            }

            public int getIsclike() {
                return isclike;
            }

            public void setIsclike(int isclike) {
                this.isclike = isclike;
            }
        }
    }
}
