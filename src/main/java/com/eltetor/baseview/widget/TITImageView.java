/*
 * Adds no behaviour: the three constructors pass straight to ImageView, so it draws and measures
 * exactly like one.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 框架的 ImageView（头像等）
 */
public class TITImageView extends ImageView {

    public TITImageView(Context context) {
        super(context);
    }

    public TITImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TITImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
