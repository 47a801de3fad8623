/*
 * Shows the live-broadcast agreement and lets the user go on only after a countdown and after
 * ticking the consent checkbox. The next button starts disabled and grey. A 16-second
 * CountDownTimer shows the seconds left on it and then enables it. A system-config request fills
 * the title, the HTML body in a web view and the bracketed name beside the checkbox. Enabling and
 * colouring the button are kept apart: the checkbox listener repaints it only once the countdown
 * has enabled it, and the click handler still refuses with a toast while the box is unticked.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.base.views.webview.widget.YSBWebView;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfParams;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.TITApplication;
import com.eltetor.common.DensityUtil;
import com.eltetor.common.DrawableCreator;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

/**
 * 直播协议页
 */
public class LiveProtocolActivity extends BaseActivity {
    private Button btn_live_protocol;
    private CheckBox cb_live_protocol;
    private YSBSCMNavigationBar nav_live_protocol;
    private LinearLayout ll_live_protocol_content;
    private TextView tv_live_protocol_title;
    private YSBWebView tv_live_protocol_content;
    private TextView tv_live_protocol_press_check;
    /**
     * Kept as a field so onDestroy can cancel it; created and started in set().
     */
    private CountDownTimer countDownTimer;

    private void init() {
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        setContentView(R.layout.live_protocol_activity);
        nav_live_protocol = findViewById(R.id.nav_live_protocol);
        btn_live_protocol = findViewById(R.id.btn_live_protocol);
        cb_live_protocol = findViewById(R.id.cb_live_protocol);
        ll_live_protocol_content = findViewById(R.id.ll_live_protocol_content);
        tv_live_protocol_title = findViewById(R.id.tv_live_protocol_title);
        tv_live_protocol_content = findViewById(R.id.tv_live_protocol_content);
        tv_live_protocol_press_check = findViewById(R.id.tv_live_protocol_press_check);
        tv_live_protocol_content.setProgressBarVisible(false);
        //设置标题
        nav_live_protocol.setTitleText("直播");

        // Starting look of the button: grey fill with 30dp corners, the same fill as the false
        // branch of setBtnLiveProtocolState, with the text colour left as laid out.
        DrawableCreator.Shape shape = new DrawableCreator.Shape();
        shape.solid(getResources().getColor(R.color._ebeef0));
        shape.corner(DensityUtil.dip2px(this, 30));
        btn_live_protocol.setBackground(shape.build());
    }

