/*
 * Honor push option that also supplies the Activity used as the context for sending token
 * broadcasts.
 */
package com.brivovik.im.third_party.honor;

import android.app.Activity;

import com.brivovik.im.third_party.ThirdPartyPushOption;

public interface YSBHonorPushOption extends ThirdPartyPushOption {
    Activity getStartActivity();
}
