/*
 * Sets up a DefaultItemAnimator with change animations turned off and 200 ms add and move
 * animations.
 */
package cn.pelrino.ysbscm.component.live.widgets.chat;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 直播间消息列表的条目动画：新消息淡入，已有条目内容更新时不闪烁
 */
public class ChatDefaultItemAnimator extends DefaultItemAnimator {

    public ChatDefaultItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(200);
        setMoveDuration(200);
    }
}
