package cn.pelrino.tcvideolib.videorecorder.draft;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pelrino.tcvideolib.base.utils.FileUtils;

import com.eltetor.common.logger.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制草稿：上次录制到一半时已录好的各段视频，按录制顺序保存在本地，下次可接着录或放弃。
 */
public class RecordDraftMgr {
    private static final String PREFS_NAME = "tcvideolib_record_draft";
    private static final String KEY_PARTS = "last_record_parts";

    private final SharedPreferences mPreferences;

    public RecordDraftMgr(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 上次录好的各段，没有时为空列表
     */
    public List<RecordPartInfo> getLastRecordPathList() {
        List<RecordPartInfo> parts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(mPreferences.getString(KEY_PARTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject part = array.getJSONObject(i);
                parts.add(new RecordPartInfo(part.getString("path"), part.getLong("duration")));
            }
        } catch (JSONException e) {
            LogUtil.LogErr(RecordDraftMgr.class, e);
        }
        return parts;
    }

    /**
     * 录好一段后追加到草稿末尾
     */
    public void saveLastPart(RecordPartInfo part) {
        try {
            JSONArray array = new JSONArray(mPreferences.getString(KEY_PARTS, "[]"));
            array.put(new JSONObject().put("path", part.getPath()).put("duration", part.getDuration()));
            mPreferences.edit().putString(KEY_PARTS, array.toString()).apply();
        } catch (JSONException e) {
            LogUtil.LogErr(RecordDraftMgr.class, e);
        }
    }

    /**
     * 放弃草稿：删除各段文件并清空记录
     */
    public void deleteLastAllParts() {
        for (RecordPartInfo part : getLastRecordPathList()) {
            FileUtils.deleteFile(part.getPath());
        }
        mPreferences.edit().remove(KEY_PARTS).apply();
    }
}
