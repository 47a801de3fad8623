/*
 * Reply model that the uploadImage calls in UploadImageHelper parse the server response into.
 */
package cn.pelrino.ysbscm.component.uploadimage.model;

import com.eltetor.core.BaseModel;

public class UploadImageModel extends BaseModel {
    /**
     * 图片的访问url
     */
    public String imageUrl;
    /**
     * 存入到DB中的url
     */
    public String dbUrl;
}
