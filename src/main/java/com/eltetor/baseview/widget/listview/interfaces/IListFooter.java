/*
 * Contract for the list footer: set its tip as text or as a view, each returning a LinearLayout,
 * or show or hide the footer.
 */
package com.eltetor.baseview.widget.listview.interfaces;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 列表底部：加载中/没有更多的提示
 */
public interface IListFooter {

    LinearLayout setFooterTips(String tips);

    LinearLayout setFooterTips(View view);

    void setFooterVisibility(boolean visible);
}
