package hbt.gz.enpty;

// Gson model of the credit summary reply (course/getCredit).
public class ScoreData extends Reply<ScoreData.DataBean> {
    /**
     * Both counts read 0 when absent, so any ratio of them must guard against a zero total.
     */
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
