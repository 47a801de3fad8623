/*
 * Tracks one picture slot: viewState moves among the four constants starting at DEFAULT_ADD,
 * alongside a position, url, dbUrl and an optional bitmap.
 */
package cn.pelrino.ysbscm.component.storecenter.model;

import android.graphics.Bitmap;

import com.eltetor.core.BaseModel;

public class PicModel extends BaseModel {
    public static final int DEFAULT_ADD = 0;
    public static final int LOADING = 1;
    public static final int SUCCCESS = 2;
    public static final int FAILED = 3;
    public int viewState = DEFAULT_ADD;
    public int position = 0;
    public String url = "";
    public String dbUrl = "";
    public Bitmap loadingBitmap;

    @Override
    public String toString() {
        return "PicModel{" +
                "viewState=" + viewState +
                ", position=" + position +
                ", url='" + url + '\'' +
                '}';
    }
}
