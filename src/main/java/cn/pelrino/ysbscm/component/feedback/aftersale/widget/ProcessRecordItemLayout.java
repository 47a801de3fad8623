/*
 * Draws one entry of the processing timeline: status, time and an optional note inside a rounded
 * panel, with a circle marker and a connector line. init fills in the text and paints the panel
 * grey. isFirstItem repaints it blue with white text, so it must be called after init, or init's
 * grey would overwrite it.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.ProcessRecordItem;

public class ProcessRecordItemLayout extends LinearLayout {

    TextView tv_state;
    TextView tv_time;
    TextView tv_desc;
    View v_line2;
    View v_circle;
    LinearLayout ll_content;

    /**
     * One drawable per row, shared by init and isFirstItem, which recolor it and reapply it as the
     * panel background.
     */
    GradientDrawable gd = new GradientDrawable();

    public ProcessRecordItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ProcessRecordItemLayout(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_proccess_record_item, this);
        tv_state = (TextView) findViewById(R.id.tv_aftersale_process_record_state);
        tv_time = (TextView) findViewById(R.id.tv_aftersale_process_record_time);
        tv_desc = (TextView) findViewById(R.id.tv_aftersale_process_record_desc);
        v_line2 = findViewById(R.id.v_aftersale_process_record_line2);
        v_circle = findViewById(R.id.v_aftersale_process_record_circle);
        ll_content = (LinearLayout) findViewById(R.id.ll_state_content);
        // Corner radii are x/y pairs in top-left, top-right, bottom-right and bottom-left order,
        // so the top-left corner stays square and the other three get 50px curves.
        gd.setCornerRadii(new float[]{0, 0, 50, 50, 50, 50, 50, 50});
    }

    public void init(ProcessRecordItem item) {
        tv_state.setText(item.afterStatusStr);
        tv_time.setText(item.opTime);
        // An empty or null note hides the description view; any other note is shown as its text.
        if (TextUtils.isEmpty(item.opNote)) {
            tv_desc.setVisibility(GONE);
        } else {
            tv_desc.setText(item.opNote);
        }
        Typeface mediumTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
        tv_state.setTypeface(mediumTypeface);
        gd.setColor(getResources().getColor(R.color._f0f3f5));
        ll_content.setBackgroundDrawable(gd);
    }

    public void isCurrentProcessItem() {

    }

    /**
     * Highlights the row: a blue circle and line, white text, and the shared panel drawable
     * recolored blue.
     */
    public void isFirstItem() {
        v_circle.setBackgroundResource(R.drawable.bg_solid_t6_circle_5dp);
        v_line2.setBackgroundColor(getResources().getColor(R.color._00aaff));
        tv_state.setTextColor(Color.WHITE);
        tv_time.setTextColor(Color.WHITE);
        tv_desc.setTextColor(Color.WHITE);
        gd.setColor(getResources().getColor(R.color._00aaff));
        ll_content.setBackgroundDrawable(gd);
    }
}
