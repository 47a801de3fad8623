/*
 * Shows one request to hurry an order's shipment. The screen covers the order, the complaint that
 * raised the request, the work-order progress and a remaining-time countdown. init styles the
 * status bar, sets the title, wires the clicks and then fetches the detail for the urge id taken
 * from the intent. On success the model goes into resultModel and updateUI fills every section and
 * starts a one-second CountDownTimer when time remains. The copy and progress taps do nothing
 * until resultModel is set, and onDestroy cancels the timer.
 */
package cn.pelrino.ysbscm.component.feedback.complain.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.complain.model.ExpeditingShipmentDetailModel;
import cn.pelrino.ysbscm.component.feedback.complain.net.ComplainWebHelper;
import cn.pelrino.ysbscm.component.feedback.util.ClipboardUtil;
import cn.pelrino.ysbscm.databinding.ExpeditingShipmentDetailActivityBinding;
import cn.pelrino.ysbscm.libs.util.DecimalUtil;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.utils.span.SpannableBuilder;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 催发货详情
 */
public class ExpeditingShipmentDetailActivity extends BaseActivity {

    /**
     * Intent key for the urge id, read as an int with 0 as default; 0 is still requested.
     */
    public static final String REQUEST_PARAM_URGE_ID = "REQUEST_PARAM_URGE_ID";

    private ExpeditingShipmentDetailActivityBinding binding;

    /**
     * Filled in requestData and reused by the progress tap to open the history for the same
     * request.
     */
    private int urgeId;

    /**
     * Stays null until the detail request succeeds; the click handlers and updateCountDownUI
     * depend on it.
     */
    private ExpeditingShipmentDetailModel resultModel;

