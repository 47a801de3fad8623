/*
 * Shows the user's live-streaming permission state as an image, a hint text and one action button,
 * driven by an int status extra and an optional failure reason. init builds the views and gives
 * the button a rounded background, then set reads the extras and setProcessState renders the
 * matching state. onNewIntent reads the same extras from a newly delivered intent and renders
 * again, so a running instance can switch states. Each render that shows the button also replaces
 * its click listener to fit the state.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.LiveManager;
import cn.pelrino.ysbscm.component.live.model.GetLvbStatusModel;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.common.DensityUtil;
import com.eltetor.common.DrawableCreator;

/**
 * 直播权限 页面
 */

public class LiveAuthorityActivity extends BaseActivity {
    /**
     * Extra keys that callers use to pass the status int and, for the failed state, the reason
     * string.
     */
    public static final String EXTRA_AUTHORITY_STATUS = "EXTRA_AUTHORITY_STATUS";
    public static final String EXTRA_AUTHORITY_STATUS_FAIL_REASON = "EXTRA_AUTHORITY_STATUS_FAIL_REASON";

    private YSBSCMNavigationBar nav_live_authority;

    private ImageView iv_live_authority_state;
    private TextView tv_live_authority_state_hint;
    private TextView tv_live_authority_open;

    private int liveStatus;
    private String unPassReason;

    /**
     * Starts the status at 0 before any intent is read; set() overwrites it, again using 0 when
     * the extra is missing.
     */
    public LiveAuthorityActivity(){
        liveStatus = 0;
    }

    private void init(){
        setContentView(R.layout.live_authority_activity);

        nav_live_authority = findViewById(R.id.nav_live_authority);
        nav_live_authority.setTitleText("直播");

        iv_live_authority_state = findViewById(R.id.iv_live_authority_state);
        tv_live_authority_state_hint = findViewById(R.id.tv_live_authority_state_hint);
        tv_live_authority_open = findViewById(R.id.tv_live_authority_open);
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);

        DrawableCreator.Shape shape = new DrawableCreator.Shape();
        shape.solid(getResources().getColor(R.color._00aaff));
        // The corner radius is 30 dp converted to pixels for this screen's density.
        shape.corner(DensityUtil.dip2px(this, 30));
        tv_live_authority_open.setBackground(shape.build());
    }

    private void set(){
        liveStatus = getIntent().getIntExtra(EXTRA_AUTHORITY_STATUS, 0);
        // May be null when the extra is absent; the failed-state text then shows null after 原因:,
        // because Java string concatenation prints a null reference as null.
        unPassReason = getIntent().getStringExtra(EXTRA_AUTHORITY_STATUS_FAIL_REASON);
        setProcessState();
    }

    private void setProcessState(){
        // Which int each case stands for is fixed in GetLvbStatusModel; a status matching no case
        // falls to default and leaves the views as they were.
        switch (liveStatus) {
            case GetLvbStatusModel.STATUS_UN_OPEN:
                iv_live_authority_state.setImageResource(R.drawable.img_live_authority_un_open);
                tv_live_authority_state_hint.setText("未开通直播权限");
                tv_live_authority_open.setText("申请开通");
                tv_live_authority_open.setVisibility(View.VISIBLE);
                // The un-opened and failed states both send the user to the protocol page through
                // LiveManager, so applying again follows the same path as applying the first time.
                tv_live_authority_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveManager.enterLiveProtocolActivity(v.getContext());
                    }
                });
                break;
            case GetLvbStatusModel.STATUS_CHECKING:
                iv_live_authority_state.setImageResource(R.drawable.img_live_authority_checking);
                tv_live_authority_state_hint.setText("您的直播权限开通申请审核中，请耐心等待");
                tv_live_authority_open.setText("知道了");
                tv_live_authority_open.setVisibility(View.VISIBLE);
                tv_live_authority_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In the checking state the button only closes this page.
                        finish();
                    }
                });
                break;
            case GetLvbStatusModel.STATUS_FAIL:
                iv_live_authority_state.setImageResource(R.drawable.img_live_authority_un_pass);
                // unPassReason is read in set() and again in onNewIntent, so the reason shown
                // comes from the latest intent.
                tv_live_authority_state_hint.setText("您的直播权限开通申请审核未通过，\n原因:"+unPassReason);
                tv_live_authority_open.setText("重新申请");
                tv_live_authority_open.setVisibility(View.VISIBLE);
                tv_live_authority_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveManager.enterLiveProtocolActivity(v.getContext());
                    }
                });
                break;
            case GetLvbStatusModel.STATUS_FORBID:
                iv_live_authority_state.setImageResource(R.drawable.img_live_authority_un_open);
                tv_live_authority_state_hint.setText("暂时不能直播，请跟平台联系");
                // The button is hidden rather than given a listener; any listener from an earlier
                // render stays attached, but a GONE view cannot be tapped.
                tv_live_authority_open.setVisibility(View.GONE);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before set, since setProcessState writes to the views that init looks up.
        init();
        set();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The status and the reason are re-read here. getIntent() still returns the launching intent, since
        // setIntent is never called.
        liveStatus = intent.getIntExtra(EXTRA_AUTHORITY_STATUS, 0);
        unPassReason = intent.getStringExtra(EXTRA_AUTHORITY_STATUS_FAIL_REASON);
        // Renders again with the new values, replacing the button's listener to match the new
        // state.
        setProcessState();
    }
}
