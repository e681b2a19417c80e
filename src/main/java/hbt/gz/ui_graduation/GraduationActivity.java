/*
 * Shows a student's progress through a graduation-project process and offers the next action for
 * it. On creation the activity binds its views and asks GraduationPersenter for the current
 * record. The presenter answers through the GraduationView callbacks, chiefly getGra, which picks
 * a screen from the record's step (0 to 5) and audit status, fills caption/value rows, highlights
 * the progress icons up to that step, and rewires tx_apply to the fitting action. Depending on the
 * case, an action calls back into the presenter (apply1, apply3, apply4), opens
 * ChooseTitleActivity to pick a topic, or only shows a message. A picked topic returns through
 * onActivityResult with request code 102, which reveals a submit button that calls apply2; the
 * presenter's apply(state) reply then shows the waiting dialog and a pending message.
 */
package hbt.gz.ui_graduation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.enpty.Gradata;
import hbt.gz.enpty.HisData;
import hbt.gz.enpty.LunData;
import hbt.gz.enpty.TeacherData;
import hbt.gz.ui_graduation.presenter.GraduationPersenter;
import hbt.gz.ui_graduation.view.GraduationView;
import hbt.gz.utils.CommonUtils;
import hbt.gz.view.MyDialog;

/**
 * Serves as the view half of a presenter pairing: it renders what the presenter sends and forwards
 * clicks to it, while the presenter is handed this activity as its GraduationView.
 */
public class GraduationActivity extends BaseActivity implements GraduationView {
    /**
     * Created once in initView and used by every click handler and by onActivityResult, so all of
     * those rely on initView having run first.
     */
    private GraduationPersenter persenter;
    /**
     * Caption/value pairs: a name ending in 1 holds a row's caption and the same name ending in 11
     * holds its value, e.g. tx_three1 gets the topic caption and tx_three11 the topic name. tx_one
     * and tx_two are standalone message lines; tx_apply and tx_apply1 are the two action buttons.
     */
    private TextView bt_save, tx_one, tx_two, tx_apply, tx_apply1, tx_one1, tx_two1, tx_three1, tx_four1, tx_five1, tx_six1, tx_seven1,
            tx_one11, tx_two11, tx_three11, tx_four11, tx_five11, tx_six11, tx_seven11;
    /**
     * Editable topic title, made visible only after a topic comes back from ChooseTitleActivity;
     * its text at click time is what the submit button sends to apply2.
     */
    private EditText edt_title;
    /**
     * lay_one to lay_six wrap the caption/value rows and are shown or hidden per branch in getGra;
     * lay_apply holds the main action button, and lay_apply1 holds the submit button for a chosen
     * topic.
     */
    private LinearLayout lay_apply, lay_apply1, lay_one, lay_two, lay_three, lay_four, lay_five, lay_six, lay_seven;
    /**
     * Built once in initView and shown by apply for each recognised state, so repeated replies
     * reuse this one dialog instance.
     */
    private MyDialog dialog;
    /**
     * Progress icons, one per stage; getGra swaps each one to its highlighted image once the
     * record's step reaches that stage, e.g. step 3 highlights round1, round2 and round3 and
     * leaves round4 and round5 as they are.
     */
    private ImageView round1, round2, round3, round4, round5;

