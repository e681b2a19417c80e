/*
 * Robolectric tests of discussion topics and of Q&A for one course and plan, run against the stub
 * server. They read the lists the screens show, post and delete through the UI, and check the
 * server's stored state directly. Posting into a topic is checked by pausing the topic screen
 * while the form is open and resuming it afterwards. A last test calls the Q&A presenter directly
 * to show that the server itself refuses to delete another student's question.
 */
package hbt.gz;

import static hbt.gz.MyClassTest.count;
import static hbt.gz.MyClassTest.course;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hbt.gz.enpty.AnswerQData;
import hbt.gz.ui_course.NoteActivity;
import hbt.gz.ui_course.NoteDetailActivity;
import hbt.gz.ui_course.SenNoteActivity;
import hbt.gz.ui_video.AnswerQActivity;
import hbt.gz.ui_video.presenter.AnswerQPrensenter;
import hbt.gz.ui_video.view.AnswerQView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Discussions and Q&A of course 301 / plan 501. */
public class DiscussionTest extends AppTestBase {

    @Test
    public void topicShowsItsPostsAndANewPostAppearsOnReturn() {
        signIn();
        NoteActivity notes = start(NoteActivity.class, course(NoteActivity.class, "301", "501", "高等数学"));
        RecyclerView topics = notes.findViewById(R.id.recycler);
        // Row 0 is the refresh header, so 3 rows means two topics, at rows 1 and 2.
        waitUntil(() -> count(topics) == 3);
        assertEquals("函数的连续性", text(row(topics, 1), R.id.tx_title));
        assertEquals("学习经验交流", text(row(topics, 2), R.id.tx_title));

        row(topics, 1).performClick();
        Intent opened = shadowOf(notes).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<NoteDetailActivity> detail = Robolectric.buildActivity(NoteDetailActivity.class, opened).setup();
        RecyclerView posts = detail.get().findViewById(R.id.recycler);
        waitUntil(() -> count(posts) == 4); // refresh row, header, two posts (newest first)
        TextView joined = row(posts, 1).findViewById(R.id.tx_num);
        assertEquals("函数的连续性", text(row(posts, 1), R.id.title12));
        // The count of people taking part appears in the header row, which is row 1.
        assertEquals("2参与了讨论", joined.getText().toString());
        assertEquals("张晓明", text(row(posts, 2), R.id.tx_name));
        // The expected time is formatted the same way on the device, so the check does not depend
        // on the test machine's time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(1694599200000L)),
                text(row(posts, 2), R.id.tx_time));
        assertEquals("可导一定连续，连续不一定可导。", text(row(posts, 2), R.id.tx_content));
        assertEquals("王强", text(row(posts, 3), R.id.tx_name));

        click(detail.get(), R.id.bt_save);
        SenNoteActivity form = next(detail.get(), SenNoteActivity.class);
        // Pausing the topic screen here, and resuming it after the post, makes it load the topic
        // again.
        detail.pause();
        click(form, R.id.bt_save);
        // An empty text and a text of only spaces both get the same toast.
        assertEquals("说点啥再保存吧", toast());
        // The toast is reset so the next assertion reads the new toast and not this one.
        ShadowToast.reset();
        type(form, R.id.edt_quiz, "   ");
        click(form, R.id.bt_save);
        assertEquals("说点啥再保存吧", toast());
        // Neither rejected save reached the server: the first topic still has its two posts.
        assertEquals(2, server.state().getAsJsonArray("topics").get(0).getAsJsonObject().getAsJsonArray("posts").size());

        type(form, R.id.edt_quiz, "我也来说两句");
        click(form, R.id.bt_save);
        waitUntil(() -> "发布完成".equals(toast()));
        assertTrue(form.isFinishing());
        JsonArray saved = server.state().getAsJsonArray("topics").get(0).getAsJsonObject().getAsJsonArray("posts");
        // The server appends the new post as the third entry, index 2.
        assertEquals("我也来说两句", saved.get(2).getAsJsonObject().get("content").getAsString());

