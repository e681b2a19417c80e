/*
 * Walks a student's thesis record through the graduation screen: application, topic choice through
 * the teacher and topic lists, defence and degree requests, the history list, and a refused
 * request. Each test finds the student's record in the server's theses array with thesis. It then
 * packs step and auditStatus into one number with step, so one assertion shows how far a tap moved
 * the record. Some tests edit the record in server state between screens to set the school's
 * decision, then start a fresh GraduationActivity so it reads the change. The topic screens hand
 * their results back manually through returnResult, inner screen first.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hbt.gz.ui_graduation.ChooseTitleActivity;
import hbt.gz.ui_graduation.ChooseTitleActivity1;
import hbt.gz.ui_graduation.GraduationActivity;
import hbt.gz.ui_graduation.HistoryActivity;
import hbt.gz.ui_home.MainActivity;

import org.junit.Test;

/** The graduation screen follows the thesis record; each request moves it on the server. */
public class GraduationTest extends AppTestBase {

    /**
     * Returns the first thesis whose studentId matches, or null when the student has none.
     */
    private JsonObject thesis(String studentId) {
        for (JsonElement e : server.state().getAsJsonArray("theses")) {
            if (e.getAsJsonObject().get("studentId").getAsString().equals(studentId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Puts step in the tens and auditStatus in the units: step 1 with auditStatus 1 gives 11, step
     * 0 with auditStatus 2 gives 2. The value only decodes uniquely while auditStatus stays below
     * 10.
     */
    private static int step(JsonObject t) {
        return t.get("step").getAsInt() * 10 + t.get("auditStatus").getAsInt();
    }

    /**
     * Signs in with the given account and the shared password, then starts the graduation screen
     * directly instead of going through the account tab.
     */
    private GraduationActivity openGraduation(String account) {
        signIn(account, "123456");
        return start(GraduationActivity.class, new Intent());
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    private static void returnResult(Activity from, Intent request, Activity finished) {
        // The screen must already have called finish; the result code and intent it set are then
        // delivered to from as the answer to request, the intent it was launched with.
        assertEquals(true, finished.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void applyThenChooseTeacherAndTopicAndSubmitIt() {
        MainActivity main = signIn();
        click(main, R.id.bottom_03);
        // The account tab, tag 3, exists only after bottom_03 has been clicked; its sign-up entry
        // opens the graduation screen.
        main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.lay_signup).performClick();
        GraduationActivity grad = next(main, GraduationActivity.class);
        // no record yet: only the apply button
        waitUntil(() -> shown(grad, R.id.lay_apply));
        assertEquals("申请毕业设计", text(grad, R.id.tx_apply));
        click(grad, R.id.tx_apply);
        waitUntil(() -> shown(grad, R.id.tx_one));
        assertEquals("毕业申请正在审核中..", text(grad, R.id.tx_one));
        assertEquals(false, shown(grad, R.id.lay_apply));
        // 1 is step 0 with auditStatus 1: the application is recorded and waits for review.
        assertEquals(1, step(thesis("1001")));

        // the school passes the application: the screen offers the topic choice
        thesis("1001").addProperty("auditStatus", 2);
        GraduationActivity again = start(GraduationActivity.class, new Intent());
        waitUntil(() -> text(again, R.id.tx_apply).equals("开始选题"));
        click(again, R.id.tx_apply);
        // peek leaves the intent in place for next, and the test keeps it as the request that the
        // teacher screen's result is returned to later.
        Intent toTeachers = shadowOf(again).peekNextStartedActivity();
        ChooseTitleActivity teachers = next(again, ChooseTitleActivity.class);
        RecyclerView teacherList = teachers.findViewById(R.id.recycler);
        waitUntil(() -> items(teacherList) == 2);
        assertEquals("陈建国", text(row(teacherList, 1), R.id.tx_title));
        row(teacherList, 1).performClick();
        Intent toTopics = shadowOf(teachers).peekNextStartedActivity();
        ChooseTitleActivity1 topics = next(teachers, ChooseTitleActivity1.class);
        // The topic screen receives the id of the teacher tapped in the first row.
        assertEquals("1301", toTopics.getStringExtra("id"));
        RecyclerView topicList = topics.findViewById(R.id.recycler);
        waitUntil(() -> items(topicList) == 3);
        assertEquals("论题方向:   人工智能", text(row(topicList, 2), R.id.tx_fx));
        assertEquals("论题名称:   智能推荐系统的设计", text(row(topicList, 2), R.id.tx_name));
        row(topicList, 2).performClick();
        // Inner screen first: returnResult asserts the teacher screen is finishing, which this
        // test expects to hold only after it has received the chosen topic.
        returnResult(teachers, toTopics, topics);
        returnResult(again, toTeachers, teachers);

        // the chosen topic is in the edit box; what stands there when 提交 is tapped is sent
        assertEquals("智能推荐系统的设计", text(again, R.id.edt_title));
        assertEquals(true, shown(again, R.id.lay_apply1));
        // The chosen title is edited before submitting; the server must keep the typed text, while
        // topicId, teacher and direction still come from the chosen list row.
        type(again, R.id.edt_title, "智能推荐系统的设计与实现");
        click(again, R.id.tx_apply1);
        waitUntil(() -> shown(again, R.id.tx_one));
        assertEquals("选题正在审核中...", text(again, R.id.tx_one));
        assertEquals(false, shown(again, R.id.lay_apply1));
        JsonObject t = thesis("1001");
        // 11 is step 1, auditStatus 1: the topic waits for review.
        assertEquals(11, step(t));
        assertEquals("1402", t.get("topicId").getAsString());
        assertEquals("智能推荐系统的设计与实现", t.get("topicName").getAsString());
        assertEquals("陈建国", t.get("teacherName").getAsString());
        assertEquals("人工智能", t.get("direction").getAsString());

        // reopened, the screen shows the pending topic
        GraduationActivity third = start(GraduationActivity.class, new Intent());
        waitUntil(() -> text(third, R.id.tx_five11).equals("审核中...."));
        assertEquals("陈建国", text(third, R.id.tx_one11));
        assertEquals("智能推荐系统的设计与实现", text(third, R.id.tx_three11));
        assertEquals(false, shown(third, R.id.lay_apply));
    }

    @Test
    public void passedThesisOffersTheDefence() {
        GraduationActivity grad = openGraduation("20190003");
        // Account 20190003 starts with a passed thesis on the server, so the screen offers the
        // defence request.
        waitUntil(() -> text(grad, R.id.tx_apply).equals("答辩申请"));
        assertEquals("通过", text(grad, R.id.tx_five11));
        assertEquals("在线学习平台的设计与实现", text(grad, R.id.tx_three11));
        click(grad, R.id.tx_apply);
        waitUntil(() -> shown(grad, R.id.tx_one));
        assertEquals("答辩申请审核中...", text(grad, R.id.tx_one));
        assertEquals(false, shown(grad, R.id.lay_apply));
        // 41 is step 4, auditStatus 1: the defence request under review.
        assertEquals(41, step(thesis("1003")));
    }

    @Test
    public void passedDefenceOffersTheDegreeAndHistoryListsEveryStep() {
        GraduationActivity grad = openGraduation("20190004");
        waitUntil(() -> text(grad, R.id.tx_apply).equals("学位申请"));
        assertEquals("天河校区C楼401", text(grad, R.id.tx_six11));
        assertEquals(true, shown(grad, R.id.lay_six));
        click(grad, R.id.tx_apply);
        waitUntil(() -> shown(grad, R.id.tx_one));
        assertEquals("学位申请审核中...", text(grad, R.id.tx_one));
        // 51 is step 5, auditStatus 1: the degree request under review.
        assertEquals(51, step(thesis("1004")));

        click(grad, R.id.bt_save);
        HistoryActivity history = next(grad, HistoryActivity.class);
        RecyclerView rv = history.findViewById(R.id.recycler);
        // History rows run newest first, one per step, so the labels below go from the degree back
        // to the first application.
        waitUntil(() -> items(rv) == 6);
        String[] steps = {"学位", "答辩", "论文", "开题", "选题", "设计申请"};
        for (int i = 0; i < steps.length; i++) {
            assertEquals(steps[i], text(row(rv, i + 1), R.id.tx_step));
        }
        assertEquals("答辩地址:天河校区C楼401", text(row(rv, 2), R.id.tx_address));
        assertEquals("答辩成绩:86", text(row(rv, 2), R.id.tx_score));
        assertEquals("论文得分:88", text(row(rv, 3), R.id.tx_002));
        assertEquals("论题名称:校园网入侵检测研究", text(row(rv, 5), R.id.tx_title));
    }

    @Test
    public void requestsAtTheWrongStepAreRefusedWithTheServersMessage() {
        // a refused application is shown with a new apply button
        signIn();
        // A record at step 0 with auditStatus 3, packed value 3, is added for student 1001 so the
        // screen opens on a refused application.
        JsonObject t = new JsonObject();
        t.addProperty("id", "T9001");
        t.addProperty("studentId", "1001");
        t.addProperty("step", 0);
        t.addProperty("auditStatus", 3);
        t.addProperty("commitTime", 1696118400000L);
        t.addProperty("replyScore", 0);
        server.state().getAsJsonArray("theses").add(t);
        GraduationActivity grad = start(GraduationActivity.class, new Intent());
        waitUntil(() -> shown(grad, R.id.tx_one));
        assertEquals("毕业设计申请审核未通过,请重新提交...", text(grad, R.id.tx_one));
        assertEquals("申请毕业设计", text(grad, R.id.tx_apply));

        // meanwhile the school passed it after all: applying again is refused, nothing changes
        t.addProperty("auditStatus", 2);
        // The history length is taken before the tap, to show afterwards that the refusal added no
        // entry.
        int history = server.state().getAsJsonArray("thesisHistory").size();
        click(grad, R.id.tx_apply);
        waitUntil(() -> "当前阶段不能申请毕业设计".equals(toast()));
        assertEquals("毕业设计申请审核未通过,请重新提交...", text(grad, R.id.tx_one));
        assertEquals(true, shown(grad, R.id.lay_apply));
        // 2 is step 0, auditStatus 2, exactly as set above, so the refused call changed nothing.
        assertEquals(2, step(thesis("1001")));
        assertEquals(history, server.state().getAsJsonArray("thesisHistory").size());
    }
}
