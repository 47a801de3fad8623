/*
 * Shows a list of event area names, passed through the launching intent, as one scrollable text
 * joined with "、". newInstance is the entry point; it stores the list under KEY_AREA_LIST.
 * onCreate builds the views before reading the data, because initData writes into mAreaTextView.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveEventAreaActivity extends BaseActivity {


    private static final String KEY_AREA_LIST = "key_area_list";
    private YSBSCMNavigationBar mNavigationBar;
    private TextView mAreaTextView;

    private void initData() {
        if (getIntent() != null) {
            List<String> stringList = getIntent().getStringArrayListExtra(KEY_AREA_LIST);
            // A null or empty list leaves the text view with its layout default.
            if (stringList != null && !stringList.isEmpty()) {
                String areas = CollectionUtil.join(stringList ,"、");
                mAreaTextView.setText(areas);
            }
        }
    }

    private void initView() {
        setContentView(R.layout.activity_live_events_area);
        mNavigationBar = (YSBSCMNavigationBar) findViewById(R.id.live_event_area_navigation_bar);
        mAreaTextView = (TextView) findViewById(R.id.live_event_area_tv_area);
        // Lets a long area list scroll inside the text view itself.
        mAreaTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        mNavigationBar.setTitleText("活动区域");
    }

    public static void newInstance(@NonNull Context context, ArrayList<String> list) {
        Intent intent = new Intent(context, LiveEventAreaActivity.class);
        intent.putStringArrayListExtra(KEY_AREA_LIST, list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
        // Must come before initData, which needs mAreaTextView.
        initView();
        initData();
    }
}
