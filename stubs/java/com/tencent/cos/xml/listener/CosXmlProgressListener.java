// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): told the bytes sent so far out of the total.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
