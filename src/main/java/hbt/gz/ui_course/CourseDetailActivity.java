/*
 * Course hub screen for a course picked in MyClassActivity. initView reads the "id", "planId" and
 * "name" extras, uses name as the title, and registers this activity as the click listener on
 * seven layouts. widgetClick sends five of them to other screens: video, homework, e-book, notes
 * and questions. Each of those screens gets the same three extras under the same keys. lay_login
 * and lay_exam have listeners but no case in the switch, so tapping them does nothing.
 */
package hbt.gz.ui_course;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.ui_video.AnswerQActivity;
import hbt.gz.ui_video.VideoActivity;

/**
 * 课程详情
 */

public class CourseDetailActivity extends BaseActivity {


    private LinearLayout lay_video;
    private LinearLayout lay_login;
    private LinearLayout lay_exam;
    private LinearLayout lay_q;
    private LinearLayout lay_taolun;
    private LinearLayout lay_book;
    private LinearLayout lay_work;
    /**
     * Course id from the caller; it is forwarded unchanged as "id" to each child screen.
     */
    private String id;
    private String name;
    /**
     * Plan id from the caller; it is forwarded as "planId" alongside the course id.
     */
    private String planId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coursedetail;
    }

    @Override
    protected void initView() {

        // All three extras must be read before setTitle, because the title comes from the "name"
        // extra.
        id = getIntent().getStringExtra("id");
        planId = getIntent().getStringExtra("planId");
        name = getIntent().getStringExtra("name");
        setTitle(name);

        lay_video = (LinearLayout) findViewById(R.id.lay_video);
        // Passing this as the listener means the activity receives the click and widgetClick picks
        // the action by view id.
        lay_video.setOnClickListener(this);

        lay_login = (LinearLayout) findViewById(R.id.lay_login);
        lay_login.setOnClickListener(this);

        lay_exam = (LinearLayout) findViewById(R.id.lay_exam);
        lay_exam.setOnClickListener(this);

        lay_q = (LinearLayout) findViewById(R.id.lay_q);
        lay_q.setOnClickListener(this);

        lay_taolun = (LinearLayout) findViewById(R.id.lay_taolun);
        lay_taolun.setOnClickListener(this);

        lay_book = (LinearLayout) findViewById(R.id.lay_book);
        lay_book.setOnClickListener(this);

        lay_work = (LinearLayout) findViewById(R.id.lay_work);
        lay_work.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void widgetClick(View v) {
        // Only five ids have a case; any other clicked view falls through the switch without
        // effect.
        switch (v.getId()) {
            case R.id.lay_video:

                Intent video = new Intent(this, VideoActivity.class);
                video.putExtra("id", id);
                video.putExtra("name", name);
                video.putExtra("planId", planId);
                startActivity(video);

                break;
            case R.id.lay_work:
                Intent work = new Intent(this, WorkActivity.class);
                work.putExtra("id", id);
                work.putExtra("name", name);
                work.putExtra("planId", planId);
                startActivity(work);
                break;
            case R.id.lay_book:
                Intent book = new Intent(this, BookActivity.class);
                book.putExtra("id", id);
                book.putExtra("name", name);
                book.putExtra("planId", planId);
                startActivity(book);
                break;
            // The discussion layout (lay_taolun) opens NoteActivity, not a separate discussion
            // screen.
            case R.id.lay_taolun:
                Intent note = new Intent(this, NoteActivity.class);
                note.putExtra("id", id);
                note.putExtra("name", name);
                note.putExtra("planId", planId);
                startActivity(note);
                break;
            // lay_q opens AnswerQActivity from the ui_video package, with the same three extras as
            // the other screens.
            case R.id.lay_q:
                Intent answer = new Intent(this, AnswerQActivity.class);
                answer.putExtra("id", id);
                answer.putExtra("name", name);
                answer.putExtra("planId", planId);
                startActivity(answer);
                break;
        }
    }
}
