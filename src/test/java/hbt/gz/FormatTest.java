package hbt.gz;

import static org.junit.Assert.assertEquals;

import hbt.gz.utils.CommonUtils;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dates, times and durations as the screens show them, and the MD5 sent at sign-in. */
@RunWith(RobolectricTestRunner.class)
public class FormatTest {

    @Test
    public void timesShowInTheDevicesZoneDurationsAsHoursAndPasswordsAsLowerCaseMd5() {
        // The default zone is process-wide, so it is restored in finally to keep other tests in
        // the run unaffected.
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // the local date, not the UTC one (2023-09-30 16:00 UTC)
            assertEquals("2023-10-01", CommonUtils.changeTime3(1696089600000L));
            // changeTime4 takes the milliseconds as a string.
            assertEquals("2023-10-23 02:40:00", CommonUtils.changeTime4("1698000000000"));
            assertEquals("2024-05-01 08:00", CommonUtils.changeTime5(1714521600000L));
        } finally {
            TimeZone.setDefault(before);
        }
        assertEquals("00:00:00", CommonUtils.secondToTime(0));
        // 3725 s is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", CommonUtils.secondToTime(3725));
        // Hours are not wrapped at 24 nor cut to two digits: 360000 s gives 100 hours.
        assertEquals("100:00:00", CommonUtils.secondToTime(360000));

        assertEquals("e10adc3949ba59abbe56e057f20f883e", CommonUtils.getMD5("123456"));
        // bytes below 0x10 keep their leading zero
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", CommonUtils.getMD5("363"));
    }
}
