/*
 * Lets the user write and post a reply to a discussion topic, whose id arrives as the "id" extra.
 * The save button checks the text and passes it with the id to NoteDetailPresenter.save. The
 * presenter reports back through toast and notifyUI. notifyUI confirms the post and closes the
 * screen.
 */
package hbt.gz.ui_course;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.enpty.NoteDetailData;
import hbt.gz.ui_course.presenter.NoteDetailPresenter;
import hbt.gz.ui_course.view.NoteDetailView;

public class SenNoteActivity extends BaseActivity implements NoteDetailView {
    private TextView save;
    private EditText edt_quiz;
    private String content="";
    private NoteDetailPresenter presenter;
    private String id="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendnote;
    }

    @Override
    protected void initView() {
        setTitle("讨论");
        id = getIntent().getStringExtra("id");
        save = (TextView) findViewById(R.id.bt_save);
        edt_quiz = (EditText) findViewById(R.id.edt_quiz);
        save.setOnClickListener(this);
        presenter = new NoteDetailPresenter(this);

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
              content = edt_quiz.getText().toString();
              // Blank or whitespace-only text, such as "   ", shows a hint and sends nothing.
              if ("".equals(content)||content.trim().isEmpty()){
                  showToast("说点啥再保存吧");
              }else {
                  presenter.save(this,content,id);
              }
                break;
        }
    }

    @Override
    public void toast(String toast) {
            showToast(toast);
    }

    @Override
    public void notifyUI() {
            showToast("发布完成");
            // Finishing returns to NoteDetailActivity, whose onResume then reloads the replies.
            finish();
    }

    @Override
    public void getNoteDetail(NoteDetailData data) {

    }
}
