/*
 * Shows the replies to one discussion topic under a header that holds the topic name and a reply
 * count, and lets the user post a new reply. initView reads the "id" and "name" extras, inflates
 * the header and adds it to the list. onResume asks NoteDetailPresenter for the replies, which
 * come back through getNoteDetail. The publish button passes the same id to SenNoteActivity, which
 * closes after posting, and the next onResume reloads the list with the new reply.
 */
package hbt.gz.ui_course;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.NoteDetailData;
import hbt.gz.ui_course.presenter.NoteDetailPresenter;
import hbt.gz.ui_course.view.NoteDetailView;
import hbt.gz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailActivity extends BaseActivity implements NoteDetailView {

    private XRecyclerView recycler;
    private NoteDetailPresenter presenter;
    private RecyclerAdapter<NoteDetailData.DataBean.PageListBean> adapter;
    private List<NoteDetailData.DataBean.PageListBean> datas;
    private TextView title,tx_num,bt_save;
    private View head_notedetail;
    String id="";
    String name="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notedetail;
    }

    @Override
    protected void initView() {
        setTitle("讨论");
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        bt_save = (TextView) findViewById(R.id.bt_save);
        // Registering this activity as the listener routes bt_save clicks into widgetClick.
        bt_save.setOnClickListener(this);
        bt_save.setText("发布");
        datas = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        head_notedetail = LayoutInflater.from(this).inflate(R.layout.head_notedetail, null);
        title = (TextView) head_notedetail.findViewById(R.id.title12);
        tx_num = (TextView) head_notedetail.findViewById(R.id.tx_num);
        title.setText(name);
        // The header is given explicit full-width, wrap-content params because it was inflated
        // without a parent that could supply them.
        head_notedetail.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT));
        // The header is added only once here, so every adapter set later in getNoteDetail shows
        // under the same header.
        recycler.addHeaderView(head_notedetail);
        presenter = new NoteDetailPresenter(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.getNoteDetail(this,id);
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
            case R.id.bt_save:
                Intent intent = new Intent(this,SenNoteActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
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
    public void getNoteDetail(NoteDetailData data) {
        datas= data.getData().getPageList();
        // The count is the number of entries in the returned page, so 3 replies give "3参与了讨论". It
        // counts entries, not distinct users.
        tx_num.setText(datas.size()+"参与了讨论");
        adapter = new RecyclerAdapter<NoteDetailData.DataBean.PageListBean>(this,datas, R.layout.item_notedetail) {
            @Override
            public void convert(RecycleHolder holder, NoteDetailData.DataBean.PageListBean data, int position) {
                holder.setTextView(R.id.tx_name,data.getUserName());
                // createTime is formatted by CommonUtils.changeTime5 before it is shown.
                holder.setTextView(R.id.tx_time, CommonUtils.changeTime5(data.getCreateTime()));
                holder.setTextView(R.id.tx_content,data.getContent());
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setPullRefreshEnabled(false);
        recycler.setAdapter(adapter);
    }
}
