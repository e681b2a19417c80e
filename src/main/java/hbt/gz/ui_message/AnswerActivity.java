/*
 * Shows in-site messages as a list fetched by AnswerPresenter. The incoming type extra picks the
 * first request: "0" loads kind "1" and offers tx_more to load kind "2", and any other value loads
 * kind "2" directly. getAnswer replaces the list contents and builds a fresh adapter. Tapping a
 * row opens MessageDetailActivity with that message's id, title and content.
 */
package hbt.gz.ui_message;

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
import hbt.gz.enpty.AnswerData;
import hbt.gz.ui_message.presenter.AnswerPresenter;
import hbt.gz.ui_message.view.AnswerView;
import hbt.gz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends BaseActivity implements AnswerView {
    private TextView tx_more;
    private XRecyclerView recycler;
    private RecyclerAdapter<AnswerData.DataBean.PageListBean> adapter;
    private List<AnswerData.DataBean.PageListBean> nomoudatas;
    private AnswerPresenter presenter;
    /**
     * initView overwrites this from the intent, so the "1" default does not affect which request
     * is sent.
     */
    private String type = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initView() {
        setTitle("站内信");
        presenter = new AnswerPresenter(this);
        tx_more = (TextView) findViewById(R.id.tx_more);
        tx_more.setOnClickListener(this);
        // MessageActivity sends its unread count here as text. "0" means nothing is unread, and
        // any other count, or a missing extra, takes the else branch.
        type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {
            presenter.getMsg(this, "1");
            tx_more.setVisibility(View.VISIBLE);
        } else {
            presenter.getMsg(this, "2");
            tx_more.setVisibility(View.GONE);
        }
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        nomoudatas = new ArrayList<>();
        recycler.setPullRefreshEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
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
            case R.id.tx_more:
                presenter.getMsg(context, "2");
                // Hidden after one tap, so this button requests kind "2" only once.
                tx_more.setVisibility(View.GONE);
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
    public void getAnswer(final AnswerData data) {
        // An empty page reuses tx_more as the empty notice. It keeps its click listener, so
        // tapping it still requests kind "2".
        if (data.getData().getPageList().size() == 0) {
            tx_more.setVisibility(View.VISIBLE);
            tx_more.setText("暂时没有站内信");
        } else {
            // Cleared before adding, so the list holds only the latest page instead of
            // accumulating results.
            nomoudatas.clear();
            nomoudatas.addAll(data.getData().getPageList());
            adapter = new RecyclerAdapter<AnswerData.DataBean.PageListBean>(this, nomoudatas, R.layout.item_answer) {
                @Override
                public void convert(RecycleHolder holder, AnswerData.DataBean.PageListBean data, int position) {
                    holder.setTextView(R.id.tx_name, data.getReceivedName());
                    holder.setTextView(R.id.tx_course, data.getSendName());
                    holder.setTextView(R.id.tx_content, data.getContent());
                    // A creation time of 0 is shown as blank instead of being formatted.
                    if (data.getCreateTime()!=0) {
                        holder.setTextView(R.id.tx_time, CommonUtils.changeTime5(data.getCreateTime()));
                    }else {
                        holder.setTextView(R.id.tx_time, "");
                    }
                    holder.setTextView(R.id.tx_context, data.getTitle());
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent answer = new Intent(AnswerActivity.this, MessageDetailActivity.class);
                    // The click position is one past the list index, so position 1 reads
                    // nomoudatas.get(0). The detail screen gets type "2" and no time extra.
                    answer.putExtra("id", nomoudatas.get(position - 1).getId() + "");
                    answer.putExtra("name", nomoudatas.get(position - 1).getTitle() + "");
                    answer.putExtra("content", nomoudatas.get(position - 1).getContent() + "");
                    answer.putExtra("type", "2");
                    startActivity(answer);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recycler.setAdapter(adapter);
        }

    }


}
