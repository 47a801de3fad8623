/*
 * Shows a paged list of expedite-shipment requests, filtered by the search box (prefilled from the
 * intent's order id) and by statuses picked in a multi-select popup. Several things restart the
 * list from page 1 through initParams: swipe refresh, a search action, closing the popup, and the
 * keyboard hiding after it was shown. Scrolling to the end loads the next page through
 * requestData. Each reload bumps requestGeneration, so any reply from an older request is dropped.
 * The chosen statuses live in selectReasons, which feeds both the status header text and the
 * status codes sent with each request.
 */
package cn.pelrino.ysbscm.component.feedback.complain.activity;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.complain.adapter.ExpeditingShipmentListAdapter;
import cn.pelrino.ysbscm.component.feedback.complain.model.ClientExpediteShipmentListModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.ClientExpediteShipmentStatusListModel;
import cn.pelrino.ysbscm.component.feedback.complain.net.ComplainWebHelper;
import cn.pelrino.ysbscm.component.feedback.widget.NormalPopupWindow;
import cn.pelrino.ysbscm.databinding.ActivityExpedtingShipmentListBinding;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.common.ScreenUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 催发货列表
 */
public class ExpeditingShipmentListActivity extends BaseActivity {

    /**
     * Intent extra key whose string value is written into the search box in initView, so the first
     * request is already filtered by that order id.
     */
    public static final String REQUEST_PARAMS_ORDER_ID = "REQUEST_PARAMS_ORDER_ID";

    private ActivityExpedtingShipmentListBinding binding;

    /**
     * Created in initView; initClick attaches its item listener, so initView must run before
     * initClick.
     */
    private ExpeditingShipmentListAdapter shipmentListAdapter;

    /**
     * Built in init before initClick, because initClick registers the popup's listeners on it.
     */
    protected NormalPopupWindow reasonPopupWindow;

    //筛选的处理状态
    private List<ClientExpediteShipmentStatusListModel> selectReasons = new ArrayList<>();

    /**
     * Next page to request; page 1 tells the adapter to replace its rows, and each
     * current-generation success moves it up by one.
     */
    private int currentPage = 1;
    /**
     * Set at the start of each request and cleared in onGetResultModel, so the scroll listener
     * does not start a second page load while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back empty; after that, scrolling no longer asks for more pages.
     */
    private boolean isLastPage = false;
    // Bumped on every reload from page 1; responses of earlier requests are ignored.
    private int requestGeneration = 0;

