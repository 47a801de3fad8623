/*
 * Draws one movable image layer over the video from a center point, a scale and a rotation.
 * Drawing, hit testing and the exported geometry are all derived from these plus the bitmap,
 * scaled about the center and then rotated. The parent TCLayerViewGroup feeds it touches through
 * onTouchDown, onTouchMove and onTouchUp, in that order. The hit found on down decides whether the
 * gesture drags the image or rotates and scales it. The outcome goes to the listener on release.
 */
package cn.pelrino.tcvideolib.videoeditor.common.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频上的一层图片（如字幕气泡）：以中心点定位，可拖动、旋转缩放。选中时画出边框和三个按钮：
 * 左上删除（可隐藏）、右上编辑、右下旋转缩放。盖满所在的 TCLayerViewGroup，触摸由其转交。
 * getImageX/getImageY/getImageWidth/getRotateBitmap 给出旋转缩放后的图片及其在容器中的位置。
 */
public class TCLayerOperationView extends View {

    public interface IOperationViewClickListener {
        void onEditClick();

        /**
         * 拖动、旋转或缩放结束：图片或位置变了
         */
        void onRotateClick();

        void onDeleteClick();
    }

    /**
     * Results of hitTest and onTouchDown: which part of the layer a point falls on.
     */
    public static final int HIT_NONE = 0;
    public static final int HIT_CONTENT = 1;
    public static final int HIT_DELETE = 2;
    public static final int HIT_EDIT = 3;
    public static final int HIT_ROTATE = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mButtonRadius;
    private Bitmap mContentBitmap;
    private float mCenterX;
    private float mCenterY;
    private float mScale = 1f;
    private float mRotation = 0f;
    private boolean mShowDelete = true;
    private IOperationViewClickListener mListener;

    // 一次拖动的状态
    private int mTouchHit = HIT_NONE;
    private float mLastX, mLastY;
    private float mStartAngle, mStartDistance, mStartRotation, mStartScale;
    private boolean mTransformed;

    public TCLayerOperationView(Context context) {
        this(context, null);
    }

    public TCLayerOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button radius is 12 dp in pixels, e.g. 24 px at density 2. Touches count as hitting
        // a button within 1.5 times this radius.
        mButtonRadius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setIOperationViewClickListener(IOperationViewClickListener listener) {
        mListener = listener;
    }

    protected void setImageBitmap(Bitmap bitmap) {
        mContentBitmap = bitmap;
        invalidate();
    }

    public void showDelete(boolean show) {
        mShowDelete = show;
        invalidate();
    }

    public void setCenterX(float centerX) {
        mCenterX = centerX;
        invalidate();
    }

