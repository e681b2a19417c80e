/*
 * Exam-site lookup screen. It requests the site list from ExamPersenter when it starts and again
 * when the "more" button is tapped. The presenter delivers each list to getKc, which replaces the
 * rows in nomoudatas and builds a new adapter over them. Of the ExamView callbacks, getKc is the
 * only one with a body in this screen. The type string passed back with the data decides whether
 * the "more" button stays visible.
 */
package hbt.gz.ui_exam;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.ExamData;
import hbt.gz.enpty.KcData;
import hbt.gz.ui_exam.presenter.ExamPersenter;
import hbt.gz.ui_exam.view.ExamView;
import hbt.gz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows exam sites loaded with type "1"; "more" loads them again with type "2".
 */
public class SearchActivity extends BaseActivity implements ExamView {
    private XRecyclerView list;
    private TextView tx_more;
    private ExamPersenter persenter;
    private RecyclerAdapter<KcData.DataBean.PageListBean> adapter;
    private List<KcData.DataBean.PageListBean> nomoudatas;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        setTitle("考场查询");
        persenter = new ExamPersenter(this);
        persenter.getKC(this, "1");
        list = (XRecyclerView) findViewById(R.id.list);
        tx_more = (TextView) findViewById(R.id.tx_more);
        tx_more.setOnClickListener(this);
        nomoudatas = new ArrayList<>();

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
            case R.id.tx_more:
                // "More" requests the list again as type 2, and that hides the button.
                persenter.getKC(this, "2");
                break;
        }}
    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getExam(ExamData data) {

    }

    @Override
    public void getKc(KcData data, String type) {
        // Any type other than "2" leaves the button as it is. Nothing here makes it visible again,
        // so after the type 2 load it stays hidden.
        if (type.equals("2")) {
            tx_more.setVisibility(View.GONE);
        }
        // The new page replaces the old rows instead of being added after them, so the type 2
        // reply fully replaces the type 1 list.
        nomoudatas.clear();
        nomoudatas.addAll(data.getData().getPageList());
        list.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is turned off, so the "more" button is the only way to reload the list.
        list.setPullRefreshEnabled(false);
        adapter = new RecyclerAdapter<KcData.DataBean.PageListBean>(this, nomoudatas, R.layout.item_search) {
            @Override
            public void convert(RecycleHolder holder, KcData.DataBean.PageListBean data, int position) {
                holder.setTextView(R.id.tx_kemu, data.getSiteCourseName());
                // Exam type 1 shows 正考 (regular exam); every other value shows 补考 (resit).
                if (data.getExamType() == 1) {
                    holder.setTextView(R.id.tx_state, "正考");
                } else {
                    holder.setTextView(R.id.tx_state, "补考");
                }
                holder.setTextView(R.id.tx_time, CommonUtils.changeTime5(data.getStartTime()));
                holder.setTextView(R.id.tx_address, data.getAddress());
                // Sorting is turned into a string so it can be shown as text.
                holder.setTextView(R.id.tx_num, data.getSorting()+"");


            }
        };
        list.setAdapter(adapter);

    }

    /**
     * Left empty because this screen never calls persenter.save, so this callback has nothing to
     * handle.
     */
    @Override
    public void save(int position) {

    }
}
