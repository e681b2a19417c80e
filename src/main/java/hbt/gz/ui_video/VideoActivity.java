/*
 * Plays the videos of a course and lists them in a catalog page, saving how far each one was
 * watched. initView reads the course name, course id and plan id from the intent and builds a
 * one-page ViewPager that holds the catalog view. It then asks VideoPersenter for the course's
 * videos. The presenter answers through getWares, which loads the first video and binds the list.
 * Tapping another entry saves progress for the current video and switches to the tapped one.
 * whichid, wareId and expand_nomoudatas hold the shared selection state, and onDestroy saves
 * progress once more.
 */
package hbt.gz.ui_video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.ally.libxrecycler.XRecyclerView;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.BookData;
import hbt.gz.enpty.NoteData;
import hbt.gz.enpty.WaresData;
import hbt.gz.enpty.WorkData;
import hbt.gz.ui_video.presenter.VideoPersenter;
import hbt.gz.ui_video.view.VideoView;
import hbt.gz.utils.DialogManager;
import hbt.gz.utils.callback.ChooseCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class VideoActivity extends BaseActivity implements VideoView {


    private JZVideoPlayerStandard video;
    private VideoPersenter videoPersenter;

    private String courseId;
    private String planId;
    /**
     * Id, as text, of the video now loaded. Progress saves are keyed by it, so it must only move
     * to a new video after the outgoing one has been saved.
     */
    private String wareId;
    private NavigationTabStrip navigation;
    private List<View> views;
    private PagerAdapter adapter;
    private ViewPager viewpaper;
    private View catalog;
    private String name;
    private String pdf_url;
    /**
     * Index in expand_nomoudatas of the loaded video. A tap on the row at this same index is
     * ignored, so re-tapping the playing video does not reload it.
     */
    private int whichid;
    /**
     * Backing list shared with expandAdapter, so it is cleared and refilled in place rather than
     * replaced. onDestroy saves progress only when this list is non-empty.
     */
    private List<WaresData.DataBean> expand_nomoudatas = new ArrayList<>();
    private RecyclerAdapter<WaresData.DataBean> expandAdapter;

    @Override
    protected int getLayoutId() {
        // Sets adjust-pan soft input mode while supplying the layout, so a keyboard pans the
        // window instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        setTitle(name);
        navigation = findViewById(R.id.navigation);
        viewpaper = findViewById(R.id.viewpaper);
        video = findViewById(R.id.video);
        // FULLSCREEN_ORIENTATION is a static field of the player library, so every player in the
        // process goes fullscreen in landscape from here on.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        views = new ArrayList<>();

        courseId = getIntent().getStringExtra("id");
        planId = getIntent().getStringExtra("planId");

        videoPersenter = new VideoPersenter(this);
        // Inflated without a parent because the pager adapter attaches it. getWares later looks up
        // the video list inside this view.
        catalog = LayoutInflater.from(this).inflate(R.layout.viewpaper_catalog, null);
        views.add(catalog);

        //适配器
        adapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in views and is re-added if the page comes
                // back.
                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        };
        //监听器
        navigation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpaper.setAdapter(adapter);
        navigation.setTitles("目录");
        // One title for the single catalog page; binds the strip to the pager starting at page 0.
        navigation.setViewPager(viewpaper, 0);
        // Only the literal text "null" counts as no course. A missing extra (Java null) does not
        // match and is passed on to the presenter.
        if ("null".equals(courseId)) {
            showToast("该课程没有课件");
            // An empty url and title leave the player with nothing to play.
            video.setUp("", 0, "");
        } else {
            // Asynchronous; the result arrives later through getWares, toast or notifyUI.
            videoPersenter.getWares(this, courseId);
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
            case R.id.tx_gotopdf:
                // Opens PdfActivity only when pdf_url is non-null and non-empty; otherwise a toast
                // is shown.
                if (pdf_url == null || "".equals(pdf_url)) {
                    showToast("没有课件");
                } else {
                    Intent pdf = new Intent(this, PdfActivity.class);
                    pdf.putExtra("name", name);
                    pdf.putExtra("url", pdf_url);
                    startActivity(pdf);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toast(String toast) {
        showToast(toast);
    }

    @Override
    public void notifyUI() {
        showToast("访问出错,请重试");
    }

    @Override
    public void getWares(WaresData waresData) {

        expand_nomoudatas.clear();
        expand_nomoudatas.addAll(waresData.getData());
        whichid = 0;
        wareId = waresData.getData().get(0).getId() + "";
        // seekToInAdvance must be set before setUp so the new video starts at lastTimes instead of
        // 0.
        video.seekToInAdvance = waresData.getData().get(0).getLastTimes();
        video.setUp(expand_nomoudatas.get(0).getUrl(), 0, expand_nomoudatas.get(0).getName());


        XRecyclerView expandableList = catalog.findViewById(R.id.expandlist);
        expandableList.setLayoutManager(new LinearLayoutManager(this));
        // The list is fixed for the screen, so pull-to-refresh is turned off.
        expandableList.setPullRefreshEnabled(false);
        expandAdapter = new RecyclerAdapter<WaresData.DataBean>(this, expand_nomoudatas, R.layout.item_praxis) {
            @Override
            public void convert(RecycleHolder holder, final WaresData.DataBean data, final int position) {
                holder.setTextView(R.id.tx_title, data.getName());
                // playStatus 0 shows the not-finished label; any other value shows the finished
                // label.
                if (data.getPlayStatus() == 0) {
                    holder.setTextView(R.id.tx_type, "未学完");
                } else {
                    holder.setTextView(R.id.tx_type, "已学完");
                }
                // Only the title view reacts to taps, not the whole row.
                holder.getView(R.id.tx_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (whichid != position) {
                            // Stops every player before switching. The save below still reads
                            // video.time11 from this player.
                            JZVideoPlayer.releaseAllVideos();
                            //保存记录
                            Map map1 = new WeakHashMap<>();
                            map1.put("planId", planId + "");
                            map1.put("id", wareId + "");
                            map1.put("position", Integer.valueOf(video.time11 + "") + "");
                            videoPersenter.save(VideoActivity.this, map1, wareId + "");
                            // Updated right after the save is issued, so the save carries the old
                            // id and later saves carry the tapped video's id.
                            whichid = position;
                            wareId = data.getId() + "";
                            final DialogManager mag = DialogManager.getInstance(VideoActivity.this);
                            // Both callbacks load the tapped video's url and name. The first
                            // resumes at its saved lastTimes; the second starts at 0.
                            mag.EdtDialog1("是否继续学习?", new ChooseCallBack() {
                                @Override
                                public void ChooseMan() {
                                    video.seekToInAdvance = data.getLastTimes();
                                    video.setUp(data.getUrl(), 0, data.getName());
                                }

                                @Override
                                public void ChooseWomen() {
                                    video.seekToInAdvance = 0;
                                    video.setUp(data.getUrl(), 0, data.getName());
                                }
                            });
                        }
                    }
                });
            }
        };
        expandableList.setAdapter(expandAdapter);
        // Disables the progress bar, so the viewer cannot drag to a position.
        video.progressBar.setEnabled(false);
        // Reports to the server that study of this plan has started.
        videoPersenter.savestudy(this, planId);
    }

    @Override
    public void getNote(NoteData noteData) {

    }

    @Override
    public void delete(int position) {
        showToast("成功");
    }

    @Override
    public void book(BookData data) {

    }

    @Override
    public void getWork(WorkData data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With no videos loaded, wareId was never set, so no save is sent. The position comes from
        // time11 after onPause has already released the players.
        if (expand_nomoudatas.size() != 0) {
            //保存记录
            Map map1 = new WeakHashMap<>();
            map1.put("planId", planId + "");
            map1.put("id", wareId + "");
            map1.put("position", Integer.valueOf(video.time11 + "") + "");
            videoPersenter.save(VideoActivity.this, map1, wareId + "");
        }

    }

    @Override
    public void onBackPressed() {
        // When the player library handles back itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

}
