/*
 * Fragment counterpart of the activity base. onCreateView inflates the layout from getLayoutId,
 * runs initView, initData and bindView in that order, and returns the inflated root. Clicks on
 * views that use the fragment as listener go to widgetClick.
 */
package hbt.gz.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; the container only supplies
        // layout parameters.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initData();
        bindView();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void bindView();

    protected abstract void widgetClick(View v);

    /**
     * Searches only the stored root, so calling it before onCreateView has run throws
     * NullPointerException.
     */
    protected View findViewWithId(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
