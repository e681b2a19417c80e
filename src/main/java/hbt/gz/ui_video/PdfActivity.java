/*
 * Downloads a PDF named by the intent and shows it page by page. initView starts PdfPrensenter's
 * download into temp under external storage and shows a loading dialog. dowloading receives the
 * saved path, closes the dialog and loads that file into the PDFView. The viewer's page listener
 * keeps the page counter text current. The toast callback only closes the dialog.
 */
package hbt.gz.ui_video;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.ui_video.presenter.PdfPrensenter;
import hbt.gz.ui_video.view.PdfView;
import hbt.gz.view.NetLoadingDialog;

import java.io.File;

public class PdfActivity extends BaseActivity implements PdfView {
    private PDFView pdfView;
    private String url;
    private TextView tx_save, tx_page;
    private String fileName = "";
    private NetLoadingDialog dialog;
    private String name;
    private PdfPrensenter prensenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        setTitle(name);
        url = getIntent().getStringExtra("url");
        pdfView = (PDFView) findViewById(R.id.pdf);
        tx_page = (TextView) findViewById(R.id.tx_page);
        tx_save = (TextView) findViewById(R.id.tx_save);
        tx_save.setOnClickListener(this);
        dialog = new NetLoadingDialog(this, "正在下载....");
        prensenter = new PdfPrensenter(this);
        // The file name comes from the title, so two documents with the same name share one path,
        // e.g. name "Math" gives <external storage>/temp/Math.pdf.
        prensenter.dowload(this, url, Environment.getExternalStorageDirectory() + "/temp/" + name + ".pdf");
        dialog.show();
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
        }
    }

    @Override
    public void toast(String toast) {
        // Closes the loading dialog; the message text itself is not displayed.
        dialog.cancel();
    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void dowloading(String load) {
        // load is the local path given by the presenter; the dialog is closed before the file is
        // opened.
        dialog.cancel();
        display(load);
    }

    private void display(String assetFileName) {
        File file = new File(assetFileName);
        // Opens on the first page; the viewer counts pages from 0.
        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // page is zero-based as reported by the viewer: show it counted from 1.
                        tx_page.setText((page + 1) + "/" + pageCount);
                    }
                })
                .load();
    }
}
