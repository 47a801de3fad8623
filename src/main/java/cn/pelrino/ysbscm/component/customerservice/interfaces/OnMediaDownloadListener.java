/*
 * Receives the progress and outcome of a media download, with each callback naming the media key
 * it concerns.
 */
package cn.pelrino.ysbscm.component.customerservice.interfaces;

public interface OnMediaDownloadListener {

    void noThisFile(String mediaKey);

    void onDownloading(String mediaKey, int percentNum);

    void onDownloadError(String mediaKey, String msg);

    void onDownloaded(String mediaKey, String filePath);
}
