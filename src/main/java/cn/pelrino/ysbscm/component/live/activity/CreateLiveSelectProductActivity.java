/*
 * Lets the user pick products for a live session across three tabs and sends the picks back by
 * local broadcast. The selection lives in the static
 * CreateLiveSelectProductChildFragment.sSelectList. It is seeded from the launch extra, counted by
 * setSelectNum, copied into the broadcast by the OK button and cleared in onDestroy. Since the
 * field is static, every instance of that fragment class sees the same list, the three tabs and
 * the search page's fragment alike. initView runs first because initListener and initData need its
 * views.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.adapter.CreateLiveSelectProductVpAdapter;
import cn.pelrino.ysbscm.component.live.fragment.CreateLiveSelectProductChildFragment;
import cn.pelrino.ysbscm.component.live.model.ProviderWholesaleDrugModel;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import com.eltetor.baseview.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品
 */
public class CreateLiveSelectProductActivity extends BaseActivity {

    private YSBSCMNavigationBar mNavigationBar;
    private ViewGroup mSearchLayout;
    private PagerSlidingTabStrip mPageSlidingTabStrip;
    private ViewPager mViewPager;
    private CreateLiveSelectProductVpAdapter mViewPagerAdapter;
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
            ArrayList<ProviderWholesaleDrugModel.ChildData> list;
            // A null or empty extra leaves the static list unchanged; otherwise its items are
            // appended to what it already holds.
            list = getIntent().getParcelableArrayListExtra("key_list");
            if (list != null && !list.isEmpty()) {
                CreateLiveSelectProductChildFragment.sSelectList.addAll(list);
            }
        }
        mNavigationBar.setTitleText("选择商品");

        // Run after seeding so the label counts the products passed in.
        setSelectNum();

        List<Fragment> mFragmentList = new ArrayList<>();
        // List order sets page order: page 0 is TYPE_ALL, page 1 TYPE_NEW, page 2 TYPE_HOT, each
        // created with the same true flag.
        mFragmentList.add(CreateLiveSelectProductChildFragment.createChildFragment(CreateLiveSelectProductChildFragment.TYPE_ALL, true));
        mFragmentList.add(CreateLiveSelectProductChildFragment.createChildFragment(CreateLiveSelectProductChildFragment.TYPE_NEW, true));
        mFragmentList.add(CreateLiveSelectProductChildFragment.createChildFragment(CreateLiveSelectProductChildFragment.TYPE_HOT, true));

        mViewPagerAdapter = new CreateLiveSelectProductVpAdapter(getSupportFragmentManager(), mFragmentList);
        // With three pages, a limit of 2 keeps every page alive: from page 0 the pages within two
        // are 1 and 2, and from page 2 they are 0 and 1, so no tab's page is torn down while
        // switching.
        mViewPager.setOffscreenPageLimit(2);//ViewPager的缓存为两页
        mViewPager.setAdapter(mViewPagerAdapter);
        mPageSlidingTabStrip.setViewPager(mViewPager);
        mPageSlidingTabStrip.setTextSize(16);
        mPageSlidingTabStrip.setShouldExpand(true);
        // Indicator and underline heights of 0 leave only the text colors set below to mark the
        // selected tab.
        mPageSlidingTabStrip.setIndicatorHeight(0);
        mPageSlidingTabStrip.setUnderlineHeight(0);
        // parseColor reads this string as #AARRGGBB, the leading pair being alpha.
        mPageSlidingTabStrip.setTextColor(Color.parseColor("#cc2e3133"));
        mPageSlidingTabStrip.setSelectedTextColor(getResources().getColor(R.color._00aaff));
    }

    private void initListener() {
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索页面
                CreateLiveProductAndCouponsSearchActivity.newInstance(CreateLiveSelectProductActivity.this,
                        CreateLiveProductAndCouponsSearchActivity.SOURCE_PRODUCT);
            }
        });
        mHasSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateLiveHasSelectProductActivity.newInstance(CreateLiveSelectProductActivity.this);
            }
        });
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回选择结果
                Intent intent = new Intent();
                ArrayList<ProviderWholesaleDrugModel.ChildData> list = new ArrayList<>();
                // Copies the static list so the broadcast carries its own ArrayList, independent
                // of sSelectList, which onDestroy clears after finish().
                list.addAll(CreateLiveSelectProductChildFragment.sSelectList);
                intent.putParcelableArrayListExtra("key_product_list", list);
                // Receivers must register for this action and read key_product_list; delivery
                // stays inside this app's process.
                intent.setAction("action_product_update");
                LocalBroadcastManager.getInstance(CreateLiveSelectProductActivity.this).sendBroadcast(intent);
                finish();
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_live_select_product);
        mNavigationBar = findViewById(R.id.create_live_select_product_navigation_bar);
        mSearchLayout = findViewById(R.id.create_live_select_product_ll_search);
        mPageSlidingTabStrip = findViewById(R.id.create_live_select_product_tab_strip);
        mViewPager = findViewById(R.id.create_live_select_product_view_pager);
        mHasSelectButton = findViewById(R.id.create_live_select_product_bt_has_select);
        mOkButton = findViewById(R.id.create_live_select_product_bt_ok);
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);
    }

    /**
     * 外部启动创建页面的方法
     *
     * @param context
     * @param list    保存已存在的数据列表
     */
    public static void newInstance(@NonNull Context context, List<ProviderWholesaleDrugModel.ChildData> list) {
        Intent intent = new Intent(context, CreateLiveSelectProductActivity.class);
        if (list != null && !list.isEmpty()) {
            // The cast requires list to be an ArrayList at runtime, or a ClassCastException is
            // thrown here; a null or empty list adds no extra.
            intent.putParcelableArrayListExtra("key_list", (ArrayList<? extends Parcelable>) list);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static selection so the next instance starts only from its own launch
        // extra.
        CreateLiveSelectProductChildFragment.sSelectList.clear();

    }

    public void setSelectNum() {
        // Shows the count against 20, e.g. twelve selected products give 已选中12/20.
        mHasSelectButton.setText("已选中"
                + CreateLiveSelectProductChildFragment.sSelectList.size()
                + "/"
                + "20");
    }
}
