/*
 * Holds a permission-tip page's settings: an optional map from a group key to its permission
 * names, and a transparency flag that starts false.
 */
package com.eltetor.common.permission;

import androidx.annotation.Nullable;

import com.eltetor.core.BaseModel;

import java.util.HashMap;

public class PermissionTipsConfigModel extends BaseModel {

    /**
     * Stays null until the setter runs, which is why the getter is marked Nullable; the setter
     * keeps the passed map reference itself.
     */
    private HashMap<String, String[]> groupPermissionsMap;
    private boolean isTransparent = false;

    @Nullable
    public HashMap<String, String[]> getGroupPermissionsMap() {
        return groupPermissionsMap;
    }
    public void setGroupPermissionsMap(HashMap<String, String[]> groupPermissionsMap) {
        this.groupPermissionsMap = groupPermissionsMap;
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    /**
     * Returns this so calls can be chained, unlike the map setter.
     */
    public PermissionTipsConfigModel setTransparent(boolean transparent) {
        isTransparent = transparent;
        return this;
    }
}
