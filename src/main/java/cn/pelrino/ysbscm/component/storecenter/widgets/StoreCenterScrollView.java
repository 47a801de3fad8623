/*
 * A ScrollView whose overrides only pass their arguments to the superclass, so it scrolls and
 * reports over-scroll exactly as a plain ScrollView does.
 */
package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class StoreCenterScrollView extends ScrollView {
    public StoreCenterScrollView(Context context) {
        super(context);
    }

    public StoreCenterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreCenterScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void setOnScrollChangeListener(View.OnScrollChangeListener l) {
        // View.setOnScrollChangeListener is available from API level 23.
        super.setOnScrollChangeListener(l);
    }
}
