/*
 * Draws a horizontal progress bar: a full-width rounded track in the unreached color, a
 * gradient-filled reached segment from the left edge to the current progress, and two white gaps
 * that split the track into thirds. Styled attributes override the field defaults during
 * construction. onMeasure sets the drawable track width to the measured width minus horizontal
 * padding. onDraw turns getProgress()/getMax() into a pixel position on that width, then calls the
 * bar and divider helpers in a fixed order on one shared Paint.
 */
package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ProgressBar;

import cn.pelrino.ysbscm.R;

public class HorizontalNumberIndicatorProgressBar extends ProgressBar {

    /**
     * Default progress text color
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFFFC00D1;
    /**
     * Default progress text size
     */
    private static final int DEFAULT_TEXT_SIZE = 10;
    /**
     * Default height of the progress bar
     */
    private static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 2;
    private static final int DEFAULT_COLOR_UNREACHED_COLOR = 0xffd3d6da;
    private static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 2;
    private static final int DEFAULT_SIZE_TEXT_OFFSET = 10;
    private static final int DEFAULT_RADIUS = 50;
    private static final int DEFAULT_LEFT_PROGRESS = 10;

    /**
     * Any value of the progress_text_visibility attribute other than this turns mIfDrawText off.
     */
    protected static final int VISIBLE = 0;
    /**
     * Shared by every draw helper, so each helper sets the color, shader and style it needs before
     * drawing.
     */
    protected Paint mPaint = new Paint();
    protected int mTextColor = DEFAULT_TEXT_COLOR;//字体颜色
    protected int mProgressTextColor = DEFAULT_TEXT_COLOR;//已完成进度条的字体色
    /**
     * Instance initializers run after the ProgressBar constructor returns, so getResources() is
     * already usable by sp2px and dp2px here.
     */
    protected int mTextSize = sp2px(DEFAULT_TEXT_SIZE);//字体大小

    protected int mGapWidth = dp2px(1);//进度条中分割线的宽度
    protected int mTextOffset = dp2px(DEFAULT_SIZE_TEXT_OFFSET);//进度条结尾之间的间隔

    protected int mReachedProgressBarHeight = dp2px(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);//已完成进度条的高度
    protected int mReachedBarColor = DEFAULT_TEXT_COLOR;//已完成进度条的颜色
    protected int mUnReachedBarColor = DEFAULT_COLOR_UNREACHED_COLOR;//未完成进度条的颜色
    protected int mUnReachedProgressBarHeight = dp2px(DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR);//未完成进度条的高度

    protected boolean mIfDrawText = true;//是否显示字体
    /**
     * Stays 0 until onMeasure runs, and onDraw scales all its geometry by it.
     */
    protected int mRealWidth;//进度条可绘制的宽度（去掉左右内边距）
    protected int radius = 0;
    LinearGradient linearGradient;
    /**
     * Reused by both bar drawers for their rounded rects.
     */
    private RectF oval = new RectF();
    private RectF divider1 = new RectF();
    private RectF divider2 = new RectF();
    private String mRadio = "";

