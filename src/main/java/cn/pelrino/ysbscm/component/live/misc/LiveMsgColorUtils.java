package cn.pelrino.ysbscm.component.live.misc;

/**
 * 直播间消息里店铺名的颜色：同一个店铺始终是同一种颜色，不同店铺尽量区分开
 */
public class LiveMsgColorUtils {

    private static final String[] COLORS = {
            "#ffd200", "#7ce3ff", "#ff9f7c", "#a6f28c", "#ffb4e6", "#c7a8ff"
    };

    /**
     * @param id 店铺 id 的文本形式
     * @return html 可用的颜色值，如 "#ffd200"
     */
    public static String getColorStr(String id) {
        if (id == null) {
            return COLORS[0];
        }
        return COLORS[(id.hashCode() & Integer.MAX_VALUE) % COLORS.length];
    }
}
