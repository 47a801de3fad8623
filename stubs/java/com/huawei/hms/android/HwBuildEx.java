// Stand-in for Huawei HMS base HwBuildEx (com.huawei.hms.android): the EMUI API level, 0 where the system is not EMUI.
package com.huawei.hms.android;

public class HwBuildEx {
    public static class VERSION {
        public static final int EMUI_SDK_INT = readEmuiLevel();
    }

    private static int readEmuiLevel() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("getInt", String.class, int.class).invoke(null, "ro.build.hw_emui_api_level", 0);
            return (Integer) value;
        } catch (Throwable t) {
            return 0;
        }
    }
}
