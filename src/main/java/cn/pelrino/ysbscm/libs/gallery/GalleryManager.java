/*
 * Opens the gallery picker screen and shows full-screen media previews. Both preview helpers turn
 * their input into a MediaModel list. They hand that list and the start index to a new
 * MediaPreviewDialogFragment2 and show it on the given activity's support fragment manager, tagged
 * with the fragment's simple class name. The two paths differ only in how each MediaModel is
 * filled and which fragment option they switch on.
 */
package cn.pelrino.ysbscm.libs.gallery;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.pelrino.ysbscm.component.feedback.aftersale.model.EvidenceMediaModel;
import cn.pelrino.ysbscm.libs.gallery.activity.GalleryActivity;
import cn.pelrino.ysbscm.libs.gallery.fragment.MediaPreviewDialogFragment2;
import cn.pelrino.ysbscm.libs.gallery.model.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class GalleryManager {

    public static void enterGallery(final Context context) {
        context.startActivity(new Intent(context, GalleryActivity.class));
    }

    /**
     * Wraps each URL in a MediaModel with mediaType fixed at 1, in list order, so selectedIndex
     * refers to the same position in urls. canDownLoad is passed through to the fragment's
     * download switch.
     */
    public static void enterImagePreviews(FragmentActivity activity, List<String> urls, int selectedIndex, boolean canDownLoad) {
        final List<MediaModel> medias = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            MediaModel media = new MediaModel();
            media.url = urls.get(i);
            media.mediaType = 1;
            medias.add(media);
        }

        MediaPreviewDialogFragment2 fragment = new MediaPreviewDialogFragment2();
        fragment.setMedias(medias,selectedIndex);
        fragment.setDownloadEnable(canDownLoad);
        fragment.show(activity.getSupportFragmentManager(), MediaPreviewDialogFragment2.class.getSimpleName());
    }

    /**
     * Copies each item's mediaType and url, and uses its thumUrl as the cover, so the previews
     * keep the caller's order. Autoplay is switched on; download is left at the fragment's
     * default.
     */
    public static void enterVideoPreviews(FragmentActivity activity, List<EvidenceMediaModel> videos, int selectedIndex) {
        final List<MediaModel> medias = new ArrayList<>();
        for (EvidenceMediaModel video : videos) {
            MediaModel media = new MediaModel();
            media.mediaType = video.mediaType;
            media.url = video.url;
            media.coverUrl = video.thumUrl;
            medias.add(media);
        }

        MediaPreviewDialogFragment2 fragment = new MediaPreviewDialogFragment2();
        fragment.setMedias(medias,selectedIndex);
        fragment.setMediaAutoPlay(true);
        fragment.show(activity.getSupportFragmentManager(), MediaPreviewDialogFragment2.class.getSimpleName());
    }

}
