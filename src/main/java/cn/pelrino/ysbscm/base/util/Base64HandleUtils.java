/*
 * Turns images into Base64 JPEG text and back using Android's Bitmap, ExifInterface and Base64
 * APIs. An image given as a content Uri or a file path is decoded and, in most paths, shrunk so
 * that neither side exceeds a limit. On API 24 and up it is also turned upright from its EXIF
 * orientation. bitmapToBase64 then compresses it to JPEG and encodes it, and the public
 * getYSBImageBase64Code methods recycle the intermediate bitmap. Failures are printed and surface
 * as a null bitmap, which encodes to an empty string; base64ToBitmap goes the other way.
 */
package cn.pelrino.ysbscm.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Base64HandleUtils
{
    private static final String TAG = "Base64HandleUtils";

    /**
     * Accepts null and prints any close error, so cleanup in a finally block never throws.
     */
    private static void closeQuietly(ParcelFileDescriptor parcelFileDescriptor)
    {
        if (null == parcelFileDescriptor)
        {
            return;
        }
        try
        {
            parcelFileDescriptor.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the Uri at full resolution and only corrects EXIF rotation. Any failure, such as an
     * unopenable Uri or an undecodable image, is printed and gives null. For a non-JPEG image, or
     * below API 24, the rotation stays 0 and the result is an unrotated copy.
     */
    private static Bitmap RotateBitmap(Context context, Uri imageUri)
    {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try
        {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            BitmapFactory.Options options = new BitmapFactory.Options();

            Bitmap tempBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            float rotateDegrees = 0;
            if (options.outMimeType.contains("jpeg"))
            {
                // 旋转角度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // The ExifInterface(FileDescriptor) constructor exists only from API 24, hence
                    // the version check; it reads the same descriptor the decoder used.
                    ExifInterface exifInterface = new ExifInterface(fileDescriptor);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (orientation)
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotateDegrees = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotateDegrees = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotateDegrees = 270;
                            break;
                        default:
                            break;
                    }
                }
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegrees);
            // Filtering smooths the rotated pixels. A rotation of 90 or 270 swaps the sides, so a
            // 4000x3000 image becomes 3000x4000.
            Bitmap result = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);

            // close
            parcelFileDescriptor.close();

            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            closeQuietly(parcelFileDescriptor);
        }
    }

    /**
     * Returns null when the text has no comma, when decoding fails, or when the bytes are not an
     * image.
     */
    public static Bitmap base64ToBitmap(String base64)
    {
        Bitmap bmp = null;
        try
        {
            // Greedy .* runs to the last comma of the first line that has one, then skips
            // whitespace. For example, "data:image/jpeg;base64, AAAA" yields group "AAAA". The
            // capture stops at that line's end, because . does not match a line break.
            Pattern pattern = Pattern.compile(".*,\\s*(.*)");
            Matcher m = pattern.matcher(base64);
            if (m.find())
            {
                byte[] bytes = Base64.decode(m.group(1), Base64.DEFAULT);
                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Quality runs from 0 to 100. A null bitmap gives an empty string rather than null, so callers
     * always get a String.
     */
    private static String bitmapToBase64(Bitmap bitmap, int quality)
    {
        String result = "";
        if (null == bitmap)
        {
            return result;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Base64.DEFAULT wraps the output into lines and ends it with a newline.
        result = new String(Base64.encode(baos.toByteArray(), 0, baos.toByteArray().length, Base64.DEFAULT), StandardCharsets.UTF_8);
        String baseCode = "\nBase64code length = " + baos.toByteArray().length + "\n" + "Base64code w = " + bitmap.getWidth() + "\n" + "Base64code h = " + bitmap.getHeight();

        return result;
    }

    /**
     * Decodes in two passes. The first reads only the bounds, so a large file is never decoded at
     * full size. The second decodes with a whole-number sample size, and a final matrix scale
     * brings the longer side down to limitSize. Returns null on any failure, including an
     * unreadable path, where the decoded bitmap is null. The context argument is not read.
     */
    public static Bitmap compressAndRotateBitmap(Context context, String path, float limitSize, boolean needCorrectOrientation)
    {
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            if (options.outWidth > limitSize || options.outHeight > limitSize)
            {
                // The ratio is truncated toward zero. For 4000x3000 and limit 1500: max(2.67, 2.0,
                // 1) becomes 2, and the decoder returns 2000x1500. A sample size of 1 leaves the
                // image unsampled.
                options.inSampleSize = (int) Math.max(Math.max(options.outWidth / limitSize, options.outHeight / limitSize), 1);
            }

            // Only this pass returns pixels; the bounds pass filled in outWidth, outHeight and
            // outMimeType and returned no bitmap.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();

            float rotateDegrees = 0;
            if (needCorrectOrientation && options.outMimeType.contains("jpeg"))
            {
                // 旋转角度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    ExifInterface exifInterface = new ExifInterface(path);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (orientation)
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotateDegrees = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotateDegrees = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotateDegrees = 270;
                            break;
                        default:
                            break;
                    }
                }
            }

            float scaleFactor = 1.0f;
            if (width > limitSize || height > limitSize)
            {
                // The smaller ratio keeps the aspect ratio and makes the longer side exactly
                // limitSize. Continuing the example: min(1500/2000, 1500/1500) = 0.75, so
                // 2000x1500 becomes 1500x1125.
                scaleFactor = Math.min(limitSize / width, limitSize / height);
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);
            // Scaling comes before rotation; rotating by a multiple of 90 swaps the sides but
            // keeps the longer one within limitSize.
            matrix.postRotate(rotateDegrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes at JPEG quality 95. The bitmap is recycled right after encoding to free its pixels,
     * so it must not be used afterwards.
     */
    public static String getYSBImageBase64Code(Context context, Uri imageUri, float limitSize)
    {
        Bitmap bitmap = compressAndRotateBitmap(context, imageUri, limitSize, true);
        String base64 = bitmapToBase64(bitmap, 95);

        if (null != bitmap && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }

        return base64;
    }

    /**
     * Keeps the original resolution and encodes at quality 100, so the output can be much longer
     * than the size-limited variants.
     */
    public static String getYSBImageBase64CodeWithOrigin(Context context, Uri imageUri)
    {
        Bitmap bitmap = RotateBitmap(context, imageUri);

        String base64 = bitmapToBase64(bitmap, 100);

        if (null != bitmap && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }

        return base64;
    }

    /**
     * Same as the Uri variant but reads a file path; quality is 95 and the bitmap is recycled
     * after encoding.
     */
    public static String getYSBImageBase64Code(Context context, String imagePath, float limitSize)
    {
        Bitmap bitmap = compressAndRotateBitmap(context, imagePath, limitSize, true);
        String base64 = bitmapToBase64(bitmap, 95);

        if (null != bitmap && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }

        return base64;
    }

    /**
     * Applies the same two-pass sizing, EXIF rotation and scaling as the path overload. The bounds
     * pass, pixel pass and EXIF read all use one content-resolver descriptor, which finally closes
     * on every exit.
     */
    public static Bitmap compressAndRotateBitmap(Context context, Uri imageUri, float limitSize, boolean needCorrectOrientation)
    {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try
        {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            if (options.outWidth > limitSize || options.outHeight > limitSize)
            {
                // Same truncated ratio as the path overload; for example, 3000x3000 with limit
                // 1000 gives a sample size of 3.
                options.inSampleSize = (int) Math.max(Math.max(options.outWidth / limitSize, options.outHeight / limitSize), 1);
            }

            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();

            float rotateDegrees = 0;
            if (needCorrectOrientation && options.outMimeType.contains("jpeg"))
            {
                // 旋转角度
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    ExifInterface exifInterface = new ExifInterface(fileDescriptor);
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    switch (orientation)
                    {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotateDegrees = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotateDegrees = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotateDegrees = 270;
                            break;
                        default:
                            break;
                    }
                }
            }

            float scaleFactor = 1.0f;
            if (width > limitSize || height > limitSize)
            {
                scaleFactor = Math.min(limitSize / width, limitSize / height);
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);
            matrix.postRotate(rotateDegrees);
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // close
            parcelFileDescriptor.close();

            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            closeQuietly(parcelFileDescriptor);
        }
    }

}
