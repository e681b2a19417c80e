/*
 * Drives the exam booking screen and the exam room search against the test server, reading its
 * JSON state directly to check what each tap stored. applyStatus looks up a plan's booking status
 * in that state. This lets the booking test compare the labels on screen with what the server
 * kept, across both tabs that share one list. The room test adds a copied room to the state before
 * tapping the more button, so the reload can be told apart from the first load.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hbt.gz.ui_exam.ExamApplyActivity;
import hbt.gz.ui_exam.SearchActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Exam booking and exam rooms. */
public class ExamTest extends AppTestBase {

    /**
     * Scans the server's examCourses array for the entry with this planId and returns its
     * applyStatus as an int; the first match wins.
     */
    private int applyStatus(String planId) {
        for (JsonElement e : server.state().getAsJsonArray("examCourses")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("planId").getAsString().equals(planId)) {
                return o.get("applyStatus").getAsInt();
            }
        }
        // A missing planId fails the test with the planId as the message, instead of returning a
        // status that could pass an assertion by chance.
        throw new AssertionError(planId);
    }

    @Test
    public void bookingAnUnappliedOrFailedExamTurnsItPendingAndTheServerKeepsIt() {
        signIn();
        ExamApplyActivity exam = start(ExamApplyActivity.class, new Intent());
        RecyclerView rv = exam.findViewById(R.id.recycler);
        waitUntil(() -> items(rv) == 2);
        assertEquals("高等数学", text(row(rv, 1), R.id.tx_name));
        assertEquals("第一学期   4学分", text(row(rv, 1), R.id.tx_xuefen));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(1704067200000L),
                text(row(rv, 1), R.id.tx_uplooktime));
        assertEquals("预约", text(row(rv, 1), R.id.tx_study));
        assertEquals("大学英语", text(row(rv, 2), R.id.tx_name));
        assertEquals("预约成功", text(row(rv, 2), R.id.tx_study));

        row(rv, 1).findViewById(R.id.tx_study).performClick();
        // Waits for the tapped row's label to change, and only then checks the loading dialog,
        // which must still be showing at that point.
        waitUntil(() -> text(row(rv, 1), R.id.tx_study).equals("预约中"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("预约中...", ((TextView) dialog.findViewById(R.id.tips_loading_text)).getText().toString());
        // The server's copy of plan 501 now holds status 0, the value this test pairs with the
        // pending label.
        assertEquals(0, applyStatus("501"));

        // the second tab: a refused booking can be booked again
        click(exam, R.id.tx_apply);
        // Both tabs fill the same RecyclerView with two rows, so a count alone would also match
        // the old list; the first name shows the new list has arrived.
        waitUntil(() -> items(rv) == 2 && text(row(rv, 1), R.id.tx_name).equals("计算机应用基础"));
        assertEquals("预约失败", text(row(rv, 1), R.id.tx_study));
        assertEquals("数据结构", text(row(rv, 2), R.id.tx_name));
        assertEquals("预约中", text(row(rv, 2), R.id.tx_study));
        row(rv, 1).findViewById(R.id.tx_study).performClick();
        waitUntil(() -> text(row(rv, 1), R.id.tx_study).equals("预约中"));
        assertEquals(0, applyStatus("503"));

        // back on the first tab the booking comes from the server
        click(exam, R.id.tx_myclass);
        // For the same reason, the first name, not the count, shows that the first tab's list is
        // back.
        waitUntil(() -> text(row(rv, 1), R.id.tx_name).equals("高等数学"));
        assertEquals("预约中", text(row(rv, 1), R.id.tx_study));
        // Plan 502, never tapped in this test, keeps status 1 on the server.
        assertEquals(1, applyStatus("502"));
    }

    @Test
    public void examRoomsOfTheStoredTermAndMoreReloads() {
        signIn();
        SearchActivity search = start(SearchActivity.class, new Intent());
        RecyclerView rv = search.findViewById(R.id.list);
        waitUntil(() -> items(rv) == 3);
        assertEquals("高等数学", text(row(rv, 1), R.id.tx_kemu));
        assertEquals("正考", text(row(rv, 1), R.id.tx_state));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(1704697200000L),
                text(row(rv, 1), R.id.tx_time));
        assertEquals("天河校区A楼301", text(row(rv, 1), R.id.tx_address));
        assertEquals("12", text(row(rv, 1), R.id.tx_num));
        assertEquals("大学英语", text(row(rv, 2), R.id.tx_kemu));
        assertEquals("补考", text(row(rv, 2), R.id.tx_state));
        assertEquals("7", text(row(rv, 2), R.id.tx_num));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tx_more).getVisibility());

        // 更多 asks the server again and hides itself
        JsonObject room = server.state().getAsJsonArray("examRooms").get(0).getAsJsonObject().deepCopy();
        room.addProperty("siteCourseName", "线性代数");
        server.state().getAsJsonArray("examRooms").add(room);
        click(search, R.id.tx_more);
        // Four rows show the list was fetched again after the tap, because the server now holds
        // the added room.
        waitUntil(() -> items(rv) == 4);
        assertEquals("线性代数", text(row(rv, 4), R.id.tx_kemu));
        assertEquals(View.GONE, search.findViewById(R.id.tx_more).getVisibility());
    }
}
