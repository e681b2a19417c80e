/*
 * Lists teachers as a plain List in data, each DataBean holding only an id and a name.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the teachers reply (thesis/teacher/list).
public class TeacherData extends Reply<List<TeacherData.DataBean>> {
    public static class DataBean {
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
