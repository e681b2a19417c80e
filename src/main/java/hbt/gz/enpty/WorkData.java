/*
 * Lists a course's homework as a plain List in data. Each DataBean has a work id, a name, an int
 * finished value and an int exerciseCount, both ints reading 0 when unset.
 */
package hbt.gz.enpty;

import java.util.List;

// Gson model of the homework reply (course/work/listWork).
public class WorkData extends Reply<List<WorkData.DataBean>> {
    public static class DataBean {
        private String workId;
        private String name;
        private int finished;
        private int exerciseCount;

        public String getWorkId() {
            return workId;
        }

        public String getName() {
            return name;
        }

        public int getFinished() {
            return finished;
        }

        public int getExerciseCount() {
            return exerciseCount;
        }
    }
}
