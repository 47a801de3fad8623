package cn.pelrino.ysbscm.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与ViewPager联动的横向标题栏：每页一个文字标签（标题取自Adapter的getPageTitle），点击切页；
 * 选中标签可用单独的字号和颜色，下方指示条可设宽度（0即与标签同宽），底部有一条分隔线
 */
public class SCMPagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener pageListener = new PageListener();

    private ViewPager pager;
    private int tabCount;
    // 滑动中的当前页及偏移，用于指示条跟手移动
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int selectedPosition = 0;

    private boolean shouldExpand = false;
    private int indicatorHeight;
    private int indicatorWidth = 0;
    private int underlineHeight;
    private int underlineColor = 0x1A000000;
    private int tabPadding;
    private int tabTextSize = 12;
    private int selectedTabTextSize = 0;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF666666;

    public SCMPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public SCMPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SCMPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density + 0.5f);
        underlineHeight = (int) (density + 0.5f);
        tabPadding = (int) (12 * density + 0.5f);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    /**
     * 绑定ViewPager，按其Adapter生成标签
     */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * 按Adapter当前的页数和标题重建标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTextTab(i, title == null ? "" : title.toString());
        }
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        updateTabStyles();
        post(() -> scrollToChild(currentPosition, 0));
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(v -> pager.setCurrentItem(position));
        tabsContainer.addView(tab, position);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            v.setPadding(tabPadding, 0, tabPadding, 0);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == selectedPosition;
                int size = selected && selectedTabTextSize > 0 ? selectedTabTextSize : tabTextSize;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                tab.setTextColor(selected ? selectedTabTextColor : tabTextColor);
            }
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabCount) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // 让当前标签尽量居中
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // 指示条：在当前标签与下一标签之间按滑动偏移插值
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        if (indicatorWidth > 0) {
            float center = (lineLeft + lineRight) / 2;
            lineLeft = center - indicatorWidth / 2f;
            lineRight = center + indicatorWidth / 2f;
        }
        if (indicatorHeight > 0) {
            rectPaint.setColor(selectedTabTextColor);
            canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        }

        // 底部分隔线，贯穿全部标签
        if (underlineHeight > 0) {
            rectPaint.setColor(underlineColor);
            canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    }

    /**
     * 标签字号，单位sp
     */
    public void setTextSize(int textSizeSp) {
        this.tabTextSize = textSizeSp;
        updateTabStyles();
    }

    /**
     * 选中标签的字号，单位sp
     */
    public void setSelectedTabTextSize(int textSizeSp) {
        this.selectedTabTextSize = textSizeSp;
        updateTabStyles();
    }

    /**
     * 标签左右内边距，单位px
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPadding = paddingPx;
        updateTabStyles();
    }

    /**
     * true时各标签平分整行宽度
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * 指示条高度，单位px，0即不画
     */
    public void setIndicatorHeight(int indicatorHeightPx) {
        this.indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    /**
     * 指示条宽度，单位px，居中于标签下；0即与标签同宽
     */
    public void setIndicatorWidth(int indicatorWidthPx) {
        this.indicatorWidth = indicatorWidthPx;
        invalidate();
    }

    /**
     * 底部分隔线高度，单位px，0即不画
     */
    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * 选中标签的文字颜色（指示条同色）
     */
    public void setSelectedTextColor(int color) {
        this.selectedTabTextColor = color;
        updateTabStyles();
    }

    /**
     * 未选中标签的文字颜色
     */
    public void setTextColor(int color) {
        this.tabTextColor = color;
        updateTabStyles();
    }
}
