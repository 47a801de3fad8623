/*
 * Base activity for the screen a notification click leads to: it reads the ThirdPartyPushModel
 * parcelable from the intent and passes it to the subclass's onNotificationClicked.
 */
package com.brivovik.im.third_party;

import android.content.Intent;
import android.os.Bundle;

import com.eltetor.baseview.TITActivity;
import com.brivovik.im.third_party.model.ThirdPartyPushModel;

public abstract class ThirdPartyMessageClickIntentActivity extends TITActivity {
    /**
     * Same key string as ThirdPartyNotifyActivity.EXTRA_MESSAGE.
     */
    public static final String EXTRA_MESSAGE = "from_self_message";

    private ThirdPartyPushModel _model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // With no such extra the model is null and null is passed on; any exception, including
            // one thrown by the subclass, is swallowed.
            _model = (ThirdPartyPushModel) intent.getParcelableExtra(EXTRA_MESSAGE);
            onNotificationClicked(_model);
        } catch (Exception ignored) {
        }
    }

    protected abstract void onNotificationClicked(ThirdPartyPushModel model);
}
