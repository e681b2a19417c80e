/*
 * Groups a teacher's thesis topics by direction. DataBean's pageList has one PageListBean per
 * direction, and each holds a topicNameList of TopicNameListBean entries. Each entry also repeats
 * its own direction next to the topic id and name, so a topic taken out of its group still carries
 * its direction.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the teacher's topics reply (thesis/teacher/listTopic).
public class LunData extends Reply<LunData.DataBean> {
    public static class DataBean {
        private List<PageListBean> pageList;

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public static class PageListBean {
            private String direction;
            private List<TopicNameListBean> topicNameList;

            public String getDirection() {
                return direction;
            }

            public List<TopicNameListBean> getTopicNameList() {
                return topicNameList;
            }

            public static class TopicNameListBean {
                private String topicId;
                private String topicName;
                private String direction;

                public String getTopicId() {
                    return topicId;
                }

                /**
                 * This is the only level with setters, so topic entries can be created or edited
                 * in code as well as parsed.
                 */
                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }

                public String getTopicName() {
                    return topicName;
                }

                public void setTopicName(String topicName) {
                    this.topicName = topicName;
                }

                public String getDirection() {
                    return direction;
                }

                public void setDirection(String direction) {
                    this.direction = direction;
                }
            }
        }
    }
}
