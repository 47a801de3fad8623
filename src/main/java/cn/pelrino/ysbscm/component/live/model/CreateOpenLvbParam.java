/*
 * Groups a real name, an identity value, two identity image strings and an authPic string.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

public class CreateOpenLvbParam extends BaseModel {
    public String realName;
    public String identity;
    public String identityImg1;
    public String identityImg2;
    public String authPic;
}
