/*
 * Shows three dashboard cards, each tied by position to one entry of optionCodes. Construction
 * inflates the layout and caches its views, then queues one count request per code. The request
 * callback fills the number and optional status badge of the first two cards, and refreshData
 * repeats those requests. The third card is driven from outside: setServiceMessages writes its
 * count and picks its badge, using the threshold from setDelayTime. Taps on a card are passed to
 * the registered listener together with that card's code.
 */
package cn.pelrino.ysbscm.home.component.dashboard.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.component.dashboard.model.WorkDeskOptionCountModel;
import cn.pelrino.ysbscm.home.component.dashboard.net.DashboardWebHelper;

import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.common.CommonUtil;
import com.eltetor.web.IModelResultListenerWithTag;
import com.eltetor.web.model.NetResultModel;

import java.math.BigDecimal;
import java.util.List;

public class ThreeCardLayout extends FrameLayout {

    private LinearLayout ll_parent;
    private TextView tv_complain_numbers;
    private TextView tv_aftersale_numbers;
    private TextView tv_message_numbers;
    private TextView tv_complain_status;
    private TextView tv_aftersale_status;
    private TextView tv_message_status;
    private ImageView iv_service_ask;
    /**
     * Codes are matched to cards by index, so this order must follow the child order of ll_parent;
     * a tap on the child at index 1 reports "306".
     */
    private String[] optionCodes = {"305", "306", "000"};

    private OnThreeCardClickListener mThreeCardClickListener;
    /**
     * Stays null until setDelayTime is called, and while null the slow badge is never shown.
     */
    private BigDecimal delayTime;
    //平台响应时间阈值，超过则显示“慢”
    private BigDecimal platformResponseTime = BigDecimal.valueOf(30);


    public ThreeCardLayout(@NonNull Context context) {
        super(context);
        init();
        setView();
    }

