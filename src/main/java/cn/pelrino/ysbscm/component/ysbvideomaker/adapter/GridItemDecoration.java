/*
 * Spaces the items of a RecyclerView grid with mGridSize columns and clips the drawing canvas to a
 * rounded rectangle the size of the list. getItemOffsets splits the spacing so that every column
 * ends up nearly the same width, carrying one flag between consecutive calls. onDraw clips to the
 * rounded path, which is built once on the first global layout. Corner radii therefore have to be
 * set before that first layout, because later setCornerRadius calls do not rebuild the path.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.adapter;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 这个类添加了圆角功能
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration{

    public static int CURRENT_FIXED_COLOMNS=2;

    private int mSizeGridSpacingPx;
    private RectF rectF;
    private int mGridSize;
    private boolean mNeedLeftSpacing = false;
    private Path path;
    private int topLeftRadius=0, topRightRadius=0, bottomLeftRadius=0,bottomRightRadius=0;

    public GridItemDecoration(int mGridSpacingPx, int mGridSize,final RecyclerView recyclerView) {
        this.mSizeGridSpacingPx = mGridSpacingPx;
        this.mGridSize = mGridSize;
        ViewTreeObserver vto = recyclerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The rectangle is built from the measured size only once, because the listener
                // removes itself below. Later resizes and radius changes are not picked up.
                rectF=new RectF(0, 0, recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
                path=new Path();
                path.reset();
                path.addRoundRect(rectF,new float[]{topLeftRadius,topLeftRadius,topRightRadius,topRightRadius,bottomLeftRadius,bottomLeftRadius,bottomRightRadius,bottomRightRadius},
                        Path.Direction.CCW);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Comparing the per-item width left after the gaps with the width the grid gives each span
        // yields wastePx. For example, with width 1000, spacing 20 and 3 columns, (1000-40)/3 =
        // 320 and 1000/3 = 333, so wastePx = 13.
        float totalSpanArea = parent.getWidth() - mSizeGridSpacingPx * (this.mGridSize - 1);
        float singleItemSize = totalSpanArea / (float)this.mGridSize;
        // 得到需要修正的值
        int wastePx = parent.getWidth() / mGridSize - (int) singleItemSize;
        // This is the adapter position. The position modulo mGridSize gives the column, and a
        // position below mGridSize means the first row.
        int column = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        /**
         * 第一行不设top
         * 底部全都不设margin
         */
        if (column < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        // 最左边的设置left为0,并将这一次wastePx给right,以确保其正确宽度
        if (column % mGridSize == 0) {
            outRect.left = 0;
            outRect.right = wastePx;
            mNeedLeftSpacing = true;
        } else if ((column + 1) % mGridSize == 0) {  // 最右边的设置right为0,并将wastePx给left,以确保其正确宽度
            mNeedLeftSpacing = false;
            outRect.right=0;
            outRect.left = wastePx;
        } else if (mNeedLeftSpacing) {  // 如果确认其左边是要设置的左边空隙,则减去另一边的部分
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - wastePx;
            if ((column + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - wastePx;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else {  // 中间间距平分
            if ((column + 2) % mGridSize == 0) {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx - wastePx;
            } else {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx / 2;
            }
        }
        //最下面一排不设marginbottom
        outRect.bottom = 0;

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.clipRect(rectF);
        // From API 28, REPLACE is rejected for apps targeting that level, so only the intersecting
        // overload is called there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            c.clipPath(path);
        } else {
            c.clipPath(path, Region.Op.REPLACE);
        }
    }

    public void setCornerRadius(int cornerRadius){
        this.topLeftRadius=cornerRadius;
        this.topRightRadius=cornerRadius;
        this.bottomLeftRadius=cornerRadius;
        this.bottomRightRadius=cornerRadius;
    }

    public void setCornerRadius(int topLeft,int topRight,int bottomLeft,int bottomRight){
        this.topLeftRadius=topLeft;
        this.topRightRadius=topRight;
        this.bottomLeftRadius=bottomLeft;
        this.bottomRightRadius=bottomRight;
    }
}
