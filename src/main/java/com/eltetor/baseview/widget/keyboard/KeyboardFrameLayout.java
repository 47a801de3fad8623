/*
 * Reports soft keyboard show and hide to a listener by comparing the window's visible frame with
 * the display height on every global layout. Each constructor registers the layout callback
 * through init(), and onDestroy() removes it. lastStatus holds the last detected state, so the
 * listener is called only on a change. The context must be an Activity, because the callback casts
 * it to one.
 */
package com.eltetor.baseview.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KeyboardFrameLayout extends FrameLayout {
	/**
	 * Starts false, so a first layout with the keyboard hidden reports nothing.
	 */
	private boolean lastStatus = false;

	public enum KeyboardStatus {
		SHOW, HIDE
	}

	/**
	 * Callers of this class implement this nested interface, not the package-level
	 * OnKeyboardListener.
	 */
	public interface OnKeyboardListener {
		void onKeyboardChanged(KeyboardStatus status);
	}

	private OnKeyboardListener onKeyboardListener;
	private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		private int screenheight = 0;

		@SuppressWarnings("deprecation")
		public int  getHeight() {
			// The display height is read once and cached; 0 means it has not been read yet.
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
			// The keyboard counts as shown when the gap exceeds a third of the display height. For
			// example, display 1920 and frame 1000 give a gap of 920, which is above 640, so the
			// result is SHOW.
			boolean status = (Math.abs(h - (r.bottom - r.top)) > h / 3) ? true
					: false;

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

	public KeyboardFrameLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	}

	@SuppressWarnings("deprecation")
	public void onDestroy(){
		getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
		// After removal, both references are cleared so no further keyboard callbacks reach the
		// listener.
		onGlobalLayoutListener=null;
		onKeyboardListener=null;
	}
	
	public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
		this.onKeyboardListener = onKeyboardListener;
	}

	public KeyboardFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KeyboardFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
}
