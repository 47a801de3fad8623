// Stand-in for the Tencent UGC SDK TXUGCPartsManager (com.tencent.ugc): the recorded parts of the current recording,
// in order; their total duration is read with MediaMetadataRetriever.
package com.tencent.ugc;

import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    private final List<String> parts = new ArrayList<>();

    public void insertPart(String videoPath) {
        parts.add(videoPath);
    }

    public List<String> getPartsPathList() {
        return new ArrayList<>(parts);
    }

    /** Total duration of the parts in milliseconds. */
    public int getDuration() {
        int total = 0;
        for (String part : parts) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(part);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                total += duration == null ? 0 : Integer.parseInt(duration);
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return total;
    }

    public void deleteAllParts() {
        parts.clear();
    }
}
