/*
 * Callback that delivers a count of unhandled messages as an int.
 */
package cn.pelrino.ysbscm.home.interfaces;

public interface OnGetUnDealMsgListener {
    void onResult(int unDealMsgNum);
}
