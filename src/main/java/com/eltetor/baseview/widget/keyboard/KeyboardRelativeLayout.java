/*
 * Reports soft keyboard show and hide for a RelativeLayout, using the package-level KeyboardStatus
 * and OnKeyboardListener because it declares no nested ones. The layout callback runs on every
 * global layout and compares the display height with the window's visible frame. A change in the
 * detected state is sent to the listener. Each constructor registers the callback through init(),
 * and onDestroy() removes it. The context must be an Activity.
 */
package com.eltetor.baseview.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class KeyboardRelativeLayout extends RelativeLayout {
	private boolean lastStatus = false;

	private OnKeyboardListener onKeyboardListener;
	private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		private int screenheight = 0;

		@SuppressWarnings("deprecation")
		public int  getHeight() {
			// The display height is read once and kept; 0 means it has not been read yet.
			if(screenheight>0){
				return screenheight;
			}
			WindowManager windowManager = (WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			screenheight = windowManager.getDefaultDisplay().getHeight();
			return screenheight;
		}

		@Override
		public void onGlobalLayout() {
			Rect r = new Rect();
			((Activity) getContext()).getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(r);
			int h = getHeight();
			// Shown means the gap between display height and visible frame height is more than a
			// third of the display height. For example, display 2400 and frame 1300 give a gap of
			// 1100, which is above 800.
			boolean status = (Math.abs(h - (r.bottom - r.top)) > h / 3) ? true
					: false;

			// lastStatus starts false, so a HIDE is reported only after a SHOW.
			if (lastStatus != status) {
				lastStatus = status;
				if (status == false && onKeyboardListener != null) {
					onKeyboardListener.onKeyboardChanged(KeyboardStatus.HIDE);
				}
				if (status == true && onKeyboardListener != null) {
					onKeyboardListener.onKeyboardChanged(KeyboardStatus.SHOW);
				}
			}
		}
	};

	public KeyboardRelativeLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	}

	@SuppressWarnings("deprecation")
	public void onDestroy(){
		// Stops layout callbacks and drops both references; after this, no further keyboard
		// changes are reported.
		getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
		onGlobalLayoutListener=null;
		onKeyboardListener=null;
	}
	
	public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
		this.onKeyboardListener = onKeyboardListener;
	}

	public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KeyboardRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
}
