/*
 * Stores the current user's quick-reply phrases as JSON in an app-context file whose key includes
 * the user id. Loading parses the file into maps and builds one model per map. Saving deletes the
 * old file, then writes the list only if it is non-empty. Both methods do nothing when the
 * application instance is null.
 */
package cn.pelrino.ysbscm.component.customerservice.util;

import android.content.Context;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.im.model.QuickRevertContentModel;

import com.eltetor.TITApplication;
import com.eltetor.common.FileUtil;
import com.eltetor.common.JsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @content 保存常用语用来快捷回复
 */
public class QuickRevertHelper {

    public static List<QuickRevertContentModel> loadQuickRevertList(){
        Context context = TITApplication.getInstance();
        if(context == null){
            return new ArrayList<>();
        }

        // The key must match the one built in saveQuickRevertList, or saved phrases will not load
        // back.
        String key = "quickRevert_" + LoginHelper.getUserId();

        List<QuickRevertContentModel> list = new ArrayList<>();

        String jsonStr = FileUtil.readContextFile(context,key);
        // When nothing is read, maps stays null and an empty list is returned.
        List<Map<String, Object>> maps = jsonStr != null ? JsonHelper.json2List(jsonStr) : null;
        if(maps != null){
            for (Map<String, Object> map : maps) {
                QuickRevertContentModel model = new QuickRevertContentModel();
                model.setModelByMap(map);
                list.add(model);
            }
        }

        return list;
    }


    public static void saveQuickRevertList(List<QuickRevertContentModel> list) {
        Context context = TITApplication.getInstance();
        if(context == null){
            return;
        }

        String key = "quickRevert_" + LoginHelper.getUserId();
        // The delete runs before the empty check, so saving a null or empty list clears the stored
        // phrases.
        FileUtil.deleteContextFile(context,key);
        if(list == null || list.size() == 0){
            return;
        }
        String jsonStr = JsonHelper.object2Json(list);
        FileUtil.saveContextFile(context,key,jsonStr);
    }
}
