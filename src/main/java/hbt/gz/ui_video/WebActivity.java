/*
 * Shows a homework web page for the work and student ids passed in the intent. initView builds the
 * page address, creates a WebView in code inside frame_web, configures it and loads the page.
 * onDestroy stops the WebView, clears it, detaches it and destroys it.
 */
package hbt.gz.ui_video;

import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;

public class WebActivity extends BaseActivity {


    private String url = "";
    private String workId = "";
    private String studentId = "";
    private String courseId = "";
    private String workName = "";

    private WebView webView;
    private FrameLayout frameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        setTitle("作业");
        workId = getIntent().getStringExtra("workId");
        studentId = getIntent().getStringExtra("studentId");
        courseId = getIntent().getStringExtra("courseId");
        workName = getIntent().getStringExtra("workName");
        // Both ids are run through Uri.encode, so characters such as & or = in them cannot break
        // the query string.
        url = "http://203.0.113.10:8173/task.html?workId=" + Uri.encode(workId) + "&studentId=" + Uri.encode(studentId);
        // Created with the activity as its context and attached by hand, so onDestroy must detach
        // and destroy it.
        webView = new WebView(this);
        frameLayout = (FrameLayout) findViewById(R.id.frame_web);
        frameLayout.addView(webView);

        //初始化WebViewSettings
        WebSettings settings = webView.getSettings();
        //设置支持Js
        settings.setJavaScriptEnabled(true);

        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Wide viewport plus overview mode scale the page to the screen width. Pinch zoom works
        // while the zoom buttons stay hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // Every load skips the HTTP cache, while DOM storage, database and app cache stay
        // available to page scripts.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);

        webView.loadUrl(url);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and clears the page, removes it from the frame, then destroys it. Nulling the
        // field keeps this teardown from running twice; any exception is only logged.
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.freeMemory();
                webView.clearHistory();
                webView.clearAnimation();
                webView.clearFormData();
                webView.clearMatches();
                webView.clearCache(true);
                webView.clearFocus();
                webView.removeAllViews();
                frameLayout.removeView(webView);
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when webView was already null, so the frame is always left empty.
        frameLayout.removeAllViews();
    }
}
