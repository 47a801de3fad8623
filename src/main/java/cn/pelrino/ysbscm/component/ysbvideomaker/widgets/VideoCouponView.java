/*
 * Shows a coupon overlay on top of a playing video. initViews finds the child views, setViews
 * clears their text and wires the close and claim buttons, and show fills them from one
 * CouponItemModel. The close button marks the bound coupon as closed and hides the view, so the
 * flag stays on the model the caller passed in. Clicking the claim area only shows a toast.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.ysbvideomaker.com.VideoConst;
import cn.pelrino.ysbscm.component.ysbvideomaker.model.CouponItemModel;

import com.eltetor.baseview.widget.TITLinearLayout;

public class VideoCouponView extends TITLinearLayout {
    private TextView valueTv;
    private TextView unit;
    private TextView titleTv;
    private TextView noteTv;
    private TextView countDownTv;
    private ImageView closeIv;
    private LinearLayout getCouponLayout;

    /**
     * This is the coupon last passed to show; it is null until then, which the close handler
     * checks.
     */
    private CouponItemModel bindCoupon;

    public VideoCouponView(@NonNull Context context) {
        super(context);
    }

    public VideoCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // setViews reads the fields assigned here, so initViews must run before it.
        setContentView(R.layout.video_coupon_dialog_view);
        valueTv = (TextView) findViewById(R.id.ycg_video_coupon_value_tv);
        unit = (TextView) findViewById(R.id.ycg_video_coupon_value_text_tv);
        titleTv = (TextView) findViewById(R.id.ycg_video_coupon_title_tv);
        noteTv = (TextView) findViewById(R.id.ycg_video_coupon_note_tv);
        countDownTv = (TextView) findViewById(R.id.ycg_video_coupon_count_down_tv);

        closeIv = (ImageView) findViewById(R.id.ycg_video_coupon_dialog_close_btn);

        getCouponLayout = (LinearLayout) findViewById(R.id.ycg_video_coupon_get_coupon_layout);
    }

    @Override
    protected void setViews() {
        valueTv.setText("");
        unit.setText("");
        titleTv.setText("");
        noteTv.setText("");
        countDownTv.setText("");

        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set on the model object itself, so any other holder of the same item
                // sees it as closed.
                if (bindCoupon != null) {
                    bindCoupon.isClosed = true;
                }
                setVisibility(GONE);
            }
        });

        getCouponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "客户点击可以领取优惠券", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void show(CouponItemModel item, int playedTime) {
        this.bindCoupon = item;
        // This is the number of seconds left: the coupon's second value plus VIDEO_DURATION minus
        // what has played. For example, second 10 and playedTime 4 give VIDEO_DURATION + 6. The
        // text is written once and is not counted down in this class.
        int countDown = item.second + VideoConst.VIDEO_DURATION - playedTime;

        // Null fields become empty text, so the word "null" never appears.
        valueTv.setText(item.couponMsg == null ? "" : item.couponMsg);
        // couponType 1 selects the 折 unit; any other value, including 0, selects 元.
        unit.setText((bindCoupon.couponType == 1 ? "折" : "元") + "优惠券");
        titleTv.setText(item.couponName == null ? "" : item.couponName);
        noteTv.setText(item.note == null ? "" : item.note);

        countDownTv.setText(countDown + "秒后自动关闭");
    }
}
