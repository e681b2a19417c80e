/*
 * Service and feedback menu with two entries. One asks for confirmation in a DialogManager dialog
 * and then opens the phone dialer with a fixed number. The other opens FeelBackActivity.
 */
package hbt.gz.ui_setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.utils.DialogManager;
import hbt.gz.utils.callback.EdtCallBack;

public class SeviceActivity extends BaseActivity {
    private LinearLayout lay_ansur;
    private LinearLayout lay_xt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sevice;
    }

    @Override
    protected void initView() {
        setTitle("服务与反馈");
        lay_ansur = (LinearLayout) findViewById(R.id.lay_ansur);
        lay_xt = (LinearLayout) findViewById(R.id.lay_xt);
        lay_ansur.setOnClickListener(this);
        lay_xt.setOnClickListener(this);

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
            case R.id.lay_xt:
                // The dialog's Send callback ignores the text it receives and acts only as a
                // confirmation.
                DialogManager.getInstance(this).EdtDialog("拨打电话?", "", new EdtCallBack() {
                    @Override
                    public void Send(String edt_text) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:01234567890");
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.lay_ansur:
            {  Intent asd = new Intent(this, FeelBackActivity.class);
            startActivity(asd);}
                break;
            default:
                break;
        }
    }
}
