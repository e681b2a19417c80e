/*
 * Shows the question-and-answer list for one plan and lets the user post or delete entries.
 * initView reads planId from the intent and asks AnswerQPrensenter for the list, which comes back
 * through getAnswer. That either shows a placeholder text or builds a fresh adapter over the
 * returned page list. Sending and deleting both pass a confirmation dialog before the presenter is
 * called, and success() fetches the whole list again for the same planId.
 */
package hbt.gz.ui_video;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.AnswerQData;
import hbt.gz.ui_video.presenter.AnswerQPrensenter;
import hbt.gz.ui_video.view.AnswerQView;
import hbt.gz.utils.DialogManager;
import hbt.gz.utils.SpfUtils;
import hbt.gz.utils.callback.EdtCallBack;

import java.util.ArrayList;
import java.util.List;

public class AnswerQActivity extends BaseActivity implements AnswerQView {
    private EditText edt_note;
    private ImageView img_sendnote;
    private AnswerQPrensenter prensenter;
    private XRecyclerView recycler;
    private List<AnswerQData.DataBean.PageListBean> datas;
    private TextView tx_none;
    /**
     * Read once from the intent; every load and every send uses this same value.
     */
    private String planId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answerq;
    }

    @Override
    protected void initView() {
        setTitle("问答");
        edt_note = (EditText) findViewById(R.id.edt_note);
        img_sendnote = (ImageView) findViewById(R.id.img_sendnote);
        tx_none = (TextView) findViewById(R.id.tx_none);
        img_sendnote.setOnClickListener(this);
        planId = getIntent().getStringExtra("planId");
        datas = new ArrayList<>();
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        prensenter = new AnswerQPrensenter(this);
        prensenter.getAnswerq(this, planId);
        // Inflated without a parent, so the root layout params of emptyview are not applied; it is
        // attached as a footer under the list.
        View view = LayoutInflater.from(this).inflate(R.layout.emptyview, null);
        recycler.addFootView(view);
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
            case R.id.img_sendnote:
                // The first test catches an empty field and the second one holding only
                // whitespace, e.g. "   "; text that passes is sent exactly as typed, without
                // trimming.
                if (edt_note.getText().toString().length() == 0 || edt_note.getText().toString().trim().isEmpty()) {
                    showToast("请输入内容");
                } else {
                    // The dialog's own text argument is ignored in Send; the message is read from
                    // edt_note again at the moment the user confirms.
                    DialogManager.getInstance(this).EdtDialog("确定发送?", "", new EdtCallBack() {
                        @Override
                        public void Send(String edt_text) {
                            prensenter.sendAnswer(AnswerQActivity.this, edt_note.getText().toString(), planId);
                            // The field is cleared right after the request starts, not when the
                            // server confirms it.
                            edt_note.setText("");
                        }
                    });
                }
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
    public void getAnswer(AnswerQData data) {
        // Only a null page list shows the placeholder; an empty list still gets an adapter that
        // draws no rows.
        if (data.getData().getPageList() == null) {
            tx_none.setText("暂无数据");
            tx_none.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tx_none.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            datas = data.getData().getPageList();
            // A new adapter is built on every reply and replaces the previous one instead of
            // updating it.
            RecyclerAdapter<AnswerQData.DataBean.PageListBean> adapter = new RecyclerAdapter<AnswerQData.DataBean.PageListBean>(this, datas, R.layout.item_message) {
                @Override
                public void convert(RecycleHolder holder, AnswerQData.DataBean.PageListBean data, int position) {
                    holder.setTextView(R.id.tx_username, data.getUserName());
                    holder.setTextView(R.id.tx_time, data.getAnswerTime());
                    holder.setTextView(R.id.tx_content, data.getAskContent());
                    // Both the like text and the reply label come from answerStatus, e.g. a status
                    // of 2 shows "2" and "2回复".
                    holder.setTextView(R.id.tx_zan, data.getAnswerStatus() + "");
                    holder.setTextView(R.id.tx_answer, data.getAnswerStatus() + "回复");
                    // The delete action appears only when the entry's studentId equals the id
                    // saved under "id" in preferences.
                    if (data.getStudentId().equals(SpfUtils.get(AnswerQActivity.this, "id", ""))) {
                        holder.getView(R.id.tx_detele).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tx_detele).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.img_zan).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    holder.getView(R.id.tx_detele).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogManager.getInstance(AnswerQActivity.this).EdtDialog("确定删除?", "", new EdtCallBack() {
                                @Override
                                public void Send(String edt_text) {
                                    // Deletes by the id of the row being bound, captured from that
                                    // row's data.
                                    prensenter.deleteNote(AnswerQActivity.this, data.getId());
                                }
                            });
                        }
                    });
                }

            };
            recycler.setLayoutManager(new LinearLayoutManager(this));
            // Pull-to-refresh is off, so the list reloads only through initView and success().
            recycler.setPullRefreshEnabled(false);
            recycler.setAdapter(adapter);
        }
    }

    @Override
    public void success() {
        // Refetches the full list for the same plan rather than patching the shown rows.
        prensenter.getAnswerq(this, planId);
    }


}
