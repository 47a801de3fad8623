/*
 * Opens the store-center and score screens from any Context, using static helpers that each build
 * an explicit Intent and start it.
 */
package cn.pelrino.ysbscm.component.userdetail;

import android.content.Context;
import android.content.Intent;

import cn.pelrino.ysbscm.component.storecenter.activity.ScoreActivity;
import cn.pelrino.ysbscm.component.storecenter.activity.StoreCenterActivity;

public class UserDetailManager {
    public static void enterUserDetailActivity(Context context) {
        Intent intent = new Intent(context, StoreCenterActivity.class);
        context.startActivity(intent);
    }

    public static void enterScoreActivity(Context context) {
        // Without an index, the score screen opens at its online customer service entry.
        enterScoreActivity(context, ScoreActivity.ENTER_INDEX_ONLINE_CUSTOMER_SERVICE);
    }

    public static void enterScoreActivity(Context context, int enterIndex) {
        Intent intent = new Intent(context, ScoreActivity.class);
        // The index is passed under the "enterIndex" extra key.
        intent.putExtra("enterIndex", enterIndex);
        context.startActivity(intent);
    }
}
