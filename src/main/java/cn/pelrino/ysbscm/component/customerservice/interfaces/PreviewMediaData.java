/*
 * Describes a media item for preview: its location as both path and Uri, its type, size, duration
 * and cover. The path can be replaced.
 */
package cn.pelrino.ysbscm.component.customerservice.interfaces;

import android.net.Uri;

public interface PreviewMediaData {

    String getId();

    String getPath();

    Uri getPathUri();

    void setPath(String path);

    String getMimeType();

    long getDuration();

    long getMediaSize();

    String getCoverImagePath();
}
