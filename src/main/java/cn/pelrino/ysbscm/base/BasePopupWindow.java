/*
 * Base popup that builds its content through the subclass's initContentView inside the
 * constructor, then makes itself focusable and dismissible by touches outside it.
 */
package cn.pelrino.ysbscm.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

	protected Context context;
	
	public BasePopupWindow(Context context) {
		super(context);
		this.context = context;
		// This runs before the subclass's field initializers, so initContentView cannot rely on
		// fields that the subclass assigns.
		initContentView(context);
		setOutsideTouchable(true);
		setTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null)); //设置任意背景就可以点任意地方pop消失
	}
	
	protected abstract void initContentView(Context context);
	
	protected void setBackgroundAlpha(float alpha) {
        // The popup must have been built with an Activity context; any other Context fails this
        // cast.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes(); 
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp); 
    }
	
}
