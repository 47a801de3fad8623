/*
 * Single-method callback that hands back a signature string once one has been obtained.
 */
package cn.pelrino.tcvideolib.videoeditor.complete;

/**
 * 获取签名回调接口
 */
public interface SignatureListener {
    void onGetSignature(String signature);
}
