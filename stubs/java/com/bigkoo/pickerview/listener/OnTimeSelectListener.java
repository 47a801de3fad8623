// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview): told the chosen time when the picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
