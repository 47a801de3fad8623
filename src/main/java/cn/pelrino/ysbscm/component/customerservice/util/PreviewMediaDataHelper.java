/*
 * Turns the picture and video messages of a chat into items for a media preview.
 * convertFromChatMessage walks the chat list from its end, skips null messages, recalled messages
 * and other media types, and wraps each match in a ChatMediaData. That wrapper reads path, cover,
 * MIME type, duration and size once in its constructor, from the message's JSON content and local
 * file path, and afterwards only the path can change through setPath.
 */
package cn.pelrino.ysbscm.component.customerservice.util;

import android.net.Uri;
import android.text.TextUtils;

import cn.pelrino.ysbscm.component.customerservice.interfaces.PreviewMediaData;
import cn.pelrino.ysbscm.component.customerservice.model.VideoMsgContentModel;
import cn.pelrino.ysbscm.component.customerservice.model.VideoMsgLocalFilePathModel;
import cn.pelrino.ysbscm.im.model.ChatMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 把聊天中的图片、视频消息转成大图/视频预览的数据
 */
public class PreviewMediaDataHelper {

    /**
     * mediatype values kept for preview; every other media type is skipped.
     */
    private static final int MEDIA_TYPE_PICTURE = 1;
    private static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * 取出聊天列表（新消息在前）中未撤回的图片和视频消息，按时间先后排列；
     * index[0] 写入被点击的消息在结果中的位置（不在其中时为 0）
     */
    public static List<PreviewMediaData> convertFromChatMessage(List<ChatMessage> chatList, ChatMessage clicked, int[] index) {
        List<PreviewMediaData> result = new ArrayList<>();
        // index[0] is reset first, so it reads 0 when chatList is null or the clicked message is
        // not among the results.
        if (index != null && index.length > 0) {
            index[0] = 0;
        }
        if (chatList == null) {
            return result;
        }
        // The list is newest first, so walking backwards yields oldest first: for [video C, text
        // B, picture A] with A clicked, the result is [A, C] and index[0] is 0.
        for (int i = chatList.size() - 1; i >= 0; i--) {
            ChatMessage message = chatList.get(i);
            if (message == null || message.isMsgRecall()
                    || (message.mediatype != MEDIA_TYPE_PICTURE && message.mediatype != MEDIA_TYPE_VIDEO)) {
                continue;
            }
            // The match uses ChatMessage.equals, and index[0] takes the size before the add, which
            // is the new item's position.
            if (message.equals(clicked) && index != null && index.length > 0) {
                index[0] = result.size();
            }
            result.add(new ChatMediaData(message));
        }
        return result;
    }

    private static class ChatMediaData implements PreviewMediaData {
        private final String id;
        private final String mimeType;
        private final long duration;
        private final long size;
        private final String coverPath;
        private String path;

        ChatMediaData(ChatMessage message) {
            id = message.msgid;
            if (message.mediatype == MEDIA_TYPE_VIDEO) {
                VideoMsgContentModel content = new VideoMsgContentModel();
                content.setModelByJson(message.content);
                VideoMsgLocalFilePathModel local = new VideoMsgLocalFilePathModel();
                // With no local path record the model is left as constructed, so videoPath and
                // coverPath are whatever a fresh model holds.
                if (!TextUtils.isEmpty(message.mediaFilePath)) {
                    local.setModelByJson(message.mediaFilePath);
                }
                path = local.videoPath;
                coverPath = local.coverPath;
                String type = MimeTypeHelper.getMimeTypeFromExtension(content.type);
                // An extension that maps to no video type falls back to video/mp4.
                mimeType = MimeTypeHelper.isVideo(type) ? type : "video/mp4";
                // The stored time is multiplied by 1000, so 15 becomes 15000.
                duration = content.time * 1000L;
                size = content.size;
            } else {
                path = message.mediaFilePath;
                // A picture serves as its own cover image.
                coverPath = path;
                String type = path == null ? null : MimeTypeHelper.getMimeTypeFromExtension(MimeTypeHelper.getExtensionFromUrl(path));
                mimeType = MimeTypeHelper.isPicture(type) ? type : "image/jpeg";
                duration = 0;
                // Size is read from the file on disk; File.length returns 0 when the file does not
                // exist.
                size = path == null ? 0 : new File(path).length();
            }
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public Uri getPathUri() {
            // A null or empty path gives null rather than a file Uri.
            return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
        }

        @Override
        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public String getMimeType() {
            return mimeType;
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public long getMediaSize() {
            return size;
        }

        @Override
        public String getCoverImagePath() {
            return coverPath;
        }
    }
}
