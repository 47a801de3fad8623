/*
 * Sends each kind of chat message from a chat opened through the logged-in home screen and checks
 * what the buyer's IM connection receives. Every test starts from the same scene: a login, one
 * connected buyer and the opened chat. Each test then drives the chat's views or posts a gallery
 * selection, and waits with scene.atBuyer for the first message that matches a predicate. For
 * media it also reads the file the app uploaded back out of the upload server, keyed by the
 * message's mediakey. Sticker rendering additionally fetches the sticker image and compares
 * decoded pixels in the chat's record list.
 */
package cn.pelrino.ysbscm.component.customerservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.component.customerservice.model.VideoMsgContentModel;
import cn.pelrino.ysbscm.home.activity.HomeActivity;
import cn.pelrino.ysbscm.im.ChatScene;
import cn.pelrino.ysbscm.libs.gallery.event.GalleryEvent;
import cn.pelrino.ysbscm.libs.gallery.util.PreviewMediaDataHelper;
import pl.droidsonroids.gif.GifImageView;
import stubs.api.ChatEndpoints;
import stubs.im.ImServer;
import stubs.upload.UploadServer;

/**
 * A chat opened from the store list of the customer-service tab: a text, a picture and a video
 * picked in the gallery, and a sticker reach the buyer through the IM replacement, the media with
 * their files in the chat file store.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {
    /**
     * Buyer user id the scene connects; the chat opened in setUp must belong to this buyer for
     * atBuyer to see the messages.
     */
    private static final int BUYER = 5001;
    private ChatScene scene;
    private ChatActivity chat;
    private ImServer.Buyer buyer;

    /**
     * Order matters: the buyer is connected before the chat opens, so nothing the chat sends can
     * be missed by the buyer.
     */
    @Before
    public void setUp() throws Exception {
        scene = new ChatScene();
        HomeActivity home = scene.login();
        buyer = scene.buyer(BUYER);
        chat = scene.openChat(home, "仁心大药房");
    }

    /**
     * Closing the scene after every test keeps servers and sessions from leaking into the next
     * test.
     */
    @After
    public void tearDown() {
        scene.close();
    }

    @Test
    public void textReachesTheBuyer() throws Exception {
        ((EditText) chat.findViewById(R.id.chat_edt_content)).setText("您好，今天下单今天发货");
        chat.findViewById(R.id.chat_btn_send).performClick();

        // Waits for the first buyer message whose content equals the typed text; other traffic,
        // such as history, is skipped by the predicate.
        Map<String, Object> text = scene.atBuyer(buyer, m -> "您好，今天下单今天发货".equals(m.get("content")));
        // Text messages carry mediatype 4, and fromid must be the provider account the scene logs
        // in with.
        assertEquals(4L, text.get("mediatype"));
        assertEquals((long) ChatScene.PROVIDER_ID, text.get("fromid"));
        assertEquals("仁心大药房", text.get("store"));
        // The send button clears the input after sending, so the field reads empty once the
        // message has arrived.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_edt_content)).getText().toString());
    }

    @Test
    public void pictureAndVideoFromTheGalleryReachTheBuyerWithTheirFiles() throws Exception {
        // The picture is written under the activity's cache dir so the app can read it like a
        // gallery file.
        File picture = new File(chat.getCacheDir(), "shelf.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8x8 PNG is encoded, so later byte comparisons check that the uploaded object
            // is exactly this file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Posting the select event mimics the gallery's result: LocalMedia entries are converted
        // to the app's preview model and handed to the open chat.
        GalleryEvent.postMediaSelectEvent(PreviewMediaDataHelper.convertFromLocalMedia(
                Collections.singletonList(media(picture, "image/png"))));
        // Pictures arrive as mediatype 1 with the fixed placeholder content checked below.
        Map<String, Object> image = scene.atBuyer(buyer, m -> Long.valueOf(1).equals(m.get("mediatype")));
        assertEquals("[图片]", image.get("content"));
        // The uploaded object under mediakey must match the picture byte for byte, so no
        // re-encoding happens on the way.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), stored(String.valueOf(image.get("mediakey"))));

        File video = new File(chat.getCacheDir(), "unboxing.mp4");
        // The video needs only a few bytes on disk, because the retriever's duration and frame
        // come from the shadow registrations below.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // Robolectric's shadow retriever returns this duration for the path; 3200 ms is what the
        // duration check further down is traced from.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3200");
        // A frame at time -1 is registered so the app can take a cover image from the video.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        GalleryEvent.postMediaSelectEvent(PreviewMediaDataHelper.convertFromLocalMedia(
                Collections.singletonList(media(video, "video/mp4"))));
        // Videos arrive as mediatype 2, with a JSON content that VideoMsgContentModel parses.
        Map<String, Object> clip = scene.atBuyer(buyer, m -> Long.valueOf(2).equals(m.get("mediatype")));
        VideoMsgContentModel content = new VideoMsgContentModel();
        content.setModelByJson(String.valueOf(clip.get("content")));
        // The name is the file name without its extension.
        assertEquals("unboxing", content.name);
        // The 3200 ms duration is expected to come out as 4 whole seconds.
        assertEquals(4, content.time);
        assertArrayEquals(Files.readAllBytes(video.toPath()), stored(String.valueOf(clip.get("mediakey"))));
        // The cover path inside the content must also resolve to an uploaded object.
        assertNotNull("the cover is stored", stored(content.cover));
    }

    /**
     * Native graphics mode is needed so decoded bitmaps have real pixels for the centre-pixel
     * comparison.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickerReachesTheBuyer() throws Exception {
        // Tapping the emoji icon opens the sticker panel, which loads its stickers asynchronously.
        chat.findViewById(R.id.chat_iv_emoji).performClick();
        View panel = chat.findViewById(R.id.chat_eg_emoji_group);
        // A one-element array lets the await lambda hand the found view back out.
        ImageView[] sticker = new ImageView[1];
        // Polls until the panel holds a clickable image, then keeps that image for the click.
        scene.await("the stickers", () -> (sticker[0] = ChatScene.clickableImage(panel)) != null);
        sticker[0].performClick();

        // Stickers arrive as mediatype 9.
        Map<String, Object> message = scene.atBuyer(buyer, m -> Long.valueOf(9).equals(m.get("mediatype")));
        assertEquals("[表情]", message.get("content"));
        // The sticker's mediakey is a URL served from the local test host, which is fetched below
        // to get its picture.
        assertTrue(String.valueOf(message.get("mediakey")).startsWith("http://127.0.0.1:"));

        // The buyer answers with the same sticker: the sent and the received one both show its picture.
        Map<String, Object> answer = new LinkedHashMap<>(message);
        // The answer copies only the message-type and media fields of the sent sticker, dropping
        // sender and routing fields.
        answer.keySet().retainAll(Arrays.asList("msgtype", "mediatype", "content", "mediakey"));
        // Addressed back to the provider account; totype 3 is the target type this reply uses.
        answer.put("toid", ChatScene.PROVIDER_ID);
        answer.put("totype", 3);
        // The buyer's send goes through the IM server, so the chat receives it like a real
        // incoming message.
        buyer.send(answer);
        byte[] picture;
        // Downloads the sticker from its URL so the expected picture is independent of how the app
        // caches it.
        try (InputStream in = new URL(String.valueOf(message.get("mediakey"))).openStream()) {
            picture = in.readAllBytes();
        }
        ListView records = chat.findViewById(R.id.chat_lv_record);
        // Both the sent and the received row must show the downloaded picture, judged by its
        // centre pixel, so the count has to reach exactly 2.
        scene.await("both stickers shown", () -> stickersShowing(records, centre(BitmapFactory.decodeByteArray(picture, 0, picture.length))) == 2);
    }

    /** The rows of records whose sticker shows a picture with the given centre pixel (stickers are plain discs). */
    private static int stickersShowing(ListView records, int pixel) {
        // Counts only rows whose picture view is a GifImageView holding a plain bitmap; rows still
        // loading or showing another drawable are skipped.
        int n = 0;
        for (int i = 0; i < records.getChildCount(); i++) {
            View image = records.getChildAt(i).findViewById(R.id.chat_cell_picture_iv_content);
            // Comparing one centre pixel is enough because each sticker is a plain disc of a
            // single colour.
            if (image instanceof GifImageView && ((GifImageView) image).getDrawable() instanceof BitmapDrawable
                    && centre(((BitmapDrawable) ((GifImageView) image).getDrawable()).getBitmap()) == pixel) n++;
        }
        return n;
    }

    /**
     * For an 8x8 bitmap this reads pixel (4, 4); for a 4x4 one, pixel (2, 2).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Builds the minimal gallery entry: path, mime type and size are what the conversion and
     * upload use.
     */
    private static LocalMedia media(File file, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType(mimeType);
        // File.length() is read after the file is written; a missing file would give 0.
        media.setSize(file.length());
        return media;
    }

    /**
     * Looks up the uploaded object by the bucket URL plus the message's key, giving the stored
     * bytes for comparison.
     */
    private byte[] stored(String key) {
        UploadServer files = ChatEndpoints.files(scene.api);
        return files.objectAt(files.url() + UploadServer.BUCKET + "/" + key);
    }
}
