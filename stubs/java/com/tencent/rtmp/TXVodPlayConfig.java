// Stand-in for the Tencent LiteAV SDK TXVodPlayConfig (com.tencent.rtmp): VOD playback settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public String cacheFolderPath;
    public int maxCacheItems;
}
