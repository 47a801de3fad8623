/*
 * Runs the Wi-Fi waiting-queue pass while holding the uploader's shared upload mutex.
 */
package cn.pelrino.ysblog

import kotlinx.coroutines.sync.withLock

/**
 * 开始处理 Wi-Fi 等待队列
 */
private suspend fun startWifiQueueProcessing() {
    // This serialises the pass with all other holders of the same lock.
    YSBLogUploader.uploadMutex.withLock {
        YSBLogUploader.processWifiWaitingQueueIfNeeded()
    }
}
