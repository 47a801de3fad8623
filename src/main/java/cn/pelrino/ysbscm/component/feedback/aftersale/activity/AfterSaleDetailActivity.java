/*
 * Shows the details of one after-sale request whose id comes from the launching intent. onCreate
 * reads the id, sets the layout, binds the views into a ViewHolder, wires the process button and
 * then fetches the record; the content root stays hidden until a non-null result fills the order,
 * store, drug and apply sections. The fetched record is kept in afterSaleInfo, which the button
 * handler and the countdown display both read. A CountDownTimer refreshes a remaining-time banner
 * every second until it finishes or onDestroy cancels it.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleInfoNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.net.AfterSaleWebHelper;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ASDetailApplyinfoLayout;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ASDetailDruginfoLayout;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ASDetailOrderinfoLayout;
import cn.pelrino.ysbscm.component.feedback.aftersale.widget.ASDetailStoreinfoLayout;
import cn.pelrino.ysbscm.libs.util.DecimalUtil;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.exception.TITException;
import com.eltetor.utils.span.SpannableBuilder;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class AfterSaleDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers put the after-sale id as an int.
     */
    public static final String INTENT_KEY_afterSaleId="AfterSaleDetailActivity_afterSaleId";
    /**
     * Stays 0 when the extra is absent, and the fetch is still issued with that value.
     */
    int afterSaleId = 0;
    ViewHolder viewHolder;

    /**
     * Null until a fetch succeeds with a body, so button taps before then are ignored.
     */
    AfterSaleInfoNetModel afterSaleInfo;

    /**
     * Created only when the server reports a positive countdown and null otherwise, which is why
     * onDestroy checks it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The intent is read before the layout because it touches no views; initView has to follow
        // setContentView because ViewHolder finds every view by id in the content.
        getIntentData();
        setContentView(R.layout.aftersale_detail_activtiy);
        initView();
        initListener();
        setView();
    }

    private void getIntentData() {
        try {
            afterSaleId = getIntent().getIntExtra(INTENT_KEY_afterSaleId, 0);
            // A missing id leaves afterSaleId at 0; the exception is caught just below and only
            // logged, so the screen goes on loading.
            if(afterSaleId==0){
                throw new TITException("入参出错,无售后id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        viewHolder.btn_aftersale_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the record is loaded, a tap opens the process screen with the order id, the
                // wholesale id, the button flag and this after-sale id.
                if(afterSaleInfo!=null){
                    FeedBackManager.enterProcessAftersale(AfterSaleDetailActivity.this, afterSaleInfo.orderId,afterSaleInfo.wholesaleId,afterSaleInfo.isButton,afterSaleId);
                }
            }
        });
    }

    private void initView() {
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        viewHolder = new ViewHolder(this);
        //初始化时隐藏,请求网络后展示
        viewHolder.ll_aftersale_detail_root.setVisibility(View.GONE);
    }

    private void setView() {
        viewHolder.nav_aftersale_detail.setTitleText("售后详情");
        getAfterSaleInfo();
    }

    private void getAfterSaleInfo() {
        showLoadingView();
        // On success with a body, the sections are filled, the button row shows only when isButton
        // is set and the countdown starts; on failure or error only a toast appears and the
        // content stays hidden.
        AfterSaleWebHelper.getAfterSaleInfo(afterSaleId, new IModelResultListener<AfterSaleInfoNetModel>() {
            @Override
            public void onSuccess(String code, AfterSaleInfoNetModel resultModel, List<AfterSaleInfoNetModel> resultModelList, String message, String HintTitle) {
                afterSaleInfo = resultModel;
                if(afterSaleInfo != null){
                    viewHolder.ll_orderinfo.init(afterSaleInfo, afterSaleId);
                    viewHolder.ll_storeinfo.init(afterSaleInfo);
                    viewHolder.ll_druginfo.setData(afterSaleInfo);
                    viewHolder.ll_applyinfo.init(afterSaleInfo);
                    viewHolder.ll_button.setVisibility(afterSaleInfo.isButton ? View.VISIBLE:View.GONE);

                    viewHolder.ll_aftersale_detail_root.setVisibility(View.VISIBLE);

                    // countdown is in seconds; for example, 90 gives a 90000 ms timer that ticks
                    // every 1000 ms.
                    int countSecond = afterSaleInfo.countdown;
                    if (countSecond > 0) {
                        countDownTimer = new CountDownTimer(countSecond * 1000L, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division truncates, so 89500 ms left shows as 89
                                // seconds.
                                int remainingSeconds = (int) (millisUntilFinished / 1000);
                                updateCountDownUI(remainingSeconds);
                            }

                            @Override
                            public void onFinish() {
                                // Passing 0 hides the time text and icon once the timer ends.
                                updateCountDownUI(0);
                            }
                        };
                        countDownTimer.start();
                    } else {
                        // With zero or a negative value no timer starts; one update hides the time
                        // text and icon but can still show the notice.
                        updateCountDownUI(countSecond);
                    }

                }
                hideLoadingView();
            }

            @Override
            public void onFail(String code, String message, String HintMsg) {
                showToast(message);
                hideLoadingView();
            }

            @Override
            public void onError(String HintMsg) {
                showToast(HintMsg);
                hideLoadingView();
            }

            @Override
            public boolean onGetResultModel(NetResultModel resultModel) {
                return true;
            }
        });
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds, each taken modulo the next unit.
     * For example, 90061 s gives 1501 minutes and 25 hours, shown as 1 day, 1 hour, 1 minute and 1
     * second. It is called only after afterSaleInfo is set non-null, which the notice lines below
     * need.
     */
    private void updateCountDownUI(int remainingSeconds) {
        if(remainingSeconds <= 0){
            viewHolder.tvCountDown.setVisibility(View.GONE);
            viewHolder.ivCountDown.setVisibility(View.GONE);
        }else{
            viewHolder.tvCountDown.setVisibility(View.VISIBLE);
            viewHolder.ivCountDown.setVisibility(View.VISIBLE);
            int totalMinutes = remainingSeconds / 60;
            int totalHours = totalMinutes / 60;
            int remainingDay = totalHours / 24;
            int hours = totalHours % 24;
            int minutes = totalMinutes % 60;
            int seconds = remainingSeconds % 60;
            SpannableBuilder builder=new SpannableBuilder();
            builder.addText("剩余时间：");
            //倒计时时分秒添加前置0
            String time = String.format("%s天%s小时%s分%s秒",DecimalUtil.timeType(""+remainingDay), DecimalUtil.timeType(""+hours),
                    DecimalUtil.timeType(""+minutes), DecimalUtil.timeType(""+seconds));
            builder.addText(time);
            builder.setTextColor(0xFF00AAFF);
            viewHolder.tvCountDown.setText(builder.build());
        }
        // The notice shows whenever the server sent a non-empty countdownNotice, whether or not
        // time remains.
        viewHolder.tvCountDownTip.setVisibility(TextUtils.isEmpty(afterSaleInfo.countdownNotice) ? View.GONE : View.VISIBLE);
        viewHolder.tvCountDownTip.setText(afterSaleInfo.countdownNotice);

        // Visibility is read back from the views set just above, so the whole countdown block
        // hides only when both the time text and the notice are hidden.
        boolean isVisible = viewHolder.tvCountDownTip.getVisibility() == View.VISIBLE || viewHolder.tvCountDown.getVisibility() == View.VISIBLE;
        viewHolder.clCountDown.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Holds the screen's views, each found once by id; it must be built after setContentView.
     */
    class  ViewHolder{
        LinearLayout ll_aftersale_detail_root; //根页面
        YSBSCMNavigationBar nav_aftersale_detail;//导航栏
        ASDetailOrderinfoLayout ll_orderinfo;//订单信息
        ASDetailStoreinfoLayout ll_storeinfo;//门店信息
        ASDetailDruginfoLayout ll_druginfo;//售后药品信息
        ASDetailApplyinfoLayout ll_applyinfo;//申请信息
        LinearLayout ll_button; //处理按钮显示容器
        Button btn_aftersale_detail;//处理按钮
        ConstraintLayout clCountDown;
        TextView tvCountDown;
        ImageView ivCountDown;
        TextView tvCountDownTip;
        ViewHolder(Activity act){
            ll_aftersale_detail_root = act.findViewById(R.id.ll_aftersale_detail_root);
            nav_aftersale_detail = act.findViewById(R.id.nav_aftersale_detail);
            ll_orderinfo = act.findViewById(R.id.ll_as_detail_orderinfo);
            ll_storeinfo = act.findViewById(R.id.ll_as_detail_storeinfo);
            ll_druginfo = act.findViewById(R.id.ll_as_detail_druginfo);
            ll_applyinfo = act.findViewById(R.id.ll_as_detail_applyinfo);
            ll_button = act.findViewById(R.id.ll_aftersale_detail_button);
            btn_aftersale_detail = act.findViewById(R.id.btn_aftersale_detail);
            clCountDown = act.findViewById(R.id.cl_aftersale_detail_countdown);
            tvCountDown = act.findViewById(R.id.tv_aftersale_detail_countdown);
            tvCountDownTip = act.findViewById(R.id.tv_aftersale_detail_countdown_tip);
            ivCountDown = act.findViewById(R.id.iv_aftersale_detail_countdown);
        }
    }
}
