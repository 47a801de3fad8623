/*
 * Shows a list of strings as a popup menu that opens at a touch point inside an anchor view. The
 * constructor wraps a white ListView in a FrameLayout and fixes the list's width to its widest
 * measured row. show() picks which side of the finger to open toward from the space left in the
 * anchor, places the window and plays a scale-in animation. dismiss() plays the matching scale-out
 * built by show() before really closing, and row taps go to an optional listener with the row's
 * string and position.
 */
package cn.pelrino.ysbscm.libs.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import cn.pelrino.ysbscm.R;

import com.eltetor.common.DensityUtil;
import com.eltetor.common.DrawableCreator;
import com.eltetor.common.ScreenUtil;

import java.util.List;

public class FingerPlaceOptionPopupWindow extends PopupWindow {

    private Context mContext;
    private ListView mListView;
    private FrameLayout mContentView;
    private OPAdapter mAdapter;
    /**
     * May be null, in which case the adapter reports no rows; its width is measured once in
     * init(), so later changes to the list do not resize the popup.
     */
    private List<String> choiceList;
    private OnOptionClickListener onOptionClickListener;

    /**
     * 缩放动画
     * */
    private ScaleAnimation outAnimation;
    /**
     * Both stay null until the first show(), so a dismiss() before any show() closes at once
     * without animating.
     */
    private ScaleAnimation inAnimation;
    /**
     * Five dp converted to pixels once; it is the base unit for all paddings and offsets below.
     */
    int dp5;

