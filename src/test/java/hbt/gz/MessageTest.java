/*
 * Drives the message centre opened from the home tab, the notice list with its detail and batch
 * delete, and the letters list, checking both the screens and the server's JSON state. row with an
 * array name and an id finds an entry in that state and returns null once it is gone, so a test
 * can see a read flag set or a notice deleted. A student with no messages checks the empty texts
 * on the centre and on the letters screen.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_message.AnswerActivity;
import hbt.gz.ui_message.MessageActivity;
import hbt.gz.ui_message.MessageDetailActivity;
import hbt.gz.ui_message.SysMsgActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

/** The message centre, notices (detail, batch delete) and letters. */
public class MessageTest extends AppTestBase {

    /**
     * Unlike row(rv, n), this searches server state: it returns the first entry in the named array
     * with this id, or null.
     */
    private JsonObject row(String array, String id) {
        for (JsonElement e : server.state().getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The home tab is tagged 0; its message entry opens the centre.
     */
    private MessageActivity openMessageCentre(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        home.getView().findViewById(R.id.rel_message).performClick();
        return next(main, MessageActivity.class);
    }

    @Test
    public void noticesOpenTheirDetailMarkedReadAndBatchDeleteRemovesTheSelectedOne() {
        MessageActivity centre = openMessageCentre(signIn());
        // The centre shows the newest notice's title once its reply is in.
        waitUntil(() -> text(centre, R.id.tx_xtmsg).equals("期末考试安排"));
        assertEquals("你的第一章作业已批改，得分90。", text(centre, R.id.tx_ansuer));

        click(centre, R.id.lay_xt);
        SysMsgActivity notices = next(centre, SysMsgActivity.class);
        RecyclerView rv = notices.findViewById(R.id.recycler);
        waitUntil(() -> items(rv) == 3);
        // newest first: 1101, 1103, 1102
        assertEquals("选课通知", text(row(rv, 2), R.id.tx_name));
        assertEquals("第二学期选课已开放。", text(row(rv, 2), R.id.tx_content));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(1698000000000L),
                text(row(rv, 2), R.id.tx_time));

        // Row 2 holds notice 1103, given the order above; tapping it opens the detail.
        row(rv, 2).findViewById(R.id.lay_msg).performClick();
        MessageDetailActivity detail = next(notices, MessageDetailActivity.class);
        assertEquals("选课通知", text(detail, R.id.tx_name));
        assertEquals("第二学期选课已开放。", text(detail, R.id.tx_content));
        // The detail shows seconds where the list shows only minutes, both in the default locale
        // and zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(1698000000000L),
                text(detail, R.id.tx_time));
        assertEquals("系统消息", text(detail, R.id.tx_type));
        // Opening the detail marks the notice read on the server without blocking, hence the wait.
        waitUntil(() -> row("notices", "1103").get("read").getAsBoolean());

        // batch delete: select the second notice, delete, the list reloads without it
        click(notices, R.id.bt_save);
        assertEquals("取消", text(notices, R.id.bt_save));
        assertEquals(View.VISIBLE, notices.findViewById(R.id.lay_all).getVisibility());
        View select = row(rv, 2).findViewById(R.id.img_selecet);
        assertEquals(View.VISIBLE, select.getVisibility());
        select.performClick();
        click(notices, R.id.tx_detele);
        // After the delete, the list is fetched again and holds two rows.
        waitUntil(() -> items(rv) == 2);
        assertEquals(null, row("notices", "1103"));
        assertEquals("期末考试安排", text(row(rv, 1), R.id.tx_name));
        assertEquals("缴费提醒", text(row(rv, 2), R.id.tx_name));
        // Three notices remain on the server, one more than the list shows.
        assertEquals(3, server.state().getAsJsonArray("notices").size());
    }

    @Test
    public void lettersOpenTheirDetailMarkedRead() {
        MessageActivity centre = openMessageCentre(signIn());
        click(centre, R.id.lay_ansur);
        AnswerActivity letters = next(centre, AnswerActivity.class);
        RecyclerView rv = letters.findViewById(R.id.recycler);
        waitUntil(() -> items(rv) == 2);
        View first = row(rv, 1);
        assertEquals("作业批改结果", text(first, R.id.tx_context));
        assertEquals("陈老师", text(first, R.id.tx_course));
        assertEquals("张晓明", text(first, R.id.tx_name));
        assertEquals("欢迎入学", text(row(rv, 2), R.id.tx_context));

        row(rv, 1).performClick();
        MessageDetailActivity detail = next(letters, MessageDetailActivity.class);
        assertEquals("作业批改结果", text(detail, R.id.tx_name));
        assertEquals("你的第一章作业已批改，得分90。", text(detail, R.id.tx_content));
        assertEquals("站内信", text(detail, R.id.tx_type));
        // The opened letter, 1201, is marked read on the server.
        waitUntil(() -> row("letters", "1201").get("read").getAsBoolean());

        // with none unread, the letters screen offers 更多, which loads them again and hides itself
        MessageActivity again = start(MessageActivity.class, new Intent());
        waitUntil(() -> shown(again, R.id.tx_none));
        click(again, R.id.lay_ansur);
        AnswerActivity all = next(again, AnswerActivity.class);
        assertTrue(shown(all, R.id.tx_more));
        assertEquals("更多", text(all, R.id.tx_more));
        click(all, R.id.tx_more);
        // The button hides as soon as it is tapped, before the list reloads with both letters.
        assertFalse(shown(all, R.id.tx_more));
        waitUntil(() -> items(all.findViewById(R.id.recycler)) == 2);
    }

    @Test
    public void aStudentWithoutMessagesSeesTheEmptyTexts() {
        // Account 20190002 has no notices or letters on the server.
        MessageActivity centre = openMessageCentre(signIn("20190002", "123456"));
        waitUntil(() -> text(centre, R.id.tx_xtmsg).equals("没有系统消息"));
        assertEquals("暂无消息", text(centre, R.id.tx_ansuer));

        click(centre, R.id.lay_ansur);
        AnswerActivity letters = next(centre, AnswerActivity.class);
        // tx_more also serves as the empty text when there are no letters.
        waitUntil(() -> text(letters, R.id.tx_more).equals("暂时没有站内信"));
        assertEquals(View.VISIBLE, letters.findViewById(R.id.tx_more).getVisibility());
        assertEquals(0, items(letters.findViewById(R.id.recycler)));
    }
}
