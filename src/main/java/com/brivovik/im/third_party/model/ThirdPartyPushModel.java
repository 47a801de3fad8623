/*
 * Parcelable message carried inside the transfer broadcast. It holds a numeric flag, text, and
 * optional Serializable and Bundle payloads.
 */
package com.brivovik.im.third_party.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.eltetor.core.BaseModel;

import java.io.Serializable;

public class ThirdPartyPushModel extends BaseModel implements Parcelable {
    public int flag;
    public String msg;
    public Serializable serializableExtra;
    public Bundle bundleExtra;

    /**
     * Fields must be read in the same order writeToParcel writes them: flag, msg, serializable,
     * bundle. The bundle is read with this class's loader so its contents can be unpacked.
     */
    protected ThirdPartyPushModel(Parcel in) {
        flag = in.readInt();
        msg = in.readString();
        serializableExtra = in.readSerializable();
        bundleExtra = in.readBundle(ThirdPartyPushModel.class.getClassLoader());
    }

    /**
     * Parcelable factory that getParcelableExtra uses to rebuild the model when the broadcast
     * arrives.
     */
    public static final Creator<ThirdPartyPushModel> CREATOR = new Creator<ThirdPartyPushModel>() {
        @Override
        public ThirdPartyPushModel createFromParcel(Parcel in) {
            return new ThirdPartyPushModel(in);
        }

        @Override
        public ThirdPartyPushModel[] newArray(int size) {
            return new ThirdPartyPushModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds an empty model in code. flag starts at zero and every reference field starts null.
     */
    public ThirdPartyPushModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flag);
        dest.writeString(msg);
        dest.writeSerializable(serializableExtra);
        dest.writeBundle(bundleExtra);
    }
}
