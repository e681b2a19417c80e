/*
 * Shows the student's account page: name, station, batch and study level, an avatar, and a set of
 * entries that open other screens. initView wires every entry to widgetClick and immediately asks
 * MyclassPresenter for the student record. The presenter answers through getStudent, the only
 * MyClassView callback that does anything here. The avatar is drawn from the "logo" preference on
 * each onResume and again from the fetched record when it arrives. The other callbacks, including
 * toast and notifyUI, are empty, so presenter errors leave the page as it was.
 */
package hbt.gz.ui_home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseFragment;
import hbt.gz.enpty.MyClassData;
import hbt.gz.enpty.ScoreData;
import hbt.gz.enpty.ScoreDetailData;
import hbt.gz.enpty.Student;
import hbt.gz.glide.GlideUtils;
import hbt.gz.ui_course.ScoreActivity;
import hbt.gz.ui_course.presenter.MyclassPresenter;
import hbt.gz.ui_course.view.MyClassView;
import hbt.gz.ui_eduplan.PlanActivity;
import hbt.gz.ui_exam.ExamApplyActivity;
import hbt.gz.ui_exam.SearchActivity;
import hbt.gz.ui_graduation.GraduationActivity;
import hbt.gz.ui_message.MessageActivity;
import hbt.gz.ui_persion.PersionActivity;
import hbt.gz.ui_setting.SetActivity;
import hbt.gz.ui_setting.SeviceActivity;
import hbt.gz.utils.SpfUtils;
import hbt.gz.view.RoundImageView;

public class AccountFragment extends BaseFragment implements MyClassView{

    private RelativeLayout rel_persion;
    private LinearLayout lay_message,lay_order,lay_record,lay_result,lay_search,lay_signup;
    private LinearLayout lay_setup,lay_feelback;
    private TextView tx_name,tx_sign,tx_pici;
    private RoundImageView img_head;
    /**
     * Created in initView; its getStudent reply fills the header.
     */
    private MyclassPresenter myclassPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_persion;
    }

    @Override
    protected void initView() {
        rel_persion = (RelativeLayout)findViewWithId(R.id.rel_persion);
        lay_message = (LinearLayout)findViewWithId(R.id.lay_message);
        lay_order = (LinearLayout)findViewWithId(R.id.lay_order);
        lay_record = (LinearLayout)findViewWithId(R.id.lay_record);
        lay_result = (LinearLayout)findViewWithId(R.id.lay_result);
        lay_search = (LinearLayout)findViewWithId(R.id.lay_search);
        lay_signup = (LinearLayout)findViewWithId(R.id.lay_signup);
        tx_name = (TextView)findViewWithId(R.id.tx_name);
        tx_sign = (TextView)findViewWithId(R.id.tx_sign);
        img_head = (RoundImageView)findViewWithId(R.id.img_head);
        lay_setup = (LinearLayout) findViewWithId(R.id.lay_setup);
        lay_feelback = (LinearLayout)findViewWithId(R.id.lay_feelback);
        tx_pici = (TextView)findViewWithId(R.id.tx_pici);

        // All nine entries share this fragment as listener. widgetClick tells them apart by view
        // id, so an entry registered here without a matching case does nothing.
        lay_feelback.setOnClickListener(this);
        lay_signup.setOnClickListener(this);
        lay_setup.setOnClickListener(this);
        lay_order.setOnClickListener(this);
        lay_search.setOnClickListener(this);
        lay_result.setOnClickListener(this);
        lay_record.setOnClickListener(this);
        rel_persion.setOnClickListener(this);
        lay_message.setOnClickListener(this);
        myclassPresenter = new MyclassPresenter(this); // 学生信息
        // The request is sent only after every view above has been found, so getStudent has its
        // text views to fill.
        myclassPresenter.getStudent(getContext());

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the avatar from the "logo" preference each time the page resumes, so a logo
        // saved by another screen shows without a new request.
        GlideUtils.loadCircleNetPic(getContext(),""+ (String) SpfUtils.get(getContext(),"logo","") ,img_head);
    }

    @Override
    protected void widgetClick(View v) {
        // The mapping goes by view id only. For example, lay_search opens ScoreActivity, lay_order
        // opens SearchActivity and lay_result opens PlanActivity.
        switch (v.getId()){

            case R.id.lay_search:
                Intent search = new Intent(getContext(), ScoreActivity.class);
                startActivity(search);
                break;
            case R.id.rel_persion:
                Intent persion = new Intent(getContext(), PersionActivity.class);
                startActivity(persion);
                break;
            case R.id.lay_message:
                Intent message = new Intent(getContext(), MessageActivity.class);
                startActivity(message);
                break;
            case R.id.lay_record:
                Intent record = new Intent(getContext(), ExamApplyActivity.class);
                startActivity(record);
                break;
            case R.id.lay_order:
                Intent order = new Intent(getContext(), SearchActivity.class);
                startActivity(order);
                break;
            case R.id.lay_result:
                Intent result = new Intent(getContext(), PlanActivity.class);
                startActivity(result);
                break;
            case R.id.lay_signup:
                Intent signup = new Intent(getContext(), GraduationActivity.class);
                startActivity(signup);
                break;
            // This entry and lay_feelback both start their screen and also show a fixed toast.
            case R.id.lay_setup:
                Intent asda = new Intent(getContext(), SetActivity.class);
                startActivity(asda);
                showToast("开发中....");
                break;
            case R.id.lay_feelback:
                Intent asd = new Intent(getContext(), SeviceActivity.class);
                startActivity(asd);
                showToast("开发中....");
                break;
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

    /**
     * Fills the header from the student record. The batch prefix is used only when the batch name
     * is neither null nor the literal text "null". In both branches, level 1, 2 or 3 picks one of
     * three fixed level labels placed before the major name, and any other level leaves tx_pici
     * unchanged. Example: batch null with level 2 gives " 专升本 " followed by the major name.
     */
    @Override
    public void getStudent(Student data) {
        tx_name.setText(data.getData().getUserName());
        tx_sign.setText(data.getData().getStationName());
        if (data.getData().getBatchName()!=null&& !"null".equals(data.getData().getBatchName())){
            if (data.getData().getLevel()==1){
                tx_pici.setText(data.getData().getBatchName()+" 高起专 "+data.getData().getMajorName());
            }else  if (data.getData().getLevel()==2){
                tx_pici.setText(data.getData().getBatchName()+" 专升本 "+data.getData().getMajorName());
            }else if (data.getData().getLevel()==3){
                tx_pici.setText(data.getData().getBatchName()+" 高起本 "+data.getData().getMajorName());
            }
        }else {
            if (data.getData().getLevel()==1){
                tx_pici.setText(" 高起专 "+data.getData().getMajorName());
            }else  if (data.getData().getLevel()==2){
                tx_pici.setText(" 专升本 "+data.getData().getMajorName());
            }else if (data.getData().getLevel()==3){
                tx_pici.setText(" 高起本 "+data.getData().getMajorName());
            }
        }

        // Draws the avatar from the fetched logo, replacing the one onResume drew from
        // preferences.
        GlideUtils.loadCircleNetPic(getContext(),data.getData().getLogo(),img_head);
        // Stores the student id under "id" in preferences.
        SpfUtils.put(getContext(),"id",data.getData().getId());
    }

    @Override
    public void getScore(ScoreData data) {

    }

    @Override
    public void getScoreDetail(ScoreDetailData data) {

    }
}
