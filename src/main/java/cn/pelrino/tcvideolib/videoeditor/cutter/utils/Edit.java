/*
 * Holds the handle identifiers and the listener that TCVideoEditView reports through:
 * onCutChangeKeyDown when a handle is pressed, and onCutChangeKeyUp with the final range and the
 * handle.
 */
package cn.pelrino.tcvideolib.videoeditor.cutter.utils;

public class Edit {

    /**
     * 拖动的是左边（开始）还是右边（结束）的把手
     */
    public static final int TYPE_LEFT = 1;
    public static final int TYPE_RIGHT = 2;

    /**
     * 裁剪区间的变化
     */
    public interface OnCutChangeListener {
        void onCutClick();

        /**
         * 开始拖动把手
         */
        void onCutChangeKeyDown();

        /**
         * 松开把手，给出新的区间（毫秒）和拖动的把手
         */
        void onCutChangeKeyUp(long startTimeMs, long endTimeMs, int type);
    }
}
