/*
 * Robolectric tests for the profile screen, which is reached through the account tab, covering its
 * labels, avatar upload, logout and the student status history. Assertions compare what the
 * screens show with the stub server's JSON state, read through server.state(); the student helper
 * looks up one student in that state by id. The avatar and logout flows check both sides of each
 * change: what the server stored and what the app wrote to its SpfUtils preferences.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_login.LoginActivity;
import hbt.gz.ui_maneger.ImediatelyIActivity;
import hbt.gz.ui_persion.PersionActivity;
import hbt.gz.utils.SpfUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Profile (avatar, logout) and student status history. */
public class ProfileTest extends AppTestBase {

    /**
     * Scans the server's students array in order and returns the first entry whose id matches, or
     * null when none matches.
     */
    private JsonObject student(String id) {
        for (com.google.gson.JsonElement e : server.state().getAsJsonArray("students")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private PersionActivity openProfile(MainActivity main) {
        click(main, R.id.bottom_03);
        // Tab bottom_03 brings up the account fragment, tagged "3", whose rel_persion row opens
        // PersionActivity.
        main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.rel_persion).performClick();
        return next(main, PersionActivity.class);
    }

    @Test
    public void profileShowsTheStudentAndAPickedPictureBecomesTheAvatar() throws Exception {
        PersionActivity persion = openProfile(signIn());
        waitUntil(() -> text(persion, R.id.tx_name).equals("张晓明"));
        assertEquals("2019秋", text(persion, R.id.tx_pici));
        assertEquals("专升本", text(persion, R.id.tx_cengci));
        assertEquals("南方开放大学", text(persion, R.id.tx_shcool));
        assertEquals("正常", text(persion, R.id.tx_note));
        assertEquals("计算机科学与技术", text(persion, R.id.tx_zhaunye));
        assertEquals("天河学习中心", text(persion, R.id.tx_station));

        // without the storage permission the screen only says where to grant it
        click(persion, R.id.lay_head);
        assertEquals("到手机设置打开存储权限", toast());
        // Without the storage permissions the tap toasts and leaves no started activity queued, so
        // the picker is never opened.
        assertEquals(null, shadowOf(persion).peekNextStartedActivity());

        // The grant is made on the application's shadow, so the activity's next permission check
        // sees both storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(persion, R.id.lay_head);
        Intent pick = shadowOf(persion).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real PNG is written into the app's files directory for the picker to return. Its byte
        // length is later compared with the size the server recorded for the upload.
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/files/avatar.png"));
        File file = new File(persion.getFilesDir(), "me.png");
        Files.write(file.toPath(), png);
        pick(persion, pick, file);

        waitUntil(() -> "修改成功".equals(toast()));
        // The first upload record is the avatar, because no other upload happens in this test.
        JsonObject upload = server.state().getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals(png.length, upload.get("size").getAsInt());
        String url = upload.get("url").getAsString();
        // The same URL must be stored in three places: the upload record, the student's logo on
        // the server, and the locally kept logo preference.
        assertEquals(url, student("1001").get("logo").getAsString());
        assertEquals(url, SpfUtils.get(persion, "logo", ""));
    }

    @Test
    public void logoutAfterConfirmEndsTheSessionAndReturnsToLogin() {
        MainActivity main = signIn();
        PersionActivity persion = openProfile(main);
        // Pausing main first lets the callActivityOnResume below run its resume handling after the
        // session has been cleared.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        click(persion, R.id.tx_loginout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(persion::isFinishing);
        // An empty sessions object shows that the server dropped the session.
        assertEquals(0, server.state().getAsJsonObject("sessions").size());
        // Reading with the default "x" tells apart a cookie overwritten with "" (returns "") from
        // one removed entirely (would return "x").
        assertEquals("", SpfUtils.get(persion, "cookie", "x"));
        // back on the main screen, the empty cookie sends the user to login
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        next(main, LoginActivity.class);
        // After starting LoginActivity, main finishes itself, so the user cannot go back to it.
        assertEquals(true, main.isFinishing());
    }

    @Test
    public void statusHistoryListsEachChangeNewestFirst() {
        PersionActivity persion = openProfile(signIn());
        click(persion, R.id.lay_imedia);
        ImediatelyIActivity history = next(persion, ImediatelyIActivity.class);
        RecyclerView rv = history.findViewById(R.id.recycler);
        waitUntil(() -> rv.getAdapter() != null);
        // The three history entries occupy rows 1 to 3, which is why the loop reads row i + 1.
        assertEquals(3, items(rv));
        // The expected dates are formatted with the default locale and time zone of the test run,
        // so they track the same settings the screen formats under.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The millisecond times run in descending order, matching the newest-first list.
        long[] times = {1640995200000L, 1609459200000L, 1567296000000L};
        String[] changes = {"休学--正常", "正常--休学", "考前--正常"};
        for (int i = 0; i < 3; i++) {
            View row = row(rv, i + 1);
            assertEquals(day.format(times[i]), text(row, R.id.tx_title));
            assertEquals(changes[i], text(row, R.id.tx_type));
        }
    }

    @Test
    public void anotherStudentsLabelsAndAnEmptyStatusHistory() {
        PersionActivity persion = openProfile(signIn("20190002", "123456"));
        waitUntil(() -> text(persion, R.id.tx_name).equals("李红"));
        // This student has no batch, so tx_pici stays empty rather than keeping a placeholder.
        assertEquals("", text(persion, R.id.tx_pici));
        assertEquals("高起专", text(persion, R.id.tx_cengci));
        assertEquals("考前", text(persion, R.id.tx_note));
        assertEquals("越秀学习中心", text(persion, R.id.tx_station));

        click(persion, R.id.lay_imedia);
        ImediatelyIActivity history = next(persion, ImediatelyIActivity.class);
        waitUntil(() -> history.findViewById(R.id.tx_none).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(history, R.id.tx_none));
        // With no history entries, the list is hidden and only the 暂无数据 text is shown.
        assertEquals(View.GONE, history.findViewById(R.id.recycler).getVisibility());
    }
}
