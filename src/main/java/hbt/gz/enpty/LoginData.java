/*
 * Carries the signed-in account. data is one DataBean with the user's id and name, an int term,
 * and site and station ids as Strings.
 */
package hbt.gz.enpty;

// Gson model of the sign-in reply (account/sign/signIn).
public class LoginData extends Reply<LoginData.DataBean> {
    public static class DataBean {
        private String id;
        private String userName;
        /**
         * term is an int here, while ChooseData keeps term ids as Strings.
         */
        private int term;
        private String siteId;
        private String stationId;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public int getTerm() {
            return term;
        }

        public String getSiteId() {
            return siteId;
        }

        public String getStationId() {
            return stationId;
        }
    }
}
