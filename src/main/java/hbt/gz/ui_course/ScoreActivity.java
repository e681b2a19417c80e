/*
 * Shows exam results as a list that can be narrowed by a choice made in ChooseActivty. initView
 * sends a first request to MyclassPresenter.getScore with an empty id. Tapping tx_choose starts
 * ChooseActivty for a result, and the chosen id is sent through the same call. Responses are drawn
 * by getScoreDetail, which switches between the empty hint and a freshly built adapter. The other
 * MyClassView callbacks, getScore included, do nothing here.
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
import hbt.gz.enpty.MyClassData;
import hbt.gz.enpty.ScoreData;
import hbt.gz.enpty.ScoreDetailData;
import hbt.gz.enpty.Student;
import hbt.gz.ui_course.presenter.MyclassPresenter;
import hbt.gz.ui_course.view.MyClassView;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity implements MyClassView {

    private XRecyclerView recycler;
    private RecyclerAdapter<ScoreDetailData.DataBean.PageListBean> adapter;
    private List<ScoreDetailData.DataBean.PageListBean> datas;
    private MyclassPresenter presenter;
    private TextView tx_choose;
    /**
     * Holds the id last chosen in ChooseActivty and stays empty until a choice is made.
     */
    private String type="";
    private TextView tx_none;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan;
    }

    @Override
    protected void initView() {
        setTitle("成绩查询");
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        tx_choose = (TextView) findViewById(R.id.tx_choose);
        tx_none = (TextView) findViewById(R.id.tx_none);
        tx_choose.setOnClickListener(this);
        datas = new ArrayList<>();
        presenter = new MyclassPresenter(this);
        // Sent with an empty id because no choice exists yet.
        presenter.getScore(this,"");
        recycler.setPullRefreshEnabled(false);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tx_choose:
                Intent intent = new Intent(this,ChooseActivty.class);
                // Request code 100 is the code onActivityResult checks to recognise this pick.
                startActivityForResult(intent,100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and request code 100 are required, so a cancelled pick leaves the label
        // and the list as they were.
        if (resultCode==RESULT_OK){
            if (requestCode==100){
                String id = ""+data.getStringExtra("id");
                String name = ""+data.getStringExtra("name");
                // The chosen name becomes the label of tx_choose, while the chosen id is stored in
                // type and sent as the new request.
                tx_choose.setText(name);
                type=id;
                presenter.getScore(this,id);
            }
        }
    }

    @Override
    public void toast(String toast) {
        showToast(toast);
    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getMyCourse(MyClassData myClassData) {

    }

    @Override
    public void getStudent(Student data) {

    }

    @Override
    public void getScore(ScoreData data) {

    }

    @Override
    public void getScoreDetail(ScoreDetailData data) {
        // An empty page only switches visibility and leaves the previous adapter and datas
        // untouched.
        if (data.getData().getPageList().size()==0){
            tx_none.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }else {
            tx_none.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            // Clearing and refilling keeps datas as the same list instance, and the new adapter is
            // then built over it.
            datas.clear();
            datas.addAll(data.getData().getPageList());
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setRefreshing(false);
            adapter = new RecyclerAdapter<ScoreDetailData.DataBean.PageListBean>(this, datas, R.layout.item_home) {
                @Override
                public void convert(RecycleHolder holder, ScoreDetailData.DataBean.PageListBean data, int position) {
                    holder.setTextView(R.id.tx_name, "" + data.getSiteCourseName());
                    holder.setTextView(R.id.tx_courseCredit, data.getCourseCredit() + "学分");
                    // examNature values 0, 1 and 2 map to the three labels. Any other value leaves
                    // tx_classhour without text set by this method.
                    if (data.getExamNature() == 0) {
                        holder.setTextView(R.id.tx_classhour, "考试性质:考试");
                    } else if (data.getExamNature() == 1) {
                        holder.setTextView(R.id.tx_classhour, "考试性质:考查");
                    } else if (data.getExamNature() == 2) {
                        holder.setTextView(R.id.tx_classhour, "考试性质:统考");
                    }
                    // The score is concatenated into the line, so an examScore of 85 shows
                    // "考试成绩:85分".
                    holder.setTextView(R.id.tx_study, "考试成绩:" + data.getExamScore() + "分");
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recycler.setAdapter(adapter);
        }
    }
}
