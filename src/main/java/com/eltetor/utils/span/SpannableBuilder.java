/*
 * Builds a styled CharSequence one segment at a time. addText or addDrawable appends a new segment
 * and makes it current, and each setter after that attaches a span to the current segment only.
 * The builder holds a copy of each appended segment, so every setter first adds its span to the
 * kept SpannableString and then overwrites the builder's tail with it. This works only while the
 * current segment is still the last one appended. Gravity, offset, size, margins, padding,
 * background and spacing all configure one shared LKReplacementSpan per segment, so their settings
 * build up on that same object.
 */
package com.eltetor.utils.span;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class SpannableBuilder {
    /**
     * Collects every segment in order; build returns this same object.
     */
    private SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * Layout span of the current segment. addDrawable sets it, addText clears it, and the layout
     * setters create it when it is null, so setters called one after another configure the same
     * object.
     */
    private LKReplacementSpan lkReplacementSpan;
    /**
     * The most recently added segment. It stays null until the first add call, and until then
     * every setter does nothing.
     */
    private SpannableString mCurrentSpannableString;

    public SpannableBuilder addDrawable(Drawable drawable) {
        // The segment is a single space character, and the span below covers it from 0 to 1.
        mCurrentSpannableString = new SpannableString(" ");
        //设置图片大小，这里设置的是图片原始的宽高
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Each drawable gets a new span, kept in the field so that later layout setters change
        // this span instead of adding another.
        lkReplacementSpan = new LKReplacementSpan();
        lkReplacementSpan.setDrawable(drawable);
        mCurrentSpannableString.setSpan(lkReplacementSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append copies the text and its spans into the builder. Every setter that follows relies
        // on this segment being the builder's tail.
        mBuilder.append(mCurrentSpannableString);
        return this;
    }

    public SpannableBuilder addText(CharSequence text) {
        mCurrentSpannableString = new SpannableString(text);
        mBuilder.append(mCurrentSpannableString);
        // Clearing the drawable's span makes the next layout setter create a new one over this
        // text segment, leaving the previous drawable's span alone.
        lkReplacementSpan = null;
        return this;
    }

    public CharSequence build() {
        // Returns the live builder, not a snapshot, so later calls on this object still change the
        // text that was returned.
        return mBuilder;
    }

    public SpannableBuilder setAlpha(int alpha) {
        if (mCurrentSpannableString != null) {
            AlphaSpan alphaSpan = new AlphaSpan(alpha);
            // The span covers the whole current segment, for example all 5 characters of "hello".
            mCurrentSpannableString.setSpan(alphaSpan, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Copies the segment over the builder's tail so the new span shows up there. For
            // example, with "ab" then "cde" appended, the builder length is 5 and the current
            // length is 3, so range 2..5 is replaced.
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    public SpannableBuilder setGravity(int top_bottom) {
        if (mCurrentSpannableString != null) {
            if (lkReplacementSpan == null) {
                lkReplacementSpan = new LKReplacementSpan();
            }
            // The span is detached before its settings change and reattached below over the full
            // segment, which for a drawable segment is still 0..1.
            mCurrentSpannableString.removeSpan(lkReplacementSpan);
            lkReplacementSpan.setGravity(top_bottom);
            mCurrentSpannableString.setSpan(lkReplacementSpan, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    /**
     * @param margin 设置居中外边距
     */
    public SpannableBuilder setMargins(int margin) {
        // Uses the same margin on all four sides.
        return setMargins(margin, margin, margin, margin);
    }

    public SpannableBuilder setOffset(int left_right, int top_bottom) {
        if (mCurrentSpannableString != null) {
            if (lkReplacementSpan == null) {
                lkReplacementSpan = new LKReplacementSpan();
            }
            mCurrentSpannableString.removeSpan(lkReplacementSpan);
            lkReplacementSpan.setOffset(left_right, top_bottom);
            mCurrentSpannableString.setSpan(lkReplacementSpan, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    /**
     * @param padding 设置Drawable居中内边距
     */
    public SpannableBuilder setPadding(int padding) {
        // Uses the same padding on all four sides.
        return setPadding(padding, padding, padding, padding);
    }

    public SpannableBuilder setPassThrough() {
        if (mCurrentSpannableString != null) {
            StrikethroughSpan span = new StrikethroughSpan();
            // Strikes through every character of the current segment, then re-copies it into the
            // tail like the other setters.
            mCurrentSpannableString.setSpan(span, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    public SpannableBuilder setSize(int width, int height) {
        if (mCurrentSpannableString != null) {
            if (lkReplacementSpan == null) {
                lkReplacementSpan = new LKReplacementSpan();
            }
            mCurrentSpannableString.removeSpan(lkReplacementSpan);
            lkReplacementSpan.setSize(width, height);
            mCurrentSpannableString.setSpan(lkReplacementSpan, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    public SpannableBuilder setTextBackground(Drawable drawable) {
        // A null drawable leaves the segment unchanged.
        if (mCurrentSpannableString != null && drawable != null) {
            if (lkReplacementSpan == null) {
                lkReplacementSpan = new LKReplacementSpan();
            }
            mCurrentSpannableString.removeSpan(lkReplacementSpan);
            lkReplacementSpan.setBackground(drawable);
            mCurrentSpannableString.setSpan(lkReplacementSpan, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    /**
     * @param color set the color of the drawable text
     */
    public SpannableBuilder setTextColor(@ColorInt int color) {
        if (mCurrentSpannableString != null) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            mCurrentSpannableString.setSpan(span, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    /**
     * @param size set the size of the drawable text
     */
    public SpannableBuilder setTextSize(int size) {
        // Sizes of zero or less are ignored. The one-argument AbsoluteSizeSpan constructor treats
        // the value as pixels.
        if (mCurrentSpannableString != null && size > 0) {

            AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
            mCurrentSpannableString.setSpan(span, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    public SpannableBuilder setTextSpace(int textSpace) {
        // Defaults proportion to true.
        return setTextSpace(textSpace, true);
    }

    public SpannableBuilder setTextStyle(int textStyle) {
        if (mCurrentSpannableString != null) {
            // textStyle is a Typeface style constant such as Typeface.BOLD or Typeface.ITALIC.
            StyleSpan span = new StyleSpan(textStyle);
            mCurrentSpannableString.setSpan(span, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    public SpannableBuilder setUnderLine() {
        if (mCurrentSpannableString != null) {
            UnderlineSpan span = new UnderlineSpan();
            mCurrentSpannableString.setSpan(span, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    /**
     * @param left   外边距左边距
     * @param top    外边距上边距
     * @param right  外边距右边距
     * @param bottom 外边距下边距
     */
    public SpannableBuilder setMargins(int left, int top, int right, int bottom) {
        if (mCurrentSpannableString != null) {
            if (lkReplacementSpan == null) {
                lkReplacementSpan = new LKReplacementSpan();
            }
            mCurrentSpannableString.removeSpan(lkReplacementSpan);
            lkReplacementSpan.setMargins(left, top, right, bottom);
            mCurrentSpannableString.setSpan(lkReplacementSpan, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    /**
     * @param left   设置Drawable居中内边距左边距
     * @param top    设置Drawable居中内边距上边距
     * @param right  设置Drawable居中内边距右边距
     * @param bottom 设置Drawable居中内边距下边距
     */
    public SpannableBuilder setPadding(int left, int top, int right, int bottom) {
        if (mCurrentSpannableString != null) {
            if (lkReplacementSpan == null) {
                lkReplacementSpan = new LKReplacementSpan();
            }
            mCurrentSpannableString.removeSpan(lkReplacementSpan);
            lkReplacementSpan.setPadding(left, top, right, bottom);
            mCurrentSpannableString.setSpan(lkReplacementSpan, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    public SpannableBuilder setTextSpace(int textSpace, boolean proportion) {
        if (mCurrentSpannableString != null) {

            if (lkReplacementSpan == null) {
                lkReplacementSpan = new LKReplacementSpan();
            }
            mCurrentSpannableString.removeSpan(lkReplacementSpan);
            // proportion is passed to the layout span unchanged, and its meaning is decided there.
            lkReplacementSpan.setTextSpace(textSpace, proportion);
            mCurrentSpannableString.setSpan(lkReplacementSpan, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }

    public SpannableBuilder setTextStyle(Typeface tf) {
        if (mCurrentSpannableString != null && tf != null) {
            MetricAffectingSpan what;
            // The TypefaceSpan(Typeface) constructor exists only from API 28, so older versions
            // use an anonymous span that applies the same typeface.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                what = new TypefaceSpan(tf);  //Typeface一定要针对api 28，否则报错
            } else {
                // Setting the typeface in both the measure and the draw state keeps text
                // measurement consistent with what is drawn.
                what = new MetricAffectingSpan() {
                    @Override
                    public void updateDrawState(TextPaint tp) {
                        tp.setTypeface(tf);

                    }

                    @Override
                    public void updateMeasureState(@NonNull TextPaint tp) {
                        tp.setTypeface(tf);
                    }
                };
            }
            // Covers the whole current segment, then the tail is re-copied so the builder picks up
            // the typeface.
            mCurrentSpannableString.setSpan(what, 0, mCurrentSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuilder.replace(mBuilder.length() - mCurrentSpannableString.length(), mBuilder.length(), mCurrentSpannableString);
        }
        return this;
    }
}
