/*
 * Shows a paged, pull-to-refresh list of online short-video promotions filtered by a type tag and
 * a status, with buttons that open recording or creation screens. After the view is created, the
 * views are bound, the listeners are attached, and the first list load starts while the tag and
 * status dictionaries are fetched. Each load-more callback runs getData, which works out the page
 * number from how many items the adapter already holds. refreshData is the one reset path, reached
 * from pull-to-refresh, filter changes, the broadcast, and successful results from launched
 * screens. typeTagId and status are shared between the filter callbacks and every page request.
 */
package cn.pelrino.ysbscm.home.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.tcvideolib.videorecorder.draft.RecordDraftMgr;
import cn.pelrino.tcvideolib.videorecorder.draft.RecordPartInfo;
import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseFragment;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.ysbvideomaker.VideoManager;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.home.adapter.ShortVideoOnlineListAdapter;
import cn.pelrino.ysbscm.home.model.GetVideoTagAndStatusModel;
import cn.pelrino.ysbscm.home.model.ShortVideoListModel;
import cn.pelrino.ysbscm.home.net.ShortVideoWebHelper;
import cn.pelrino.ysbscm.home.widget.VideoFilterLayout;
import cn.pelrino.ysbscm.home.widget.VideoFilterPopupwindow;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.NetworkUtils;

import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 短视频宣传首页
 */
public class ShortVideoFragment extends BaseFragment {
    /**
     * Action of the broadcast registered in onActivityCreated; any broadcast with this action
     * makes the list reload from page one.
     */
    public static final String REFRESH_SHORT_VIDEO_LIST = "REFRESH_SHORT_VIDEO_LIST";
    /**
     * Passed when launching the detail and create screens; onActivityResult reloads only when this
     * code comes back with RESULT_OK.
     */
    public static final  int REQUEST_CODE = 7777;
    private YSBSCMNavigationBar          nav;
    private RelativeLayout               rlVideoRecord;
    private RelativeLayout               rlCreateActivity;
    private RocketPullToRefreshFrameLayout pullToRefreshFrameLayout;
    private TitPageListLayout              listLayout;
    private ShortVideoOnlineListAdapter    shortVideoAdapter;
    private GetVideoTagAndStatusModel      tagAndStatusModel;
    private VideoFilterLayout              videoFilterLayout;   // 筛选condition
    //请求参数，标签默认0，状态默认-1（全部）
    private int typeTagId = 0;
    private int status    = -1;

    /**
     * Created and registered in onActivityCreated, unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;

    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.short_video_fragment_layout, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: init binds the views that setListener and setListLayout use, and all
        // listeners are attached before setListLayout starts the first load.
        init(view);
        setListener();
        setListLayout();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 校验草稿列表：录制到一半的视频是否要继续录制？
        checkLastRecordPart();

        //注册广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 收到广播时刷新列表
                refreshData();
            }
        };
        //注册广播
        mActivity.registerReceiver(receiver, new IntentFilter(REFRESH_SHORT_VIDEO_LIST), null, null);
    }

    /**
     * 校验草稿列表：录制到一半的视频是否要继续录制？
     * 1、判断是否存在上次录制的视频片段
     * 2、若存在，给出弹框提示：
     *       1、继续录制：进入录制页面
     *       2、放弃：删除上次录制的所有片段
     * */
    private void checkLastRecordPart() {
        // The same manager instance is captured by the discard button, so it deletes the parts it
        // has just listed.
        RecordDraftMgr draftMgr = new RecordDraftMgr(getLifecycleActivity());
        List<RecordPartInfo> lastPartInfoList = draftMgr.getLastRecordPathList();
        if (lastPartInfoList != null && lastPartInfoList.size() > 0) {
            // 存在录制视频列表
            UniversalDialog universalDialog = new UniversalDialog(getLifecycleActivity());
            universalDialog.setTitleBarVisibility(false);
            // Not cancelable, so the user must pick one of the two buttons; the draft cannot be
            // left undecided with the back key.
            universalDialog.setCancelable(false);
            universalDialog.setContent(getString(R.string.record_part_exist));
            // 取消操作：删除原草稿视频
            universalDialog.addButton(getString(R.string.record_part_cancel), 2, (dialog1, which) -> {
                dialog1.dismiss();
                // 移除所有内容
                draftMgr.deleteLastAllParts();
            });
            // 继续录制：进入录制页面
            universalDialog.addButton(getString(R.string.record_part_continue), 1, (dialog1, which) -> {
                dialog1.dismiss();
                // The saved parts are left in place when continuing; only the discard button
                // deletes them.
                VideoManager.enterVideoRecordActivity(getLifecycleActivity());
            });
            universalDialog.show();
        }
    }

