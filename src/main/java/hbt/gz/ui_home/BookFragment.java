/*
 * A fragment that only inflates layout_fragment; it binds no views, loads no data and ignores
 * clicks.
 */
package hbt.gz.ui_home;

import android.view.View;

import hbt.gz.R;
import hbt.gz.base.BaseFragment;

public class BookFragment extends BaseFragment{
    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment;
    }

    @Override
    protected void initView() {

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
