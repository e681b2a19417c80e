/*
 * Screen that lists status-change records. initView asks ManegerPersenter for them at once, and
 * the getIm callback either shows an empty notice or binds the records to an XRecyclerView. Each
 * row shows the formatted creation time and the old and new status as labels joined by two dashes.
 * The other view callbacks, toast included, do nothing here.
 */
package hbt.gz.ui_maneger;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.ImData;
import hbt.gz.enpty.WaresData;
import hbt.gz.ui_maneger.presenter.ManegerPersenter;
import hbt.gz.ui_maneger.view.ManegerView;
import hbt.gz.utils.CommonUtils;

import java.util.List;

public class ImediatelyIActivity extends BaseActivity implements ManegerView {

    private XRecyclerView recycler;
    private ManegerPersenter persenter;
    private TextView tx_none;
    private List<ImData.DataBean> datas;
    private RecyclerAdapter<ImData.DataBean> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_imediately;
    }

    @Override
    protected void initView() {
        setTitle("学籍状态");
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        tx_none = (TextView) findViewById(R.id.tx_none);
        persenter = new ManegerPersenter(this);
        // The request starts inside initView. The recycler and the empty notice are looked up just
        // before it, so getIm can use them.
        persenter.getImediately(this);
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
    public void getWares(WaresData waresData) {

    }

    @Override
    public void getIm(ImData msgData) {
        // An empty list hides the recycler and shows tx_none. The adapter is built only when there
        // is at least one record.
        if (msgData.getData().size() == 0) {
            tx_none.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            datas = msgData.getData();
            // Pull-to-refresh is turned off, so the list is filled once per getIm call, each time
            // with a new adapter.
            recycler.setPullRefreshEnabled(false);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            adapter = new RecyclerAdapter<ImData.DataBean>(this, datas, R.layout.item_imediately) {
                @Override
                public void convert(RecycleHolder holder, ImData.DataBean data, int position) {
                    holder.setTextView(R.id.tx_title, CommonUtils.changeTime3(data.getCreateTime()));
                    String old = "";
                    String now = "";
                    // Codes "0" to "6" map to fixed labels. Any other code leaves the string
                    // empty, so a change from "1" to "9" shows the label for "1", then "--", then
                    // nothing.
                    if (data.getOldValue().equals("0")) {
                        old = "考前";
                    } else if (data.getOldValue().equals("1")) {
                        old = "正常";
                    } else if (data.getOldValue().equals("2")) {
                        old = "休学";
                    }else if (data.getOldValue().equals("3")) {
                        old = "退学";
                    }else if (data.getOldValue().equals("4")) {
                        old = "延迟毕业";
                    }else if (data.getOldValue().equals("5")) {
                        old = "肄业";
                    }else if (data.getOldValue().equals("6")) {
                        old = "毕业";
                    }
                    // The same code-to-label table as above, applied to the new value.
                    if (data.getNewValue().equals("0")) {
                        now = "考前";
                    } else if (data.getNewValue().equals("1")) {
                        now = "正常";
                    } else if (data.getNewValue().equals("2")) {
                        now = "休学";
                    }else if (data.getNewValue().equals("3")) {
                        now = "退学";
                    }else if (data.getNewValue().equals("4")) {
                        now = "延迟毕业";
                    }else if (data.getNewValue().equals("5")) {
                        now = "肄业";
                    }else if (data.getNewValue().equals("6")) {
                        now = "毕业";
                    }
                    holder.setTextView(R.id.tx_type, old + "--" + now);
                }
            };
            recycler.setAdapter(adapter);
        }
    }
}
