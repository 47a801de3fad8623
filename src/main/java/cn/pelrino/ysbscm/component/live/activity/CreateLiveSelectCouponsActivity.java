/*
 * Lets the user pick coupons for a live session and sends the picks back by local broadcast. The
 * selection lives in the static CreateLiveSelectCouponsChildFragment.sSelectList. initData seeds
 * it from the launch extra, setSelectNum counts it, the OK button copies it into the broadcast,
 * and onDestroy empties it. Because the field is static, the search page opened from here, whose
 * fragment is of the same class, sees the same list. onCreate runs initView first, since
 * initListener and initData use the bar and buttons it finds.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectCouponsChildFragment;
import cn.pelrino.ysbscm.component.live.model.CreateLiveCouponsModel;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券
 */
public class CreateLiveSelectCouponsActivity extends BaseActivity {

    private YSBSCMNavigationBar mNavigationBar;
    private ViewGroup mSearchLayout;
    private CreateLiveSelectCouponsChildFragment mFragment;
    private Button mHasSelectButton;
    private Button mOkButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            ArrayList<CreateLiveCouponsModel.CouponInfo> list;
            // Extra written by newInstance; when it is absent or empty, the static list is left as
            // it is.
            list = getIntent().getParcelableArrayListExtra("key_list");
            if (list != null && !list.isEmpty()) {
                // addAll appends to whatever the static list already holds; it starts empty here
                // only because onDestroy of the previous instance cleared it.
                CreateLiveSelectCouponsChildFragment.sSelectList.addAll(list);
            }
        }
        mNavigationBar.setTitleText("选择优惠券");
        // Called after seeding so the counter includes the coupons passed in.
        setSelectNum();
        // Created with TYPE_ALL; the search page creates the same fragment class with TYPE_SEARCH.
        mFragment = CreateLiveSelectCouponsChildFragment.createChildFragment(CreateLiveSelectCouponsChildFragment.TYPE_ALL, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.create_live_select_coupons_fl_list_content, mFragment)
                .commit();
    }

    private void initListener() {
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索页面
                CreateLiveProductAndCouponsSearchActivity.newInstance(CreateLiveSelectCouponsActivity.this,
                        CreateLiveProductAndCouponsSearchActivity.SOURCE_COUPONS);
            }
        });
        mHasSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateLiveHasSelectCouponsActivity.newInstance(CreateLiveSelectCouponsActivity.this);
            }
        });
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回选择结果
                Intent intent = new Intent();
                // Copies the static list so the broadcast carries its own ArrayList, independent
                // of sSelectList, which onDestroy clears after finish().
                ArrayList<CreateLiveCouponsModel.CouponInfo> list = new ArrayList<>();
                list.addAll(CreateLiveSelectCouponsChildFragment.sSelectList);
                intent.putParcelableArrayListExtra("key_coupons_list", list);
                // Receivers must register for this action and read key_coupons_list;
                // LocalBroadcastManager keeps delivery inside this app's process.
                intent.setAction("action_coupons_update");
                LocalBroadcastManager.getInstance(CreateLiveSelectCouponsActivity.this).sendBroadcast(intent);
                finish();
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_live_select_coupons);
        mNavigationBar = findViewById(R.id.create_live_select_coupons_navigation_bar);
        mSearchLayout = findViewById(R.id.create_live_select_coupons_ll_search);
        mHasSelectButton = findViewById(R.id.create_live_select_coupons_bt_has_select);
        mOkButton = findViewById(R.id.create_live_select_coupons_bt_ok);
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
    }

    /**
     * 外部启动创建页面的方法
     *
     * @param context
     * @param list    保存已存在的数据列表
     */
    public static void newInstance(@NonNull Context context, List<CreateLiveCouponsModel.CouponInfo> list) {
        Intent intent = new Intent(context, CreateLiveSelectCouponsActivity.class);
        if (list != null && !list.isEmpty()) {
            // The cast requires list to be an ArrayList at runtime, or a ClassCastException is
            // thrown here; a null or empty list adds no extra at all.
            intent.putParcelableArrayListExtra("key_list", (ArrayList<? extends Parcelable>) list);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static selection so the next instance does not inherit these picks.
        CreateLiveSelectCouponsChildFragment.sSelectList.clear();
    }

    public void setSelectNum() {
        // Shows the count against 5, e.g. three selected coupons give 已选中3/5; being public, it
        // lets code outside this class refresh the label after the selection changes.
        mHasSelectButton.setText("已选中"
                + CreateLiveSelectCouponsChildFragment.sSelectList.size()
                + "/"
                + "5");
    }
}
