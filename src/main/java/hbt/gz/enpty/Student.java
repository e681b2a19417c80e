/*
 * Carries the student's profile as one DataBean: id and user name, station, site, batch and major
 * names, an int level, a logo, an unread count, a card number and an int school status. The int
 * fields default to 0 when unset, so an unread count of 0 and a missing count look the same.
 */
package hbt.gz.enpty;

// Gson model of the student info reply (myInfo/myInfo).
public class Student extends Reply<Student.DataBean> {
    public static class DataBean {
        private String id;
        private String userName;
        private String stationName;
        private String siteName;
        private String batchName;
        private int level;
        private String majorName;
        private String logo;
        private int unReadCount;
        /**
         * Kept as a String, so leading zeros or letters in the number survive.
         */
        private String cardNo;
        private int schoolStatus;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getStationName() {
            return stationName;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getBatchName() {
            return batchName;
        }

        public int getLevel() {
            return level;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getLogo() {
            return logo;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getSchoolStatus() {
            return schoolStatus;
        }
    }
}
