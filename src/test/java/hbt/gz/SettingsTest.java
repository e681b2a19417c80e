/*
 * Tests for the account tab's settings screen (cache size, clearing it, about), the service
 * screen's call dialog, and the feedback form. account switches to the account tab and returns its
 * fragment, whose rows open the settings and service screens. The feedback test walks the form's
 * checks in order (text first, then a picture), then the storage permission requests, the gallery
 * pick and upload, and finally the save. It checks the stub server's uploads and feedback records
 * against what the screen kept.
 */
package hbt.gz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_setting.AboutUsActivity;
import hbt.gz.ui_setting.FeelBackActivity;
import hbt.gz.ui_setting.SetActivity;
import hbt.gz.ui_setting.SeviceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings (cache size, clearing, about), the service screen and feedback. */
public class SettingsTest extends AppTestBase {

    private static Fragment account(MainActivity main) {
        click(main, R.id.bottom_03);
        // The account fragment is tagged "3" and becomes available once tab bottom_03 is clicked.
        return main.getSupportFragmentManager().findFragmentByTag("3");
    }

    @Test
    public void settingsShowTheCacheSizeClearItAndOpenAbout() throws Exception {
        MainActivity main = signIn();
        File cacheDir = main.getCacheDir();
        // The file sits in a subdirectory, so the shown size must include nested cache files, not
        // only top-level ones.
        File big = new File(new File(cacheDir, "pics"), "big.bin");
        big.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(big)) {
            // 1.5M less 2K: the app's own small cache files (images, HTTP) still show as 1.50M
            out.write(new byte[3 * 512 * 1024 - 2048]);
        }
        account(main).getView().findViewById(R.id.lay_setup).performClick();
        SetActivity set = next(main, SetActivity.class);
        // 1.5 × 1024 × 1024 is 1,572,864 bytes; the file holds 1,570,816 of them, and the app's
        // own files fill the rest.
        assertEquals("1.50M", text(set, R.id.cache));

        click(set, R.id.lay_clear);
        // The label resets right after the clear, without reopening the screen.
        assertEquals("0M", text(set, R.id.cache));
        assertEquals("清除成功", toast());
        assertEquals(0, cacheDir.listFiles().length);
        // Clearing deletes everything inside the cache directory but keeps the directory itself.
        assertEquals(true, cacheDir.isDirectory());

        click(set, R.id.lay_about);
        assertEquals("关于我们", next(set, AboutUsActivity.class).getTitle().toString());
    }

    @Test
    public void callAsksFirstThenDials() {
        MainActivity main = signIn();
        account(main).getView().findViewById(R.id.lay_feelback).performClick();
        SeviceActivity service = next(main, SeviceActivity.class);

        click(service, R.id.lay_xt);
        AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话?", shadowOf(cancelled).getTitle().toString());
        // Choosing the negative button cancels the call.
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks are handled through the main looper, so it is idled before checking
        // what was started.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling leaves no intent queued, so nothing is dialled.
        assertNull(shadowOf(service).peekNextStartedActivity());

        click(service, R.id.lay_xt);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(service).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01234567890", dial.getDataString());

        click(service, R.id.lay_ansur);
        next(service, FeelBackActivity.class);
    }

    /** The URL the screen kept from the upload reply (nothing on screen shows it). */
    private static String uploaded(FeelBackActivity feel) {
        // Reading private field url1 through reflection lets the test see the uploaded URL the
        // screen keeps.
        try {
            Field f = FeelBackActivity.class.getDeclaredField("url1");
            f.setAccessible(true);
            return (String) f.get(feel);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test with an AssertionError instead of
            // returning null.
            throw new AssertionError(e);
        }
    }

    @Test
    public void feedbackNeedsTextAndAnUploadedPicture() throws Exception {
        signIn();
        FeelBackActivity feel = start(FeelBackActivity.class, new Intent());
        click(feel, R.id.bt_save);
        assertEquals("说点啥再保存吧", toast());
        type(feel, R.id.edt_quiz, "视频偶尔卡顿");
        click(feel, R.id.bt_save);
        // With text present, the next check is for the picture, so a second toast names what is
        // still missing.
        assertEquals("发个图再保存吧", toast());

        // the gallery hands back a content URI; the screen looks its file path up in MediaStore
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(feel, R.id.img_feel);
        // With write access already granted, the tap asks only for READ_EXTERNAL_STORAGE.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(feel).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(feel, R.id.img_feel);
        Intent pick = shadowOf(feel).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker is a GET_CONTENT request limited to images.
        assertEquals("image/*", pick.getType());
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/files/avatar.png"));
        File file = new File(feel.getFilesDir(), "shot.png");
        Files.write(file.toPath(), png);
        pick(feel, pick, file);

        JsonArray uploads = server.state().getAsJsonArray("uploads");
        // The test waits on url1 because the upload finishes asynchronously and nothing on screen
        // changes when it does.
        waitUntil(() -> !uploaded(feel).isEmpty());
        JsonObject upload = uploads.get(0).getAsJsonObject();
        assertEquals(png.length, upload.get("size").getAsInt());
        // The server tags the upload with the signed-in student's id, 1001.
        assertEquals("1001", upload.get("studentId").getAsString());
        assertEquals(upload.get("url").getAsString(), uploaded(feel));

        click(feel, R.id.bt_save);
        // A successful save finishes the screen, and the success toast then confirms it.
        waitUntil(feel::isFinishing);
        assertEquals("保存成功,谢谢反馈!", toast());
        JsonObject kept = server.state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("视频偶尔卡顿", kept.get("content").getAsString());
        // The stored feedback keeps the typed text and, as its photo, the URL returned by the
        // upload.
        assertEquals(upload.get("url").getAsString(), kept.get("photo").getAsString());
    }
}
