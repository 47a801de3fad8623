/*
 * Wraps a single TextView, built in code, in a ScrollView so long text scrolls vertically inside a
 * fixed-height area.
 */
package cn.pelrino.ysbscm.component.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.pelrino.ysbscm.R;

/**
 * 多行文字的展示区：文字超出本身高度时在区域内上下滚动查看
 */
public class TextMoreScrollView extends ScrollView {

    private TextView mTextView;

    public TextMoreScrollView(Context context) {
        this(context, null);
    }

    public TextMoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setTextSize(14);
        mTextView.setTextColor(ContextCompat.getColor(context, R.color._2e3133));
        mTextView.setLineSpacing(0, 1.2f);
        // WRAP_CONTENT height lets the text grow taller than this view, which is what gives the
        // ScrollView something to scroll.
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
        // Resets to the top so new text is shown from its first line, not at the previous text's
        // offset.
        scrollTo(0, 0);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }
}
