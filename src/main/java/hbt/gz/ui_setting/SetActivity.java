/*
 * Settings screen that shows the current cache size, clears the cache on tap and opens the about
 * page. The size text comes from DataCleanManager when the screen is built.
 */
package hbt.gz.ui_setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.utils.DataCleanManager;

public class SetActivity extends BaseActivity {
    private LinearLayout lay_clear;
    private LinearLayout lay_about;
    private TextView cache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        setTitle("设置");
        lay_clear = (LinearLayout) findViewById(R.id.lay_clear);
        lay_about = (LinearLayout) findViewById(R.id.lay_about);
        lay_clear.setOnClickListener(this);
        lay_about.setOnClickListener(this);
        cache = (TextView) findViewById(R.id.cache);
        // If reading the size throws, the stack trace is printed and the text keeps its value from
        // the layout.
        try {
            cache.setText(DataCleanManager.getTotalCacheSize(SetActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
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
            case R.id.lay_clear:
                // The label is set to 0M before clearing, not read again afterwards.
                cache.setText("0M");
                DataCleanManager.clearAllCache(this);
                showToast("清除成功");
                break;
            case R.id.lay_about: {
                Intent asd = new Intent(this, AboutUsActivity.class);
                startActivity(asd);
            }
            break;
            default:
                break;
        }
    }
}