    public void setCenterY(float centerY) {
        mCenterY = centerY;
        invalidate();
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public float getImageRotate() {
        return mRotation;
    }

    public float getImageScale() {
        return mScale;
    }

    private Matrix transform() {
        Matrix matrix = new Matrix();
        matrix.postScale(mScale, mScale);
        matrix.postRotate(mRotation);
        return matrix;
    }

    /**
     * 旋转缩放后的外接矩形（以中心点为原点）
     */
    private RectF rotatedBounds() {
        // Example: a 200x100 bitmap at scale 1.5 and rotation 90 gives the box (-75, -150, 75,
        // 150). getImageX is then centerX - 75 and getImageWidth is 150.
        RectF rect = new RectF(-mContentBitmap.getWidth() / 2f, -mContentBitmap.getHeight() / 2f,
                mContentBitmap.getWidth() / 2f, mContentBitmap.getHeight() / 2f);
        transform().mapRect(rect);
        return rect;
    }

    public Bitmap getRotateBitmap() {
        if (mContentBitmap == null) {
            return null;
        }
        // Scale and rotation are applied to the pixels, so the size is the rotated bounds, e.g.
        // 150x300 for the example above.
        return Bitmap.createBitmap(mContentBitmap, 0, 0, mContentBitmap.getWidth(), mContentBitmap.getHeight(), transform(), true);
    }

    public float getImageX() {
        return mContentBitmap == null ? mCenterX : mCenterX + rotatedBounds().left;
    }

    public float getImageY() {
        return mContentBitmap == null ? mCenterY : mCenterY + rotatedBounds().top;
    }

    public float getImageWidth() {
        return mContentBitmap == null ? 0 : rotatedBounds().width();
    }

    /**
     * 缩放后、未旋转的图片区域（容器坐标）
     */
    private RectF contentRect() {
        float halfWidth = mContentBitmap.getWidth() * mScale / 2f;
        float halfHeight = mContentBitmap.getHeight() * mScale / 2f;
        return new RectF(mCenterX - halfWidth, mCenterY - halfHeight, mCenterX + halfWidth, mCenterY + halfHeight);
    }

    /**
     * 点 (x, y) 落在哪里；按钮只在选中时可点
     */
    public int hitTest(float x, float y) {
        if (mContentBitmap == null) {
            return HIT_NONE;
        }
        // 转回未旋转的坐标再比较
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        inverse.postRotate(-mRotation, mCenterX, mCenterY);
        inverse.mapPoints(point);
        RectF rect = contentRect();
        // Buttons are checked before the content, so a corner touch that is also inside the image
        // still picks the button.
        if (isSelected()) {
            if (mShowDelete && near(point, rect.left, rect.top)) {
                return HIT_DELETE;
            }
            if (near(point, rect.right, rect.top)) {
                return HIT_EDIT;
            }
            if (near(point, rect.right, rect.bottom)) {
                return HIT_ROTATE;
            }
        }
        return rect.contains(point[0], point[1]) ? HIT_CONTENT : HIT_NONE;
    }

    private boolean near(float[] point, float x, float y) {
        return Math.hypot(point[0] - x, point[1] - y) <= mButtonRadius * 1.5f;
    }

    /**
     * 按下：记下落点，返回命中的部位
     */
    int onTouchDown(float x, float y) {
        mTouchHit = hitTest(x, y);
        mLastX = x;
        mLastY = y;
        mTransformed = false;
        // Baseline for a rotate drag: later moves are measured as the change in angle and distance
        // about the center from this point.
        if (mTouchHit == HIT_ROTATE) {
            mStartAngle = angle(x, y);
            mStartDistance = distance(x, y);
            mStartRotation = mRotation;
            mStartScale = mScale;
        }
        return mTouchHit;
    }

    void onTouchMove(float x, float y) {
        if (mTouchHit == HIT_CONTENT) {
            mCenterX += x - mLastX;
            mCenterY += y - mLastY;
            // Only a real change of position marks the gesture as transformed.
            mTransformed = mTransformed || x != mLastX || y != mLastY;
        } else if (mTouchHit == HIT_ROTATE && mStartDistance > 0) {
            mRotation = mStartRotation + angle(x, y) - mStartAngle;
            // Example: center (100, 100), press at (150, 150), move to (100, 200). The angle goes
            // from 45 to 90 degrees, adding 45 to the rotation. The distance goes from about 70.7
            // to 100, multiplying the scale by about 1.41, which is then kept within 0.3 to 5.
            mScale = Math.max(0.3f, Math.min(5f, mStartScale * distance(x, y) / mStartDistance));
            mTransformed = true;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
    }

    void onTouchUp(float x, float y) {
        // The release point is applied as one last move before the callback is chosen.
        onTouchMove(x, y);
        int hit = mTouchHit;
        mTouchHit = HIT_NONE;
        if (mListener == null) {
            return;
        }
        // Delete and edit fire only if the release is still on the button that was pressed, so
        // sliding off does nothing. Otherwise any transform, including a rotate-button press,
        // reports onRotateClick.
        if (hit == HIT_DELETE && hitTest(x, y) == HIT_DELETE) {
            mListener.onDeleteClick();
        } else if (hit == HIT_EDIT && hitTest(x, y) == HIT_EDIT) {
            mListener.onEditClick();
        } else if (mTransformed) {
            mListener.onRotateClick();
        }
    }

    private float angle(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - mCenterY, x - mCenterX));
    }

    private float distance(float x, float y) {
        return (float) Math.hypot(x - mCenterX, y - mCenterY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContentBitmap == null) {
            return;
        }
        RectF rect = contentRect();
        canvas.save();
        // The canvas is rotated about the center, so the unrotated contentRect and the button
        // circles at its corners turn with the image.
        canvas.rotate(mRotation, mCenterX, mCenterY);
        canvas.drawBitmap(mContentBitmap, null, rect, mPaint);
        if (isSelected()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(rect, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            if (mShowDelete) {
                canvas.drawCircle(rect.left, rect.top, mButtonRadius, mPaint);
            }
            canvas.drawCircle(rect.right, rect.top, mButtonRadius, mPaint);
            canvas.drawCircle(rect.right, rect.bottom, mButtonRadius, mPaint);
        }
        canvas.restore();
    }
}
