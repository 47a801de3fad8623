/*
 * Callback that receives the current progress as an int.
 */
package cn.pelrino.ysbscm.component.ysbvideomaker.interfaces;

public interface OnProgressTick {
    void onProgressTick(int current);
}
