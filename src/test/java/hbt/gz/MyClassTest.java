/*
 * Robolectric tests that drive a signed-in student through the study screens: the course list
 * opened from the home fragment, the term picker whose answer reloads that list, the course menu,
 * homework and e-books. Each test signs in, opens or launches a screen, and then polls with
 * waitUntil until the RecyclerView adapter holds the expected rows, because the data comes back
 * from the stub server asynchronously. Course screens take the course as three string extras (id,
 * planId, name). The course helper builds these extras and assertExtras checks them.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import hbt.gz.ui_course.BookActivity;
import hbt.gz.ui_course.ChooseActivty;
import hbt.gz.ui_course.CourseDetailActivity;
import hbt.gz.ui_course.MyClassActivity;
import hbt.gz.ui_course.NoteActivity;
import hbt.gz.ui_course.WorkActivity;
import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_video.AnswerQActivity;
import hbt.gz.ui_video.VideoActivity;
import hbt.gz.ui_video.WebActivity;

import org.junit.Test;

/** My courses, the course menu, homework and e-books. */
public class MyClassTest extends AppTestBase {

    @Test
    public void myCoursesShowHeaderAndRowsAndTheTermPickerReloadsThem() {
        MainActivity main = signIn();
        // The home screen's fragments are found by tag; the fragment tagged "0" holds the
        // img_study tile that opens MyClassActivity.
        main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.img_study).performClick();
        MyClassActivity my = next(main, MyClassActivity.class);
        RecyclerView rv = my.findViewById(R.id.recycler);
        // row 0 refresh, row 1 the header, then the term's courses
        waitUntil(() -> count(rv) == 4 && "张晓明".equals(text(row(rv, 1), R.id.tx_name))
                && text(row(rv, 1), R.id.sroce).startsWith("已修学分"));
        View head = row(rv, 1);
        assertEquals("2019秋 2 计算机科学与技术", text(head, R.id.tx_persion));
        assertEquals("已修学分:4/7", text(head, R.id.sroce));
        assertEquals("第一学期", text(head, R.id.tx_choose));
        assertEquals("高等数学", text(row(rv, 2), R.id.tx_name));
        assertEquals("4学分", text(row(rv, 2), R.id.tx_courseCredit));
        assertEquals("已学习:01:02:05", text(row(rv, 2), R.id.tx_classhour));
        assertEquals("已学:50%", text(row(rv, 2), R.id.tx_study));
        assertEquals("大学英语", text(row(rv, 3), R.id.tx_name));
        // A course with no study time yet leaves the time text empty, and its progress label reads
        // 开始学习 instead of a percentage.
        assertEquals("", text(row(rv, 3), R.id.tx_classhour));
        assertEquals("开始学习", text(row(rv, 3), R.id.tx_study));

        // the picker lists five terms; choosing the second returns it, the list and the credits reload
        head.findViewById(R.id.tx_choose).performClick();
        // Peeking keeps the started intent queued, so next(...) can still open the picker, and the
        // same intent is later matched by receiveResult.
        Intent asked = shadowOf(my).peekNextStartedActivity();
        ChooseActivty choose = next(my, ChooseActivty.class);
        RecyclerView terms = choose.findViewById(R.id.recycler);
        // Six adapter items are one leading row plus the five terms, so row 5 is the fifth term
        // and row 2 is the second.
        assertEquals(6, count(terms));
        assertEquals("第五学期", text(row(terms, 5), R.id.tx_term));
        row(terms, 2).performClick();
        assertTrue(choose.isFinishing());
        // Robolectric does not hand activity results back by itself, so the picker's result code
        // and intent are delivered to MyClassActivity here, as onActivityResult would receive
        // them.
        shadowOf(my).receiveResult(asked, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Waiting on both the first course name and the credit text ensures that the course rows
        // and the header have both switched to the second term.
        waitUntil(() -> count(rv) == 4 && "计算机应用基础".equals(text(row(rv, 2), R.id.tx_name))
                && "已修学分:2/6".equals(text(row(rv, 1), R.id.sroce)));
        assertEquals("第二学期", text(row(rv, 1), R.id.tx_choose));
        assertEquals("已学习:02:00:00", text(row(rv, 2), R.id.tx_classhour));
        // A course that is fully studied shows 已完成 instead of a percentage.
        assertEquals("已完成", text(row(rv, 2), R.id.tx_study));
        assertEquals("数据结构", text(row(rv, 3), R.id.tx_name));
        assertEquals("已学:25%", text(row(rv, 3), R.id.tx_study));

        row(rv, 3).performClick();
        CourseDetailActivity detail = next(my, CourseDetailActivity.class);
        // The tapped row passes its own course, so the second-term course 数据结构 arrives with id 304
        // and planId 504.
        assertExtras(detail.getIntent(), "304", "504", "数据结构");
    }

