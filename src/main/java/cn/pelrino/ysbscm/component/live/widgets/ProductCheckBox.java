/*
 * An image view that can only be built with an attribute set, as when inflated from layout XML; it
 * runs init on creation and passes enabled and selected changes to the base view.
 */
package cn.pelrino.ysbscm.component.live.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProductCheckBox extends AppCompatImageView {
    public ProductCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(isEnabled()){

        } else {

        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(isSelected()){

        } else {

        }
    }

    private void init(){

    }
}
