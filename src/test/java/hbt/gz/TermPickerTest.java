/*
 * Opens each term picker as a signed-in student and reads the term names from its list, below the
 * header row at position 0. It then taps one row and checks that the picker finishes with
 * RESULT_OK and hands back that term's id and name. AllScoreActivity is expected to list five
 * terms and 全部, and AllScoreActivity1 only 全部 and 当前学期.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import hbt.gz.ui_course.AllScoreActivity;
import hbt.gz.ui_course.AllScoreActivity1;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class TermPickerTest extends AppTestBase {

    /** The term names shown, after the refresh header row. */
    private static List<String> terms(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // getItemCount includes the header, so six terms give 7 and this reads positions 1 to 6.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            names.add(text(row(rv, i), R.id.tx_term));
        }
        return names;
    }

    /** Taps the row and returns what the picker handed back. */
    private static Intent pick(Activity picker, RecyclerView rv, int position) {
        row(rv, position).performClick();
        ShadowActivity shadow = shadowOf(picker);
        // Finishing and the result code are checked first, so a tap that sets no result fails here
        // rather than later on a null intent.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void serverTermsPlusAllAreListedAndTheChosenOneReturned() {
        signIn();
        AllScoreActivity picker = start(AllScoreActivity.class, new Intent());
        RecyclerView rv = picker.findViewById(R.id.recycler);
        // Position 6 is the last of the six term rows, so every row has a holder before terms()
        // reads them.
        waitUntil(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(6) != null);
        assertEquals(List.of("第一学期", "第二学期", "第三学期", "第四学期", "第五学期", "全部"), terms(rv));
        // Position 3 is the third term, because position 0 is the header.
        Intent chosen = pick(picker, rv, 3);
        assertEquals("3", chosen.getStringExtra("id"));
        assertEquals("第三学期", chosen.getStringExtra("name"));
    }

    @Test
    public void fixedPickerListsAllAndCurrentTerm() {
        signIn();
        AllScoreActivity1 picker = start(AllScoreActivity1.class, new Intent());
        RecyclerView rv = picker.findViewById(R.id.recycler);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(2) != null);
        assertEquals(List.of("全部", "当前学期"), terms(rv));
        assertEquals("当前学期", pick(picker, rv, 2).getStringExtra("name"));
    }
}
