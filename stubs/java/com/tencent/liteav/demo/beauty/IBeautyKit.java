// Stand-in for the Tencent LiteAV beauty panel module (com.tencent.liteav.demo.beauty): what the panel asks of the pusher.
package com.tencent.liteav.demo.beauty;

public interface IBeautyKit {
    void setBeautyLevel(int level);

    void setWhitenessLevel(int level);

    void setRuddyLevel(int level);
}
