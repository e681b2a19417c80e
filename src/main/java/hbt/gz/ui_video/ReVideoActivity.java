/*
 * Plays course videos ("wares") and shows the course book on two pages under a tab strip. initView
 * builds a catalog page and a book page, wires them into a ViewPager and loads the wares for the
 * course id from the intent. getWares refills the shared ware list, queues the first video at its
 * saved position and binds a clickable catalog. whichid tracks the ware in the player: on a switch
 * the old ware's time is written back and marked watched, and onDestroy does the same for the
 * current ware before saving each watched ware with a nonzero time. getBook stores the PDF url
 * that the book page opens in PdfActivity.
 */
package hbt.gz.ui_video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.ally.libxrecycler.XRecyclerView;
import com.gigamole.navigationtabstrip.NavigationTabStrip;

import hbt.gz.R;
import hbt.gz.base.BaseActivity;
import hbt.gz.base.RecycleHolder;
import hbt.gz.base.RecyclerAdapter;
import hbt.gz.enpty.ReBookData;
import hbt.gz.enpty.ReWaresData;
import hbt.gz.ui_video.presenter.ReVideoPresenter;
import hbt.gz.ui_video.view.ReVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ReVideoActivity extends BaseActivity implements ReVideoView {

    private NavigationTabStrip navigation;
    private ViewPager viewpaper;
    private View catalog, notice;
    private List<View> views;
    private PagerAdapter adapter;
    private JZVideoPlayerStandard video;
    private RecyclerAdapter<ReWaresData.DataBean.ResultsBean> expandAdapter;
    private ReVideoPresenter videoPersenter;
    private String wareId, courseId;
    /**
     * Index into expand_nomoudatas of the ware loaded in the player; getWares resets it to 0 and
     * onDestroy uses it to store that ware's time.
     */
    private int whichid;
    /**
     * Refilled in place by getWares; the catalog adapter, its click handlers and onDestroy all
     * read this same list.
     */
    private List<ReWaresData.DataBean.ResultsBean> expand_nomoudatas = new ArrayList<>();
    private String pdf_url;
    private TextView tx_gotopdf, tx_bookname;
    private String name;
    private ImageView img_book;

    @Override
    protected int getLayoutId() {
        // Pan mode shifts the window instead of resizing the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        setTitle(name);
        navigation = (NavigationTabStrip) findViewById(R.id.navigation);
        viewpaper = (ViewPager) findViewById(R.id.viewpaper);
        video = (JZVideoPlayerStandard) findViewById(R.id.video);
        // A static field on the player class, so it sets landscape fullscreen for every JZ player,
        // not only this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        views = new ArrayList<>();
        courseId = getIntent().getStringExtra("id");
        videoPersenter = new ReVideoPresenter(this);
        catalog = LayoutInflater.from(this).inflate(R.layout.viewpaper_catalog, null);
        notice = LayoutInflater.from(this).inflate(R.layout.viewpaper_book, null);
        tx_gotopdf = (TextView) notice.findViewById(R.id.tx_gotopdf);
        tx_bookname = (TextView) notice.findViewById(R.id.tx_bookname);
        img_book = (ImageView) notice.findViewById(R.id.img_book);
        tx_gotopdf.setOnClickListener(this);
        // Order matters: position 0 is the catalog and 1 the book, matching the tab titles and the
        // checks in onPageSelected.
        views.add(catalog);
        views.add(notice);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the view itself, as returned by instantiateItem, so
                // comparing identity is enough.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached; views keeps it, so instantiateItem can add the same
                // instance again later.
                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        };
        navigation.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab 0 is wares, loaded again only while it has none; each selection of tab 1
                // reloads the book.
                if (position == 0 && expand_nomoudatas.isEmpty()) {
                    videoPersenter.getWares(ReVideoActivity.this, courseId);
                } else if (position == 1) {
                    videoPersenter.getBook(ReVideoActivity.this, courseId);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpaper.setAdapter(adapter);
        navigation.setTitles("课件", "书籍");
        navigation.setViewPager(viewpaper, 0);
        // Wares load here at start; the book loads only once tab 1 is selected.
        videoPersenter.getWares(this, courseId);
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
                // pdf_url is null until getBook sets it.
                if (TextUtils.isEmpty(pdf_url)) {
                    showToast("没有电子书");
                } else {
                    Intent pdf = new Intent(this, PdfActivity.class);
                    pdf.putExtra("name", name);
                    pdf.putExtra("url", pdf_url);
                    startActivity(pdf);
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
        showToast("访问出错,请重试");
    }

    @Override
    public void getWares(ReWaresData data) {
        // Reset the list and start from the first ware, if there is one.
        expand_nomoudatas.clear();
        expand_nomoudatas.addAll(data.getData().getResults());
        whichid = 0;
        if (!expand_nomoudatas.isEmpty()) {
            // The saved time is multiplied by 1000 into the pending seek, e.g. 90 becomes 90000;
            // the long literal keeps the product a long.
            video.seekToInAdvance = expand_nomoudatas.get(0).getUpLookTime() * 1000L;
            video.setUp(expand_nomoudatas.get(0).getPlayUrl(), 0
                    , expand_nomoudatas.get(0).getWareName());
        }
        XRecyclerView expandableList = (XRecyclerView) catalog.findViewById(R.id.expandlist);
        expandableList.setLayoutManager(new LinearLayoutManager(this));
        expandableList.setPullRefreshEnabled(false);
        // A new adapter over the same list is created on every getWares call.
        expandAdapter = new RecyclerAdapter<ReWaresData.DataBean.ResultsBean>(this, expand_nomoudatas, R.layout.item_child) {
            @Override
            public void convert(RecycleHolder holder, ReWaresData.DataBean.ResultsBean data, int position) {
                holder.setTextView(R.id.tx_wares, data.getWareName());
                holder.getView(R.id.tx_wares).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the ware that is already playing does nothing.
                        if (whichid != position) {
                            JZVideoPlayer.releaseAllVideos();
                            // The cleared progress is the tapped ware's, so it starts from
                            // seekToInAdvance instead of a position the player saved for that url.
                            JZVideoPlayer.clearSavedProgress(ReVideoActivity.this, data.getPlayUrl());
                            // Remember where the previous ware was left off before switching
                            expand_nomoudatas.get(whichid).setUpLookTime(Integer.valueOf(video.time11 + ""));
                            expand_nomoudatas.get(whichid).setIslooked(true);
                            // whichid moves to the tapped row only after the old index has been
                            // used to store the previous time.
                            whichid = position;
                            video.seekToInAdvance = data.getUpLookTime() * 1000L;
                            wareId = data.getWareId();
                            video.setUp(data.getPlayUrl(), 0, data.getWareName());
                        }
                    }
                });
            }
        };
        expandableList.setAdapter(expandAdapter);
    }

    @Override
    public void getBook(ReBookData data) {
        // Only the first result is used.
        if (data.getData().getResults() != null && !data.getData().getResults().isEmpty()) {
            tx_bookname.setText(data.getData().getResults().get(0).getName());
            // A non-empty pdf_url is what lets tx_gotopdf open PdfActivity.
            pdf_url = data.getData().getResults().get(0).getPlayUrl();
            tx_gotopdf.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing is saved when no wares were loaded, which also keeps whichid from indexing an
        // empty list.
        if (expand_nomoudatas != null && expand_nomoudatas.size() > 0) {
            // The player's time is turned into text and parsed back to an int, e.g. a time11 of
            // 125 stores 125.
            expand_nomoudatas.get(whichid).setUpLookTime(Integer.valueOf(video.time11 + ""));
            expand_nomoudatas.get(whichid).setIslooked(true);
            // Report the playback position of every ware that was watched
            for (ReWaresData.DataBean.ResultsBean resultDataBean : expand_nomoudatas) {
                // Wares never marked watched, or whose time is 0, send nothing.
                if (resultDataBean.isIslooked() && resultDataBean.getUpLookTime() != 0) {
                    // A fresh map for each ware, so every save carries only that ware's wareId and
                    // playedTime.
                    Map map = new WeakHashMap();
                    map.put("wareId", resultDataBean.getWareId());
                    map.put("playedTime", resultDataBean.getUpLookTime() + "");
                    videoPersenter.save(this, map);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // When the player takes the back press, e.g. to leave fullscreen, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }


}