    private void set() {
        nav_live_protocol.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Disabled until the countdown ends; only the timer below enables it again.
        btn_live_protocol.setEnabled(false);
        // Lasts 16000 ms with a tick each second; the seconds are cut by integer division (15400
        // ms left shows 15S), so the extra second lets the label start near 15S.
        countDownTimer = new CountDownTimer(15 * 1000 + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long args = millisUntilFinished / 1000;
                btn_live_protocol.setText(args + "S");
                // A tick in the last second (under 1000 ms left, 0 after division) already unlocks
                // the button; onFinish repeats the same steps, so the button unlocks whether or
                // not such a tick occurs.
                if (args == 0) {
                    btn_live_protocol.setText("下一步");
                    btn_live_protocol.setEnabled(true);
                    //判断cb是否选上
                    if (cb_live_protocol.isChecked()) {
                        // Turns the button blue only if the box is already ticked; otherwise it
                        // keeps the grey look from init.
                        setBtnLiveProtocolState(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                btn_live_protocol.setText("下一步");
                btn_live_protocol.setEnabled(true);
                //判断cb是否选上
                if (cb_live_protocol.isChecked()) {
                    setBtnLiveProtocolState(true);
                }
            }
        };
        countDownTimer.start();
        btn_live_protocol.setOnClickListener(view -> {
            if (FastClickDetectUtil.isFastClick()) {
                return;
            }
            // The button can be enabled while the box is unticked, so consent is checked here; the
            // toast names the title shown now, which is the config title once it has loaded.
            if (!cb_live_protocol.isChecked()) {
                showToast(getString(R.string.text_protocol_agreement, tv_live_protocol_title.getText().toString().trim()));
                return;
            }
            //跳转上传授权页
            LiveManager.enterLiveAuthorityUpLoadActivity(view.getContext());
        });
        // Tapping the bracketed title toggles the checkbox, which in turn fires the change
        // listener below.
        tv_live_protocol_press_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_live_protocol.isChecked()) {
                    cb_live_protocol.setChecked(false);
                } else {
                    cb_live_protocol.setChecked(true);
                }
            }
        });
        cb_live_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // During the countdown the look stays grey; once the button is enabled it turns
                // blue when ticked and grey when unticked.
                if (btn_live_protocol.isEnabled()) {
                    setBtnLiveProtocolState(b);
                }
            }
        });
        // Asks for the two config keys by name; their values come back in fields of
        // BaseSysConfigModel with the same names.
        GetSysConfParams sysConfParams = new GetSysConfParams.Builder()
                .addParam("LIVE_VIDEO_BROADCAST_PROTOCOL_CONTENT")
                .addParam("LIVE_VIDEO_BROADCAST_PROTOCOL_TITLE")
                .build();
        GetSysConfHelper
                .getSysConfV2(sysConfParams, BaseSysConfigModel.class, new IModelResultListener<BaseSysConfigModel>() {
                    @Override
                    public void onSuccess(String code, BaseSysConfigModel baseSysConfigModel, List<BaseSysConfigModel> list, String message, String result) {
                        // The title fills both the heading and the bracketed name beside the
                        // checkbox. If the request fails or the reply has no data, both stay as
                        // laid out, because onError and onFail do nothing.
                        if (baseSysConfigModel == null) {
                            return;
                        }
                        tv_live_protocol_title.setText(baseSysConfigModel.LIVE_VIDEO_BROADCAST_PROTOCOL_TITLE);
                        // Loads the content as an HTML string in UTF-8, with no base URL and no
                        // history URL.
                        tv_live_protocol_content.loadDataWithBaseURL(null, baseSysConfigModel.LIVE_VIDEO_BROADCAST_PROTOCOL_CONTENT, "text/html", "UTF-8", null);
                        tv_live_protocol_press_check.setText("《" + baseSysConfigModel.LIVE_VIDEO_BROADCAST_PROTOCOL_TITLE + "》");
                    }

                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        return true;
                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onFail(String code, String message, String result) {

                    }
                });
    }

    /**
     * Changes only colours, never the enabled state: true gives a blue fill with white text, false
     * a grey fill with grey text, both with 30dp corners.
     */
    private void setBtnLiveProtocolState(boolean canEnable) {
        if (canEnable) {
            DrawableCreator.Shape shape = new DrawableCreator.Shape();
            shape.solid(getResources().getColor(R.color._00aaff));
            shape.corner(DensityUtil.dip2px(btn_live_protocol.getContext(), 30));
            btn_live_protocol.setBackground(shape.build());
            btn_live_protocol.setTextColor(getResources().getColor(R.color._ffffff));
        } else {
            DrawableCreator.Shape shape = new DrawableCreator.Shape();
            shape.solid(getResources().getColor(R.color._ebeef0));
            shape.corner(DensityUtil.dip2px(btn_live_protocol.getContext(), 30));
            btn_live_protocol.setBackground(shape.build());
            btn_live_protocol.setTextColor(getResources().getColor(R.color._8a9398));
        }

    }

    /**
     * The navigation back arrow also ends here; after the normal finish it calls finishToActivity
     * with HomeActivity on the application instance.
     */
    @Override
    public void finish() {
        super.finish();
        TITApplication.getInstance().finishToActivity(HomeActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        set();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls, which would otherwise change views of
        // a destroyed activity.
        countDownTimer.cancel();
        // Releases the web view that showed the agreement.
        tv_live_protocol_content.destroy();
    }
}
