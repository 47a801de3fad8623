/*
 * Builds watermarks for the video being edited: a logo plus a line of text naming the drug, all
 * rendered as bitmaps. Layout depends on the source size and on whether the wrapper reports a
 * positive render rotation. The text and logo are placed as subtitles spanning the trimmed clip.
 * The four-argument placement method turns a corner code into pixel offsets, and the
 * three-argument one maps those pixels into the preview bounds. Each new subtitle is appended to
 * the list held by the shared TCVideoEditerWrapper, pushed to the editor and stored back, so each
 * later call sees the earlier entries. A separate path sets or clears a single bitmap through the
 * editor's setWaterMark.
 */
package cn.pelrino.tcvideolib.videoeditor.complete;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import cn.pelrino.tcvideolib.R;
import cn.pelrino.tcvideolib.videoeditor.TCVideoEditerWrapper;

import com.tencent.ugc.TXVideoEditConstants;
import com.eltetor.common.ImageUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 给视频添加、去除水印（logo 图片和药品名文字）。
 */

public class WaterMarkUtil {

    /**
     * Corner codes for the position-based methods; any other value falls into the left-top branch
     * of the switch.
     */
    static final int LEFT_TOP = 0;
    static final int RIGHT_TOP = 1;
    static final int RIGHT_BOTTOM = 2;
    static final int LEFT_BOTTOM = 3;

    /**
     * Source-only retention, so this marker annotation is absent at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface POSITION {}

    /******************* 去掉最后添加的两个水印字幕 *******************/
    static void removeWaterMark() {
        // The caller's subtitle list is shared; addWaterMark appends the text entry and then the
        // logo entry to it, so these are the last two entries.
        List<TXVideoEditConstants.TXSubtitle> subtitleList = TCVideoEditerWrapper.getInstance().getSubtitleList();
        // Keeps every entry except the last two, so the list must already hold at least two
        // entries.
        subtitleList = subtitleList.subList(0, subtitleList.size() - 2);
        // The editor and the wrapper both receive the shortened list, keeping what is rendered in
        // step with what later appends build on.
        TCVideoEditerWrapper.getInstance().getEditer().setSubtitleList(subtitleList);
        TCVideoEditerWrapper.getInstance().setSubtitleList(subtitleList);
    }

