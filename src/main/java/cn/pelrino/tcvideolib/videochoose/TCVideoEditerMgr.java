/*
 * Reads every video in the external media library into a list of TCVideoFileInfo, newest
 * modification first. The query runs synchronously on the calling thread.
 */
package cn.pelrino.tcvideolib.videochoose;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 从系统媒体库读出手机上的视频，最新修改的在前
 */
public class TCVideoEditerMgr {
    private final ContentResolver mContentResolver;

    public static TCVideoEditerMgr getInstance(Context context) {
        // Each call builds a new instance. Using the application context avoids holding on to an
        // Activity.
        return new TCVideoEditerMgr(context.getApplicationContext());
    }

    private TCVideoEditerMgr(Context context) {
        mContentResolver = context.getContentResolver();
    }

    public ArrayList<TCVideoFileInfo> getAllVideo() {
        ArrayList<TCVideoFileInfo> videos = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION
        };
        Cursor cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // query can return null, e.g. when the provider is unavailable; the caller then gets an
        // empty list rather than null.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a projected column is missing; the finally block
                // still closes the cursor.
                videos.add(new TCVideoFileInfo(
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
            }
        } finally {
            cursor.close();
        }
        return videos;
    }
}
