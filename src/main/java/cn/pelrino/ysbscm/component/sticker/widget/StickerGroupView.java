/*
 * Shows stickers as a paged grid with a row of page dots along the bottom. setData copies the
 * given list and allocates one ImageView slot per sticker, then builds an adapter that cuts the
 * list into pages of mRows × mColumns and creates every page at once. Each page fills its cells
 * and records each ImageView in stickerImageViews at the sticker's index in stickerModelList. That
 * shared index lets onVisibilityChanged reload any image that has no drawable. Page changes move
 * the selected dot, and a tap passes the cell's model to the registered click listener.
 */
package cn.pelrino.ysbscm.component.sticker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.component.sticker.model.StickerModel;
import cn.pelrino.ysbscm.component.sticker.util.StickerHelper;

import com.eltetor.common.DensityUtil;
import com.eltetor.common.ViewBackgroundCreator;

import java.util.ArrayList;
import java.util.List;

public class StickerGroupView extends FrameLayout {

    /**
     * With the default 2 rows this gives 8 stickers per page.
     */
    private static final int DEFAULT_COLUMNS = 4;
    private static final int DEFAULT_ROWS = 2;
    /**
     * 所有的stickerModel
     */
    private List<StickerModel> stickerModelList;

    private ViewPager mViewPager;

    private IndexPointer mPointer;

    private StickerPagerAdapter mAdapter;

    /**
     * 列数
     */
    private int mColumns;
    /**
     * 行数
     */
    private int mRows;
    /**
     * 总共的页数
     */
    private int mPages;

    private int mCurrentPage;

    /**
     * Field initializers run after the FrameLayout super constructor has stored the context and
     * before init() in the constructor body, so getContext() is usable here and initView can use
     * dp5 for margins.
     */
    private int dp5 = DensityUtil.dip2px(getContext(), 5);

    public StickerGroupView(@NonNull Context context) {
        super(context);
        init();
    }

    public StickerGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * mRows and mColumns are set here and read by the adapter and pages that setData builds;
     * nothing else changes them.
     */
    private void init() {
        stickerModelList = new ArrayList<>();
        mColumns = DEFAULT_COLUMNS;
        mRows = DEFAULT_ROWS;
        mCurrentPage = 0;

        initView();
        // Keeps the dot indicator in step with the page the user swipes to; the other two
        // callbacks are not needed.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPointer.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initView() {
        mViewPager = new ViewPager(getContext());
        // The pager is added before the pointer, so the pointer is drawn over it, bottom-centred
        // and raised by 2 × dp5 (10dp).
        addView(mViewPager);
        FrameLayout.LayoutParams vpParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewPager.setLayoutParams(vpParams);

        mPointer = new IndexPointer(getContext());
        addView(mPointer);
        FrameLayout.LayoutParams pParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        pParams.setMargins(0, 0, 0, 2 * dp5);
        mPointer.setLayoutParams(pParams);
    }

    /**
     * On becoming visible, reloads every slot whose drawable is null; slot i and stickerModelList
     * entry i are the same sticker because addRow stores views by global position.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (stickerImageViews == null) {
                return;
            }
            for (int i = 0; i < stickerImageViews.length; i++) {
                ImageView iv = stickerImageViews[i];
                if (iv != null && iv.getDrawable() == null) {
                    StickerModel model = stickerModelList.get(i);
                    // KITKAT_WATCH is API 20; at or below it the helper gets an explicit black
                    // background, same as in addRow.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                        //低版本系统加载时指定黑色背景
                        StickerHelper.setStickerImageView(model, iv,true,Color.BLACK);
                    }else {
                        StickerHelper.setStickerImageView(model, iv);
                    }
                }
            }
        }
    }

    /**
     * 所有的StickerImageView
     */
    private ImageView[] stickerImageViews;

    /**
     * A null list resets to an empty pager and zero dots; otherwise the slot array must exist
     * before the adapter is built, because the adapter constructor creates all pages at once and
     * they write into it.
     */
    public void setData(List<StickerModel> stickerList) {
        stickerModelList.clear();
        stickerImageViews = null;
        mPointer.setMaxIndex(0);
        if (stickerList == null) {
            mAdapter = null;
            mViewPager.setAdapter(null);
            return;
        }

        stickerModelList.addAll(stickerList);
        stickerImageViews = new ImageView[stickerModelList.size()];

        mAdapter = new StickerPagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        // One dot per page, taken from the adapter's page count, for example 2 dots for 10
        // stickers.
        mPointer.setMaxIndex(mAdapter.getCount());

    }


