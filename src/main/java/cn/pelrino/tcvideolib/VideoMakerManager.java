package cn.pelrino.tcvideolib;

import android.content.Context;

import cn.pelrino.tcvideolib.base.IBusinessProcess;

import com.tencent.ugc.TXUGCBase;

/**
 * 视频库的入口：编辑 SDK 的 licence，以及业务方登记的流程回调。
 */
public class VideoMakerManager {

    /**
     * The app's licence address and key for the editing SDK are not part of this source, and none
     * is made here: the SDK is given none, so it refuses recording and generating.
     */
    private static final String LICENCE_URL = "";
    private static final String LICENCE_KEY = "";

    private static VideoMakerManager sInstance;

    private IBusinessProcess mBusinessProcess;

    public static synchronized VideoMakerManager getInstance() {
        if (sInstance == null) {
            sInstance = new VideoMakerManager();
        }
        return sInstance;
    }

    private VideoMakerManager() {
    }

    /**
     * 应用启动时设置编辑 SDK 的 licence
     */
    public static void addKey(Context context) {
        TXUGCBase.getInstance().setLicence(context, LICENCE_URL, LICENCE_KEY);
    }

    public IBusinessProcess getBusinessProcess() {
        return mBusinessProcess;
    }

    public void setBusinessProcess(IBusinessProcess businessProcess) {
        mBusinessProcess = businessProcess;
    }
}
