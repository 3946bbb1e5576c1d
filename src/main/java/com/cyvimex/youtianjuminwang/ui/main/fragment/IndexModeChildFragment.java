/*
 * Shows a feed: a header with an ad banner and a four-column channel grid sits above a list of
 * content rows, and ad rows are inserted at the row numbers the ads carry. The starting data comes
 * from the host MainActivity in onAttach, or from saved state, and initView builds both lists from
 * it. One second after initView, the presenter is asked for fresh data. The presenter answers
 * through returnMaindata, which replaces both lists on the first page and caches the result;
 * pull-down refresh and several mRxManager messages repeat that request. Later pages come from
 * queryData, driven by the adapter's load-more callback, with page and total as shared counters.
 */
package com.cyvimex.youtianjuminwang.ui.main.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.youtianjuminwang.R;
import com.cyvimex.youtianjuminwang.api.Api;
import com.cyvimex.youtianjuminwang.base.BaseFragment;
import com.cyvimex.youtianjuminwang.bean.AdvBean;
import com.cyvimex.youtianjuminwang.bean.BootBean;
import com.cyvimex.youtianjuminwang.bean.Mods;
import com.cyvimex.youtianjuminwang.ui.main.activity.MainActivity;
import com.cyvimex.youtianjuminwang.ui.main.adapter.HomeChannelAdapter;
import com.cyvimex.youtianjuminwang.ui.main.adapter.IndexchildAdapter;
import com.cyvimex.youtianjuminwang.ui.main.contract.IndexContract;
import com.cyvimex.youtianjuminwang.ui.main.model.IndexModel;
import com.cyvimex.youtianjuminwang.ui.main.presenter.IndexPresenter;
import com.cyvimex.youtianjuminwang.utils.BaseUtil;
import com.cyvimex.youtianjuminwang.utils.CacheConstants;
import com.cyvimex.youtianjuminwang.utils.CacheServerResponse;
import com.cyvimex.youtianjuminwang.utils.GlideImageLoader;
import com.cyvimex.youtianjuminwang.utils.SkipUtil;
import com.cyvimex.youtianjuminwang.widget.DividerItemDecoration;
import com.cyvimex.youtianjuminwang.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class IndexModeChildFragment extends BaseFragment<IndexPresenter, IndexModel> implements IndexContract.View, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout swipyrefreshlayout;
    @Bind(R.id.rcl)
    RecyclerView rcl;

    private LinearLayoutManager mLayoutManager;
    private View headerView = null;
    private GridLayoutManager gridLayoutManager;
    Banner banner;
    /**
     * Type "9" ads shown in the banner; it stays null when there are none, and the banner click
     * handler indexes into it by position.
     */
    private List<AdvBean.Adbean> adbean;

    private List<BootBean.ContentBean> arrayData = new ArrayList<>();

    private HomeChannelAdapter homeChannelAdapter;
    private IndexchildAdapter indexchildAdapter;

    /**
     * page is the last page requested and total the page count; load-more asks for page+1 only
     * while page < total, and total starts at 2 so page 2 is tried before any count is known.
     */
    private int page = 1;
    private int total = 2;

    private static final String BOOTBEAN = "BOOTBEAN";
    private static final String ADVBEAN = "ADVBEAN";
    private BootBean bootBean;
    private AdvBean advbean;

    /**
     * True for the first load and for pull-down refreshes, false for reloads triggered by
     * mRxManager messages; returnMaindata uses it to choose between reinserting ad rows and
     * posting INDEX_VIEWPAGER_REFRESH.
     */
    private Boolean isTop = true;

    /**
     * Taken from the boot data's settings and sent with every page request in queryData.
     */
    private String poolStatus;
    private String blockId;

    @Override
    protected int getLayoutResource() {
        return R.layout.index_child_lay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 恢复被回收后保存的数据
        if (savedInstanceState != null && bootBean == null) {
            // onAttach runs before this, so the saved copies are used only when the host supplied
            // no boot data; initView dereferences bootBean without a null check.
            bootBean = (BootBean) savedInstanceState.getSerializable(BOOTBEAN);
            advbean = (AdvBean) savedInstanceState.getSerializable(ADVBEAN);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        swipyrefreshlayout.setOnRefreshListener(this);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rcl.setHasFixedSize(true);
        rcl.setLayoutManager(mLayoutManager);
        rcl.addItemDecoration(new DividerItemDecoration(getActivity(),
                0));

        // Inflated without a parent; it holds the banner and channel grid and is added to the list
        // adapter as a header below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.indexchild_top_layout, null);

        gridLayoutManager = new GridLayoutManager(getActivity(),
                4);

        homeChannels = new ArrayList<>(bootBean.getHome_channel());

        homeChannelAdapter = new HomeChannelAdapter();

        initHeaderView();

        // Cleared first so that building the view again does not stack a second set of ad rows.
        advBeanList.clear();

        if (advbean != null) {
            // Only type "18" ads become list rows; banner ads are picked separately in
            // initHeaderView.
            advBeanList.addAll(BaseUtil.getAdvFromType(advbean, "18"));
        }

        // arrayData and homeChannels are copies, so the saved bean keeps its lists as they came.
        arrayData = new ArrayList<>(bootBean.getContent_lists());

        // 按广告指定的行号插入列表
        if (!BaseUtil.isEmpty(advBeanList)) {
            // Ads are inserted in list order, so each position also counts ads inserted before it:
            // with five items and ads at rows 2 and 4, the first lands at index 1 and the second
            // at index 3, just after the first ad.
            for (int i = 0; i < advBeanList.size(); i++) {
                BootBean.ContentBean contentBean = new BootBean.ContentBean();
                if (!TextUtils.isEmpty(advBeanList.get(i).getHangnums())) {
                    int size = Integer.parseInt(advBeanList.get(i).getHangnums()) - 1;
                    // Example: with 3 items, row "4" gives index 3 and is appended at the end,
                    // while row "5" gives index 4 and is skipped.
                    if (size <= arrayData.size()) {

                        contentBean.setAdvbean(advBeanList.get(i));
                        contentBean.setAdtype("adv");
                        arrayData.add(size, contentBean);
                    }
                }
            }
        }


        poolStatus = bootBean.getSetting_Bean().getPool_status();
        blockId = bootBean.getSetting_Bean().getIndex_block_id();
        indexchildAdapter = new IndexchildAdapter();
        indexchildAdapter.setPool_status(poolStatus);
        // The header is added before the adapter is attached, so it is row 0, above the content
        // rows.
        indexchildAdapter.addHeaderView(headerView);
        rcl.setAdapter(indexchildAdapter);
        // Makes the adapter call onLoadMoreRequested on this fragment to fetch further pages.
        indexchildAdapter.setOnLoadMoreListener(this, rcl);
        indexchildAdapter.setNewData(arrayData);

        Rect scrollBounds = new Rect();
        rcl.getHitRect(scrollBounds);
        // When a row tagged "video_" plus its layout position detaches while the current player is
        // playing, all videos are released, so playback stops once that row leaves the list.
        rcl.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    String tag = "video_" + rcl.getChildLayoutPosition(view);
                    JCVideoPlayer videoPlayer = JCVideoPlayerManager.getCurrentJcvd();

                    if (view.getTag() != null) {
                        if (view.getTag().equals(tag) && (videoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING)) {
                            JCVideoPlayer.releaseAllVideos();
                        }
                    }
                }
            }
        });

        rcl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Login, logout and refresh-request messages all reload the first page through
        // callBootStart, which leaves isTop false.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callBootStart();
            }
        });


        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callBootStart();
            }
        });
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callBootStart();
            }
        });
        mRxManager.on("NEED_VIEWPAGER_REFRESH", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callBootStart();
            }
        });

        // Delays the first fresh request by one second; the null check covers a view unbound in
        // the meantime, since unbind clears the field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isTop = true;
                if (swipyrefreshlayout != null) {
                    swipyrefreshlayout.setRefreshing(true);
                }

                // page is reset before each first-page request because returnMaindata only
                // replaces the lists when page is 1.
                page = 1;
                mPresenter.loadMaindataRequest("");
            }
        }, 1000);
    }

    /**
     * Runs the same reload as the delayed first load but with isTop false, so the response is
     * passed on via INDEX_VIEWPAGER_REFRESH and ad rows are not reinserted.
     */
    private void callBootStart() {
        isTop = false;
        swipyrefreshlayout.setRefreshing(true);
        page = 1;
        mPresenter.loadMaindataRequest("");
    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; it supplies the ad and boot data that initView reads.
        advbean = ((MainActivity) context).getAdvInfo();
        bootBean = ((MainActivity) context).getBootstartInfo();

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 only this overload reads the host data; from 23 on, the Context overload
        // does it.
        if (Build.VERSION.SDK_INT < 23) {
            advbean = ((MainActivity) activity).getAdvInfo();
            bootBean = ((MainActivity) activity).getBootstartInfo();
        }

    }

    /**
     * Type "18" ads for list rows; initView builds it and returnMaindata reuses it when
     * reinserting ad rows.
     */
    private List<AdvBean.Adbean> advBeanList = new ArrayList<>();

    /**
     * Fills the header: it sizes the banner from the screen width, shows type "9" ads or hides the
     * banner when there are none, and attaches the channel grid.
     */
    private void initHeaderView() {
        banner = headerView.findViewById(R.id.banner);
        banner.setSelectBackcolor(BaseUtil.getEndColor_int());
        banner.setUnselectBackcolor(Color.parseColor("#888888"));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseUtil.getBannerHeight(dm.widthPixels));

        banner.getViewPager().setLayoutParams(lp);

        if (BaseUtil.getAdvFromType(advbean, "9") != null && BaseUtil.getAdvFromType(advbean, "9").size() > 0) {
            List<String> imgs = new ArrayList<String>();
            List<String> titles = new ArrayList<String>();
            adbean = BaseUtil.getAdvFromType(advbean, "9");
            for (int i = 0; i < adbean.size(); i++) {
                imgs.add(adbean.get(i).getImage());
                titles.add(adbean.get(i).getTitle());
            }

            banner.setImages(imgs).setBannerTitles(titles).setBannerStyle(0).setImageLoader(new GlideImageLoader()).start();

            banner.updateBannerStyle(5);
        } else {
            banner.setVisibility(View.GONE);
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                SkipUtil.adsJump(adbean.get(position), getActivity(), false);
            }
        });

        RecyclerView recyclerView = headerView.findViewById(R.id.banner_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(homeChannelAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), 2, 1, ContextCompat.getColor(
                getActivity(), R.color.gray_E6)));

        // The grid adapter is given homeChannels itself, so later clear() calls on that list also
        // empty the adapter until new data is set.
        homeChannelAdapter.setNewData(homeChannels);

    }

    /**
     * Channel list shown in the header grid; initView sets a copy, and returnMaindata swaps in the
     * list from each fresh response.
     */
    private List<Mods> homeChannels;

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {

    }

    /**
     * Only stops the spinner; the lists keep their current data.
     */
    @Override
    public void showErrorTip(String msg) {
        swipyrefreshlayout.setRefreshing(false);
    }

    /**
     * Receives the presenter's response; a null bean leaves the lists as they were, but the
     * adapters are still reset when page is 1.
     */
    @Override
    public void returnMaindata(BootBean bean) {
        swipyrefreshlayout.setRefreshing(false);
        if (bean != null) {
            arrayData.clear();
            homeChannels.clear();
            // PAYSUCCESS is posted with the bean only when caching reports success.
            if (CacheServerResponse.saveObject(getActivity().getApplicationContext(), CacheConstants.BOOTBEAN, bean)) {
                LogUtils.logd("mosr", CacheConstants.BOOTBEAN + "缓存成功");
                mRxManager.post("PAYSUCCESS", bean);
            }

            poolStatus = bean.getSetting_Bean().getPool_status();
            blockId = bean.getSetting_Bean().getIndex_block_id();
            homeChannels = bean.getHome_channel();
            arrayData = bean.getContent_lists();
        }

        // Reloads triggered by messages forward the bean, which may be null, so other listeners
        // can refresh too.
        if (!isTop)
            mRxManager.post("INDEX_VIEWPAGER_REFRESH", bean);

        if (page == 1) {
            indexchildAdapter.setPool_status(poolStatus);
            // Resetting total to 2 means the next load-more asks for page 2 before the real page
            // count is known.
            total = 2;
            homeChannelAdapter.setNewData(homeChannels);
            indexchildAdapter.setNewData(arrayData);
        }

        // Ad rows are inserted into the same list object just passed to setNewData, using the same
        // row rule as initView.
        if (isTop) {
            for (int i = 0; i < advBeanList.size(); i++) {
                if (!BaseUtil.isEmpty(advBeanList.get(i).getHangnums())) {
                    BootBean.ContentBean contentBean = new BootBean.ContentBean();
                    int size = Integer.parseInt(advBeanList.get(i).getHangnums()) - 1;
                    if (size <= arrayData.size()) {

                        contentBean.setAdvbean(advBeanList.get(i));
                        contentBean.setAdtype("adv");
                        arrayData.add(size, contentBean);
                    }
                }
            }

        }
    }

    /**
     * Position 0 is the header, so this scrolls back to the banner.
     */
    @Override
    public void scrolltoTop() {
        rcl.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; other directions are ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {

            // Ends any pending load-more state before the first page is requested again.
            indexchildAdapter.loadMoreComplete();
            page = 1;
            mPresenter.loadMaindataRequest("");
            isTop = true;

        }

    }

    /**
     * Requests one further page, sending the current page, pool status and block id as a JSON
     * string; success appends rows and failure steps page back.
     */
    private void queryData() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
            map.put("pool_status", poolStatus);
            map.put("index_block_id", blockId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getDefault(2)
                .getHomeList(map.toString())
                .compose(RxHelper.<BootBean>handleResult())
                .subscribe(new RxSubscriber<BootBean>(getActivity(),
                        false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(BootBean bean) {
                        indexchildAdapter.loadMoreComplete();
                        swipyrefreshlayout.setRefreshing(false);
                        // The response's page count replaces the default of 2 and bounds further
                        // load-more calls.
                        total = bean.getTotal_page();
                        indexchildAdapter.addData(bean.getContent_lists());

                    }

                    @Override
                    protected void _onError(String message) {
                        // Marks load-more as failed and steps page back, so a retry asks for the
                        // same page.
                        page--;
                        indexchildAdapter.loadMoreFail();
                    }
                });
    }


    /**
     * Banner auto-play runs only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * Saves the beans received in onAttach; returnMaindata never replaces bootBean, so a restore
     * rebuilds from the boot data rather than the latest refresh.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BOOTBEAN, bootBean);
        outState.putSerializable(ADVBEAN, advbean);
    }


    /**
     * Example: after a first-page load total is 2, so page goes to 2 and queryData runs; if that
     * reply gives total 3, the next call asks for page 3, and the call after that reaches
     * loadMoreEnd.
     */
    @Override
    public void onLoadMoreRequested() {
        Log.i("devuser", "total:" + total);
        if (page < total) {  //当前页小于总页数 可以上拉加载更多
            page++;
            queryData();
        } else {
            indexchildAdapter.loadMoreEnd();
        }
    }
}