    /**
     * Delegates with a default style of 0.
     */
    public HorizontalNumberIndicatorProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("WrongConstant")
    public HorizontalNumberIndicatorProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the field initializers, so attributes that are present replace the defaults
        // and missing ones fall back to those initial values.
        obtainStyledAttributes(attrs);
        // The paint's text metrics feed measureHeight, so the text size must be applied before the
        // first measure.
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        Log.i("mTextColor default", mTextColor + "");
    }

    /**
     * Clearing the shader first stops a gradient left by drawReachedBar from tinting the white
     * gap.
     */
    private void drawDivider(RectF rectFdivider, Canvas canvas) {
        mPaint.setShader(null);
        mPaint.setColor(getResources().getColor(R.color.white));
        canvas.drawRect(rectFdivider, mPaint);
    }

    private void drawReachedBar(float progress, Canvas canvas) {
        Log.i("endX", progress + "");
        // The gradient spans only from 0 to the reached position, so both colors always fit within
        // the filled part.
        linearGradient = new LinearGradient(0, 0, progress, 0, getResources().getColor(R.color._2ecbff), getResources().getColor(R.color._2499ff), Shader.TileMode.MIRROR);
        // progress is a pixel position, so this branch covers the first 10 pixels of track. For a
        // canvas height of 40 and progress 5, half-height is 40 × 0.05 + 0.5 = 2.5, giving a 5 by
        // 5 oval.
        if (progress < 10) {
            float center = canvas.getHeight() * 1.0f * (progress / 100) + 0.5f;

            RectF rectF_circle = new RectF(0, -center, progress, center);
            mPaint.setShader(linearGradient);
            mPaint.setColor(getResources().getColor(R.color._2ecbff));
            canvas.drawOval(rectF_circle, mPaint);
            return;
        }
        if (progress > 0) {
            //画 已完成界面
            mPaint.setColor(mReachedBarColor);
            Log.i("mReachedBarColor", mReachedBarColor + "");
            mPaint.setStrokeWidth(mReachedProgressBarHeight);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
            // Vertical extent is half the canvas height plus one, using integer division: a height
            // of 40 gives −21 to 21 around the translated center line.
            oval.set(0, -(canvas.getHeight() / 2 + 1), progress, (canvas.getHeight() / 2 + 1));
            mPaint.setShader(linearGradient);
            // Below 100 pixels of fill the corner radius is 200, from there on it is 50.
            if (progress < 100) {
                canvas.drawRoundRect(oval, 200, 200, mPaint);
            } else {
                canvas.drawRoundRect(oval, 50, 50, mPaint);
            }
            mPaint.setShader(null);

        }
    }

    private void drawUnReachedBar(float mCurReachedX, Canvas canvas) {
        //绘制 未完成部分的底色
        mPaint.setColor(mUnReachedBarColor);
        mPaint.setStrokeWidth(mUnReachedProgressBarHeight);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // Always spans the whole track from 0 to mRealWidth. The reached bar, drawn afterwards,
        // covers its left part.
        oval.set(0, -(canvas.getHeight() / 2 + 1), mRealWidth, (canvas.getHeight() / 2 + 1));
        canvas.drawRoundRect(oval, 50, 50, mPaint);
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        // With EXACTLY the spec size is used as is. Otherwise the height is the vertical padding
        // plus the taller of the two bar heights and the text height. Example: padding 4 + 4, bars
        // of 4 px, text 27 px give 35; under AT_MOST 30 the result is capped at 30.
        if (mode != MeasureSpec.EXACTLY) {
            float textHeight = (mPaint.descent() - mPaint.ascent());
            val = (int) (getPaddingTop() + getPaddingBottom() + Math.max(
                    Math.max(mReachedProgressBarHeight, mUnReachedProgressBarHeight),
                    Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                val = Math.min(val, MeasureSpec.getSize(measureSpec));
            }
        }
        return val;
    }

    private void obtainStyledAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarWithNumber);
        mTextColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, DEFAULT_TEXT_COLOR);
        Log.i("mTextColorobtain", mTextColor + "");
        // Reads the same attribute as mTextColor, so both colors always match.
        mProgressTextColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, DEFAULT_TEXT_COLOR);
        mTextSize = (int) ta.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size,
                mTextSize);
        mReachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color,
                mTextColor);
        mUnReachedBarColor = ta.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color,
                DEFAULT_COLOR_UNREACHED_COLOR);
        mReachedProgressBarHeight = (int) ta.getDimension(
                R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height,
                mReachedProgressBarHeight);
        mUnReachedProgressBarHeight = (int) ta
                .getDimension(
                        R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height,
                        mUnReachedProgressBarHeight);
        mTextOffset = (int) ta.getDimension(
                R.styleable.HorizontalProgressBarWithNumber_progress_text_offset,
                mTextOffset);
        int textVisible = ta.getInt(
                R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility,
                VISIBLE);
        // Only disables text; nothing here turns it back on.
        if (textVisible != VISIBLE) {
            mIfDrawText = false;
        }

        // Must come after the last read, since the TypedArray cannot be used once recycled.
        ta.recycle();
    }

    /**
     * The cast truncates, so dp2px(1) at a density of 1.5 yields 1.
     */
    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the left padding and the vertical middle, so the bars are drawn from
        // x = 0 and are symmetric around y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        // Float division keeps the fraction. Progress 30 of max 100 on a 300-pixel track gives 0.3
        // and a reached position of 90.
        float radio = getProgress() * 1.0f / getMax();
        Log.i(" progressbar radio :  ", radio + " ");
        float progress = radio * (mRealWidth);
        int max = canvas.getWidth() / 2;
        // Truncates the reached position to whole pixels, which also sets the gradient's end
        // point.
        progress = (int) (mRealWidth * radio);

        float width = mPaint.measureText(mRadio);
        float height = mPaint.descent() - mPaint.ascent();
        //绘制 未完成部分的底色
        drawUnReachedBar(progress, canvas);
        //绘制 已完成的 渐变色部分
        drawReachedBar(progress, canvas);

        //绘制 将进度条分成三段的分割线

        divider1.set((mRealWidth / 3) + 1 - mGapWidth, -(canvas.getHeight() / 2 + 1), (mRealWidth / 3) + 1, canvas.getHeight() / 2 + 1);
        // Each gap is mGapWidth wide and ends one pixel past a third of the track width: width
        // 300 and a 2-pixel gap give 99 to 101. The thirds use the track width, which excludes
        // the padding, matching the shifted drawing.
        divider2.set((mRealWidth * 2 / 3) + 1 - mGapWidth, -(canvas.getHeight() / 2 + 1), (mRealWidth * 2 / 3) + 1, canvas.getHeight() / 2 + 1);
        // Drawn after both bars so the white gaps cut through the reached and unreached fills
        // alike.
        drawDivider(divider1, canvas);
        drawDivider(divider2, canvas);

        // Undoes the translate so later drawing on this canvas is not offset.
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        int height = measureHeight(heightMeasureSpec);
        // Width is taken from the spec size whatever its mode, while height follows measureHeight.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        // Computed here because onDraw depends on it and only the measured size and padding are
        // known at this point.
        mRealWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * Stores the label measured in onDraw and requests a redraw.
     */
    public void setRadio(String radio) {
        mRadio = radio;
        invalidate();
    }

}