    /*********************** 原始视频水印 可去 **************************/
    static Bitmap addRealWaterMark(Context context) {
        TextView waterLayout = new TextView(context);
        // White at alpha 179 of 255, about 70% opacity, matching the text watermarks below.
        waterLayout.setTextColor(Color.argb(179, 255, 255, 255));
        waterLayout.setTextSize(12f);
        waterLayout.setPadding(20, 30, 20, 0);
        // Displayed orientation is the source orientation flipped when rotation is positive. A
        // displayed landscape frame gets the horizontal logo with the text pushed to the end. A
        // displayed portrait frame gets the upright logo, with a 201 px top padding that moves the
        // text below it.
        if (TCVideoEditerWrapper.getInstance().getTXVideoInfo().height > TCVideoEditerWrapper.getInstance().getTXVideoInfo().width) {
            if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
                waterLayout.setBackground(context.getResources().getDrawable(R.drawable.watermark_ysb_logo_horizontal));
                waterLayout.setGravity(Gravity.END);
            } else {
                waterLayout.setBackground(context.getResources().getDrawable(R.drawable.watermark_ysb_logo));
                waterLayout.setPadding(20, 201, 20, 0);
            }
        } else {
            if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
                waterLayout.setBackground(context.getResources().getDrawable(R.drawable.watermark_ysb_logo));
                waterLayout.setPadding(20, 201, 20, 0);
            } else {
                waterLayout.setBackground(context.getResources().getDrawable(R.drawable.watermark_ysb_logo_horizontal));
                waterLayout.setGravity(Gravity.END);
            }
        }
        String drugName = TCVideoEditerWrapper.getInstance().getDrugName();
        waterLayout.setText(context.getResources().getString(R.string.complete_water_mark, drugName));
        Bitmap waterBitmap = ImageUtil.convertViewToBitmap(waterLayout);
        // The rect starts at the origin with width 1.0; removeWaterMark(Bitmap) reuses the same
        // call with width 0 to hide it.
        TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
        txRect.width = 1.0f;
        txRect.x = 0;
        txRect.y = 0;
        TCVideoEditerWrapper.getInstance().getEditer().setWaterMark(waterBitmap, txRect);
        return waterBitmap;
    }

    /**
     * 去水印（宽度设为 0）
     *
     * @param waterBitmap 水印图片
     */
    static void removeWaterMark(Bitmap waterBitmap) {
        TXVideoEditConstants.TXRect txRect = new TXVideoEditConstants.TXRect();
        txRect.width = 0f;
        txRect.x = 0;
        txRect.y = 0;
        TCVideoEditerWrapper.getInstance().getEditer().setWaterMark(waterBitmap, txRect);
    }

    /*********************** 加文字水印 **************************/
    public static TXVideoEditConstants.TXSubtitle addTextWaterMarkAtPosition(Context context, CharSequence text, int position, int px, int py) {
        /****************************** 基本信息 *************************************/
        int videoWidth, videoHeight;
        // With a positive rotation the stored width and height swap, so the layout works in
        // displayed pixels.
        if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
            videoWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
            videoHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
        } else {
            videoWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
            videoHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
        }

        /***************** 视频文字转Bitmap类型 *****************/
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setTextColor(Color.argb(179, 255, 255, 255));
        view.setText(text);
        view.setTextSize(12f);
        // Left corners align the text to START and every other code aligns it to END, so it hugs
        // the chosen edge.
        if (position == LEFT_BOTTOM || position == LEFT_TOP) {
            view.setGravity(Gravity.START);
        } else {
            view.setGravity(Gravity.END);
        }
        Bitmap bitmap = ImageUtil.convertViewToBitmap(view);
        // 文字区域宽度按视频宽度等比缩放
        if (videoWidth < videoHeight) {
            bitmap = ImageUtil.getAbsoluteWidthBitmap(bitmap, 144 * videoWidth / 375);
        } else {
            bitmap = ImageUtil.getAbsoluteWidthBitmap(bitmap, 144 * videoWidth / 667);
        }
        return addWaterMarkAtPosition(bitmap, position, px, py);
    }

    /**
     * Returns the two subtitles in the order added, text first and logo second; both are also
     * appended to the wrapper's shared list by the calls below.
     */
    public static List<TXVideoEditConstants.TXSubtitle> addWaterMark(Context context) {
        Bitmap bitmap;
        List<TXVideoEditConstants.TXSubtitle> subtitleList = new ArrayList<>();
        String drugName = TCVideoEditerWrapper.getInstance().getDrugName();
        if (TCVideoEditerWrapper.getInstance().getTXVideoInfo().width > TCVideoEditerWrapper.getInstance().getTXVideoInfo().height) {
            // A landscape source with rotation displays as portrait. It gets the upright logo
            // scaled to the source height, which is the displayed width. The text goes at the left
            // top, 20 px in and getWaterMarkPadding() down.
            if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
                bitmap = ImageUtil.getBitmap(context, R.drawable.watermark_ysb_logo);
                bitmap = ImageUtil.getAbsoluteWidthBitmap(bitmap, TCVideoEditerWrapper.getInstance().getTXVideoInfo().height);
                subtitleList.add(addTextWaterMarkAtPosition(context, context.getResources().getString(R.string.complete_water_mark, drugName), WaterMarkUtil.LEFT_TOP, 20, getWaterMarkPadding()));
            } else {
                // A landscape frame without rotation gets the horizontal logo at the full width.
                // The text goes at the right top, 20 px from the right and 30 px down.
                bitmap = ImageUtil.getBitmap(context, R.drawable.watermark_ysb_logo_horizontal);
                bitmap = ImageUtil.getAbsoluteWidthBitmap(bitmap, TCVideoEditerWrapper.getInstance().getTXVideoInfo().width);
                subtitleList.add(addTextWaterMarkAtPosition(context, context.getResources().getString(R.string.complete_water_mark, drugName), WaterMarkUtil.RIGHT_TOP, 20, 30));
            }
        } else {
            if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
                bitmap = ImageUtil.getBitmap(context, R.drawable.watermark_ysb_logo_horizontal);
                bitmap = ImageUtil.getAbsoluteWidthBitmap(bitmap, TCVideoEditerWrapper.getInstance().getTXVideoInfo().height);
                subtitleList.add(addTextWaterMarkAtPosition(context, context.getResources().getString(R.string.complete_water_mark, drugName), WaterMarkUtil.RIGHT_TOP, 20, 30));
            } else {
                bitmap = ImageUtil.getBitmap(context, R.drawable.watermark_ysb_logo);
                bitmap = ImageUtil.getAbsoluteWidthBitmap(bitmap, TCVideoEditerWrapper.getInstance().getTXVideoInfo().width);
                subtitleList.add(addTextWaterMarkAtPosition(context, context.getResources().getString(R.string.complete_water_mark, drugName), WaterMarkUtil.LEFT_TOP, 20, getWaterMarkPadding()));
            }
        }
        // The logo is anchored at the top-left corner and spans the displayed width, so the text
        // added before it sits over the logo.
        subtitleList.add(WaterMarkUtil.addWaterMarkAtPosition(bitmap, WaterMarkUtil.LEFT_TOP, 0, 0));
        return subtitleList;

    }

    /**
     * Instance variant with no corner code: always START-aligned, with px and py passed straight
     * through as pixel coordinates.
     */
    public TXVideoEditConstants.TXSubtitle addTextWaterMarkAtPosition(Context context, CharSequence text, int px, int py) {
        /****************************** 基本信息 *************************************/
        int videoWidth, videoHeight;
        if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
            videoWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
            videoHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
        } else {
            videoWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
            videoHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
        }

        /***************** 视频文字转Bitmap类型 *****************/
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setTextColor(Color.argb(179, 255, 255, 255));
        view.setText(text);
        view.setTextSize(12f);
        view.setGravity(Gravity.START);
        Bitmap bitmap = ImageUtil.convertViewToBitmap(view);
        // 文字区域宽度按视频宽度等比缩放
        if (videoWidth < videoHeight) {
            bitmap = ImageUtil.getAbsoluteWidthBitmap(bitmap, 144 * videoWidth / 375);
        } else {
            bitmap = ImageUtil.getAbsoluteWidthBitmap(bitmap, 144 * videoWidth / 667);
        }
        return addWaterMarkAtPosition(bitmap, px, py);
    }

    /**
     * Scales 67 px against a 667 px reference height, using the dimension that is displayed
     * vertically. For example, a height of 1280 gives 67*1280/667 = 128 after integer division.
     */
    private static int getWaterMarkPadding() {
        if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
            return 67 * TCVideoEditerWrapper.getInstance().getTXVideoInfo().width / 667;
        }
        return 67 * TCVideoEditerWrapper.getInstance().getTXVideoInfo().height / 667;
    }

    public static TXVideoEditConstants.TXSubtitle addWaterMarkAtPosition(Bitmap bitmap, int position, int px, int py) {
        /****************************** 基本信息 *************************************/
        int videoWidth, videoHeight;
        if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
            videoWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
            videoHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
        } else {
            videoWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
            videoHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
        }

        // A null bitmap yields null and adds nothing to the list.
        if (bitmap == null) {
            return null;
        }
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        int x, y;
        // Offsets are measured inward from the chosen corner. For RIGHT_TOP with videoWidth 720,
        // picWidth 276 and px 20, x = 720 - 276 - 20 = 424 and y = py.
        switch (position) {
            case RIGHT_TOP:
                x = videoWidth - picWidth - px;
                y = py;
                break;
            case RIGHT_BOTTOM:
                x = videoWidth - picWidth - px;
                y = videoHeight - picHeight - py;
                break;
            case LEFT_BOTTOM:
                x = px;
                y = videoHeight - picHeight - py;
                break;
            case LEFT_TOP:
            default:
                x = px;
                y = py;
                break;
        }
        return addWaterMarkAtPosition(bitmap, x, y);
    }


    /*************************** 添加水印 *******************************/
    public static TXVideoEditConstants.TXSubtitle addWaterMarkAtPosition(Bitmap titleImage, int px, int py) {

        /****************************** 基本信息 *************************************/
        int videoWidth, videoHeight;
        if (TCVideoEditerWrapper.getInstance().getRenderRotation() > 0) {
            videoWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
            videoHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
        } else {
            videoWidth = TCVideoEditerWrapper.getInstance().getTXVideoInfo().width;
            videoHeight = TCVideoEditerWrapper.getInstance().getTXVideoInfo().height;
        }

        if (titleImage == null) {
            return null;
        }

        // 在已有字幕列表后追加一帧
        List<TXVideoEditConstants.TXSubtitle> subtitleList = TCVideoEditerWrapper.getInstance().getSubtitleList();
        if (subtitleList == null) {
            subtitleList = new ArrayList<>();
        }
        TXVideoEditConstants.TXSubtitle titleInfo = new TXVideoEditConstants.TXSubtitle();
        // 字幕图片
        titleInfo.titleImage = titleImage;

        float boundingW = (float) TCVideoEditerWrapper.getInstance().getBoundingWidth();
        float boundingH = (float) TCVideoEditerWrapper.getInstance().getBoundingHeight();

        float y;
        float x;
        float width;
        // 视频宽高比例大于预览窗口宽高比例(预览窗口大小不一定与手机屏幕一样)
        if (((float) videoWidth / videoHeight) > (boundingW / boundingH)) {
            //按 boundingW / videoWidth 缩放，纵向居中
            x = px * (boundingW / videoWidth);
            y = py * (boundingW / videoWidth) + (boundingH / 2 - boundingW * videoHeight / (videoWidth * 2));
            // Only width is set on the frame; the height comes from the bitmap's aspect ratio.
            width = titleImage.getWidth() * (boundingW / videoWidth);
        } else {
            //按 boundingH / videoHeight 缩放，横向居中
            x = px * (boundingH / videoHeight) + (boundingW / 2 - videoWidth * boundingH / (videoHeight * 2));
            y = py * (boundingH / videoHeight);
            width = titleImage.getWidth() * (boundingH / videoHeight);
        }

        TXVideoEditConstants.TXRect rectF = new TXVideoEditConstants.TXRect();
        rectF.x = x;
        rectF.y = y;
        rectF.width = width;
        // The subtitle runs from 0 to the trimmed length, end minus start of the cut, so it covers
        // the whole exported clip.
        long videoDuration = TCVideoEditerWrapper.getInstance().getCutterEndTime() - TCVideoEditerWrapper.getInstance().getCutterStartTime();
        titleInfo.frame = rectF;
        titleInfo.startTime = 0;
        titleInfo.endTime = videoDuration;
        subtitleList.add(titleInfo);
        // The whole list is resent rather than a single entry. Storing it back on the wrapper lets
        // the next call append after this one and lets removeWaterMark() trim it.
        TCVideoEditerWrapper.getInstance().getEditer().setSubtitleList(subtitleList);
        TCVideoEditerWrapper.getInstance().setSubtitleList(subtitleList);
        return titleInfo;
    }
}
