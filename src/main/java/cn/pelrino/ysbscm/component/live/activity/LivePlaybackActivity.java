/*
 * Shows full-screen playback pages in a pager that scrolls vertically, with the screen kept on.
 * Callers open it through newInstance, which packs a source code, a list of playback parameters
 * and a start index into the intent. onCreate sets the window flags, inflates the layout, then
 * reads those extras to build the adapter and jump to the index.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.live.adapter.LivePlaybackPagerAdapter;
import cn.pelrino.ysbscm.component.live.model.LivePlaybackInputParam;

import com.eltetor.baseview.widget.VerticalViewPager;

import java.util.ArrayList;

public class LivePlaybackActivity extends BaseActivity {

    private VerticalViewPager mViewPager;

    /**
     * 数据
     */
    private int mSource;
    private LivePlaybackPagerAdapter mPagerAdapter;

    /**
     * Must run after initView, because it sets the adapter on mViewPager; if there is no intent,
     * no adapter is set.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSource = intent.getIntExtra("key_enter_playback_source", -1);
            ArrayList<LivePlaybackInputParam> params = intent.getParcelableArrayListExtra("key_enter_playback_param_list");
            mPagerAdapter = new LivePlaybackPagerAdapter(getSupportFragmentManager(), params);
            mViewPager.setAdapter(mPagerAdapter);
            int position = intent.getIntExtra("key_enter_playback_list_index", -1);
            // -1 means no index was passed, so the pager stays on its first page; otherwise it
            // jumps there without animation.
            if (position != -1) {
                mViewPager.setCurrentItem(position, false);
            }
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        setContentView(R.layout.activity_live_playback);
        mViewPager = findViewById(R.id.live_play_back_viewpager);
    }

    /**
     * 页面跳转
     */
    public static void newInstance(Context context, int source, ArrayList<LivePlaybackInputParam> paramList, int listIndex) {
        Intent intent = new Intent(context, LivePlaybackActivity.class);
        intent.putExtra("key_enter_playback_source", source);
        intent.putParcelableArrayListExtra("key_enter_playback_param_list", paramList);
        intent.putExtra("key_enter_playback_list_index", listIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout goes in first so that initData can reach the pager.
        initView();
        initData();
    }
}
