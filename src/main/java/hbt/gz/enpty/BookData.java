package hbt.gz.enpty;

import java.util.List;

// Gson model of the course books reply (course/listBook).
public class BookData extends Reply<List<BookData.DataBean>> {
    /**
     * The reply's data is an array of these, hence Reply<List<DataBean>>.
     */
    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
