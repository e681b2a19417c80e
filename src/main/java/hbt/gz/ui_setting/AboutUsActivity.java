/*
 * Shows a static about-us page: only the layout and the title are set, with no data loading or
 * click handling.
 */
package hbt.gz.ui_setting;

import android.view.View;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void widgetClick(View v) {

    }
}
