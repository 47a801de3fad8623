/*
 * Holds the gallery limits and format flags as public fields on one lazily created shared
 * instance, which the adapter reads on every bind and check.
 */
package cn.pelrino.ysbscm.libs.gallery.config;

import com.luck.picture.lib.config.PictureSelectionConfig;

public class GalleryConfig {
    private static GalleryConfig mInstance;
    public String copyDestDir;

    public boolean isGif = true;
    public boolean isWebp = true;
    public boolean isBmp = true;
    public boolean isVideo = true;
    public long maxSelectSize = 0;//B 最大上传, 0代表不限制大小
    public long maxSelectDuration = 15000;//ms  最大上传, 0代表不限制时长
    public int maxSelectCount = 1;

    /**
     * The format flags reach PictureSelectionConfig only here, with their default values; setting
     * isGif and the others later does not update it.
     */
    private GalleryConfig() {
        copyDestDir = "";

        //是否显示动图
        PictureSelectionConfig.getInstance().isGif = isGif;
        PictureSelectionConfig.getInstance().isWebp = isWebp;
        PictureSelectionConfig.getInstance().isBmp = isBmp;
        PictureSelectionConfig.getInstance().chooseMode = isVideo ? 0 : 1;
    }

    public static GalleryConfig getInstance() {
        if (mInstance == null) {
            mInstance = new GalleryConfig();
        }
        return mInstance;
    }
}
