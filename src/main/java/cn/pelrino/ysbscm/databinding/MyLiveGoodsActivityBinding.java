/*
 * Binds the my_live_goods_activity layout and exposes its navigation bar, ViewPager and tab strip
 * as typed fields that are resolved once. inflate builds the view tree and passes it to bind. bind
 * resolves the three children in a fixed order and throws on the first one that is absent, so a
 * constructed instance always holds all three. bind also casts the root to LinearLayout, so the
 * layout's root must be of that type.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.SCMPagerSlidingTabStrip;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

public final class MyLiveGoodsActivityBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; holds the same view that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final YSBSCMNavigationBar navMyLiveGoods;

    @NonNull
    public final ViewPager vpMyLiveGoods;

    @NonNull
    public final SCMPagerSlidingTabStrip vpMyLiveGoodsTitle;

    /**
     * Only bind calls this, after each of the three lookups has returned a non-null view.
     */
    private MyLiveGoodsActivityBinding(@NonNull LinearLayout rootView,
            @NonNull YSBSCMNavigationBar navMyLiveGoods, @NonNull ViewPager vpMyLiveGoods,
            @NonNull SCMPagerSlidingTabStrip vpMyLiveGoodsTitle) {
        this.rootView = rootView;
        this.navMyLiveGoods = navMyLiveGoods;
        this.vpMyLiveGoods = vpMyLiveGoods;
        this.vpMyLiveGoodsTitle = vpMyLiveGoodsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLiveGoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyLiveGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to the check below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.my_live_goods_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLiveGoodsActivityBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        // Checks run navMyLiveGoods, then vpMyLiveGoods, then vpMyLiveGoodsTitle; if the last two
        // were both absent, only vpMyLiveGoods would be reported.
        missingId: {
            id = R.id.nav_my_live_goods;
            YSBSCMNavigationBar navMyLiveGoods = rootView.findViewById(id);
            if (navMyLiveGoods == null) {
                missingId = "navMyLiveGoods";
                break missingId;
            }

            id = R.id.vp_my_live_goods;
            ViewPager vpMyLiveGoods = rootView.findViewById(id);
            if (vpMyLiveGoods == null) {
                missingId = "vpMyLiveGoods";
                break missingId;
            }

            id = R.id.vp_my_live_goods_title;
            SCMPagerSlidingTabStrip vpMyLiveGoodsTitle = rootView.findViewById(id);
            if (vpMyLiveGoodsTitle == null) {
                missingId = "vpMyLiveGoodsTitle";
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new MyLiveGoodsActivityBinding((LinearLayout) rootView, navMyLiveGoods,
                    vpMyLiveGoods, vpMyLiveGoodsTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
