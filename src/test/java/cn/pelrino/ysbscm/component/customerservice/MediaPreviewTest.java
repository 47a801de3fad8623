/*
 * Has buyer 5001 send media messages into an open chat through the IM stub and follows them in the
 * chat's record list. A picture downloads to the message's mediaFilePath, while a video's
 * mediaFilePath holds JSON with coverPath and videoPath. A PDF goes through
 * ChatFilePreviewActivity to PdfViewerActivity. Files are put in the store with scene.buyerFile,
 * whose returned key becomes the message's mediakey; the helpers find a message by msgid, render
 * its row with the adapter and look up the preview fragment by its tag.
 */
package cn.pelrino.ysbscm.component.customerservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatFilePreviewActivity;
import cn.pelrino.ysbscm.component.customerservice.fragment.MediaPreviewDialogFragment;
import cn.pelrino.ysbscm.component.customerservice.model.VideoMsgLocalFilePathModel;
import cn.pelrino.ysbscm.component.customerservice.pdf.PdfViewerActivity;
import cn.pelrino.ysbscm.im.ChatScene;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import stubs.im.ImServer;

/**
 * The buyer's picture, video and PDF in the chat: the picture and the video open in the media
 * preview once their files came down from the chat file store; the file opens in its preview
 * screen, downloads there and its PDF opens in the PDF viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {
    private ChatScene scene;
    private ImServer.Buyer buyer;
    private ChatActivity chat;
    private ListView records;

    @Before
    public void setUp() throws Exception {
        scene = new ChatScene();
        buyer = scene.buyer(5001);
        chat = scene.openChat(scene.login(), "仁心大药房");
        // The chat's message list; every helper below searches its adapter.
        records = chat.findViewById(R.id.chat_lv_record);
    }

    @After
    public void tearDown() {
        scene.close();
    }

    @Test
    public void pictureOpensInTheMediaPreview() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG is stored first and its key sent as the picture's mediakey; send returns the
        // msgid used to find the row.
        String msgid = buyer.send(media(1, "[图片]", scene.buyerFile(buyer, png.toByteArray())));

        scene.await("the picture downloaded", () -> downloaded(msgid) != null);
        // The downloaded file holds the same bytes as the stored PNG.
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(downloaded(msgid)).toPath()));
        // row asks the adapter for a new view of this message rather than the one on screen;
        // clicking its picture opens the preview.
        row(msgid).findViewById(R.id.chat_cell_picture_iv_content).performClick();
        scene.await("the preview", () -> preview() != null);
    }

    @Test
    public void videoDownloadsIntoTheMediaPreview() throws Exception {
        byte[] clip = "clip-bytes".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String cover = scene.buyerFile(buyer, png.toByteArray());
        // A video's content is JSON holding name, size, type, the cover's key and time, while the
        // clip itself goes in mediakey. The size 10 is the byte length of the clip-bytes text.
        Map<String, Object> data = media(2, "{\"name\":\"开箱\",\"size\":10,\"type\":\"mp4\",\"cover\":\"" + cover + "\",\"time\":3}",
                scene.buyerFile(buyer, clip));
        String msgid = buyer.send(data);

        // The cover is awaited before any click, and the clip only after the preview has opened.
        scene.await("the cover downloaded", () -> local(msgid) != null && local(msgid).coverPath != null);
        row(msgid).findViewById(R.id.chat_cell_iv_content).performClick();
        scene.await("the preview", () -> preview() != null);
        scene.await("the video downloaded", () -> local(msgid).videoPath != null);
        assertArrayEquals(clip, Files.readAllBytes(new File(local(msgid).videoPath).toPath()));
    }

    @Test
    public void pdfDownloadsInItsPreviewAndOpensInTheViewer() throws Exception {
        // These bytes are compared later with the file the viewer is handed.
        byte[] pdf = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF".getBytes(StandardCharsets.UTF_8);
        // mediatype 15 carries a file. size is the byte length of the text and type its extension,
        // which the preview joins with the name to show 报价单.pdf.
        String msgid = buyer.send(media(15, "{\"name\":\"报价单\",\"size\":" + pdf.length + ",\"type\":\"pdf\"}",
                scene.buyerFile(buyer, pdf)));
        scene.await("the file in the chat", () -> index(msgid) >= 0);
        row(msgid).findViewById(R.id.chat_cell_ll_content_view).performClick();
        ChatFilePreviewActivity preview = scene.open(chat, ChatFilePreviewActivity.class);
        assertEquals("报价单.pdf", ((android.widget.TextView) preview.findViewById(R.id.chat_file_preview_tv_file_name)).getText().toString());

        preview.findViewById(R.id.chat_file_preview_tv_download).performClick();
        // The preview button becomes visible once the download has finished, so its visibility is
        // the signal to go on.
        scene.await("the download", () -> preview.findViewById(R.id.chat_file_preview_tv_preview).getVisibility() == View.VISIBLE);
        preview.findViewById(R.id.chat_file_preview_tv_preview).performClick();
        PdfViewerActivity viewer = scene.open(preview, PdfViewerActivity.class);
        // The viewer receives the local file through EXTRA_URI, and the file's name and bytes must
        // match what was sent.
        Uri uri = viewer.getIntent().getParcelableExtra(PdfViewerActivity.EXTRA_URI);
        assertNotNull(uri);
        assertEquals("报价单.pdf", new File(uri.getPath()).getName());
        assertArrayEquals(pdf, Files.readAllBytes(new File(uri.getPath()).toPath()));
    }

    /**
     * Builds the fields of a buyer message addressed to ChatScene.PROVIDER_ID from the store the
     * chat is open with; only mediatype, content and mediakey change between tests.
     */
    private static Map<String, Object> media(int mediatype, String content, String key) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgtype", 4);
        data.put("mediatype", mediatype);
        data.put("content", content);
        data.put("mediakey", key);
        data.put("toid", ChatScene.PROVIDER_ID);
        data.put("totype", 3);
        data.put("nickname", "张店长");
        data.put("store", "仁心大药房");
        return data;
    }

    /**
     * Position of the message with this msgid in the record list, or -1 while it has not arrived.
     */
    private int index(String msgid) {
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            if (msgid.equals(((ChatMessage) records.getAdapter().getItem(i)).msgid)) return i;
        }
        return -1;
    }

    /**
     * Returns the message's mediaFilePath only once it names an existing file, so awaiting a
     * non-null value waits for the download itself.
     */
    private String downloaded(String msgid) {
        int i = index(msgid);
        String path = i < 0 ? null : ((ChatMessage) records.getAdapter().getItem(i)).mediaFilePath;
        return path != null && new File(path).isFile() ? path : null;
    }

    /**
     * For a video, mediaFilePath holds JSON of local paths, parsed here into a
     * VideoMsgLocalFilePathModel. Returns null while the message or its paths are absent.
     */
    private VideoMsgLocalFilePathModel local(String msgid) {
        int i = index(msgid);
        if (i < 0 || ((ChatMessage) records.getAdapter().getItem(i)).mediaFilePath == null) return null;
        VideoMsgLocalFilePathModel local = new VideoMsgLocalFilePathModel();
        local.setModelByJson(((ChatMessage) records.getAdapter().getItem(i)).mediaFilePath);
        return local;
    }

    /**
     * Renders the message's row with no recycled view; callers await the message first, because
     * index returns -1 until it has arrived.
     */
    private View row(String msgid) {
        return records.getAdapter().getView(index(msgid), null, records);
    }

    /**
     * The preview is looked up with its class's simple name as the tag, and counts only while it
     * is added.
     */
    private MediaPreviewDialogFragment preview() {
        Fragment f = chat.getSupportFragmentManager().findFragmentByTag(MediaPreviewDialogFragment.class.getSimpleName());
        return f instanceof MediaPreviewDialogFragment && f.isAdded() ? (MediaPreviewDialogFragment) f : null;
    }
}