    /**
     * Holds the pages built up front; instantiateItem attaches a cached page and destroyItem only
     * detaches it, so a page keeps its views while off-screen.
     */
    class StickerPagerAdapter extends PagerAdapter {

        List<StickerPageView> StickerPageViewList;

        StickerPagerAdapter() {
            StickerPageViewList = new ArrayList<>();
            initViewList();
        }

        private void initViewList() {
            StickerPageViewList.clear();

            int numbOfSticker = stickerModelList.size();

            int numbOfStickerPerPage = mRows * mColumns;

            // Ceiling division: 10 stickers at 8 per page gives 1 + 1 = 2 pages, 16 gives exactly
            // 2, and 0 gives no pages.
            int pageCount = numbOfSticker / numbOfStickerPerPage + (numbOfSticker % numbOfStickerPerPage == 0 ? 0 : 1);

            for (int i = 0; i < pageCount; i++) {
                List<StickerModel> pageList;
                // The last page runs to the end of the list, so for 10 stickers page 1 gets items
                // 8 and 9.
                if (pageCount == i + 1) {
                    //最后一页
                    pageList = stickerModelList.subList(i * numbOfStickerPerPage, numbOfSticker);
                } else {
                    pageList = stickerModelList.subList(i * numbOfStickerPerPage, (i + 1) * numbOfStickerPerPage);
                }

                StickerPageView stickerPageView = new StickerPageView(getContext(), pageList, i);
                StickerPageViewList.add(stickerPageView);
            }

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(StickerPageViewList.get(position));
        }

        @Override
        public int getCount() {
            return StickerPageViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(StickerPageViewList.get(position));
            return StickerPageViewList.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager drop and re-instantiate every page when
            // notifyDataSetChanged is called.
            return PagerAdapter.POSITION_NONE;
        }
    }


    /**
     * One page: mRows horizontal rows stacked vertically, with 6 × dp5 (30dp) bottom padding that
     * keeps the grid clear of the dot indicator.
     */
    private class StickerPageView extends LinearLayout {

        List<StickerModel> dataList;

        /**
         * 当前页的表情数
         */
        int numberOfSticker;
        /**
         * 页码
         */
        int pageIndex;

        public StickerPageView(@NonNull Context context, List<StickerModel> dataList, int pageIndex) {
            super(context);

            this.dataList = dataList;
            numberOfSticker = dataList.size();
            this.pageIndex = pageIndex;
            init();
        }

        private void init() {
            setOrientation(LinearLayout.VERTICAL);
            setPadding(0, 0, 0, dp5 * 6);
            for (int i = 0; i < mRows; i++) {
                addRow(i);
            }
        }


        /**
         * Each row is 12 × dp5 (60dp) tall with a 15dp top margin and has mColumns equal-weight
         * cells; cells past the page's sticker count stay empty, so a short last page keeps the
         * grid aligned.
         */
        private void addRow(int rowInex) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            addView(linearLayout);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    12 * dp5);
            lParams.setMargins(0, 3 * dp5, 0, 0);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(lParams);

