/*
 * List footer that shows a loading progress bar, a tip area, or neither. Both constructors call
 * init(), which inflates the layout into this view and starts with both parts hidden.
 * showProgressbar(), showNomoreTips() and hide() switch between these states, and setFooterTips
 * replaces what the tip area contains.
 */
package com.eltetor.baseview.widget.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import eltetor.eltetor.R;

public class FooterLoadingView extends LinearLayout {

	private ProgressBar pbLoading;
	private LinearLayout ll_listview_footer_nomore;

	public FooterLoadingView(Context context) {
		super(context);
		init();
	}

	private void init() {
		// The inflated layout must contain pbLoading and ll_listview_footer_nomore, or the lookups
		// below return null and the later visibility calls throw.
		inflate(getContext(), R.layout.listview_footer_view, this);
		pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
		ll_listview_footer_nomore = (LinearLayout) findViewById(R.id.ll_listview_footer_nomore);
		setDefault();
	}

	private void setDefault(){
		pbLoading.setVisibility(View.GONE);
		ll_listview_footer_nomore.setVisibility(View.GONE);
	}

	public LinearLayout getFooterView() {
		return ll_listview_footer_nomore;
	}

	public ProgressBar getPbLoading() {
		return pbLoading;
	}

	/**
	 * 隐藏所有的view
	 */
	public void hide() {
		pbLoading.setVisibility(View.GONE);
		ll_listview_footer_nomore.setVisibility(View.GONE);
	}

	public LinearLayout setFooterTips(String tips) {
		// The tip area is cleared first so that only the newest tip is shown.
		ll_listview_footer_nomore.removeAllViews();
		TextView textview = new TextView(getContext());
		textview.setText(tips);
		textview.setTextColor(Color.parseColor("#666666"));
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Vertical padding scales with screen width. A 1080 px wide screen gives 1080*30/750 = 43
		// px above and below. Multiplying before dividing keeps the integer division from losing
		// the value.
		textview.setPadding(0, screenWidth*30/750, 0, screenWidth*30/750);
		ll_listview_footer_nomore.addView(textview, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return ll_listview_footer_nomore;
	}

	public LinearLayout setFooterTips(View view) {
		ll_listview_footer_nomore.removeAllViews();
		// The tip area keeps its current visibility; showNomoreTips() makes it visible.
		ll_listview_footer_nomore.addView(view);
		return ll_listview_footer_nomore;
	}

	/**
	 * 显示已加载所有的view
	 */
	public void showNomoreTips() {
		pbLoading.setVisibility(View.GONE);
		ll_listview_footer_nomore.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示加载动画的页面
	 */
	public void showProgressbar() {
		pbLoading.setVisibility(View.VISIBLE);
		ll_listview_footer_nomore.setVisibility(View.GONE);
	}

	public FooterLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

}
