// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): the answer to starting a multipart upload.
package com.tencent.cos.xml.transfer;

public class InitMultipartUpload {
    public final String bucket;
    public final String key;
    public final String uploadId;

    public InitMultipartUpload(String bucket, String key, String uploadId) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
    }
}
