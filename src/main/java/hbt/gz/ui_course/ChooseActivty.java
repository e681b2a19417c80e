/*
 * Term picker that offers five fixed terms, with ids "1" to "5" and names 第一学期 to 第五学期. It returns
 * the tapped term's id and name to the caller with RESULT_OK. MyClassActivity starts this screen
 * with request code 100 and uses the returned id as the term for its course and credit queries. No
 * presenter is created and no request is made. The choose callback is therefore never fed and has
 * an empty body.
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
 * 切换学期
 */

public class ChooseActivty extends BaseActivity implements ChooseView {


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
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        nomoudatas = new ArrayList<>();

        // The ids "1" to "5" are the same values that MyClassActivity maps back to the term labels
        // in its header.
        ChooseData.DataBean dataBean1 = new ChooseData.DataBean();
        dataBean1.setTermId("1");
        dataBean1.setTermName("第一学期");

        ChooseData.DataBean dataBean2 = new ChooseData.DataBean();
        dataBean2.setTermId("2");
        dataBean2.setTermName("第二学期");

        ChooseData.DataBean dataBean3 = new ChooseData.DataBean();
        dataBean3.setTermId("3");
        dataBean3.setTermName("第三学期");

        ChooseData.DataBean dataBean4 = new ChooseData.DataBean();
        dataBean4.setTermId("4");
        dataBean4.setTermName("第四学期");

        ChooseData.DataBean dataBean5 = new ChooseData.DataBean();
        dataBean5.setTermId("5");
        dataBean5.setTermName("第五学期");


        // The order of the add calls sets the display order, from the first term to the fifth.
        nomoudatas.add(dataBean1);
        nomoudatas.add(dataBean2);
        nomoudatas.add(dataBean3);
        nomoudatas.add(dataBean4);
        nomoudatas.add(dataBean5);
        recycler.setLayoutManager(new LinearLayoutManager(this));


        // Each row shows only the term name; the id is read only when a row is tapped.
        adapter = new RecyclerAdapter<ChooseData.DataBean>(this, nomoudatas, R.layout.item_choose) {
            @Override
            public void convert(RecycleHolder holder, ChooseData.DataBean data, int position) {

                holder.setTextView(R.id.tx_term, data.getTermName());

            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(ChooseActivty.this, MyClassActivity.class);
                // Click positions are one higher than list indices. For example, tapping the third
                // row gives position 3, which reads index 2 and returns id "3" with name 第三学期.
                intent.putExtra("id", nomoudatas.get(position - 1).getTermId());
                intent.putExtra("name", nomoudatas.get(position - 1).getTermName());
                // RESULT_OK together with the "id" and "name" extras is what
                // MyClassActivity.onActivityResult checks for and reads.
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recycler.setAdapter(adapter);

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
    }
}
