/*
 * Arranges child views left to right in rows that wrap at the content width, and can cap the shown
 * rows and end the last kept row with a "more" view that toggles between capped and uncapped rows.
 * onMeasure groups children into Line rows, keeps at most limitedNum of them and calls
 * setMoreViewPosition to trim the last kept row so the more view fits. onLayout then attaches the
 * more view if needed and places each row, optionally widening items to fill leftover row width.
 * lineList, built in onMeasure, is the state that onLayout reads, so a measure pass must precede
 * each layout.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.eltetor.common.CollectionUtil;

import java.util.ArrayList;

public class TITHotWordsFlowLayout extends ViewGroup {

    private int horizontalSpacing = 10;
    private int verticalSpacing = 10;
    // 是否将行内剩余宽度平均分配给各个item
    private boolean isAddNeedlessWidthToChildView = true;
    /**
     * Rows actually shown; limitedList holds every wrapped row before the cap is applied.
     */
    private ArrayList<Line> lineList = new ArrayList<Line>();
    private ArrayList<Line> limitedList = new ArrayList<Line>();
    /**
     * Public, so assigning it directly skips the relayout that setLimitedNum requests.
     */
    public int limitedNum = 3;
    private View moreView;
    private boolean shouldAddMoreView = false;
    public static final int STATE_HIDE = 0;
    public static final int STATE_SHOW = 1;


    public TITHotWordsFlowLayout(Context context) {
        super(context);
    }

    public TITHotWordsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TITHotWordsFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * One row: its views in order, their summed widths plus spacing between them, and the tallest
     * view's height.
     */
    class Line {

        private ArrayList<View> viewList = new ArrayList<View>();
        private int lineWidth;
        private int lineHeight;

        public void addLineView(View childView) {
            // The contains check ignores a view already in this row, so setMoreViewPosition can
            // add the more view without doubling it.
            if (!viewList.contains(childView)) {
                viewList.add(childView);
                if (viewList.size() == 1) {
                    lineWidth = childView.getMeasuredWidth();
                } else {
                    lineWidth = lineWidth + horizontalSpacing + childView.getMeasuredWidth();
                }
                lineHeight = Math.max(lineHeight, childView.getMeasuredHeight());
            }
        }

        public void removeView(int index) {
            // Subtracts the view's width plus one spacing; lineHeight is not reduced, so the row
            // keeps the tallest height it has seen.
            lineWidth = lineWidth - (viewList.get(index).getMeasuredWidth() + horizontalSpacing);
            viewList.remove(index);
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public int getLineWidth() {
            return lineWidth;
        }

        public ArrayList<View> getViewList() {
            return viewList;
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 只有超出行数限制时，才去显示moreView
        if (shouldAddMoreView && moreView.getParent() != this) {
            // Once attached, the more view stays a child, so later passes measure and wrap it like
            // any other item, after the children present when it was added.
            addView(moreView);
        }

        int tmpTop = getPaddingTop();
        int tmpLeft = getPaddingLeft();

        for (int i = 0; i < lineList.size(); i++) {
            Line line = lineList.get(i);
            if (i > 0) {
                // Each row starts below the previous row's height plus verticalSpacing.
                tmpTop += lineList.get(i - 1).getLineHeight() + verticalSpacing;
            }

            tmpLeft = getPaddingLeft();
            ArrayList<View> tmpViewList = line.getViewList();

            if(CollectionUtil.isCollectionEmpty(tmpViewList)){
                continue;
            }

            // The leftover width is an int divided by an int, so it rounds down before widening to
            // float: 50 pixels left over across 3 items gives 16 each.
            float extraPerWeight = getLineRemainSpacing(line) / tmpViewList.size();

            for (int j = 0; j < tmpViewList.size(); j++) {
                View childView = tmpViewList.get(j);

                if (isAddNeedlessWidthToChildView) {
                    int tmpWidth = (int) (extraPerWeight + childView.getMeasuredWidth());
                    // Re-measures at the widened exact width; the height spec of 0 leaves the
                    // height unconstrained.
                    childView.measure(MeasureSpec.makeMeasureSpec(tmpWidth, MeasureSpec.EXACTLY), 0);
                }

                if (j == 0) {
                    childView.layout(tmpLeft, tmpTop, tmpLeft + childView.getMeasuredWidth(),
                            tmpTop + childView.getMeasuredHeight());
                } else {
                    View preView = tmpViewList.get(j - 1);
                    tmpLeft = preView.getRight() + horizontalSpacing;
                    // Items after the first share the first item's top and bottom, so the row's
                    // first view sets every item's height.
                    childView.layout(tmpLeft, preView.getTop(), tmpLeft + childView.getMeasuredWidth(), preView.getBottom());
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only fills in default measurements; setMeasuredDimension at the end replaces them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        limitedList.clear();
        lineList.clear();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidth = width - getPaddingLeft() - getPaddingRight();

        Line line = new Line();

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Undoes the GONE set by calculateLine in an earlier pass, so trimmed items return
            // when rows are re-measured.
            childView.setVisibility(View.VISIBLE);
            // A spec of 0 is UNSPECIFIED, so each child reports its natural size.
            childView.measure(0, 0);

            if (line.getViewList().size() == 0) {
                line.addLineView(childView);
            } else {
                // Wraps when the item would exceed the content width: with parentWidth 300, width
                // 200 and spacing 10, an item of 95 gives 305 and starts a new row, while one of
                // 90 gives exactly 300 and stays.
                if (line.getLineWidth() + horizontalSpacing + childView.getMeasuredWidth() > parentWidth) {
                    limitedList.add(line);
                    line = new Line();
                    line.addLineView(childView);
                } else {
                    line.addLineView(childView);
                }
            }

            if (i == getChildCount() - 1) {
                // The final row is only stored after the last child; with no children both lists
                // stay empty and the height is just the padding.
                limitedList.add(line);
            }
        }

        // 根据行数限制，去截取需要的行
        if (limitedList.size() > limitedNum) {
            for (int i = 0; i < limitedNum; i++) {
                Line tmpLine = limitedList.get(i);
                lineList.add(tmpLine);
            }

            // 重新计算moreView的位置
            setMoreViewPosition(parentWidth);
        } else {
            // 不超出限制行，则全部添加
            lineList.addAll(limitedList);
            shouldAddMoreView = false;
        }

        int height = getPaddingTop() + getPaddingBottom();

        for (int i = 0; i < lineList.size(); i++) {
            Line tmpLine = lineList.get(i);
            height += tmpLine.getLineHeight();
        }

        if (lineList.size() > 0) {
            // Spacing goes only between rows, so n rows add n-1 gaps.
            height += (lineList.size() - 1) * verticalSpacing;
        }

        setMeasuredDimension(width, height);
    }


    /**
     * 在行中去除多余的childView，直至加上moreView后不超过parentWidth
     */
    private void calculateLine(int parentWidth, Line line) {
        // Example: parentWidth 300, row width 280, more view 40, spacing 10: 330 exceeds 300, so a
        // last item of width 60 is hidden and removed, leaving 210, and 260 fits.
        while (line.getViewList().size() > 0) {
            if (line.getLineWidth() + moreView.getMeasuredWidth() + horizontalSpacing > parentWidth) {
                int lastIndex = line.getViewList().size() - 1;
                View lastView = line.getViewList().get(lastIndex);
                lastView.setVisibility(View.GONE);
                line.removeView(lastIndex);
            } else {
                break;
            }
        }
    }


    /**
     * 重新计算moreView的位置
     */
    private void setMoreViewPosition(int parentWidth) {
        if (moreView == null) {
            return;
        }
        // Works on the last kept row, which must end with the more view.
        Line line = lineList.get(lineList.size() - 1);
        moreView.measure(0, 0);

        // 去除line中多余的view，能添加引导View
        calculateLine(parentWidth, line);

        if (line.getViewList().size() > 0) {
            line.addLineView(moreView);
        } else {
            // 如果line中，全部删除，则选取上一行尝试添加
            Line preLine = lineList.get(Math.max(lineList.size() - 2, 0));
            // preLine equals line when only one row is kept, because the index is clamped to 0.
            if (preLine == line || preLine.getLineWidth() + moreView.getMeasuredWidth() + horizontalSpacing > parentWidth) {
                // 上一行不够放置moreView，则将moreView添加到当前行
                line.addLineView(moreView);
            } else if (preLine.getLineWidth() + moreView.getMeasuredWidth() + horizontalSpacing == parentWidth) {

                preLine.addLineView(moreView);
                // The emptied last row is dropped so the more view ends the previous row.
                lineList.remove(line);
            } else {

                // 在preLine中去除多余的view
                calculateLine(parentWidth, preLine);

                preLine.addLineView(moreView);
                // 去除最后一行
                lineList.remove(line);
            }
        }

        // Read in onLayout to attach the more view; it is only set once a more view exists.
        shouldAddMoreView = true;
    }


    private int getLineRemainSpacing(Line line) {
        // Relies on the measured width from onMeasure, so it is valid only after a measure pass.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - line.getLineWidth();
    }


    /**
     * Takes effect on the next measure pass; no relayout is requested here.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }


    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }


    public void setIsAddNeedlessWidthToChildView(boolean isAddNeedlessWidthToChildView) {
        this.isAddNeedlessWidthToChildView = isAddNeedlessWidthToChildView;
    }

    public void setLimitedNum(int limitedNum) {
        this.limitedNum = limitedNum;
        requestLayout();
    }

    public void setMoreView(View moreView, int initState, final OnMoreClickListener listener) {
        this.moreView = moreView;
        this.moreView.setTag(initState);

        // Captured once, so collapsing restores the limit in force when setMoreView was called.
        final int limit = limitedNum;

        this.moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int state = (int) TITHotWordsFlowLayout.this.moreView.getTag();
                // The tag holds the state; any value other than STATE_HIDE is treated as expanded
                // and collapses.
                if (state == STATE_HIDE) {
                    setLimitedNum(Integer.MAX_VALUE);
                    TITHotWordsFlowLayout.this.moreView.setTag(STATE_SHOW);
                } else {
                    setLimitedNum(limit);
                    TITHotWordsFlowLayout.this.moreView.setTag(STATE_HIDE);
                }

                if (listener != null) {
                    // Reports the state after the toggle: true right after expanding.
                    listener.onMoreClick((int) TITHotWordsFlowLayout.this.moreView.getTag() == STATE_SHOW);
                }
            }
        });
    }

    public interface OnMoreClickListener {
        void onMoreClick(boolean isExpanded);
    }
}
