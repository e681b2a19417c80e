/*
 * Robolectric tests of the account tab. Each test signs in against the stub school server, opens
 * the tab and waits until the student's name has been loaded. The tests then check the text filled
 * from the server's profile, that the avatar came through Glide, and that each entry opens its
 * screen.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import hbt.gz.ui_course.ScoreActivity;
import hbt.gz.ui_eduplan.PlanActivity;
import hbt.gz.ui_exam.ExamApplyActivity;
import hbt.gz.ui_exam.SearchActivity;
import hbt.gz.ui_graduation.GraduationActivity;
import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_message.MessageActivity;
import hbt.gz.ui_persion.PersionActivity;
import hbt.gz.ui_setting.SetActivity;
import hbt.gz.ui_setting.SeviceActivity;

import org.junit.Test;

public class AccountTest extends AppTestBase {

    /** Signs in, opens the account tab and waits for the student's name. */
    private View account(String accountNo, String name) {
        // Every account here signs in with the same password, "123456".
        MainActivity main = signIn(accountNo, "123456");
        click(main, R.id.bottom_03);
        // The fragment is looked up by the tag "3", which the main screen gives the account tab
        // after bottom_03 is clicked.
        View account = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        // The profile reply is handled on the main looper, so the test polls until the name shows.
        waitUntil(() -> name.equals(text(account, R.id.tx_name)));
        return account;
    }

    @Test
    public void accountShowsTheStudentAndEachEntryOpensItsScreen() {
        View account = account("20190001", "张晓明");
        assertEquals("天河学习中心", text(account, R.id.tx_sign));
        assertEquals("2019秋 专升本 计算机科学与技术", text(account, R.id.tx_pici));
        // the avatar is loaded from the student's logo URL
        ImageView head = account.findViewById(R.id.img_head);
        waitUntil(() -> fromGlide(head.getDrawable()));

        Activity main = (Activity) account.getContext();
        // Each row pairs a clickable view id with the activity class it must start.
        Object[][] entries = {
            {R.id.lay_search, ScoreActivity.class}, {R.id.rel_persion, PersionActivity.class},
            {R.id.lay_message, MessageActivity.class}, {R.id.lay_record, ExamApplyActivity.class},
            {R.id.lay_order, SearchActivity.class}, {R.id.lay_result, PlanActivity.class},
            {R.id.lay_signup, GraduationActivity.class}, {R.id.lay_setup, SetActivity.class},
            {R.id.lay_feelback, SeviceActivity.class},
        };
        for (Object[] entry : entries) {
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against only the activity it started.
            account.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void levelLabelsWithAndWithoutBatch() {
        // no batchName: only the level label (1 = 高起专) and the major
        assertEquals(" 高起专 会计", text(account("20190002", "李红"), R.id.tx_pici));
        // With a batch name, the label reads batch, level and major separated by spaces.
        assertEquals("2018春 高起本 计算机科学与技术", text(account("20190003", "王强"), R.id.tx_pici));
    }
}
