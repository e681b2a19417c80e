/*
 * Tests for ClassSearchActivity: the blank-query toast, result rows, and the query history kept in
 * the "data" preferences under "his". A fresh screen reads that history and shows each saved query
 * as a chip in the flexbox, beside a tx_delete control that clears it. Each query is saved
 * followed by "#", so a single search for 数学 leaves "数学#".
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hbt.gz.ui_eduplan.ClassSearchActivity;
import hbt.gz.ui_home.MainActivity;

import org.junit.Test;

/** Course search with saved history chips. */
public class SearchTest extends AppTestBase {

    @Test
    public void searchListsResultsAndSavesTheQueryAsAChip() {
        MainActivity main = signIn();
        main.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.lay_search).performClick();
        ClassSearchActivity search = next(main, ClassSearchActivity.class);
        // On a first visit no history exists, so the chips and the delete control are both hidden.
        assertEquals(false, shown(search, R.id.flexbox));
        assertEquals(false, shown(search, R.id.tx_delete));
        click(search, R.id.img_search);
        // Searching with an empty edit text only toasts and sends no request.
        assertEquals("请输入搜索内容", toast());

        type(search, R.id.edt_search, "数学");
        click(search, R.id.img_search);
        RecyclerView rv = search.findViewById(R.id.recycler);
        // items counts only the results, so the first result sits at row 1 and the second at row
        // 2.
        waitUntil(() -> items(rv) == 2);
        View first = row(rv, 1);
        assertEquals("高等数学", text(first, R.id.tx_name));
        assertEquals("专业课·24课时", text(first, R.id.tx_type));
        assertEquals("1520", text(first, R.id.tx_num));
        assertEquals("函数、极限、导数与积分。", text(first, R.id.tx_content));
        assertEquals("线性代数", text(row(rv, 2), R.id.tx_name));
        ImageView cover = first.findViewById(R.id.img_book);
        // the cover is fetched from its URL (until then the placeholder shows)
        waitUntil(() -> fromGlide(cover.getDrawable()));
        // The query is saved only after a search runs, and it is saved with its "#" terminator.
        assertEquals("数学#", search.getSharedPreferences("data", Context.MODE_PRIVATE).getString("his", ""));

        // next time the query is a chip; tapping it searches again
        ClassSearchActivity again = start(ClassSearchActivity.class, new Intent());
        ViewGroup chips = again.findViewById(R.id.flexbox);
        assertEquals(true, shown(again, R.id.flexbox));
        // One saved query gives exactly one chip, whose text is the query without the "#".
        assertEquals(1, chips.getChildCount());
        assertEquals("数学", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        RecyclerView rv2 = again.findViewById(R.id.recycler);
        waitUntil(() -> items(rv2) == 2);
        // Once the chip's search runs, the chips are hidden while the results show.
        assertEquals(false, shown(again, R.id.flexbox));
    }

    @Test
    public void noResultSaysSoAndClearingHistoryHidesTheChips() {
        signIn();
        ClassSearchActivity search = start(ClassSearchActivity.class, new Intent());
        type(search, R.id.edt_search, "化学");
        click(search, R.id.img_search);
        // With no match, tx_his reads 暂无内容 and the list holds no items.
        waitUntil(() -> text(search, R.id.tx_his).equals("暂无内容"));
        assertEquals(0, items(search.findViewById(R.id.recycler)));

        ClassSearchActivity again = start(ClassSearchActivity.class, new Intent());
        // A saved query, even one that found nothing, makes the delete control visible on the next
        // visit.
        assertEquals(true, shown(again, R.id.tx_delete));
        assertEquals("化学", ((TextView) ((ViewGroup) again.findViewById(R.id.flexbox)).getChildAt(0)).getText().toString());
        click(again, R.id.tx_delete);
        assertEquals(false, shown(again, R.id.flexbox));
        assertEquals(false, shown(again, R.id.tx_delete));
        // and they stay gone next time
        assertEquals(false, shown(start(ClassSearchActivity.class, new Intent()), R.id.flexbox));
        // the next search on the same screen stores only the new term
        type(again, R.id.edt_search, "物理");
        click(again, R.id.img_search);
        // 化学 no longer appears in the string, so clearing emptied the saved history before 物理 was
        // added.
        assertEquals("物理#", again.getSharedPreferences("data", Context.MODE_PRIVATE).getString("his", ""));
        waitUntil(() -> text(again, R.id.tx_his).equals("暂无内容"));
    }
}
