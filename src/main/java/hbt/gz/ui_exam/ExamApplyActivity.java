/*
 * Exam booking screen with two tabs that reload the list through ExamPersenter with type "1" or
 * "2". Each getExam reply replaces the rows in datas and builds a new adapter over them. Tapping a
 * row's button when it is not yet booked, or when booking failed, calls persenter.save with the
 * current tab type, the plan id and the row position. The presenter then calls save(position),
 * which shows the waiting dialog and marks that row as pending. The type field is the state shared
 * between the tab clicks and the save requests.
 */
package hbt.gz.ui_exam;

import android.support.v4.content.ContextCompat;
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
import hbt.gz.view.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamApplyActivity extends BaseActivity implements ExamView {
    private XRecyclerView recycler;
    private TextView tx_apply, tx_myclass;
    private ExamPersenter persenter;
    /**
     * Holds the tab chosen last, 1 or 2; it is read when a row is tapped and sent as the first
     * argument of save.
     */
    private int type = 1;
    private List<ExamData.DataBean.ResultsBean> datas;
    private RecyclerAdapter<ExamData.DataBean.ResultsBean> adapter;
    private MyDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initView() {
        setTitle("考试预约");
        tx_apply = (TextView) findViewById(R.id.tx_apply);
        tx_myclass = (TextView) findViewById(R.id.tx_myclass);
        tx_apply.setOnClickListener(this);
        tx_myclass.setOnClickListener(this);
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        persenter = new ExamPersenter(this);
        // The first load uses "1", which matches the starting value of type, so the first tab and
        // the type field agree.
        persenter.getExam(this, "1");
        dialog = new MyDialog(this, "预约中...", "请等待审核，届时会以消息的形式通知你", R.mipmap.shape);
        datas = new ArrayList<>();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tx_myclass:
                // Type is set before the request, so any booking made from the reloaded list is
                // sent with this tab's type.
                type = 1;
                tx_apply.setTextColor(ContextCompat.getColor(context, R.color.texthintcolar));
                tx_myclass.setTextColor(ContextCompat.getColor(context, R.color.color_black_01));
                persenter.getExam(this, "1");
                break;
            case R.id.tx_apply:
                type = 2;
                tx_apply.setTextColor(ContextCompat.getColor(context, R.color.color_black_01));
                tx_myclass.setTextColor(ContextCompat.getColor(context, R.color.texthintcolar));
                persenter.getExam(this, "2");
                break;
        }
    }

    @Override
    public void getExam(ExamData data) {

        // The old rows are cleared first so the two tabs never mix; a null results list leaves the
        // list empty.
        datas.clear();
        if(data.getData().getResults() != null){
            datas.addAll(data.getData().getResults());
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setRefreshing(false);
        // A new adapter is built on each reply over the same datas list, so save can later change
        // a row in datas and refresh it.
        adapter = new RecyclerAdapter<ExamData.DataBean.ResultsBean>(this, datas, R.layout.item_examapply) {
            @Override
            public void convert(RecycleHolder holder, final ExamData.DataBean.ResultsBean data, final int position) {
                holder.setImageNet(R.id.img_course, data.getLogo());
                holder.setTextView(R.id.tx_name, data.getCourseName());
                holder.setTextView(R.id.tx_xuefen, data.getTermName() + "   " + data.getCourseCredit() + "学分");
                holder.setTextView(R.id.tx_uplooktime, CommonUtils.changeTime3(data.getEndTime()));
                // Status codes map to labels: 0 pending (预约中), 1 booked (预约成功), 2 failed (预约失败,
                // red), and -1 not yet booked (预约 with the active button style).
                if (data.getApplyStatus() == 0) {
                    holder.getView(R.id.tx_study).setBackgroundResource(R.drawable.shape_couner_blue1_5dp);
                    holder.setTextView(R.id.tx_study, "预约中");
                } else if (data.getApplyStatus() == 1) {
                    holder.getView(R.id.tx_study).setBackgroundResource(R.drawable.shape_couner_blue1_5dp);
                    holder.setTextView(R.id.tx_study, "预约成功");
                } else if (data.getApplyStatus() == 2) {
                    holder.getView(R.id.tx_study).setBackgroundResource(R.drawable.shape_corners_red1_5dp);
                    holder.setTextView(R.id.tx_study, "预约失败");

                } else if (data.getApplyStatus() == -1) {
                    holder.getView(R.id.tx_study).setBackgroundResource(R.drawable.shape_corners_blue_5dp);
                    holder.setTextView(R.id.tx_study, "预约");

                }
                holder.getView(R.id.tx_study).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only status -1 or 2 may book; taps on pending or booked rows do nothing.
                        // Type is read when the tap happens, so it follows the tab selected at
                        // that moment.
                        if (data.getApplyStatus() == -1 || data.getApplyStatus() == 2) {
                            persenter.save(ExamApplyActivity.this, type + "", data.getPlanId() + "", position);
                        }

                    }
                });


            }
        };
        recycler.setAdapter(adapter);

    }

    @Override
    public void getKc(KcData data, String type) {

    }

    @Override
    public void save(int position) {
        dialog.show();
        // Marking the row 0 makes it show 预约中 and blocks further taps until the list reloads; for
        // example, a tap on row 3 with status -1 leads to save(3), then status 0, then a redraw.
        datas.get(position).setApplyStatus(0);
        adapter.notifyDataSetChanged();
    }
}
