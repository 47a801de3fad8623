/*
 * Data holder for one notice banner: its text, picture and link fields, plus a local flag
 * recording that the user chose not to be shown it again.
 */
package cn.pelrino.ysbscm.home.model;

import com.eltetor.core.BaseModel;

public class GetSReminderNoticeBannerUsing extends BaseModel {
    public String id = "";
    public String jumpUrl;
    public String pic;
    public String content;
    public String title;
    public String belongType;//通知公告体现类型：0(默认富文本内容); 1自定义链接
    public String ctime;
    public String popUpUrl;//弹窗链接
    public boolean isClose = false;//不在提示
}
