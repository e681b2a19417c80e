package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hbt.gz.enpty.ReBookData;
import hbt.gz.enpty.ReWaresData;
import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_restudy.ReStudyActivity;
import hbt.gz.ui_video.PdfActivity;
import hbt.gz.ui_video.ReVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Review courses, their wares played from the last time, the book as a PDF, watched times saved. */
public class ReStudyTest extends AppTestBase {

    /**
     * 0 without an adapter, unlike MyClassTest.count, which gives -1.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The watched time the server keeps for the student and ware, or -1. */
    private int kept(String wareId) {
        for (JsonElement e : server.state().getAsJsonArray("reviewTimes")) {
            JsonObject o = e.getAsJsonObject();
            // Student 1001 is the one signIn() logs in by default.
            if (o.get("studentId").getAsString().equals("1001") && o.get("wareId").getAsString().equals(wareId)) {
                return o.get("upLookTime").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void reviewCoursePlaysItsWaresShowsTheBookAndSavesWatchedTimes() throws Exception {
        MainActivity main = signIn();
        main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.tx_restudy).performClick();
        ReStudyActivity review = next(main, ReStudyActivity.class);
        RecyclerView courses = review.findViewById(R.id.recycler);
        // rows: refresh header, the student's head view, then the courses
        waitUntil(() -> rows(courses) == 4 && text(row(courses, 1), R.id.tx_name).equals("张晓明"));
        assertEquals("高等数学复习", text(row(courses, 2), R.id.tx_name));
        assertEquals("开始学习", text(row(courses, 2), R.id.tx_study));
        assertEquals("大学英语复习", text(row(courses, 3), R.id.tx_name));
        row(courses, 2).performClick();
        Intent open = shadowOf(review).getNextStartedActivity();
        assertEquals(ReVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1501", open.getStringExtra("id"));

        // Built through a controller so the test can later pause, stop and destroy the screen,
        // which is when the times are saved.
        ActivityController<ReVideoActivity> controller = Robolectric.buildActivity(ReVideoActivity.class, open).setup();
        ReVideoActivity video = controller.get();
        JZVideoPlayer player = video.findViewById(R.id.video);
        // the first ware starts from where it was left (90 s)
        waitUntil(() -> player.url != null);
        assertEquals("http://files.example/files/review-1601.mp4", player.url);
        assertEquals(90, player.time11);
        RecyclerView wares = video.findViewById(R.id.expandlist);
        assertEquals("函数复习", text(row(wares, 1), R.id.tx_wares));
        assertEquals("极限复习", text(row(wares, 2), R.id.tx_wares));

        // watched up to 150 s, then another ware is tapped
        player.time11 = 150;
        row(wares, 2).findViewById(R.id.tx_wares).performClick();
        // Tapping another ware switches the URL and starts it at 0; the 150 s of the first ware
        // must be kept for the save.
        assertEquals("http://files.example/files/review-1602.mp4", player.url);
        assertEquals(0, player.time11);

        // the book tab shows the course's book, which opens as a PDF with a page counter
        ((ViewGroup) video.findViewById(R.id.navigation)).getChildAt(1).performClick();
        TextView gotoPdf = video.findViewById(R.id.tx_gotopdf);
        waitUntil(() -> gotoPdf.getVisibility() == View.VISIBLE);
        assertEquals("高等数学复习讲义", text(video, R.id.tx_bookname));
        gotoPdf.performClick();
        // Peeked so next() can still open the PDF screen.
        Intent toPdf = shadowOf(video).peekNextStartedActivity();
        assertEquals("http://files.example/files/review-book.pdf", toPdf.getStringExtra("url"));
        PdfActivity pdf = next(video, PdfActivity.class);
        waitUntil(() -> text(pdf, R.id.tx_page).equals("1/3"));

        // back on the wares tab the ware that was playing stays (the book tab, opened once more,
        // shows the renamed book, and by then any reload of the wares is answered too)
        server.state().getAsJsonArray("reviewDocs").get(0).getAsJsonObject().addProperty("name", "高等数学复习讲义（修订）");
        ViewGroup tabs = video.findViewById(R.id.navigation);
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(1).performClick();
        waitUntil(() -> text(video, R.id.tx_bookname).endsWith("（修订）"));
        // Pending work is run out first, so a late reload of the wares would show before the URL
        // check.
        settle(video);
        assertEquals("http://files.example/files/review-1602.mp4", player.url);

        // leaving saves the watched time of each ware watched
        player.time11 = 40;
        controller.pause().stop().destroy();
        // 150 s kept from when the first ware was left, 40 s for the one playing at destroy.
        waitUntil(() -> kept("1601") == 150 && kept("1602") == 40);
    }

    @Test
    public void courseWithoutWaresSaysSo() {
        signIn();
        Intent intent = new Intent().putExtra("id", "1502").putExtra("name", "大学英语复习");
        ReVideoActivity video = start(ReVideoActivity.class, intent);
        waitUntil(() -> "该课程没有课件".equals(toast()));
        assertEquals(null, ((JZVideoPlayer) video.findViewById(R.id.video)).url);
        assertEquals(0, rows(video.findViewById(R.id.expandlist)));

        // empty lists, as a reply may also give them, leave the player and the book as they are
        String empty = "{\"resultCode\":1000,\"data\":{\"results\":[]}}";
        // Empty replies are handed straight to the callbacks, not fetched from the server.
        video.getWares(new Gson().fromJson(empty, ReWaresData.class));
        video.getBook(new Gson().fromJson(empty, ReBookData.class));
        assertEquals(null, ((JZVideoPlayer) video.findViewById(R.id.video)).url);
        assertEquals(View.GONE, video.findViewById(R.id.tx_gotopdf).getVisibility());
    }
}
