package hbt.gz.enpty;

// Gson model of the credit summary reply (course/getCredit).
public class ScoreData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int gainCredit;
        private int totalCredit;

        public int getGainCredit() {
            return gainCredit;
        }

        public int getTotalCredit() {
            return totalCredit;
        }
    }
}
