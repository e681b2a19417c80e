/*
 * Lists electronic books for the course whose id arrives in the "id" extra. initView reads the
 * extras and asks WorkPresenter.getbook for that id. The reply comes back to getBook. If the reply
 * has no books, getBook shows tx_none with a message. Otherwise it binds each book's name into the
 * recycler, with pull-to-refresh turned off. The other WorkView callbacks have empty bodies here,
 * and tapping a book does nothing.
 */
package hbt.gz.ui_course;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.OnItemClickListener;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.AnswerQData;
import hbt.gz.enpty.BookData;
import hbt.gz.enpty.NoteData;
import hbt.gz.enpty.WorkData;
import hbt.gz.ui_course.presenter.WorkPresenter;
import hbt.gz.ui_course.view.WorkView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子书
 */

public class BookActivity extends BaseActivity implements WorkView {


    private TextView tx_none;
    private XRecyclerView recycler;
    private RecyclerAdapter<BookData.DataBean> adapter;
    private List<BookData.DataBean> datas;
    private WorkPresenter presenter;
    /**
     * Holds the "planId" extra passed in by CourseDetailActivity. It stays "" until initView reads
     * the extra.
     */
    String PlanId = "";
    /**
     * Holds the course id from the "id" extra; this is the value sent to getbook.
     */
    String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.viewpaper_momoul;
    }

    @Override
    protected void initView() {

        setTitle("电子书");
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        tx_none = (TextView) findViewById(R.id.tx_none);
        datas = new ArrayList<>();

        presenter = new WorkPresenter(this);
        PlanId = getIntent().getStringExtra("planId");
        id = getIntent().getStringExtra("id");
        presenter.getbook(this, id);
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
    public void getWork(WorkData data) {

    }

    @Override
    public void getBook(BookData data) {

        // Calls size() on getData() without a null check, so the reply must carry a list, even an
        // empty one.
        if (data.getData().size() == 0) {
            tx_none.setVisibility(View.VISIBLE);
            // When there are no books, only the message is shown and no adapter or layout manager
            // is set.
            tx_none.setText("没有绑定电子书");
        } else {

            // The empty list made in initView is replaced by the response's list before the
            // adapter is built.
            datas = data.getData();

            adapter = new RecyclerAdapter<BookData.DataBean>(this, datas, R.layout.item_praxis) {
                @Override
                public void convert(RecycleHolder holder, BookData.DataBean data, int position) {

                    holder.setTextView(R.id.tx_title, data.getName());

                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {


                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            // The layout manager is set only in this branch, so the recycler is configured only
            // when there are books.
            recycler.setLayoutManager(new LinearLayoutManager(this));
            // Pull-to-refresh is turned off because nothing here reloads the data.
            recycler.setPullRefreshEnabled(false);
            recycler.setAdapter(adapter);

        }


    }

    @Override
    public void getNote(NoteData data) {

    }

    @Override
    public void getQ(AnswerQData data) {

    }
}
