package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import hbt.gz.network.RetrofitClient;
import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_login.LoginActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import school.SchoolServer;

/** Starts the stub school server for each test and points the app's HTTP at it, as a run does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port.
        server = SchoolServer.start(0);
        // These proxy properties send the app's plain HTTP to the stub server without changing its
        // URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // RetrofitClient keeps the first Application it saw; each test has a new one
        Field instance = RetrofitClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a client for this test's
        // Application.
        instance.set(null, null);
        // so does Glide; a load left unfinished by an earlier test would hold up the same image
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (replies arrive on the io thread). */
    protected static void waitUntil(BooleanSupplier condition) {
        // There is a 15-second limit. Each round idles the main looper so posted replies run, then
        // sleeps 20 ms so the io thread can move on.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Idles until every call the app has sent is answered, and its reply handled. */
    protected static void settle(Context context) throws Exception {
        // The client is private in RetrofitClient, so it is read by reflection.
        Field field = RetrofitClient.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(RetrofitClient.getInstance(context));
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        // One more idle runs callbacks posted just as the last call finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen that the given one asked for, checking it is of the class expected. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent, so each started screen can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    protected static LoginActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("hbt.gz");
        // Resolves the launcher entry from the manifest, so the intent names the component a
        // home-screen start would use.
        intent.setComponent(new android.content.ComponentName("hbt.gz",
                org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name));
        return start(LoginActivity.class, intent);
    }

    /** Signs in from the launcher screen and returns the main screen it opens. */
    protected MainActivity signIn(String account, String password) {
        LoginActivity login = launch();
        type(login, R.id.edt_account, account);
        type(login, R.id.edt_psw, password);
        click(login, R.id.bt_login);
        // peek leaves the intent in place for next to take.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MainActivity.class);
    }

    protected MainActivity signIn() {
        return signIn("20190001", "123456");
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list's row at this position (row 0 of an XRecyclerView is its refresh header), laid out first. */
    protected static View row(RecyclerView rv, int position) {
        // Measuring and laying out at 1080×1920 makes the list bind its rows. A row outside that
        // area has no holder, and the assert fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The items of an XRecyclerView's list, without its refresh header row. */
    protected static int items(RecyclerView rv) {
        // Subtracting 1 drops the refresh header row. No adapter counts as 0.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 1;
    }

    /** An image Glide loaded (fading in from the placeholder, or straight from its memory cache). */
    protected static boolean fromGlide(Drawable d) {
        // The second layer of a TransitionDrawable is the image that fades in.
        return d instanceof GlideDrawable
                || d instanceof TransitionDrawable && ((TransitionDrawable) d).getDrawable(1) instanceof GlideDrawable;
    }

    /** The phone's media store as far as the screens ask it: the picked picture's file path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pick sets this before
         * any query.
         */
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its projection, returns one row whose DATA column holds the
            // picked path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {picked});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Answers the screen's pick request as the gallery does: a media content URI of the picture. */
    protected static void pick(Activity screen, Intent pickIntent, File picture) throws IOException {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        MediaStoreProvider.picked = picture.getPath();
        // Registered under the authority media, the one in the URI, so queries on that URI reach
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The registered stream lets the screen read the picture's bytes from the same URI.
        shadowOf(screen.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(Files.readAllBytes(picture.toPath())));
        // Delivered as the result of the screen's own pick intent, as the gallery would return it.
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