            for (int columnIndex = 0; columnIndex < mColumns; columnIndex++) {
                FrameLayout frameLayout = new FrameLayout(getContext());
                linearLayout.addView(frameLayout);
                LinearLayout.LayoutParams fLparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                fLparams.weight = 1;
                frameLayout.setLayoutParams(fLparams);

                // Index within this page: row 1, column 2 with 4 columns is 1 × 4 + 2 = 6, so a
                // sticker is placed only if the page holds more than 6.
                if (numberOfSticker > rowInex * mColumns + columnIndex) {
                    final StickerModel model = dataList.get(rowInex * mColumns + columnIndex);
                    ImageView imageView = new ImageView(getContext());
                    frameLayout.addView(imageView);
                    FrameLayout.LayoutParams fLparams2 = new FrameLayout.LayoutParams(12 * dp5, 12 * dp5);
                    fLparams2.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(fLparams2);

                    // Global index: page 1, row 1, column 2 gives 1 × 8 + 4 + 2 = 14, which is the
                    // sticker's index in stickerModelList because pages take consecutive slices.
                    int position = pageIndex * mRows * mColumns + rowInex * mColumns + columnIndex;
                    stickerImageViews[position] = imageView;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                        //低版本系统加载时指定黑色背景
                        StickerHelper.setStickerImageView(model, imageView,true,Color.BLACK);
                    }else {
                        StickerHelper.setStickerImageView(model, imageView);
                    }
                    // The listener field is read at click time, so one set after setData still
                    // receives clicks; with none set, clicks do nothing.
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (_onStickerClickListener != null) {
                                _onStickerClickListener.onStickerClick(model);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * 小圆点指示器
     */
    private class IndexPointer extends LinearLayout {

        public IndexPointer(Context context) {
            super(context);
            init();
        }

        public IndexPointer(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public IndexPointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }


        private Drawable idleDrawable;
        private Drawable selectedDrawable;
        /**
         * 当前指示器位置
         */
        private int mCurrentIndex;
        /**
         * 最大索引
         */
        private int mMaxIndex;

        /**
         * One dot view per page, rebuilt whenever the page count changes; null when there are no
         * pages.
         */
        private View[] viewIndexArray;

        private void init() {
            setOrientation(LinearLayout.HORIZONTAL);
            // Two rounded backgrounds, one for the selected dot and one for the others.
            idleDrawable = ViewBackgroundCreator.getCornerBackground(0xffe0e2e2, 16);
            selectedDrawable = ViewBackgroundCreator.getCornerBackground(0xffafb2b4, 16);
        }

        /**
         * 设置最大索引值用于指示器
         *
         * @param maxIndex
         */
        private void setMaxIndex(int maxIndex) {
            // Negative counts clamp to 0; any call resets the selection to the first dot and
            // rebuilds the row.
            mMaxIndex = maxIndex < 0 ? 0 : maxIndex;
            mCurrentIndex = 0;
            reFreshIndexView();
        }


        /**
         * Discards the old dots and creates mMaxIndex new ones, then reapplies the selection so
         * one dot starts highlighted.
         */
        private void reFreshIndexView() {
            removeAllViews();

            if (mMaxIndex == 0) {
                viewIndexArray = null;
                return;
            }
            viewIndexArray = new View[mMaxIndex];
            for (int i = 0; i < mMaxIndex; i++) {
                View v = viewIndexArray[i] = new View(getContext());
                addView(v);
                // Sizes are in pixels with integer maths: if dp5 is 10 (2x density) a dot is 16px
                // with 8px margins on each side.
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(8 * dp5 / 5, 8 * dp5 / 5);
                int margin = 4 * dp5 / 5;
                lParams.setMargins(margin, 0, margin, 0);
                v.setLayoutParams(lParams);
            }

            setCurrentIndex(mCurrentIndex);
        }

        private void setCurrentIndex(int index) {
            // Out-of-range indexes are ignored, so with zero pages page callbacks change nothing.
            if (index < 0 || index >= mMaxIndex) {
                return;
            }
            mCurrentIndex = index;
            for (int i = 0; i < mMaxIndex; i++) {
                View v = viewIndexArray[i];
                if (i == mCurrentIndex) {
                    LayoutParams lParams = (LayoutParams) v.getLayoutParams();
                    // The selected dot is 8dp and the others 7dp, for example 16px against 14px
                    // when dp5 is 10.
                    lParams.width = 8 * dp5 / 5;
                    lParams.height = 8 * dp5 / 5;
                    v.setLayoutParams(lParams);
                    v.setBackground(selectedDrawable);
                } else {
                    LayoutParams lParams = (LayoutParams) v.getLayoutParams();
                    lParams.width = 7 * dp5 / 5;
                    lParams.height = 7 * dp5 / 5;
                    v.setLayoutParams(lParams);
                    v.setBackground(idleDrawable);
                }
            }
        }

    }

    private OnStickerClickListener _onStickerClickListener;

    public void setOnStickerClickListener(OnStickerClickListener onStickerClickListener) {
        this._onStickerClickListener = onStickerClickListener;
    }

    public interface OnStickerClickListener {
        /**
         * 表情被点击
         */
        void onStickerClick(StickerModel stickerModel);
    }
}
