/*
 * An ImageView that draws its drawable clipped to a chosen outline (rounded rectangle, circle,
 * rectangle inscribed in a circle, regular polygon, star or heart curve) with an optional border,
 * and can size itself from the drawable's aspect ratio. The constructors that take attributes read
 * styled attributes into fields. onMeasure picks a size and records in isAbsoluteSizeMode whether
 * both dimensions were exact; drawRoundRect later reads that flag. onDraw refreshes the cached
 * padding and dispatches on mShape to one draw method; those methods share mPath and mPaint. Most
 * of them flood an outer path with the border color, then clip the drawable to an inner path so
 * only a ring of border shows. Setters change a field and call postInvalidate.
 */
package com.eltetor.baseview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import eltetor.eltetor.R;

/**
 * <pre>
 * description: 自定义ImageView，按照图片原比例及指定的边框宽度调整ImageView大小<br/>
 * 说明：<br/>
 * 1、该自定义View的测量方式由属性[measure_type]指定，其值为0或1 :</br>
 * &lt;attr name="measure_type" format="enum"&gt;</br>
 * &lt;enum name="measure_type_normal" value="0"/&gt;</br>
 * &lt;enum name="measure_type_perfectly" value="1"/&gt;</br>
 * &lt;/attr&gt;
 * 如果测量方式设置为measure_type_normal，测量方式按Android框架的标准方式来处理。如果测量方式设置为measure_type_perfectly：
 * 1) 当宽高均设置为指定的值(match_parent或指定值)时，按指定的值来处理。</br>
 * 2) 当宽高均是wrap_content时，组件根据图片原尺寸大小及组件的padding值来计算自身的宽高。</br>
 * 3) 当指定的宽大于高，按宽进行缩放，反之亦然；并以指定的宽或高为基准按图片宽高比例自动缩放以适应指定的大小。</br>
 *
 * 2、前景图片的显示方式，按照ScaleType来处理，当前支持在布局文件中通过[android:scaleType]来指定显示方式。默认为FIT_CENTER</br>
 *
 * 3、该自定义View的形状由属性[shape]指定，例如:</br>
 * &lt;attr name="shape" format="enum"&gt;</br>
 * &lt;enum name="shape_normal" value="0"/&gt;</br>
 * &lt;enum name="shape_round_rect" value="1"/&gt;</br>
 * &lt;enum name="shape_circle" value="2"/&gt;</br>
 * &lt;/attr&gt;</br>
 * 如果形状为shape_round_rect：</br>
 * &nbsp;3.1 可以通过属性[corners]设置各个角为相同的弧度，单位是dp</br>
 * &nbsp;3.2 也可以通过属性[corner_left_top]、[corner_right_top]、[corner_right_bottom]、[corner_left_bottom]为各个角单独设置不同的弧度；</br>
 *     若单独设置的属性值-1（与默认值相同），则应用[corners]统一设置的弧度</br>
 *
 * 4、圆形模式下，始终按组件的较短边为直径（减去边距及边框的宽度),其中心为组件中心，外围绘制指定宽度指定颜色的圆环。</br>
 *
 * 5、绘制边框操作时，以View的宽度为基准。例如边框宽度若设置为2dp，则其中左右各占1dp，而且呈居中对齐状态。</br>
 *
 * 6、该自定义view支持android:onClick点击事件回调。</br>
 *
 * 7、当通过样式单独指定边框宽度及颜色时，必须要在指定样式中将形状[shape]属性指定为非[0]的某个值，边框才能够显示；</br>
 * 此时必须保证客户端在onCreate()之前就已经通过 Resource.getTheme().applyStyle()将此样式应用到全局的Theme中，</br>
 * 否则在xml文件中通过style应用该样式的时候，不会生效。样式示例：</br>
 * &ltstyle name="尺寸规范_黑色边框_可点击" parent=""&gt;</br>
 * &ltitem name="measure_type"&gtmeasure_type_perfectly&lt/item&gt;</br>
 * &ltitem name="shape"&gtshape_round_rect&lt/item&gt;</br>
 * &ltitem name="corners"&gt16dp&lt/item&gt;</br>
 * &ltitem name="background"&gt@android:color/white&lt/item&gt;</br>
 * &ltitem name="border_color"&gt@android:color/black&lt/item&gt;</br>
 * &ltitem name="border_thickness"&gt1dp&lt/item&gt;</br>
 * &lt/style&gt</br>
 * 当然，也可以通过客户端API setBorderThickness（）及setBorderColor（）在代码中设置边框，不需要应用主题。</br>
 *
 * 8、编写代码动态显示图片时，根据具体情况手动调用requestLayout()或invalidate()方法让View刷新一次
 *
 * 9、布局示例：</br>
 * &com.eltetor.baseview.widget.LKImageView android:layout_width="match_parent"</br>
 *         android:layout_height="wrap_content"</br>
 *         android:background="@drawable/shape_rectangle"/&gt</br>
 *
 * 10、支持自定义多边形和五角星，通过设置[shape]为[shape_polygon]和[shape_star]时生效并设置相关属性才能呈现出正确的效果</br>
 *
 * 11、支持在xml布局文件中通过属性[src]或[fill_color]设置前景图或填充色。</br>
 * 11.1 若同时设置"[src]和[fill_color]"，则[fill_color]不会生效</br>
 * 11.2 若设置了src，同时也调用了setImageXxx显示图片，则编码方式显示的图片将取代在xml中设置的src图。</br>
 * 该控件不仅用于展示图片，更用于展示任意形状（圆角、多角、五角星、心形等）等效果的色块</br>
 * </pre>
 */

public class LKImageView extends ImageView {
    /**
     * Any value other than MEASURE_TYPE_PERFECTLY makes onMeasure defer entirely to
     * ImageView.onMeasure.
     */
    public final static int MEASURE_TYPE_NORMAL = 0;

    /**
     * onDraw's default branch handles this and any other unmatched value by calling
     * ImageView.onDraw, so scaleType and the image matrix apply and no border is drawn.
     */
    public final static int SHAPE_NORMAL = 0;
    /**
     * 圆角的弧度可以通过属性[corners]统一设置，也可以通过属性[corner_left_top]、[corner_right_top]、[corner_right_bottom]、[corner_left_bottom]为各个角单独设置不同的弧度。<br/>
     * 优先级：若单独设置的属性值-1（与默认值相同），则应用[corners]统一设置的弧度<br/>
     */
    public final static int SHAPE_ROUND_RECT = 1;