    // 是否出现过键盘？
    private boolean hasSoftShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExpedtingShipmentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();
    }

    private void init(){
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff,false);

        // Created before initView and initClick run, because initClick attaches listeners to this
        // popup.
        reasonPopupWindow = new NormalPopupWindow(this);

        initView();
        initClick();
        // Fetches the status options for the popup while the first list request starts right after
        // it.
        getClientExpediteShipmentStatusList();
        requestData();
    }

    //初始化点击事件
    private void initClick(){
        //弹窗 点击
        reasonPopupWindow.setSelectListener(model-> {
            // Toggles the tapped status: its isSelect flag decides whether it is removed from or
            // added to selectReasons. List.remove matches by equals, so the flag and the list must
            // stay in step. The popup and header are refreshed at once, but the list reloads only
            // when the popup closes.
            if (model.isSelect) {
                selectReasons.remove(model);
            } else {
                selectReasons.add(model);
            }
            model.isSelect = !model.isSelect;
            reasonPopupWindow.setSelectKey(selectReasons);
            updateStateView(true);
        });
        //弹窗消失
        reasonPopupWindow.setOnDismissListener(()->{
            updateStateView(false);
            // Closing the popup applies the current selection by reloading from page 1.
            initParams();
        });
        //弹窗 展示
        binding.expeditingShipmentListLlState.setOnClickListener(v -> {
            updateStateView(true);
            reasonPopupWindow.setSelectKey(selectReasons);
            // From API level N the popup is placed by screen coordinates just below the status
            // bar, with a 2 px gap. Older versions fall back to showAsDropDown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                binding.expeditingShipmentListLlState.getLocationOnScreen(location);
                int y = location[1] + binding.expeditingShipmentListLlState.getHeight();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // The option list is capped at two thirds of the content height. The popup is
                    // sized to reach the bottom of the screen: with content 2000, status bar 80
                    // and y 400, the height is 2000 + 80 - 400 = 1680.
                    reasonPopupWindow.setListMaxHeight(getWindow().getDecorView().findViewById(android.R.id.content).getHeight()*2/3);
                    reasonPopupWindow.setHeight(getWindow().getDecorView().findViewById(android.R.id.content).getHeight() + ScreenUtil.getStatusBarHeight(ExpeditingShipmentListActivity.this) - y);
                }
                reasonPopupWindow.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY , 0, y + 2);
            } else {
                reasonPopupWindow.showAsDropDown(binding.expeditingShipmentListLlState, 0, 2);
            }
        });
        //item点击
        shipmentListAdapter.setClickListener(model -> {
            FeedBackManager.enterExpeditingShipmentDetailActivity(this,model.urgeId);
        });
        //搜索
        binding.expeditingShipmentListEtInput.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the keyboard search action or a hardware Enter key; event can be null for
            // IME actions, hence the null check. Returning true consumes every editor action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event!= null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                initParams();
            }
            return true;
        });
        //监听键盘事件
        binding.expeditingShipmentListEtInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int rectHeight = r.bottom - r.top;

                int decorViewHeigt = getWindow().getDecorView().getHeight();
                String layoutInfo = "addOnGlobalLayoutListener,RectHeight:" + rectHeight + ",DecorViewHeigt:" + decorViewHeigt + "   " + ScreenUtil.getStatusBarHeight(ExpeditingShipmentListActivity.this);
                // A gap of more than 350 px between the decor view and the visible frame counts as
                // the keyboard being shown. For example, 2340 - 1500 = 840 counts as shown. When
                // the gap later shrinks after being shown, the list reloads with the edited text.
                if (decorViewHeigt - rectHeight > 350) {
                    hasSoftShow = true;
                } else {
                    if (hasSoftShow) {
                        // 若出现过键盘，并且键盘隐藏了，对列表数据进行刷新
                        hasSoftShow = false;
                        initParams();
                    }
                }
            }
        });
        //页面滑动
        binding.expeditingShipmentRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.expeditingShipmentRvContent.getLayoutManager();
                //当前可见项数
                int visibleItemCount=layoutManager.getChildCount();
                //总项数
                int totalItemCount=layoutManager.getItemCount();
                //当前显示的第一个条目的位置
                int firstVisibleItemPosition=layoutManager.findFirstVisibleItemPosition();
                if (!isLoading && !isLastPage) {
                    // Loads the next page once the last visible row reaches the end. For example,
                    // first 15 + visible 5 >= total 20 triggers a load. The
                    // firstVisibleItemPosition >= 0 check skips the -1 returned when nothing is
                    // laid out.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        requestData();
                    }
                }
                //刷新
                //第一个item是否完全显示
                int topRowVerticalPosition =  (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Swipe refresh is allowed only while the first child's top is not above the
                // list's top, so the refresh gesture does not take over scroll-up mid-list.
                binding.expeditingShipmentListSwRefresh.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        //刷新
        binding.expeditingShipmentListSwRefresh.setOnRefreshListener(this::initParams);
    }

    //初始化请求参数
    private void initParams(){
        //请求参数初始化
        currentPage = 1;
        // Invalidates replies still in flight, so a late page from the previous query cannot mix
        // into the new list.
        requestGeneration++;

        requestData();
    }

    //初始化页面
    private void initView(){
        //标题
        binding.expeditingShipmentListNavigationBar.setTitleText("催发货");
        //列表
        binding.expeditingShipmentRvContent.setLayoutManager(new LinearLayoutManager(this));
        shipmentListAdapter = new ExpeditingShipmentListAdapter();
        binding.expeditingShipmentRvContent.setAdapter(shipmentListAdapter);
        //刷新
        binding.expeditingShipmentListSwRefresh.setColorSchemeColors(0xFF00AAFF);
        //搜索
        binding.expeditingShipmentListEtInput.setText(getIntent().getStringExtra(REQUEST_PARAMS_ORDER_ID));
    }

    //状态获取
    private void getClientExpediteShipmentStatusList(){
        ComplainWebHelper.getClientExpediteShipmentStatusList(new IModelResultListener<ClientExpediteShipmentStatusListModel>() {
            @Override
            public void onFail(String code, String message, String result) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onSuccess(String code, ClientExpediteShipmentStatusListModel model, List<ClientExpediteShipmentStatusListModel> list, String message, String result) {
                reasonPopupWindow.setFilterOptions(list);
                updateStateView(false);
            }
        });
    }

    /**
     * The request carries the search text, currentPage and the status codes of all selected
     * filters. An empty selection sends an empty status list.
     */
    private void requestData() {
        isLoading = true;
        // Captures the generation this request belongs to, so the callbacks can tell whether a
        // newer reload has replaced it.
        final int generation = requestGeneration;
        List<Integer> status = new ArrayList<>();
        for (ClientExpediteShipmentStatusListModel model : selectReasons) {
            status.add(model.status);
        }
        ComplainWebHelper.getClientExpediteShipmentList(binding.expeditingShipmentListEtInput.getText().toString(), currentPage, status, new IModelResultListener<ClientExpediteShipmentListModel>() {
            @Override
            public void onFail(String code, String message, String result) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public boolean onGetResultModel(NetResultModel netResultModel) {
                // Replies from an outdated generation are consumed without touching isLoading or
                // the refresh spinner. The 500 ms delay keeps the spinner visible briefly before
                // it is hidden.
                if (generation != requestGeneration) {
                    return true;
                }
                isLoading = false;
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    binding.expeditingShipmentListSwRefresh.setRefreshing(false);
                }, 500);
                return true;
            }

            @Override
            public void onSuccess(String code, ClientExpediteShipmentListModel model, List<ClientExpediteShipmentListModel> list, String message, String result) {
                if (generation != requestGeneration) {
                    return;
                }
                // An empty or null page marks the end of the data for further scroll loads.
                isLastPage = CollectionUtil.isCollectionEmpty(list);
                // Passes true only for page 1 and then moves on to the next page. For example,
                // with currentPage 1 it passes true and currentPage becomes 2.
                shipmentListAdapter.setListModels(currentPage++ == 1, list);
            }
        });
    }

    private void updateStateView(boolean isUp) {
        // With three selections the header reads the first status's description followed by
        // "(等3项)". With none it shows "处理状态" in black. isUp picks the up or down arrow.
        boolean notEmpty = CollectionUtil.isCollectionNotEmpty(selectReasons);
        String title = notEmpty ? selectReasons.get(0).statusDescribe + String.format("(等%s项)", selectReasons.size()) : "处理状态";
        binding.expeditingShipmentListTvState.setText(title);

        int color = notEmpty ? 0xFF00AAFF : 0XFF000000;
        binding.expeditingShipmentListTvState.setTextColor(color);
        int drawableResId = isUp ? R.mipmap.arrow_up : R.mipmap.arrow_down;
        Drawable drawable = getResources().getDrawable(drawableResId);
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its own minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.expeditingShipmentListTvState.setCompoundDrawables(null, null, drawable, null);
        binding.expeditingShipmentListTvState.setCompoundDrawablePadding(ScreenUtil.dp3());
    }


}
