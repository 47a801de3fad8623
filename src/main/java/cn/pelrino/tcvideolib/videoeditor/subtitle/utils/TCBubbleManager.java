package cn.pelrino.tcvideolib.videoeditor.subtitle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.pelrino.tcvideolib.videoeditor.subtitle.ui.bubble.TCBubbleInfo;

import com.eltetor.common.logger.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 字幕气泡样式：第一种只有文字，其后是 assets/bubble 目录下的每张气泡图片。
 */
public class TCBubbleManager {
    private static final String BUBBLE_DIR = "bubble";
    // 气泡图片四周留给边框的比例
    private static final float BUBBLE_TEXT_INSET = 0.15f;

    private final Context mContext;

    public static TCBubbleManager getInstance(Context context) {
        return new TCBubbleManager(context.getApplicationContext());
    }

    private TCBubbleManager(Context context) {
        mContext = context;
    }

    public List<TCBubbleInfo> loadBubbles() {
        List<TCBubbleInfo> bubbles = new ArrayList<>();
        bubbles.add(new TCBubbleInfo(null, "文字", 0));
        try {
            String[] names = mContext.getAssets().list(BUBBLE_DIR);
            if (names != null) {
                for (String name : names) {
                    if (name.endsWith(".png")) {
                        bubbles.add(new TCBubbleInfo(BUBBLE_DIR + "/" + name, name.substring(0, name.length() - 4), BUBBLE_TEXT_INSET));
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.LogErr(TCBubbleManager.class, e);
        }
        return bubbles;
    }

    /**
     * path 为 null 或读不出时返回 null
     */
    public Bitmap getBitmapFromAssets(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = mContext.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtil.LogErr(TCBubbleManager.class, e);
            return null;
        }
    }
}