    /**
     * Default of mMeasureType; turns on the aspect-ratio sizing branches in onMeasure.
     */
    public final static int MEASURE_TYPE_PERFECTLY = 1;
    /**
     * 圆形模式下，始终按组件的较短边为直径（减去边距及边框的宽度),其中心为组件中心，外围绘制指定宽度指定颜色的圆环。
     * 当通过样式单独指定边框宽度及颜色时，必须要在指定样式中将形状[shape]属性指定为非[0]的某个值，边框才能够显示；
     * 此时必须保证客户端在onCreate()之前就已经通过
     * Resource.getTheme().applyStyle()将此样式应用到全局的Theme中，否则在xml文件中通过style应用该样式的时候，不会生效。
     * 样式示例： <style name="尺寸规范_黑色边框_可点击" parent=""> <item
     * name="measure_type">measure_type_perfectly</item> <item
     * name="shape">shape_circle</item> <item name="background">@android:color/white</item>
     * <item name="border_color">@android:color/black</item> <item
     * name="border_thickness">1dp</item> </style> 当然，也可以通过API setBorderThickness（）及setBorderColor（）手动设置边框，不需要应用主题。
     */
    public final static int SHAPE_CIRCLE = 2;
    /**
     * 内切圆,自动绘制内切圆并显示覆盖在其中的前景图片。通过设置指定的颜色值依旧可以显示单色圆。
     * 当通过样式单独指定边框宽度及颜色时，必须要在指定样式中将形状[shape]属性指定为非[0]的某个值，边框才能够显示；
     * 此时必须保证客户端在onCreate()之前就已经通过
     * Resource.getTheme().applyStyle()将此样式应用到全局的Theme中，否则在xml文件中通过style应用该样式的时候，不会生效。
     * 样式示例： <style name="尺寸规范_黑色边框_可点击" parent=""> <item
     * name="measure_type">measure_type_perfectly</item> <item
     * name="shape">shape_circle</item> <item name="background">@android:color/white</item>
     * <item name="border_color">@android:color/black</item> <item
     * name="border_thickness">1dp</item> </style> 当然，也可以通过API setBorderThickness（）及setBorderColor（）手动设置边框，不需要应用主题。
     */
    public final static int SHAPE_RECT_IN_CIRCLE = 3;

    /**
     * 多边形。支持三角形，菱形等任意多边形绘制。 当[shape]属性设置为[shape_polygon]时生效。对应的形状描述属性：
     * polygon_side_number : 3 由该属性指定多边形的边数,最小为3。 与圆形类似，在未明白设置边框宽度时，不会绘制边框。
     */
    public final static int SHAPE_POLYGON = 4;

    /**
     * 五角星。支持单调和增强图片模式。 当[shape]属性设置为[shape_star]时生效。对应的形状描述属性：
     * star_corner_number ：内角数量最小4 star_corner_angle ：
     * 该属性有星角夹角（角的两边方向）平分线的夹角决定，需大于0占星角的某个值，具体调节时需通过图片显示情况来确定大概值。
     * 与圆形类似，在未明白设置边框宽度时，不会绘制边框。
     */
    public final static int SHAPE_STAR = 5;

    /**
     * 圆角矩形，支持圆角调节。绘制是自动通过图片填充并裁剪。 不足的部分边角会根据属性[corner_left_top]
     * 、[corner_right_top]、[corner_right_bottom]、[corner_left_bottom]或[corners]设置弧度。
     */
    public final static int SHAPE_ROUND_RECT_INSIDE = 6;
    /**
     * 心形。仅在设置了边框宽度时绘制心形轮廓
     */
    public final static int SHAPE_HEART = 7;

    // 测量规则(尺寸或比例两种规则)
    private int mMeasureType = MEASURE_TYPE_PERFECTLY;

    // 绘制(形状类型)，用于多边形、五角星和心形等特殊绘制
    private int mShape = SHAPE_NORMAL;

    // 默认画笔
    private Paint mPaint = new Paint() {
        {
            // Instance initializer of an anonymous Paint subclass. The stroke-drawing methods set
            // color, width and style on this shared paint before each use, and those settings
            // carry over to the next call.
            this.setAntiAlias(true);
        }
    };
    // 路径
    private Path mPath = new Path();

    // 画布填充，避免边缘出现锯齿
    private PaintFlagsDrawFilter mDrawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Cached padding, refreshed at the start of onMeasure and onDraw; the draw helpers rely on
     * onDraw having just refreshed them.
     */
    private int paddingLeft, paddingRight, paddingTop, paddingBottom; // 内边距

    // 边框
    private int mBorderThickness = 0; // 边框宽度

    /**
     * Where a shape floods its outer path with this color, the color stays visible only in the
     * band that the inner clipped drawable does not cover.
     */
    private int mBorderColor = Color.WHITE; // 边框颜色

    // 圆角
    private float mCorners = 0f;

    /**
     * A negative value means "use mCorners", because drawRoundRect tests each with >= 0; e.g.
     * mCorners = 16 and mCornerLT = -1 give a left-top radius of 16, while mCornerRT = 4 keeps 4.
     */
    private float mCornerLT = -1, mCornerRT = -1, mCornerRB = -1, mCornerLB = -1; // 各个角的弧度

    /**
     * Needed by obtainStyledAttributes and by the dp conversion in setBorderThickness, so it must
     * be assigned before either runs.
     */
    private Context mContext;

    // 多边形。属性信息
    private int mPolygonSideNumber = 3;

    // 五角星属性
    private int mStarCornerNumber = 5;
    /**
     * Tip angle of the star in degrees; drawStar converts it to radians.
     */
    private float mStarCornerAngle = 45;

    // 宽高均为精确值时为true，否则为false
    private boolean isAbsoluteSizeMode = false;

