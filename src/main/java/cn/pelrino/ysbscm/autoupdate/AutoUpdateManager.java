/*
 * Launches AutoUpdateActivity with the given UpdateModel stored under the extra key that activity
 * reads; a null model makes the activity log and finish at once.
 */
package cn.pelrino.ysbscm.autoupdate;

import android.content.Context;
import android.content.Intent;

import cn.pelrino.ysbscm.autoupdate.model.UpdateModel;

public class AutoUpdateManager {

    public static void enterAutoUpdate(Context context, UpdateModel updateModel) {
        Intent intent = new Intent(context, AutoUpdateActivity.class);
        intent.putExtra(AutoUpdateActivity.INTENT_KEY_UPDATEMODEL, updateModel);
        context.startActivity(intent);
    }
}
