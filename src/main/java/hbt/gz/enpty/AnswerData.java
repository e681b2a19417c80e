/*
 * Holds one page of letters. Through the inherited code, msg and data frame, DataBean's pageList
 * has one PageListBean per letter, with id, title, content, sender and receiver names and a long
 * creation time. There are no setters, so any field left unset stays null, or 0 for createTime.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the letters list reply (common/page/listMessage).
public class AnswerData extends Reply<AnswerData.DataBean> {
    public static class DataBean {
        /**
         * Null when the reply has no pageList, so check it before iterating.
         */
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String id;
            private String title;
            private String content;
            private String sendName;
            private String receivedName;
            private long createTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getSendName() {
                return sendName;
            }

            public String getReceivedName() {
                return receivedName;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
