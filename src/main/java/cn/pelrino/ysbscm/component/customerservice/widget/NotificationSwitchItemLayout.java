/*
 * A reusable settings row that inflates a title, a switch and a description into itself. It
 * exposes only the switch state, the switch's change listener and the two texts, so callers never
 * touch the child views.
 */
package cn.pelrino.ysbscm.component.customerservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;

public class NotificationSwitchItemLayout extends LinearLayout {
    TextView tv_notification_switch_title;
    Switch switch_notification;
    TextView tv_notification_switch_desc;

    /**
     * Only this XML-style constructor exists. The child views are looked up right here, so every
     * other method relies on initLayout having already run.
     */
    public NotificationSwitchItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // which is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.customerserver_notification_switch_item, this);
        tv_notification_switch_title = (TextView) findViewById(R.id.tv_notification_switch_title);
        switch_notification = (Switch) findViewById(R.id.switch_notification);
        tv_notification_switch_desc = (TextView) findViewById(R.id.tv_notification_switch_desc);
    }

    public boolean isSwitchChecked() {
        return switch_notification.isChecked();
    }

    public void setSwitchChecked(boolean checked) {
        // The switch calls any listener set through setSwitchCheckedChangeListener when this
        // actually changes its state, so call order against that setter matters to callers.
        switch_notification.setChecked(checked);
    }

    public void setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switch_notification.setOnCheckedChangeListener(listener);
    }

    public void setTitleAndDesc(String title, String desc) {
        tv_notification_switch_title.setText(title);
        tv_notification_switch_desc.setText(desc);
    }
}
