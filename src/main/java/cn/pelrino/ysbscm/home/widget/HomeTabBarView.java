/*
 * Bottom tab bar that shows one tab per recognised fragment type and highlights the selected one.
 * setFragments stores the list and records the position of each DashboardFragment, OrderFragment,
 * CustomerServiceEmptyFragment, FeedbackFragment and LiveFragment in the index_ fields, shows
 * those tabs and selects position 0. A tab click reports its position to the OnSelectedListener
 * only when the tab changes, re-highlights through setCurrentTabBar, and for the sale and order
 * tabs calls refresh. The service tab also detects double taps. hasServiceInfo and hasFeedbackInfo
 * keep the unread state set by setServiceCircle and setFeedbackCircle, so every re-highlight picks
 * the red-point icon variants.
 */
package cn.pelrino.ysbscm.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.home.component.dashboard.fragment.DashboardFragment;
import cn.pelrino.ysbscm.home.fragment.CustomerServiceEmptyFragment;
import cn.pelrino.ysbscm.home.fragment.FeedbackFragment;
import cn.pelrino.ysbscm.home.fragment.LiveFragment;
import cn.pelrino.ysbscm.home.fragment.OrderFragment;
import cn.pelrino.ysbscm.home.interfaces.OnTabBarListener;

import java.util.List;

public class HomeTabBarView extends LinearLayout implements OnTabBarListener {

    /**
     * Child views of the inflated layout, looked up once in init.
     */
    private ViewHolder viewHolder;

    /** 双击后触发 */
    public interface OnDoubleClickListener {
        /** @param position 点击的item索引 */
        void onDoubleClick(int position);
    }

    private OnSelectedListener onSelectedListener;
    private OnDoubleClickListener onDoubleClickListener;
    private List<Fragment> fragments;

    /**
     * Inflates the layout into this view and wires the clicks; setListener also hides the button
     * row until setFragments shows it.
     */
    private void init(Context context) {
        View view = inflate(context, R.layout.home_widget_hometabbar, this);
        viewHolder = new ViewHolder(view);
        setListener();
    }

    private void initTabBarPosition() {
        // Every tab is hidden first so a tab whose fragment type is absent stays gone. Its index_
        // field keeps its earlier value, which is -1 on the first call.
        viewHolder.ll_btn.setVisibility(VISIBLE);
        viewHolder.ll_sale.setVisibility(GONE);
        viewHolder.ll_order.setVisibility(GONE);
        viewHolder.ll_service.setVisibility(GONE);
        viewHolder.ll_feedback.setVisibility(GONE);
        viewHolder.ll_short_video.setVisibility(GONE);

        for (int i = 0; i < fragments.size(); i++) {
            // Position i in the list is the value reported to the listener for that tab; if a type
            // appears more than once, the last position wins.
            Fragment fragment = fragments.get(i);
            if (fragment instanceof DashboardFragment) {
                viewHolder.ll_sale.setVisibility(VISIBLE);
                index_sale =i;
            }
            if (fragment instanceof OrderFragment) {
                viewHolder.ll_order.setVisibility(VISIBLE);
                index_order =i;
            }
            if (fragment instanceof CustomerServiceEmptyFragment) {
                viewHolder.ll_service.setVisibility(VISIBLE);
                index_service =i;
            }
            if (fragment instanceof FeedbackFragment) {
                viewHolder.ll_feedback.setVisibility(VISIBLE);
                index_feedback =i;
            }
            if (fragment instanceof LiveFragment) {
                viewHolder.ll_short_video.setVisibility(VISIBLE);
                index_shortvideo =i;
            }
        }
        // Selects position 0. If no recognised fragment sits there, setCurrentTabBar matches no
        // field and no tab is highlighted.
        setCurrentTabBar(0);
    }

