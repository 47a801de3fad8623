/*
 * Shows a list, paged 20 rows at a time, of requests reminding a merchant to ship soon, with
 * pull-to-refresh and tap-through to complaint details. The paging layout calls onLoadMoreItems,
 * which runs getRemindShippingList. That method derives the next page number from how many rows
 * the adapter already holds. A refresh clears the adapter and restarts loading, so the next
 * request asks for page 1. Pulling is allowed only when the list is scrolled to its very top.
 */
package cn.pelrino.ysbscm.component.feedback.complain.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.EmptyView;
import cn.pelrino.ysbscm.base.views.RocketPullToRefreshFrameLayout;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.complain.adapter.ComplainListAdapter;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainListModel;
import cn.pelrino.ysbscm.component.feedback.complain.net.ComplainWebHelper;

import com.eltetor.baseview.widget.listview.TitPageListLayout;
import com.eltetor.baseview.widget.listview.interfaces.IPageList;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 提醒商家尽快发货列表
 */
public class ReminderDeliveryListActivity extends BaseActivity {
	/**
	 * 下拉刷新布局
	 */
	RocketPullToRefreshFrameLayout ll_reminder_delivery_fresh;
	/**
	 * 提醒商家尽快发货列表
	 */
	TitPageListLayout lv_reminder_delivery;
	/**
	 * 导航条
	 */
	YSBSCMNavigationBar nav_reminder_delivery;
	/**
	 * 适配器
	 */
	private ComplainListAdapter adapter;

	/**
	 * 提醒商家尽快发货列表
	 */
	private void getRemindShippingList() {
		// The page number comes from the rows already loaded: 40 rows with page size 20 gives 40 /
		// 20 + 1 = 3, and 0 rows gives page 1.
		ComplainWebHelper.getRemindShippingList(adapter.getCount() / lv_reminder_delivery.getPageSize() + 1, lv_reminder_delivery.getPageSize(), new IModelResultListener<ComplainListModel>() {
			@Override
			public void onError(String errString) {
				// On a network error the pull-to-refresh header is closed, the loading view
				// hidden, and paging told no more pages follow.
				ll_reminder_delivery_fresh.endRefresh(true);
				hideLoadingView();
				lv_reminder_delivery.finishLoading(false);
			}

			@Override
			public void onFail(String code, String msg, String extend) {
				showToast(msg);
				hideLoadingView();
				lv_reminder_delivery.finishLoading(false);
			}

			@Override
			public boolean onGetResultModel(NetResultModel model) {
				// Closes the pull-to-refresh header whenever a result model arrives; returning
				// true lets handling continue.
				ll_reminder_delivery_fresh.endRefresh(true);
				return true;
			}

			@Override
			public void onSuccess(String code, ComplainListModel model, List<ComplainListModel> list, String msg, String extend) {
				adapter.addAll(list);
				// A full page of 20 rows tells the paging layout more may follow. A shorter page
				// ends paging.
				lv_reminder_delivery.finishLoading(list.size() == lv_reminder_delivery.getPageSize());
				hideLoadingView();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complain_reminder_delivery_list_activity);
		initView();
		initListener();
		showLoadingView();
		// The loading view stays up until the first page succeeds or fails.
		lv_reminder_delivery.startLoad();
	}

	/**
	 * 注册监听事件
	 */
	private void initListener() {
		// 刷新
		ll_reminder_delivery_fresh.setOnPullToRefreshListener(new RocketPullToRefreshFrameLayout.OnPullToRefreshListener() {
			@Override
			public void onRefresh() {
				// Emptying the adapter first makes the next computed page number 1, so the refresh
				// reloads from the start.
				adapter.clear();
				lv_reminder_delivery.startLoad();
			}
		});
		// 分页监听
		lv_reminder_delivery.setOnPageListener(new IPageList.OnPageListener() {
			@Override
			public void onLoadMoreItems() {
				getRemindShippingList();
			}
		});
		// 查看工单详情点击事件
		lv_reminder_delivery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the complaint detail for the tapped row's order id.
				FeedBackManager.enterComplainDetail(ReminderDeliveryListActivity.this, adapter.getItem(position).orderId);
			}
		});
		lv_reminder_delivery.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Pulling is enabled only when the first row is visible and sits exactly at the top.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Pull-to-refresh is re-checked only once scrolling stops. An empty list also
					// allows pulling.
					ll_reminder_delivery_fresh.setPullEnable(view.getChildCount() == 0
							|| (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() == 0));
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Views are looked up here, so initView must run before initListener uses them.
		nav_reminder_delivery = findViewById(R.id.nav_reminder_delivery);
		ll_reminder_delivery_fresh = findViewById(R.id.ll_reminder_delivery_fresh);
		lv_reminder_delivery = findViewById(R.id.lv_reminder_delivery);
		// 初始化适配器
		adapter = new ComplainListAdapter(this);
		// The page size set right after this line is what getRemindShippingList uses to work out
		// page numbers.
		lv_reminder_delivery.setAdapter(adapter);
		// 设置分页大小为 20
		lv_reminder_delivery.setPageSize(20);
		// 设置Empty的View
		lv_reminder_delivery.setEmptyView(EmptyView.getInstance(this));
		// 禁用滚动条
		lv_reminder_delivery.getListView().setVerticalScrollBarEnabled(false);

		// 设置标题栏名字
		nav_reminder_delivery.setTitleText("提醒商家尽快发货");
	}

}