    /**
     * Returns the layout for this screen; every id looked up in initView must exist in it,
     * otherwise findViewById yields null and the later setText and setVisibility calls fail.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_graduation;
    }

    @Override
    protected void initView() {
        setTitle("毕业设计");
        // The top button is relabelled as a history entry; its click goes through the activity's
        // shared listener, and widgetClick maps its id to HistoryActivity.
        bt_save = (TextView) findViewById(R.id.bt_save);
        edt_title = (EditText) findViewById(R.id.edt_title);
        bt_save.setOnClickListener(this);
        bt_save.setText("历史记录");
        // The presenter gets this activity as its view and is asked for the current record at
        // once. Its reply arrives through getGra, which uses the views bound below, so that reply
        // has to be delivered after initView returns.
        persenter = new GraduationPersenter(this);
        persenter.getGra(this);
        lay_apply = (LinearLayout) findViewById(R.id.lay_apply);
        lay_apply1 = (LinearLayout) findViewById(R.id.lay_apply1);
        round1 = (ImageView) findViewById(R.id.round1);
        round2 = (ImageView) findViewById(R.id.round2);
        round3 = (ImageView) findViewById(R.id.round3);
        round4 = (ImageView) findViewById(R.id.round4);
        round5 = (ImageView) findViewById(R.id.round5);
        tx_one = (TextView) findViewById(R.id.tx_one);
        tx_two = (TextView) findViewById(R.id.tx_two);
        tx_apply = (TextView) findViewById(R.id.tx_apply);
        tx_apply1 = (TextView) findViewById(R.id.tx_apply1);
        lay_one = (LinearLayout) findViewById(R.id.lay_one);
        tx_one1 = (TextView) findViewById(R.id.tx_one1);
        tx_one11 = (TextView) findViewById(R.id.tx_one11);
        lay_two = (LinearLayout) findViewById(R.id.lay_two);
        tx_two1 = (TextView) findViewById(R.id.tx_two1);
        tx_two11 = (TextView) findViewById(R.id.tx_two11);
        lay_three = (LinearLayout) findViewById(R.id.lay_three);
        tx_three1 = (TextView) findViewById(R.id.tx_three1);
        tx_three11 = (TextView) findViewById(R.id.tx_three11);
        lay_four = (LinearLayout) findViewById(R.id.lay_four);
        tx_four1 = (TextView) findViewById(R.id.tx_four1);
        tx_four11 = (TextView) findViewById(R.id.tx_four11);
        lay_five = (LinearLayout) findViewById(R.id.lay_five);
        tx_five1 = (TextView) findViewById(R.id.tx_five1);
        tx_five11 = (TextView) findViewById(R.id.tx_five11);
        lay_six = (LinearLayout) findViewById(R.id.lay_six);
        tx_six1 = (TextView) findViewById(R.id.tx_six1);
        tx_six11 = (TextView) findViewById(R.id.tx_six11);
        lay_seven = (LinearLayout) findViewById(R.id.lay_seven);
        tx_seven1 = (TextView) findViewById(R.id.tx_seven1);
        tx_seven11 = (TextView) findViewById(R.id.tx_seven11);
        // Waiting dialog with a pending title and a message that the result will arrive as a
        // notification; it is shown only from apply.
        dialog = new MyDialog(this, "申请中...", "等待审核，届时会以消息的形式通知你，", R.mipmap.shape);
        // These four register the activity's shared listener. getGra and onActivityResult later
        // replace the listeners on tx_apply and tx_apply1 with branch-specific ones. widgetClick
        // has no case for any of these ids, so clicks on lay_apply and lay_apply1 match nothing
        // there.
        lay_apply.setOnClickListener(this);
        lay_apply1.setOnClickListener(this);
        tx_apply.setOnClickListener(this);
        tx_apply1.setOnClickListener(this);
    }

    /**
     * Empty: loading starts from initView through the presenter, and results arrive through the
     * view callbacks.
     */
    @Override
    protected void initData() {
    }

    /**
     * Empty: listeners are attached in initView and replaced in getGra and onActivityResult.
     */
    @Override
    protected void bindView() {
    }