    private void refresh(int position) {
        // Reads the list given to setFragments. Only an OrderFragment at that position is
        // refreshed; any other type is left as is.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof OrderFragment) {
            ((OrderFragment) fragment).refresh();
        }
    }

    private void resetTabBar() {
        // Puts every tab in its unselected look. The service and feedback icons keep their red
        // point while the matching flag is set.
        viewHolder.ll_sale_img.setImageResource(R.mipmap.dashboard_normal);
        viewHolder.ll_sale_text.setTextColor(getResources().getColor(R.color._5c6366));
        viewHolder.ll_order_img.setImageResource(R.mipmap.order_normal);
        viewHolder.ll_order_text.setTextColor(getResources().getColor(R.color._5c6366));
        if (hasServiceInfo) {
            viewHolder.ll_service_img.setImageResource(R.mipmap.service_normal_red_point);
        } else {
            viewHolder.ll_service_img.setImageResource(R.mipmap.service_normal);
        }
        viewHolder.ll_service_text.setTextColor(getResources().getColor(R.color._5c6366));
        if (hasFeedbackInfo) {
            viewHolder.ll_feedback_img.setImageResource(R.mipmap.feedback_normal_red_point);
        } else {
            viewHolder.ll_feedback_img.setImageResource(R.mipmap.feedback_normal);
        }
        viewHolder.ll_feedback_text.setTextColor(getResources().getColor(R.color._5c6366));
        viewHolder.iv_short_video.setImageResource(R.mipmap.short_video_icon_normal);
        viewHolder.tv_short_video.setTextColor(getResources().getColor(R.color._5c6366));
    }

    @Override
    public void onSelected(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /**
     * Holds the tab rows, icons and labels found by id in home_widget_hometabbar.
     */
    public class ViewHolder {
        LinearLayout ll_btn;
        LinearLayout ll_sale;
        ImageView ll_sale_img;
        TextView ll_sale_text;
        LinearLayout ll_order;
        ImageView ll_order_img;
        TextView ll_order_text;
        LinearLayout ll_service;
        ImageView ll_service_img;
        TextView ll_service_text;
        LinearLayout ll_feedback;
        ImageView ll_feedback_img;
        TextView ll_feedback_text;
        LinearLayout ll_short_video;
        ImageView iv_short_video;
        TextView tv_short_video;

        ViewHolder(View view) {
            ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
            ll_sale = (LinearLayout) view.findViewById(R.id.ll_sale);
            ll_sale_img = (ImageView) view.findViewById(R.id.ll_sale_img);
            ll_sale_text = (TextView) view.findViewById(R.id.ll_sale_text);
            ll_order = (LinearLayout) view.findViewById(R.id.ll_order);
            ll_order_img = (ImageView) view.findViewById(R.id.ll_order_img);
            ll_order_text = (TextView) view.findViewById(R.id.ll_order_text);
            ll_service = (LinearLayout) view.findViewById(R.id.ll_service);
            ll_service_img = (ImageView) view.findViewById(R.id.ll_service_img);
            ll_service_text = (TextView) view.findViewById(R.id.ll_service_text);
            ll_feedback = (LinearLayout) view.findViewById(R.id.ll_feedback);
            ll_feedback_img = (ImageView) view.findViewById(R.id.ll_feedback_img);
            ll_feedback_text = (TextView) view.findViewById(R.id.ll_feedback_text);
            ll_short_video = (LinearLayout) view.findViewById(R.id.ll_short_video);
            iv_short_video = (ImageView) view.findViewById(R.id.iv_short_video);
            tv_short_video = (TextView) view.findViewById(R.id.tv_short_video);
        }
    }
    public HomeTabBarView(Context context) {
        super(context);
        init(context);
    }

    public HomeTabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void setListener() {
        // Keeps the whole bar hidden until initTabBarPosition makes it visible.
        viewHolder.ll_btn.setVisibility(GONE);
        viewHolder.ll_sale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears only a real change of tab. Re-tapping the selected tab still
                // re-highlights it and, for the sale and order tabs, still calls refresh.
                if (onSelectedListener != null && currentIndex != index_sale)
                    onSelectedListener.onCurrentItem(index_sale);

                setCurrentTabBar(index_sale);

                refresh(index_sale);
            }
        });

        viewHolder.ll_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectedListener != null && currentIndex != index_order)
                    onSelectedListener.onCurrentItem(index_order);

                setCurrentTabBar(index_order);

                refresh(index_order);


            }
        });

        viewHolder.ll_service.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap less than DOUBLE_CLICK_GAP ms after the last recorded tap counts as a
                // double tap. It returns before prevClickMillions is updated, so the stored time
                // stays that of the first tap: taps at 1000, 1200 and 1350 ms give a single tap, a
                // double tap (200 ms gap), then a single tap (350 ms gap). Without a double-tap
                // listener every tap takes the single path. prevClickMillions starts at 0, so the
                // first tap is always single.
                long millons = System.currentTimeMillis();
                if (millons - prevClickMillions < DOUBLE_CLICK_GAP && onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick(index_service);
                    return;
                }
                prevClickMillions = millons;
                if (onSelectedListener != null && currentIndex != index_service) {
                    onSelectedListener.onCurrentItem(index_service);
                }
                setCurrentTabBar(index_service);

            }
        });

        viewHolder.ll_feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectedListener != null && currentIndex != index_feedback)
                    onSelectedListener.onCurrentItem(index_feedback);

                setCurrentTabBar(index_feedback);
            }
        });
        viewHolder.ll_short_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectedListener != null && currentIndex != index_shortvideo)
                    onSelectedListener.onCurrentItem(index_shortvideo);

                setCurrentTabBar(index_shortvideo);
            }
        });
    }

    /**
     * Time of the last service-tab tap that was handled as a single tap.
     */
    private long prevClickMillions;
    private static final int DOUBLE_CLICK_GAP = 300;  // 双击事件响应时间间隔，一次点击事件触发之后，短于DOUBLE_CLICK_GAP毫秒的第二次点击，都会触发“双击”事件

    /**
     * Position last passed to setCurrentTabBar; -1 until a tab is set.
     */
    private int currentIndex = -1;
    /**
     * Unread flags that resetTabBar and setCurrentTabBar read to choose red-point icons.
     */
    private boolean hasServiceInfo = false;
    private boolean hasFeedbackInfo = false;
    /**
     * Fragment-list position of each tab; -1 until a fragment of that type is found.
     */
    private int index_sale = -1;
    private int index_order = -1;
    private int index_service = -1;
    private int index_feedback = -1;
    private int index_shortvideo = -1;


    @Override
    public void setCurrentTabBar(int index) {
        // Resets all tabs first, then styles only the tab whose position equals index. The else-if
        // order means the first matching field wins. An index that matches no field leaves every
        // tab unselected but still becomes currentIndex.
        resetTabBar();
        currentIndex = index;
        if (index == index_sale) {
            viewHolder.ll_sale_img.setImageResource(R.mipmap.dashboard_selected);
            viewHolder.ll_sale_text.setTextColor(getResources().getColor(R.color._00aaff));
        } else if (index == index_order) {
            viewHolder.ll_order_img.setImageResource(R.mipmap.order_selected);
            viewHolder.ll_order_text.setTextColor(getResources().getColor(R.color._00aaff));
        } else if (index == index_service) {
            if (hasServiceInfo) {
                viewHolder.ll_service_img.setImageResource(R.mipmap.service_selected_red_point);
            } else {
                viewHolder.ll_service_img.setImageResource(R.mipmap.service_selected);
            }
            viewHolder.ll_service_text.setTextColor(getResources().getColor(R.color._00aaff));
        } else if (index == index_feedback) {
            if (hasFeedbackInfo) {
                viewHolder.ll_feedback_img.setImageResource(R.mipmap.feedback_selected_red_point);
            } else {
                viewHolder.ll_feedback_img.setImageResource(R.mipmap.feedback_selected);
            }
            viewHolder.ll_feedback_text.setTextColor(getResources().getColor(R.color._00aaff));
        } else if (index == index_shortvideo) {
            viewHolder.iv_short_video.setImageResource(R.mipmap.short_video_icon_selected);
            viewHolder.tv_short_video.setTextColor(getResources().getColor(R.color._00aaff));
        }
    }

    @Override
    public void setFeedbackCircle(int unread) {
        // Changes the icon at once to fit the current selection, and stores the flag so later
        // resets and selections keep it. Only 0 clears the point; any other value, negative
        // included, shows it.
        if (unread == 0) {
            if (currentIndex == index_feedback) {
                viewHolder.ll_feedback_img.setImageResource(R.mipmap.feedback_selected);
            } else {
                viewHolder.ll_feedback_img.setImageResource(R.mipmap.feedback_normal);
            }
            hasFeedbackInfo = false;
        } else {
            if (currentIndex == index_feedback) {
                viewHolder.ll_feedback_img.setImageResource(R.mipmap.feedback_selected_red_point);
            } else {
                viewHolder.ll_feedback_img.setImageResource(R.mipmap.feedback_normal_red_point);
            }
            hasFeedbackInfo = true;
        }
    }
    @Override
    public void setServiceCircle(int unread) {
        // Same rule as the feedback tab: only 0 clears the red point, and the flag is kept for
        // later re-highlights.
        if (unread == 0) {
            if (currentIndex == index_service) {
                viewHolder.ll_service_img.setImageResource(R.mipmap.service_selected);
            } else {
                viewHolder.ll_service_img.setImageResource(R.mipmap.service_normal);
            }
            hasServiceInfo = false;
        } else {
            if (currentIndex == index_service) {
                viewHolder.ll_service_img.setImageResource(R.mipmap.service_selected_red_point);
            } else {
                viewHolder.ll_service_img.setImageResource(R.mipmap.service_normal_red_point);
            }
            hasServiceInfo =true;
        }
    }

    @Override
    public void setFragments(List<Fragment> fragments) {
        // refresh reads this list, so tab clicks that reach refresh depend on it being set here.
        this.fragments = fragments;
        initTabBarPosition();
    }

    /**
     * Only the service tab checks this listener.
     */
    public void setOnItemDoubleClickListener(OnDoubleClickListener listener) {
        onDoubleClickListener = listener;
    }
}
