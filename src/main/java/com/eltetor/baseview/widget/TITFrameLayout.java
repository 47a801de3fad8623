/*
 * Base FrameLayout for composite views built from a layout resource. Both constructors store the
 * context and then call initViews followed by setViews, which subclasses implement, typically
 * calling setContentView first.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class TITFrameLayout extends FrameLayout {

    /**
     * Inflating with this as root attaches the layout here and returns this root, so contentView
     * refers to this layout itself.
     */
    protected View contentView;

    protected Context mContext;

    /**
     * The abstract hooks run inside the superclass constructor, before a subclass's own field
     * initializers have run.
     */
    public TITFrameLayout(Context context) {
        super(context);
        mContext = context;
        initViews();
        setViews();
    }

    public TITFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        setViews();
    }

    protected abstract void initViews();

    protected abstract void setViews();

    protected void setContentView(int layoutId) {
        contentView = LayoutInflater.from(mContext).inflate(layoutId, this);
    }
}