    /**
     * Handles clicks on views that use the activity's shared listener. Only bt_save is matched,
     * and it starts HistoryActivity with a plain start, so no result for it comes back to
     * onActivityResult.
     */
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                Intent i = new Intent(this, HistoryActivity.class);
                startActivity(i);
                break;
        }

    }

    /**
     * Lets the presenter show messages through BaseActivity's showToast.
     */
    @Override
    public void toast(String toast) {
        showToast(toast);
    }

    /**
     * Part of GraduationView with nothing to refresh here; screen changes go through getGra and
     * apply.
     */
    @Override
    public void notifyUI() {

    }

    // step is the current stage of the graduation process; auditStatus: 1 pending, 2 approved, 3 rejected
    @Override
    public void getGra(final Gradata data) {
        // A reply whose body is null means no application exists yet, so only the apply button is
        // offered. The reply object itself must be non-null, or this first call throws. The
        // branches split first on step and then on audit status. A step or status outside the
        // handled values changes nothing, and any view a branch leaves alone keeps its current
        // visibility and text.
        if (data.getData() == null) {
            lay_apply.setVisibility(View.VISIBLE);
            tx_apply.setVisibility(View.VISIBLE);
            tx_apply.setText("申请毕业设计");
            // Replaces the shared listener set in initView; a click here starts the graduation
            // application through the presenter's apply1.
            tx_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    persenter.apply1(GraduationActivity.this);
                }
            });
        } else if (data.getData().getStep() == 0) {
            // A pending application shows only a waiting message and offers no action.
            if (data.getData().getAuditStatus() == 1) {
                tx_one.setVisibility(View.VISIBLE);
                tx_one.setText("毕业申请正在审核中...");
            } else if (data.getData().getAuditStatus() == 2) {
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setVisibility(View.VISIBLE);
                // Approval of the application unlocks topic selection, which happens in a separate
                // screen.
                tx_apply.setText("开始选题");
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent choose = new Intent(GraduationActivity.this, ChooseTitleActivity.class);
                        // Request code 102 is the one onActivityResult checks, so the chosen topic
                        // is handled there; changing the code here needs the same change there.
                        startActivityForResult(choose, 102);
                    }
                });
            } else if (data.getData().getAuditStatus() == 3) {
                tx_one.setVisibility(View.VISIBLE);
                tx_one.setText("毕业设计申请审核未通过,请重新提交...");
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("申请毕业设计");
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        persenter.apply1(GraduationActivity.this);
                    }
                });
            }
        } else if (data.getData().getStep() == 1) {
            if (data.getData().getAuditStatus() == 1) {
                round1.setImageResource(R.mipmap.topic2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                // The commit time from the record is converted to display text by
                // CommonUtils.changeTime5 before it is shown.
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_five1.setText("状   态:");
                tx_five11.setText("审核中....");
            } else if (data.getData().getAuditStatus() == 2) {
                round1.setImageResource(R.mipmap.topic2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_five1.setText("状   态:");
                tx_five11.setText("通过");
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("开题申请");
                // This action does not call the presenter. The click collapses the rows and the
                // action area and shows a message telling the user to submit the proposal report
                // on the PC side.
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_one.setVisibility(View.GONE);
                        lay_two.setVisibility(View.GONE);
                        lay_four.setVisibility(View.GONE);
                        lay_three.setVisibility(View.GONE);
                        lay_five.setVisibility(View.GONE);
                        tx_one.setVisibility(View.VISIBLE);
                        lay_apply.setVisibility(View.GONE);
                        tx_one.setText("请到PC端提交开题报告!");
                    }
                });
            } else if (data.getData().getAuditStatus() == 3) {
                // A rejected topic shows the record with a rejected status and sends the user back
                // to ChooseTitleActivity with the same request code 102, so a new pick goes
                // through onActivityResult again.
                round1.setImageResource(R.mipmap.topic2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_five1.setText("状   态:");
                tx_five11.setText("拒绝");
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("开始选题");
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent choose = new Intent(GraduationActivity.this, ChooseTitleActivity.class);
                        startActivityForResult(choose, 102);
                    }
                });

            }

        } else if (data.getData().getStep() == 2) {
            // Step 2 also highlights round2 and writes getTeacherAdvises into row four; lay_four
            // is set to GONE in every step-2 branch, so that row is not displayed.
            if (data.getData().getAuditStatus() == 1) {
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("审核中....");

            } else if (data.getData().getAuditStatus() == 2) {
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("通过");
                // An approved proposal leads to the paper upload, which again only produces a
                // message to submit on the PC side.
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("论文上传");
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_one.setVisibility(View.GONE);
                        lay_two.setVisibility(View.GONE);
                        lay_four.setVisibility(View.GONE);
                        lay_three.setVisibility(View.GONE);
                        lay_five.setVisibility(View.GONE);
                        tx_one.setVisibility(View.VISIBLE);
                        lay_apply.setVisibility(View.GONE);
                        tx_one.setText("请到PC端提交论文报告!");
                    }
                });


            } else if (data.getData().getAuditStatus() == 3) {
                // A rejected proposal offers a retry button whose click gives the same PC-side
                // message as step 1's approved case.
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("拒绝");
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("重新开题");
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_one.setVisibility(View.GONE);
                        lay_two.setVisibility(View.GONE);
                        lay_four.setVisibility(View.GONE);
                        lay_three.setVisibility(View.GONE);
                        lay_five.setVisibility(View.GONE);
                        tx_one.setVisibility(View.VISIBLE);
                        lay_apply.setVisibility(View.GONE);
                        tx_one.setText("请到PC端提交开题报告!");
                    }
                });
            }

        } else if (data.getData().getStep() == 3) {
            // Step 3 is the thesis stage and adds the round3 highlight on top of the earlier two.
            if (data.getData().getAuditStatus() == 1) {
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("审核中....");
            } else if (data.getData().getAuditStatus() == 2) {
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("通过");
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("答辩申请");
                // The defense application goes to the presenter's apply3. The listener captures
                // the final data parameter, so the record id is read from that same reply when the
                // click happens.
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        persenter.apply3(GraduationActivity.this, data.getData().getId());
                    }
                });


            } else if (data.getData().getAuditStatus() == 3) {
                // A rejected thesis gives no presenter call; the retry click only tells the user
                // to resubmit the paper on the PC side.
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("拒绝");
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("重新提交");
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        lay_one.setVisibility(View.GONE);
                        lay_two.setVisibility(View.GONE);
                        lay_four.setVisibility(View.GONE);
                        lay_three.setVisibility(View.GONE);
                        lay_five.setVisibility(View.GONE);
                        tx_one.setVisibility(View.VISIBLE);
                        lay_apply.setVisibility(View.GONE);
                        tx_one.setText("请到PC端提交论文报告!");
                    }
                });

            }
        } else if (data.getData().getStep() == 4) {
            // Step 4 is the defense stage and adds the round4 highlight.
            if (data.getData().getAuditStatus() == 1) {
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                round4.setImageResource(R.mipmap.plea2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("审核中....");
            } else if (data.getData().getAuditStatus() == 2) {
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                round4.setImageResource(R.mipmap.plea2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("通过");
                // The defense-address row appears only when the record carries an address; with
                // null, lay_six keeps its current visibility and text.
                if (data.getData().getAddress() != null) {
                    lay_six.setVisibility(View.VISIBLE);
                    tx_six1.setText("答辩地址");
                    tx_six11.setText(data.getData().getAddress());
                }

                // A reply score of 0 counts as not scored yet, so the degree-application button is
                // offered only for a nonzero score. E.g. a score of 85 shows it with an apply4
                // action, while 0 leaves lay_apply and tx_apply untouched.
                if (data.getData().getReplyScore() != 0) {
                    lay_apply.setVisibility(View.VISIBLE);
                    tx_apply.setText("学位申请");
                    tx_apply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            persenter.apply4(GraduationActivity.this, data.getData().getId());
                        }
                    });
                }
            } else if (data.getData().getAuditStatus() == 3) {
                // A rejected defense application offers a retry that sends the same record id to
                // apply3 again.
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                round4.setImageResource(R.mipmap.plea2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("拒绝");
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("重新申请");
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        persenter.apply3(GraduationActivity.this, data.getData().getId());
                    }
                });

            }


        } else if (data.getData().getStep() == 5) {
            // Step 5 is the degree stage; every branch here highlights all five icons, and
            // round5's image comes from the drawable resources rather than mipmap.
            if (data.getData().getAuditStatus() == 1) {
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                round4.setImageResource(R.mipmap.plea2);
                round5.setImageResource(R.drawable.found2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("审核中....");
            } else if (data.getData().getAuditStatus() == 2) {
                // On final approval the rows are hidden, though their texts are still filled, and
                // the two message lines tell the user the degree was granted and to collect the
                // certificate from the class teacher.
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                round4.setImageResource(R.mipmap.plea2);
                round5.setImageResource(R.drawable.found2);
                lay_one.setVisibility(View.GONE);
                lay_two.setVisibility(View.GONE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.GONE);
                lay_five.setVisibility(View.GONE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("通过");
                tx_one.setVisibility(View.VISIBLE);
                tx_one.setText("恭喜你获得了学位!");
                tx_two.setVisibility(View.VISIBLE);
                tx_two.setText("请联系班主任领取学位证书!");

            } else if (data.getData().getAuditStatus() == 3) {
                // A rejected degree application offers a retry that sends the same record id to
                // apply4 again.
                round1.setImageResource(R.mipmap.topic2);
                round2.setImageResource(R.mipmap.opening2);
                round3.setImageResource(R.mipmap.treatise2);
                round4.setImageResource(R.mipmap.plea2);
                round5.setImageResource(R.drawable.found2);
                lay_one.setVisibility(View.VISIBLE);
                lay_two.setVisibility(View.VISIBLE);
                lay_four.setVisibility(View.GONE);
                lay_three.setVisibility(View.VISIBLE);
                lay_five.setVisibility(View.VISIBLE);
                tx_one1.setText("导师名称:");
                tx_one11.setText(data.getData().getTeacherName());
                tx_two1.setText("提交时间:");
                tx_two11.setText(CommonUtils.changeTime5(data.getData().getCommitTime()));
                tx_three1.setText("论题名称:");
                tx_three11.setText(data.getData().getTopicName());
                tx_four1.setText("导师地址:");
                tx_four11.setText(data.getData().getTeacherAdvises());
                tx_five1.setText("状   态:");
                tx_five11.setText("拒绝");
                lay_apply.setVisibility(View.VISIBLE);
                tx_apply.setVisibility(View.VISIBLE);
                tx_apply.setText("重新申请");
                tx_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        persenter.apply4(GraduationActivity.this, data.getData().getId());
                    }
                });

            }
        }

    }

    /**
     * Presenter's answer to a submission. Each of states 1 to 4 shows the shared waiting dialog
     * and replaces the action area with a pending message on tx_one; any other value does nothing.
     * State 1 hides only lay_apply, while states 2 to 4 also hide lay_apply1, the topic-submit
     * area that onActivityResult can show.
     */
    @Override
    public void apply(int state) {
        if (state == 1) {
            dialog.show();
            lay_apply.setVisibility(View.GONE);
            tx_one.setVisibility(View.VISIBLE);
            tx_one.setText("毕业申请正在审核中..");
        } else if (state == 2) {
            dialog.show();
            lay_apply1.setVisibility(View.GONE);
            lay_apply.setVisibility(View.GONE);
            tx_one.setVisibility(View.VISIBLE);
            tx_one.setText("选题正在审核中...");
        } else if (state == 3) {
            dialog.show();
            lay_apply1.setVisibility(View.GONE);
            lay_apply.setVisibility(View.GONE);
            tx_one.setVisibility(View.VISIBLE);
            // State 3 highlights round4 immediately, before any later getGra reply would do so for
            // step 4.
            round4.setImageResource(R.mipmap.plea2);
            tx_one.setText("答辩申请审核中...");
        } else if (state == 4) {
            dialog.show();
            lay_apply1.setVisibility(View.GONE);
            lay_apply.setVisibility(View.GONE);
            tx_one.setVisibility(View.VISIBLE);
            tx_one.setText("学位申请审核中...");
        }
    }

    /**
     * Required by GraduationView; this screen ignores teacher data.
     */
    @Override
    public void getTeacher(TeacherData data) {

    }

    /**
     * Required by GraduationView; this screen ignores topic-list data.
     */
    @Override
    public void getlunti(LunData data) {

    }

    /**
     * Required by GraduationView; history is opened as HistoryActivity through bt_save instead.
     */
    @Override
    public void getHis(HisData data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the topic picker started with code 102 is handled; a
        // cancelled pick or any other request leaves the screen unchanged.
        if (resultCode == RESULT_OK && requestCode == 102) {
            // Concatenating with an empty string turns a missing extra into the four-letter text
            // null rather than a null reference, so text and name are never null here.
            final String text = "" + data.getStringExtra("id");
            String name = "" + data.getStringExtra("name");
            // The returned name prefills the editable title; the user can change it before
            // submitting.
            edt_title.setText(name);
            edt_title.setVisibility(View.VISIBLE);
            tx_apply1.setText("提   交");
            tx_apply1.setVisibility(View.VISIBLE);
            lay_apply1.setVisibility(View.VISIBLE);
            // text is fixed now, but the title is read when the button is clicked. So edits made
            // after the pick are what apply2 receives: e.g. picking id 7 named A, then editing the
            // title to B, submits 7 with B.
            tx_apply1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    persenter.apply2(GraduationActivity.this, text, edt_title.getText().toString());
                }
            });
        }
    }
}
