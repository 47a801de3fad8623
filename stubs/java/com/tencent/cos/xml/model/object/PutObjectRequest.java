// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): puts a file (by path) or bytes at a key of a bucket.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {
    private final String cosPath;
    private final String srcPath;
    private final byte[] data;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket);
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.data = null;
    }

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket);
        this.cosPath = cosPath;
        this.srcPath = null;
        this.data = data;
    }

    public String getCosPath() {
        return cosPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PutObjectRequest{bucket=" + bucket + ", cosPath=" + cosPath + ", srcPath=" + srcPath + "}";
    }
}
