/*
 * Wraps a layout-inflated navigation bar (back arrow, title, right-side slot, background container
 * and divider line) on top of TITNavigationBar, and offers style presets that recolor the
 * container and show or hide the divider. initViews binds the child views that every other method
 * dereferences, so those methods work only after it has run. By default the back arrow finishes
 * the hosting Activity, and setOnBackClickListener replaces that listener. Presets such as
 * setBlueStyleNav chain the smaller setters, and whichever preset runs last wins because each one
 * writes the same container color and alpha.
 */
package cn.pelrino.ysbscm.base.views;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.FloatRange;

import cn.pelrino.ysbscm.R;

import com.eltetor.baseview.widget.TITNavigationBar;

public class YSBSCMNavigationBar extends TITNavigationBar {

    private ImageView iv_back;
    private TextView navigation_title_tv;
    private LinearLayout ll_right;
    private RelativeLayout rl_barcontent;
    private View v_line;

    public YSBSCMNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    /**
     * Requires iv_back to be bound already; if the field is still null, this call throws from the
     * constructor. The default listener finishes only when the context is an Activity, and any
     * exception raised during finish is printed rather than thrown.
     */
    private void initListener() {
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getContext() != null && getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addRightView(View _v) {
        ll_right.addView(_v);
    }

   /**
    * Does nothing below API 23 or when mContext is not an Activity. setSystemUiVisibility replaces
    * the whole flag set: isLightMode false leaves only the light-status-bar flag (dark icons), and
    * true leaves only LAYOUT_STABLE, which also drops a light flag set earlier.
    */
   public void changeStatusBarStyle(int colorId, boolean isLightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext instanceof Activity) {
                Window window = ((Activity) mContext).getWindow();
                // The translucent flag is cleared and the system-bar-background flag added,
                // because setStatusBarColor takes effect only in that window state.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(colorId));
                View decorView = ((Activity) mContext).getWindow().getDecorView();
                if (!isLightMode) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }

    public View getBackView() {
        return iv_back;
    }

    public View getTitle() {
        return navigation_title_tv;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.navigationbar);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        navigation_title_tv = (TextView) findViewById(R.id.navigation_title_tv);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        rl_barcontent = (RelativeLayout) findViewById(R.id.rl_barcontent);
        v_line = findViewById(R.id.v_line);

    }

    @Override
    protected void setViews() {
    }

    public void setBackImage(int resid) {
        iv_back.setImageResource(resid);
    }

    public void setBlueStyleNav() {
        setTitleBarBackgroundColor();
        setTitleTextColor(R.color.white);
        setBackImage(R.mipmap.nav_header_left_arrow);
    }

    /**
     * Forces a white background, then fades the whole container together with its children. For
     * example, alpha 0.3 also leaves the title and back arrow at 30% opacity. The 0..1 range is
     * enforced only by the annotation, at lint time.
     */
    public void setGradientAlpha(@FloatRange(from = 0.0f, to = 1.0f) float alpha) {
        rl_barcontent.setBackgroundColor(getResources().getColor(R.color.white));
        rl_barcontent.setAlpha(alpha);
    }

    @Override
    public void setOnBackClickListener(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    /**
     * Resets alpha to 1 because setGradientAlpha may have lowered it, then hides the divider.
     */
    public void setTitleBarBackgroundColor() {
        rl_barcontent.setBackgroundColor(getResources().getColor(R.color._00aaff));
        rl_barcontent.setAlpha(1.0f);
        showDividedLine(false);
    }

    @Override
    public void setTitleText(CharSequence titleText) {
        // String concatenation turns a null title into the text "null" instead of throwing.
        String tempStr = "" + titleText;
        navigation_title_tv.setText(tempStr);
    }

    public void setTitleTextColor(int colorId) {
        navigation_title_tv.setTextColor(getResources().getColor(colorId));
    }

    public void setTransparentTyle() {
        rl_barcontent.setBackgroundColor(getResources().getColor(R.color.transparent));
        rl_barcontent.setAlpha(1.0f);
        showDividedLine(false);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden line takes no layout space.
     */
    public void showDividedLine(boolean show) {
        if (show) {
            v_line.setVisibility(View.VISIBLE);
        } else {
            v_line.setVisibility(View.GONE);
        }
    }
}
