// Stand-in for the Tencent COS Android SDK 5 (com.tencent.cos.xml): the outcome of a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