        detail.resume();
        // The joined count rises from 2 to 3, and the list gains one row.
        waitUntil(() -> "3参与了讨论".equals(joined.getText().toString()) && count(posts) == 5);
        // Posts are shown newest first, so the new post takes row 2, just under the header.
        assertEquals("我也来说两句", text(row(posts, 2), R.id.tx_content));
        assertEquals("张晓明", text(row(posts, 2), R.id.tx_name));
    }

    @Test
    public void planWithoutTopicsSaysSo() {
        signIn();
        ActivityController<NoteActivity> controller =
                Robolectric.buildActivity(NoteActivity.class, course(NoteActivity.class, "301", "501", "高等数学")).setup();
        NoteActivity notes = controller.get();
        RecyclerView topics = notes.findViewById(R.id.recycler);
        waitUntil(() -> count(topics) == 3);
        // the plan's topics are gone when the screen comes back: the old rows go with them
        server.state().add("topics", new JsonArray());
        // Resuming the screen makes it query the plan again.
        controller.pause().resume();
        waitUntil(() -> notes.findViewById(R.id.tx_none).getVisibility() == View.VISIBLE);
        assertEquals("暂无主题讨论", text(notes, R.id.tx_none));
        // With no topics, the list is hidden and only the "none" text shows.
        assertEquals(View.GONE, topics.getVisibility());
    }

    @Test
    public void questionsAreSentAndTheAuthorDeletesOwnOnes() {
        signIn();
        AnswerQActivity qa = start(AnswerQActivity.class, course(AnswerQActivity.class, "301", "501", "高等数学"));
        RecyclerView rv = qa.findViewById(R.id.recycler);
        waitUntil(() -> count(rv) == 4); // refresh row, 902, 901, footer
        assertEquals("王强", text(row(rv, 1), R.id.tx_username));
        // Row 1 is 902, posted by another student, so it has no delete button.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tx_detele).getVisibility());
        assertEquals("极限的定义怎么理解？", text(row(rv, 2), R.id.tx_content));
        assertEquals("2023-09-14 10:20", text(row(rv, 2), R.id.tx_time));
        // Row 2 is 901, the student's own question, so its delete button is shown.
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.tx_detele).getVisibility());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog(); // the sign-in's update dialog
        click(qa, R.id.img_sendnote);
        assertEquals("请输入内容", toast());
        ShadowToast.reset();
        type(qa, R.id.edt_note, "  ");
        click(qa, R.id.img_sendnote);
        assertEquals("请输入内容", toast());
        // A blank question opens no confirm dialog: the latest dialog is still the one from
        // sign-in.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        type(qa, R.id.edt_note, "导数的几何意义是什么？");
        click(qa, R.id.img_sendnote);
        confirm("确定发送?");
        // The new question goes to the top, row 1, and the list grows to 5.
        waitUntil(() -> count(rv) == 5 && "导数的几何意义是什么？".equals(text(row(rv, 1), R.id.tx_content)));
        assertEquals("", text(qa, R.id.edt_note));
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tx_detele).getVisibility());
        // The server stores the question under the signed-in student's id.
        assertEquals("1001", entry("askContent", "导数的几何意义是什么？").get("studentId").getAsString());

        // After the new question, 901 has moved down to row 3.
        row(rv, 3).findViewById(R.id.tx_detele).performClick(); // 901, the student's own
        confirm("确定删除?");
        waitUntil(() -> count(rv) == 4);
        // With 901 gone, 902 moves up to row 2.
        assertEquals("第二章作业什么时候截止？", text(row(rv, 2), R.id.tx_content));
        assertNull(entry("id", "901"));
    }

    @Test
    public void theServerRefusesToDeleteAnotherStudentsQuestion() {
        signIn();
        AnswerQActivity qa = start(AnswerQActivity.class, course(AnswerQActivity.class, "301", "501", "高等数学"));
        // the screen offers no delete for 902 (checked above); a remove request sent anyway is refused
        String[] reply = new String[1];
        // Each callback records its own outcome. The first one to fire ends the wait below, and
        // the test needs that to be the refusal toast.
        new AnswerQPrensenter(new AnswerQView() {
            @Override
            public void getAnswer(AnswerQData data) {
            }

            @Override
            public void success() {
                reply[0] = "removed";
            }

            @Override
            public void notifyUI() {
                reply[0] = "failed";
            }

            @Override
            public void toast(String msg) {
                reply[0] = msg;
            }
        }).deleteNote(qa, "902");
        waitUntil(() -> reply[0] != null);
        assertEquals("只能删除自己的提问", reply[0]);
        // The refused question is still in the server's Q&A list.
        assertNotNull(entry("id", "902"));
    }

    /**
     * Checks that the latest alert has the expected title, presses its positive button, and runs
     * the main looper so the click's work is done.
     */
    private static void confirm(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first Q&A entry on the server whose field, read as a string, equals value, or
     * null if none does. Every entry must carry the field, because its value is read without a
     * check.
     */
    private JsonObject entry(String key, String value) {
        for (JsonElement e : server.state().getAsJsonArray("qa")) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
