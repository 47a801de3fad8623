// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview): told the time each time a wheel moves.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
