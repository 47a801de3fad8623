/*
 * Renders a text range as a box: either a drawable in place of the characters, or the characters
 * redrawn with optional extra spacing between them, in both cases over an optional background
 * drawable. getSize reports the width and caches it in mSize. When it is given font metrics, it
 * also rewrites them so the line reserves room for the box's height, padding and margins. draw
 * then lays out the background, drawable or text in the same box and reads mSize for the
 * background's right edge, so it relies on getSize having run first. Setters only store values;
 * nothing is recomputed until the next measure and draw.
 */
package com.eltetor.utils.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LKReplacementSpan extends ReplacementSpan {


    private Drawable mDrawable;
    private Drawable mBackgroundDrawable;
    /**
     * Shift applied to drawn text only; the drawable and background ignore it.
     */
    private int mOffsetX;
    private int mOffsetY;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;
    /**
     * Zero means no fixed size; only values above zero override the measured width or height.
     */
    private int mAbsoluteWidth;
    private int mAbsoluteHeight;
    /**
     * Width last returned by getSize, margins included; draw reads it, so it stays stale until the
     * span is measured again.
     */
    protected int mSize;
    private int mMarginLeft;
    private int mMarginTop;
    private int mMarginRight;
    private int mMarginBottom;
    private int mSpace;//字间距
    private boolean mHoldEnglishWord = true;//是否匹配英文单词连续绘制
    /**
     * Only consulted when the fixed width or height is larger than what the text needs.
     */
    private int textGravity = Gravity.NO_GRAVITY;


    /**
     * Spacing goes between characters only: (length - 1) * mSpace, minus one gap per Latin letter
     * before the last character when words are held. E.g. "中文" with mSpace 4 gives 4; empty text
     * gives -mSpace.
     */
    private int calculateSpaceSize(CharSequence text) {
        int spaceSize = 0;
        // Spacing of zero or less adds nothing, so spans without setTextSpace measure as plain
        // text.
        if (mSpace > 0) {
            int needFixCount = 0;
            if (mHoldEnglishWord) {
                // The last character is skipped because no gap follows it; e.g. "a中b" with mSpace
                // 4 counts one letter, giving (3 - 1 - 1) * 4 = 4, matching the single gap draw
                // leaves after the middle character.
                for (int i = 0; i < text.length() - 1; i++) {
                    char c = text.charAt(i);
                    if (isNoSpaceChar(c)) {
                        needFixCount++;
                    }
                }
            }
            spaceSize = (text.length() - needFixCount - 1) * mSpace;
        }
        return spaceSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Only the text path copies ForegroundColorSpan, AbsoluteSizeSpan, StrikethroughSpan and
        // AlphaSpan styles over the range into the paint, taking the last element of each returned
        // array; the paint is changed in place before its metrics are read below.
        if (mDrawable == null) {
            if (text instanceof Spanned) {
                Spanned spannedText = (Spanned) text;
                CharacterStyle[] list = spannedText.getSpans(start, end, ForegroundColorSpan.class);
                if (list != null && list.length > 0) {
                    ForegroundColorSpan lastSpan = (ForegroundColorSpan) list[list.length - 1];
                    paint.setColor(lastSpan.getForegroundColor());
                }

                CharacterStyle[] absoluteSizeSpanList = spannedText.getSpans(start, end, AbsoluteSizeSpan.class);
                if (absoluteSizeSpanList != null && absoluteSizeSpanList.length > 0) {
                    AbsoluteSizeSpan lastSpan = (AbsoluteSizeSpan) absoluteSizeSpanList[absoluteSizeSpanList.length - 1];
                    paint.setTextSize(lastSpan.getSize());
                }

                CharacterStyle[] strikethroughSpanList = spannedText.getSpans(start, end, StrikethroughSpan.class);
                if (strikethroughSpanList != null && strikethroughSpanList.length > 0) {
                    paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                CharacterStyle[] alphaSpanList = spannedText.getSpans(start, end, AlphaSpan.class);
                if (alphaSpanList != null && alphaSpanList.length > 0) {
                    AlphaSpan lastSpan = (AlphaSpan) alphaSpanList[alphaSpanList.length - 1];
                    paint.setAlpha(lastSpan.getAlpha());
                }

                CharacterStyle[] replacementSpanList = spannedText.getSpans(start, end, LKReplacementSpan.class);
                if (replacementSpanList != null) {

                }
            }
        }
        // Metrics are read after the size copy so the box follows an AbsoluteSizeSpan's text size.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline relative to the line top; box coordinates below use this frame because the
        // canvas is translated to (x, top).
        int originY = y - top;
        //memo:此处需要考虑仅有背景的情况
        int lineHeight = fm.descent - fm.ascent;
        int totalHeight = lineHeight;
        int topY;
        if (mAbsoluteHeight > 0) {
            totalHeight = mAbsoluteHeight;
            // Centres the fixed box on the ascent-descent band: with ascent -40, descent 10,
            // height 60, y 100 and top 50, originY is 50 and topY is 50 - 40 - 5 = 5, so the box
            // spans 5..65 around text at 10..60.
            topY = (int) (originY + fm.ascent - Math.floor((mAbsoluteHeight - lineHeight) / 2.0) + mMarginTop - mMarginBottom);
        } else {
            totalHeight += (mPaddingTop + mPaddingBottom);
            // Without a fixed height the box is the font band grown by both paddings, with its top
            // edge raised by mPaddingBottom.
            topY = originY + fm.ascent - mPaddingBottom + mMarginTop - mMarginBottom;
        }
        if (mBackgroundDrawable != null) {//处理背景
            // save/restore keeps the translation from leaking into the text drawing, which uses
            // untranslated x.
            canvas.save();
            canvas.translate(x, top);
            int l = mMarginLeft;
            // Right edge comes from mSize, so the background width follows the last getSize call.
            int r = mSize - mMarginRight;
            mBackgroundDrawable.setBounds(l, topY, r, topY + totalHeight);
            mBackgroundDrawable.draw(canvas);
            canvas.restore();
        }
        if (mDrawable != null) {//处理图形
            canvas.save();
            canvas.translate(x, top);
            int width;
            if (mAbsoluteWidth > 0) {
                width = mAbsoluteWidth;
            } else {
                width = mDrawable.getIntrinsicWidth();
            }
            int height;
            if (mAbsoluteHeight > 0) {
                height = mAbsoluteHeight;
            } else {
                height = mDrawable.getIntrinsicHeight();
            }
            // Padding is only added on an axis without a fixed size, so on a fixed axis the
            // drawable starts flush at the margin edge of the box.
            int leftPadding = 0;
            if (mAbsoluteWidth <= 0) {
                leftPadding = mPaddingLeft;
            }
            int topPadding = 0;
            if (mAbsoluteHeight <= 0) {
                topPadding = mPaddingTop;
            }
            mDrawable.setBounds(mMarginLeft + leftPadding, topY + topPadding, mMarginLeft + leftPadding + width, topY + topPadding + height);
            mDrawable.draw(canvas);
            canvas.restore();
        } else {//处理文字
            float textLength = paint.measureText(text, start, end);
            int textSpaceSize = calculateSpaceSize(text.subSequence(start, end));
            float textX;
            // Horizontal gravity only applies when the fixed width leaves free room; e.g. width
            // 100, text 60 and spacing 8 leave 32, so centring adds 16 and right gravity adds 32
            // less mPaddingRight.
            if (mAbsoluteWidth > textLength + textSpaceSize) {//实际宽度比文字宽度+间距要长,才能跟进Gravity
                int realTextLength = (int) (mAbsoluteWidth - textLength - textSpaceSize);
                int horizontalGravity = textGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                    textX = x + mMarginLeft + mOffsetX + (mAbsoluteWidth - textLength - textSpaceSize) / 2;
                } else if (horizontalGravity == Gravity.RIGHT) {
                    textX = x + realTextLength + mMarginLeft + mOffsetX - mPaddingRight;
                } else {
                    textX = x + mPaddingLeft + mMarginLeft + mOffsetX;
                }
            } else {
                textX = x + mPaddingLeft + mMarginLeft + mOffsetX;
            }

            float textY;
            // Vertical gravity only applies when the fixed height is taller than the font band.
            if (mAbsoluteHeight > lineHeight) {
                int verticalGravity = textGravity & Gravity.VERTICAL_GRAVITY_MASK;
                if (verticalGravity != Gravity.TOP) {
                    if (verticalGravity == Gravity.BOTTOM) {//基线在底部的gravity
                        // Puts the baseline so the descent sits on the box bottom, in canvas
                        // coordinates where top + topY is the box top.
                        textY = top + y + topY + totalHeight - (y + fm.descent) + mOffsetY - mPaddingBottom;
                    } else {
                        // The box is already centred on the band, so the baseline stays at y apart
                        // from the shifts.
                        textY = y + mMarginTop - mMarginBottom + mOffsetY + mPaddingTop - mPaddingBottom;//都不是默认垂直居中的
                    }
                } else {//基线在顶部的Gravity
                    // Puts the baseline so the ascent touches the box top.
                    textY = top + y + topY - (y + fm.ascent) + mOffsetY + mPaddingTop;
                }
            } else {
                textY = y + mPaddingTop - mPaddingBottom + mMarginTop - mMarginBottom + mOffsetY;
            }
            //绘制文字,此处加入空格绘制的逻辑.
            if (mSpace <= 0) {
                canvas.drawText(text, start, end, textX, textY, paint);
            } else {
                int charStart = start;
                //所有需要绘制的文本差分,然后增加间距
                while (charStart < end) {
                    // One char per call: each advances by its own measured width plus mSpace,
                    // except Latin letters when words are held, so letters of a word stay joined
                    // while other characters spread out.
                    int charEnd = charStart + 1;
                    canvas.drawText(text, charStart, charEnd, textX, textY, paint);
                    CharSequence subCs = text.subSequence(charStart, charEnd);
                    textX += paint.measureText(text, charStart, charEnd);
                    charStart = charEnd;
                    if (!mHoldEnglishWord || !isNoSpaceChar(subCs.charAt(0))) {
                        textX += mSpace;
                    }
                }
            }
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        int margin = mMarginLeft + mMarginRight;
        if (mAbsoluteHeight > 0) {//固定高度
            if (fm != null) {//此处主要是通过修改FontMetricsInt荣让它的baseline上移,不会影响UI,只会影响布局行高
                // Overwrites whatever the layout passed in, so adjustments always start from this
                // paint's font metrics.
                paint.getFontMetricsInt(fm);
                int lineHeight = fm.descent - fm.ascent;
                // Grows or shrinks the band to the fixed height, an odd difference split by floor
                // above and ceil below, plus margins: band 50 with height 61 gives -5.5, so ascent
                // moves up 6 and descent down 5, totalling 61 + mMarginTop + mMarginBottom.
                fm.top += Math.floor((lineHeight - mAbsoluteHeight) / 2d) - mMarginBottom;
                fm.ascent += Math.floor((lineHeight - mAbsoluteHeight) / 2d) - mMarginBottom;
                fm.bottom -= Math.ceil((lineHeight - mAbsoluteHeight) / 2d) - mMarginTop;
                fm.descent -= Math.ceil((lineHeight - mAbsoluteHeight) / 2d) - mMarginTop;
            }
        } else if (mDrawable == null) {//仅有背景,没有任何绘图
            if (fm != null) {
                paint.getFontMetricsInt(fm);
                // Without a drawable or fixed height, the band grows by padding and margin on both
                // sides.
                fm.top = fm.top - (mPaddingBottom + mMarginBottom);
                fm.ascent = fm.ascent - (mPaddingBottom + mMarginBottom);
                fm.bottom = fm.bottom + (mPaddingTop + mMarginTop);
                fm.descent = fm.descent + (mPaddingTop + mMarginTop);
            }
        } else {//正常绘图情况
            if (fm != null) {//此处主要是通过修改FontMetricsInt荣让它的baseline上移,不会影响UI,只会影响布局行高
                paint.getFontMetricsInt(fm);
                // Same split as the fixed-height case but sized to the drawable's intrinsic height
                // plus padding: band 50 and drawable 30 move ascent down 10 and descent up 10,
                // leaving 30 plus paddings and margins.
                int lineHeight = fm.descent - fm.ascent;
                int drawableHeight = mDrawable.getIntrinsicHeight();
                //设置间距,此处认为,总高度 - Drawable高度 = 上下间距和 ;
                fm.top += Math.floor((lineHeight - drawableHeight) / 2d) - mMarginBottom - mPaddingBottom;
                fm.ascent += Math.floor((lineHeight - drawableHeight) / 2d) - mMarginBottom - mPaddingBottom;
                fm.bottom -= Math.ceil((lineHeight - drawableHeight) / 2d) - mMarginTop - mPaddingTop;
                fm.descent -= Math.ceil((lineHeight - drawableHeight) / 2d) - mMarginTop - mPaddingTop;
            }
        }

        // A fixed width replaces the content width, padding included; margins are still added on
        // top.
        if (mAbsoluteWidth > 0) {
            mSize = margin + mAbsoluteWidth;
        } else if (mDrawable == null) {
            float textWidth = paint.measureText(text, start, end);
            int paddingLeftAndRight = mPaddingLeft + mPaddingRight;
            int spaceWidth = 0;
            if (mSpace > 0) {
                CharSequence textNeedMesue = text.subSequence(start, end);
                spaceWidth = calculateSpaceSize(textNeedMesue);
            }
            // Truncates toward zero: width 60.5, spacing 8, paddings 10 + 10 and margins 2 + 2
            // give 92.
            mSize = (int) (textWidth + spaceWidth + paddingLeftAndRight + margin);
        } else {
            int drawWidth = mDrawable.getIntrinsicWidth();
            mSize = drawWidth + mPaddingLeft + mPaddingRight + margin;
        }
        return mSize;
    }

    public void setBackground(Drawable background) {
        mBackgroundDrawable = background;
    }

    /**
     * A null drawable switches both measuring and drawing to the text path.
     */
    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public void setGravity(int gravity) {
        this.textGravity = gravity;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        // Negative margins are clamped to zero; moving text the other way goes through setOffset.
        this.mMarginLeft = Math.max(left, 0);
        this.mMarginTop = Math.max(top, 0);
        this.mMarginRight = Math.max(right, 0);
        this.mMarginBottom = Math.max(bottom, 0);
    }

    /**
     * Not clamped, so text can move either way, even outside the box.
     */
    public void setOffset(int x, int y) {
        mOffsetX = x;
        mOffsetY = y;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.mPaddingLeft = Math.max(left, 0);
        this.mPaddingTop = Math.max(top, 0);
        this.mPaddingRight = Math.max(right, 0);
        this.mPaddingBottom = Math.max(bottom, 0);
    }

    public void setSize(int width, int height) {
        // A negative value rejects the whole call, keeping both previous sizes; zero turns fixed
        // sizing off on that axis.
        if (width < 0 || height < 0) {
            return;
        }
        mAbsoluteWidth = width;
        mAbsoluteHeight = height;
    }

    /**
     * Zero or negative extraSpace turns spacing off in both measuring and drawing.
     */
    public void setTextSpace(int extraSpace, boolean holdEnglishWord) {
        mSpace = extraSpace;
        mHoldEnglishWord = holdEnglishWord;
    }

    private boolean isNoSpaceChar(char c) {
        // Only ASCII A-Z and a-z count; accented and other letters still get gaps.
        if ((c >= 65 && c <= 90) || (c >= 97 && c <= 122)) {
            return true;
        }
        return false;
    }
}