    /**
     * Created only when the remaining time is positive.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExpeditingShipmentDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        initView();
        initClick();
        requestData();
    }

    private void initClick() {
        // The order id is turned into a string by concatenation before copying.
        binding.tvExpeditingShipmentDetailCopy.setOnClickListener(v -> {
            if (resultModel == null) {
                return;
            }
            ClipboardUtil.copyOrderId(ExpeditingShipmentDetailActivity.this, resultModel.orderId + "");
        });

        binding.tvExpeditingShipmentDetailProgressState.setOnClickListener(v -> {
            if (resultModel == null) {
                return;
            }
            FeedBackManager.enterExpeditingShipmentHistoryActivity(ExpeditingShipmentDetailActivity.this, urgeId);
        });
    }

    private void initView() {
        binding.expeditingShipmentDetailNavigationBar.setTitleText("催发货详情");
    }

    private void requestData() {
        // The id is read here, before the request. Any tap that passes the null check comes after
        // a success, so urgeId is already set by then.
        urgeId = getIntent().getIntExtra(REQUEST_PARAM_URGE_ID, 0);
        ComplainWebHelper.getClientExpediteShipmentDetail(urgeId,
                new IModelResultListener<ExpeditingShipmentDetailModel>() {

                    @Override
                    public boolean onGetResultModel(NetResultModel resultModel) {
                        return true;
                    }

                    @Override
                    public void onSuccess(String code, ExpeditingShipmentDetailModel expeditingShipmentDetailModel, List<ExpeditingShipmentDetailModel> expeditingShipmentDetailModels, String resultMsg, String rawJsonData) {
                        // The model is stored before updateUI, which reads everything from this
                        // field.
                        resultModel = expeditingShipmentDetailModel;
                        updateUI();
                    }

                    @Override
                    public void onFail(String code, String errorMsg, String rawJsonData) {
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds. For example, 90061 s gives
     * m = 1501, h = 25 and d = 1, then h = 1, m = 1 and s = 1, so it shows 1 day 1 hour 1 minute 1
     * second.
     */
    private void updateCountDownUI(long countDown) {
        // Zero or a negative count hides the countdown text and its icon.
        if (countDown <= 0) {
            binding.tvExpeditingShipmentDetailCountdown.setVisibility(View.GONE);
            binding.ivExpeditingShipmentDetailCountdown.setVisibility(View.GONE);
        } else {
            binding.tvExpeditingShipmentDetailCountdown.setVisibility(View.VISIBLE);
            binding.ivExpeditingShipmentDetailCountdown.setVisibility(View.VISIBLE);
            long s = countDown;
            long m = s / 60;
            long h = m / 60;
            long d = h / 24;
            h %= 24;
            m %= 60;
            s %= 60;
            binding.tvExpeditingShipmentDetailCountdown.setText(new SpannableBuilder()
                    .addText("剩余时间：")
                    .addText(String.format("%s天%s小时%s分%s秒", DecimalUtil.timeType("" + d), DecimalUtil.timeType("" + h),
                            DecimalUtil.timeType("" + m),
                            DecimalUtil.timeType("" + s)))
                    .setTextColor(Color.parseColor("#00AAFF"))
                    .build());
        }
        // The tip shows only when leftTimeTextContent is non-empty. Because this reads
        // resultModel, the method may run only after a success.
        binding.tvExpeditingShipmentDetailCountdownTip.setVisibility(TextUtils.isEmpty(resultModel.leftTimeTextContent) ? View.GONE : View.VISIBLE);
        binding.tvExpeditingShipmentDetailCountdownTip.setText(resultModel.leftTimeTextContent);
        // The whole countdown block is hidden only when both the countdown and the tip are hidden.
        boolean hide = binding.tvExpeditingShipmentDetailCountdown.getVisibility() == View.GONE && binding.tvExpeditingShipmentDetailCountdownTip.getVisibility() == View.GONE;
        binding.clExpeditingShipmentDetailCountdown.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void updateUI() {
        long countDown = resultModel.leftTime;
        if (countDown > 0) {
            // leftTime is in seconds and is turned into milliseconds with a one-second tick. Each
            // tick truncates to whole seconds, so 4999 ms left shows 4.
            countDownTimer = new CountDownTimer(countDown * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountDownUI((int) (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Passing 0 hides the countdown once time runs out.
                    updateCountDownUI(0);
                }
            };
            countDownTimer.start();
        } else {
            // With no time left no timer is made, and the zero or negative value hides the
            // countdown at once.
            updateCountDownUI(countDown);
        }
        //order
        binding.tvExpeditingShipmentDetailOrdersn.setText("订单" + resultModel.orderId);
        binding.tvExpeditingShipmentDetailState.setText(resultModel.urgeStatusDescribe);
        GradientDrawable gradientDrawable = new GradientDrawable();
        try {
            // Color.parseColor throws on a malformed string; the catch leaves the badge without a
            // fill color instead of failing the screen.
            if (!TextUtils.isEmpty(resultModel.urgeStatusColorDescribe)) {
                gradientDrawable.setColor(Color.parseColor(resultModel.urgeStatusColorDescribe));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The eight values are x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the left side is rounded.
        gradientDrawable.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        binding.tvExpeditingShipmentDetailState.setBackground(gradientDrawable);
        binding.tvExpeditingShipmentDetailAmount.setText("总额：¥" + resultModel.orderAmount);
        binding.tvExpeditingShipmentDetailStoreName.setText(resultModel.storeName);
        binding.tvExpeditingShipmentDetailNameAndPhone.setText(resultModel.userName + " " + resultModel.userPhone);
        binding.tvExpeditingShipmentDetailOrderTime.setText("下单时间：" + resultModel.orderCreatTime);
        // apply
        binding.tvExpeditingShipmentDetailApplyTime.setText("申请时间：" + resultModel.urgeCreateTime);
        binding.tvExpeditingShipmentDetailApplyType.setText("投诉类型：" + resultModel.complaintType);
        binding.tvExpeditingShipmentDetailApplyContent.setText("投诉内容：" + resultModel.complaintReason);
        //work
        binding.tvExpeditingShipmentDetailProgressTip.setText(resultModel.reminderContent);
        // The fixed label is followed by the jump description, built into one spannable with a
        // blue color applied.
        binding.tvExpeditingShipmentDetailProgressState.setText(new SpannableBuilder()
                .addText("催发货工单状态：")
                .addText(resultModel.urgeStatusJumpDescribe)
                .setTextColor(Color.parseColor("#00AAFF"))
                .build());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views once the activity is destroyed; the
        // null check covers screens whose time had already run out.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
