/*
 * A character span that forces a fixed alpha onto the text paint. LKReplacementSpan reads getAlpha
 * to reapply that alpha when it draws text itself.
 */
package com.eltetor.utils.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.annotation.NonNull;

public class AlphaSpan extends CharacterStyle implements UpdateAppearance {

    /**
     * Passed straight to Paint.setAlpha, whose range is 0 (transparent) to 255 (opaque).
     */
    private int mAlpha;

    public AlphaSpan(int alpha) {
        mAlpha = alpha;
    }

    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setAlpha(mAlpha);
    }
}
