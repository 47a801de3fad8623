/*
 * Single-line text view whose text scrolls as a marquee without end. Overriding isFocused lets the
 * scroll run without real focus, and marquee() starts or stops it by flipping the flag that
 * isFocused returns and requesting or clearing focus.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯控件
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
	private boolean bMarquee;//跑马灯是否活动

	public MarqueeTextView(Context context) {
		super(context);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		bMarquee = true;
		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.setSingleLine();
		this.setFocusable(true);
		this.setSelected(true);
		this.setFocusableInTouchMode(true);
		// -1 repeats the marquee indefinitely instead of stopping after a fixed count.
		this.setMarqueeRepeatLimit(-1);
		this.requestFocus();
	}

	// 重写isFocused方法,返回跑马灯是否活动
	@Override
	public boolean isFocused() {
		// TextView only scrolls a marquee while it reports focus, so returning the flag keeps
		// scrolling even when another view holds focus.
		return bMarquee;
	}

	/**
	 * 开始或停止跑马灯
	 * @param bStart 开始/停止
	 */
	public void marquee(boolean bStart) {
		bMarquee = bStart;
		if (bMarquee) {
			this.requestFocus();
		} else {
			this.clearFocus();
		}
	}
}