    public ThreeCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        setView();
    }

    public ThreeCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ThreeCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        setView();
    }


    /**
     * Requests the count for one code. The result handler compares the returned tag with "305" and
     * "306" to pick which card to update, and any other tag leaves all views unchanged.
     */
    private void getData(String optionCode) {

        DashboardWebHelper.getWorkDeskOptionCount(optionCode, new IModelResultListenerWithTag<WorkDeskOptionCountModel>() {
            @Override
            public void onSuccess(Object opt, String code, WorkDeskOptionCountModel model, List<WorkDeskOptionCountModel> list, String s1, String s2) {
                if (opt.equals("305")) {
                    tv_complain_numbers.setText(model.statsCount + "");
                    // A non-empty message becomes a visible badge with 3 dp padding on every side;
                    // an empty one hides the badge, so text from an earlier response disappears.
                    if (CommonUtil.isStringNotEmpty(model.message)) {
                        tv_complain_status.setVisibility(VISIBLE);
                        tv_complain_status.setText(model.message);
                        tv_complain_status.setPadding(CommonUtil.dp2px(getContext(), 3), CommonUtil.dp2px(getContext(), 3), CommonUtil.dp2px(getContext(), 3), CommonUtil.dp2px(getContext(), 3));

                    } else {
                        tv_complain_status.setVisibility(GONE);

                    }
                } else if (opt.equals("306")) {
                    tv_aftersale_numbers.setText(model.statsCount + "");
                    if (CommonUtil.isStringNotEmpty(model.message)) {
                        tv_aftersale_status.setVisibility(VISIBLE);
                        tv_aftersale_status.setText(model.message);
                        tv_aftersale_status.setPadding(CommonUtil.dp2px(getContext(), 3), CommonUtil.dp2px(getContext(), 3), CommonUtil.dp2px(getContext(), 3), CommonUtil.dp2px(getContext(), 3));

                    } else {
                        tv_aftersale_status.setVisibility(GONE);

                    }

                }
            }

            @Override
            public void onFail(Object o, String s, String errorMsg, String s2) {
                // Failures only raise a toast, and the card keeps whatever count it showed before.
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean onGetResultModel(Object o, NetResultModel netResultModel) {
                return true;
            }

            @Override
            public void onError(Object o, String s) {

            }
        });

    }

    private void init() {
        // Inflating with attachToRoot true makes this FrameLayout the parent of the layout, so the
        // findViewById calls below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.today_three_card_layout, this, true);
        ll_parent = findViewById(R.id.ll_parent);
        tv_complain_numbers = findViewById(R.id.tv_complain_numbers);
        tv_aftersale_numbers = findViewById(R.id.tv_aftersale_numbers);
        tv_message_numbers = findViewById(R.id.tv_message_numbers);
        tv_complain_status = findViewById(R.id.tv_complain_status);
        tv_aftersale_status = findViewById(R.id.tv_aftersale_status);
        tv_message_status = findViewById(R.id.tv_message_status);
        iv_service_ask = findViewById(R.id.iv_service_ask);

        // The typeface is loaded from assets on every construction and is applied only to the
        // three number views.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");

        tv_complain_numbers.setTypeface(fontFace);
        tv_aftersale_numbers.setTypeface(fontFace);
        tv_message_numbers.setTypeface(fontFace);

    }

    private void setView() {

        // Posting puts the first requests on the view's message queue, so they run later on the UI
        // thread instead of inside the constructor.
        post(() -> {
            for (int i = 0; i < optionCodes.length; i++) {
                getData(optionCodes[i]);
            }
        });
        for (int i = 0; i < ll_parent.getChildCount(); i++) {
            ll_parent.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at tap time from the clicked view, so one listener
                    // body serves every child. The listener field is also read at tap time, so
                    // setOnThreeCardListener may be called after construction.
                    int i = ll_parent.indexOfChild(v);
                    if (mThreeCardClickListener != null) {
                        mThreeCardClickListener.onSelected(optionCodes[i], v);
                    }
                }
            });
        }

        iv_service_ask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog holding a fixed notice about unread
                // customer-service messages, with one button that dismisses it.
                UniversalDialog dialog = new UniversalDialog(getContext());
                dialog.setTitleBarVisibility(false);
                dialog.setContent("因为设备限制，app上客服未读消息仅显示近3天的未读数据，详细数据请前往供应商平台查看。");
                dialog.addButton("朕已阅", R.drawable.bg_solid_white_buttom_corners_5dp, getContext().getResources().getColor(R.color._00aaff), new UniversalDialog.OnClickListener() {
                    @Override
                    public void onClick(UniversalDialog universalDialog, View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();


            }
        });
    }


    /**
     * Unlike the constructor path, these requests are sent right away rather than posted.
     */
    public void refreshData() {
        for (int i = 0; i < optionCodes.length; i++) {
            getData(optionCodes[i]);

        }
    }

    public void setDelayTime(String delayTime) {
        // Accepts a decimal string such as "45.5". A non-numeric value makes Double.parseDouble
        // throw NumberFormatException and leaves the previous delay in place.
        this.delayTime = BigDecimal.valueOf(Double.parseDouble(delayTime));
    }

    public void setOnThreeCardListener(OnThreeCardClickListener listener) {
        mThreeCardClickListener = listener;
    }

    public void setServiceMessages(int messages, int delaySize) {
        // Counts above 999 are capped: 1200 shows "999+", while 999 shows "999".
        if (messages > 999) {
            tv_message_numbers.setText("999+");
        } else {
            tv_message_numbers.setText(messages + "");

        }

        // More than 10 delayed items takes precedence over the slow check, so "!" is shown even
        // when the delay is high.
        if (delaySize > 10) {
            tv_message_status.setText("!");
            tv_message_status.setVisibility(VISIBLE);
        } else {
            // compareTo returns 1 only when delayTime is strictly greater, so a delay of 45 shows
            // "慢" while exactly 30 hides the badge.
            if (delayTime != null && delayTime.compareTo(platformResponseTime) == 1) {
                tv_message_status.setText("慢");
                tv_message_status.setVisibility(VISIBLE);
            } else {
                tv_message_status.setVisibility(GONE);

            }
        }
    }

    /**
     * Receives the code matched to the tapped card and the card view itself.
     */
    public interface OnThreeCardClickListener {
        public void onSelected(String optionCode, View view);
    }
}
