/*
 * Course study home screen. A header shows the student's details, the earned and total credits,
 * and a term selector, and below it is the list of courses for the chosen term. The term is read
 * from the SpfUtils preference "term", which defaults to "1". It drives the first getCourse and
 * getScore1 requests, and getStudent is requested alongside them. The replies arrive in
 * getMyCourse, getStudent and getScore. Tapping the term label opens ChooseActivty with request
 * code 100. onActivityResult then updates the label and type and re-requests courses and credits
 * for the new id, but does not write the id back to the preference. Tapping a course opens
 * CourseDetailActivity with that course's id, plan id and name.
 */
package hbt.gz.ui_course;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import hbt.gz.glide.GlideUtils;
import hbt.gz.ui_course.presenter.MyclassPresenter;
import hbt.gz.ui_course.view.MyClassView;
import hbt.gz.utils.CommonUtils;
import hbt.gz.utils.SpfUtils;
import hbt.gz.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */

public class MyClassActivity extends BaseActivity implements MyClassView {


    private XRecyclerView recycler;
    private RecyclerAdapter<MyClassData.DataBean.PageListBean> adapter;
    private RoundImageView img_head;
    private TextView tx_name;
    private TextView tx_persion;
    private TextView tx_none;
    private TextView sroce;
    private TextView tx_choose;
    /**
     * The header view inflated in initView; tx_choose, tx_name, img_head, sroce and tx_persion are
     * found inside it, not in the activity layout.
     */
    private View view;
    /**
     * Holds the current term's course rows. It is replaced by each getMyCourse reply, and the item
     * click reads from it.
     */
    private List<MyClassData.DataBean.PageListBean> nomoudatas;
    private MyclassPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myclass;
    }

    @Override
    protected void initView() {

        setTitle("课程学习");
        nomoudatas = new ArrayList<>();

        presenter = new MyclassPresenter(this);

        // type is set before the requests so that getScore1 and the label mapping below use the
        // same term.
        type = (String) SpfUtils.get(this, "term", "1");
        // Reads the preference a second time instead of using type; both reads give the same
        // value.
        presenter.getCourse(this, (String) SpfUtils.get(this, "term", "1"));
        presenter.getStudent(this);
        presenter.getScore1(this, type);

        // The header is inflated with no parent and then attached through addHeaderView, which is
        // why the rows are shifted in the click handler.
        view = LayoutInflater.from(this).inflate(R.layout.head_myclass, null);
        //头部布局
        tx_choose = (TextView) view.findViewById(R.id.tx_choose);
        tx_name = (TextView) view.findViewById(R.id.tx_name);
        img_head = (RoundImageView) view.findViewById(R.id.img_head);
        sroce = (TextView) view.findViewById(R.id.sroce);
        tx_persion = (TextView) view.findViewById(R.id.tx_persion);
        tx_choose.setOnClickListener(this);

        recycler = (XRecyclerView) findViewById(R.id.recycler);
        tx_none = (TextView) findViewById(R.id.tx_none);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        recycler.addHeaderView(view);
        recycler.setRefreshing(false);
        View view1 = LayoutInflater.from(this).inflate(R.layout.emptyview, null);
        // The empty view is shown by the recycler when the adapter has no course rows, for example
        // when pageList comes back null.
        recycler.setEmptyView(view1);


        // Maps term ids "1" to "5" to their labels. Any other stored value leaves tx_choose with
        // whatever text the layout gives it.
        if ("1".equals(type)) {
            tx_choose.setText("第一学期");
        } else if ("2".equals(type)) {
            tx_choose.setText("第二学期");
        } else if ("3".equals(type)) {
            tx_choose.setText("第三学期");
        } else if ("4".equals(type)) {
            tx_choose.setText("第四学期");
        } else if ("5".equals(type)) {
            tx_choose.setText("第五学期");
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
            case R.id.tx_choose:
                Intent intent = new Intent(this, ChooseActivty.class);
                // Request code 100 is the value onActivityResult checks before applying the picked
                // term.
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * Current term id. It is set from the preference in initView and from the picker's "id" extra
     * in onActivityResult.
     */
    private String type = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The "" + prefix turns a missing extra into the text "null", so id and name are never
            // null Java references.
            String id = "" + data.getStringExtra("id");
            String name = "" + data.getStringExtra("name");
            tx_choose.setText(name);
            type = id;
            // Only the course list and the credits are reloaded for the new term; the student
            // header is left as it is.
            presenter.getCourse(this, id);
            presenter.getScore1(this, id);
        }
    }

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getMyCourse(MyClassData myClassData) {

        // The old list is emptied first. If pageList is null, the adapter is built over this empty
        // list and the empty view shows.
        nomoudatas.clear();

        // Reads getPageList() without checking getData(), so the reply must carry a data object.
        if (myClassData.getData().getPageList() != null) {
            nomoudatas = myClassData.getData().getPageList();
        }

        adapter = new RecyclerAdapter<MyClassData.DataBean.PageListBean>(this, nomoudatas, R.layout.item_home) {
            @Override
            public void convert(RecycleHolder holder, MyClassData.DataBean.PageListBean data, int position) {

                holder.setImageNet(R.id.img_class, data.getLogo());
                holder.setTextView(R.id.tx_name, data.getSiteCourseName());
                holder.setTextView(R.id.tx_courseCredit, data.getCourseCredit() + "学分");
                // A study time of zero leaves the field blank. Any other value is formatted by
                // CommonUtils.secondToTime.
                if (data.getTotalStudyTimes() == 0) {
                    holder.setTextView(R.id.tx_classhour, "");
                } else {
                    holder.setTextView(R.id.tx_classhour, "已学习:" + CommonUtils.secondToTime(data.getTotalStudyTimes()));
                }

                // Uses exact comparisons: 0.00 shows 开始学习 and 1.00 shows 已完成. Any other value is
                // truncated to a percent, so 0.456 gives (int)45.6 = 45 and shows 已学:45%.
                if (data.getFinishedPercent() == 0.00) {
                    holder.setTextView(R.id.tx_study, "开始学习");
                } else if (data.getFinishedPercent() == 1.00) {
                    holder.setTextView(R.id.tx_study, "已完成");
                } else {

                    holder.setTextView(R.id.tx_study, "已学:" + (int) (data.getFinishedPercent() * 100) + "%");
                }


            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                Intent i = new Intent(MyClassActivity.this, CourseDetailActivity.class);
                // The code treats a click position as two higher than the list index. For example,
                // the first course arrives as position 2, which reads index 0. The + "" turns the
                // id into a string extra.
                i.putExtra("id", nomoudatas.get(position - 2).getCourseId() + "");
                i.putExtra("planId", nomoudatas.get(position - 2).getPlanId() + "");
                i.putExtra("name", nomoudatas.get(position - 2).getSiteCourseName() + "");
                startActivity(i);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void getStudent(Student data) {
        // Fills the header from the student record: the user name, then batch, level and major
        // joined with spaces.
        tx_name.setText(data.getData().getUserName());
        tx_persion.setText(data.getData().getBatchName() + " " + data.getData().getLevel() + " " +
                data.getData().getMajorName());
        GlideUtils.loadCircleNetPic(this, data.getData().getLogo(), img_head);
        // Saves the student's id in preferences under "id".
        SpfUtils.put(this, "id", data.getData().getId());
    }

    @Override
    public void getScore(ScoreData data) {

        // Shows earned over total credits, for example 12 earned out of 80 gives 已修学分:12/80.
        sroce.setText("已修学分:" + data.getData().getGainCredit() + "/" + data.getData().getTotalCredit());

    }

    @Override
    public void getScoreDetail(ScoreDetailData data) {

    }
}
