/*
 * Request data for saving one uploaded image URL against a wholesale id.
 */
package cn.pelrino.ysbscm.component.uploadimage.model;

import com.eltetor.core.BaseModel;

public class ImageUrlBasicInModel extends BaseModel {
    public String url = "";
    public int wholesaleId = 0;
}
