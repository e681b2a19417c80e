/*
 * Lets the user search courses by keyword and keeps past search terms in the private preferences
 * file "data" under the key "his", stored as one "#"-joined string. initView reads that history
 * back through getSharedPreference and turns each entry into a tappable chip in the flexbox that
 * reruns its search. The search button adds the typed term through addshareprefrence and then asks
 * CorsePersenter to search. Results come back through getSearch, which hides the history area and
 * either shows an empty-result message or rebuilds the list. initView has to run before any result
 * arrives, because it creates the presenter and the list that getSearch fills.
 */
package hbt.gz.ui_eduplan;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;
import com.google.android.flexbox.FlexboxLayout;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.OnItemClickListener;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.ClassData;
import hbt.gz.enpty.CorseDataD;
import hbt.gz.enpty.SearchData;
import hbt.gz.ui_eduplan.presenter.CorsePersenter;
import hbt.gz.ui_eduplan.view.CorseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索课程
 */

public class ClassSearchActivity extends BaseActivity implements CorseView {

    private ImageView img_search;
    private EditText edt_search;
    private ImageView img_cancel;
    private TextView tx_cancel;
    private FlexboxLayout layout;
    /**
     * History as it was loaded in initView. It is null when nothing was stored, and chip clicks
     * read their terms from it.
     */
    private String[] strings;
    private TextView tx_his;
    private CorsePersenter persenter;
    private TextView tx_delete;
    /**
     * In-memory history, seeded from the stored entries in initView and written back in full on
     * every search.
     */
    private List<String> his = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classsearch;
    }

    @Override
    protected void initView() {

        layout = findViewById(R.id.flexbox);

        img_search = findViewById(R.id.img_search);
        img_cancel = findViewById(R.id.img_cancel);
        img_search.setOnClickListener(this);
        recycler = findViewById(R.id.recycler);
        edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds text. It hides again when
                // img_cancel empties the box, because setText("") also fires this watcher.
                if (edt_search.getText().toString().length() > 0) {
                    img_cancel.setVisibility(View.VISIBLE);
                } else {
                    img_cancel.setVisibility(View.GONE);
                }
            }
        });
        tx_cancel = findViewById(R.id.tx_cancel);
        tx_cancel.setOnClickListener(this);

        tx_his = findViewById(R.id.tx_his);

        tx_delete = findViewById(R.id.tx_delete);
        tx_delete.setOnClickListener(this);

        img_cancel.setOnClickListener(this);
        list = new ArrayList<>();

        // Returns null when nothing is stored. The branch below then hides the history area and
        // the delete button.
        strings = getSharedPreference("his");
        persenter = new CorsePersenter(this);

        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                // These visibility calls sit inside the loop, so the history views appear only if
                // the loop runs at least once.
                layout.setVisibility(View.VISIBLE);
                tx_delete.setVisibility(View.VISIBLE);
                TextView textView = new TextView(this);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // setMargins and setPadding take raw pixels, so the chip spacing is not scaled by
                // screen density.
                layoutParams.setMargins(35, 10, 35, 10);
                textView.setText(strings[i]);
                his.add(strings[i]);
                textView.setPadding(10, 10, 10, 10);


                // The listener can only capture an effectively final local, so the index is
                // copied. A chip tap calls the presenter directly and does not go through
                // addshareprefrence, so the history is left unchanged.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        persenter.searchClass(ClassSearchActivity.this, strings[finalI]);
                    }
                });
                textView.setBackgroundResource(R.drawable.shape_corners_gray_5dp);
                textView.setLayoutParams(layoutParams);
                layout.addView(textView);
            }

        } else {
            layout.setVisibility(View.GONE);
            tx_delete.setVisibility(View.GONE);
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

        switch (v.getId()) {
            case R.id.img_search:
                // An empty box blocks both the history write and the request.
                if (edt_search.getText().toString().equals("")) {
                    showToast("请输入搜索内容");
                } else {
                    // The term is stored in history before the search request is sent.
                    addshareprefrence();
                    persenter.searchClass(this, edt_search.getText().toString());
                }
                break;
            case R.id.img_cancel:
                edt_search.setText("");
                break;
            case R.id.tx_cancel:
                finish();
                break;
            case R.id.tx_delete:
                // This clears every key in the "data" preferences file, not just the given key,
                // and empties his, so the next search stores only the new term.
                deleteSharePredPreference("his");
                his.clear();
                layout.setVisibility(View.GONE);
                tx_delete.setVisibility(View.GONE);
                break;

        }
    }


    //读取以"#"分隔保存的数据，没有数据时返回null
    public String[] getSharedPreference(String key) {
        String regularEx = "#";
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        String values = sp.getString(key, "");
        String[] str = values.split(regularEx);
        // An empty stored value splits to a single empty element, which is reported as null. For
        // example, "math#art#" splits to ["math","art"], because split drops trailing empty
        // strings.
        if (str[0].equals("")) {
            str = null;
        }
        return str;
    }

    //存入数据
    public void setSharedPreference(String key, String[] values) {
        String regularEx = "#";
        String str = "";
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        // A null or empty array writes nothing, so the previously stored string stays as it was.
        if (values != null && values.length > 0) {
            for (String value : values) {
                // Every value, including the last, is followed by "#". For example, ["math","art"]
                // becomes "math#art#".
                str += value;
                str += regularEx;
            }
            SharedPreferences.Editor et = sp.edit();
            et.putString(key, str);
            et.commit();
        }
    }

    //清空全部数据
    public void deleteSharePredPreference(String key) {
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        // commit writes synchronously, so the file is already cleared when the history views are
        // hidden.
        et.clear().commit();
    }

    private void addshareprefrence() {
        if (edt_search.getText().toString() != null) {
            // New terms are appended only if no exact match exists. With his ["math"], typing
            // "art" gives ["math","art"], while typing "math" again leaves it unchanged.
            if (his.size() != 0) {
                Boolean add = true;
                for (int i = 0; i < his.size(); i++) {
                    if (edt_search.getText().toString().equals(his.get(i))) {
                        add = false;
                    }
                }
                if (add) {
                    his.add(edt_search.getText().toString());
                }
            } else {
                his.add(edt_search.getText().toString());
            }
            // The whole list is rewritten each time, even when nothing was added. Earlier entries
            // survive only because initView seeded his from storage.
            String[] arrString = his.toArray(new String[0]);
            setSharedPreference("his", arrString);
        }

    }


    //recycler
    private XRecyclerView recycler;
    /**
     * Replaced with a new instance on every non-empty result.
     */
    private RecyclerAdapter<SearchData.DataBean.PageListBean> adapter;
    /**
     * Created in initView, then cleared and refilled by each non-empty result.
     */
    private List<SearchData.DataBean.PageListBean> list;

    @Override
    public void toast(String toast) {

    }

    @Override
    public void notifyUI() {

    }

    @Override
    public void getCorse(CorseDataD data) {

    }

    @Override
    public void getClassDetail(ClassData data) {

    }

    @Override
    public void getType(int type) {

    }

    @Override
    public void getSearch(SearchData data) {

        // Any result, empty or not, hides the history chips and the delete button.
        layout.setVisibility(View.GONE);
        tx_his.setVisibility(View.GONE);
        tx_delete.setVisibility(View.GONE);
        if (data.getData().getPageList().size() == 0) {
            // tx_his is reused as the "no content" message when the page list is empty.
            tx_his.setVisibility(View.VISIBLE);
            tx_his.setText("暂无内容");
        } else {
            list.clear();
            list.addAll(data.getData().getPageList());
            // Each row shows cover, name, summary and select count. The type line is built as, for
            // example, "专业课·12课时" for a ware count of 12.
            adapter = new RecyclerAdapter<SearchData.DataBean.PageListBean>(this, list, R.layout.item_book) {
                @Override
                public void convert(RecycleHolder holder, SearchData.DataBean.PageListBean data, int position) {
                    holder.setImageNet(R.id.img_book, data.getCoverUrl());
                    holder.setTextView(R.id.tx_name, data.getName());
                    holder.setTextView(R.id.tx_type, "专业课" + "·" + data.getWareCount() + "课时");
                    holder.setTextView(R.id.tx_num, data.getSelectCount() + "");
                    holder.setTextView(R.id.tx_content, data.getSummary());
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
            // The layout manager and the adapter are set again on every result, which replaces the
            // previous list.
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setPullRefreshEnabled(false);
            recycler.setAdapter(adapter);
        }


    }
}
