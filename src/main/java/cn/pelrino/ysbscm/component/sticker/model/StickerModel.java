/*
 * Holds a sticker's id, image URL and name, with equality and hashing based only on imgid, so
 * hash-based collections treat stickers with the same id as one.
 */
package cn.pelrino.ysbscm.component.sticker.model;

import com.eltetor.core.BaseModel;

public class StickerModel extends BaseModel {
    public String imgid;
    public String url;
    public String name;

    /**
     * 重写equals 只要id一样，就视为同一个
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof StickerModel) {
            StickerModel model = (StickerModel) obj;
            // If either imgid is null, the result is false, whatever the other fields hold.
            if (this.imgid != null && model.imgid != null) {
                return this.imgid.equals(model.imgid);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null imgid hashes to 0.
        return imgid != null ? imgid.hashCode() : 0;
    }
}
