/*
 * Runs the sticker sync as the chat panel would: StickerHelper.syncSticker fetches the list for a
 * StickerGroupView, then starts ImageDownLoadService once for each picture. Robolectric does not
 * run started services, so the test builds the service itself, binds it under its component name,
 * and passes each queued start intent to onStartCommand. The test passes once StickerHelper gives
 * a local uri for both stubbed pictures and the file for one of them is not empty.
 * StickerHelper.destroy runs in all cases.
 */
package cn.pelrino.ysbscm.component.sticker;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.pelrino.ysbscm.component.sticker.model.StickerModel;
import cn.pelrino.ysbscm.component.sticker.util.StickerHelper;
import cn.pelrino.ysbscm.component.sticker.widget.StickerGroupView;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.libs.util.ImageDownLoadService;
import stubs.api.RestEndpoints;

/**
 * Stickers as the chat's sticker panel syncs them: the server's list is shown and every sticker
 * picture is fetched by the image download service into the sticker folder.
 */
@RunWith(RobolectricTestRunner.class)
// Real image decoding: the panel shows each downloaded picture from its file.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerDownloadTest {

    @Test
    public void stickersAreListedAndDownloaded() {
        SellerSession.login(SellerSession.SELLER);
        Application app = RuntimeEnvironment.getApplication();
        // The service is only created; it receives its commands from the loop below, not from a
        // real start.
        ServiceController<ImageDownLoadService> service = Robolectric.buildService(ImageDownLoadService.class).create();
        // Any bindService call for this component gets the binder of the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImageDownLoadService.class),
                service.get().onBind(new Intent()));
        // A plain activity gives the panel a window to be laid out in.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        StickerGroupView panel = new StickerGroupView(chat);
        chat.setContentView(panel);
        try {
            StickerHelper.syncSticker(panel);
            // The system runs each download the helper starts.
            int[] startId = {0};
            waitUntil(() -> {
                Intent download;
                // Drains every start the helper has queued since the last poll, because new ones
                // may follow once the list arrives.
                while ((download = shadowOf(app).getNextStartedService()) != null) {
                    service.get().onStartCommand(download, 0, ++startId[0]);
                }
                return uri("stickers/smile.png") != null && uri("stickers/like.png") != null;
            });
            assertTrue(new File(uri("stickers/smile.png").getPath()).length() > 0);
        } finally {
            // Runs even when the wait times out, so the helper's state does not carry into later
            // tests.
            StickerHelper.destroy();
        }
    }

    private static Uri uri(String picture) {
        // getStickerUri is given a model holding only the url the stub serves that picture at.
        StickerModel model = new StickerModel();
        model.url = RestEndpoints.fileUrl(picture);
        return StickerHelper.getStickerUri(model);
    }
}
