/*
 * The superclass constructor calls the abstract hooks before subclass field initialisers run, so
 * initViews and setViews must not rely on the subclass's own initialised fields.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 与 TITFrameLayout 相同的模式：构造时依次调用 initViews、setViews，子类在 initViews 中 setContentView
 */
public abstract class TITLinearLayout extends LinearLayout {

    protected View contentView;

    protected Context mContext;

    public TITLinearLayout(Context context) {
        super(context);
        mContext = context;
        initViews();
        setViews();
    }

    public TITLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        setViews();
    }

    protected abstract void initViews();

    protected abstract void setViews();

    protected void setContentView(int layoutId) {
        // Inflating with this as root attaches the layout, and the returned view is this layout
        // itself.
        contentView = LayoutInflater.from(mContext).inflate(layoutId, this);
    }
}
