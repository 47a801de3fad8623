/*
 * Forwards beauty, whiteness and ruddy levels from the panel to whatever beauty manager the host
 * returns at that moment.
 */
package cn.pelrino.ysbscm.component.live.misc.beauty;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.IBeautyKit;

/**
 * 美颜面板与推流页之间的桥：面板调整的美颜、美白、红润等级交给宿主推流器的美颜管理器。
 * 宿主尚无推流器（或已销毁）时调整不生效
 */
public class LiveRoomBeautyKit implements IBeautyKit {

    private IBeautyHost mHost;

    public LiveRoomBeautyKit(IBeautyHost host) {
        mHost = host;
    }

    /**
     * Each setter asks the host for the manager on every call rather than caching it. A pusher
     * created after this kit therefore still gets later changes, and a null manager turns the call
     * into a no-op.
     */
    @Override
    public void setBeautyLevel(int level) {
        TXBeautyManager manager = mHost.getBeautyManager();
        if (manager != null) {
            manager.setBeautyLevel(level);
        }
    }

    @Override
    public void setWhitenessLevel(int level) {
        TXBeautyManager manager = mHost.getBeautyManager();
        if (manager != null) {
            manager.setWhitenessLevel(level);
        }
    }

    @Override
    public void setRuddyLevel(int level) {
        TXBeautyManager manager = mHost.getBeautyManager();
        if (manager != null) {
            manager.setRuddyLevel(level);
        }
    }
}
