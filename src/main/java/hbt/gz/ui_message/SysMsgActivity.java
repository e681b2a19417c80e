/*
 * Shows the system-notice list and a batch-delete mode for it, driven by MsgPersenter through the
 * MsgView callbacks. initView creates the presenter and requests the list. getSysMsg receives the
 * reply, keeps the returned list in nomoudatas and builds a fresh adapter over it. A successful
 * delete comes back through notifyUI, which requests the list again. Two per-row flags on the list
 * entries hold the UI state: isdelete puts a row in selection mode and isclike marks it selected,
 * while id holds the notice id that the delete label sends. convert reads both flags on every
 * redraw, so widgetClick only changes flags and redraws.
 */
package hbt.gz.ui_message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.MsgData;
import hbt.gz.enpty.SysMsgData;
import hbt.gz.ui_message.presenter.MsgPersenter;
import hbt.gz.ui_message.view.MsgView;
import hbt.gz.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SysMsgActivity extends BaseActivity implements MsgView {

    private XRecyclerView recycler;
    /**
     * Assigned only in getSysMsg when the reply holds a list, and replaced with a new adapter on
     * every such reply.
     */
    private RecyclerAdapter<SysMsgData.DataBean.PageListBean> adapter;
    private MsgPersenter msgPersenter;
    /**
     * Starts empty, so the loops in widgetClick run zero times before data arrives. getSysMsg then
     * points it at the reply's list, which the adapter shares, so flag changes made here show on
     * the next redraw.
     */
    private List<SysMsgData.DataBean.PageListBean> nomoudatas;
    /**
     * Id of the row whose marker was tapped last; it starts as an empty string and is passed
     * unchanged to MsgPersenter.delete.
     */
    private String id = "";
    /**
     * Bar holding the select-all image and the delete label, visible only while batch mode is on.
     */
    private LinearLayout lay_all;
    private ImageView imag_all;
    private TextView tx_detele;
    private TextView bt_save;
    private TextView tx_none;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sysmsg;
    }

    @Override
    protected void initView() {
        setTitle("系统消息");
        lay_all = (LinearLayout) findViewById(R.id.lay_all);
        imag_all = (ImageView) findViewById(R.id.imag_all);
        tx_detele = (TextView) findViewById(R.id.tx_detele);
        tx_none = (TextView) findViewById(R.id.tx_none);
        imag_all.setOnClickListener(this);
        tx_detele.setOnClickListener(this);
        bt_save = (TextView) findViewById(R.id.bt_save);
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        nomoudatas = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        bt_save.setOnClickListener(this);
        // Any label but "取消" makes the first tap on bt_save take the else branch and enter
        // batch-delete mode.
        bt_save.setText("批量删除");
        msgPersenter = new MsgPersenter(this);
        msgPersenter.getSysList(SysMsgActivity.this);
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
            case R.id.imag_all:
                // Sets isclike to 1 on every row, so in batch mode every marker draws with yes50.
                for (int i = 0; i < nomoudatas.size(); i++) {
                    nomoudatas.get(i).setIsclike(1);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tx_detele:
                msgPersenter.delete(SysMsgActivity.this, id);


                break;
            case R.id.bt_save:
                // The button label doubles as the mode state. "取消" means batch mode is on, so this
                // branch hides the bar, restores the label and clears isdelete on every row. The
                // isclike flags are left as they are, so re-entering the mode shows the earlier
                // marks.
                if (bt_save.getText().equals("取消")) {
                    lay_all.setVisibility(View.GONE);
                    bt_save.setText("批量删除");
                    for (int i = 0; i < nomoudatas.size(); i++) {
                        nomoudatas.get(i).setIsdelete(0);
                    }

                } else {
                    lay_all.setVisibility(View.VISIBLE);
                    bt_save.setText("取消");
                    for (int i = 0; i < nomoudatas.size(); i++) {
                        nomoudatas.get(i).setIsdelete(1);
                    }
                }
                // The redraw is needed because convert picks each row's look from isdelete;
                // changing the flags alone does not update the screen.
                adapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {
        // Reload after a successful delete.
        msgPersenter.getSysList(this);
    }

    @Override
    public void getMsg(MsgData msgData) {

    }

    /**
     * Each reply with a list replaces both the list and the adapter. A null page list shows
     * tx_none and hides the recycler instead, leaving the previous list and adapter in place.
     */
    @Override
    public void getSysMsg(SysMsgData sysMsgData) {
        if (sysMsgData.getData().getPageList() == null) {
            tx_none.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            nomoudatas = sysMsgData.getData().getPageList();
            adapter = new RecyclerAdapter<SysMsgData.DataBean.PageListBean>(this, nomoudatas, R.layout.item_sysmsg) {
                @Override
                public void convert(RecycleHolder holder, final SysMsgData.DataBean.PageListBean data, int position) {
                    if (data.getIsdelete() == 0) {
                        holder.getView(R.id.lay_msg).setClickable(true);
                        holder.getView(R.id.tx_noyong).setVisibility(View.GONE);
                        holder.getView(R.id.img_selecet).setVisibility(View.GONE);
                        holder.getView(R.id.lay_msg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(SysMsgActivity.this, MessageDetailActivity.class);
                                // Every extra is built with "" + value, so a null field reaches
                                // MessageDetailActivity as the text "null"; this screen always
                                // sends type "1".
                                i.putExtra("id", "" + data.getId());
                                i.putExtra("name", "" + data.getTitle());
                                i.putExtra("content", "" + data.getContent());
                                i.putExtra("time", CommonUtils.changeTime4("" + data.getCreateTime()));
                                i.putExtra("type", "1");
                                startActivity(i);
                            }
                        });
                    } else {
                        // Disabling clicks here keeps a listener left on a reused row from opening
                        // the detail screen while the row is in selection mode.
                        holder.getView(R.id.lay_msg).setClickable(false);
                        holder.getView(R.id.tx_noyong).setVisibility(View.VISIBLE);
                        // isclike 0 draws yes49; any other value draws yes50.
                        if (data.getIsclike() == 0) {
                            holder.setImageResource(R.id.img_selecet, R.mipmap.yes49);
                        } else {
                            holder.setImageResource(R.id.img_selecet, R.mipmap.yes50);
                        }
                        holder.getView(R.id.img_selecet).setVisibility(View.VISIBLE);
                    }
                    holder.setTextView(R.id.tx_name, data.getTitle());
                    holder.setTextView(R.id.tx_time, CommonUtils.changeTime5(data.getCreateTime()));
                    holder.setTextView(R.id.tx_content, data.getContent());
                    // A marker tap makes this the single selected row. With rows A, B and C,
                    // tapping B's marker sets A and C to 0, B to 1 and id to B's id, so the delete
                    // label then deletes B.
                    holder.getView(R.id.img_selecet).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Walks the activity's list, the same list object the current adapter
                            // was built on.
                            for (SysMsgData.DataBean.PageListBean bean : SysMsgActivity.this.nomoudatas) {
                                bean.setIsclike(0);
                            }
                            data.setIsclike(1);
                            SysMsgActivity.this.id = data.getId();
                            // This is the adapter's own notifyDataSetChanged; it redraws every row
                            // so the previous selection's marker switches back.
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }
}
