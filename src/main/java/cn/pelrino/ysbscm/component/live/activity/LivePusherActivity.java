/*
 * Hosts the live pusher fragment in a full-screen window that keeps the screen on, once camera and
 * microphone permissions are granted. onCreate reads the entry source and lvbId from the intent,
 * then asks for camera permission, and only after that for recording permission. If either request
 * is refused, the activity finishes and shows a toast. With both granted, it sets the layout and
 * adds a LivePusherFragment that gets the source and lvbId as its arguments. Back presses go to
 * the fragment first.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.live.fragment.LivePusherFragment;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.permissioncenter.PermissionChecker;

public class LivePusherActivity extends BaseActivity {
    private LivePusherFragment mLivePusherFragment;
    /**
     * Both fields default to -1 when the intent lacks the extra.
     */
    private int mSource;//进入来源

    private int mLvbId; // 直播id
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //防止黑屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        if(null != intent) {
            mSource = intent.getIntExtra("key_enter_source", -1);
            mLvbId = intent.getIntExtra("key_enter_live_lvb_id", -1);
        }
        // The microphone check runs inside the camera result, so the two requests happen one after
        // the other and the layout is set only when both succeed.
        PermissionChecker.checkCameraPermissionAndRequest(LivePusherActivity.this, "", new PermissionChecker.OnRequestResultListener() {
            @Override
            public void onRequestResult(boolean ifHasPermission) {
                if (ifHasPermission) {
                    PermissionChecker.checkRecordPermissionAndRequest(LivePusherActivity.this, "", new PermissionChecker.OnRequestResultListener() {
                        @Override
                        public void onRequestResult(boolean ifHasPermission) {
                            if (ifHasPermission) {
                                initView();
                                initData();
                            } else {
                                // 退出直播
                                finish();
                                ToastUtils.showShort("需要开启麦克风权限");
                            }
                        }
                    });
                } else {
                    // 退出直播
                    finish();
                    ToastUtils.showShort("需要开启摄像头权限");
                }
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_live_puhser);
    }

    /**
     * Must run after initView, because the fragment goes into live_pusher_fl_content from that
     * layout. commitAllowingStateLoss does not throw if the state was already saved while the
     * permission dialogs were open.
     */
    private void initData() {
        mLivePusherFragment = LivePusherFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("key_enter_source", mSource);
        //pusher页需要这个直播下id
        bundle.putInt("key_enter_live_lvb_id",mLvbId);
        mLivePusherFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.live_pusher_fl_content, mLivePusherFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 进入直播页
     *
     */
    public static void newInstance(@NonNull Context context, int source, int lvbId, Bundle bundle) {
        // Puts the source and lvbId under the same keys that onCreate reads.
        Intent intent = new Intent(context, LivePusherActivity.class);
        intent.putExtra("key_enter_source", source);
        intent.putExtra("key_enter_live_lvb_id", lvbId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // mLivePusherFragment stays null until permissions are granted, so a back press before
        // then falls through to the default behavior; a true result means the fragment handled the
        // press.
        boolean closeResult = false;
        if(null != mLivePusherFragment) {
            closeResult = mLivePusherFragment.onBackPressed();
        }
        if(closeResult) {
            return;
        }
        super.onBackPressed();
    }
}
