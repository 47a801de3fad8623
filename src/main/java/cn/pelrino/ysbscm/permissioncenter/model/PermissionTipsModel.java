/*
 * Holds a permission name together with the title and content text that CustomPermissionTipsView
 * shows while that permission is missing.
 */
package cn.pelrino.ysbscm.permissioncenter.model;

import com.eltetor.core.BaseModel;

public class PermissionTipsModel extends BaseModel {

    public PermissionTipsModel(String permission, String title, String content) {
        this.title = title;
        this.content = content;
        this.permission = permission;
    }

    public String title;
    public String content;
    public String permission;
}
