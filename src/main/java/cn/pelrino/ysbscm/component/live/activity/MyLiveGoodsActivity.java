/*
 * Shows the user's live goods as three swipeable pages under a navigation bar: all, waiting and
 * done. onCreate calls init, which sets the layout and finds the views. It then builds the
 * fragment list and the title list in the same order, three entries each, and passes both to the
 * pager adapter. The tab strip is bound to the pager and then styled.
 */
package cn.pelrino.ysbscm.component.live.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.SCMPagerSlidingTabStrip;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.live.adapter.MyLiveGoodViewPagerAdapter;
import cn.pelrino.ysbscm.component.live.fragment.MyLiveGoodsAllFragment;
import cn.pelrino.ysbscm.component.live.fragment.MyLiveGoodsDoneFragment;
import cn.pelrino.ysbscm.component.live.fragment.MyLiveGoodsWaitingFragment;
import cn.pelrino.ysbscm.libs.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyLiveGoodsActivity extends BaseActivity {


    private YSBSCMNavigationBar nav_my_live_goods;

    private SCMPagerSlidingTabStrip vp_my_live_goods_title;
    private ViewPager vp_my_live_goods;
    private MyLiveGoodViewPagerAdapter myLiveGoodViewPagerAdapter;

    private void init() {
        setContentView(R.layout.my_live_goods_activity);

        // The bar title reads "My live goods".
        nav_my_live_goods = (YSBSCMNavigationBar) findViewById(R.id.nav_my_live_goods);
        nav_my_live_goods.setTitleText("我的直播商品");

        // Sets a white status bar with dark icons. This must run after setContentView so the
        // window already holds this screen's layout.
        StatusBarUtil.changeStatusBarStyle(this, R.color._ffffff, false);//设置状态栏为白色，控件为黑色
        vp_my_live_goods_title = (SCMPagerSlidingTabStrip) findViewById(R.id.vp_my_live_goods_title);
        vp_my_live_goods = (ViewPager) findViewById(R.id.vp_my_live_goods);

        // Pages are added in the same order as the titles below, so position 0 is all, 1 is
        // waiting and 2 is done.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyLiveGoodsAllFragment.newInstance());
        fragments.add(MyLiveGoodsWaitingFragment.newInstance());
        fragments.add(MyLiveGoodsDoneFragment.newInstance());

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待播商品");
        titles.add("已播商品");
        myLiveGoodViewPagerAdapter =  new MyLiveGoodViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp_my_live_goods.setAdapter(myLiveGoodViewPagerAdapter);

        // Binding happens after setAdapter, so the pager already has its pages when the strip
        // attaches to it.
        vp_my_live_goods_title.setViewPager(vp_my_live_goods);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is showing. For
        // example, from page 0, pages 1 and 2 are both kept.
        vp_my_live_goods.setOffscreenPageLimit(2);//设置viewPager左右切换保留多少页的fragment的缓存值
        vp_my_live_goods_title.setTextSize(14);
        vp_my_live_goods_title.setSelectedTabTextSize(16);
        vp_my_live_goods_title.setTabPaddingLeftRight(40);
        vp_my_live_goods_title.setShouldExpand(true);
        vp_my_live_goods_title.setIndicatorHeight(0);
        vp_my_live_goods_title.setUnderlineHeight(1);
        vp_my_live_goods_title.setIndicatorWidth(20);
        vp_my_live_goods_title.setSelectedTextColor(getResources().getColor(R.color._00aaff));
        vp_my_live_goods_title.setTextColor(getResources().getColor(R.color._cc2e3233));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run before init sets the content view.
        super.onCreate(savedInstanceState);
        init();
    }
}
