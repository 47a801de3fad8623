/*
 * Shows a horizontal popup menu of text items just above a view when that view is long-pressed.
 * bindViewAbove stores the item list and installs a long-click listener. The listener's
 * showPopupList can veto the menu; otherwise show builds a new PopupWindow each time, sizes it to
 * its content and centres it over the anchor. Tapping an item closes the popup and reports the
 * anchor, the shown list and the tapped index to the listener. The item list and current popup are
 * kept between calls, so setPopupItemList changes what the next long press shows.
 */
package cn.pelrino.ysbscm.component.customerservice.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按消息时在其上方弹出的横向菜单（复制、撤回……）
 */
public class PopupListView {

    public static class MenuItem {
        /** 菜单的类别，点击时按它区分 */
        public int type;
        public String text;

        public MenuItem(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    public interface PopupListListener {
        /**
         * 长按时调用；返回 false 不弹出菜单
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        /**
         * data is the list that was on screen and position is the tapped index within it.
         */
        void onPopupListClick(View contextView, int contextPosition, List<MenuItem> data, int position);
    }

    private final Context mContext;
    private List<MenuItem> popupItemList = new ArrayList<>();
    private PopupWindow popupWindow;

    public PopupListView(Context context) {
        mContext = context;
    }

    /**
     * 长按 anchorView 时，在它的上方弹出菜单
     */
    public void bindViewAbove(View anchorView, List<MenuItem> itemList, PopupListListener listener) {
        if (itemList != null) {
            // A null list keeps the previous items instead of clearing them.
            popupItemList = itemList;
        }
        anchorView.setOnLongClickListener(v -> {
            // Both view arguments are the pressed view and the position is always 0, because the
            // anchor is a single view rather than a list row.
            if (listener != null && !listener.showPopupList(v, v, 0)) {
                return false;
            }
            show(v, listener);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }

    public void setPopupItemList(List<MenuItem> itemList) {
        popupItemList = itemList != null ? itemList : new ArrayList<>();
    }

    private void show(View anchorView, PopupListListener listener) {
        if (popupItemList.isEmpty()) {
            return;
        }
        // Only one menu is open at a time; the old popup is closed before popupWindow is replaced.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The click handlers capture this list, so they report the items that were shown even if
        // popupItemList is replaced later.
        final List<MenuItem> items = popupItemList;
        int padding = DensityUtil.dip2px(mContext, 12);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(DensityUtil.dip2px(mContext, 5));
        content.setBackground(background);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(items.get(i).text);
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setOnClickListener(v -> {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onPopupListClick(anchorView, 0, items, position);
                }
            });
            content.addView(item);
        }
        // The content is measured before it is shown, because its width and height are needed to
        // place it.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // An anchor at x 100 and 200 wide with a menu 120 wide gives x = 100 + (200 - 120) / 2 =
        // 140; y puts the menu's bottom edge on the anchor's top, and both are clamped to 0 at the
        // screen edge.
        int x = location[0] + (anchorView.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