    @Test
    public void courseMenuOpensEachScreenWithTheCourse() {
        signIn();
        // The menu is launched directly with the course intent, so no list has to be loaded first.
        CourseDetailActivity menu = start(CourseDetailActivity.class, course(CourseDetailActivity.class, "301", "501", "高等数学"));
        int[] entries = {R.id.lay_video, R.id.lay_work, R.id.lay_book, R.id.lay_taolun, R.id.lay_q};
        Class<?>[] screens = {VideoActivity.class, WorkActivity.class, BookActivity.class, NoteActivity.class, AnswerQActivity.class};
        // entries and screens are paired by index, so each menu tile must start the screen at the
        // same position and pass on all three extras unchanged.
        for (int i = 0; i < entries.length; i++) {
            click(menu, entries[i]);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the activity started by its own click.
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertNotNull(screens[i].getSimpleName(), opened);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertExtras(opened, "301", "501", "高等数学");
        }
    }

    @Test
    public void homeworkRowsShowDoneStateAndOpenTheTaskPage() {
        signIn();
        WorkActivity work = start(WorkActivity.class, course(WorkActivity.class, "301", "501", "高等数学"));
        RecyclerView rv = work.findViewById(R.id.recycler);
        // Four items are the leading row plus three homework entries.
        waitUntil(() -> count(rv) == 4);
        assertEquals("第一章作业", text(row(rv, 1), R.id.tx_title));
        assertEquals("已完成", text(row(rv, 1), R.id.tx_type));
        assertEquals("未完成", text(row(rv, 2), R.id.tx_type));
        assertEquals("读书报告", text(row(rv, 3), R.id.tx_title));

        // This homework has no exercise bound to it, so the tap only shows a toast and no activity
        // is queued.
        row(rv, 3).performClick();
        assertEquals("没有绑定习题", toast());
        assertNull(shadowOf(work).peekNextStartedActivity());

        row(rv, 2).performClick();
        WebActivity web = next(work, WebActivity.class);
        // The page's WebView sits as the first child of frame_web, so the loaded URL is read from
        // that child's shadow.
        WebView page = (WebView) ((FrameLayout) web.findViewById(R.id.frame_web)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // The task URL combines the homework's workId with the id of the signed-in student, 1001.
        assertTrue(url, url.contains("task.html?workId=702&studentId=1001"));
    }

    @Test
    public void courseWithoutHomeworkSaysSo() {
        signIn();
        WorkActivity work = start(WorkActivity.class, course(WorkActivity.class, "302", "502", "大学英语"));
        // With no homework on the server for this course, the screen makes tx_none visible instead
        // of filling rows.
        waitUntil(() -> work.findViewById(R.id.tx_none).getVisibility() == View.VISIBLE);
        assertEquals("当前无作业", text(work, R.id.tx_none));
    }

    @Test
    public void eBooksListTheCoursesBoundBooks() {
        signIn();
        BookActivity books = start(BookActivity.class, course(BookActivity.class, "301", "501", "高等数学"));
        RecyclerView rv = books.findViewById(R.id.recycler);
        // Three items are the leading row plus the course's two books.
        waitUntil(() -> count(rv) == 3);
        assertEquals("高等数学（上册）", text(row(rv, 1), R.id.tx_title));
        assertEquals("高等数学习题集", text(row(rv, 2), R.id.tx_title));
    }

    /** The intent CourseDetailActivity sends to its screens. */
    static Intent course(Class<? extends Activity> cls, String id, String planId, String name) {
        // The application context is used because these intents start screens directly, with no
        // calling activity behind them.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls)
                .putExtra("id", id).putExtra("planId", planId).putExtra("name", name);
    }

    /**
     * A missing key yields null from getStringExtra, so any extra that a screen drops fails here
     * with the key's expected value shown.
     */
    private static void assertExtras(Intent intent, String id, String planId, String name) {
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(planId, intent.getStringExtra("planId"));
        assertEquals(name, intent.getStringExtra("name"));
    }

    static int count(RecyclerView rv) {
        // A count of -1 while no adapter is set keeps waitUntil predicates that compare against a
        // positive count false, and avoids a NullPointerException.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }
}
