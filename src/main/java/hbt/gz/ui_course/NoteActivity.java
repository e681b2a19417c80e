/*
 * Lists the discussion topics of a plan and opens one when it is tapped. The plan id arrives as
 * the "planId" extra in initView. Each time the screen comes to the front, onResume asks
 * WorkPresenter for the topics. The presenter answers through getNote, the only WorkView data
 * callback this screen fills in. getNote either shows the empty hint or builds an adapter over the
 * returned page list, and a tapped row starts NoteDetailActivity with that topic's id and name.
 */
package hbt.gz.ui_course;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.OnItemClickListener;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.AnswerQData;
import hbt.gz.enpty.BookData;
import hbt.gz.enpty.NoteData;
import hbt.gz.enpty.WorkData;
import hbt.gz.ui_course.presenter.WorkPresenter;
import hbt.gz.ui_course.view.WorkView;

import java.util.ArrayList;
import java.util.List;

public class NoteActivity extends BaseActivity implements WorkView {
    private XRecyclerView recycler;
    private RecyclerAdapter<NoteData.DataBean.PageListBean> adapter;
    private List<NoteData.DataBean.PageListBean> datas;
    private WorkPresenter presenter;
    /**
     * Read from the intent in initView and sent with every request in onResume, so it must be set
     * before the first onResume.
     */
    String PlanId = "";
    String id = "";
    private TextView tx_none;

    @Override
    protected int getLayoutId() {
        return R.layout.viewpaper_momoul;
    }

    @Override
    protected void initView() {
        setTitle("主题讨论");
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        tx_none = (TextView) findViewById(R.id.tx_none);
        datas = new ArrayList<>();
        presenter = new WorkPresenter(this);
        PlanId = getIntent().getStringExtra("planId");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.getNote(this,PlanId);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){}
    }

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getWork(WorkData data) {
    }

    @Override
    public void getBook(BookData data) {

    }

    @Override
    public void getNote(NoteData data) {
            datas = data.getData().getPageList();
            // An empty page shows the hint text in place of the list.
            if (datas.size()==0){
                tx_none.setVisibility(View.VISIBLE);
                tx_none.setText("暂无主题讨论");
                recycler.setVisibility(View.GONE);
            }else {
                tx_none.setVisibility(View.GONE);
                recycler.setVisibility(View.VISIBLE);
                // A new adapter is built for each response over the list just received, so the
                // click listener below indexes the same list the rows show.
                adapter = new RecyclerAdapter<NoteData.DataBean.PageListBean>(this,datas, R.layout.item_praxis) {
                    @Override
                    public void convert(RecycleHolder holder, NoteData.DataBean.PageListBean data, int position) {
                        holder.setTextView(R.id.tx_title,data.getName());
                    }
                };
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent= new Intent(NoteActivity.this,NoteDetailActivity.class);
                        intent.putExtra("id",datas.get(position-1).getId());
                        intent.putExtra("name",datas.get(position-1).getName());
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                recycler.setLayoutManager(new LinearLayoutManager(this));
                // Pull-to-refresh is turned off, so the list reloads only through onResume.
                recycler.setPullRefreshEnabled(false);
                recycler.setAdapter(adapter);
            }

    }

    @Override
    public void getQ(AnswerQData data) {

    }
}
