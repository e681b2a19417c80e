/*
 * Covers the sign-in screen. A successful sign-in stores cookie, id and term and fills both fields
 * next time, and a wrong password shows the server's message. Empty fields, the password
 * visibility toggle and the clear icon are checked without a server call.
 */
package hbt.gz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_login.LoginActivity;
import hbt.gz.utils.SpfUtils;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void signsInStoresTheSessionAndOpensMain() {
        MainActivity main = signIn();
        assertEquals("登录成功", toast());
        assertTrue(((String) SpfUtils.get(main, "cookie", "")).contains("SESSION="));
        assertEquals("1001", SpfUtils.get(main, "id", ""));
        assertEquals("1", SpfUtils.get(main, "term", ""));
        // the last account and password are filled in next time
        LoginActivity again = launch();
        assertEquals("20190001", text(again, R.id.edt_account));
        assertEquals("123456", text(again, R.id.edt_psw));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEnablesTheButton() {
        LoginActivity login = launch();
        type(login, R.id.edt_account, "20190001");
        type(login, R.id.edt_psw, "654321");
        click(login, R.id.bt_login);
        // The button is enabled again once the reply is handled, so this waits for the failed
        // sign-in to finish before reading the toast.
        waitUntil(() -> login.findViewById(R.id.bt_login).isEnabled());
        assertEquals("账号或密码错误", toast());
        // A failed sign-in starts no other screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void emptyFieldsAsksForThemAndIconsToggleAndClear() {
        LoginActivity login = launch();
        // its layout carries its own title: no action bar covers it
        assertEquals(null, login.getActionBar());
        click(login, R.id.bt_login);
        assertEquals("请输入账号密码", toast());
        type(login, R.id.edt_psw, "abc");
        // The input type is recorded before the toggle, so the check after tapping psw_show can
        // prove it changed.
        int hidden = ((android.widget.EditText) login.findViewById(R.id.edt_psw)).getInputType();
        click(login, R.id.psw_show);
        assertNotEquals(hidden, ((android.widget.EditText) login.findViewById(R.id.edt_psw)).getInputType());
        type(login, R.id.edt_account, "x");
        assertEquals(View.VISIBLE, login.findViewById(R.id.account_show).getVisibility());
        click(login, R.id.account_show);
        assertEquals("", text(login, R.id.edt_account));
    }
}
