/*
 * Shows the pre-study review screen: a header with the student's name, details and avatar above a
 * list of review courses. On start it asks MyclassPresenter for the student and MyPresenter for
 * the course list. Their replies arrive through getStudent and getReCourse, which fill the header
 * and build a fresh adapter. Tapping a course opens ReVideoActivity with that course's id and
 * name. The other MyClassView callbacks are left empty.
 */
package hbt.gz.ui_restudy;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.OnItemClickListener;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.MyClassData;
import hbt.gz.enpty.ReSData;
import hbt.gz.enpty.ScoreData;
import hbt.gz.enpty.ScoreDetailData;
import hbt.gz.enpty.Student;
import hbt.gz.glide.GlideUtils;
import hbt.gz.ui_course.presenter.MyclassPresenter;
import hbt.gz.ui_course.view.MyClassView;
import hbt.gz.ui_restudy.presenter.MyPresenter;
import hbt.gz.ui_restudy.view.MyView;
import hbt.gz.ui_video.ReVideoActivity;
import hbt.gz.utils.SpfUtils;
import hbt.gz.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ReStudyActivity extends BaseActivity implements MyClassView, MyView {
    private RoundImageView img_head;
    private TextView tx_name;
    private TextView tx_persion;
    private TextView tx_choose;
    private TextView tx_type;
    private ImageView img_xueqi;
    private TextView sroce;
    /**
     * Backs both the adapter and the click handler, and is replaced by each course reply.
     */
    private List<ReSData.DataBean.ResultsBean> nomoudatas;
    private XRecyclerView recycler;
    private MyclassPresenter presenter;
    private RecyclerAdapter<ReSData.DataBean.ResultsBean> adapter;
    private View view;
    private MyPresenter myPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myclass;
    }

    @Override
    protected void initView() {
        setTitle("学前复习");
        nomoudatas = new ArrayList<>();
        presenter = new MyclassPresenter(this);
        myPresenter = new MyPresenter(this);
        // Both requests go out before the header views below are looked up. getStudent writes into
        // those views, so they must be assigned before its reply is delivered.
        myPresenter.getReCourse(this);
        presenter.getStudent(this);
        // The header is inflated without a parent and added to the list below, so it scrolls with
        // the courses.
        view = LayoutInflater.from(this).inflate(R.layout.head_myclass, null);
        tx_choose = (TextView) view.findViewById(R.id.tx_choose);
        tx_type = (TextView) view.findViewById(R.id.tx_type);
        tx_type.setText("学前复习");
        img_xueqi = (ImageView) view.findViewById(R.id.img_xueqi);
        // The term chooser and its icon are hidden and the score text is blanked. Only the name,
        // the details and the avatar stay visible in the header.
        tx_choose.setVisibility(View.GONE);
        img_xueqi.setVisibility(View.GONE);
        tx_name = (TextView) view.findViewById(R.id.tx_name);
        img_head = (RoundImageView) view.findViewById(R.id.img_head);
        sroce = (TextView) view.findViewById(R.id.sroce);
        sroce.setText("");
        tx_persion = (TextView) view.findViewById(R.id.tx_persion);
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addHeaderView(view);
        recycler.setRefreshing(false);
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
            default:
                break;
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

    }

    @Override
    public void getStudent(Student data) {
        // The detail line joins batch, level and major with single spaces.
        tx_name.setText(data.getData().getUserName());
        tx_persion.setText(data.getData().getBatchName() + " " + data.getData().getLevel() + " " + data.getData().getMajorName());
        GlideUtils.loadCircleNetPic(this, data.getData().getLogo(), img_head);
        // Stores the student id in preferences under the key id.
        SpfUtils.put(this, "id", data.getData().getId());
    }

    @Override
    public void getScore(ScoreData data) {

    }

    @Override
    public void getScoreDetail(ScoreDetailData data) {

    }

    @Override
    public void getReCourse(ReSData data) {
        if (data.getData().getResults() == null) {
            setTitle("暂无课程");
        } else {
            // Empties the previous list before the field is pointed at the new results; the
            // adapter built on the old list is replaced below.
            nomoudatas.clear();
            nomoudatas = data.getData().getResults();
            // A new adapter is built for every reply instead of updating the old one.
            adapter = new RecyclerAdapter<ReSData.DataBean.ResultsBean>(this, nomoudatas, R.layout.item_home) {
                @Override
                public void convert(RecycleHolder holder, ReSData.DataBean.ResultsBean data, int position) {
                    holder.setImageNet(R.id.img_class, data.getLogo());
                    holder.setTextView(R.id.tx_name, data.getName());
                    // Credit and class-hour texts are blanked, and every row shows the same
                    // start-study label.
                    holder.setTextView(R.id.tx_courseCredit, "");
                    holder.setTextView(R.id.tx_classhour, "");
                    holder.setTextView(R.id.tx_study, "开始学习");
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position includes the refresh header and the inflated head view
                    Intent i = new Intent(ReStudyActivity.this, ReVideoActivity.class);
                    // Example: with the two header rows, a tap at position 2 reads index 0. The
                    // field is read at click time, so the tap uses the latest reply's list.
                    i.putExtra("id",nomoudatas.get(position-2).getCourseId());
                    i.putExtra("name",nomoudatas.get(position-2).getName());
                    startActivity(i);
                }
                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
            recycler.setAdapter(adapter);
        }
    }
}