    public FingerPlaceOptionPopupWindow(Context context, List<String> choiceList) {
        mContext = context;
        this.choiceList = choiceList;
        dp5 = DensityUtil.dip2px(mContext, 5);
        init();
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(
                R.color.transparent));
    }

    /**
     * 初始化弹窗列表
     */
    private void init() {
        mContentView = new FrameLayout(mContext);
        mListView = new ListView(mContext);
        mAdapter = new OPAdapter();
        mContentView.addView(mListView);
        // With clipping off, the elevation shadow of the list can draw into the frame's padding
        // around it.
        mContentView.setClipToPadding(false);
        ViewCompat.setElevation(mListView, 10);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setDividerHeight(0);
        mListView.setAdapter(mAdapter);
        // Sized to the widest row measured with no constraints, so the longest option fits at its
        // natural width; with an empty list this width is 0.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                mAdapter.getTheWidestView(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView.setLayoutParams(lp);
        mListView.setPadding(0, dp5 * 2, 0, dp5 * 2);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (onOptionClickListener == null) {
                    return;
                }

                // The item is read back through the adapter, which yields "" when choiceList is
                // null.
                ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
                String opName = (String) adapter.getItem(position);
                onOptionClickListener.onOptionClick(FingerPlaceOptionPopupWindow.this, opName, position);

            }
        });
    }

    @Override
    public void dismiss() {
        if (outAnimation == null) {
            super.dismiss();
            return;
        }
        // Stops a running scale-in so the scale-out replaces it.
        mContentView.clearAnimation();
        mContentView.setAnimation(outAnimation);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls PopupWindow's own dismiss; calling this.dismiss() here would start the out
                // animation again instead of closing.
                FingerPlaceOptionPopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outAnimation.startNow();
    }

    public void setOnOptionClickListener(
            OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    /**
     * 在手指位置弹出
     */
    public void show(View anchor, int x, int y) {
        int anchorX = (int)anchor.getX();
        int anchorY = (int)anchor.getY();
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();
        int screenW = ScreenUtil.getScreenWidth();
        int px;
        int py;
        int pivotXTag = 0;
        int pivotYTag = 0;

        // Zero specs are UNSPECIFIED, giving the list's natural size before the window is shown.
        mListView.measure(0,0);

        // Room to the right of the finger is anchorW - x + anchorX; e.g. anchor at 0 and 1080
        // wide, x 300, list 400 wide, dp5 15: 780 >= 430, so it opens rightward.
        if (anchorW-x+anchorX>=mListView.getMeasuredWidth()+dp5*2) { //从手指位置往右弹出
            // With Gravity.TOP the x offset counts from the screen's horizontal centre; for
            // screenW 1080 and the values above, px = 300 - 540 + 200 - 15 = -55, so the centre
            // sits at 485 and the left edge at 285, 15 px left of the finger.
            px = x-screenW/2+mListView.getMeasuredWidth()/2-dp5;
            pivotXTag = 0;
            DrawableCreator.Shape shape = new DrawableCreator.Shape();
            shape.solid(DrawableCreator.Shape.Orientation.LT_RB, 0, 0x02000000, 0);
            mContentView.setBackgroundDrawable(shape.build());
            mContentView.setPadding(3, 5, 1, 1);
        } else { //从手指位置往左弹出
            px = x-screenW/2-mListView.getMeasuredWidth()/2+dp5;
            pivotXTag = 1;
            DrawableCreator.Shape shape = new DrawableCreator.Shape();
            shape.solid(DrawableCreator.Shape.Orientation.RT_LB, 0, 0x02000000, 0);
            mContentView.setBackgroundDrawable(shape.build());
            mContentView.setPadding(1, 5, 3, 1);
        }

        // This branch replaces the background and padding set by the horizontal branch, so only
        // the vertical choice's shape and padding remain.
        if (anchorH-y+anchorY>=mListView.getMeasuredHeight()) { //从手指位置往下弹出
            py = y+mListView.getMeasuredHeight()-dp5*8;
            pivotYTag = 0;
            DrawableCreator.Shape shape = new DrawableCreator.Shape();
            shape.solid(DrawableCreator.Shape.Orientation.LB_RT, 0, 0x02000000, 0);
            mContentView.setBackgroundDrawable(shape.build());
            mContentView.setPadding(3, 1, 1, 5);
        } else { //从手指位置往上弹出
            py = y-mListView.getMeasuredHeight()-dp5*4;
            pivotYTag = 1;
            DrawableCreator.Shape shape = new DrawableCreator.Shape();
            shape.solid(DrawableCreator.Shape.Orientation.RB_LT, 0, 0x02000000, 0);
            mContentView.setBackgroundDrawable(shape.build());
            mContentView.setPadding(1, 5, 3, 1);
        }

        // py is measured from the top of the window area, px from the centre as computed above.
        showAtLocation(anchor, Gravity.TOP, px, py);

        // Pivot 0 or 1 relative to the view puts the scale origin at the corner facing the finger;
        // both animations are rebuilt each call so dismiss() uses the latest pivot.
        inAnimation = new ScaleAnimation(0, 1, 0, 1,
                ScaleAnimation.RELATIVE_TO_SELF, pivotXTag,
                ScaleAnimation.RELATIVE_TO_SELF, pivotYTag);
        outAnimation = new ScaleAnimation(1, 0, 1, 0,
                ScaleAnimation.RELATIVE_TO_SELF, pivotXTag,
                ScaleAnimation.RELATIVE_TO_SELF, pivotYTag);
        inAnimation.setDuration(200);
        outAnimation.setDuration(200);
        mContentView.setAnimation(inAnimation);
        inAnimation.startNow();
    }

    public interface OnOptionClickListener {
        public void onOptionClick(FingerPlaceOptionPopupWindow mPopupWindow, String item, int position);
    }

    private class OPAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null != choiceList ? choiceList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // position must be within the list's range; a null list yields "".
            return null != choiceList ? choiceList.get(position) : "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = new TextView(mContext);
            item.setPadding(dp5*4, dp5*2, dp5*4, dp5*2);
            item.setTextSize(16);
            item.setTextColor(0xff2e3133);
            // Option strings are parsed as HTML for display, while the listener still receives the
            // raw string.
            item.setText(Html.fromHtml((String) getItem(position)));
            return item;
        }

        /**
         * 比较出最宽的View
         */
        private int getTheWidestView() {
            int maxWidth = 0;
            View tempView = null;
            // The previous view is passed as convertView, but getView builds a fresh TextView each
            // time.
            for (int i = 0, count = getCount(); i < count; i++) {
                tempView = getView(i, tempView, mListView);
                tempView.measure(0, 0);
                int width = tempView.getMeasuredWidth();
                if (width > maxWidth) {
                    maxWidth = width;
                }
            }
            return maxWidth;
        }
    }
}
