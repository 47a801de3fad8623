/*
 * Pages set the title and back action only through these two abstract methods; each subclass
 * decides which views show them.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 导航栏基类：子类在 initViews 中加载布局，并实现标题与返回按钮
 */
public abstract class TITNavigationBar extends TITFrameLayout {

    public TITNavigationBar(Context context) {
        super(context);
    }

    public TITNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setTitleText(CharSequence titleText);

    public abstract void setOnBackClickListener(OnClickListener listener);
}
