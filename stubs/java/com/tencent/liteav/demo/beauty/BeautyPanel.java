// Stand-in for the Tencent LiteAV beauty panel module BeautyPanel (com.tencent.liteav.demo.beauty): three 0-9 sliders
// (beauty, whiteness, ruddy) that pass their level to the IBeautyKit proxy.
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stacks three labelled 0-9 sliders that start at 5, 3 and 2; a slider's moves reach the proxy
 * only after setProxy, and the starting positions are never sent on their own.
 */
public class BeautyPanel extends LinearLayout {
    private IBeautyKit proxy;

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addSlider("美颜", 5, level -> proxy.setBeautyLevel(level));
        addSlider("美白", 3, level -> proxy.setWhitenessLevel(level));
        addSlider("红润", 2, level -> proxy.setRuddyLevel(level));
    }

    private interface LevelSetter {
        void set(int level);
    }

    private void addSlider(String label, int initial, LevelSetter setter) {
        TextView title = new TextView(getContext());
        title.setText(label);
        addView(title);
        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(9);
        seekBar.setProgress(initial);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (proxy != null) setter.set(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setProxy(IBeautyKit proxy) {
        this.proxy = proxy;
    }
}
