package cn.pelrino.ysbscm.component.customerservice.util;

import android.content.Context;

import cn.pelrino.ysbscm.auth.LoginHelper;

import com.eltetor.common.FileUtil;
import com.eltetor.common.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @content 保存常用语用来快捷回复
 */
public class QuickRevertHelper {

    /**
     * Always returns a non-null list: empty when there is no context, no saved file, or parsing
     * yields null.
     */
    public static List<String> loadQuickRevertList(Context context){
        if(context == null){
            return new ArrayList<>();
        }

        // One file per logged-in user; saveQuickRevertList uses the same key.
        String key = "quickRevert_" + LoginHelper.getUserId();

        List<String> list = new ArrayList<>();

        String jsonStr = FileUtil.readContextFile(context,key);
        if(jsonStr != null){
            list = JsonHelper.json2List(jsonStr);
        }
        if(list == null){
            list = new ArrayList<>();
        }

        return list;
    }


    public static void saveQuickRevertList(Context context,List<String> list) {
        if(context == null){
            return;
        }

        String key = "quickRevert_" + LoginHelper.getUserId();
        // The old file goes first, so a null or empty list clears saved phrases.
        FileUtil.deleteContextFile(context,key);
        if(list == null || list.size() == 0){
            return;
        }
        String jsonStr = JsonHelper.object2Json(list);
        FileUtil.saveContextFile(context,key,jsonStr);
    }
}
