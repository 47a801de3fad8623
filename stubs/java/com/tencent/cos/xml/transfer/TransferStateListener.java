// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): told each state a transfer enters.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