    private void init(View view) {
        nav = view.findViewById(R.id.nav_my_short_video);
        rlVideoRecord = view.findViewById(R.id.short_video_take);
        rlCreateActivity = view.findViewById(R.id.short_video_create);
        pullToRefreshFrameLayout = view.findViewById(R.id.short_video_pull_to_refresh);
        listLayout = view.findViewById(R.id.short_video_list_layout);
        videoFilterLayout = view.findViewById(R.id.short_video_filer_layout);

        // Pull starts enabled; the scroll listener below switches it off and on once the list has
        // been scrolled.
        pullToRefreshFrameLayout.setPullEnable(true);
        nav.setTitleText("短视频宣传");
        nav.setTitleBarBackgroundColor();
        nav.setTitleTextColor(R.color.white);
        nav.setBackImage(R.mipmap.nav_header_left_arrow);
    }

    private void setListener() {
        // 视频录制按钮点击事件
        rlVideoRecord.setOnClickListener((view) -> {
            // Type 0 selects recording and type 1 creation in goToRecordOrCreate, both behind the
            // Wi-Fi check in createDialog.
            createDialog(0);
        });

        // 视频创建按钮点击
        rlCreateActivity.setOnClickListener((view) -> {
            createDialog(1);
        });

        //刷新列表
        pullToRefreshFrameLayout.setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        listLayout.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only rechecked when scrolling stops, not on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    //是否在最顶部，最顶部才能开启下拉刷新
                    boolean isEnablePull = view.getChildCount() == 0
                            || (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() == 0);
                    // Example: first visible position 0 but its top at -20 px gives false, so the
                    // drag scrolls the list instead of refreshing; an empty list counts as being
                    // at the top.
                    pullToRefreshFrameLayout.setPullEnable(isEnablePull);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });


        //加载监听事件
        listLayout.setOnPageListener(new IPageList.OnPageListener() {
            @Override
            public void onLoadMoreItems() {
                // No page number is kept here; getData derives it from the adapter each time.
                getData();
            }
        });

        // 列表item点击事件
        listLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as the adapter index.
                ShortVideoListModel.ShortVideoItem itemModel = shortVideoAdapter.getItem(position);
                VideoManager.enterPromotionDetailActivity(mActivity, itemModel.videoOnlineId, REQUEST_CODE);
            }
        });

        // 筛选item 选中事件
        videoFilterLayout.setOnFilterListener(new VideoFilterLayout.OnFilterListener() {
            @Override
            public void onClick(VideoFilterPopupwindow popup) {
                // From API 24 the popup is placed at absolute screen coordinates just under the
                // filter bar; older versions anchor it as a drop-down.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    videoFilterLayout.getLocationOnScreen(location);
                    // y is the bar's bottom edge on screen, e.g. top 300 plus height 120 gives
                    // 420.
                    int y = location[1] + videoFilterLayout.getHeight();
                    // 7.1及以上需手动设置弹窗高度
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        // Example: screen height 1920 and y 420 give a popup 1500 px tall, filling
                        // the space below the bar.
                        popup.setHeight(ScreenUtil.getScreenHeight() - y);
                    }
                    popup.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, y);
                } else {
                    popup.showAsDropDown(videoFilterLayout);
                }
            }

            @Override
            public void onSelected(int header, int selected) {
                // 0 表示：筛选标签
                if (header == VideoFilterLayout.TYPE_LABEL) {
                    // Every flag is cleared first so only the chosen entry in that list stays
                    // selected.
                    for (int i = 0; i < tagAndStatusModel.WS_VIDEO_ONLINE_TYPE_TAG.size(); i++) {
                        tagAndStatusModel.WS_VIDEO_ONLINE_TYPE_TAG.get(i).isSelected = false;
                    }
                    tagAndStatusModel.WS_VIDEO_ONLINE_TYPE_TAG.get(selected).isSelected = true;
                    // The parsed value becomes the tag parameter of every later page request until
                    // the next selection.
                    typeTagId = Integer.parseInt(tagAndStatusModel.WS_VIDEO_ONLINE_TYPE_TAG.get(selected).value);
                } else {
                    for (int i = 0; i < tagAndStatusModel.WS_VIDEO_STATUS.size(); i++) {
                        tagAndStatusModel.WS_VIDEO_STATUS.get(i).isSelected = false;
                    }
                    tagAndStatusModel.WS_VIDEO_STATUS.get(selected).isSelected = true;
                    status = Integer.parseInt(tagAndStatusModel.WS_VIDEO_STATUS.get(selected).value);
                }
                // The bar is updated with the new selection before the list reloads.
                videoFilterLayout.set(tagAndStatusModel);
                refreshData();
            }
        });
    }

    /**
     * 创建短视频宣传前的网络提示弹框
     *
     * @param type 0：视频录制，1：视频创建
     */
    private void createDialog(int type) {
        // 若是wifi状态，直接开始创建
        if (NetworkUtils.isWiFiConnected(getContext())) {
            // On Wi-Fi the network warning is skipped entirely.
            goToRecordOrCreate(type);
            return;
        }
        // Off Wi-Fi the user is warned first; only "继续操作" goes on, while "我再想想" just closes the
        // dialog.
        UniversalDialog networkDialog = new UniversalDialog(getContext());
        networkDialog.setTitleBarVisibility(false);
        networkDialog.setContent(getContext().getResources().getString(R.string.short_video_network_status_msg));
        networkDialog.addButton("我再想想", 2, (dialog, which) -> dialog.dismiss());
        networkDialog.addButton("继续操作", 1, (dialog, which) -> {
            dialog.dismiss();
            goToRecordOrCreate(type);
        });
        networkDialog.show();
    }

    /**
     * 进入视频录制或创作
     * @param type 0：视频录制，1：视频创建
     */
    private void goToRecordOrCreate(int type) {
        // Types other than 0 and 1 do nothing.
        if (type == 0) {
            VideoManager.enterVideoRecordActivity(mActivity);
        } else if (type == 1) {
            // Launched with REQUEST_CODE so a RESULT_OK return refreshes the list.
            VideoManager.enterCreatePromotionActivity(mActivity, null, REQUEST_CODE);
        }
    }

    private void setListLayout() {
        shortVideoAdapter = new ShortVideoOnlineListAdapter(getContext());
        listLayout.setAdapter(shortVideoAdapter);
        // Page size 10 is used by getData both to compute the page number and to decide whether
        // more pages exist.
        listLayout.setPageSize(10);

        TextView tv = listLayout.setEmptyTips("您暂未创建短视频宣传活动，赶紧去创建吧！");

        listLayout.setFooterTips("没有更多数据了");
        // Marks more data as available before the first load starts.
        listLayout.setHaveMoreData(true);

        // 设置空数据时，tips的位置
        resetEmptyLocation(tv);

        listLayout.getListView().setDivider(getContext().getResources().getDrawable(R.color._e1e4e6));
        listLayout.getListView().setDividerHeight(1);
        // Starts loading while the dictionary request runs separately, so the first page uses the
        // defaults 0 and -1.
        listLayout.startLoad();

        // 获取筛选的标签和状态列表
        getTagStatusList();
    }

    /**
     * 分页加载列表数据
     */
    private void getData() {
        // Integer division gives the next page: 0 items means page 1, 20 items with page size 10
        // means page 3.
        int currentPage = shortVideoAdapter.getCount() / listLayout.getPageSize() + 1;
        ShortVideoWebHelper.getVideoOnlineList(currentPage, listLayout.getPageSize(), typeTagId, status, new IModelResultListener<ShortVideoListModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onSuccess(String message, ShortVideoListModel model, List<ShortVideoListModel> modelList, String code, String extra) {
                // An empty page passes false to finishLoading, and the refresh indicator is
                // stopped as well.
                if (CollectionUtil.isCollectionEmpty(model.results)) {
                    listLayout.finishLoading(false);
                    pullToRefreshFrameLayout.endRefresh(true);
                    return;
                }
                shortVideoAdapter.addAll(model.results);
                // A full page of 10 passes true and leaves paging open; a shorter page, e.g. 7
                // results, passes false.
                listLayout.finishLoading(listLayout.getPageSize() == model.results.size());
                pullToRefreshFrameLayout.endRefresh(true);
            }

            @Override
            public void onError(String error) {
                // Errors pass true, as a full page does, so loading is not marked finished.
                pullToRefreshFrameLayout.endRefresh(true);
                listLayout.finishLoading(true);
            }

            @Override
            public void onFail(String code, String message, String extra) {
                pullToRefreshFrameLayout.endRefresh(true);
                // Same handling as onError, plus the server message shown as a toast.
                listLayout.finishLoading(true);
                showToast(message);
            }
        });
    }

    /**
     * 获取筛选的标签和状态列表
     */
    private void getTagStatusList() {
        // Both dictionaries are requested by key in a single call.
        GetSysConfParams.Builder builder = new GetSysConfParams.Builder();
        GetSysConfParams params = builder
                .addParam("WS_VIDEO_ONLINE_TYPE_TAG")
                .addParam("WS_VIDEO_STATUS")
                .build();

        GetSysConfHelper.getSysDicts(params, GetVideoTagAndStatusModel.class, new IModelResultListener<GetVideoTagAndStatusModel>() {
            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {

                return true;
            }

            @Override
            public void onSuccess(String message, GetVideoTagAndStatusModel model, List<GetVideoTagAndStatusModel> modelList, String code, String extra) {
                // Kept so the filter callbacks can change selection flags on these same lists.
                tagAndStatusModel = model;
                //在首位插入“全部”选项
                model.WS_VIDEO_ONLINE_TYPE_TAG.add(0, getSysDictModel(0));
                model.WS_VIDEO_STATUS.add(0, getSysDictModel(-1));
                videoFilterLayout.set(model);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onFail(String code, String message, String extra) {
                // On failure an empty model is kept in place of the missing one, and the message
                // is shown.
                tagAndStatusModel = new GetVideoTagAndStatusModel();
                showToast(message);
            }
        });
    }

    private BaseSysDictModel getSysDictModel(int tag) {
        BaseSysDictModel model = new BaseSysDictModel();
        model.isSelected = true;
        // Stored as a string because the filter callback reads it back with Integer.parseInt; 0
        // becomes "0" and -1 becomes "-1".
        model.value = "" + tag;
        model.name = "全部";
        return model;
    }


    /**
     * 刷新，进入加载数据状态
     */
    private void refreshData() {
        // Emptying the adapter first makes getData compute page 1 on the next load.
        shortVideoAdapter.clear();
        // Reopens paging, since an earlier short or empty page may have closed it.
        listLayout.setHaveMoreData(true);
        listLayout.startLoad();
    }

    /**
     * 修改空数据时tips的样式
     */
    private void resetEmptyLocation(TextView tv) {
        // Any exception, such as the tip's parent not being a LinearLayout, is caught and printed,
        // leaving the styling partly applied.
        try {
            tv.setTextColor(getContext().getResources().getColor(R.color._8a9398));
            LinearLayout ll = (LinearLayout) tv.getParent();
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            // 100 dp of top padding moves the empty tip down from the top of the list area.
            tv.setPadding(0, CommonUtil.dp2px(getContext(), 100), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        mActivity.unregisterReceiver(receiver);
    }
}
