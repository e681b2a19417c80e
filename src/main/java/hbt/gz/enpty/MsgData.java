/*
 * Summarises the message centre through the ResultReply frame. data is one DataBean with two
 * nested objects: noticeVo gives a notice name, and answerVo gives an unread count and a content
 * String.
 */
package hbt.gz.enpty;

// Gson model of the message centre reply (student/message/center/query).
public class MsgData extends ResultReply<MsgData.DataBean> {
    public static class DataBean {
        /**
         * Either object is null when unset, so check it before reading name, noReadCount or
         * content.
         */
        private NoticeVoBean noticeVo;
        private AnswerVoBean answerVo;

        public NoticeVoBean getNoticeVo() {
            return noticeVo;
        }

        public AnswerVoBean getAnswerVo() {
            return answerVo;
        }

        public static class NoticeVoBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class AnswerVoBean {
            private int noReadCount;
            private String content;

            public int getNoReadCount() {
                return noReadCount;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
