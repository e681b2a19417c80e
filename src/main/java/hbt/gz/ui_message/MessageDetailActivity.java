/*
 * Detail screen that shows the title, content and time passed in as intent extras and asks
 * MsgPersenter for the details of the given id. The type extra picks the request and the label:
 * "1" uses getDetail, and any other value uses getDetail1. Every MsgView callback here is empty,
 * so tx_name, tx_content and tx_time show only what the extras carry.
 */
package hbt.gz.ui_message;

import android.view.View;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.enpty.MsgData;
import hbt.gz.enpty.SysMsgData;
import hbt.gz.ui_message.presenter.MsgPersenter;
import hbt.gz.ui_message.view.MsgView;

public class MessageDetailActivity extends BaseActivity implements MsgView {
    private TextView tx_time;
    private TextView tx_type;
    private TextView tx_name;
    private TextView tx_content;
    private MsgPersenter persenter;
    private String id;
    private String type;
    private String content;
    private String name;
    private String time;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagedetail;
    }

    @Override
    protected void initView() {
        setTitle("消息详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        content = getIntent().getStringExtra("content");
        time = getIntent().getStringExtra("time");
        persenter = new MsgPersenter(this);
        tx_time = (TextView) findViewById(R.id.tx_time);
        tx_type = (TextView) findViewById(R.id.tx_type);
        tx_name = (TextView) findViewById(R.id.tx_name);
        tx_content = (TextView) findViewById(R.id.tx_content);
        // Extras are shown as received. A missing one, such as time when the screen is opened from
        // AnswerActivity, arrives as null.
        tx_content.setText(content);
        tx_name.setText(name);
        tx_time.setText(time);
        // The type extra must be present, because equals is called on it directly.
        if (type.equals("1")) {
            persenter.getDetail(context, id);
            tx_type.setText("系统消息");
        } else {
            persenter.getDetail1(context, id);
            tx_type.setText("站内信");
        }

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
    public void getMsg(MsgData msgData) {

    }

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getSysMsg(SysMsgData sysMsgData) {

    }
}
