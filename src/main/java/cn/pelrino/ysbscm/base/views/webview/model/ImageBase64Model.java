/*
 * Plain model whose only field holds a base64 string.
 */
package cn.pelrino.ysbscm.base.views.webview.model;

import com.eltetor.core.BaseModel;

public class ImageBase64Model extends BaseModel {
    public String base64;   //base64字符串
}
