package hbt.gz.enpty;

import java.util.List;

// Gson model of the homework reply (course/work/listWork).
public class WorkData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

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
