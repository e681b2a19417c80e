/*
 * Exercises the main screen's bottom bar and its update prompt. Tabs are found by fragment tag,
 * while icon and colour read which drawable and text colour the bar shows; each tab switch is
 * checked through hidden state and selected versus plain icons. The update test dismisses the
 * dialog, restarts the main screen and accepts the dialog. It then runs UpdateService itself with
 * the intent the app started, checking the downloaded file and the install intent, and once more
 * with a URL the server lacks. The last test sets the server's version to the app's own and
 * expects no dialog.
 */
package hbt.gz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import hbt.gz.ui_home.AccountFragment;
import hbt.gz.ui_home.BookFragment;
import hbt.gz.ui_home.HomeFragment;
import hbt.gz.ui_home.MainActivity;
import hbt.gz.utils.UpdateService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainTabsTest extends AppTestBase {

    /**
     * Looks a tab up by the index used as its fragment tag.
     */
    private static Fragment tab(MainActivity main, int tag) {
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tag));
    }

    /**
     * Robolectric records the resource id a drawable was created from, which tells the selected
     * icon apart from the plain one.
     */
    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int colour(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchFragmentsAndColoursFourthTabAndBackToast() {
        MainActivity main = signIn();
        int blue = main.getColor(R.color.color_blue);
        int hint = main.getColor(R.color.color_hint);
        assertTrue(tab(main, 0) instanceof HomeFragment);
        assertEquals(R.mipmap.homed, icon(main, R.id.img_00));
        assertEquals(blue, colour(main, R.id.tx_00));

        click(main, R.id.bottom_01);
        assertTrue(tab(main, 1) instanceof BookFragment);
        assertTrue(tab(main, 0).isHidden());
        assertTrue(tab(main, 1).isVisible());
        assertEquals(R.mipmap.libraryed, icon(main, R.id.img_01));
        assertEquals(R.mipmap.home, icon(main, R.id.img_00));
        assertEquals(hint, colour(main, R.id.tx_00));

        click(main, R.id.bottom_03);
        assertTrue(tab(main, 3) instanceof AccountFragment);
        assertTrue(tab(main, 1).isHidden());
        assertTrue(tab(main, 3).isVisible());
        assertEquals(R.mipmap.accountcopyed, icon(main, R.id.img_03));
        assertEquals(R.mipmap.library, icon(main, R.id.img_01));
        assertEquals(blue, colour(main, R.id.tx_03));

        click(main, R.id.bottom_00);
        assertTrue(tab(main, 0).isVisible());
        assertTrue(tab(main, 3).isHidden());
        assertEquals(R.mipmap.homed, icon(main, R.id.img_00));
        assertEquals(R.mipmap.accountcopy, icon(main, R.id.img_03));
        assertEquals(hint, colour(main, R.id.tx_03));

        // the fourth tab is not there yet: a toast, the home tab stays
        click(main, R.id.bottom_04);
        assertEquals("开发中,请期待..", toast());
        assertTrue(tab(main, 0).isVisible());

        // back once only warns (a second press within 2 s would exit the process)
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.onemore), toast());
        assertFalse(main.isFinishing());
    }

    private static AlertDialog updateDialog() {
        // The dialog opens only after the version reply arrives, so it is awaited rather than read
        // at once.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionOffersUpdateCancelDismissesUpdateDownloadsAndInstalls() throws Exception {
        signIn();
        // Sign-in already triggers the version check, so the first dialog is dismissed with
        // cancel.
        AlertDialog first = updateDialog();
        first.findViewById(R.id.cancel_updata).performClick();
        assertFalse(first.isShowing());

        // the next start of the main screen asks again; this time the user updates
        MainActivity main = start(MainActivity.class, new Intent());
        AlertDialog second = updateDialog();
        second.findViewById(R.id.updata).performClick();
        assertFalse(second.isShowing());
        // The update button starts UpdateService with the APK URL in its url extra.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://files.example/files/app-update.apk", started.getStringExtra("url"));

        // The service is created and given its command manually with startId 1, using the intent
        // the app started.
        UpdateService service = Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1).get();
        Application app = RuntimeEnvironment.getApplication();
        // The installer is started from the application context, so it is awaited on the
        // application's shadow.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file written as gz.apk in the service's external cache must match, byte for byte,
        // the file the test server serves.
        byte[] expected = Files.readAllBytes(Path.of("stubs/server/files/app-update.apk"));
        assertArrayEquals(expected, Files.readAllBytes(new File(service.getExternalCacheDir(), "gz.apk").toPath()));
        assertEquals("hbt.gz.fileprovider", install.getData().getAuthority());
        assertEquals("gz.apk", install.getData().getLastPathSegment());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // a file the server does not have is not handed to the installer
        UpdateService missing = Robolectric.buildService(UpdateService.class,
                new Intent(started).putExtra("url", "http://files.example/files/none.apk")).create().startCommand(0, 2).get();
        waitUntil(() -> shadowOf(missing).isStoppedBySelf());
        // Nothing is queued for the installer; the earlier install intent was already removed by
        // getNextStartedActivity.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        // 1 is the app's own versionCode (manifest)
        server.state().getAsJsonObject("appVersion").getAsJsonObject("1").addProperty("versionCode", 1);
        MainActivity main = signIn();
        HomeFragment home = (HomeFragment) tab(main, 0);
        // the home list, asked for after the version check, shown, and every call answered
        waitUntil(() -> ((RecyclerView) home.getView().findViewById(R.id.recycler)).getAdapter() != null);
        settle(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
