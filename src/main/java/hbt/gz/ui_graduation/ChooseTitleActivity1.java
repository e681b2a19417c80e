/*
 * This screen is the second step of the picker. It reads a teacher id from the launching Intent
 * and asks GraduationPersenter.getLun for that teacher's topics. The reply is grouped into pages
 * by direction, and getlunti flattens those groups into a single list where each row holds its
 * group's direction together with one topic id and name. Tapping a row sets RESULT_OK with the
 * topic id and name and finishes, which returns control to ChooseTitleActivity.onActivityResult.
 * Apart from getlunti, every GraduationView callback has an empty body.
 */
package hbt.gz.ui_graduation;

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
import hbt.gz.enpty.Gradata;
import hbt.gz.enpty.HisData;
import hbt.gz.enpty.LunData;
import hbt.gz.enpty.TeacherData;
import hbt.gz.ui_graduation.presenter.GraduationPersenter;
import hbt.gz.ui_graduation.view.GraduationView;

import java.util.ArrayList;
import java.util.List;

public class ChooseTitleActivity1 extends BaseActivity implements GraduationView {


    private XRecyclerView recycler;
    private RecyclerAdapter<LunData.DataBean.PageListBean.TopicNameListBean> adapter;
    private List<LunData.DataBean.PageListBean.TopicNameListBean> datas;
    private GraduationPersenter presenter;
    private TextView tx_none;
    String PlanId = "";
    String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.viewpaper_momoul;
    }

    @Override
    protected void initView() {
        setTitle("论题选择");
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        tx_none = (TextView) findViewById(R.id.tx_none);
        datas = new ArrayList<>();
        presenter = new GraduationPersenter(this);
        // The id extra is the teacher id that ChooseTitleActivity put there from the tapped row.
        id = getIntent().getStringExtra("id");
        presenter.getLun(this,id);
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

    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getGra(Gradata data) {

    }

    @Override
    public void apply(int result) {

    }

    @Override
    public void getTeacher(TeacherData data) {

    }

    @Override
    public void getlunti(LunData data) {
        // Only an empty page list shows the "no topics" label. Groups that exist but hold no
        // topics just add no rows.
        if (data.getData().getPageList().size()==0){
            tx_none.setVisibility(View.VISIBLE);
            tx_none.setText("暂无论题");
        }else {
            // Clearing first keeps rows from being doubled if the callback runs again.
            datas.clear();
            // Flattening example: a group with direction A and two topics, followed by a group
            // with direction B and one topic, gives three rows in the order A, A, B.
            for (int i = 0; i < data.getData().getPageList().size(); i++) {
                for (int j = 0; j < data.getData().getPageList().get(i).getTopicNameList().size(); j++) {
                    // A new bean is built for each row so that it can carry its parent group's
                    // direction, which the row layout displays next to the topic name.
                    LunData.DataBean.PageListBean.TopicNameListBean bean = new LunData.DataBean.PageListBean.TopicNameListBean();
                    bean.setDirection(data.getData().getPageList().get(i).getDirection());
                    bean.setTopicId(data.getData().getPageList().get(i).getTopicNameList().get(j).getTopicId());
                    bean.setTopicName(data.getData().getPageList().get(i).getTopicNameList().get(j).getTopicName());
                    datas.add(bean);
                }
            }
            adapter = new RecyclerAdapter<LunData.DataBean.PageListBean.TopicNameListBean>(ChooseTitleActivity1.this, datas, R.layout.item_lun) {
                @Override
                public void convert(RecycleHolder holder, LunData.DataBean.PageListBean.TopicNameListBean data, int position) {
                    // The row shows the direction and the topic name, each after a fixed label.
                    holder.setTextView(R.id.tx_fx, "论题方向:   " + data.getDirection());
                    holder.setTextView(R.id.tx_name, "论题名称:   " + data.getTopicName());
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent his = new Intent(ChooseTitleActivity1.this,ChooseTitleActivity.class);
                    // As in the teacher list, the tapped position is one more than the index in
                    // datas. The id and name are turned into strings because the caller reads them
                    // with getStringExtra.
                    his.putExtra("id",""+datas.get(position-1).getTopicId());
                    his.putExtra("name",""+datas.get(position-1).getTopicName());
                    // The target class in this Intent is not used; ChooseTitleActivity reads only
                    // the id and name extras from it.
                    ChooseTitleActivity1.this.setResult(RESULT_OK,his);
                    finish();
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recycler.setLayoutManager(new LinearLayoutManager(this));
            // Pull-to-refresh is turned off, so the topics are fetched only once, in initView.
            recycler.setPullRefreshEnabled(false);
            recycler.setAdapter(adapter);
        }
    }

    @Override
    public void getHis(HisData data) {

    }
}
