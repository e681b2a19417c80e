/*
 * This screen is the first step of a two-screen picker. It loads the teacher list through
 * GraduationPersenter and shows one row per teacher. Tapping a teacher opens ChooseTitleActivity1
 * with that teacher's id and request code 101. When that screen returns RESULT_OK, this one copies
 * the chosen topic id and name into its own result and finishes, so its caller receives the topic
 * directly. All GraduationView callbacks except getTeacher have empty bodies.
 */
package hbt.gz.ui_graduation;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.ally.libxrecycler.XRecyclerView;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.OnItemClickListener;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.Gradata;
import hbt.gz.enpty.HisData;
import hbt.gz.enpty.LunData;
import hbt.gz.enpty.TeacherData;
import hbt.gz.ui_graduation.presenter.GraduationPersenter;
import hbt.gz.ui_graduation.view.GraduationView;

import java.util.ArrayList;
import java.util.List;

public class ChooseTitleActivity extends BaseActivity implements GraduationView {

    private XRecyclerView recycler;
    private RecyclerAdapter<TeacherData.DataBean> adapter;
    private List<TeacherData.DataBean> datas;
    private GraduationPersenter presenter;
    private TextView tx_none;
    String PlanId = "";
    String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.viewpaper_momoul;
    }

    @Override
    protected void initView() {
        setTitle("导师选择");
        recycler = (XRecyclerView) findViewById(R.id.recycler);
        tx_none = (TextView) findViewById(R.id.tx_none);
        datas = new ArrayList<>();
        presenter = new GraduationPersenter(this);

        PlanId = getIntent().getStringExtra("planId");
        id = getIntent().getStringExtra("id");
        // The request starts as soon as the views are found, and its reply arrives in getTeacher.
        presenter.getTeacher(this);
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
    public void getGra(Gradata data) {

    }

    @Override
    public void apply(int result) {

    }

    @Override
    public void getTeacher(TeacherData data) {
        // An empty teacher list shows the "no teachers" label and never attaches an adapter, so
        // the list stays blank.
        if (data.getData().size()==0){
            tx_none.setVisibility(View.VISIBLE);
            tx_none.setText("暂无导师");
        }else {
            // datas is replaced with the server's list; the click handler below indexes into this
            // same list.
            datas = data.getData();
            adapter = new RecyclerAdapter<TeacherData.DataBean>(ChooseTitleActivity.this, datas, R.layout.item_praxis) {
                @Override
                public void convert(RecycleHolder holder, TeacherData.DataBean data, int position) {
                    holder.setTextView(R.id.tx_title,data.getName());
                }
            };
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    Intent his = new Intent(ChooseTitleActivity.this,ChooseTitleActivity1.class);
                    // Positions from the listener run one ahead of the list index, so position 1
                    // maps to datas.get(0). The id is turned into a string because the extra is
                    // read back with getStringExtra.
                    his.putExtra("id",""+datas.get(position-1).getId());
                    //请求码效果
                    ChooseTitleActivity.this.startActivityForResult(his,101);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recycler.setLayoutManager(new LinearLayoutManager(this));
            // Pull-to-refresh is turned off, so the list is loaded only once.
            recycler.setPullRefreshEnabled(false);
            recycler.setAdapter(adapter);
        }
    }

    @Override
    public void getlunti(LunData data) {

    }

    @Override
    public void getHis(HisData data) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. A child screen closed with Back returns RESULT_CANCELED, and
        // this screen then stays open.
        if (resultCode==RESULT_OK&&requestCode==101){
            // The "" + prefix turns a missing extra into the text "null" rather than a null
            // reference.
            String id = ""+data.getStringExtra("id");
            String name = "" + data.getStringExtra("name");
            // The target class only labels the result Intent; setResult delivers it to whichever
            // activity started this screen for a result.
            Intent intent = new Intent(this,GraduationActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("name",name);
            ChooseTitleActivity.this.setResult(RESULT_OK,intent);
            finish();
        }
    }
}
