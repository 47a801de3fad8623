/*
 * Shows a coupon card by inflating its layout and filling the level, hint and name texts from
 * caller strings, with a delete text that starts hidden. Each of the three constructors runs
 * initView, after which a caller fills the card through setView.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;

public class CouponView extends RelativeLayout {
    private TextView tv_couponlevel;
    private TextView tv_couponhint;
    private TextView tv_couponname;
    private TextView tv_delete_coupon;

    public CouponView(Context context) {
        super(context);
        initView(context);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.couponview, this);
        tv_couponlevel = (TextView) findViewById(R.id.tv_couponlevel);
        tv_couponhint = (TextView) findViewById(R.id.tv_couponhint);
        tv_couponname = (TextView) findViewById(R.id.tv_couponname);
        tv_delete_coupon = (TextView) findViewById(R.id.tv_delete_goods);
        // The delete text is hidden at inflation; setView attaches its listener but leaves its
        // visibility unchanged.
        tv_delete_coupon.setVisibility(GONE);
    }

    public void setView(String couponlevel, String couponhint, String couponname, OnClickListener onClickListener) {
        // Empty or null strings are skipped, so a field keeps whatever text it already shows
        // instead of being blanked.
        if (!TextUtils.isEmpty(couponlevel)) {
            tv_couponlevel.setText(couponlevel);
        }
        if (!TextUtils.isEmpty(couponhint)) {
            tv_couponhint.setText(couponhint);
        }
        if (!TextUtils.isEmpty(couponname)) {
            tv_couponname.setText(couponname);
        }
        tv_delete_coupon.setOnClickListener(onClickListener);
    }
}
