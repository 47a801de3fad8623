/*
 * Shows a volume state as an icon plus a hint label: a meter with six levels above an empty state,
 * a too-short warning, or a cancel warning. A caller feeds readings to showVolume, and
 * setVolumeScope sets the range that the meter divides into levels. While lock is set, each show
 * method returns at once, which freezes what is on screen until unLock is called.
 */
package cn.pelrino.ysbscm.component.customerservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.libs.util.ViewBackgroundCreator;

public class VolumeChecker extends FrameLayout {
    Context mContext;
    ImageView iv_state;
    TextView tv_hint;
    /**
     * When true, showCancel, showTooShort and showVolume return without touching the views.
     */
    boolean lock;
    /**
     * The meter range is [scopeMin, scopeMax); it stays 0 to 1 until setVolumeScope replaces a
     * bound.
     */
    int scopeMin = 0;
    int scopeMax = 1;

    public VolumeChecker(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VolumeChecker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeChecker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.volume_checker, this);
        iv_state = findViewById(R.id.volume_checker_iv_state);
        tv_hint = findViewById(R.id.volume_checker_tv_hint);
        lock = false;
    }

    /**
     * Besides the icon and text, this also gives the hint a rounded background, which showTooShort
     * and showVolume clear again by setting colour 0, which is transparent.
     */
    public void showCancel() {
        if (lock) return;
        iv_state.setImageResource(R.mipmap.img_volume_return);
        tv_hint.setText(getResources().getString(R.string.volume_checker_leaving_cancel));
        tv_hint.setBackgroundDrawable(ViewBackgroundCreator.getCornerBackground(0xFFF9544F, 10));
    }

    /**
     * Only positive values replace a bound, so passing 0 keeps the previous value and the minimum
     * can never be set back to 0 once it is raised.
     */
    public void setVolumeScope(int min, int max) {
        if (min > 0) {
            scopeMin = min;
        }
        if (max > 0) {
            scopeMax = max;
        }
    }

    public void showTooShort() {
        if (lock) return;
        iv_state.setImageResource(R.mipmap.img_volume_plaint);
        tv_hint.setText(getResources().getString(R.string.volume_checker_too_short));
        tv_hint.setBackgroundColor(0);
    }

    public void showVolume(int volume) {
        if (lock) return;
        tv_hint.setText(getResources().getString(R.string.volume_checker_slip_up_cancel));
        tv_hint.setBackgroundColor(0);

        // A reading below scopeMin shows the empty meter image.
        if (volume < scopeMin) {
            iv_state.setImageResource(R.mipmap.img_volume_0);
        } else if (volume < scopeMax) {
            // map the volume range onto six levels
            int level = (volume - scopeMin) / Math.max(1, (scopeMax - scopeMin) / 6) + 1;
            // The step is the range divided by 6, with a minimum of 1. With min 0 and max 60 the
            // step is 10, so volume 25 gives level 3 and volume 59 gives level 6. With max 65 the
            // step is still 10, so volume 64 gives level 7 and falls to the default case. With max
            // 4 the step is 1, so volume 3 gives level 4.
            switch (level) {
                case 1:
                    iv_state.setImageResource(R.mipmap.img_volume_1);
                    break;
                case 2:
                    iv_state.setImageResource(R.mipmap.img_volume_2);
                    break;
                case 3:
                    iv_state.setImageResource(R.mipmap.img_volume_3);
                    break;
                case 4:
                    iv_state.setImageResource(R.mipmap.img_volume_4);
                    break;
                case 5:
                    iv_state.setImageResource(R.mipmap.img_volume_5);
                    break;
                default:
                    iv_state.setImageResource(R.mipmap.img_volume_6);
                    break;
            }
        } else {
            // A reading at or above scopeMax shows the top level.
            iv_state.setImageResource(R.mipmap.img_volume_6);
        }
    }

    /**
     * Calls to the show methods made between lock and unLock are dropped, not queued, so the view
     * keeps its last state until a new call arrives after unLock.
     */
    public void lock() {
        lock = true;
    }

    public void unLock() {
        lock = false;
    }
}
