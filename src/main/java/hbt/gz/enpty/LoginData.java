package hbt.gz.enpty;

// Gson model of the sign-in reply (account/sign/signIn).
public class LoginData {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String userName;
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
