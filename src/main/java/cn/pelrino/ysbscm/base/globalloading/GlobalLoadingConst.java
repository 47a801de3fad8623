/*
 * Bundle keys that the status view reads to style its panels.
 */
package cn.pelrino.ysbscm.base.globalloading;

public class GlobalLoadingConst {

    public static String KEY_STYLE_LOADING_BG_COLOR = "loading_bg_color";
    public static String KEY_TOP_MARGIN = "top_margin";
}
