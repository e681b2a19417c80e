/*
 * Runs the app's main screen: a bottom bar of tabs swaps fragments inside one container, each
 * resume checks for a saved cookie and sends the user to login if none exists, and Back must be
 * pressed twice to quit. initView wires the tabs, shows the home tab, then starts a version check
 * through UpdataPresenter. The presenter calls back into updata, which opens an update dialog,
 * forced or optional. currentFragment is the state shared by the tab clicks, since showFragment
 * hides it before showing the next one.
 */
package hbt.gz.ui_home;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.enpty.UpData;
import hbt.gz.ui_home.presenter.UpdataPresenter;
import hbt.gz.ui_home.view.UpDataView;
import hbt.gz.ui_login.LoginActivity;
import hbt.gz.utils.SpfUtils;
import hbt.gz.utils.UpdateService;

public class MainActivity extends BaseActivity implements UpDataView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private TextView tx_00;
    private TextView tx_01;
    private TextView tx_03;
    private ImageView img;
    private ImageView img01;
    private ImageView img03;
    private ImageView img04;
    LinearLayout home;
    LinearLayout discovery;
    RelativeLayout message;
    LinearLayout mine;
    /**
     * Fragment now on screen; null until the first showFragment call, which is why that call skips
     * the hide/show step.
     */
    Fragment currentFragment;

    @Override
    protected void initView() {
        home = (LinearLayout) findViewById(R.id.bottom_00);
        discovery = (LinearLayout) findViewById(R.id.bottom_01);
        message = (RelativeLayout) findViewById(R.id.bottom_03);
        mine = (LinearLayout) findViewById(R.id.bottom_04);
        home.setOnClickListener(this);
        discovery.setOnClickListener(this);
        message.setOnClickListener(this);
        mine.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img_00);
        img01 = (ImageView) findViewById(R.id.img_01);
        img03 = (ImageView) findViewById(R.id.img_03);
        img04 = (ImageView) findViewById(R.id.img_04);
        tx_00 = (TextView) findViewById(R.id.tx_00);
        tx_01 = (TextView) findViewById(R.id.tx_01);
        tx_03 = (TextView) findViewById(R.id.tx_03);
        // All tabs are set to the unselected look first, so only the icon set next appears
        // selected.
        resetBottomIcon();
        img.setImageResource(R.mipmap.homed);
        showFragment(0, true);
        // Created after the views exist, because its updata callback opens a dialog on this
        // activity.
        presenter = new UpdataPresenter(this);
        presenter.updata(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        String cookie = (String) SpfUtils.get(this, "cookie", "");
        // A missing cookie key yields the default "", meaning no session; finishing keeps Back
        // from returning to this screen.
        if (cookie.equals("")) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            this.finish();
        }
    }

    @Override
    protected void widgetClick(View v) {
        // Tab ids map to fragment indexes 0, 1 and 3; bottom_04 only shows a toast and leaves the
        // current tab and icons unchanged.
        switch (v.getId()) {
            case R.id.bottom_00:
                resetBottomIcon();
                img.setImageResource(R.mipmap.homed);
                showFragment(0, false);
                break;
            case R.id.bottom_01:
                resetBottomIcon();
                img01.setImageResource(R.mipmap.libraryed);
                showFragment(1, false);
                break;
            case R.id.bottom_03:
                resetBottomIcon();
                img03.setImageResource(R.mipmap.accountcopyed);
                showFragment(3, false);

                break;
            case R.id.bottom_04:
                showToast("开发中,请期待..");
                break;
        }
    }

    private void showFragment(int frag, boolean isFirstIn) {
        // The fragment's tag is its index as text, e.g. 3 becomes "3", so each tab's fragment is
        // created and added once and found again on later clicks.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(frag + "");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (null == fragment) {
            switch (frag) {
                case 0:
                    fragment = new HomeFragment();
                    tx_00.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
                    break;
                case 1:
                    fragment = new BookFragment();
                    break;
                case 3:
                    fragment = new AccountFragment();
                    tx_03.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
                    break;
                case 4:
                    fragment = new HomeFragment();
                    break;
            }
            ft.add(R.id.frame_home, fragment, frag + "");
        }
        // Hiding instead of removing keeps each tab's fragment and its state alive;
        // setUserVisibleHint(false) tells the old fragment it is off screen.
        if (null != currentFragment) {
            ft.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
            ft.show(fragment);
        }
        ft.commit();
        currentFragment = fragment;
    }

    /**
     * Puts all three icons and labels in their unselected state; callers then highlight the chosen
     * tab.
     */
    void resetBottomIcon() {
        img.setImageResource(R.mipmap.home);
        img01.setImageResource(R.mipmap.library);
        img03.setImageResource(R.mipmap.accountcopy);
        tx_01.setTextColor(ContextCompat.getColor(context, R.color.color_hint));
        tx_00.setTextColor(ContextCompat.getColor(context, R.color.color_hint));
        tx_03.setTextColor(ContextCompat.getColor(context, R.color.color_hint));
    }

    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed so the system never closes the activity directly; only the first
        // down event counts, so holding the key does not exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                exitApp();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    // Back must be pressed twice within two seconds to exit
    private void exitApp() {
        // mExitTime starts at 0, so the first press always shows the hint. With presses at 0 ms
        // and 1500 ms the app exits; at 0 ms and 2500 ms both presses only show the hint, because
        // the time is stored after each press.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast(getString(R.string.onemore));
        } else {
            System.exit(0);
        }
        mExitTime = System.currentTimeMillis();
    }

    @Override
    public void updata(UpData data) {
        showUpDataPopupWindow(data);
    }

    /**
     * Builds the update dialog from a custom layout. When forceCheck is 1 the update is mandatory:
     * the dialog cannot be cancelled and the cancel button ends the process.
     */
    public void showUpDataPopupWindow(final UpData data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        builder.setTitle(null);
        LayoutInflater inflaterDl = LayoutInflater.from(this);
        View view = inflaterDl.inflate(R.layout.popuwindow_updata, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_updata);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getData().getForceCheck() == 1) {
                    dialog.dismiss();
                    System.exit(0);
                } else {
                    dialog.dismiss();
                }
            }
        });

        TextView invest_rightnow = (TextView) view.findViewById(R.id.updata);
        invest_rightnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpdateService receives the app name and the server's download URL and is
                // expected to fetch the new build; the dialog closes right away.
                Intent intent = new Intent(MainActivity.this, UpdateService.class);
                intent.putExtra("App_Name", "gz");
                intent.putExtra("url", data.getData().getDownload());
                startService(intent);

                dialog.dismiss();
            }
        });
        dialog.setView(view);
        // Blocks Back and touches outside the dialog only for forced updates, so the user must
        // choose one of the two buttons.
        dialog.setCancelable(data.getData().getForceCheck() != 1);
        dialog.show();
    }

    private UpdataPresenter presenter;
}
