/*
 * Checks the home tab after sign-in: its course list and logos, the unread badge, the screens its
 * entries open, an account with nothing to show, and a session the server no longer knows. home
 * returns the view of the fragment tagged 0. opens taps a view, matches the class of the next
 * started activity and returns its intent for checks on extras.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hbt.gz.ui_course.CourseDetailActivity;
import hbt.gz.ui_course.MyClassActivity;
import hbt.gz.ui_eduplan.ClassSearchActivity;
import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_message.MessageActivity;
import hbt.gz.ui_restudy.ReStudyActivity;
import hbt.gz.utils.SpfUtils;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    private static View home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("0").getView();
    }

    /** Taps the view and checks the screen the app asked for. */
    private static Intent opens(MainActivity main, View view, Class<?> cls) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // opened by its own tap.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeListsTheTermsCoursesBadgeAndOpensItsScreens() {
        MainActivity main = signIn();
        View home = home(main);
        RecyclerView rv = home.findViewById(R.id.recycler);
        TextView badge = home.findViewById(R.id.tx_mag);
        // The adapter, the second row and the badge each appear only after their replies arrive,
        // so all three are awaited before anything is read.
        waitUntil(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null
                && badge.getVisibility() == View.VISIBLE);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("高等数学", text(row(rv, 0), R.id.text1));
        assertEquals("大学英语", text(row(rv, 1), R.id.text1));
        // the logo is loaded from the course's URL
        ImageView logo = row(rv, 0).findViewById(R.id.image1);
        waitUntil(() -> fromGlide(logo.getDrawable()));
        assertEquals("3", badge.getText().toString());

        Intent course = opens(main, row(rv, 0), CourseDetailActivity.class);
        assertEquals("301", course.getStringExtra("id"));
        assertEquals("501", course.getStringExtra("planId"));
        assertEquals("高等数学", course.getStringExtra("name"));
        // Starting the detail screen with that intent shows its name extra as the title.
        assertEquals("高等数学", start(CourseDetailActivity.class, course).getTitle().toString());

        opens(main, home.findViewById(R.id.rel_message), MessageActivity.class);
        // Opening the message centre hides the badge on the home tab.
        assertEquals(View.GONE, badge.getVisibility());
        opens(main, home.findViewById(R.id.img_study), MyClassActivity.class);
        opens(main, home.findViewById(R.id.tx_restudy), ReStudyActivity.class);
        opens(main, home.findViewById(R.id.lay_search), ClassSearchActivity.class);
    }

    @Test
    public void studentWithoutCoursesOrUnreadHasAnEmptyListAndNoBadge() {
        MainActivity main = signIn("20190002", "123456");
        RecyclerView rv = home(main).findViewById(R.id.recycler);
        // cardNo is stored when the home tab has the student's info
        waitUntil(() -> rv.getAdapter() != null && !"".equals(SpfUtils.get(main, "cardNo", "")));
        // Because cardNo is already stored, the home reply has been handled, so zero items means
        // no courses rather than a list not loaded yet.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, home(main).findViewById(R.id.tx_mag).getVisibility());
    }

    @Test
    public void replyCode10012FailsTheCallWhenTheServerForgotTheSession() {
        signIn();
        // Clearing the server's sessions leaves the cookie stored on the device, so the next calls
        // are refused with code 10012.
        server.state().getAsJsonObject("sessions").keySet().clear();
        MainActivity main = start(MainActivity.class, new Intent());
        waitUntil(() -> toast() != null && toast().contains("10012"));
        assertTrue(toast().contains("未登录或登录已过期"));
        // The failed call leaves the course list without an adapter.
        assertNull(((RecyclerView) home(main).findViewById(R.id.recycler)).getAdapter());
    }
}
