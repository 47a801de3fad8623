/*
 * Groups the inputs for creating a live broadcast or preview: text, cover URL, a long start time,
 * and lists of coupon-group ids and wholesale ids.
 */
package cn.pelrino.ysbscm.component.live.model;

import com.eltetor.core.BaseModel;

import java.util.List;

public class CreateLiveOrPredictionParams extends BaseModel{
    public String title;
    public String intro;
    public String coverUrl;
    public long beginDate;
    public List<Integer> couponGpIds;
    public List<Integer> wholesaleIds;

    //此值只有当前是编辑的时候才存在
    public int lvbId;
}
