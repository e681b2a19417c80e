/*
 * Builds the home page: a horizontal strip of courses, an unread-message badge, and shortcuts to
 * study, restudy, search and messages. initView asks HomePresenter for the course list and
 * MyclassPresenter for the student record. getCourse fills the strip, and getStudent sets the
 * badge and caches user fields in preferences. Only toast, getCourse and getStudent act on
 * presenter callbacks; the rest are empty. Tapping a course opens its detail screen with its id,
 * plan id and name.
 */
package hbt.gz.ui_home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseFragment;
import hbt.gz.base.OnItemClickListener;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.CourseData;
import hbt.gz.enpty.CourseReData;
import hbt.gz.enpty.MyClassData;
import hbt.gz.enpty.ScoreData;
import hbt.gz.enpty.ScoreDetailData;
import hbt.gz.enpty.Student;
import hbt.gz.ui_course.CourseDetailActivity;
import hbt.gz.ui_course.MyClassActivity;
import hbt.gz.ui_course.presenter.MyclassPresenter;
import hbt.gz.ui_course.view.MyClassView;
import hbt.gz.ui_eduplan.ClassSearchActivity;
import hbt.gz.ui_home.presenter.HomePresenter;
import hbt.gz.ui_home.view.HomeView;
import hbt.gz.ui_message.MessageActivity;
import hbt.gz.ui_restudy.ReStudyActivity;
import hbt.gz.utils.SpfUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeView,MyClassView{

    private RecyclerView recycler,recycler1;
    private HomePresenter presenter;
    private MyclassPresenter myclassPresenter;
    private RecyclerAdapter<CourseData.DataBean.PageListBean> adapter;
    /**
     * Backing list shared with the adapter. Click handling indexes it by adapter position, so it
     * must hold the same items the adapter shows.
     */
    private List<CourseData.DataBean.PageListBean> resultDataBeans;
    private ImageView img_study,tx_restudy;
    private LinearLayout lay_search;
    private TextView tx_mag;
    private RelativeLayout rel_message;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        presenter = new HomePresenter(this);
        myclassPresenter = new MyclassPresenter(this);
        recycler = (RecyclerView)findViewWithId(R.id.recycler);
        img_study = (ImageView)findViewWithId(R.id.img_study);
        tx_restudy = (ImageView) findViewWithId(R.id.tx_restudy);
        lay_search = (LinearLayout)findViewWithId(R.id.lay_search);
        tx_mag = (TextView)findViewWithId(R.id.tx_mag);
        rel_message = (RelativeLayout) findViewWithId(R.id.rel_message);
        rel_message.setOnClickListener(this);
        img_study.setOnClickListener(this);
        tx_restudy.setOnClickListener(this);
        lay_search.setOnClickListener(this);
        resultDataBeans = new ArrayList<>();
        presenter.getCourse(getContext());
        // 新消息数
        myclassPresenter.getStudent(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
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
            case R.id.rel_message:
                Intent message = new Intent(getContext(), MessageActivity.class);
                startActivity(message);
                // The badge is hidden as soon as the message screen opens, without waiting for a
                // new unread count.
                tx_mag.setVisibility(View.GONE);
                break;
            case R.id.img_study: // 跳转到我的课程
                Intent i = new Intent(getContext(), MyClassActivity.class);
                startActivity(i);
                break;
            case R.id.tx_restudy:
                startActivity(new Intent(getContext(), ReStudyActivity.class));
                break;
            case R.id.lay_search:
                startActivity(new Intent(getContext(), ClassSearchActivity.class));
                break;
        }
    }

    @Override
    public void toast(String toast) {
        // Presenter messages are shown to the user here, unlike on the account page.
        showToast(toast);
    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getCourse(CourseData courseData) {
        // Clears, then refills the list so a repeated response replaces the course strip rather
        // than appending to it.
        resultDataBeans.clear();
        resultDataBeans.addAll(courseData.getData().getPageList());
        recycler.setHasFixedSize(true);
        int spanCount = 1;
        // One span laid out horizontally gives a single scrolling row of course items.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount,StaggeredGridLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        // A new adapter is created on every response and set on the recycler below.
        adapter = new RecyclerAdapter<CourseData.DataBean.PageListBean>(getContext(), resultDataBeans, R.layout.item_book) {
            @Override
            public void convert(RecycleHolder holder, CourseData.DataBean.PageListBean data, int position) {
                // Concatenating with an empty string turns a null name or logo into the text
                // "null" instead of passing null on.
                holder.setTextView(R.id.text1,""+data.getSiteCourseName());
                holder.setImageNet(R.id.image1,""+data.getLogo());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Extras are read from the list at click time, so they follow the latest getCourse
                // result.
                Intent i = new Intent(getContext(), CourseDetailActivity.class);
                i.putExtra("id",""+resultDataBeans.get(position).getCourseId());
                i.putExtra("planId",""+resultDataBeans.get(position).getPlanId());
                i.putExtra("name",""+resultDataBeans.get(position).getSiteCourseName());
                startActivity(i);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void getReCourse(CourseReData courseData) {

    }

    @Override
    public void getMyCourse(MyClassData myClassData) {

    }

    @Override
    public void getStudent(Student data) {
        // A count of 0 hides the badge; any other value is shown as its number, e.g. 3 shows "3".
        if (data.getData().getUnReadCount()==0){
            tx_mag.setVisibility(View.GONE);
        }else {
            tx_mag.setVisibility(View.VISIBLE);
            tx_mag.setText(""+data.getData().getUnReadCount());
        }
        // Values are written as strings, so a null field is stored as "null". AccountFragment
        // reads "logo" back in onResume.
        SpfUtils.put(getContext(),"userName",""+data.getData().getUserName());
        SpfUtils.put(getContext(),"logo",""+data.getData().getLogo());
        SpfUtils.put(getContext(),"cardNo",""+data.getData().getCardNo());
    }

    @Override
    public void getScore(ScoreData data) {

    }

    @Override
    public void getScoreDetail(ScoreDetailData data) {

    }
}
