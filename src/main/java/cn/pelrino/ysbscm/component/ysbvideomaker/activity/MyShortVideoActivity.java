/*
 * Shows the user's short videos by hosting ShortVideoFragment in fl_my_short_video under a blue
 * status bar. Every activity result is passed on to each fragment that the support fragment
 * manager holds.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.home.fragment.ShortVideoFragment;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

/**
 * 我的短视频
 */
public class MyShortVideoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_short_video_activity);
        StatusBarUtil.setColor(this, getResources().getColor(R.color._00aaff), 0);

        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and adding it again would place a second copy in the
        // container.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_my_short_video, ShortVideoFragment.newInstance()).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShortVideoFragment starts its screens through this activity, so their results go on to it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
