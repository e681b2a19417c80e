/*
 * Drives VideoActivity with a course intent built by MyClassTest.course and checks two things:
 * what the screen shows, and what reaches the test server's state. On screen, that is which ware
 * url the player loads and where it seeks; on the server, the lastTimes each ware is saved with.
 * The player's time11 is set by hand to act as the watched position, because the player view
 * decodes nothing. Server rows are read through mine(), and waitUntil polls until the app's
 * request has landed.
 */
package hbt.gz;

import static hbt.gz.MyClassTest.count;
import static hbt.gz.MyClassTest.course;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hbt.gz.ui_video.VideoActivity;

import java.util.ConcurrentModificationException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Course videos: VideoActivity and VideoPersenter against the server's wares and study records. */
public class VideoTest extends AppTestBase {

    @Test
    public void playsFromTheLastTimeSavesPositionsOnSwitchAndOnLeaving() {
        signIn();
        JsonObject enrolment = mine("enrolments", "planId", "501");
        // Reset to false so the wait below passes only once opening the course has marked plan 501
        // as started again.
        enrolment.addProperty("started", false);
        // Kept as a controller rather than started through start() so the test can drive pause,
        // stop and destroy at the end.
        ActivityController<VideoActivity> screen =
                Robolectric.buildActivity(VideoActivity.class, course(VideoActivity.class, "301", "501", "高等数学")).setup();
        VideoActivity video = screen.get();
        RecyclerView wares = video.findViewById(R.id.expandlist);
        JZVideoPlayer player = video.findViewById(R.id.video);
        waitUntil(() -> count(wares) == 4 && enrolment.get("started").getAsBoolean());
        assertEquals("第一章 函数", text(row(wares, 1), R.id.tx_title));
        assertEquals("已学完", text(row(wares, 1), R.id.tx_type));
        assertEquals("未学完", text(row(wares, 2), R.id.tx_type));
        assertEquals("未学完", text(row(wares, 3), R.id.tx_type));
        assertEquals("http://files.example/files/video-601.mp4", player.url);
        assertEquals(300000, player.seekToInAdvance);

        // watched to 7:00, then another ware: 601's position is saved and "continue" resumes 602
        player.time11 = 420;
        row(wares, 2).findViewById(R.id.tx_title).performClick();
        answer("是否继续学习?", DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://files.example/files/video-602.mp4", player.url);
        assertEquals(45000, player.seekToInAdvance);
        // time11 is in seconds and the saved lastTimes in milliseconds, so 420 s becomes 420000.
        waitUntil(() -> lastTimes("601") == 420000);

        // "restart" plays the next one from 0
        player.time11 = 50;
        row(wares, 3).findViewById(R.id.tx_title).performClick();
        answer("是否继续学习?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("http://files.example/files/video-603.mp4", player.url);
        assertEquals(0, player.seekToInAdvance);
        waitUntil(() -> lastTimes("602") == 50000);

        // leaving the screen saves the ware being played
        player.time11 = 12;
        screen.pause().stop().destroy();
        waitUntil(() -> lastTimes("603") == 12000);
    }

    @Test
    public void courseWithoutWaresSaysSo() {
        signIn();
        // The course and plan ids are the text "null", not missing extras, and the message is
        // expected before start returns.
        VideoActivity none = start(VideoActivity.class, course(VideoActivity.class, "null", "null", "大学英语"));
        assertEquals("该课程没有课件", toast());
        // An empty url means setUp was still called, with an empty string, since the player keeps
        // a null url until its first setUp.
        assertEquals("", ((JZVideoPlayer) none.findViewById(R.id.video)).url);

        // a real course whose ware list is empty gives the same text
        ShadowToast.reset();
        start(VideoActivity.class, course(VideoActivity.class, "302", "502", "大学英语"));
        waitUntil(() -> "该课程没有课件".equals(toast()));
    }

    private static void answer(String title, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Runs what the click posted to the main thread, so the chosen ware is already set up when
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long lastTimes(String wareId) {
        JsonObject rec = mine("studyRecords", "wareId", wareId);
        // A ware with no record yet gives -1, so waitUntil keeps polling instead of failing on
        // null.
        return rec == null ? -1 : rec.get("lastTimes").getAsLong();
    }

    /** Student 1001's row of the server's list with this key, or null (also while the server is adding one). */
    private JsonObject mine(String list, String key, String value) {
        try {
            for (JsonElement e : server.state().getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                // Every row of the list must have studentId and the given key, because a missing
                // key gives null and getAsString would then throw.
                if ("1001".equals(o.get("studentId").getAsString()) && value.equals(o.get(key).getAsString())) {
                    return o;
                }
            }
        } catch (ConcurrentModificationException e) {
            return null;
        }
        return null;
    }
}
