/*
 * Shows the supply-target text passed in by LiveEventLookActivity under KEY_OBJECT. onCreate sets
 * the layout and title first, then copies the extra into the text view. A null or empty extra
 * leaves the layout's own text in place.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

public class LiveEventObjectActivity extends BaseActivity {

    private static final String KEY_OBJECT = "key_object";
    private TextView mAreaTextView;
    private YSBSCMNavigationBar mNavigationBar;

    private void initData() {
        if (getIntent() != null) {
            // This is the model's storeSubtypesStr as sent by the caller; null arrives when the
            // caller had nothing to show.
            String sb = getIntent().getStringExtra(KEY_OBJECT);
            if (!TextUtils.isEmpty(sb)) {
                mAreaTextView.setText(sb);
            }
        }
    }

    private void initView() {
        setContentView(R.layout.activity_live_events_object);
        mNavigationBar = findViewById(R.id.live_event_object_navigation_bar);
        mAreaTextView = findViewById(R.id.live_event_object_tv_object);
        // The title is set here rather than in initData, so it appears even when no extra is
        // given.
        mNavigationBar.setTitleText("供货对象");
    }

    public static void newInstance(@NonNull Context context, String object) {
        Intent intent = new Intent(context, LiveEventObjectActivity.class);
        intent.putExtra(KEY_OBJECT, object);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.changeStatusBarStyle(LiveEventObjectActivity.this, R.color._ffffff, false);
        initView();
        initData();


    }
}
