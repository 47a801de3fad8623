/*
 * Combines a text view and a dot view into one horizontal-or-vertical LinearLayout, letting
 * callers set the text, its color and whether the dot shows. Each constructor calls iniView, so
 * both fields are filled before any setter runs.
 */
package cn.pelrino.ysbscm.component.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;

public class TextWithDot extends LinearLayout {

    private View dot;
    private TextView showText;
    public TextWithDot(Context context){
        super(context);
        iniView(context);
    }

    public TextWithDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView(context);
    }

    public TextWithDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView(context);
    }

    private void iniView(Context context) {
        // Passing this as the root attaches the inflated children to this layout and returns this,
        // so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.widgets_text_with_dot, this);
        showText = (TextView) view.findViewById(R.id.text);
        dot = view.findViewById(R.id.dot);
    }

    /**
     * 得到文本的 view， 可以设置文本内容
     */
    public TextView getTextView(){
        return showText;
    }

    /**
     * 传入 {@link View#GONE} , 或者 {@link View#VISIBLE}
     */
    public void setDotVisibility(int visibility){
        dot.setVisibility(visibility);
    }

    public void setText(String text){
        showText.setText(text);
    }

    /**
     * Returns this so calls can be chained.
     */
    public TextWithDot setTextColor(int color) {
        showText.setTextColor(color);
        return this;
    }

}
