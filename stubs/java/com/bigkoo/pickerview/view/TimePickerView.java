// Stand-in for Android-PickerView 4 TimePickerView (com.bigkoo.pickerview): wheels for the chosen fields of a date, kept within the range; confirm reports the date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        super(options.context);
        this.options = options;
        Context context = options.context;
        rootView.setBackgroundColor(options.outSideColor);
        contentContainer.setBackgroundColor(0xFFFFFFFF);

        RelativeLayout topBar = new RelativeLayout(context);
        TextView cancel = button(options.textContentCancel, options.textColorCancel, RelativeLayout.ALIGN_PARENT_LEFT);
        TextView submit = button(options.textContentConfirm, options.textColorConfirm, RelativeLayout.ALIGN_PARENT_RIGHT);
        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        if (options.textSizeTitle > 0) title.setTextSize(options.textSizeTitle);
        if (options.textColorTitle != 0) title.setTextColor(options.textColorTitle);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(cancel);
        topBar.addView(title, titleLp);
        topBar.addView(submit);
        contentContainer.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        current.setTimeInMillis((options.date != null ? options.date : Calendar.getInstance()).getTimeInMillis());
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setWrapSelectorWheel(options.cyclic);
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            wheels[i] = wheel;
            if (options.type[i]) {
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        contentContainer.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshWheels();

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(current.getTime(), v);
            dismiss();
        });
    }

    private TextView button(String text, int color, int alignRule) {
        TextView view = new TextView(options.context);
        view.setText(text);
        if (color != 0) view.setTextColor(color);
        int padding = (int) (10 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(alignRule);
        view.setLayoutParams(lp);
        return view;
    }

    /** The current date. */
    public Calendar getCurrent() {
        // The public TimePickerView has no getter for its date. This stub hands out its live
        // Calendar, so a test can read the value the wheels hold.
        return current;
    }

    private void onWheelChanged(int field, int value) {
        if (field == Calendar.MONTH) value -= 1;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clampToRange();
        refreshWheels();
        if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
    }

    private void clampToRange() {
        if (options.startDate != null && current.before(options.startDate)) current.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && current.after(options.endDate)) current.setTimeInMillis(options.endDate.getTimeInMillis());
    }

    private void refreshWheels() {
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        set(0, startYear, endYear, current.get(Calendar.YEAR));
        set(1, 1, 12, current.get(Calendar.MONTH) + 1);
        set(2, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
        set(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59, current.get(Calendar.MINUTE));
        set(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void set(int index, int min, int max, int value) {
        WheelView wheel = wheels[index];
        wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(value);
    }
}
