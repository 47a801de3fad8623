// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): told the upload id of a newly started multipart upload.
package com.tencent.cos.xml.transfer;

public interface InitMultipleUploadListener {
    void onSuccess(InitMultipartUpload initMultipartUpload);
}
