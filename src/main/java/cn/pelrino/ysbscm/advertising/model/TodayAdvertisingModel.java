/*
 * Holds one home-page ad record, with string fields defaulting to "". getImageUri parses pic so
 * that AdPollingView can load the image.
 */
package cn.pelrino.ysbscm.advertising.model;

import android.net.Uri;

import cn.pelrino.ysbscm.advertising.widget.AdPollingView;

import com.eltetor.core.BaseModel;

/**
 * 首页广告图片
 * response
 */
public class TodayAdvertisingModel extends BaseModel implements AdPollingView.AdImageRes {

    public int id;
    public String content="";
    public String pic="";
    public String title="";
    public String jumpUrl="";

    @Override
    public Uri getImageUri() {
        return Uri.parse(pic);
    }
}
