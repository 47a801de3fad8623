/*
 * Wraps Universal Image Loader's displayImage with memory and disk caching turned on. The
 * overloads differ in whether one placeholder resource is shown while loading, on failure and for
 * an empty URI, and whether a completion listener replaces the loaded bitmap with a crop sized to
 * the view. Any Exception or Error thrown while building and submitting the request is printed and
 * swallowed, so these calls do not throw to the caller.
 */
package cn.pelrino.ysbscm.libs.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eltetor.common.ImageUtil;

public class ImageLoaderHelper {

    /**
     * imgId is used for all three states: loading, failure and empty URI.
     */
    public static void displayImage(String imageUri, ImageView imageView, int imgId) {
        try {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnFail(imgId).showImageForEmptyUri(imgId).showImageOnLoading(imgId)
                    .build();

            ImageLoader.getInstance().displayImage(imageUri, imageView, options);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Caching only, with no placeholder, so the view keeps whatever it showed until the load
     * completes.
     */
    public static void displayImage(String imageUri, ImageView imageView) {
        try {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(imageUri, imageView, options);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步加载图片，支持多种效果
     * @param imageUri
     * @param imageView
     * @param type
     * */
    public static void displayImage(String imageUri, final ImageView imageView,final DISPLAY_TYPE type) {
        // -1 means no placeholder.
        displayImage(imageUri, imageView, -1, type);
    }

    /**
     * 异步加载图片，支持多种效果
     * @param imageUri
     * @param imageView
     * @param imgId
     * @param type
     * */
    public static void displayImage(String imageUri, final ImageView imageView,int imgId,final DISPLAY_TYPE type) {
        try {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true);

            // -1 is the sentinel that skips placeholders. Any other id is used for loading,
            // failure and empty URI alike.
            if (imgId != -1) {
                builder.showImageOnFail(imgId)
                        .showImageForEmptyUri(imgId)
                        .showImageOnLoading(imgId);
            }

            DisplayImageOptions options = builder.build();

            ImageLoader.getInstance().displayImage(imageUri, imageView, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // NORMAL leaves the bitmap the loader already set. CROP_IMAGE sets a second
                    // bitmap, cropped to the view's size, over it.
                    switch (type) {
                        case CROP_IMAGE:
                            // Cropping needs a laid-out view with a nonzero size. Before layout
                            // the loaded image is left as it is.
                            if (loadedImage != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                                Bitmap bitmap_scale = ImageUtil.createScaledBitmap(loadedImage, imageView.getWidth(), imageView.getHeight(), ImageUtil.ScalingLogic.CROP);

                                if (bitmap_scale != null)
                                    imageView.setImageBitmap(bitmap_scale);
                            }
                            break;

                        default:
                            break;
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses what the completion listener does with the loaded bitmap.
     */
    public enum DISPLAY_TYPE {
        NORMAL,
        CROP_IMAGE
    }
}
