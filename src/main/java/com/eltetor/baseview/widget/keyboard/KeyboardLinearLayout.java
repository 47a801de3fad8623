/*
 * Reports the soft keyboard showing and hiding to a listener by watching global layout passes of
 * the hosting window. The listener built in init compares the height of the window's visible frame
 * with the display height. It fires SHOW or HIDE only when that comparison flips from its last
 * value. The context must be an Activity, because the window is read through it.
 */
package com.eltetor.baseview.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class KeyboardLinearLayout extends LinearLayout {

	/**
	 * Last computed keyboard state; because it starts false, no HIDE is sent until a SHOW has been
	 * seen.
	 */
	private boolean lastStatus = false;

	public enum KeyboardStatus {
		SHOW, HIDE
	}

	public interface OnKeyboardListener {
		void onKeyboardChanged(KeyboardStatus status);
	}

	private OnKeyboardListener onKeyboardListener;

	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

	public KeyboardLinearLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		// The listener is registered while this view is attached to a window and removed when it
		// is detached.
		globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			// Display height, cached after the first lookup; zero means it has not been read yet.
			private int screenheight = 0;

			@SuppressWarnings("deprecation")
			public int  getHeight() {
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
				// The keyboard counts as shown when the visible frame is more than a third shorter
				// than the display: with h 1920 and a visible height of 1000, the gap of 920
				// exceeds 640, so status is true; at 1800 the gap of 120 gives false.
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
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
		super.onDetachedFromWindow();
	}

	public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
		this.onKeyboardListener = onKeyboardListener;
	}

	public KeyboardLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
}
