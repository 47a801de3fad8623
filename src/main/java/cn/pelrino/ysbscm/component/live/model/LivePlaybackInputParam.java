/*
 * A plain Parcelable, not a BaseModel, that holds a video URL, a live id and a playback position
 * for the playback screen. Both parcel methods use the order lvbId, vurl, position, which differs
 * from the declaration order, and they must keep matching each other.
 */
package cn.pelrino.ysbscm.component.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播点击回放到直播录播界面需要传的参数
 */

public class LivePlaybackInputParam implements Parcelable{
    public String vurl;
    public int lvbId;

    //进度
    public int position;

    /**
     * The no-arg constructor leaves position at 0 and vurl null; writeString and readString carry
     * a null string through a Parcel as null.
     */
    public LivePlaybackInputParam(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lvbId);
        dest.writeString(this.vurl);
        dest.writeInt(this.position);
    }

    protected LivePlaybackInputParam(Parcel in) {
        this.lvbId = in.readInt();
        this.vurl = in.readString();
        this.position = in.readInt();
    }

    public static final Creator<LivePlaybackInputParam> CREATOR = new Creator<LivePlaybackInputParam>() {
        @Override
        public LivePlaybackInputParam createFromParcel(Parcel source) {
            return new LivePlaybackInputParam(source);
        }

        @Override
        public LivePlaybackInputParam[] newArray(int size) {
            return new LivePlaybackInputParam[size];
        }
    };
}
