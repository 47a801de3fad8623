/*
 * Starts the two image screens of this component: a plain viewer for a list of image URLs, and the
 * upload or replace screen, which is launched for a result. The request codes also serve as the
 * page type extra, so a caller's onActivityResult sees 1001 after a replace and 1002 after an
 * upload.
 */
package cn.pelrino.ysbscm.component.uploadimage;

import android.app.Activity;
import android.content.Intent;

import cn.pelrino.ysbscm.component.uploadimage.activity.DisplayLargeImageActivity;
import cn.pelrino.ysbscm.component.uploadimage.activity.ImageUploadActivity;

import java.util.ArrayList;

public class UploadImageManager {

    /**
     * 跳转图片页面的类型，同时作为requestCode
     */
    private static final int CHANGE = 1001;
    /**
     * Same values as ImageUploadActivity.TYPE_CHANGE and TYPE_UPLOAD; that activity treats any
     * page type other than 1002 as a replace.
     */
    private static final int UPLOAD = 1002;

    /**
     * 查看大图
     *
     * @param activity
     * @param imgsUrl：图片列表
     */
    public static void enterDisplayLargeImage(Activity activity, ArrayList<String> imgsUrl) {
        Intent intent = new Intent(activity, DisplayLargeImageActivity.class);
        // The key must equal DisplayLargeImageActivity.EXTRA_SRC, and the viewer finishes at once
        // when this extra is missing or the list is empty.
        intent.putExtra("src", imgsUrl);
        activity.startActivity(intent);
    }

    /**
     * 跳转换图页面
     *
     * @param activity
     * @param imgUrl    : 图片地址
     * @param imgType   : 图片类型
     * @param typeId    : wholesaleId
     * @param webPageId : 图片ID
     */
    public static void enterImageChangePage(Activity activity, String imgUrl, int imgType, int typeId, int webPageId) {
        Intent intent = new Intent(activity, ImageUploadActivity.class);
        intent.putExtra(ImageUploadActivity.TYPE_OF_PAGE, CHANGE);
        intent.putExtra(ImageUploadActivity.EXTRA_IMAGE_URL, imgUrl);
        intent.putExtra(ImageUploadActivity.EXTRA_IMAGE_TYPE, imgType);
        intent.putExtra(ImageUploadActivity.EXTRA_WHOLESALE_ID, typeId);
        intent.putExtra(ImageUploadActivity.EXTRA_PIC_ID, webPageId);
        activity.startActivityForResult(intent, CHANGE);
    }

    /**
     * 跳转上传图片页面
     *
     * @param activity
     * @param imgType  : 图片类型
     * @param typeId   : wholesaleId
     */
    public static void enterImageUploadPage(Activity activity, int imgType, int typeId) {
        Intent intent = new Intent(activity, ImageUploadActivity.class);
        // No image URL or picture id is passed, so the upload screen starts with the add-picture
        // placeholder.
        intent.putExtra(ImageUploadActivity.TYPE_OF_PAGE, UPLOAD);
        intent.putExtra(ImageUploadActivity.EXTRA_IMAGE_TYPE, imgType);
        intent.putExtra(ImageUploadActivity.EXTRA_WHOLESALE_ID, typeId);
        activity.startActivityForResult(intent, UPLOAD);
    }
}
