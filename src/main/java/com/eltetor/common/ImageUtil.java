/*
 * Bitmap helpers for loading, orienting, resizing and exporting images. A photo can be decoded
 * with getOptBitmap to limit memory, have its EXIF angle read with getBitmapDegree, and be turned
 * with rotateBitmap. createScaledBitmap and getAbsoluteWidthBitmap resize, and
 * compressAndBase64Bitmap and saveImageToPath serialise the result. Most methods return null or
 * the input unchanged on null input, and none recycles a source bitmap.
 */
package com.eltetor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片处理
 */
public class ImageUtil {

    /**
     * 缩放方式：CROP 铺满目标区域并裁掉多出的部分；FIT 完整放入目标区域
     */
    public enum ScalingLogic {
        /**
         * With FIT the output bitmap is shrunk to the image's aspect on one side rather than
         * padded to the target size.
         */
        CROP, FIT
    }

    /**
     * compressAndBase64Bitmap 压缩后的最大字节数
     */
    private static final int MAX_COMPRESS_BYTES = 500 * 1024;

    public static Bitmap getBitmap(Context context, int resId) {
        // BitmapFactory returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap getBitmap(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmap(File file) {
        return file == null ? null : getBitmap(file.getAbsolutePath());
    }

    /**
     * 按不超过 maxWidth x maxHeight 的采样率解码文件
     */
    public static Bitmap getOptBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Non-positive limits skip subsampling and decode at full size.
        if (maxWidth > 0 && maxHeight > 0) {
            // Doubles the sample size while halving once more still leaves a side at or above its
            // limit. For 4000x3000 with limits 1000x1000 it stops at 4, giving 1000x750, because
            // at 8 the sides would be 500 and 375.
            while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 照片文件 EXIF 中记录的旋转角度（0/90/180/270）
     */
    public static int getBitmapDegree(String path) {
        try {
            // Any EXIF value other than the three rotations, mirrored ones included, maps to 0,
            // and so does a read failure.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Multiples of 360, including 0, return the same bitmap object; other angles return a new
        // one.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the result; for 90 and 270 the width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按比例缩放到指定宽度
     */
    public static Bitmap getAbsoluteWidthBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
            return bitmap;
        }
        // Keeps the aspect ratio with a height of at least 1: 800x600 scaled to width 400 gives
        // 400x300.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap createScaledBitmap(Bitmap bitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        if (bitmap == null || dstWidth <= 0 || dstHeight <= 0) {
            // Unlike the other helpers, invalid target sizes give null rather than the input.
            return null;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        float srcAspect = (float) srcWidth / srcHeight;
        float dstAspect = (float) dstWidth / dstHeight;
        Rect src = new Rect(0, 0, srcWidth, srcHeight);
        Rect dst = new Rect(0, 0, dstWidth, dstHeight);
        if (scalingLogic == ScalingLogic.CROP) {
            if (srcAspect > dstAspect) {
                // A wider source is cropped to a centred strip of the target's aspect: 1000x500
                // into 200x200 keeps x from 250 to 750.
                int w = (int) (srcHeight * dstAspect);
                src = new Rect((srcWidth - w) / 2, 0, (srcWidth + w) / 2, srcHeight);
            } else {
                // A taller source is cropped to a centred horizontal band in the same way.
                int h = (int) (srcWidth / dstAspect);
                src = new Rect(0, (srcHeight - h) / 2, srcWidth, (srcHeight + h) / 2);
            }
        } else {
            if (srcAspect > dstAspect) {
                // FIT with a wider source uses the full target width, with the height taken from
                // the source aspect: 1000x500 into 200x200 gives 200x100.
                dst = new Rect(0, 0, dstWidth, Math.max(1, (int) (dstWidth / srcAspect)));
            } else {
                // A taller source uses the full target height and a narrower width.
                dst = new Rect(0, 0, Math.max(1, (int) (dstHeight * srcAspect)), dstHeight);
            }
        }
        // The chosen source region is drawn with filtering into a new bitmap the size of dst.
        Bitmap scaled = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(bitmap, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }

    /**
     * 把已布局或未布局的 View 画成图片（未测量时按内容大小测量）
     */
    public static Bitmap convertViewToBitmap(View view) {
        // A view that has not been laid out is measured without constraints, so it takes its
        // content size; a laid-out view keeps its current size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // At least 1x1, because createBitmap rejects zero sizes and a view with no content can
        // measure to zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把与 color 相同的像素改为透明
     */
    public static Bitmap eraseBG(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Only exact ARGB matches are cleared; a colour that differs in any channel, alpha
            // included, is kept.
            if (pixels[i] == color) {
                pixels[i] = 0;
            }
        }
        // A new ARGB_8888 bitmap keeps the transparency even when the source has no alpha channel.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * 以 JPEG 压缩（质量逐步降低直到不超过 500KB）后 Base64 编码
     */
    public static String compressAndBase64Bitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Quality drops by 10 from 90 until the data fits in 500 KB or reaches 10; at quality 10
        // the output can still be larger than the limit.
        while (bos.size() > MAX_COMPRESS_BYTES && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 保存为 PNG 文件
     */
    public static boolean saveImageToPath(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            // Missing parent directories are created first.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value is ignored; the result tells whether compress
            // succeeded.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