    /**
     * Without an AttributeSet, setCustomAttributes is not called, so every field keeps its default
     * (shape SHAPE_NORMAL) and the view draws like a plain ImageView until a setter changes that.
     */
    public LKImageView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap, using ARGB_8888 when the
     * drawable is not opaque so alpha is kept, and the smaller RGB_565 otherwise.
     * Bitmap.createBitmap throws for a width or height below 1, which is the case for drawables
     * that report no intrinsic size.
     */
    private Bitmap convertDrawable2BitmapByCanvas(Drawable drawable) {
        Bitmap bitmap = Bitmap
                .createBitmap(
                        // canvas的分辨率设置为跟drawable相等, 因为合成一张 吻合原大小的图片
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        // 创建的bitmap位图的质量要跟drawable的不透明度一致
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds, and they stay changed after this method
        // returns.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 生成指定颜色的图片用于填充
     */
    private Bitmap createPureColorBitmap(int color) {
        // The 16x16 size does not matter for the custom shapes, since each stretches the drawable
        // with setBounds; under SHAPE_NORMAL the ImageView scaleType scales it.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        return bitmap;
    }

    /**
     * Uses half the shorter padded side as radius, centred in the padded area. Example: a 200x100
     * view with no padding gives radius 50 at (100, 50); with mBorderThickness 4 the border disk
     * keeps radius 50 and the image circle gets 50 - 8 = 42, so the visible ring is twice the
     * thickness. The drawable is stretched to the 84x84 square around the centre, so its aspect
     * ratio is not kept.
     */
    private void drawCircle(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        mPath.reset();

        PointF point = new PointF();

        float realWidth = w - paddingLeft - paddingRight, realHeight = h - paddingTop - paddingBottom;

        float radius = realWidth > realHeight ? realHeight : realWidth;
        radius /= 2f;

        point.x = paddingLeft + (w - paddingLeft - paddingRight) / 2f;
        point.y = paddingTop + (h - paddingTop - paddingBottom) / 2f;

        // The border is drawn first as a full disk clipped and flooded with the border color; the
        // smaller image circle drawn afterwards covers its middle, leaving the ring.
        if (mBorderThickness > 0) {
            canvas.save();
            mPath.addCircle(point.x, point.y, radius, Path.Direction.CW);
            canvas.clipPath(mPath);
            canvas.drawColor(mBorderColor);
            canvas.restore();
            // Without this reset the inner circle would be added to the outer one, and the union
            // of two clockwise circles clips to the larger circle.
            mPath.reset();
        }

        radius -= mBorderThickness * 2f;
        mPath.addCircle(point.x, point.y, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);

        Drawable drawable = getDrawable();
        if (null != drawable) {
            // A square of side 2 * radius around the centre, truncated to whole pixels.
            Rect rect = new Rect();
            rect.left = (int) (point.x - radius);
            rect.top = (int) (point.y - radius);
            rect.right = (int) (point.x + radius);
            rect.bottom = (int) (point.y + radius);

            drawable.setBounds(rect);
            drawable.draw(canvas);
        }
        // Restoring removes the circular clip so anything drawn later on this canvas is not cut.
        canvas.restore();
    }

    /**
     * 函数方程公式来绘制爱心轮廓
     *
     * @param canvas 画布
     */
    private void drawHeart(Canvas canvas) {
        // Draws only a 2 px outline of the curve y = ±sqrt(1 - x²) + (x²)^(1/3) for x in [-1, 1];
        // the drawable is never drawn, and nothing at all is drawn without a positive border
        // thickness.
        int w = getWidth();
        int h = getHeight();

        mPath.reset();

        if (mBorderThickness <= 0) return;
        // Scale divisors: the curve's x range of 2 is mapped onto w / 2.1 per unit and its y
        // values onto h / 2.6 per unit, then shifted to the view centre and raised by h / 9.
        float dx = 2.1f, dy = 2.6f;

        // The raw x and lower-branch y samples are kept so the second pass reuses them instead of
        // recomputing.
        float[] x_set = new float[1001], y_set2 = new float[1001];
        float x = -1, y1 = 0, y2 = 0, start_x = 0, start_y = 0, end_x = 0, end_y = 0;

        // 上半部分曲线
        for (int i = 0; i <= 1000; i++) {
            // 1001 samples with step 0.002; i = 0 gives x = -1 and i = 1000 gives x = 1.
            x = -1 + (i * (2f / 1000));

            x_set[i] = x;

            y1 = (float) (Math.sqrt(1 - x * x) + Math.pow(x * x, 1d / 3));
            y2 = (float) (-Math.sqrt(1 - x * x) + Math.pow(x * x, 1d / 3));

            System.out.println(String.format("x=%f, y=%f or y=%f", x, y1, y2));

            y_set2[i] = y2;

            // Example for w = 210, h = 260 at i = 0: x = -1 maps to -100 + 105 = 5, and y1 = 1
            // maps to 100 + 130 - 28.9 ≈ 201.1.
            x = (x * w / dx) + w / 2f;
            y1 = (y1 * h / dy) + h / 2f - h / 9f;

            // The first sample starts the path and is remembered so the lower branch can begin at
            // the same point; the last sample is remembered to close the outline.
            if (i == 0) {
                mPath.moveTo(x, y1);
                start_x = x;
                start_y = y1;
            } else {
                mPath.lineTo(x, y1);
                if (i == 1000) {
                    end_x = x;
                    end_y = y1;
                }
            }
        }
        // 下半部分曲线
        mPath.moveTo(start_x, start_y);
        for (int i = 0; i <= 1000; i++) {
            x = x_set[i];
            y2 = y_set2[i];

            x = (x * w / dx) + w / 2f;
            y2 = (y2 * h / dy) + h / 2f - h / 9f;
            mPath.lineTo(x, y2);
        }

        // Joins the end of the lower branch back to the end of the upper branch, closing the right
        // side of the outline.
        mPath.lineTo(end_x, end_y);

        mPaint.setColor(mBorderColor);
        // The stroke is fixed at 2 px; mBorderThickness only decides whether the outline is drawn.
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 绘制内切圆，并设置其内切矩形以填充图片的方式来显示图片，只剩下内接矩形
     *
     * @param canvas 画布
     */
    private void drawInCircle(Canvas canvas) {
        // Draws a circular border ring, then places the drawable in the rectangle with the
        // drawable's aspect ratio whose corners lie on the inner edge of that ring. The drawable
        // is not clipped to the circle.
        int w = getWidth();
        int h = getHeight();

        mPath.reset();

        PointF point = new PointF();

        float realWidth = w - paddingLeft - paddingRight, realHeight = h - paddingTop - paddingBottom;

        float radius = realWidth > realHeight ? realHeight : realWidth;
        radius /= 2;

        float cornerRadius = radius;
        point.x = paddingLeft + (w - paddingLeft - paddingRight) / 2f;
        point.y = paddingTop + (h - paddingTop - paddingBottom) / 2f;

        if (mBorderThickness > 0) {
            // The stroke is centred on its path, so placing the path at radius - width / 2 keeps
            // the outer edge of the ring on the full radius.
            float width = (float) mBorderThickness; // 注意，边框颜色要画在外圈，而外部范围是固定的，所以要剪掉一半宽度
            mPath.addCircle(point.x, point.y, radius - (width / 2), Path.Direction.CW);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderThickness);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, mPaint);
        }

        Drawable drawable = getDrawable();
        // With no drawable only the ring is drawn.
        if (null == drawable) return;

        // The shorter side is chosen by comparing the whole view's width and height rather than
        // the padded ones; the result, halved below, is the inner radius of the ring (radius minus
        // mBorderThickness).
        if (w > h) {
            cornerRadius = realHeight - mBorderThickness * 2f;// 该边界与圆形做区此处先减去边框宽度，以保证显示
        } else {
            cornerRadius = realWidth - mBorderThickness * 2f;
        }
        cornerRadius /= 2f; // 半径为一半的边长

        // atan(height / width) is the angle of the drawable's diagonal, so cos and sin give
        // half-width and half-height of a rectangle whose half-diagonal is cornerRadius. Example:
        // a 300x400 drawable with cornerRadius 50 gives cos 0.6 and sin 0.8, so wDis = 30, hDis =
        // 40 and a 60x80 rectangle centred in the view.
        double arctan = Math.atan(drawable.getIntrinsicHeight() / (double) drawable.getIntrinsicWidth());
        int wDis = (int) (cornerRadius * Math.cos(arctan));
        int hDis = (int) (cornerRadius * Math.sin(arctan));

        Rect rect = new Rect();

        rect.left = (int) (point.x - wDis);
        rect.top = (int) (point.y - hDis);
        rect.right = (int) (point.x + wDis);
        rect.bottom = (int) (point.y + hDis);

        drawable.setBounds(rect);
        drawable.draw(canvas);
    }

    /**
     * 绘制多边形。<br/>
     *
     * @param canvas 画布
     */
    private void drawPolygon(Canvas canvas) {
        // Draws a regular polygon whose vertices start on the positive x axis (pointing right) and
        // step by 2π / n; with y pointing down on screen, n = 4 gives right, bottom, left and top
        // vertices, a diamond. Fewer than three sides draws nothing.
        if (mPolygonSideNumber < 3) return;

        int w = getWidth();
        int h = getHeight();

        int realWidth = w - paddingLeft - paddingRight, realHeight = h - paddingTop - paddingBottom;
        // Outer vertices sit on half the shorter padded side; inner vertices sit mBorderThickness
        // closer to the centre along each vertex direction. The band perpendicular to each edge is
        // therefore thickness × cos(π / n), about 0.71 × thickness for a square.
        int borderWidthMax = realWidth > realHeight ? realHeight / 2 : realWidth / 2; // 外层（含边框）半径
        int borderWidthMin = realWidth > realHeight ? realHeight / 2 - mBorderThickness : realWidth / 2 - mBorderThickness; // 内层（去掉边框）半径
        float[][] tPointsMax = new float[mPolygonSideNumber][2]; // 最大边框的点集合
        float[][] tPointsMin = new float[mPolygonSideNumber][2]; // 最小边框的点集合

        for (int i = 0; i < mPolygonSideNumber; i++) {
            if (mBorderThickness > 0) {
                // 最大边框点
                float x = (float) Math.cos(2 * Math.PI * i / mPolygonSideNumber) * borderWidthMax; // x轴
                float y = (float) Math.sin(2 * Math.PI * i / mPolygonSideNumber) * borderWidthMax; // y轴
                // The centre uses integer halves of the padded size, so an odd width or height
                // puts it half a pixel left or up.
                tPointsMax[i][0] = x + realWidth / 2 + paddingLeft;
                tPointsMax[i][1] = y + realHeight / 2 + paddingTop;

            }

            // 最小边框点
            float x = (float) Math.cos(2 * Math.PI * i / mPolygonSideNumber) * borderWidthMin; // x轴
            float y = (float) Math.sin(2 * Math.PI * i / mPolygonSideNumber) * borderWidthMin; // y轴
            tPointsMin[i][0] = x + realWidth / 2 + paddingLeft;
            tPointsMin[i][1] = y + realHeight / 2 + paddingTop;

        }

        // A local Path is used here, so the shared mPath is left untouched.
        Path tPath = new Path();

        // The outer polygon is flooded with the border color; the inner polygon drawn with the
        // image afterwards covers all of it except the border band.
        if (mBorderThickness > 0) {
            // 绘制边框
            tPath.moveTo(tPointsMax[0][0], tPointsMax[0][1]);
            for (int i = 1; i < mPolygonSideNumber; i++) {
                tPath.lineTo(tPointsMax[i][0], tPointsMax[i][1]);
            }
            tPath.close();

            canvas.save();
            canvas.clipPath(tPath);
            canvas.drawColor(mBorderColor);
            canvas.restore();
            tPath.reset();
        }

        tPath.moveTo(tPointsMin[0][0], tPointsMin[0][1]);
        for (int i = 1; i < mPolygonSideNumber; i++) {
            tPath.lineTo(tPointsMin[i][0], tPointsMin[i][1]);
        }
        tPath.close();
        canvas.save();
        canvas.clipPath(tPath);

        Drawable drawable = getDrawable();
        if (null != drawable) {
            // The drawable is stretched to the padded area minus the border on each side, and the
            // inner polygon clip cuts it to shape.
            drawable.setBounds(paddingLeft + mBorderThickness, paddingTop + mBorderThickness,
                    w - paddingRight - mBorderThickness, h - paddingBottom - mBorderThickness);

            drawable.draw(canvas);
        }
        canvas.restore();

    }

    /**
     * Draws the drawable clipped to a rounded rectangle, with corner radii resolved per corner
     * and, when both dimensions were exact at measure time, a layout rectangle computed from
     * scaleType.
     */
    private void drawRoundRect(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // Path.addRoundRect takes x and y radius pairs in left-top, right-top, right-bottom,
        // left-bottom order; each pair here uses the same value, taking the per-corner one when it
        // is zero or more and mCorners otherwise.
        float[] outerR = new float[8];

        outerR[0] = (mCornerLT >= 0) ? mCornerLT : mCorners;
        outerR[1] = (mCornerLT >= 0) ? mCornerLT : mCorners;
        outerR[2] = (mCornerRT >= 0) ? mCornerRT : mCorners;
        outerR[3] = (mCornerRT >= 0) ? mCornerRT : mCorners;
        outerR[4] = (mCornerRB >= 0) ? mCornerRB : mCorners;
        outerR[5] = (mCornerRB >= 0) ? mCornerRB : mCorners;
        outerR[6] = (mCornerLB >= 0) ? mCornerLB : mCorners;
        outerR[7] = (mCornerLB >= 0) ? mCornerLB : mCorners;

        Drawable drawable = getDrawable();
        // Returns before the border code, so without a drawable neither image nor border is drawn.
        if (null == drawable) return;

        Rect rect = new Rect();
        // Both dimensions were exact, so the view's size does not follow the image's ratio and the
        // image has to be fitted into the limits here.
        if (this.isAbsoluteSizeMode) {
            int w1 = drawable.getIntrinsicWidth();
            int h1 = drawable.getIntrinsicHeight();
            int wLimit = w - paddingLeft - paddingRight - mBorderThickness * 2;
            int hLimit = h - paddingTop - paddingBottom - mBorderThickness * 2;

            int w2 = 0;
            int h2 = 0;

            // Compares aspect ratios to pick the limiting side. Example: a 100x200 drawable in a
            // 300x300 limit has ratio 0.5 < 1, so it is fitted to the height: w2 = 300 × 100 / 200
            // = 150, h2 = 300.
            if ((w1 * 1.0f / h1) < (wLimit * 1.0f / hLimit)) { // 更窄,以高来算
                w2 = hLimit * w1 / h1;
                h2 = hLimit;
            } else {
                h2 = wLimit * h1 / w1;
                w2 = wLimit;
            }

            // 按比例缩放后的显示区域
            int l = paddingLeft + mBorderThickness;
            int r = l + w2;
            int t = paddingTop + mBorderThickness;
            int b = t + h2;

            switch (getScaleType()) {
                case FIT_CENTER:
                case CENTER_INSIDE:
                // Centres the fitted rectangle on the free axis; in the example above l moves
                // right by (300 - 150) / 2 = 75.
                case CENTER: {
                    if ((w1 * 1.0f / h1) < (wLimit * 1.0f / hLimit)) {
                        l = l + (wLimit - w2) / 2;
                        r = l + w2;
                    } else {
                        t = t + (hLimit - h2) / 2;
                        b = t + h2;
                    }
                    break;
                }
                // Keeps the fitted rectangle anchored at the top-left of the limit area.
                case FIT_START: {
                    break;
                }
                case FIT_END: {
                    if ((w1 * 1.0f / h1) < (wLimit * 1.0f / hLimit)) {
                        l = l + (wLimit - w2);
                        r = l + w2;
                    } else {
                        t = t + (hLimit - h2);
                        b = t + h2;
                    }
                    break;
                }
                // Ignores the aspect ratio and fills the whole limit area.
                case FIT_XY: {
                    r = l + wLimit;
                    b = t + hLimit;
                    break;
                }
                case CENTER_CROP: {
                    // The drawable is scaled to cover the area and overflows on the other axis by
                    // dis on each side. Example: 100x200 into 300x300 gives h2 = 200 × 300 / 100 =
                    // 600, dis = 150, so the rectangle runs from t - 150 to t + 450; the inner
                    // clip below cuts off the overflow.
                    if ((w1 * 1.0f / h1) < (wLimit * 1.0f / hLimit)) { // 缩放到宽
                        h2 = h1 * wLimit / w1;
                        int dis = (h2 - hLimit) / 2;

                        r = l + wLimit;
                        b = t + hLimit + dis;
                        t = t - dis;
                    } else {
                        w2 = w1 * hLimit / h1;
                        int dis = (w2 - wLimit) / 2;

                        r = l + wLimit + dis;
                        l = l - dis;
                        b = t + hLimit;
                    }

                    break;
                }
                case MATRIX:
                // MATRIX and any other scale type keep the top-left-anchored fitted rectangle
                // unchanged.
                default: {

                    break;
                }
            }

            rect.set(l, t, r, b);
        } else {
            // When onMeasure sized the view from the drawable's ratio, filling the padded area
            // minus the border keeps roughly that ratio.
            rect.set(paddingLeft + mBorderThickness, paddingTop + mBorderThickness,
                    w - paddingRight - mBorderThickness, h - paddingBottom - mBorderThickness);

        }

        mPath.reset();

        if (mBorderThickness > 0) {
            if (this.isAbsoluteSizeMode) {
                // For SHAPE_ROUND_RECT_INSIDE with a fitting scale type, the border hugs the
                // fitted image rectangle, grown by the border thickness on every side.
                if (this.mShape != SHAPE_ROUND_RECT && this.getScaleType() != ScaleType.CENTER_CROP) {
                    canvas.save();
                    mPath.addRoundRect(new RectF(rect.left - mBorderThickness, rect.top - mBorderThickness,
                            rect.right + mBorderThickness, rect.bottom + mBorderThickness), outerR, Path.Direction.CW);
                    canvas.clipPath(mPath);
                    canvas.drawColor(mBorderColor);
                    canvas.restore();
                    mPath.reset();
                } else { // 缩放类， 需要考虑边框对前景方法的影响
                    // Otherwise the border follows the view's padded edge; insetting the path by
                    // half the thickness keeps the centred stroke inside the padded area.
                    mPath.addRoundRect(
                            new RectF(paddingLeft + mBorderThickness / 2f, paddingTop + mBorderThickness / 2f,
                                    w - paddingRight - mBorderThickness / 2f,
                                    h - paddingBottom - mBorderThickness / 2f), outerR,
                            Path.Direction.CW);
                    mPaint.setColor(mBorderColor);
                    mPaint.setStrokeWidth(mBorderThickness);
                    mPaint.setStyle(Paint.Style.STROKE);
                    canvas.drawPath(mPath, mPaint);
                    mPath.reset();
                }
            } else {
                // Floods the whole padded area; the image drawn afterwards inside the inset path
                // covers it except for the border band, wherever the image is opaque.
                canvas.save();
                mPath.addRoundRect(new RectF(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom), outerR,
                        Path.Direction.CW);
                canvas.clipPath(mPath);
                canvas.drawColor(mBorderColor);
                canvas.restore();
                mPath.reset();
            }

        }

        // The main clip is the padded area inset by the border, which also trims CENTER_CROP
        // overflow.
        mPath.addRoundRect(new RectF(paddingLeft + mBorderThickness, paddingTop + mBorderThickness,
                w - paddingRight - mBorderThickness, h - paddingBottom - mBorderThickness), outerR, Path.Direction.CW);

        // 内切矩形
        canvas.save();
        canvas.clipPath(mPath);
        // The canvas has already taken the clip, so the path can be cleared and reused.
        mPath.reset();
        // For the inside variant a second clip, intersected with the first, rounds the corners of
        // the image's own rectangle as well.
        if (mShape == SHAPE_ROUND_RECT_INSIDE) {
            mPath.addRoundRect(new RectF(rect), outerR, Path.Direction.CW);
            canvas.clipPath(mPath);
        }

        drawable.setBounds(rect);
        drawable.draw(canvas);
        canvas.restore();

    }

    /**
     * 星形。<br/>
     *
     * @param canvas 画布
     */
    private void drawStar(Canvas canvas) {
        // Draws a star whose points alternate between outer tips and inner notches; with fewer
        // than four tips nothing is drawn.
        if (mStarCornerNumber < 4) return;

        int w = getWidth();
        int h = getHeight();

        float radian = (float) (mStarCornerAngle / 180f * Math.PI); // 弧度
        int realWidth = w - paddingLeft - paddingRight, realHeight = h - paddingTop - paddingBottom;
        float radiusMax = realWidth > realHeight ? realHeight / 2f : realWidth / 2f;

        // 与y轴的夹角弧度
        double tMangle = Math.PI - radian / 2 - Math.PI / mStarCornerNumber; // 最大半径点的夹角度数
        // Example: n = 5 and a 36° tip give sin 18° / sin 126° ≈ 0.382, the classic pentagram
        // notch; the default 45° gives about 0.449 × R.
        float mIMax = (float) (radiusMax * Math.sin(radian / 2) / Math.sin(tMangle)); // 最大边框 内凹的距离

        // The inner star uses the outer radius minus the border thickness and the same notch
        // ratio, so the border band follows every edge.
        float radiusMin = realWidth > realHeight ? realHeight / 2f - mBorderThickness
                : realWidth / 2f - mBorderThickness; // 按最小宽度计算
        float mIMin = (float) (radiusMin * Math.sin(radian / 2) / Math.sin(tMangle)); // 最小边框 内凹的距离

        // Even indices hold tips at angle 2πi / n; odd indices hold notches halfway between, at
        // π(2i + 1) / n.
        float[][] tPointsMax = new float[mStarCornerNumber * 2][2]; // 最大边框的点集合
        float[][] tPointsMin = new float[mStarCornerNumber * 2][2]; // 最小边框的点集合

        for (int i = 0; i < mStarCornerNumber; i++) {
            if (mBorderThickness > 0) {
                // 最大边框点
                float x = (float) Math.cos(2 * Math.PI * i / mStarCornerNumber) * radiusMax; // x轴
                float y = (float) Math.sin(2 * Math.PI * i / mStarCornerNumber) * radiusMax; // y轴
                tPointsMax[2 * i][0] = x + realWidth / 2f + paddingLeft;
                tPointsMax[2 * i][1] = y + realHeight / 2f + paddingTop;

                x = (float) Math.cos(Math.PI * (2 * i + 1) / mStarCornerNumber) * mIMax; // x轴
                y = (float) Math.sin(Math.PI * (2 * i + 1) / mStarCornerNumber) * mIMax; // y轴
                tPointsMax[2 * i
                        + 1][0] = x + realWidth / 2f + paddingLeft;
                tPointsMax[2 * i + 1][1] = y + realHeight / 2f + paddingTop;

            }

            // 最小边框点
            float x = (float) Math.cos(2 * Math.PI * i / mStarCornerNumber) * radiusMin; // x轴
            float y = (float) Math.sin(2 * Math.PI * i / mStarCornerNumber) * radiusMin; // y轴
            tPointsMin[2 * i][0] = x + realWidth / 2f + paddingLeft;
            tPointsMin[2 * i][1] = y + realHeight / 2f + paddingTop;

            x = (float) Math.cos(Math.PI * (2 * i + 1) / mStarCornerNumber) * mIMin; // x轴
            y = (float) Math.sin(Math.PI * (2 * i + 1) / mStarCornerNumber) * mIMin; // y轴
            tPointsMin[2 * i
                    + 1][0] = x + realWidth / 2f + paddingLeft;
            tPointsMin[2 * i + 1][1] = y + realHeight / 2f + paddingTop;

        }

        mPath.reset();

        if (mBorderThickness > 0) {
            // 绘制边框
            mPath.moveTo(tPointsMax[0][0], tPointsMax[0][1]);
            mPath.lineTo(tPointsMax[1][0], tPointsMax[1][1]);
            for (int i = 1; i < mStarCornerNumber; i++) {
                mPath.lineTo(tPointsMax[2 * i][0], tPointsMax[2 * i][1]);
                mPath.lineTo(tPointsMax[2 * i + 1][0], tPointsMax[2 * i + 1][1]);
            }
            mPath.close();

            canvas.save();
            canvas.clipPath(mPath);
            canvas.drawColor(mBorderColor);
            canvas.restore();
            mPath.reset();
        }

        mPath.moveTo(tPointsMin[0][0], tPointsMin[0][1]);
        mPath.lineTo(tPointsMin[1][0], tPointsMin[1][1]);
        for (int i = 1; i < mStarCornerNumber; i++) {
            mPath.lineTo(tPointsMin[2 * i][0], tPointsMin[2 * i][1]);
            mPath.lineTo(tPointsMin[2 * i + 1][0], tPointsMin[2 * i + 1][1]);
        }
        mPath.close();
        canvas.save();
        canvas.clipPath(mPath);

        Drawable drawable = getDrawable();
        if (null != drawable) {
            // The drawable is stretched to the padded area minus the border, then cut to the inner
            // star by the clip.
            drawable.setBounds(paddingLeft + mBorderThickness, paddingTop + mBorderThickness,
                    w - paddingRight - mBorderThickness, h - paddingBottom - mBorderThickness);

            drawable.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Reads the custom attributes; each default is the field's current value except shape, which
     * falls back to SHAPE_NORMAL.
     */
    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.LKImageView);

        mMeasureType = typedArray.getInt(R.styleable.LKImageView_measure_type, mMeasureType);

        // Border thickness is read as whole pixels, while the corner radii below are read as float
        // pixels.
        mBorderThickness = typedArray.getDimensionPixelSize(R.styleable.LKImageView_border_thickness, mBorderThickness);

        mBorderColor = typedArray.getColor(R.styleable.LKImageView_border_color, mBorderColor);

        mShape = typedArray.getInt(R.styleable.LKImageView_shape, SHAPE_NORMAL);

        // 圆角相关处理
        mCorners = typedArray.getDimension(R.styleable.LKImageView_corners, mCorners);
        mCornerLT = typedArray.getDimension(R.styleable.LKImageView_corner_left_top, mCornerLT);
        mCornerLB = typedArray.getDimension(R.styleable.LKImageView_corner_left_bottom, mCornerLB);
        mCornerRT = typedArray.getDimension(R.styleable.LKImageView_corner_right_top, mCornerRT);
        mCornerRB = typedArray.getDimension(R.styleable.LKImageView_corner_right_bottom, mCornerRB);

        // 多边形相关处理
        mPolygonSideNumber = typedArray.getInt(R.styleable.LKImageView_polygon_side_number, mPolygonSideNumber);

        // 星行相关处理
        mStarCornerNumber = typedArray.getInt(R.styleable.LKImageView_star_corner_number, mStarCornerNumber);
        mStarCornerAngle = typedArray.getFloat(R.styleable.LKImageView_star_corner_angle, mStarCornerAngle);

        // 处理填充颜色信息，仅在未设置src时生效
        int color = typedArray.getColor(R.styleable.LKImageView_fill_color, -1);
        if (typedArray.hasValue(R.styleable.LKImageView_fill_color)) {
            // Reads android:src from the same attribute set, so the fill color applies only when
            // no source image was declared.
            TypedArray a = this.mContext.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
            if (a.getDrawable(0) == null) {
                this.fillWithColor(color);
            }
            a.recycle();
        }

        typedArray.recycle();
    }

    /**
     * 填充颜色
     *
     * @param fillColor 填充色
     */
    public void fillWithColor(@ColorInt int fillColor) {
        // Replaces the current drawable with a small solid bitmap, which the shape methods then
        // stretch into their outline.
        setImageBitmap(createPureColorBitmap(fillColor));
        // postInvalidate may be called from any thread; it schedules a redraw on the UI thread.
        postInvalidate();
    }

    public int getDrawType() {
        return mShape;
    }

    public int getMeasureType() {
        return mMeasureType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Applied on every draw so anti-aliasing and bitmap filtering also cover clipped edges and
        // scaled images.
        canvas.setDrawFilter(mDrawFilter);

        // Padding is read again here because it may have changed since the last measure pass.
        paddingLeft = this.getPaddingLeft();
        paddingTop = this.getPaddingTop();
        paddingRight = this.getPaddingRight();
        paddingBottom = this.getPaddingBottom();

        switch (mShape) {
            case SHAPE_ROUND_RECT: {
                drawRoundRect(canvas);
                break;
            }
            // Shares drawRoundRect, which reads mShape itself to decide where the border goes and
            // whether to add the second corner clip.
            case SHAPE_ROUND_RECT_INSIDE: {
                drawRoundRect(canvas);
                break;
            }
            case SHAPE_CIRCLE: { // 圆形
                drawCircle(canvas);
                break;
            }
            case SHAPE_RECT_IN_CIRCLE: { // 内切圆
                drawInCircle(canvas);
                break;
            }
            case SHAPE_POLYGON: { // 多边形
                drawPolygon(canvas);
                break;
            }
            case SHAPE_STAR: { // 五角星
                drawStar(canvas);
                break;
            }
            case SHAPE_HEART: { // 心形
                drawHeart(canvas);
                break;
            }
            // Only this branch calls ImageView.onDraw; the custom shapes place the drawable
            // themselves, so scaleType only affects drawRoundRect in exact-size mode.
            default: { // SHAPE_NORMAL,其它
                super.onDraw(canvas);
            }
        }

    }

    /**
     * With both sizes exact the given size is kept and the flag for drawRoundRect is set.
     * Otherwise, when a drawable exists, the missing dimension is derived from its intrinsic
     * ratio, counting padding and the border on both sides.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        if (mMeasureType == MEASURE_TYPE_PERFECTLY) {
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);

            if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
                setMeasuredDimension(wSize, hSize);
                this.isAbsoluteSizeMode = true;
            } else {
                this.isAbsoluteSizeMode = false;

                Drawable drawable = getDrawable();
                if (null == drawable) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();

                int measureHSize = 0;
                int measureWSize = 0;
                // Example: exactly 300 wide, height AT_MOST 1000, no padding, border 2, drawable
                // 400x200: wSize = 300 - 4 = 296 and height = 200 × 296 / 400 + 4 = 152.
                if (wMode == MeasureSpec.EXACTLY && (hMode == MeasureSpec.UNSPECIFIED || hMode == MeasureSpec.AT_MOST)) { // 根据宽来测算高
                    wSize = wSize - paddingLeft - paddingRight - mBorderThickness * 2;
                    if (wSize < 0) wSize = 0;
                    measureHSize = h * wSize / w + paddingTop + paddingBottom + mBorderThickness * 2;
                    // An AT_MOST limit caps the computed size; the ratio is then no longer kept.
                    if (hMode == MeasureSpec.AT_MOST && measureHSize > hSize) measureHSize = hSize; // at_most的时候，如果测算的值大于hSize，那么取hSize

                    // Passing EXACTLY for the computed side makes ImageView.onMeasure take that
                    // value as is.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureHSize, MeasureSpec.EXACTLY));
                } else if (hMode == MeasureSpec.EXACTLY
                        && (wMode == MeasureSpec.UNSPECIFIED || wMode == MeasureSpec.AT_MOST)) { // 根据高来测算宽
                    hSize = hSize - paddingTop - paddingBottom - mBorderThickness * 2;
                    if (hSize < 0) hSize = 0;

                    measureWSize = w * hSize / h + paddingLeft + paddingRight + mBorderThickness * 2;
                    if (wMode == MeasureSpec.AT_MOST && measureWSize > wSize) measureWSize = wSize; // at_most的时候，如果测算的值大于wSize，那么取wSize

                    super.onMeasure(MeasureSpec.makeMeasureSpec(measureWSize, MeasureSpec.EXACTLY), heightMeasureSpec);
                } else if ((wMode == MeasureSpec.UNSPECIFIED || wMode == MeasureSpec.AT_MOST)
                        && (hMode == MeasureSpec.UNSPECIFIED || hMode == MeasureSpec.AT_MOST)) {
                    // 尺寸调整到图片合适尺寸。刚好显示边框
                    measureWSize = paddingLeft + w + paddingRight + mBorderThickness * 2;
                    measureHSize = paddingTop + h + paddingBottom + mBorderThickness * 2;

                    // If that exceeds an AT_MOST limit, the image is fitted inside both limits by
                    // ratio. Example: a 200x200 AT_MOST limit and a 400x200 drawable give ratio 2
                    // > 1, so the width becomes 200 and the height 200 × 200 / 400 = 100.
                    if ((wMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.AT_MOST)
                            && (wSize < measureWSize || hSize < measureHSize)) {
                        int canUse = wSize - paddingLeft - paddingRight - mBorderThickness * 2;
                        int canUse1 = hSize - paddingTop - paddingBottom - mBorderThickness * 2;

                        if (w / (float) h > canUse / (float) canUse1) { // 宽度契合，调整高度
                            measureWSize = wSize;
                            measureHSize = hSize = canUse * h / w + paddingTop + paddingBottom + mBorderThickness * 2;
                        } else { // 高度契合，调整宽度
                            measureHSize = hSize;
                            measureWSize = wSize = canUse1 * w / h + paddingLeft + paddingRight + mBorderThickness * 2;
                        }
                    }

                    super.onMeasure(MeasureSpec.makeMeasureSpec(measureWSize, MeasureSpec.EXACTLY), MeasureSpec
                            .makeMeasureSpec(measureHSize, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * 设置边框颜色
     *
     * @param mBorderColor 被设置的边框颜色
     */
    public void setBorderColor(@ColorInt int mBorderColor) {
        this.mBorderColor = mBorderColor;
        postInvalidate();
    }

    /**
     * 边框宽度设置
     *
     * @param thickness    边框厚度，可以是dp，也可以是px
     * @param isValueInDp  是否以dp为单位
     */
    public void setBorderThickness(int thickness, boolean isValueInDp) {
        if (!isValueInDp) {
            mBorderThickness = thickness;
        } else {
            // dp to px with rounding; e.g. 2 dp at density 2.75 gives 5.5 + 0.5, truncated to 6.
            mBorderThickness = (int) ((thickness * mContext.getResources().getDisplayMetrics().density) + 0.5f);
        }

        // Only a redraw is scheduled; onMeasure also uses the thickness, so the size changes only
        // at the next layout pass.
        postInvalidate();
    }

    /**
     * 等同于设置属性[corners]。在以下两种情况下调用属性才会生效和显示： 1、仅调用此API设置圆角
     * 2、[shape]属性已经设置为shape_round_rect
     *
     * @param corner 弧度（像素）
     */
    public void setCorners(float corner) {
        // The uniform radius only shows on corners whose own radius is negative.
        this.mCorners = corner;
        postInvalidate();
    }

    /**
     * 强制设置形状
     *
     * @param shape 形状
     */
    public void setDrawType(int shape) {
        // Any int is stored; values outside the shape constants fall back to ImageView.onDraw.
        this.mShape = shape;
        postInvalidate();
    }

    /**
     * 重新设置测量类型
     *
     * @param type 测量类型
     */
    public void setMeasureType(int type) {
        this.mMeasureType = type;
        // Only a redraw is scheduled; the new type is used at the next measure pass.
        postInvalidate();
    }

    /**
     * 分别单独设置4个角的圆角弧度（像素），与被属性[shape]的值无关。<br>
     * 此时属性[shape]如果没有设置为[shape_round_rect]，不建议调用此API
     *
     * @param leftTop     左上
     * @param rightTop    右上
     * @param rightBottom 右下
     * @param leftBottom  左下
     */
    public void setCorners(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // A negative value makes that corner fall back to the uniform mCorners radius.
        this.mCornerLT = leftTop;
        this.mCornerRT = rightTop;
        this.mCornerRB = rightBottom;
        this.mCornerLB = leftBottom;

        postInvalidate();
    }

    public LKImageView(Context context, AttributeSet attrs) {
        // ImageView's constructor runs first and handles its own attributes such as src and
        // scaleType; the custom attributes are read afterwards, once mContext is set.
        super(context, attrs);

        mContext = context;
        setCustomAttributes(attrs);
    }

    public LKImageView(Context context, AttributeSet attrs, int defStyle) {
        // Same order as the two-argument constructor; defStyle is passed only to ImageView, not to
        // the custom attribute lookup.
        super(context, attrs, defStyle);

        mContext = context;
        setCustomAttributes(attrs);
    }

}
