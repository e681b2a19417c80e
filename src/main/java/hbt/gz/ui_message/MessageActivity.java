/*
 * Summary screen that asks MsgPersenter for the latest system notice and answer message and shows
 * their text in two rows. Tapping a row opens SysMsgActivity or AnswerActivity. The unread count
 * from the answer summary is kept in type and passed on as a string extra, which AnswerActivity
 * uses to choose its first request.
 */
package hbt.gz.ui_message;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.enpty.MsgData;
import hbt.gz.enpty.SysMsgData;
import hbt.gz.ui_message.presenter.MsgPersenter;
import hbt.gz.ui_message.view.MsgView;
import hbt.gz.view.RoundImageView;

public class MessageActivity extends BaseActivity implements MsgView {

    private TextView tx_xtmsg;
    private TextView tx_num;
    private TextView tx_ansuer;
    private LinearLayout lay_xt;
    private LinearLayout lay_ansur;
    private RoundImageView tx_none;
    private MsgPersenter persenter;
    /**
     * Stays 0 until getMsg sees an answer summary. Tapping the answer row before the reply
     * arrives, or when there is no summary, therefore sends "0".
     */
    private int type = 0;

    @Override
    public void toast(String toast) {
        showToast(toast);
    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getMsg(MsgData msgData) {
        if (msgData.getData().getNoticeVo() == null) {
            tx_xtmsg.setText("没有系统消息");
        } else {
            tx_xtmsg.setText(msgData.getData().getNoticeVo().getName());
        }
        // Without an answer summary, both the count and the indicator image are hidden. With one,
        // only the indicator is shown, and tx_num stays hidden in both cases.
        if (msgData.getData().getAnswerVo() == null) {
            tx_num.setText("0");
            tx_num.setVisibility(View.GONE);
            tx_none.setVisibility(View.GONE);
            tx_ansuer.setText("暂无消息");
        } else {
            tx_num.setVisibility(View.GONE);
            tx_none.setVisibility(View.VISIBLE);
            // The unread count is stored for widgetClick rather than displayed.
            type = msgData.getData().getAnswerVo().getNoReadCount();
            tx_ansuer.setText(msgData.getData().getAnswerVo().getContent());
        }
    }

    @Override
    public void getSysMsg(SysMsgData sysMsgData) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setTitle("消息");
        lay_ansur = (LinearLayout) findViewById(R.id.lay_ansur);
        lay_xt = (LinearLayout) findViewById(R.id.lay_xt);
        tx_xtmsg = (TextView) findViewById(R.id.tx_xtmsg);
        tx_num = (TextView) findViewById(R.id.tx_num);
        tx_ansuer = (TextView) findViewById(R.id.tx_ansuer);
        tx_none = (RoundImageView) findViewById(R.id.tx_none);
        lay_xt.setOnClickListener(this);
        lay_ansur.setOnClickListener(this);
        persenter = new MsgPersenter(this);
        persenter.getMsg(this);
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
            case R.id.lay_xt:
                Intent intent = new Intent(this, SysMsgActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_ansur:
                Intent s = new Intent(this, AnswerActivity.class);
                // Appending an empty string turns the count into text, so 3 becomes "3".
                s.putExtra("type", type + "");
                startActivity(s);
                break;
            default:
                break;
        }
    }


}
