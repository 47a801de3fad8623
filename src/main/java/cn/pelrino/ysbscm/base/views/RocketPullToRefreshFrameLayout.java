/*
 * Adds pull-to-refresh to a FrameLayout: it puts a header view above the visible area and scrolls
 * the whole layout down to show it. Touch handling first decides whether to intercept, meaning
 * pulling is enabled, no refresh is running and the child scrollable view is at its top. It then
 * maps the finger's travel to a damped header offset. Letting go past the header height starts a
 * refresh. `state` ties the steps together: 0 is idle and 1 is refreshing. The caller must call
 * `endRefresh` to return to 0, and until then both touch handlers ignore pulls.
 */
package cn.pelrino.ysbscm.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RocketPullToRefreshFrameLayout extends FrameLayout {
	public interface OnPullToRefreshListener {
		public void onRefresh() ;
	}
	
	protected Context mContext;
	View mHeadView;
	TextView mHeadTextState;
	TextView tvLastRefreshTime ;
	SimpleDateFormat dateFormat;
	OnPullToRefreshListener listener ;
	ImageView ivRocket ;
	/**
	 * Starts out in dp; `initHeader` overwrites it with the pixel value that all later comparisons
	 * use.
	 */
	int mHeaderHeight = 60 ;
	Boolean bInit=false;
	boolean pullEnable=true;
	public void setPullEnable(boolean param1) {
		pullEnable = param1;
	}
	public boolean isPullEnable() {
		return pullEnable;
	}
	int minTouchDistance=0;
	float downY=0	;
	int state = 0	;
	/**
	 * Current pulled offset in pixels, which is the negative scroll Y applied in `onTouchEvent`.
	 */
	int	mVisibleHeaderHeight = 0;
	/**
	 * Zero means no refresh has finished or started yet, so the header shows an empty time.
	 */
	long lastRefreshTime = 0;
	boolean bHideSoftInput = false ;
	

	public RocketPullToRefreshFrameLayout(Context context) {
		super(context);
		mContext = getContext();
		initUI();
	}

	public RocketPullToRefreshFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.RocketPullToRefreshFrameLayout);
		// A missing attribute gives 0, which `getScrollableView` treats as having no scrollable
		// child.
		mScrollViewId=ta.getResourceId(0, 0);
		ta.recycle();
	
		
		mContext = getContext();
		initUI();
	}

	public RocketPullToRefreshFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.RocketPullToRefreshFrameLayout);
		mScrollViewId=ta.getResourceId(0, 0);
		ta.recycle();
		mContext = getContext();
		initUI();
	}
	
	
	
	/**
	 * Animates from the current scroll position over 500 ms; the scroller only stores the path,
	 * and `computeScroll` applies each frame after `invalidate` triggers a redraw.
	 */
	private void smoothScroll(int destX, int destY) {
		int scrollX = getScrollX();
		int scrollY = getScrollY();

		mScroller.startScroll(scrollX, scrollY, destX - scrollX, destY
				- scrollY, 500);
		invalidate();
	}
	
	
	
	protected void changeHeaderText(CharSequence text1,CharSequence text2){
		if(text1!=null){
			mHeadTextState.setText(text1);
		}
		if(text2!=null){
			tvLastRefreshTime.setText(Html.fromHtml("上次刷新时间:<font color='#00aaff'>"+text2+"</font>"));
		}
	}

	/**
	 * Formats the earlier of the two instants as hour:minute, so a last refresh at 09:05 shows
	 * "09:05" whatever the current time is.
	 */
	protected String getTimeGapString(long time1,long time2) {
		String ret = "";
		long max = Math.min(time1, time2);
		ret = dateFormat.format(new Date(max));
		return ret;
	}

	protected int dip2px(final float dipValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		// Adds 0.5 to round to the nearest pixel; at density 1.5, 60 dp gives 90.5, which
		// truncates to 90.
		return (int) (dipValue * scale + 0.5f);
	}

	protected void initHeader() {

		mHeaderHeight = dip2px(mHeaderHeight);

		mHeadView = LayoutInflater.from(mContext).inflate(
				R.layout.pulltorefresh_header_rocket, null);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A negative top margin of the header height places the header just above the layout's
		// visible top, so scrolling to a negative Y reveals it.
		params.setMargins(0, -mHeaderHeight, 0, 0);
		mHeadView.setLayoutParams(params);

		addView(mHeadView);

		ivRocket = (ImageView) mHeadView
				.findViewById(R.id.pulltorefresh_rocket);
		mHeadTextState = (TextView) mHeadView
				.findViewById(R.id.pulltorefresh_refresh);
		tvLastRefreshTime = (TextView) mHeadView
				.findViewById(R.id.pulltorefresh_last_time);
		initLeftImageViewAnimation();
	}
	
	
	protected void initLeftImageViewAnimation() {
		ivRocket.setBackgroundResource(R.drawable.animation_pullrorefresh);
		AnimationDrawable animationDrawable = (AnimationDrawable) ivRocket.getBackground();
		animationDrawable.start(); 
	}

	
	/**
	 * Callers must set `mContext` first, because `initHeader` and `ViewConfiguration.get` both
	 * read it.
	 */
	protected void initUI() {
		
		bInit=true;
		initHeader();
		minTouchDistance=ViewConfiguration.get(mContext).getScaledTouchSlop();
		dateFormat = new SimpleDateFormat("HH:mm");
		 mScroller = new Scroller(mContext);
		
	}

	Scroller mScroller;

	
    /**
     * Steps the animation started by `smoothScroll` and keeps redrawing until the scroller reports
     * it is done.
     */
    @Override
	public void computeScroll() {
		super.computeScroll();
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			invalidate();
		}
	}
    
    
    public void hideSoftInputWileTouch(boolean value) {
    	bHideSoftInput = value;
    }
    
	private void hideSoftInput() {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			((Activity)mContext).getCurrentFocus().clearFocus();
			
    	} catch (Exception e) {
			
		}
    	
	}
    
    
	/**
	 * With no scrollable child, or one of a type not listed here, the layout counts as at the top
	 * and any downward pull can start.
	 */
	private boolean isTop() {						
		boolean ret=true;
		View scrollableView = getScrollableView() ;
		if (scrollableView!=null) {
			if (scrollableView instanceof AdapterView) {
				return isAdapterViewTop((AdapterView) scrollableView);
			} else if (scrollableView instanceof ScrollView ) {
				return isScrollViewTop((ScrollView) scrollableView);
			} else if (scrollableView instanceof RecyclerView ) {
				return isRecyclerViewTop((RecyclerView) scrollableView);
			} else if (scrollableView instanceof WebView ) {
				return isWebViewTop((WebView) scrollableView);
			} else if (scrollableView instanceof NestedScrollView ) {
				return isNestedScrollViewTop((NestedScrollView) scrollableView);
			}
		}
		
		return ret;
	}
	
	
	private boolean isAdapterViewTop(AdapterView adapterView) {
		boolean ret = false ;
		if(adapterView!=null){
			int top=adapterView.getFirstVisiblePosition();
			View c=adapterView.getChildAt(0);
			// An adapter view with no children counts as at the top, and so does one whose first
			// item is position 0 with its top edge at 0.
			ret = c==null||(top==0&&c.getTop()==0);
		}
		return ret ;
	}
	
	
	private boolean isScrollViewTop(ScrollView scrollView) {
		boolean ret = false ;
		if(scrollView!=null){
			ret = scrollView.getScrollY() <= 0 ;
		}
		return ret ;
	}

	
	private boolean isRecyclerViewTop(RecyclerView recyclerView) {
		boolean ret = false ;
		if(recyclerView!=null){
			ret = ! recyclerView.canScrollVertically(-1);
		}
		return ret ;
	}
	
	private boolean isWebViewTop(WebView webView) {
		boolean ret = false ;
		if(webView!=null){
			ret = webView.getScrollY() <= 0 ;
		}
		return ret ;
	}
	
	private boolean isNestedScrollViewTop(NestedScrollView nestedScrollView) {
		boolean ret = false ;
		if(nestedScrollView!=null){
			ret = nestedScrollView.getScrollY() <= 0 ;
		}
		return ret ;
	}

	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		if (bHideSoftInput) {
			hideSoftInput();
		}
		// The soft-input hiding above runs before this check, so it happens even when the pull is
		// not intercepted.
		if (!pullEnable||state!=0||!isTop()) {
			return false;
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY=ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float desY=ev.getY();
			// Moves smaller than the system touch slop stay with the child so that taps and tiny
			// jitters don't start a pull.
			if (Math.abs(desY-downY)<minTouchDistance) {
				return false ;
			}
			// Only a downward drag is stolen from the child; the header's time line is refreshed
			// at that moment.
			if (desY>downY) {
				
				if (lastRefreshTime==0) {
					changeHeaderText(null,"");
				}
				else {
					changeHeaderText(null,getTimeGapString(System.currentTimeMillis(), lastRefreshTime));
				}
				
				return true;
			}
			break ;
		}
		return false;
	}
	public ImageView getLeftImageView() {
		return ivRocket;
	}
	
	public void setLeftImageView(int resId) {
		ivRocket.setBackgroundResource(resId);
	}
	
	/**
	 * Shows the full header and calls the listener synchronously. If no refresh has happened yet,
	 * the current time is stored so that a time can be displayed.
	 */
	public void beginRefresh() {
		state = 1;
        scrollTo(0, -mHeaderHeight);
        if (lastRefreshTime==0) {
			lastRefreshTime = System.currentTimeMillis() ;
		}
        changeHeaderText("正在刷新",getTimeGapString(lastRefreshTime,lastRefreshTime));	
        if (listener!=null) {
			listener.onRefresh();
        }
	
	}
	
	/**
	 * Does nothing unless a refresh is running. After a 500 ms pause that keeps the result message
	 * visible, it scrolls back and returns to idle.
	 */
	public void endRefresh(boolean success) {
		if (state==0) {
			return;
		}
		

		if (success) {
			lastRefreshTime = System.currentTimeMillis(); 
			changeHeaderText("刷新成功",getTimeGapString(lastRefreshTime,lastRefreshTime));
		}
		else {
			changeHeaderText("刷新失败",null);
		}
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mVisibleHeaderHeight = 0 ;
				smoothScroll(0,0);
				changeHeaderText("下拉刷新",null);

				state = 0;

			}
		}, 500);
		
	}
	
	public void setOnPullToRefreshListener(OnPullToRefreshListener l) {
		this.listener = l ;
	}
	
	
    private View mScrollableView;
    private int mScrollViewId = 0;			//scrollViewId 由外部指定


    /*
     * 获取自定义scrollView
     */
    public View getScrollableView() {
        // The id lookup runs lazily and its result is cached, so the child must be in the
        // hierarchy by the first touch.
        if (mScrollViewId != 0 && mScrollableView == null)
            mScrollableView = this.findViewById(mScrollViewId);
        return mScrollableView;
    }
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// While a refresh is running, touches go to the normal FrameLayout handling, so the header
		// cannot be dragged.
		if (!pullEnable||state!=0) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY=ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float move = ev.getY()-downY ;
			if (move > 0) {
				// The branch depends on the offset from the previous move. Below the header height
				// the offset is 0.8 × move, and past it each extra pixel adds only 0.1. With a 120
				// px header, a move of 200 gives 120 + (200 − 150) × 0.1 = 125.
				if (mVisibleHeaderHeight<mHeaderHeight) {
					mVisibleHeaderHeight = (int) (move*0.8f) ;
					changeHeaderText("下拉刷新",null);
				}
				else {
					mVisibleHeaderHeight = (int) (mHeaderHeight + ( move - mHeaderHeight/0.8f )*0.1f) ;
					changeHeaderText("松手刷新",null);
				}
			}
			else {
				mVisibleHeaderHeight = 0 ;
			}
			
		    scrollTo(0, -mVisibleHeaderHeight);
		    return true ;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A cancel is handled like a release, so an interrupted gesture past the threshold
			// still starts a refresh.
			if (mVisibleHeaderHeight>=mHeaderHeight) {
				beginRefresh();
			}
			else {
				smoothScroll(0,0);
			}
			return true ;
		}
		return true ;
	}
}
