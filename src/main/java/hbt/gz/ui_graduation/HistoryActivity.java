/*
 * Shows a student's graduation-process history as a scrolling list, or a "no history" message when
 * the list is empty. initView looks up the views, disables pull-to-refresh and creates a
 * GraduationPersenter, passing this activity both to its constructor and to getHis. The list is
 * built only in the getHis(HisData) callback of GraduationView, which installs a RecyclerAdapter
 * whose convert method lays out each row by its step and audit status. The other GraduationView
 * callbacks are empty here, so only history results change this screen.
 */
package hbt.gz.ui_graduation;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.Gradata;
import hbt.gz.enpty.HisData;
import hbt.gz.enpty.LunData;
import hbt.gz.enpty.TeacherData;
import hbt.gz.ui_graduation.presenter.GraduationPersenter;
import hbt.gz.ui_graduation.view.GraduationView;
import hbt.gz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the GraduationView for the presenter, but only toast and getHis do any work.
 */
public class HistoryActivity extends BaseActivity implements GraduationView{
    /**
     * Message view that replaces the list when the history is empty.
     */
    private TextView tx_none;
    private XRecyclerView list;
    /**
     * Created in initView with this activity as its view and used for the single history request.
     */
    private GraduationPersenter persenter;
    /**
     * Starts as an empty list in initView, then getHis replaces it with the page list it received,
     * and the adapter renders that same list object.
     */
    private List<HisData.DataBean.PageListBean>nomoudatas;
    /**
     * Rebuilt on every getHis call with a non-empty list, so a later call replaces the earlier
     * adapter instead of updating it.
     */
    private RecyclerAdapter<HisData.DataBean.PageListBean>adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }
    @Override
    protected void initView() {
        setTitle("历史记录");
        list = (XRecyclerView) findViewById(R.id.recycler);
        tx_none =(TextView)findViewById(R.id.tx_none);
        // Pull-to-refresh is disabled because history is requested only once, from this method.
        list.setPullRefreshEnabled(false);
        nomoudatas = new ArrayList<>();
        persenter = new GraduationPersenter(this);
        // The only place a history load starts; nothing here reloads the list.
        persenter.getHis(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }
    @Override
    protected void widgetClick(View widgetID) {

    }

    @Override
    public void toast(String toast) {
        showToast(toast);
    }

    @Override
    public void notifyUI() {

    }
    @Override
    public void getGra(Gradata data) {

    }

    @Override
    public void apply(int state) {

    }

    @Override
    public void getTeacher(TeacherData data) {

    }

    @Override
    public void getlunti(LunData data) {

    }

    @Override
    public void getHis(final HisData data) {
        // An empty page list shows the tx_none text and hides the list, and no adapter is created
        // in that case.
        if(data.getData().getPageList().size()==0){
            tx_none.setText("暂无历史记录");
            tx_none.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }else{
            // The layout manager is set only when there are rows, just before the adapter is
            // attached.
            list.setLayoutManager(new LinearLayoutManager(this));
            nomoudatas=data.getData().getPageList();
            // The adapter uses item_history for each row and renders nomoudatas directly.
            adapter = new RecyclerAdapter<HisData.DataBean.PageListBean>(this, nomoudatas, R.layout.item_history) {
                @Override
                public void convert(final RecycleHolder holder, final HisData.DataBean.PageListBean data, final int position) {
                    //0:设计申请;1:选题;2:开题;3:论文;4:答辩;5:学位
                    if(data.getStep()==0){
                        // For the design-application step, the row shows only the step name and
                        // the commit time, and every detail line is hidden.
                        holder.setTextView(R.id.tx_step,"设计申请");
                        holder.setTextView(R.id.tx_time,"申请时间:"+ CommonUtils.changeTime5(data.getCommitTime()));
                        holder.getView(R.id.tx_title).setVisibility(View.GONE);
                        holder.getView(R.id.tx_teacher).setVisibility(View.GONE);
                        holder.getView(R.id.tx_address).setVisibility(View.GONE);
                        holder.getView(R.id.tx_001).setVisibility(View.GONE);
                        holder.getView(R.id.tx_002).setVisibility(View.GONE);
                        holder.getView(R.id.tx_score).setVisibility(View.GONE);
                    //"auditStatus": 审核状态  (0:未提交  1:未审核;  2:通过;  3:未通过)
                        if(data.getAuditStatus()==1){
                            // A pending audit only changes the badge. No advice line is shown.
                            holder.setImageResource(R.id.img_round,R.drawable.shenhe);
                        }else if(data.getAuditStatus()==2){
                            holder.setImageResource(R.id.img_round,R.mipmap.through);
                            holder.getView(R.id.tx_title).setVisibility(View.VISIBLE);
                            // The teacher's advice reuses the title view, which this step
                            // otherwise hides.
                            holder.setTextView(R.id.tx_title,"导师建议:"+data.getTeacherAdvises());
                        }else if(data.getAuditStatus()==3){
                            holder.setImageResource(R.id.img_round,R.mipmap.reject);
                            holder.getView(R.id.tx_title).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_title,"导师建议:"+data.getTeacherAdvises());
                        }
                    }else if(data.getStep()==1){
                        // For the topic-selection step, the row shows the topic, teacher and
                        // direction. tx_score and both extra lines start hidden.
                        holder.setTextView(R.id.tx_step,"选题");
                        holder.getView(R.id.tx_title).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tx_teacher).setVisibility(View.VISIBLE);
                        holder.setTextView(R.id.tx_title,"论题名称:"+data.getTopicName());
                        holder.setTextView(R.id.tx_teacher,"指导老师:"+data.getTeacherName());
                        holder.setTextView(R.id.tx_time,"申请时间:"+ CommonUtils.changeTime5(data.getCommitTime()));
                        holder.getView(R.id.tx_address).setVisibility(View.VISIBLE);
                        holder.setTextView(R.id.tx_address,"论题方向:"+data.getDirection());
                        holder.getView(R.id.tx_score).setVisibility(View.GONE);
                        holder.getView(R.id.tx_001).setVisibility(View.GONE);
                        holder.getView(R.id.tx_002).setVisibility(View.GONE);
                        //"auditStatus": 审核状态  (0:未提交  1:未审核;  2:通过;  3:未通过)
                        if(data.getAuditStatus()==1){
                            holder.setImageResource(R.id.img_round,R.drawable.shenhe);
                        }else if(data.getAuditStatus()==2){
                            holder.setImageResource(R.id.img_round,R.mipmap.through);
                            holder.getView(R.id.tx_score).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tx_001).setVisibility(View.VISIBLE);
                            // On an audited row, tx_address is overwritten, so "论题方向:" is replaced
                            // by "导师建议:" plus the advice, and the direction no longer appears.
                            holder.setTextView(R.id.tx_address,"导师建议:"+data.getTeacherAdvises());
                            // The second extra line holds the teacher's email, which is shown only
                            // once the audit has a result.
                            holder.setTextView(R.id.tx_001,"导师邮箱:"+data.getEmail());
                        }else if(data.getAuditStatus()==3){
                            holder.setImageResource(R.id.img_round,R.mipmap.reject);
                            holder.getView(R.id.tx_score).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tx_001).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_address,"导师建议:"+data.getTeacherAdvises());
                            holder.setTextView(R.id.tx_001,"导师邮箱:"+data.getEmail());
                        }
                    }else if(data.getStep()==2){
                        // The proposal step shows the same topic, teacher and direction fields as
                        // topic selection. The advice goes into tx_001 instead of overwriting the
                        // direction.
                        holder.setTextView(R.id.tx_step,"开题");
                        holder.getView(R.id.tx_title).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tx_teacher).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tx_address).setVisibility(View.VISIBLE);
                        holder.setTextView(R.id.tx_address,"论题方向:"+data.getDirection());
                        holder.getView(R.id.tx_score).setVisibility(View.GONE);
                        holder.setTextView(R.id.tx_title,"论题名称:"+data.getTopicName());
                        holder.setTextView(R.id.tx_time,"申请时间:"+ CommonUtils.changeTime5(data.getCommitTime()));
                        holder.setTextView(R.id.tx_teacher,"指导老师:"+data.getTeacherName());
                        holder.getView(R.id.tx_001).setVisibility(View.GONE);
                        holder.getView(R.id.tx_002).setVisibility(View.GONE);
                        if(data.getAuditStatus()==1){
                            holder.setImageResource(R.id.img_round,R.drawable.shenhe);
                        }else if(data.getAuditStatus()==2){
                            holder.setImageResource(R.id.img_round,R.mipmap.through);
                            holder.getView(R.id.tx_001).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_001,"导师建议:"+data.getTeacherAdvises());
                        }else if(data.getAuditStatus()==3){
                            holder.setImageResource(R.id.img_round,R.mipmap.reject);
                            holder.getView(R.id.tx_001).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_001,"导师建议:"+data.getTeacherAdvises());
                        }
                    }else if(data.getStep()==3){
                        // The thesis step has the same base fields as the proposal step. The extra
                        // lines depend on the result.
                        holder.setTextView(R.id.tx_step,"论文");
                        holder.getView(R.id.tx_title).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tx_teacher).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tx_address).setVisibility(View.VISIBLE);
                        holder.setTextView(R.id.tx_address,"论题方向:"+data.getDirection());
                        holder.getView(R.id.tx_score).setVisibility(View.GONE);
                        holder.setTextView(R.id.tx_title,"论题名称:"+data.getTopicName());
                        holder.setTextView(R.id.tx_teacher,"指导老师:"+data.getTeacherName());
                        holder.getView(R.id.tx_001).setVisibility(View.GONE);
                        holder.getView(R.id.tx_002).setVisibility(View.GONE);
                        holder.setTextView(R.id.tx_time,"申请时间:"+ CommonUtils.changeTime5(data.getCommitTime()));
                        if(data.getAuditStatus()==1){
                            holder.setImageResource(R.id.img_round,R.drawable.shenhe);
                        }else if(data.getAuditStatus()==2){
                            holder.setImageResource(R.id.img_round,R.mipmap.through);
                            holder.getView(R.id.tx_001).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tx_002).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_001,"导师建议:"+data.getTeacherAdvises());
                            // Only a passed thesis shows a score line; a rejected one shows the
                            // advice alone.
                            holder.setTextView(R.id.tx_002,"论文得分:"+data.getReplyScore());
                        }else if(data.getAuditStatus()==3){
                            holder.setImageResource(R.id.img_round,R.mipmap.reject);
                            holder.getView(R.id.tx_001).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_001,"导师建议:"+data.getTeacherAdvises());
                        }
                    }else if(data.getStep()==4){
                        // The defence step lists the defence teachers and the defence start time
                        // instead of the supervisor and commit time. Address and score start
                        // hidden.
                        holder.setTextView(R.id.tx_step,"答辩");
                        holder.getView(R.id.tx_title).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tx_teacher).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tx_address).setVisibility(View.GONE);
                        holder.getView(R.id.tx_score).setVisibility(View.GONE);
                        holder.getView(R.id.tx_001).setVisibility(View.GONE);
                        holder.getView(R.id.tx_002).setVisibility(View.GONE);
                        holder.setTextView(R.id.tx_title,"论题名称:"+data.getTopicName());
                        holder.setTextView(R.id.tx_teacher,"答辩老师:"+data.getReplyTeachers());
                        holder.setTextView(R.id.tx_time,"答辩时间:"+ CommonUtils.changeTime5(data.getReplyStartTime()));
                        if(data.getAuditStatus()==1){
                            holder.setImageResource(R.id.img_round,R.drawable.shenhe);
                            // These hides repeat the base settings above, so a pending defence row
                            // shows only title, teachers and time.
                            holder.getView(R.id.tx_address).setVisibility(View.GONE);
                            holder.getView(R.id.tx_score).setVisibility(View.GONE);
                        }else if(data.getAuditStatus()==2){
                            holder.setImageResource(R.id.img_round,R.mipmap.through);
                            holder.getView(R.id.tx_address).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tx_score).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tx_001).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tx_002).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_001,"导师建议:"+data.getTeacherAdvises());
                            // The school reply is passed through CommonUtils.getsTring before
                            // display rather than concatenated raw.
                            holder.setTextView(R.id.tx_002,"院校回复:"+ CommonUtils.getsTring(data.getAgreeRemark()));
                            // A missing address leaves the label with nothing after it, instead of
                            // printing the text "null" that string concatenation would produce.
                            if(data.getAddress()==null){
                                holder.setTextView(R.id.tx_address,"答辩地址:");
                            }else {
                                holder.setTextView(R.id.tx_address, "答辩地址:" + data.getAddress());
                            }
                            // A score of 0 is treated as not yet graded and shows just the label;
                            // for example, 85 shows "答辩成绩:85".
                            if(data.getReplyScore()==0){
                                holder.setTextView(R.id.tx_score,"答辩成绩:");
                            }else {
                                holder.setTextView(R.id.tx_score, "答辩成绩:" + data.getReplyScore());
                            }
                        }else if(data.getAuditStatus()==3){
                            // A rejected defence hides address and score and shows only the advice
                            // line.
                            holder.getView(R.id.tx_address).setVisibility(View.GONE);
                            holder.getView(R.id.tx_score).setVisibility(View.GONE);
                            holder.setImageResource(R.id.img_round,R.mipmap.reject);
                            holder.getView(R.id.tx_001).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_001,"导师建议:"+data.getTeacherAdvises());
                        }
                    }else if(data.getStep()==5){
                        // The degree step hides every detail line, so the topic and teacher text
                        // set below stays invisible unless an audit result reveals the title view.
                        holder.setTextView(R.id.tx_step,"学位");
                        holder.getView(R.id.tx_title).setVisibility(View.GONE);
                        holder.getView(R.id.tx_teacher).setVisibility(View.GONE);
                        holder.getView(R.id.tx_address).setVisibility(View.GONE);
                        holder.getView(R.id.tx_score).setVisibility(View.GONE);
                        holder.getView(R.id.tx_001).setVisibility(View.GONE);
                        holder.getView(R.id.tx_002).setVisibility(View.GONE);
                        // These two texts are written but not shown unless the title is made
                        // visible below, and in that case the advice then overwrites the title
                        // text.
                        holder.setTextView(R.id.tx_title,"论题名称:"+data.getTopicName());
                        holder.setTextView(R.id.tx_teacher,"答辩老师:"+data.getTeacherName());
                        holder.setTextView(R.id.tx_time,"申请时间:"+ CommonUtils.changeTime5(data.getCommitTime()));
                        if(data.getAuditStatus()==1){
                            holder.setImageResource(R.id.img_round,R.drawable.shenhe);
                        }else if(data.getAuditStatus()==2){
                            // A passed or rejected degree reuses the title view for the teacher's
                            // advice, the only detail line this step can show.
                            holder.getView(R.id.tx_title).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_title,"导师建议:"+data.getTeacherAdvises());
                            holder.setImageResource(R.id.img_round,R.mipmap.through);
                        }else if(data.getAuditStatus()==3){
                            holder.setImageResource(R.id.img_round,R.mipmap.reject);
                            holder.getView(R.id.tx_title).setVisibility(View.VISIBLE);
                            holder.setTextView(R.id.tx_title,"导师建议:"+data.getTeacherAdvises());
                        }
                    }

                }
            };
            // Attaching the adapter makes the list render the page data received in this callback.
            list.setAdapter(adapter);

        }


    }
}
