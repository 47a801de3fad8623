/*
 * Builds a title-less dialog that shows a spinning image. Both constructors run initView, which
 * inflates the layout, sets it as the content, starts an endless rotation on the circle image and
 * clears the window background.
 */
package cn.pelrino.ysbscm.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import cn.pelrino.ysbscm.R;

public class YSBLoadingDialog extends Dialog {

    protected ImageView loadingCircle;

    protected View dialogView;

    private Context mContext;

    public YSBLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    public YSBLoadingDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        dialogView = View.inflate(mContext, R.layout.ysb_loading_dialog, null);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        loadingCircle = (ImageView) findViewById(R.id.ysb_loading_dialog_circle);
        // Rotates from 0 to 350 degrees around the image's centre (0.5f of its own width and
        // height). At 700 ms per cycle with a linear interpolator this is 0.5 degrees per
        // millisecond, repeated forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 350, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(700);
        loadingCircle.startAnimation(rotateAnimation);

        // The transparent window background means only the layout's own drawing is visible, not
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
