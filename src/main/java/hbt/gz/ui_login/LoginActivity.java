/*
 * Login screen that prefills saved credentials, checks that both fields are non-empty, and hands
 * them to PresenterImpl, which answers through the LoginView callbacks. While a request is pending
 * the login button stays disabled. toast re-enables it after a failure, and notifyUI opens
 * MainActivity and closes this screen on success. One TextWatcher serves both fields and shows
 * each field's icon only while that field has text.
 */
package hbt.gz.ui_login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.ui_home.MainActivity;
import hbt.gz.ui_login.presenter.PresenterImpl;
import hbt.gz.ui_login.view.LoginView;
import hbt.gz.utils.SpfUtils;
import hbt.gz.utils.StatusBarUtil;

public class LoginActivity extends BaseActivity implements TextWatcher, LoginView {

    private EditText edt_account;
    private EditText edt_psw;
    private ImageView account_show;
    private ImageView psw_show;
    private Button bt_login;
    private PresenterImpl presenter;

    @Override
    protected int getLayoutId() {
        // Runs each time the layout id is requested and makes the status bar transparent as a side
        // effect.
        StatusBarUtil.setTransparent(this);
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        presenter = new PresenterImpl(this);
        edt_account = (EditText) findViewById(R.id.edt_account);
        edt_psw = (EditText) findViewById(R.id.edt_psw);
        bt_login = (Button) findViewById(R.id.bt_login);
        account_show = (ImageView) findViewById(R.id.account_show);
        psw_show = (ImageView) findViewById(R.id.psw_show);
        // This activity listens for clicks on all five views. widgetClick handles bt_login,
        // psw_show and account_show by id and has no case for the two edit texts, so their clicks
        // fall to default.
        edt_account.setOnClickListener(this);
        account_show.setOnClickListener(this);
        psw_show.setOnClickListener(this);
        edt_psw.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        // The watchers are attached before the prefill below, so setting the saved text already
        // updates the icon visibility.
        edt_account.addTextChangedListener(this);
        edt_psw.addTextChangedListener(this);
        // The prefill happens only when a non-empty login name was saved. The password is then
        // read from its own key and defaults to empty.
        if (!"".equals((String) SpfUtils.get(this, "loginname", ""))){
            edt_account.setText((String) SpfUtils.get(this, "loginname", ""));
            edt_psw.setText((String) SpfUtils.get(this, "psw", ""));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                if (edt_psw.getText().toString().length() > 0 && edt_account.getText().toString().length() > 0) {
                    // Disabled so that repeated taps send only one request. Only toast turns it
                    // back on, because success finishes the activity.
                    bt_login.setEnabled(false);
                    presenter.doLogin(this, edt_account.getText().toString(), edt_psw.getText().toString());
                } else {
                    showToast("请输入账号密码");
                }
                break;
            case R.id.psw_show:
                // Toggles between visible and masked password text. Any input type other than the
                // visible variant, including the layout's initial one, switches to visible, and
                // the icon follows the state.
                if (edt_psw.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    psw_show.setImageResource(R.mipmap.visible);
                    edt_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    psw_show.setImageResource(R.mipmap.invisible);
                    edt_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.account_show:
                // Clearing the account text fires afterTextChanged, which then hides this clear
                // icon.
                edt_account.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both fields are rechecked on every edit because the same watcher serves both of them and
        // the Editable argument is not used.
        if (edt_account.getText().toString().length() > 0) {
            account_show.setVisibility(View.VISIBLE);
        } else {
            account_show.setVisibility(View.GONE);
        }
        if (edt_psw.getText().toString().length() > 0) {
            psw_show.setVisibility(View.VISIBLE);
        } else {
            psw_show.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyUI() {
        showToast("登录成功");
        Intent intent = new Intent(LoginActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void toast(String toast) {
        showToast(toast);
        bt_login.setEnabled(true);
    }
}
