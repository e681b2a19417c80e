/*
 * Lists the assignments of a plan, marks each one as done or not, and opens an assignment's
 * exercises in WebActivity. The "planId" extra is read in initView and sent once to
 * WorkPresenter.execise. The answer comes back through getWork, the only WorkView data callback
 * this screen fills in. getWork either shows the empty hint or builds an adapter whose clicks
 * either warn that no exercises are bound or start WebActivity.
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
import hbt.gz.ui_video.WebActivity;
import hbt.gz.utils.SpfUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkActivity extends BaseActivity implements WorkView {

    private XRecyclerView recycler;
    private RecyclerAdapter<WorkData.DataBean> adapter;
    private List<WorkData.DataBean> datas;
    private WorkPresenter presenter;
    String PlanId = "";
    private TextView tx_none;

    @Override
    protected int getLayoutId() {
        return R.layout.viewpaper_momoul;
    }

    @Override
    protected void initView() {
        setTitle("作业");
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        tx_none = (TextView) findViewById(R.id.tx_none);
        datas = new ArrayList<>();
        presenter = new WorkPresenter(this);
        PlanId = getIntent().getStringExtra("planId");
        // The request is made only here and not in onResume, so coming back from WebActivity does
        // not reload the finished marks.
        presenter.execise(this,PlanId);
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
    public void toast(String toast) {
        showToast(toast);
    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getWork(WorkData data) {
        // An empty list shows the hint text and builds no adapter.
        if (data.getData().size()==0){
            tx_none.setVisibility(View.VISIBLE);
            tx_none.setText("当前无作业");
        }else {
            datas=data.getData();
            adapter = new RecyclerAdapter<WorkData.DataBean>(this,datas, R.layout.item_praxis) {
                @Override
                public void convert(RecycleHolder holder, WorkData.DataBean data, int position) {
                    holder.setTextView(R.id.tx_title,data.getName());
                    // Only finished == 1 counts as done; 0 or any other value shows 未完成.
                    if (data.getFinished()==1) {
                        holder.setTextView(R.id.tx_type,"已完成");
                    }else {
                        holder.setTextView(R.id.tx_type,"未完成");

                    }
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The click position runs one ahead of the list index, so position 1 reads
                    // datas.get(0). An assignment with an exercise count of 0 stops at a toast and
                    // opens nothing.
                    if (datas.get(position-1).getExerciseCount()==0){
                        showToast("没有绑定习题");
                    }else {
                        Intent i = new Intent(WorkActivity.this, WebActivity.class);
                        // workId and workName are turned into strings by concatenating them with
                        // "".
                        i.putExtra("workId", ""+datas.get(position - 1).getWorkId());
                        i.putExtra("workName", "" + datas.get(position - 1).getName());
                        // The student id is the value stored under "id" through SpfUtils, or ""
                        // when nothing is stored.
                        i.putExtra("studentId", (String) SpfUtils.get(WorkActivity.this, "id", ""));
                        startActivity(i);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setPullRefreshEnabled(false);
            recycler.setAdapter(adapter);
        }

    }

    @Override
    public void getBook(BookData data) {

    }

    @Override
    public void getNote(NoteData data) {

    }

    @Override
    public void getQ(AnswerQData data) {

    }
}
