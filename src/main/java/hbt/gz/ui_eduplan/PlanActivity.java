/*
 * Shows one term's courses as a list. initView asks MyclassPresenter for the term read through
 * SpfUtils under "term", with "1" passed as the default. Picking a term in ChooseActivty (request
 * code 100) asks again with the returned id. Each answer arrives in getMyCourse, which either
 * shows the empty-plan message or refills datas, relabels the term picker from the first course
 * and installs a fresh adapter.
 */
package hbt.gz.ui_eduplan;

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
import hbt.gz.ui_course.ChooseActivty;
import hbt.gz.ui_course.presenter.MyclassPresenter;
import hbt.gz.ui_course.view.MyClassView;
import hbt.gz.utils.SpfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学计划
 */

public class PlanActivity extends BaseActivity implements MyClassView {

    private RecyclerAdapter<MyClassData.DataBean.PageListBean> adapter;
    private MyclassPresenter presenter;
    private String type = "";
    private TextView tx_choose;
    private TextView tx_none;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan;
    }

    @Override
    protected void initView() {
        setTitle("教学计划");
        recycler = findViewById(R.id.recycler);
        tx_choose = findViewById(R.id.tx_choose);
        tx_none = findViewById(R.id.tx_none);
        tx_none.setText("当前暂无教学计划");
        tx_choose.setOnClickListener(this);
        // Created before the first request, because getMyCourse clears and fills this list.
        datas = new ArrayList<>();
        presenter = new MyclassPresenter(this);
        presenter.getCourse(this, (String) SpfUtils.get(this, "term", "1"));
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
            case R.id.tx_choose:
                Intent intent = new Intent(this, ChooseActivty.class);
                // The reply is handled in onActivityResult under request code 100.
                startActivityForResult(intent, 100);
                break;
        }
    }

    private List<MyClassData.DataBean.PageListBean> datas;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // Concatenating with "" turns a missing extra into the text "null" rather than a
                // null reference.
                String id = "" + data.getStringExtra("id");
                String name = "" + data.getStringExtra("name");
                // This label can be overwritten in getMyCourse when the first returned course has
                // a term from 1 to 5.
                tx_choose.setText(name);
                presenter.getCourse(this, id);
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
        // With no courses, only the empty-plan message is shown and the picker label keeps its
        // previous text.
        if (myClassData.getData().getPageList().size() == 0) {
            tx_none.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tx_none.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            datas.clear();
            datas.addAll(myClassData.getData().getPageList());
            // Only the first course's term sets the label. Terms outside 1 to 5 leave the label
            // unchanged.
            if (myClassData.getData().getPageList().get(0).getTerm() == 1) {
                tx_choose.setText("第一学期");
            } else if (myClassData.getData().getPageList().get(0).getTerm() == 2) {
                tx_choose.setText("第二学期");
            } else if (myClassData.getData().getPageList().get(0).getTerm() == 3) {
                tx_choose.setText("第三学期");
            } else if (myClassData.getData().getPageList().get(0).getTerm() == 4) {
                tx_choose.setText("第四学期");
            } else if (myClassData.getData().getPageList().get(0).getTerm() == 5) {
                tx_choose.setText("第五学期");
            }

            //得到数据后，处理recycleview
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setPullRefreshEnabled(false);
            adapter = new RecyclerAdapter<MyClassData.DataBean.PageListBean>(this, datas, R.layout.item_home) {
                @Override
                public void convert(RecycleHolder holder, MyClassData.DataBean.PageListBean data, int position) {
                    holder.setImageNet(R.id.img_class, data.getLogo());
                    holder.setTextView(R.id.tx_name, data.getSiteCourseName());
                    holder.setTextView(R.id.tx_courseCredit, data.getCourseCredit() + "学分");
                    // finishedPercent is treated as a fraction from 0 to 1, and the int cast
                    // truncates. For example, 0.456 shows as "已学习:45%".
                    holder.setTextView(R.id.tx_classhour, "已学习:" + (int) (data.getFinishedPercent() * 100) + "%");
                    // The exact values 0 and 1 pick "not started" and "finished". Any other value
                    // shows the truncated percentage.
                    if (data.getFinishedPercent() == 0) {
                        holder.setTextView(R.id.tx_study, "未开始");
                    } else if (data.getFinishedPercent() == 1) {
                        holder.setTextView(R.id.tx_study, "已完成");
                    } else {
                        holder.setTextView(R.id.tx_study, "已学:" + (int) (data.getFinishedPercent() * 100) + "%");
                    }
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


    @Override
    public void getStudent(Student data) {

    }

    @Override
    public void getScore(ScoreData data) {

    }

    @Override
    public void getScoreDetail(ScoreDetailData data) {

    }

    //recycler
    private XRecyclerView recycler;
}
