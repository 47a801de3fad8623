/*
 * Carries two dictionary lists, video type tags and video statuses, both starting as empty lists
 * rather than null.
 */
package cn.pelrino.ysbscm.home.model;

import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;

import com.eltetor.core.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GetVideoTagAndStatusModel extends BaseModel {
    public List<BaseSysDictModel> WS_VIDEO_ONLINE_TYPE_TAG = new ArrayList<>();
    public List<BaseSysDictModel> WS_VIDEO_STATUS = new ArrayList<>();
}
