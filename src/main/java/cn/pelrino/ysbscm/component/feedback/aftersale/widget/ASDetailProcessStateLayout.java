/*
 * Shows one line of after-sale progress text; init replaces the text of the single TextView found
 * after inflation.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;

/**
 * 售后流程
 */

public class ASDetailProcessStateLayout extends LinearLayout {

    private TextView tv_aftersale_process;

    public ASDetailProcessStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_process_state_layout, this);
        tv_aftersale_process = (TextView) findViewById(R.id.tv_aftersale_process);

    }


    /**
     * Any string, null or empty included, goes straight to setText, and each call overwrites the
     * previous text.
     */
    public void init(String process) {
        tv_aftersale_process.setText(process);

    }


}
