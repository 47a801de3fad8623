/*
 * Shows either an animated loading row or a no-more-data text at the foot of a list, plus a label
 * with the last refresh time. initView takes the frame animation from the rocket image's
 * background, and setLl_loading starts or stops it while swapping the two rows. setTime formats
 * the given date to hours and minutes through VideoUtil.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.util.VideoUtil;

import java.util.Date;

public class RocketFooter extends RelativeLayout {
    private LinearLayout ll_loading;
    private ImageView img_rocket;
    private TextView tv_nomoredata;
    private TextView pulltorefresh_last_time;
    AnimationDrawable drawable;
    public RocketFooter(Context context) {
        super(context);
        initView(context);
    }

    public RocketFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RocketFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.footer_rocket, this);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        img_rocket = (ImageView) findViewById(R.id.img_rocket);
        tv_nomoredata = (TextView) findViewById(R.id.tv_nomoredata);
        pulltorefresh_last_time = (TextView) findViewById(R.id.pulltorefresh_last_time);
        img_rocket.setBackgroundResource(R.drawable.animation_pullrorefresh);
        // The cast needs animation_pullrorefresh to inflate as an AnimationDrawable; a null
        // background leaves drawable null, which the checks below guard.
        drawable = (AnimationDrawable) img_rocket.getBackground();
    }

    public void setLl_loading(boolean hasmore) {
        if (hasmore) {
            // true shows the loading row and runs the animation; false stops the animation first,
            // then swaps to the no-more-data text.
            ll_loading.setVisibility(VISIBLE);
            tv_nomoredata.setVisibility(GONE);
            if (drawable!=null)
            drawable.start();
        } else {
            if (drawable!=null)
            drawable.stop();;
            ll_loading.setVisibility(GONE);
            tv_nomoredata.setVisibility(VISIBLE);
        }
    }

    public void setTime(Date lastTime) {
        // Html.fromHtml renders the time in a coloured font span after the fixed prefix; for
        // example, a lastTime at 14:05 shows "14:05" in that colour.
        pulltorefresh_last_time.setText(Html.fromHtml("最后刷新时间:" + "<font color='#00aaff'>" + VideoUtil.getTime(lastTime,"HH:mm") + "</font>"));
    }
}
