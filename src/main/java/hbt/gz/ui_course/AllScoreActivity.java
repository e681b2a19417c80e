/*
 * Shows a list of terms fetched through ChoosePresenter and returns the tapped term to the calling
 * activity as a result. initView starts the presenter request first, then looks up the recycler
 * and creates an empty list. The reply arrives in choose. choose takes the returned list, appends
 * a fixed "全部" entry with term id "1", and builds the adapter. A tap puts that entry's id and name
 * into a result intent and closes the screen.
 */
package hbt.gz.ui_course;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.OnItemClickListener;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.ChooseData;
import hbt.gz.ui_course.presenter.ChoosePresenter;
import hbt.gz.ui_course.view.ChooseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩
 */

public class AllScoreActivity extends BaseActivity implements ChooseView {

    private XRecyclerView recycler;
    private RecyclerAdapter<ChooseData.DataBean> adapter;
    private List<ChooseData.DataBean> nomoudatas;
    private ChoosePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose;
    }

    @Override
    protected void initView() {

        setTitle("切换学期");
        presenter = new ChoosePresenter(this);
        presenter.choose(this);
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        nomoudatas = new ArrayList<>();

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

    }

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void choose(ChooseData chooseData) {
        // The list is first emptied and then replaced by the list from the response. The "全部"
        // entry below is therefore appended to the list returned by getData().
        nomoudatas.clear();
        nomoudatas = chooseData.getData();

        ChooseData.DataBean dataBean = new ChooseData.DataBean();
        dataBean.setTermName("全部");
        // The "全部" entry uses term id "1", so choosing it returns id "1" in the result.
        dataBean.setTermId("1");

        nomoudatas.add(dataBean);


        // The adapter is rebuilt on every reply, and each row shows only the term name.
        adapter = new RecyclerAdapter<ChooseData.DataBean>(this, nomoudatas, R.layout.item_choose) {
            @Override
            public void convert(RecycleHolder holder, ChooseData.DataBean data, int position) {

                holder.setTextView(R.id.tx_term, data.getTermName());

            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(AllScoreActivity.this, MyClassActivity.class);
                // The code treats a click position as one higher than the list index. For example,
                // tapping the first row gives position 1, which reads index 0.
                intent.putExtra("id", nomoudatas.get(position - 1).getTermId());
                intent.putExtra("name", nomoudatas.get(position - 1).getTermName());
                // setResult delivers the intent to whichever activity started this one. The target
                // class set on the intent does not route the result, and the caller reads the "id"
                // and "name" extras.
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recycler.setAdapter(adapter);
    }
}
