// Stand-in for the Qiniu Android SDK 7 (com.qiniu.android): asked between chunks whether the upload is cancelled.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
