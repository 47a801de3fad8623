/*
 * Lets a beauty panel adjust a host's beauty manager, filter image, filter strength and
 * green-screen file without knowing the host's class.
 */
package cn.pelrino.ysbscm.component.live.misc.beauty;

import android.graphics.Bitmap;

import com.tencent.liteav.beauty.TXBeautyManager;

/**
 * 美颜面板的宿主（推流页）：美颜、滤镜、绿幕都作用在宿主的推流器上
 */
public interface IBeautyHost {

    /**
     * @return 推流器的美颜管理器；推流器尚未创建或已销毁时为 null
     */
    TXBeautyManager getBeautyManager();

    void setFilter(Bitmap bitmap);

    void setFilterConcentration(float concentration);

    boolean setGreenScreenFile(String fileString);
}
