/*
 * Tests for the score and teaching-plan screens. Both are launched directly, list one course per
 * row, and reload when another term is chosen in ChooseActivty. item flattens a row's four text
 * columns into one "|"-joined string, so a whole row is checked with a single assertEquals.
 * pickTerm runs the round trip through the picker and delivers its result back by hand.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import hbt.gz.ui_course.ChooseActivty;
import hbt.gz.ui_course.ScoreActivity;
import hbt.gz.ui_eduplan.PlanActivity;

import org.junit.Test;

/** Scores and teaching plan, both with the term picker. */
public class ScorePlanTest extends AppTestBase {

    /** The texts of an item's name, credit, middle and right columns (item_home). */
    private static String item(RecyclerView rv, int index) {
        // index counts items from zero, and the + 1 skips the leading adapter row.
        View v = row(rv, index + 1);
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {R.id.tx_name, R.id.tx_courseCredit, R.id.tx_classhour, R.id.tx_study}) {
            // The separator goes before every column but the first, giving for example
            // 高等数学|4学分|考试性质:考试|考试成绩:85分.
            s.append(s.length() == 0 ? "" : "|").append(text(v, id));
        }
        return s.toString();
    }

    /** Taps the term label, picks the term in row `term` of the picker and hands its answer back. */
    private static void pickTerm(Activity screen, int term) {
        click(screen, R.id.tx_choose);
        // Peeking keeps the request queued for next(...) and holds on to its intent, so the result
        // below is matched to that same request.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        ChooseActivty choose = next(screen, ChooseActivty.class);
        row(choose.findViewById(R.id.recycler), term).performClick();
        assertEquals(true, choose.isFinishing());
        // Robolectric does not return results on its own, so the picker's code and intent are
        // handed to the screen as onActivityResult would receive them.
        shadowOf(screen).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void scoresListEveryTermThenThePickedOneOrTheEmptyText() {
        signIn();
        ScoreActivity score = start(ScoreActivity.class, new Intent());
        RecyclerView rv = score.findViewById(R.id.recycler);
        // Before any term is picked, the score screen lists the scores of every term, three in
        // all.
        waitUntil(() -> items(rv) == 3);
        assertEquals("高等数学|4学分|考试性质:考试|考试成绩:85分", item(rv, 0));
        assertEquals("大学英语|3学分|考试性质:考查|考试成绩:58分", item(rv, 1));
        assertEquals("计算机应用基础|2学分|考试性质:统考|考试成绩:92分", item(rv, 2));

        pickTerm(score, 2);
        // The second term holds only the 计算机应用基础 score, so the list shrinks to one item.
        waitUntil(() -> items(rv) == 1);
        assertEquals("第二学期", text(score, R.id.tx_choose));
        assertEquals("计算机应用基础|2学分|考试性质:统考|考试成绩:92分", item(rv, 0));

        pickTerm(score, 3);
        // The third term has no scores, so tx_none shows 暂无数据 and the list is set to GONE.
        waitUntil(() -> score.findViewById(R.id.tx_none).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(score, R.id.tx_none));
        assertEquals(View.GONE, rv.getVisibility());
    }

    @Test
    public void planShowsTheStoredTermsCoursesAndThePickerReloadsOrShowsNone() {
        signIn();
        PlanActivity plan = start(PlanActivity.class, new Intent());
        RecyclerView rv = plan.findViewById(R.id.recycler);
        waitUntil(() -> items(rv) == 2);
        // Unlike scores, the plan opens on a stored term (第一学期) instead of listing all terms.
        assertEquals("第一学期", text(plan, R.id.tx_choose));
        assertEquals("高等数学|4学分|已学习:50%|已学:50%", item(rv, 0));
        // A course at 0% shows 未开始, one at 100% shows 已完成, and anything in between shows 已学 with
        // the percentage.
        assertEquals("大学英语|3学分|已学习:0%|未开始", item(rv, 1));

        pickTerm(plan, 2);
        // Both terms hold two courses, so the count alone cannot show that a reload happened. The
        // test waits for the first name to change instead.
        waitUntil(() -> item(rv, 0).startsWith("计算机应用基础"));
        assertEquals("第二学期", text(plan, R.id.tx_choose));
        assertEquals(2, items(rv));
        assertEquals("计算机应用基础|2学分|已学习:100%|已完成", item(rv, 0));
        assertEquals("数据结构|4学分|已学习:25%|已学:25%", item(rv, 1));

        pickTerm(plan, 4);
        waitUntil(() -> plan.findViewById(R.id.tx_none).getVisibility() == View.VISIBLE);
        assertEquals("当前暂无教学计划", text(plan, R.id.tx_none));
        // The term label updates even when the chosen term has no plan.
        assertEquals("第四学期", text(plan, R.id.tx_choose));
        assertEquals(View.GONE, rv.getVisibility());
    }
}
