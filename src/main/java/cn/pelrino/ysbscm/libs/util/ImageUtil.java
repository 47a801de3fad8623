/*
 * Loads a photo from a content Uri in up to three passes over the stream: one for size only, one
 * to decode at a power-of-two sample size, and on Android N and later one more to read the JPEG
 * EXIF orientation. The decoded bitmap is then scaled and rotated by a single matrix, and
 * bitmapToBase64 turns a finished bitmap into a Base64 JPEG string.
 */
package cn.pelrino.ysbscm.libs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import com.eltetor.common.logger.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 拍照/相册图片的解码、缩放、转正与Base64编码
 */
public class ImageUtil {

    /**
     * 读取uri指向的图片，缩小到长边不超过max(maxWidth,maxHeight)、短边不超过min(maxWidth,maxHeight)（不放大），
     * needCorrectOrientation为true时按JPEG的EXIF方向转正
     *
     * @return 处理后的图片；读取或解码失败为null
     */
    public static Bitmap handlePhotoToBitmap(Context context, Uri uri, float maxWidth, float maxHeight, boolean needCorrectOrientation) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Fills only outWidth, outHeight and outMimeType without allocating pixels; each pass
            // opens a fresh stream because a consumed stream cannot be rewound.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            // Limits are paired by long and short side rather than by width and height, so a
            // portrait and a landscape photo under the same limits end up the same size.
            float limitLong = Math.max(maxWidth, maxHeight);
            float limitShort = Math.min(maxWidth, maxHeight);
            int longSide = Math.max(options.outWidth, options.outHeight);
            int shortSide = Math.min(options.outWidth, options.outHeight);

            // 先按2的幂整数倍采样解码，省内存；再用矩阵精确缩到限制之内
            int sampleSize = 1;
            // Example: 4000x3000 with limits 1280 and 720; halving once gives 2000x1500, still
            // within both bounds, but 1000 is below 1280, so sampleSize stops at 2 and the matrix
            // handles the rest.
            while (longSide / (sampleSize * 2) >= limitLong && shortSide / (sampleSize * 2) >= limitShort) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }

            int degree = 0;
            if (needCorrectOrientation && options.outMimeType != null && options.outMimeType.contains("jpeg")
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    degree = readExifDegree(new ExifInterface(in));
                }
            }

            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            // Continuing the example: min(1280/2000, 720/1500) = 0.48, giving 960x720; the cap at
            // 1 means small images are never enlarged.
            float scale = Math.min(1f, Math.min(limitLong / Math.max(width, height), limitShort / Math.min(width, height)));
            if (scale == 1f && degree == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(degree);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may hand back the source itself, so the source is recycled only when a
            // new bitmap was made.
            if (result != bitmap) {
                bitmap.recycle();
            }
            return result;
        } catch (Exception e) {
            LogUtil.LogErr(ImageUtil.class, e);
            return null;
        }
    }

    private static int readExifDegree(ExifInterface exifInterface) {
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
    }

    /**
     * 以质量quality(0~100)压成JPEG后转Base64字符串；bitmap为null时为""
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
