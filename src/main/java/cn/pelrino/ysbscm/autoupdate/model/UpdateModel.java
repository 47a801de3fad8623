/*
 * Holds one update-check result: whether the app is latest, whether the update is forced, download
 * links, description, pictures, version and a message.
 */
package cn.pelrino.ysbscm.autoupdate.model;

import com.eltetor.core.BaseModel;

import java.util.List;
import java.util.Map;

public class UpdateModel extends BaseModel {
    public String url;
    public String updateDec;
    public List<Map> updatePic;
    public String updateTime;
    public String packageUrl;
    public String appVersion;
    public int appType;
    public boolean forceUpdate;
    public String message;
    public boolean isLatestVersion;
}
