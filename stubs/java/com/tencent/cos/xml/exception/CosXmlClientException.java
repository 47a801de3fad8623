// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): a failure on the client side (file or network).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
