/*
 * Binds a list of chat messages to ListView rows. getItemViewType picks one of fifteen row types
 * from each message's mediatype, and getView inflates or recycles the row and hands it to a
 * type-specific setter. Every setter except the hint one first calls setUniversalView for the
 * shared header: time label, avatars, sender name, send state and read state. Each setter then
 * fills its own content, often from JSON kept in mediaFilePath or content, and asks
 * IMMessageHelper for anything missing; that data shows up on a later list refresh. Rows appear in
 * reverse order of the backing list. The adapter owns one MediaPlayer for voice playback (freed by
 * release()), a shared popup menu for text rows, and a main-thread Handler that hides the recall
 * re-edit button when its time runs out.
 */
package cn.pelrino.ysbscm.component.customerservice.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.LruCache;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.autoupdate.util.UpdateHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.webview.WebViewHelper;
import cn.pelrino.ysbscm.component.customerservice.CustomerServiceManager;
import cn.pelrino.ysbscm.component.customerservice.fragment.MediaPreviewDialogFragment;
import cn.pelrino.ysbscm.component.customerservice.interfaces.MediaOperator;
import cn.pelrino.ysbscm.component.customerservice.interfaces.OnMediaDownloadListener;
import cn.pelrino.ysbscm.component.customerservice.interfaces.PreviewMediaData;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.model.FileMsgContentModel;
import cn.pelrino.ysbscm.component.customerservice.model.VideoMsgContentModel;
import cn.pelrino.ysbscm.component.customerservice.model.VideoMsgLocalFilePathModel;
import cn.pelrino.ysbscm.component.customerservice.model.YouWantAskListModel;
import cn.pelrino.ysbscm.component.customerservice.util.PopupListView;
import cn.pelrino.ysbscm.component.customerservice.util.PreviewMediaDataHelper;
import cn.pelrino.ysbscm.component.sticker.model.StickerModel;
import cn.pelrino.ysbscm.component.sticker.util.StickerHelper;
import cn.pelrino.ysbscm.database.DBPicker.DBPicker;
import cn.pelrino.ysbscm.database.DBSaver.DBSaver;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.im.IMMessageHelper;
import cn.pelrino.ysbscm.im.model.AlertMsgContentModel;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.ChatRoomInfo;
import cn.pelrino.ysbscm.im.model.ChatRoomUserModel;
import cn.pelrino.ysbscm.im.model.DrugConsultMsgModel;
import cn.pelrino.ysbscm.im.model.OrderInfoMsgModel;
import cn.pelrino.ysbscm.im.model.OverseaDrugMsgModel;
import cn.pelrino.ysbscm.im.model.ReadBroadcast;
import cn.pelrino.ysbscm.im.net.IMWebHelper;
import cn.pelrino.ysbscm.libs.gallery.util.MimeTypeHelper;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.libs.util.ViewBackgroundCreator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eltetor.baseview.widget.LKImageView;
import com.eltetor.baseview.widget.TITImageView;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.DateUtil;
import com.eltetor.common.DecimalUtil;
import com.eltetor.common.DensityUtil;
import com.eltetor.common.JsonHelper;
import com.eltetor.common.ScreenUtil;
import com.eltetor.common.timer.util.TimeUtil;
import com.eltetor.database.base.Condition;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;
import com.brivovik.im.IMManager;
import com.brivovik.im.IMMessageHandler;
import com.brivovik.im.constants.MediaTypeConstants;
import com.brivovik.im.model.SocketMessageModel;
import com.brivovik.im.model.TransportInfoModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ChatAdapter extends BaseAdapter {

    /**
     * ViewHolder 类型定义
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_AUDIO = 2;
    /** 订单消息类型 */
    private static final int TYPE_ORDER = 3;
    /** 海外药品 */
    private static final int TYPE_OVERSEA_DRUG = 4;
    private static final int TYPE_STICKER = 5;
    /** 未知类型的消息类型，版本太低无法处理时，类型 */
    private static final int TYPE_UNKNOWN = 6;
    /** 药品询问 */
    private static final int TYPE_DRUG_CONSULT = 7;
    /** 售后订单处理 */
    private static final int TYPE_ORDER_AFTER_SALE = 8;
    private static final int TYPE_FILE = 9;
    private static final int TYPE_VIDEO = 10;
    /** 告警类型消息 */
    private static final int TYPE_ALERT = 11;
    private static final int TYPE_HINT = 12;
    /** 商品推荐类型消息类型 */
    private static final int TYPE_PRODUCT_RECOMMEND = 13;
    /** 您可能想要询问的问题类型消息 */
    private static final int TYPE_YOU_WANT_ASK_QUESTION = 14;
    /**
     * Must be larger than the largest type value. 12 + 3 = 15, so the values 0 to 14 returned by
     * getItemViewType all fall in the range ListView needs for view recycling. A new type above 14
     * needs a larger count.
     */
    private static final int TYPE_COUNT = TYPE_HINT + 3;

    /**
     * Delayed task that hides a row's recall re-edit button once the re-edit window has passed.
     * ListView recycles rows, so the same button may show another message by the time this runs.
     * It therefore hides the button only if the message id tagged on the view still equals the id
     * of the message it was scheduled for.
     */
    public static class RecallEditCheckRunnable implements Runnable {

        /**
         * Held weakly so a pending delayed post does not keep a detached row view alive; a cleared
         * reference makes run() do nothing.
         */
        private WeakReference<View> weakReference;
        private ChatMessage chatMessage;

        RecallEditCheckRunnable(View tvRecallEdit) {
            weakReference = new WeakReference<>(tvRecallEdit);
        }

        /**
         * Runs on the main-thread handler. It returns without effect when the view is gone, when
         * the view has no String id under recall_msg_re_edit_id, or when no message was set.
         */
        @Override
        public void run() {
            if (weakReference == null) {
                return;
            }
            if (weakReference.get() == null) {
                return;
            }
            View tvRecallEdit = weakReference.get();
            Object id = tvRecallEdit.getTag(R.id.recall_msg_re_edit_id);

            if (!(id instanceof String)) {
                return;
            }
            if (chatMessage == null) {
                return;
            }

            // Example: a row scheduled for message A but later rebound to message B carries B's
            // id, so the ids differ and B's button stays visible.
            if (TextUtils.equals((String) id, chatMessage.msgid)) {
                tvRecallEdit.setVisibility(View.GONE);
            }
        }

        public void setChatMessage(ChatMessage cMsg) {
            this.chatMessage = cMsg;
        }

        /**
         * Lets setRecallMsgData reuse the runnable stored in the button's tag instead of creating
         * a new one on every bind.
         */
        public void setWeakReference(View tvRecallEdit) {
            this.weakReference = new WeakReference<>(tvRecallEdit);
        }
    }


    // 缩略图尺寸限制
    private final int MIN_SIZE = ScreenUtil.dp64();
    /**
     * Thumbnail limits in pixels, fixed when the adapter is built. MIN_SIZE comes from
     * ScreenUtil.dp64(), MAX_WIDTH is a third of the screen width and SUGGEST_HEIGHT a quarter of
     * the screen height. The examples below take them as 192, 360 and 480, as on a 1080x1920
     * screen.
     */
    private final int MAX_WIDTH = ScreenUtil.getScreenWidth() / 3;
    private final int SUGGEST_HEIGHT = ScreenUtil.getScreenHeight() / 4;

    /**
     * Off by default and changed only through changeReadStateSwitch; while off, setUniversalView
     * hides every read-state label.
     */
    private boolean isShowReadState = false;

    private Contact contact;
    /**
     * 已发送过请求的id
     */
    private List<Integer> ids = new ArrayList<>();

    /**
     * 计算缩略图大小
     */
    private int[] calculateThumbSize(int[] originSize) {
        // Returns {width, height} for a thumbnail. It starts from the original size and changes it
        // only when one of the branches below matches. A ratio above 1 takes the landscape branch;
        // a ratio of 1 or less, square included, takes the portrait branch.
        int w = originSize[0];
        int h = originSize[1];
        int[] thumbSize = new int[]{w, h};
        // When both sides are 0, as getBitmapSize returns for a missing file, the ratio is NaN,
        // every test fails and {0, 0} is returned. Landscape examples: 1000x500 has ratio 2 and
        // width 384, above 360, so the result is 360x192. 200x150 gives width 256, and since 150 <
        // 192 the result is 256x192. 800x600 gives 256; height 600 is not below 192 but width 800
        // exceeds 360, so the result is 360x270. In this branch calculateH holds a width.
        float propotion = w * 1f / h;
        // 横向长图
        if (propotion > 1) {
            // 使用MIN_SIZE按比例算出的h
            int calculateH = (int) (MIN_SIZE * propotion);
            // 当calculateH大于MAX_WIDTH
            if (calculateH > MAX_WIDTH) {
                // 则限制宽度为MAX_WIDTH
                thumbSize[0] = MAX_WIDTH;
                // 高度为MIN_SIZE
                thumbSize[1] = MIN_SIZE;
            } else if (h < MIN_SIZE) { // 当原图高度小于MIN_SIZE
                // 使用calculateH作为宽度
                thumbSize[0] = calculateH;
                // 高度为MIN_SIZE
                thumbSize[1] = MIN_SIZE;
            } else if (w > MAX_WIDTH) { // 当原图宽度大于宽度限制
                // 限制宽度为MAX_WIDTH
                thumbSize[0] = MAX_WIDTH;
                // 按比例算出高度
                thumbSize[1] = (int) (MAX_WIDTH / propotion);
            }
        } else { // 纵向长图
            // 将MIN_SIZE看作宽，算出高
            int calculateH = (int) (MIN_SIZE / propotion);
            // Portrait examples: 100x1000 has ratio 0.1 and computed height 1920, above 480, so
            // the result is 192x1920. 600x800 computes 256, but its height of 800 exceeds 480, so
            // the result is 360x480. 300x400 matches neither test and stays 300x400.
            if (calculateH > SUGGEST_HEIGHT) {
                // 宽度为MIN_SIZE，高度为算出的高
                thumbSize[0] = MIN_SIZE;
                thumbSize[1] = calculateH;
            } else if (h > SUGGEST_HEIGHT) {
                // 高度大于SUGGEST_HEIGHT高度限制为SUGGEST_HEIGHT
                thumbSize[1] = SUGGEST_HEIGHT;
                // 按比例算出宽度
                thumbSize[0] = (int) (SUGGEST_HEIGHT * propotion);
            }
        }
        return thumbSize;
    }

    /**
     * 获得位图原始大小
     *
     * @param url
     * @return
     */
    public static int[] getBitmapSize(String url) {
        // Reads only the image header through inJustDecodeBounds, so no pixel memory is allocated.
        // A path that does not exist gives {0, 0}; a file BitmapFactory cannot decode leaves the
        // width at -1.
        File file = new File(url);
        if (!file.exists()) {
            return new int[2];
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Pixel value of 5dp, the same as dip5. Multiples of it give the bubble paddings and the dp5 *
     * 4 values passed to ViewBackgroundCreator.
     */
    private int dp5;

    /**
     * 不是所有聊天消息都有用户信息，需要根据消息来取找
     *
     * @param message ChatMessage
     * @return 当前消息对应的信息
     */
    private ChatRoomUserModel getChatUser(final ChatMessage message) {
        // Finds the group member who sent the message in contact.chatRoomBDUserList by matching
        // userId to fromid. It never returns null. It returns the match when one is found,
        // otherwise a blank model whose nickName is an empty string, which callers display as is.
        ChatRoomUserModel crUser = new ChatRoomUserModel();
        // 默认数据
        crUser.nickName = "";

        // Without a contact, or outside a group chat, there is nothing to search and no request is
        // made.
        if (contact == null || !message.isGroupChat()) {
            return crUser;
        }
        // Removes null entries from the contact's own list in place, so rendering also changes
        // that list.
        contact.chatRoomBDUserList.removeAll(Collections.singleton(null));// 删除null的元素
        if (CollectionUtil.isCollectionNotEmpty(contact.chatRoomBDUserList)) {
            for (ChatRoomUserModel item : contact.chatRoomBDUserList) {
                if (item == null) {
                    continue;
                }
                if (item.userId == message.fromid) {
                    crUser = item;
                    return crUser;
                }
            }
        }

        // 如果还取不到则发个请求
        if (TextUtils.isEmpty(crUser.nickName)) {
            // ids records each sender already asked about, so many messages from one unknown
            // sender cause only one enterChatRoom request. No shown code removes an id, so after
            // onError or onFail that sender is not asked about again while this adapter lives.
            if (!ids.contains(message.fromid)) {
                ids.add(message.fromid);
                IMWebHelper.enterChatRoom((int) contact.userid, message, new IModelResultListener<ChatRoomInfo>() {

                    @Override
                    public boolean onGetResultModel(NetResultModel nrm) {
                        return true;
                    }

                    @Override
                    public void onError(final String message) {
                    }

                    @Override
                    public void onSuccess(String message, ChatRoomInfo cri, List<ChatRoomInfo> cris, String firstDayOfNextTwoWeek, String tomorrow) {
                        // 保存群成员
                        contact.chatRoomBDUserList = contact.saveAndUpdateChatRoomBDUser(contact.chatRoomBDUserList, cri.chatRoomUserHisList, cri.chatRoomUserList);

                        // 更新数据库
                        SCMDBManager.getInstance().update(contact);
                        // Merges the returned member lists into the contact, saves it, then
                        // redraws the list so the next bind finds the sender in the list.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String code, String desc, String extra) {
                    }
                });
            }
        }

        return crUser;
    }

    /**
     * 已读集合的列表
     */
    private List<ReadBroadcast> readBroadcastList;
    Context mContext;
    /**
     * popup弹出
     */
    private final PopupListView popupListView;
    /**
     * Backing list shared with the caller. getItem reads it from the end, so list position 0 shows
     * the last element.
     */
    List<ChatMessage> data;
    /**
     * Main-looper handler that posts RecallEditCheckRunnable tasks, and cancels them when a row is
     * rebound.
     */
    private Handler mainUiHandler;
    /**
     * Taken from the parent on the first getView call; null until then.
     */
    ListView chatListView;

    /**
     * 操作消息时的回调
     */
    private OnItemOpClickListener _onItemOpClickListener;
    /**
     * Given to each preview dialog opened by showPreview, so the dialog can request media
     * downloads and follow their progress.
     */
    private MediaOperator mediaOperator;
    /**
     * Sized in bytes: an eighth of the maximum heap, with each entry counted by
     * Bitmap.getByteCount.
     */
    LruCache<String, Bitmap> bitmapLruCache;

    /**
     * One player for the whole list, so starting a voice message in one row stops the one playing
     * in another.
     */
    MediaPlayer mPlayer;
    /**
     * Set by the last row whose playback started. It is replaced on each successful play, so a
     * stop resets only that row's wave animation.
     */
    OnAudioStopListener onAudioStopListener;
    private DisplayImageOptions mOption;
    private EditText textInputEdit;
    int dip5;

    /**
     * Builds the resources this adapter owns: bitmap cache, avatar display options, the shared
     * MediaPlayer, the media operator, the popup menu and the main-thread handler. The player
     * created here lives until release() is called.
     */
    public ChatAdapter(Context context, List<ChatMessage> datas) {
        mContext = context;
        data = datas;
        // Example: a 256 MB heap limit gives a 32 MB cache.
        int cacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        bitmapLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        dip5 = DensityUtil.dip2px(mContext, 5f);

        // Avatar options: the default header image stands in while loading, on failure and for a
        // null URL. Loaded images are cached in memory and on disk.
        mOption = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.session_header_default)//设置初始加载图片
                .showImageOnFail(R.mipmap.session_header_default)//设置加载失败时图片
                .showImageForEmptyUri(R.mipmap.session_header_default)//设置url为null时显示图片
                .cacheInMemory(true)//设置在内存中保存
                .cacheOnDisk(true)//设置在磁盘中保存
                .build();

        mPlayer = new MediaPlayer();
        dp5 = dip5;
        initMediaOperator();

        // One popup instance serves every text row; setTextMsgView binds it to each row's content
        // view.
        popupListView = new PopupListView(context);
        mainUiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the MediaOperator handed to MediaPreviewDialogFragment. It sends the dialog's
     * download requests to IMMessageHelper and passes download events from IMManager back to the
     * dialog's listener.
     */
    private void initMediaOperator() {
        mediaOperator = new MediaOperator() {
            // IM event handler kept across calls to setOnMediaDownloadListener; null while no
            // listener is registered.
            private IMMessageHandler handler;

            @Override
            public Rect getRectForAnimation(String msgId, boolean isForClose) {
                if (chatListView == null) {
                    return null;
                }
                if (msgId == null) {
                    return null;
                }

                int count = chatListView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = chatListView.getChildAt(i);
                    Object cell = view.getTag();
                    if (cell instanceof PictureViewHolder || cell instanceof VideoViewHolder) {
                        view.findViewById(R.id.chat_cell_iv_content);
                    }
                }
                return null;
            }

            @Override
            public void downloadMedia(String msgId) {
                // Asks IMMessageHelper to refresh every message in the list whose msgid equals
                // msgId; an id not in the list triggers nothing.
                if (CollectionUtil.isCollectionNotEmpty(data)) {
                    for (ChatMessage msg : data) {
                        if (msg.msgid.equals(msgId)) {
                            IMMessageHelper.getRefreshAPMsg(msg);
                        }
                    }
                }
            }

            @Override
            public void setOnMediaDownloadListener(final OnMediaDownloadListener listener) {
                // A null listener unregisters the handler and drops it. The handler is created on
                // the first non-null listener and keeps calling the listener it captured then. A
                // different listener takes effect only after a null call has cleared the handler.
                if (listener == null) {
                    IMManager.removeIMMessageListener(handler);
                    handler = null;
                } else {
                    if (handler == null) {
                        handler = new IMMessageHandler() {
                            @Override
                            public void onDownloadedMediaMessage(TransportInfoModel transportInfoModel) {
                                super.onDownloadedMediaMessage(transportInfoModel);
                                String msgId = transportInfoModel.socketMessageModel.getMsgID();
                                // For video, the downloaded path comes from the videoPath field of
                                // the JSON stored in the database record's mediaFilePath, not from
                                // the transport's filePath. Other media use filePath directly.
                                if (transportInfoModel.socketMessageModel.getChatMsgMediaType() == MediaTypeConstants.VIDEO) {
                                    ChatMessage chatMessage = SCMDBManager.getInstance().query1(ChatMessage.class, Condition.COL("msgid").EQ(msgId));

                                    VideoMsgLocalFilePathModel videoLocalPath = new VideoMsgLocalFilePathModel();
                                    videoLocalPath.setModelByJson(chatMessage.mediaFilePath);

                                    listener.onDownloaded(msgId, videoLocalPath.videoPath);
                                } else {
                                    listener.onDownloaded(msgId, transportInfoModel.filePath);
                                }

                            }

                            @Override
                            public void onDownloadingMediaMessage(final TransportInfoModel transportInfoModel) {
                                super.onDownloadingMediaMessage(transportInfoModel);
                                listener.onDownloading(transportInfoModel.socketMessageModel.getMsgID(), transportInfoModel.progress);
                            }

                            @Override
                            public void onDownloadMediaMessageError(TransportInfoModel transportInfoModel) {
                                super.onDownloadMediaMessageError(transportInfoModel);
                                // Error code -1 is reported as a missing file; every other code
                                // goes to onDownloadError with the transport's message.
                                if (transportInfoModel.errorCode == -1) {
                                    listener.noThisFile(transportInfoModel.socketMessageModel.getMsgID());
                                } else {
                                    listener.onDownloadError(transportInfoModel.socketMessageModel.getMsgID(), transportInfoModel.message);
                                }
                            }
                        };
                    }
                    // Registers the handler on every non-null call, including calls made after the
                    // handler already exists.
                    IMManager.addIMMessageListener(handler);
                }
            }
        };
    }

    /**
     * Plays the file at myUri from the start, with a synchronous prepare on the calling thread. If
     * something is already playing, it is stopped and the current listener is told, so that row's
     * animation resets, then the new file starts. Tapping the message that is playing therefore
     * restarts it rather than pausing it.
     */
    private void playAudio(String myUri) {
        try {
            if (!mPlayer.isPlaying()) {
                mPlayer.reset();
                mPlayer.setDataSource(myUri);
                mPlayer.prepare();
                mPlayer.start();
            } else {
                mPlayer.stop();
                mPlayer.reset();
                if (onAudioStopListener != null) {
                    onAudioStopListener.onAudioStopped();
                }
                mPlayer.setDataSource(myUri);
                mPlayer.prepare();
                mPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and also reported as a stop, so the row registered as
            // listener gets back its still wave image.
            if (onAudioStopListener != null) {
                onAudioStopListener.onAudioStopped();
            }
        }
    }

    /**
     * 去掉字符串末尾的0
     *
     * @param rmbStr
     * @return
     */
    private String replaceLastZero(String rmbStr) {
        // Trims trailing zeros from a string produced by %.2f. Empty input, or input without a
        // dot, returns null. Examples: 12.50 becomes 12.5. 12.00 becomes 12, because the second
        // alternative removes the dot with its zeros. 100.10 becomes 100.1, and 1.05 is unchanged.
        if (TextUtils.isEmpty(rmbStr)) {
            return null;
        }
        if (!rmbStr.contains(".")) {
            return null;
        }
        //正则表达式去掉末尾的0
        rmbStr = rmbStr.replaceAll("0+?$|\\.0+?$", "");
        return rmbStr;
    }

    /**
     * Passes the message to the registered OnItemOpClickListener; does nothing if none is set.
     */
    private void resend(ChatMessage chatMessage) {
        if (_onItemOpClickListener != null) {
            _onItemOpClickListener.onResendClick(chatMessage);
        }
    }

    /**
     * 设置音频
     *
     * @return 音频时长（毫秒）
     */
    private int setAudioTime(String path, TextView textView) {
        // Measures a voice file with a throwaway MediaPlayer prepared synchronously. It writes the
        // duration, rounded up to whole seconds, into textView and returns the raw duration in
        // milliseconds, or 0 if the file cannot be opened. The temporary player is released on
        // both paths.
        MediaPlayer playerTime = new MediaPlayer();
        try {
            playerTime.setDataSource(path);
            playerTime.prepare();
            //毫秒为单位
            int duration = playerTime.getDuration();
            //计算时间，向上取整
            int soundTime = (int) Math.ceil(duration / 1000.0);
            // Example: 2300 ms becomes ceil(2.3) = 3 and shows as 3".
            playerTime.release();
            textView.setText(soundTime + "\"");
            return duration;
        } catch (Exception ex) {
            playerTime.release();
            return 0;
        }
    }

    /**
     * @param audioViewHolder 音频的View管理类
     * @param data_chat       聊天的对象
     */
    private void setAudioView(AudioViewHolder audioViewHolder, ChatMessage data_chat, int postion) {
        // Fills a voice row. Outgoing messages get a white bubble, the second wave image and grey
        // time text. Received ones get a coloured bubble, the first wave image, white text and an
        // unread dot until played. The duration comes from mediaLength when known, otherwise it is
        // measured from the local file and then stored.
        setUniversalView(audioViewHolder, data_chat, postion);
        int resID;
        int drawableID;
        ImageView iv_content_wave;

        // Every setter uses this same test: a message counts as outgoing when it was not received,
        // or when its sender is the logged-in provider.
        if (!data_chat.isreceive || data_chat.fromid == LoginHelper.getProviderId()) {
            int color = Color.WHITE;
            Drawable drawable = ViewBackgroundCreator.generalBackground(color, color, color, color, 0, dp5 * 4, 0, dp5 * 4, dp5 * 4);
            audioViewHolder.ll_content.setBackgroundDrawable(drawable);
            audioViewHolder.ll_content.setPadding(3 * dip5, 2 * dip5, 3 * dip5, 2 * dip5);

            // Each branch hides the wave image it does not use, because a recycled row may have
            // shown the other one.
            audioViewHolder.iv_content_wave.setVisibility(View.GONE);
            iv_content_wave = audioViewHolder.iv_content_wave2;
            resID = R.mipmap.wave_right_3;
            drawableID = R.drawable.wave_right;

            audioViewHolder.tv_content_wave_time.setTextColor(0xFF8A9399);

            audioViewHolder.v_unRead.setVisibility(View.GONE);
        } else {
            Drawable drawable = ViewBackgroundCreator.generalBackground(0xFF00A7FD, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4);
            audioViewHolder.ll_content.setBackgroundDrawable(drawable);
            audioViewHolder.ll_content.setPadding(3 * dip5, 2 * dip5, 3 * dip5, 2 * dip5);

            audioViewHolder.iv_content_wave2.setVisibility(View.GONE);
            iv_content_wave = audioViewHolder.iv_content_wave;
            resID = R.mipmap.wave_left_3;

            drawableID = R.drawable.wave_left;

            audioViewHolder.tv_content_wave_time.setTextColor(Color.WHITE);

            // 如果是还没播放
            if (!data_chat.isPlayMedia) {
                // The dot shows only for received voice messages not yet played; outgoing rows
                // always hide it.
                audioViewHolder.v_unRead.setVisibility(View.VISIBLE);
            } else {
                audioViewHolder.v_unRead.setVisibility(View.GONE);
            }
        }
        iv_content_wave.setVisibility(View.VISIBLE);
        iv_content_wave.setImageResource(resID);
        audioViewHolder.tv_content_wave_time.setVisibility(View.VISIBLE);

        // Example: mediaLength 4500 ms shows as ceil(4.5) = 5".
        if (data_chat.mediaLength > 0) {
            // 毫秒转为秒，向上取整
            int time = (int) Math.ceil(data_chat.mediaLength / 1000.0);

            audioViewHolder.tv_content_wave_time.setText(time + "\"");
        } else {
            // With no known duration, a missing path or file first triggers a fetch. Measuring
            // then goes ahead with whatever path is set, and a failed measurement gives 0.
            if (CommonUtil.isStringEmpty(data_chat.mediaFilePath)) {
                IMMessageHelper.getInstance().getMediaFile(data_chat);
            } else {
                File file = null;
                try {
                    file = new File(data_chat.mediaFilePath);
                    if (!file.exists()) {
                        IMMessageHelper.getInstance().getMediaFile(data_chat);
                    }
                } catch (Exception e) {
                    IMMessageHelper.getInstance().getMediaFile(data_chat);
                }
            }

            // The measured value is stored and saved even when it is 0. The next bind takes the
            // mediaLength branch only if measuring succeeded.
            int mediaLength = setAudioTime(data_chat.mediaFilePath, audioViewHolder.tv_content_wave_time);
            data_chat.mediaLength = mediaLength;
            new DBSaver().updateModel(data_chat);

            // A zero duration hides the time label instead of showing 0".
            if (mediaLength == 0) {
                audioViewHolder.tv_content_wave_time.setVisibility(View.GONE);
            }
        }


        // Final copies for the click listener, which runs after this bind has returned.
        final ImageView animationImageView = iv_content_wave;
        final int waveDefaultResID = resID;
        final int waveResID = drawableID;

        audioViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With an empty path or a missing file, the tap only requests the file and shows a
                // toast; a tap after the download plays it.
                if (CommonUtil.isStringEmpty(data_chat.mediaFilePath)) {
                    IMMessageHelper.getInstance().getMediaFile(data_chat);
                    Toast.makeText(mContext, "正在获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = null;
                try {
                    file = new File(data_chat.mediaFilePath);
                    if (!file.exists()) {
                        IMMessageHelper.getInstance().getMediaFile(data_chat);
                        Toast.makeText(mContext, "正在获取", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    IMMessageHelper.getInstance().getMediaFile(data_chat);
                    Toast.makeText(mContext, "正在获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                playAudio(data_chat.mediaFilePath);
                // playAudio swallows failures, so isPlaying is checked to skip the animation when
                // playback did not start.
                if (!mPlayer.isPlaying()) {
                    return;
                }
                // Set after playAudio. A stop reported inside playAudio therefore reaches the
                // previously playing row, while this row registers to be reset by the next stop.
                setOnAudioStopListener(new OnAudioStopListener() {
                    @Override
                    public void onAudioStopped() {
                        animationImageView.setImageResource(waveDefaultResID);
                    }
                });
                animationImageView.setImageResource(waveResID);
                // The wave_left and wave_right drawables must be animation lists for this cast to
                // succeed.
                AnimationDrawable animationDrawable = (AnimationDrawable) animationImageView.getDrawable();
                animationDrawable.start();
                // The normal end of playback also restores the still wave image. This replaces any
                // completion listener set by an earlier click.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animationImageView.setImageResource(waveDefaultResID);
                    }
                });

                // Marks the message as played once, saves it and hides the unread dot.
                if (!data_chat.isPlayMedia) {
                    data_chat.isPlayMedia = true;
                    new DBSaver().updateModel(data_chat);
                    audioViewHolder.v_unRead.setVisibility(View.GONE);
                }

            }
        });
        // Runs last so a recalled message overrides the bubble and header set above.
        audioViewHolder.setRecallMsgData(data_chat, audioViewHolder.ll_content_box);
    }

    /**
     * Loads a video cover into the row at thumbnail size, centre-cropped over a black placeholder.
     * A null path leaves the image view untouched; exceptions are printed.
     */
    private void setCoverImage(String coverPath, final VideoViewHolder viewHolder) {
        if (coverPath == null) {
            return;
        }
        try {
            int[] outSize = calculateThumbSize(getBitmapSize(coverPath));

            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(coverPath)
                    .override(outSize[0], outSize[1]);

            requestBuilder.centerCrop()
                    .placeholder(R.color.black).into(viewHolder.ivContent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断消息是药品询问类型时的View设置
     *
     * @param msgViewHolder 容器列表
     * @param data_chat     判断消息
     * @param position      对应消息listView中位置
     */
    private void setDrugConsultView(final DrugConsultViewHolder msgViewHolder, final ChatMessage data_chat, int position) {
        // Fills a product inquiry row with a fixed coloured bubble. The details are JSON in
        // mediaFilePath. Until that is present, the row requests them, shows a default image and
        // blank texts, and has no click action.
        setUniversalView(msgViewHolder, data_chat, position);
        Drawable drawable;
        drawable = ViewBackgroundCreator.generalBackground(0xFF00A7FD, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4);
        msgViewHolder.ll_content_box.setBackgroundDrawable(drawable);

        // An empty path and the literal text null both count as missing details.
        if (CommonUtil.isStringEmpty(data_chat.mediaFilePath) || data_chat.mediaFilePath.equals("null")) {
            IMMessageHelper.getInstance().getDrugConsultMsg(data_chat);
            ImageLoaderHelper.displayImage(null, msgViewHolder.iv_drug, R.mipmap.drugdefault);
            msgViewHolder.tv_drugName.setText("");
            msgViewHolder.tv_price.setText("");
            msgViewHolder.ll_content_box.setOnClickListener(null);
        } else {
            DrugConsultMsgModel drugMsg = new DrugConsultMsgModel();
            drugMsg.setModelByJson(data_chat.mediaFilePath);
            ImageLoaderHelper.displayImage(drugMsg.drugPic, msgViewHolder.iv_drug, R.mipmap.drugdefault);
            msgViewHolder.tv_drugName.setText(drugMsg.drugName);
            // Price is the currency symbol, a space, then unitPrice formatted by
            // DecimalUtil.FormatMoney.
            msgViewHolder.tv_price.setText(DecimalUtil.getRmbSymbol(mContext) + " " + DecimalUtil.FormatMoney(drugMsg.unitPrice));
            msgViewHolder.ll_content_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetSysConfHelper.getSystemConfig("SCM_IM_TO_PRODUCT_INFO_DETAIL", new GetSysConfHelper.OnGetSystemConfigListener() {
                        @Override
                        public void onGetConfig(boolean isSuccess, String data, Map<String, String> msg) {
                            if (isSuccess) {
                                // The config value is a URL prefix. The message's mediakey and the
                                // user token are appended, giving prefix + mediakey + ?token= +
                                // token. Nothing happens when the config request fails.
                                String url = String.format("%s%s?token=%s", data, data_chat.mediakey, LoginHelper.getUserToken());
                                WebViewHelper.enterWebViewActivity(mContext, url);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 设置文件View
     */
    private void setFileView(FileViewHolder viewHolder, ChatMessage data, int position) {
        // Fills a file row from the JSON in content: name with extension, an icon chosen by
        // extension, and a readable size. Outgoing and received rows get mirrored 15dp margins and
        // different background shapes.
        setUniversalView(viewHolder, data, position);
        Drawable drawable;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.ll_content_view.getLayoutParams();
        if (data.isreceive && data.fromid != LoginHelper.getProviderId()) {
            lp.rightMargin = ScreenUtil.dp2px(15);
            lp.leftMargin = ScreenUtil.dp2px(0);
            int color = Color.WHITE;
            drawable = ViewBackgroundCreator.generalBackground(color, color, color, color, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4);
        } else {
            lp.leftMargin = ScreenUtil.dp2px(15);
            lp.rightMargin = ScreenUtil.dp2px(0);
            int color = Color.WHITE;
            drawable = ViewBackgroundCreator.generalBackground(color, color, color, color, 0, dp5 * 4, 0, dp5 * 4, dp5 * 4);
        }
        viewHolder.ll_content_view.setLayoutParams(lp);
        viewHolder.ll_content_view.setBackground(drawable);
        viewHolder.ll_content_view.setPadding(3 * dip5, 2 * dip5, 3 * dip5, 2 * dip5);

        FileMsgContentModel fileMsg = new FileMsgContentModel();
        fileMsg.setModelByJson(data.content);
        viewHolder.tv_fileName.setText(String.format("%s.%s", fileMsg.name, fileMsg.type));
        // Chosen by case-insensitive prefix of the extension: doc and docx get the Word icon, xls
        // and xlsx the Excel icon, pdf the PDF icon, and anything else the archive icon.
        if (fileMsg.type.toLowerCase().startsWith("doc")) {
            viewHolder.iv_fileTypeIcon.setImageResource(R.drawable.ic_file_type_word);
        } else if (fileMsg.type.toLowerCase().startsWith("xls")) {
            viewHolder.iv_fileTypeIcon.setImageResource(R.drawable.ic_file_type_excel);
        } else if (fileMsg.type.toLowerCase().startsWith("pdf")) {
            viewHolder.iv_fileTypeIcon.setImageResource(R.drawable.ic_file_type_pdf);
        } else {
            viewHolder.iv_fileTypeIcon.setImageResource(R.drawable.ic_file_type_rar);
        }
        long size = fileMsg.size;
        // Sizes below 1024 show as bytes. Larger sizes show as KB with two decimals and trailing
        // zeros trimmed, or as MB once the KB value reaches 1024. Examples: 512 gives 512B; 1536
        // gives 1.50, then 1.5KB; 2097152 gives 2048 KB, then 2.00, and finally 2MB.
        if (size < 1024) {
            viewHolder.tv_size.setText(String.format(Locale.CHINA, "%dB", size));
        } else {
            float fsize = 1f * size / 1024;
            if (fsize < 1024) {
                String sizeKB = String.format(Locale.CHINA, "%.2f", fsize);
                viewHolder.tv_size.setText(String.format(Locale.CHINA, "%sKB", replaceLastZero(sizeKB)));
            } else {
                fsize = fsize / 1024;
                String sizeMB = String.format(Locale.CHINA, "%.2f", fsize);
                viewHolder.tv_size.setText(String.format(Locale.CHINA, "%sMB", replaceLastZero(sizeMB)));
            }
        }

        // Here data is the method parameter, the bound message, not the adapter's list; the tap
        // opens the file preview page for it.
        viewHolder.ll_content_view.setOnClickListener(v -> CustomerServiceManager.enterFilePreviewPage(mContext, data));
    }

    /**
     * 提示信息样式(只有时间和内容)
     *
     * @param hintMsgViewHolder 提示信息的view管理类
     * @param data_chat         聊天记录对象
     */
    private void setHintMsgView(HintMsgViewHolder hintMsgViewHolder, ChatMessage data_chat) {
        // Hint rows show only a time and a text, with no avatars or send state, so this setter
        // skips setUniversalView.
        Date currentDate = new Date();
        String today = DateUtil.Date2String(currentDate, "MM月dd日");
        String date = DateUtil.Date2String(data_chat.ctime, "MM月dd日 HH:mm");

        if (date != null && date.contains(today)) {
            // For today's messages, drops the first seven characters (two month digits, 月, two day
            // digits, 日 and a space), leaving only HH:mm.
            date = date.substring(7);
        }

        // A null result from DateUtil shows a fixed placeholder text instead.
        hintMsgViewHolder.tv_time.setText(date == null ? "不知道什么时候了 T_T" : date);

        hintMsgViewHolder.tv_content.setText(data_chat.content);
    }

    /**
     * Loads a chat picture at thumbnail size, centre-cropped, with a placeholder. For a GIF
     * extension, a second Glide request into the same view replaces the first so the image
     * animates. A null path returns early; exceptions are printed.
     */
    private void setImage(String imagePath, ImageView imageView) {
        if (imagePath == null) {
            return;
        }
        try {
            int[] outSize = calculateThumbSize(getBitmapSize(imagePath));

            RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext)
                    .asBitmap()
                    .load(imagePath)
                    .override(outSize[0], outSize[1]);

            requestBuilder
                    .centerCrop()
                    .placeholder(R.mipmap.ic_chat_no_picture)
                    .into(imageView);

            if (MimeTypeHelper.isGif(MimeTypeHelper.getMimeTypeFromExtension(MimeTypeHelper.getExtensionFromUrl(imagePath)))) {
                Glide.with(mContext)
                        .asGif()
                        .load(imagePath)
                        .override(outSize[0], outSize[1])
                        .centerCrop()
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置OrderAfterSale类型消息的view
     *
     * @param orderAfterSaleViewHolder
     * @param chatMessage              消息对象
     * @param position                 消息列表下标
     */
    private void setOrderAfterSaleView(final OrderAfterSaleViewHolder orderAfterSaleViewHolder, final ChatMessage chatMessage, int position) {
        // Fills an after-sale order row. Its fields start as dash placeholders and are replaced
        // from the order JSON in mediaFilePath. If that is empty, the order is requested and the
        // placeholders stay until a later refresh.
        setUniversalView(orderAfterSaleViewHolder, chatMessage, position);

        orderAfterSaleViewHolder.ll_content_box.setBackgroundDrawable(ViewBackgroundCreator.generalBackground(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, 0, dp5 * 4, 0, dp5 * 4, dp5 * 4));

        String winPic = null;
        String orderNum = "---";
        String orderTime = "---";
        String orderCost = "¥--";
        String drugNum = "--";
        // This click builds the detail URL from the message's mediakey, whereas setOrderView uses
        // the parsed orderId.
        View.OnClickListener orderClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetSysConfHelper.getSystemConfig("SCM_IM_TO_ORDER_DETAIL", new GetSysConfHelper.OnGetSystemConfigListener() {
                    @Override
                    public void onGetConfig(boolean isSuccess, String data, Map<String, String> msg) {
                        if (isSuccess) {
                            String url = String.format("%s%s?token=%s", data, chatMessage.mediakey, LoginHelper.getUserToken());
                            WebViewHelper.enterWebViewActivity(mContext, url);
                        }
                    }
                });
            }
        };

        OrderInfoMsgModel orderInfoMsg = new OrderInfoMsgModel();
        if (CommonUtil.isStringNotEmpty(chatMessage.mediaFilePath)) {
            orderInfoMsg.setModelByJson(chatMessage.mediaFilePath);
            winPic = orderInfoMsg.wsUrl;
            orderNum = orderInfoMsg.orderSn;
            orderTime = orderInfoMsg.payTime;
            orderCost = DecimalUtil.getRmbSymbol(mContext) + DecimalUtil.FormatMoney(orderInfoMsg.totalCost);
            drugNum = String.valueOf(orderInfoMsg.wholesaleNum);
        } else {
            IMMessageHelper.getInstance().getOrderMsg(chatMessage);
        }
        ImageLoaderHelper.displayImage(winPic, orderAfterSaleViewHolder.iv_drug, R.mipmap.drugdefault);
        // Html.fromHtml turns the font tags into coloured spans: each label in one colour, its
        // value in another, and the amount in a third.
        orderAfterSaleViewHolder.tv_orderSn.setText(Html.fromHtml(String.format("<font color='#2e3133'>订单号：</font><font color='#5c6266'>%s</font>", orderNum)));
        orderAfterSaleViewHolder.tv_orderTime.setText(Html.fromHtml(String.format("<font color='#2e3133'>下单时间：</font><font color='#5c6266'>%s</font>", orderTime)));
        orderAfterSaleViewHolder.tv_cost.setText(Html.fromHtml(String.format("<font color='#2e3133'>订单金额：</font><font color='#f9544f'>%s</font>", orderCost)));
        orderAfterSaleViewHolder.tv_number.setText(String.format("共%s件商品", drugNum));
        orderAfterSaleViewHolder.ll_content_box.setOnClickListener(orderClick);
    }

    /**
     * 判断消息是订单类型时的View设置
     *
     * @param orderViewHolder 承载订单View的管理器
     * @param data_chat       对应的消息
     * @param position        消息下标
     */
    private void setOrderView(final OrderViewHolder orderViewHolder, ChatMessage data_chat, int position) {
        // Fills an order inquiry row. The order JSON comes from mediaFilePath, or else from
        // content starting at its first brace. If neither has it, the message is re-read from the
        // database; if it still has none, the order is requested, every field shows 获取中... and the
        // row gets no click action. Any exception is printed and leaves the row partly filled.
        try {
            setUniversalView(orderViewHolder, data_chat, position);
            Drawable drawable;
            drawable = ViewBackgroundCreator.generalBackground(0xFF00A7FD, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4);
            orderViewHolder.ll_content_box.setBackgroundDrawable(drawable);

            final OrderInfoMsgModel orderMsg = new OrderInfoMsgModel();
            if (CommonUtil.isStringEmpty(data_chat.mediaFilePath) || data_chat.mediaFilePath.equals("null")) {

                // Example: for content abcd{...}, pos is 4 and parsing starts at the brace.
                int pos = data_chat.content.indexOf("{");
                if (pos < 0) {
                    // The database copy may hold content the in-memory message lacks. Only the
                    // local variable is replaced, not the list entry.
                    data_chat = SCMDBManager.getInstance().query1(ChatMessage.class, Condition.COL("msgid").EQ(data_chat.msgid));
                    pos = data_chat.content.indexOf("{");
                    if (pos < 0) {
                        IMMessageHelper.getInstance().getOrderMsg(data_chat);
                        orderViewHolder.tv_orderID.setText("获取中...");
                        orderViewHolder.tv_orderState.setText("获取中...");
                        orderViewHolder.tv_drugType.setText("获取中...");
                        orderViewHolder.tv_payTime.setText("获取中...");
                        orderViewHolder.tv_price.setText("获取中...");
                        orderViewHolder.ll_content_box.setOnClickListener(null);
                        return;
                    }
                }
                String json = data_chat.content.substring(pos);
                orderMsg.setModelByJson(json);
            } else {
                orderMsg.setModelByJson(data_chat.mediaFilePath);
            }
            // 业务员发送的订单消息
            if (data_chat.isGroupChat() && data_chat.fromtype == 4) {
                // fromtype 4 in a group chat selects the salesperson wording; every other case,
                // single chats included, uses the customer wording.
                orderViewHolder.tv_orderTip.setText("业务员对以下订单发起咨询：");
            } else { // 客户发送的订单消息
                orderViewHolder.tv_orderTip.setText("客户对以下订单发起咨询：");
            }
            orderViewHolder.tv_orderID.setText(String.valueOf(orderMsg.orderId));
            orderViewHolder.tv_orderState.setText(String.valueOf(orderMsg.orderProcessStatus));
            orderViewHolder.tv_drugType.setText(String.valueOf(orderMsg.wholesaleNum));
            orderViewHolder.tv_payTime.setText(String.valueOf(orderMsg.payTime));
            orderViewHolder.tv_price.setText(DecimalUtil.getRmbSymbol(mContext) + DecimalUtil.FormatMoney(orderMsg.totalCost));
            orderViewHolder.ll_content_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GetSysConfHelper.getSystemConfig("SCM_IM_TO_ORDER_DETAIL", new GetSysConfHelper.OnGetSystemConfigListener() {
                        @Override
                        public void onGetConfig(boolean isSuccess, String data, Map<String, String> msg) {
                            if (isSuccess) {
                                // The detail URL here ends with orderId from the parsed JSON.
                                String url = String.format("%s%s?token=%s", data, orderMsg.orderId, LoginHelper.getUserToken());
                                WebViewHelper.enterWebViewActivity(mContext, url);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断消息是海外药品账号类型时的View设置
     *
     * @param viewHolder 承载海外药品View的管理器
     * @param data_chat  对应的消息
     * @param position   消息下标
     */
    private void setOverseaDrugView(final OverseaDrugViewHolder viewHolder, ChatMessage data_chat, int position) {
        // Fills an overseas drug row: name, origin and factory on one line, and the joined
        // indications below. Received rows pad four times dip5 on the left and outgoing rows on
        // the right of their image backgrounds.
        setUniversalView(viewHolder, data_chat, position);
        if (data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId()) {
            //收到的消息使用左侧气泡
            viewHolder.ll_content.setBackgroundResource(R.mipmap.img_chat_border_left);
            viewHolder.ll_content.setPadding(4 * dip5, dip5, 2 * dip5, dip5);
        } else {
            viewHolder.ll_content.setBackgroundResource(R.mipmap.img_chat_border_right);
            viewHolder.ll_content.setPadding(dip5, dip5, 4 * dip5, dip5);
        }

        // Without details, the raw content is shown, the indications line is cleared and the
        // details are requested.
        if (CommonUtil.isStringEmpty(data_chat.mediaFilePath) || data_chat.mediaFilePath.equals("null")) {
            viewHolder.tv_content.setText(String.valueOf(data_chat.content));
            viewHolder.tv_disease.setText("");
            IMMessageHelper.getInstance().getOverseaDrugMsg(data_chat);
        } else {
            OverseaDrugMsgModel drug = new OverseaDrugMsgModel();

            drug.setModelByJson(data_chat.mediaFilePath);
            // The fields are joined with spaces; a null field appears as the text null.
            String content = drug.drugName + " " + drug.prodPlace + " " + drug.factoryName;
            String diseaseName = "";
            if (drug.indications != null && drug.indications.size() > 0) {
                for (OverseaDrugMsgModel.Disease value : drug.indications) {
                    diseaseName += "，";
                    diseaseName += value.diseaseName;
                }
                // Each name is prefixed with a full-width comma, then the first comma is cut: [A,
                // B] builds ，A，B and ends as A，B. An empty or null list shows the no-indication
                // text.
                diseaseName = diseaseName.substring(1);
            } else {
                diseaseName = "暂无适应症";
            }

            viewHolder.tv_content.setText(content);
            viewHolder.tv_disease.setText(diseaseName);
        }
    }


    /**
     * 判断消息是图片类型时View设置
     *
     * @param pictureViewHolder 存放图片的管理器
     * @param data_chat         对应的消息对象
     * @param position          消息下标
     */
    private void setPictureView(PictureViewHolder pictureViewHolder, final ChatMessage data_chat, int position) {
        // Fills a picture row. A null path requests the message again and keeps the default icon.
        // With a path, the bubble background is dropped and the image itself is rounded, with a
        // different square corner for received and outgoing rows. A tap previews the picture once
        // its file exists.
        setUniversalView(pictureViewHolder, data_chat, position);
        final String mediaFileThumbPath = data_chat.mediaFilePath;
        pictureViewHolder.iv_progress.setVisibility(View.GONE);
        pictureViewHolder.iv_content.setImageResource(R.drawable.ic_image);
        pictureViewHolder.iv_content.setVisibility(View.VISIBLE);
        if (mediaFileThumbPath == null) {
            IMMessageHelper.getRefreshAPMsg(data_chat);
        }
        setImage(mediaFileThumbPath, pictureViewHolder.iv_content);

        boolean bIsReceive = data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId() ? true : false;
        Drawable drawable;

        if (bIsReceive) {
            // An empty path keeps a padded bubble around the placeholder, with square image
            // corners. Recycled rows need this reset because the other case clears background and
            // padding.
            if (CommonUtil.isStringEmpty(mediaFileThumbPath)) {
                drawable = ViewBackgroundCreator.generalBackground(0xFFE1E4E6, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4);
                pictureViewHolder.fl_content.setBackground(drawable);
                pictureViewHolder.fl_content.setPadding(3 * dip5, 2 * dip5, 3 * dip5, 2 * dip5);
                pictureViewHolder.iv_content.setCorners(0, 0, 0, 0);
            } else {
                pictureViewHolder.fl_content.setBackground(null);
                pictureViewHolder.fl_content.setPadding(0, 0, 0, 0);
                pictureViewHolder.iv_content.setCorners(0f, 32f, 32f, 32f);
            }
        } else {
            if (CommonUtil.isStringEmpty(mediaFileThumbPath)) {
                int color = Color.WHITE;
                drawable = ViewBackgroundCreator.generalBackground(color, color, color, color, 0, dp5 * 4, 0, dp5 * 4, dp5 * 4);
                pictureViewHolder.fl_content.setBackgroundDrawable(drawable);
                pictureViewHolder.fl_content.setPadding(3 * dip5, 2 * dip5, 3 * dip5, 2 * dip5);
                pictureViewHolder.iv_content.setCorners(0, 0, 0, 0);
            } else {
                pictureViewHolder.fl_content.setBackground(null);
                pictureViewHolder.fl_content.setPadding(0, 0, 0, 0);
                pictureViewHolder.iv_content.setCorners(32f, 0f, 32f, 32f);
            }
        }

        // The path is captured at bind time, while the file's existence is checked at tap time. A
        // missing file requests the media again and shows a toast.
        pictureViewHolder.iv_content.setOnClickListener(v -> {
            if (mediaFileThumbPath == null) {
                IMMessageHelper.getRefreshAPMsg(data_chat);
                Toast.makeText(mContext, "正在获取", Toast.LENGTH_SHORT).show();
                return;
            } else {
                File file = null;
                try {
                    file = new File(mediaFileThumbPath);
                    if (!file.exists()) {
                        IMMessageHelper.getRefreshAPMsg(data_chat);
                        Toast.makeText(mContext, "正在获取", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    IMMessageHelper.getRefreshAPMsg(data_chat);
                    Toast.makeText(mContext, "正在获取", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            showPreview(data_chat);
        });
    }

    /**
     * 设置商品推荐
     *
     * @param productRecommendViewHolder
     * @param data_chat
     * @param position
     */
    private void setProductRecommendMsgView(final ProductRecommendViewHolder productRecommendViewHolder, final ChatMessage data_chat, int position) {
        // Fills a product recommendation row. It reads the same DrugConsultMsgModel JSON from
        // mediaFilePath as the inquiry row and opens the same product detail config URL.
        setUniversalView(productRecommendViewHolder, data_chat, position);
        Drawable drawable;
        if (data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId()) {
            drawable = ViewBackgroundCreator.generalBackground(0xFF00A7FD, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4);
            productRecommendViewHolder.llContentView.setBackgroundDrawable(drawable);
        } else {
            drawable = ViewBackgroundCreator.generalBackground(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, 0, dp5 * 4, 0, dp5 * 4, dp5 * 4);
            productRecommendViewHolder.llContentView.setBackgroundDrawable(drawable);
        }
        productRecommendViewHolder.llContentView.setPadding(3 * dip5, 2 * dip5, 3 * dip5, 2 * dip5);
        // Hidden here even for outgoing messages, overriding setUniversalView, so these rows never
        // show the sending spinner or the resend button.
        productRecommendViewHolder.fl_state.setVisibility(View.GONE);
        if (CommonUtil.isStringEmpty(data_chat.mediaFilePath) || data_chat.mediaFilePath.equals("null")) {
            IMMessageHelper.getInstance().getDrugConsultMsg(data_chat);
            productRecommendViewHolder.tvProductPrice.setText("");
            productRecommendViewHolder.tvProductTitle.setText("");
            ImageLoaderHelper.displayImage(null, productRecommendViewHolder.ivProductImg, R.mipmap.drugdefault);
            productRecommendViewHolder.llContentView.setOnClickListener(null);
        } else {
            DrugConsultMsgModel drugMsg = new DrugConsultMsgModel();

            drugMsg.setModelByJson(data_chat.mediaFilePath);

            productRecommendViewHolder.tvTip.setText("向客户发送商品链接");
            // The price is unitPrice as stored, after a fixed ¥ sign, without FormatMoney.
            productRecommendViewHolder.tvProductPrice.setText("¥ " + drugMsg.unitPrice);
            productRecommendViewHolder.tvProductTitle.setText(drugMsg.drugName);
            ImageLoaderHelper.displayImage(drugMsg.drugPic, productRecommendViewHolder.ivProductImg, R.mipmap.drugdefault);

            productRecommendViewHolder.llContentView.setOnClickListener(v -> GetSysConfHelper.getSystemConfig("SCM_IM_TO_PRODUCT_INFO_DETAIL", new GetSysConfHelper.OnGetSystemConfigListener() {
                @Override
                public void onGetConfig(boolean isSuccess, String data, Map<String, String> msg) {
                    if (isSuccess) {
                        String url = String.format("%s%s?token=%s", data, data_chat.mediakey, LoginHelper.getUserToken());
                        WebViewHelper.enterWebViewActivity(mContext, url);
                    }
                }
            }));

        }
    }

    /**
     * 判断消息是贴图类型时View设置
     *
     * @param stickerViewHolder 存放贴图的管理器
     * @param data_chat         对应的消息
     * @param position          消息下标
     */
    private void setStickerView(StickerViewHolder stickerViewHolder, ChatMessage data_chat, int position) {
        // Sticker messages carry the sticker URL in mediakey and its name in content;
        // StickerHelper loads it into the GIF view. Received and outgoing stickers are drawn the
        // same way.
        setUniversalView(stickerViewHolder, data_chat, position);
        if (data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId()) {

        } else {
        }
        StickerModel stickerModel = new StickerModel();
        stickerModel.url = data_chat.mediakey;
        stickerModel.name = data_chat.content;
        StickerHelper.setStickerImageView(stickerModel, stickerViewHolder.iv_content);
    }

    /**
     * 判断消息是字符串类型时的view设置
     *
     * @param msgViewHolder 承载消息的view管理器
     * @param data_chat     对应的消息对象
     * @param position      消息下标
     */
    private void setTextMsgView(final TextViewHolder msgViewHolder, final ChatMessage data_chat, int position) {
        // Fills text and alert rows: the bubble by direction, the text or an @ label for alerts,
        // an optional filtered-word hint, the auto-reply marker, the long-press menu and the
        // recall state.
        setUniversalView(msgViewHolder, data_chat, position);

        Drawable drawable;
        if (data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId()) {
            drawable = ViewBackgroundCreator.generalBackground(0xFF00A7FD, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4);
            msgViewHolder.llContent.setBackgroundDrawable(drawable);
            msgViewHolder.tv_content.setTextColor(Color.WHITE);
        } else {
            int color = Color.WHITE;
            drawable = ViewBackgroundCreator.generalBackground(color, color, color, color, 0, dp5 * 4, 0, dp5 * 4, dp5 * 4);
            msgViewHolder.llContent.setBackgroundDrawable(drawable);
            msgViewHolder.tv_content.setTextColor(0xFF2E3133);
        }
        msgViewHolder.tv_content.setText(String.valueOf(data_chat.content));
        //针对需要@某人时应进行处理
        if (data_chat.mediatype == MediaTypeConstants.ALERT) {
            // Alert content is JSON. userType 1, 4 and 3 map to three labels; any other value
            // leaves the label empty, so the row shows just @.
            AlertMsgContentModel msgContent = new AlertMsgContentModel();
            msgContent.setModelByJson(data_chat.content);
            int userID = msgContent.userType;
            String content = "";
            if (userID == 1) { // 为客户
                content = "客户";
            } else if (userID == 4) { // 为业务员
                content = "业务员";
            } else if (userID == 3) { // 为商家
                content = "商家";
            }
            msgViewHolder.tv_content.setText(String.format("@%s", content));
        }

        // On text messages, mediaFilePath is JSON carrying dirtyWordHint. A null map hides the
        // hint; a map without that key shows an empty hint.
        if (CommonUtil.isStringNotEmpty(data_chat.mediaFilePath)) {
            Map map = JsonHelper.json2Map(data_chat.mediaFilePath);
            if (map != null) {
                String dirtyWordHint = (String) map.get("dirtyWordHint");
                msgViewHolder.tv_dirtyWordHint.setText(dirtyWordHint);
                msgViewHolder.tv_dirtyWordHint.setVisibility(View.VISIBLE);
            } else {
                msgViewHolder.tv_dirtyWordHint.setVisibility(View.GONE);
            }
        } else {
            msgViewHolder.tv_dirtyWordHint.setVisibility(View.GONE);
        }

        // 自动回复相关
        if (!TextUtils.isEmpty(data_chat.mediakey) && data_chat.mediakey.equals("SOCKET_QA_1")) {
            // Only mediakey SOCKET_QA_1 marks an automatic reply. The marker and its divider are
            // reset otherwise because rows are recycled.
            msgViewHolder.tvAutoReply.setVisibility(View.VISIBLE);
            msgViewHolder.vLine.setVisibility(View.VISIBLE);
        } else {
            msgViewHolder.tvAutoReply.setVisibility(View.GONE);
            msgViewHolder.vLine.setVisibility(View.GONE);
        }


        // The popup is bound with an empty menu. showPopupList fills in the real items each time
        // the menu opens, so the recall entry reflects the message's state at that moment.
        popupListView.bindViewAbove(msgViewHolder.tv_content, new ArrayList<PopupListView.MenuItem>(), new PopupListView.PopupListListener() {

            @Override
            public void onPopupListClick(View contextView, int contextPosition, List<PopupListView.MenuItem> data, int position) {
                if (CollectionUtil.isCollectionNotEmpty(data)) {

                    // Ignores an index outside the current menu.
                    if (position < 0 || position >= data.size()) {
                        return;
                    }

                    // 71 and 73 are the ids createLongClickMenuList gives the copy and recall
                    // items; other ids are ignored.
                    switch (data.get(position).type) {
                        case 71: { // 复制
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the displayed text, which for an alert row is the @ label
                            // rather than the stored content.
                            ClipData clipData = ClipData.newPlainText("聊天消息", msgViewHolder.tv_content.getText());
                            cmb.setPrimaryClip(clipData);
                            ToastUtils.showShort("复制成功");
                        }
                        break;

                        case 73: // 撤回
                            IMMessageHelper.getInstance().recallMsg(data_chat);
                            break;
                    }
                }

            }

            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                // Returning false suppresses the menu for messages whose status is 1.
                if (data_chat.status == 1) {
                    return false;
                }
                popupListView.setPopupItemList(createLongClickMenuList(true, data_chat));
                return true;
            }
        });

        msgViewHolder.setRecallMsgData(data_chat, msgViewHolder.llContent);
    }

    /**
     * 给所有消息设置通用样式：头像、时间、发送状态
     *
     * @param holder      准备修改的View集合
     * @param data_chat   聊天的对象
     * @param currentItem 当前的ListView下标
     */
    private void setUniversalView(BaseMsgViewHolder holder, ChatMessage data_chat, int currentItem) {
        // Draws the header shared by all message rows: time label, avatar, sender name, sending or
        // resend state, and read state. Each part is laid out for the received side or the
        // outgoing side.
        Date currentDate = new Date();
        String today = DateUtil.Date2String(currentDate, "MM月dd日");
        String date = DateUtil.Date2String(data_chat.ctime, "MM月dd日 HH:mm");

        if (date != null && date.contains(today)) {
            date = date.substring(7);
        }

        holder.tv_date.setText(date == null ? "不知道什么时候了 T_T" : date);

        // bNeedShowTime was computed in getView before this call.
        if (holder.bNeedShowTime) {
            holder.tv_date.setVisibility(View.VISIBLE);
        } else {
            holder.tv_date.setVisibility(View.GONE);
        }

        if (data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId()) {

            holder.iv_headLeft.setVisibility(View.VISIBLE);
            holder.iv_headRight.setVisibility(View.INVISIBLE);
            // The message's own headurl loads first. In group chats it is then replaced by the
            // member's avatar: from getChatUser for fromtype 4, and from the contact's group
            // member of type 1 for fromtype 1. An exception during the lookup is ignored and
            // leaves the first avatar.
            ImageLoader.getInstance().displayImage(data_chat.headurl, holder.iv_headLeft, mOption);
            try {
                if (data_chat.isGroupChat()) {
                    if (data_chat.fromtype == 4) {
                        ChatRoomUserModel chatUser = getChatUser(data_chat);
                        ImageLoader.getInstance().displayImage(chatUser.headUrl, holder.iv_headLeft, mOption);
                    } else if (data_chat.fromtype == 1) {
                        ChatRoomUserModel chatUser = contact.getChatRoomUserInGroup(1);
                        ImageLoader.getInstance().displayImage(chatUser.headUrl, holder.iv_headLeft, mOption);
                    }
                }
            } catch (Exception ex) {
            }
        } else {

            holder.iv_headLeft.setVisibility(View.INVISIBLE);
            holder.iv_headRight.setVisibility(View.VISIBLE);
            // Skips reloading the logo when the right avatar is already tagged with the msgid at
            // data.get(currentItem), which indexes the list directly rather than through getItem.
            if (!data.get(currentItem).msgid.equals(holder.iv_headRight.getTag())) {
                ImageLoader.getInstance().displayImage(LoginHelper.getLogoURL(), holder.iv_headRight, mOption);
                holder.iv_headRight.setTag(data.get(currentItem).msgid);
            }
        }

        if (data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId()) {

            holder.ll_content_box.setGravity(Gravity.START);
            holder.fl_state.setVisibility(View.GONE);
            holder.tv_name.setGravity(Gravity.LEFT);

            // The nickname stored on the message is the default. Group messages from fromtype 4
            // get the member name prefixed with 业务员-, and fromtype 1 gets the group member's name.
            holder.tv_name.setText(data_chat.nickname == null ? "" : data_chat.nickname);
            try {
                if (data_chat.isGroupChat()) {
                    if (data_chat.fromtype == 4) {

                        ChatRoomUserModel chatUser = getChatUser(data_chat);
                        holder.tv_name.setText((data_chat.fromtype == 4 ? "业务员-" : "") + chatUser.nickName);
                    } else if (data_chat.fromtype == 1) {
                        ChatRoomUserModel chatUser = contact.getChatRoomUserInGroup(1);
                        holder.tv_name.setText(chatUser.nickName);
                    }
                }
            } catch (Exception ex) {
            }
        } else {

            // Outgoing rows align right, show the state frame and use the logged-in name;
            // appending an empty string turns a null name into the text null.
            holder.ll_content_box.setGravity(Gravity.END);
            holder.fl_state.setVisibility(View.VISIBLE);
            holder.tv_name.setGravity(Gravity.RIGHT);
            holder.tv_name.setText(LoginHelper.getName() + "");
        }

        // Delivered or received messages hide both indicators and show the read label. Undelivered
        // ones show the spinner while issending is true, and otherwise the resend button.
        if (data_chat.issend || data_chat.isreceive) {
            holder.iv_resend.setVisibility(View.GONE);
            holder.pb_sending.setVisibility(View.GONE);
            if (holder.tv_readState != null) {
                holder.tv_readState.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.tv_readState != null) {
                holder.tv_readState.setVisibility(View.GONE);
            }
            if (data_chat.issending) {
                holder.iv_resend.setVisibility(View.GONE);
                holder.pb_sending.setVisibility(View.VISIBLE);
            } else {
                holder.pb_sending.setVisibility(View.GONE);
                holder.iv_resend.setVisibility(View.VISIBLE);
                // The button hides itself at once and passes the message to the resend listener.
                holder.iv_resend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);
                        resend(data_chat);
                    }
                });
            }
        }

        // Layouts without a read-state view end here.
        if (holder.tv_readState == null) {
            return;
        }
        // 自己发送的消息 且配置的展示已读状态开关
        if (isShowReadState && data_chat.fromid == LoginHelper.getProviderId() && data_chat.fromtype == 3) {
            // The read label applies only to the provider's own messages with fromtype 3 while the
            // switch is on. With no read broadcasts, every such message shows unread.
            if (CollectionUtil.isCollectionEmpty(readBroadcastList)) {
                holder.tv_readState.setText("未读");
                holder.tv_readState.setTextColor(mContext.getResources().getColor(R.color._00aaff));
            } else {

                if (data_chat.isGroupChat()) {

                    boolean bExistCustomer = false;
                    boolean bExistSalesman = false;

                    for (ReadBroadcast readBroadcast : readBroadcastList) {
                        if (readBroadcast.origfromtype == 1) {
                            // A broadcast counts for this message when its read time is at most
                            // 1000 ms before the message time. Example: message ctime 5000 ms and
                            // customer read time 4500 ms give -500, so the customer has read it.
                            if ((readBroadcast.readctime.getTime() - data_chat.ctime.getTime()) >= -1000) {
                                bExistCustomer = true;
                            }
                        } else if (readBroadcast.origfromtype == 4 && (readBroadcast.readctime.getTime() - data_chat.ctime.getTime()) >= -1000) {
                            bExistSalesman = true;
                        }
                    }

                    // Neither side read shows unread. Only salespeople shows 业务员已读, only the
                    // customer shows 客户已读, and both shows 全部已读.
                    if (!bExistCustomer && !bExistSalesman) {
                        holder.tv_readState.setText("未读");
                        holder.tv_readState.setTextColor(mContext.getResources().getColor(R.color._00aaff));
                    } else {
                        holder.tv_readState.setTextColor(mContext.getResources().getColor(R.color._b5b5b5));
                        if (!bExistCustomer) {
                            holder.tv_readState.setText("业务员已读");
                        } else if (!bExistSalesman) {
                            holder.tv_readState.setText("客户已读");
                        } else {
                            holder.tv_readState.setText("全部已读");
                        }
                    }
                } else {
                    // 时间差大于1秒 表示是未读
                    if (data_chat.ctime.getTime() - readBroadcastList.get(0).readctime.getTime() > 1000) {
                        // Single chats look only at the first broadcast in the list. The message
                        // is unread when it is more than 1000 ms newer than that read time.
                        // Example: ctime 7000 and read time 5000 give 2000, so unread.
                        holder.tv_readState.setText("未读");
                        holder.tv_readState.setTextColor(mContext.getResources().getColor(R.color._00aaff));
                    } else { // 表示已读
                        holder.tv_readState.setText("已读");
                        holder.tv_readState.setTextColor(mContext.getResources().getColor(R.color._b5b5b5));
                    }
                }

            }
        } else {
            holder.tv_readState.setVisibility(View.GONE);
        }
    }

    /**
     * @param messageViewHolder 未知消息管理器
     * @param data_chat         聊天对象
     * @param position          聊天记录的位置
     */
    private void setUnknownMsgView(UnknownMsgViewHolder messageViewHolder, final ChatMessage data_chat, int position) {
        // Shown for mediatypes this app version cannot display: a bubble by direction holding a
        // notice whose word 此处 is a link that runs the update check.
        setUniversalView(messageViewHolder, data_chat, position);
        // 如果是别人发送的消息，则设置气泡在其头像右侧
        if (data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId()) {
            messageViewHolder.tv_content.setBackgroundDrawable(ViewBackgroundCreator.generalBackground(0xFF00A7FD, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4));
            messageViewHolder.tv_content.setPadding(3 * dip5, 2 * dip5, 3 * dip5, 2 * dip5);
            messageViewHolder.tv_content.setTextColor(Color.WHITE);
        } else {
            messageViewHolder.tv_content.setBackgroundDrawable(ViewBackgroundCreator.generalBackground(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, 0, dp5 * 4, 0, dp5 * 4, dp5 * 4));
            messageViewHolder.tv_content.setPadding(3 * dip5, 2 * dip5, 3 * dip5, 2 * dip5);
            messageViewHolder.tv_content.setTextColor(0xFF2E3133);
        }


        String infoStr1 = "[您收到一条新信息，因版本过低无法显示，请点击";
        String infoStr2 = "升级或前往scm查看。]";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(infoStr1);
        SpannableString str = new SpannableString("此处");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Only a failed network check shows a toast, with the returned message.
                UpdateHelper.autoCheckUpdate(mContext, (netOK, msg) -> {
                    if (!netOK) {
                        ToastUtils.showShort(msg);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link text in a fixed blue without underline.
                ds.setColor(0xFF3931FF);
                ds.setUnderlineText(false);
            }
        };
        str.setSpan(clickableSpan, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(str);
        spannableStringBuilder.append(infoStr2);

        messageViewHolder.tv_content.setText(spannableStringBuilder);
        messageViewHolder.tv_content.setClickable(true);
        messageViewHolder.tv_content.setFocusable(true);
        messageViewHolder.tv_content.setFocusableInTouchMode(true);
        // LinkMovementMethod passes taps to the ClickableSpan; without it the link is drawn but
        // does not respond.
        messageViewHolder.tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置视频节点的样式
     *
     * @param viewHolder 存放图片的管理器
     * @param data_chat  对应的消息对象
     * @param position   消息下标
     */
    private void setVideoView(final VideoViewHolder viewHolder, ChatMessage data_chat, int position) {
        // Fills a video row: cover image, rounded corners by direction, duration, and a tap that
        // opens the preview. If the local cover file is missing, a grey background shows and the
        // cover is requested through IMManager.
        setUniversalView(viewHolder, data_chat, position);

        VideoMsgLocalFilePathModel videoLocalPath = new VideoMsgLocalFilePathModel();
        // On video messages, mediaFilePath is JSON holding the local coverPath and videoPath.
        videoLocalPath.setModelByJson(data_chat.mediaFilePath);

        // 先加载本地的封面图片
        setCoverImage(videoLocalPath.coverPath, viewHolder);
        // 如果本地没缓存视频封面，然后再去下载
        if (!TextUtils.isEmpty(videoLocalPath.coverPath) && new File(videoLocalPath.coverPath).exists()) {
            // A cover file on disk clears any grey background left on a recycled view.
            viewHolder.ivContent.setBackground(null);
        } else {
            Drawable drawable = ViewBackgroundCreator.generalBackground(0xFFE1E4E6, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4);
            viewHolder.ivContent.setBackground(drawable);
            VideoMsgContentModel videoContent = new VideoMsgContentModel();
            videoContent.setModelByJson(data_chat.content);
            SocketMessageModel model = new SocketMessageModel();
            // The socket message is rebuilt from the chat message's map so IMManager can fetch the
            // cover named in the content JSON.
            model.data = data_chat.toMap();
            //再去请求服务端数据
            IMManager.getMediaFileBySocketMessage(model, videoContent.cover);
        }

        // 如果是收到的视频，则在左侧显示气泡
        if (data_chat.isreceive && data_chat.fromid != LoginHelper.getProviderId()) {
            // One corner is left square, a different one for received than for outgoing, as in
            // picture rows. The radii are 4 * dp5, i.e. 20dp.
            viewHolder.ivContent.setCorners(0, 4 * dp5, 4 * dp5, 4 * dp5);
        } else {
            viewHolder.ivContent.setCorners(4 * dp5, 0, 4 * dp5, 4 * dp5);
        }
        VideoMsgContentModel videoContent = new VideoMsgContentModel();
        videoContent.setModelByJson(data_chat.content);
        // The duration text is the time field of the content JSON, formatted as mm:ss by TimeUtil.
        viewHolder.tvDuration.setText(TimeUtil.formatTime("mm:ss", videoContent.time));

        viewHolder.ivContent.setOnClickListener(v -> showPreview(data_chat));
    }

    /**
     * Fills a suggested-questions row with one TextView per question from the content JSON; no
     * click handler is attached to the questions here.
     */
    private void setYouWantAskView(YouWantAskViewHolder viewHolder, ChatMessage data, int position) {
        setUniversalView(viewHolder, data, position);

        if (data.isreceive && data.fromid != LoginHelper.getProviderId()) {
            viewHolder.llContentView.setBackground(ViewBackgroundCreator.generalBackground(0xFF00A7FD, Color.WHITE, Color.WHITE, Color.WHITE, 0, 0, dp5 * 4, dp5 * 4, dp5 * 4));
        } else {
            viewHolder.llContentView.setBackground(ViewBackgroundCreator.generalBackground(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE, 0, dp5 * 4, 0, dp5 * 4, dp5 * 4));
        }
        YouWantAskListModel contentModel = new YouWantAskListModel();
        contentModel.setModelByJson(data.content);

        // Cleared on every bind because a recycled row still holds the previous message's
        // questions.
        viewHolder.llContentItem.removeAllViews();
        if (CollectionUtil.isCollectionNotEmpty(contentModel.questions)) {
            int i = 0;
            for (YouWantAskListModel.Question item : contentModel.questions) {
                TextView tvLeaveMessageTip = new TextView(mContext);
                tvLeaveMessageTip.setText(item.question);
                tvLeaveMessageTip.setTextSize(16);
                tvLeaveMessageTip.setTextColor(0xFF2E3133);
                // The first question gets 8dp of top padding, later ones 10dp.
                tvLeaveMessageTip.setPadding(0, ScreenUtil.dp2px(i == 0 ? 8f : 10f), 0, 0);
                viewHolder.llContentItem.addView(tvLeaveMessageTip);
                i++;
            }
        }
    }

    /**
     * Opens the full-screen media preview for a tapped picture or video. It works only when the
     * context is a BaseActivity; otherwise nothing happens.
     */
    private void showPreview(ChatMessage data_chat) {
        if (mContext instanceof BaseActivity) {
            // One-element array used as an out-parameter. convertFromChatMessage writes the tapped
            // message's position in the returned list into index[0], which picks the first page
            // shown.
            int[] index = new int[]{0};
            List<PreviewMediaData> mediaData = PreviewMediaDataHelper.convertFromChatMessage(data, data_chat, index);

            MediaPreviewDialogFragment dialogFragment = new MediaPreviewDialogFragment();
            dialogFragment.setMedias(mediaData, index[0]);
            dialogFragment.setDownloadEnable(true);
            dialogFragment.setMediaAutoPlay(true, 1);
            dialogFragment.show(((BaseActivity) mContext).getSupportFragmentManager(), MediaPreviewDialogFragment.class.getSimpleName());
            dialogFragment.setMediaOperator(mediaOperator);
        }
    }

    /**
     * Redraws the list only when the flag actually changes.
     */
    public void changeReadStateSwitch(boolean show) {
        if (show == isShowReadState) {
            return;
        }

        isShowReadState = show;
        notifyDataSetChanged();
    }

    /**
     *   定义长按弹窗的item
     */
    protected List<PopupListView.MenuItem> createLongClickMenuList(boolean isCopy, final ChatMessage data_chat) {


        // Builds the long-press menu with an anonymous ArrayList initialiser. Copy (id 71) is
        // added only when isCopy is true, and recall (id 73) only when IMMessageHelper allows it
        // for this message.
        return new ArrayList<PopupListView.MenuItem>() {
            {
                if (isCopy) {
                    PopupListView.MenuItem copyItem = new PopupListView.MenuItem(71, "复制");
                    add(copyItem);
                }

                // 消息根据类型和发送时间来判断是否展示撤回菜单
                if (IMMessageHelper.getInstance().isNeedShowRecallMsg(data_chat)) {
                    PopupListView.MenuItem recallItem = new PopupListView.MenuItem(73, "撤回");
                    add(recallItem);
                }

            }
        };
    }

    /**
     * Maps the message's mediatype to a row type. Unlisted mediatypes that MediaTypeConstants
     * still reports as supported fall back to the text row; unsupported ones get the
     * unknown-message row.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_TEXT;
        ChatMessage data_chat = (ChatMessage) getItem(position);
        switch (data_chat.mediatype) {
            case MediaTypeConstants.TEXT:
                type = TYPE_TEXT;
                break;
            case MediaTypeConstants.PICTURE:
                type = TYPE_PICTURE;
                break;
            case MediaTypeConstants.AUDIO:
                type = TYPE_AUDIO;
                break;
            case MediaTypeConstants.ORDER:
                type = TYPE_ORDER;
                break;
            case MediaTypeConstants.OVERSEA_DRUG:
                type = TYPE_OVERSEA_DRUG;
                break;
            case MediaTypeConstants.STICKER:
                type = TYPE_STICKER;
                break;
            case MediaTypeConstants.ORDER_AFTER_SALE:
                type = TYPE_ORDER_AFTER_SALE;
                break;
            case MediaTypeConstants.PRODUCT_CONSULT:
                type = TYPE_DRUG_CONSULT;
                break;
            case MediaTypeConstants.ALERT:
                type = TYPE_ALERT;
                break;
            case MediaTypeConstants.LOCAL_HINT_CENTER:
                type = TYPE_HINT;
                break;
            case MediaTypeConstants.PRODUCT_RECOMMENDATION_FROM_SCM:
                type = TYPE_PRODUCT_RECOMMEND;
                break;
            case MediaTypeConstants.FILE:
                type = TYPE_FILE;
                break;
            case MediaTypeConstants.VIDEO:
                type = TYPE_VIDEO;
                break;
            case MediaTypeConstants.YOU_WANT_TO_ASK_QUESTION:
                type = TYPE_YOU_WANT_ASK_QUESTION;
                break;
            default: {
                if (!MediaTypeConstants.isSupportType(data_chat.mediatype)) {
                    type = TYPE_UNKNOWN;
                }
                break;
            }
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Null data counts as empty.
     */
    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Reverses the order: with five messages, position 0 returns index 4 and position 4 returns
     * index 0. An empty or null list returns null.
     */
    @Override
    public Object getItem(int position) {
        if ((data != null ? data.size() : 0) > 0) {
            return data.get((data != null ? data.size() : 0) - position - 1);
        } else {
            return null;
        }
    }

    /**
     * Ids are positions, so they change when messages are added.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Creates or reuses the row for a position. A new view is inflated for its type and stores its
     * holder as the view tag. A recycled view returns its existing holder, which ListView hands
     * back only for the same type. The time-label flag is set, then the type's setter fills the
     * row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Remembers the parent ListView on the first call.
        if (chatListView == null) {
            chatListView = (ListView) parent;
        }
        final ChatMessage data_chat = (ChatMessage) getItem(position);
        BaseViewHolder viewHolder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_AUDIO:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_audio, parent, false);
                    viewHolder = new AudioViewHolder(convertView);
                    break;
                case TYPE_PICTURE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_picture, parent, false);
                    viewHolder = new PictureViewHolder(convertView);
                    break;
                case TYPE_TEXT:
                case TYPE_ALERT:
                    // Text and alert messages share one layout and one holder.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_text, parent, false);
                    viewHolder = new TextViewHolder(convertView);
                    break;
                case TYPE_ORDER:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_order, parent, false);
                    viewHolder = new OrderViewHolder(convertView);
                    break;
                case TYPE_OVERSEA_DRUG:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_oversea_drug, parent, false);
                    viewHolder = new OverseaDrugViewHolder(convertView);
                    break;
                case TYPE_STICKER:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_sticker, parent, false);
                    viewHolder = new StickerViewHolder(convertView);
                    break;
                case TYPE_ORDER_AFTER_SALE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_order_aftersale, parent, false);
                    viewHolder = new OrderAfterSaleViewHolder(convertView);
                    break;
                case TYPE_DRUG_CONSULT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_drug_consult, parent, false);
                    viewHolder = new DrugConsultViewHolder(convertView);
                    break;
                case TYPE_HINT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_hint, parent, false);
                    viewHolder = new HintMsgViewHolder(convertView);
                    break;
                case TYPE_PRODUCT_RECOMMEND:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_product_recommend, parent, false);
                    viewHolder = new ProductRecommendViewHolder(convertView);
                    break;
                case TYPE_FILE:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_file, parent, false);
                    viewHolder = new FileViewHolder(convertView);
                    break;
                case TYPE_UNKNOWN:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_unknow, parent, false);
                    viewHolder = new UnknownMsgViewHolder(convertView);
                    break;
                case TYPE_VIDEO:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_video, parent, false);
                    viewHolder = new VideoViewHolder(convertView);
                    break;
                case TYPE_YOU_WANT_ASK_QUESTION:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_cell_you_want_ask, parent, false);
                    viewHolder = new YouWantAskViewHolder(convertView);
                    break;
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BaseViewHolder) convertView.getTag();
        }

        if (viewHolder != null) {
            // The first row always shows its time. Later rows show it only when at least 300000
            // ms, five minutes, have passed since the row above. Example: rows four minutes apart
            // hide the second time; rows five minutes apart show it.
            if (position == 0) {
                viewHolder.bNeedShowTime = true;
            } else {
                ChatMessage midd = (ChatMessage) getItem(position - 1);
                long bet = data_chat.ctime.getTime() - midd.ctime.getTime();
                if (bet >= 300000) {
                    viewHolder.bNeedShowTime = true;
                } else {
                    viewHolder.bNeedShowTime = false;
                }
            }
        }

        switch (type) {
            case TYPE_ALERT:
            case TYPE_TEXT:
                setTextMsgView((TextViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_AUDIO:
                setAudioView((AudioViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_PICTURE:
                setPictureView((PictureViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_ORDER:
                setOrderView((OrderViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_OVERSEA_DRUG:
                setOverseaDrugView((OverseaDrugViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_STICKER:
                setStickerView((StickerViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_ORDER_AFTER_SALE:
                setOrderAfterSaleView((OrderAfterSaleViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_DRUG_CONSULT:
                setDrugConsultView((DrugConsultViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_HINT:
                setHintMsgView((HintMsgViewHolder) viewHolder, data_chat);
                break;
            case TYPE_PRODUCT_RECOMMEND:
                setProductRecommendMsgView((ProductRecommendViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_FILE:
                setFileView((FileViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_UNKNOWN:
                setUnknownMsgView((UnknownMsgViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_VIDEO:
                setVideoView((VideoViewHolder) viewHolder, data_chat, position);
                break;
            case TYPE_YOU_WANT_ASK_QUESTION:
                setYouWantAskView((YouWantAskViewHolder) viewHolder, data_chat, position);
                break;
        }

        return convertView;
    }

    /**
     * Rows are not selectable as list items; taps reach only listeners set on views inside each
     * row.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Frees the shared MediaPlayer; no audio should be played through this adapter afterwards.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * Needed for group rows: without a contact, getChatUser returns a blank member.
     */
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    void setOnAudioStopListener(OnAudioStopListener listener) {
        onAudioStopListener = listener;
    }

    public void setOnItemOpClickListener(OnItemOpClickListener onItemOpClickListener) {
        _onItemOpClickListener = onItemOpClickListener;
    }

    /**
     * Replaces the read-receipt list and redraws, so read labels are worked out again.
     */
    public void setReadBroadcastList(List<ReadBroadcast> _readBroadcastList) {
        this.readBroadcastList = _readBroadcastList;
        notifyDataSetChanged();
    }

    /**
     * The input field the recall re-edit button fills with the recalled text; while unset, the
     * button does nothing.
     */
    public void setTextInputEdit(EditText textInputEdit) {
        this.textInputEdit = textInputEdit;
    }

    /**
     * Resets the current row's animation through the listener, then resets the player if it is
     * playing. The listener stays registered.
     */
    public void stopPlayAudio() {
        if (onAudioStopListener != null) {
            onAudioStopListener.onAudioStopped();
        }
        if (mPlayer.isPlaying()) {
            mPlayer.reset();
        }
    }

    /**
     * Receives taps on the resend button of messages that failed to send.
     */
    public interface OnItemOpClickListener {
        void onResendClick(ChatMessage message);
    }

    interface OnAudioStopListener {
        void onAudioStopped();
    }

    /**
     * Base of every row holder; bNeedShowTime carries the time-label decision from getView to the
     * setter.
     */
    class BaseViewHolder {

        boolean bNeedShowTime;
    }

    /**
     * Views shared by all message layouts. Only the audio and text holders fill the three recall
     * fields, so for other holders setRecallMsgData returns at once.
     */
    class BaseMsgViewHolder extends BaseViewHolder {

        TextView tv_date;
        TITImageView iv_headLeft;
        TITImageView iv_headRight;
        TextView tv_name;
        LinearLayout ll_content_box;
        FrameLayout fl_state;
        ImageView iv_resend;
        ProgressBar pb_sending;
        TextView tv_readState;
        ViewGroup cl_extra;
        TextView tv_recall_tips;
        TextView tv_recall_edit;


        BaseMsgViewHolder() {
        }

        /**
         * Looks up the shared header views by id. A layout without a given id leaves that field
         * null; of these, only tv_readState and fl_state are null-checked where used.
         */
        BaseMsgViewHolder(View convertView) {
            super();
            if (convertView != null) {
                iv_headLeft = convertView.findViewById(R.id.chat_cell_iv_head_left);
                iv_headRight = convertView.findViewById(R.id.chat_cell_iv_head_right);
                tv_date = convertView.findViewById(R.id.chat_cell_tv_date);
                tv_name = convertView.findViewById(R.id.chat_cell_tv_name);
                ll_content_box = convertView.findViewById(R.id.chat_cell_ll_content_border);
                fl_state = convertView.findViewById(R.id.chat_cell_fl_state);
                iv_resend = convertView.findViewById(R.id.chat_cell_iv_resend);
                pb_sending = convertView.findViewById(R.id.chat_cell_pb_sending);
                tv_readState = convertView.findViewById(R.id.chat_cell_tv_read_state);
            }
        }

        /**
         * 设置消息是否撤回，对应的UI样式
         *
         * @param chatMessage 消息对象
         */
        protected void setRecallMsgData(ChatMessage chatMessage, ViewGroup rootView) {
            // Switches a row between normal and recalled display. It must run after
            // setUniversalView, because the recall notice copies the sender name from tv_name.
            if (cl_extra == null || tv_recall_tips == null || tv_recall_edit == null) {
                return;
            }

            if (rootView == null) {
                return;
            }

            // Cancels any hide task left by the message this row showed before, so it cannot fire
            // on the new message.
            if (mainUiHandler != null) {
                Object tag = tv_recall_edit.getTag();
                if (tag instanceof RecallEditCheckRunnable) {
                    mainUiHandler.removeCallbacks((RecallEditCheckRunnable) tag);
                }
            }

            // 消息未被撤回，展示正常的聊天样式
            if (!chatMessage.isMsgRecall()) {
                // Only the bubble, name and extra area are restored here; setUniversalView sets
                // avatars and state views again on each bind.
                rootView.setVisibility(View.VISIBLE);
                tv_name.setVisibility(View.VISIBLE);
                cl_extra.setVisibility(View.GONE);
                return;
            }

            // 否则隐藏所有消息控件
            iv_headLeft.setVisibility(View.GONE);
            // A recalled message shows only the notice area: avatars, name, read state, bubble and
            // state frame are all hidden.
            iv_headRight.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            tv_readState.setVisibility(View.GONE);
            rootView.setVisibility(View.GONE);

            if (fl_state != null) {
                fl_state.setVisibility(View.GONE);
            }
            cl_extra.setVisibility(View.VISIBLE);
            tv_recall_tips.setVisibility(View.VISIBLE);

            // Received messages whose fromtype is not 3 show the sender's name, without the 业务员-
            // prefix, before the recall text. All others say you recalled the message.
            if (chatMessage.isreceive && chatMessage.fromid != LoginHelper.getProviderId() && chatMessage.fromtype != 3) {
                tv_recall_tips.setText(tv_name.getText().toString().replace("业务员-", "") + "撤回了一条消息");

            } else {
                tv_recall_tips.setText("你撤回了一条消息");
            }

            // 是否展示重新编写按钮
            if (IMMessageHelper.getInstance().isNeedShowRecallMsgReEdit(chatMessage)) {
                if (mainUiHandler != null) {
                    tv_recall_edit.setVisibility(View.VISIBLE);
                    Object tag = tv_recall_edit.getTag();

                    // rest is the remaining re-edit time in milliseconds, used directly as the
                    // post delay.
                    long rest = IMMessageHelper.getInstance().getCanRecallEditRestTime(chatMessage);

                    if (rest > 0) {
                        RecallEditCheckRunnable runnable;
                        // The runnable kept in the default tag is reused and pointed at this
                        // message. The message id goes under a separate tag key so the runnable
                        // can check the row still shows it.
                        if (tag instanceof RecallEditCheckRunnable) {
                            runnable = (RecallEditCheckRunnable) tag;
                            runnable.setWeakReference(tv_recall_edit);
                        } else {
                            runnable = new RecallEditCheckRunnable(tv_recall_edit);
                        }
                        runnable.setChatMessage(chatMessage);

                        tv_recall_edit.setTag(runnable);
                        tv_recall_edit.setTag(R.id.recall_msg_re_edit_id, chatMessage.msgid);
                        mainUiHandler.postDelayed(runnable, rest);
                    } else {
                        // With no time left, the button is hidden at once.
                        tv_recall_edit.setVisibility(View.GONE);
                    }

                    tv_recall_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (textInputEdit == null) {
                                return;
                            }

                            if (chatMessage == null) {
                                return;
                            }

                            // Puts the recalled text back into the input field; nothing is sent.
                            textInputEdit.setText(chatMessage.content);

                        }
                    });
                }

            } else {
                tv_recall_edit.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Voice row views; this holder also fills the three recall views.
     */
    class AudioViewHolder extends BaseMsgViewHolder {
        LinearLayout ll_content;
        ImageView iv_content_wave;
        ImageView iv_content_wave2;
        TextView tv_content_wave_time;
        View v_unRead;

        AudioViewHolder() {
        }

        AudioViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                ll_content = convertView.findViewById(R.id.chat_cell_audio_ll_content);
                iv_content_wave = convertView.findViewById(R.id.chat_cell_audio_iv_content_wave);
                iv_content_wave2 = convertView.findViewById(R.id.chat_cell_audio_iv_content_wave2);
                tv_content_wave_time = convertView.findViewById(R.id.chat_cell_audio_tv_content_wave_time);
                v_unRead = convertView.findViewById(R.id.chat_cell_v_unread);
                cl_extra = convertView.findViewById(R.id.yaoshitong_chat_cell_cl_extra_content);
                tv_recall_tips = convertView.findViewById(R.id.yaoshitong_chat_cell_tv_recall_tips);
                tv_recall_edit = convertView.findViewById(R.id.yaoshitong_chat_cell_tv_recall_edit);
            }
        }
    }

    /**
     * Picture row views; iv_content is an LKImageView so setCorners can round it.
     */
    class PictureViewHolder extends BaseMsgViewHolder {
        FrameLayout fl_content;
        LKImageView iv_content;
        ImageView iv_progress;

        PictureViewHolder() {
            super();
        }

        PictureViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                fl_content = convertView.findViewById(R.id.chat_cell_picture_fl_content);
                iv_content = convertView.findViewById(R.id.chat_cell_picture_iv_content);
                iv_progress = convertView.findViewById(R.id.chat_cell_picture_iv_progress);
            }
        }
    }

    /**
     * Text and alert row views, including the recall views.
     */
    class TextViewHolder extends BaseMsgViewHolder {
        LinearLayout llContent;
        TextView tv_content;
        TextView tvAutoReply;// 自动回复
        View vLine; // 线
        TextView tv_dirtyWordHint;

        TextViewHolder() {
            super();
        }

        TextViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                llContent = convertView.findViewById(R.id.chat_cell_text_ll_content);
                tv_content = convertView.findViewById(R.id.chat_cell_text_tv_content);
                // 自动回复相关
                tvAutoReply = convertView.findViewById(R.id.chat_cell_tv_auto_reply);
                vLine = convertView.findViewById(R.id.chat_cell_v_auto_reply_line);
                tv_dirtyWordHint = convertView.findViewById(R.id.chat_cell_text_tv_wtf);
                cl_extra = convertView.findViewById(R.id.yaoshitong_chat_cell_cl_extra_content);
                tv_recall_tips = convertView.findViewById(R.id.yaoshitong_chat_cell_tv_recall_tips);
                tv_recall_edit = convertView.findViewById(R.id.yaoshitong_chat_cell_tv_recall_edit);
            }
        }
    }

    class OverseaDrugViewHolder extends BaseMsgViewHolder {
        LinearLayout ll_content;
        TextView tv_content;
        TextView tv_disease;

        OverseaDrugViewHolder() {
            super();
        }

        OverseaDrugViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                ll_content = convertView.findViewById(R.id.chat_cell_oversea_drug_ll_content);
                tv_content = convertView.findViewById(R.id.chat_cell_oversea_drug_tv_content);
                tv_disease = convertView.findViewById(R.id.chat_cell_oversea_drug_tv_disease);
            }
        }
    }

    /**
     * Sticker row views; the ids match the picture layout's ids, and iv_content is a GIF view.
     */
    class StickerViewHolder extends BaseMsgViewHolder {
        FrameLayout fl_content;
        GifImageView iv_content;
        ImageView iv_progress;

        StickerViewHolder() {
        }

        StickerViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                fl_content = convertView.findViewById(R.id.chat_cell_picture_fl_content);
                iv_content = convertView.findViewById(R.id.chat_cell_picture_iv_content);
                iv_progress = convertView.findViewById(R.id.chat_cell_picture_iv_progress);
            }
        }
    }

    class UnknownMsgViewHolder extends BaseMsgViewHolder {
        TextView tv_content;

        UnknownMsgViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                tv_content = convertView.findViewById(R.id.chat_cell_text_tv_content);
            }
        }
    }

    class DrugConsultViewHolder extends BaseMsgViewHolder {
        ImageView iv_drug;
        TextView tv_drugName;
        TextView tv_price;

        DrugConsultViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                iv_drug = convertView.findViewById(R.id.chat_cell_drug_consult_iv_drug);
                tv_drugName = convertView.findViewById(R.id.chat_cell_drug_consult_tv_drug_name);
                tv_price = convertView.findViewById(R.id.chat_cell_drug_consult_tv_price);
            }
        }
    }

    class OrderAfterSaleViewHolder extends BaseMsgViewHolder {
        ImageView iv_drug;
        TextView tv_orderSn;
        TextView tv_orderTime;
        TextView tv_cost;
        TextView tv_number;

        OrderAfterSaleViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                iv_drug = convertView.findViewById(R.id.chat_cell_order_aftersale_iv_drug);
                tv_orderSn = convertView.findViewById(R.id.chat_cell_order_aftersale_tv_ordersn);
                tv_orderTime = convertView.findViewById(R.id.chat_cell_order_aftersale_tv_order_time);
                tv_cost = convertView.findViewById(R.id.chat_cell_order_aftersale_tv_order_cost);
                tv_number = convertView.findViewById(R.id.chat_cell_order_aftersale_tv_number);
            }
        }
    }

    /**
     * Hint rows extend BaseViewHolder directly because they have no avatar, name or state views.
     */
    class HintMsgViewHolder extends BaseViewHolder {
        TextView tv_time;
        TextView tv_content;

        HintMsgViewHolder(View convertView) {
            super();
            tv_time = convertView.findViewById(R.id.chat_cell_tv_date);
            tv_content = convertView.findViewById(R.id.chat_cell_tv_hint);
        }
    }

    class OrderViewHolder extends BaseMsgViewHolder {
        TextView tv_orderID;
        TextView tv_price;
        TextView tv_drugType;
        TextView tv_payTime;
        TextView tv_orderState;
        TextView tv_orderTip;

        OrderViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                tv_orderID = convertView.findViewById(R.id.chat_cell_order_tv_order_id);
                tv_price = convertView.findViewById(R.id.chat_cell_order_tv_order_cost);
                tv_drugType = convertView.findViewById(R.id.chat_cell_order_tv_drug_type);
                tv_payTime = convertView.findViewById(R.id.chat_cell_order_tv_pay_time);
                tv_orderState = convertView.findViewById(R.id.chat_cell_order_tv_order_state);
                tv_orderTip = convertView.findViewById(R.id.chat_cell_order_label_order_tip);
            }
        }
    }

    class ProductRecommendViewHolder extends BaseMsgViewHolder {
        LinearLayout llContentView;
        TextView tvTip;
        TextView tvProductTitle;
        TextView tvProductPrice;
        ImageView ivProductImg;

        ProductRecommendViewHolder(View convertView) {
            super(convertView);
            llContentView = convertView.findViewById(R.id.chat_cell_ll_content_view);
            tvTip = convertView.findViewById(R.id.chat_cell_tv_content_tip);
            tvProductTitle = convertView.findViewById(R.id.chat_cell_tv_content_product_title);
            tvProductPrice = convertView.findViewById(R.id.chat_cell_tv_content_product_price);
            ivProductImg = convertView.findViewById(R.id.chat_cell_iv_content_product_img);
        }
    }

    class FileViewHolder extends BaseMsgViewHolder {
        LinearLayout ll_content_view;
        TextView tv_fileName;
        TextView tv_size;
        ImageView iv_fileTypeIcon;

        FileViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                ll_content_view = convertView.findViewById(R.id.chat_cell_ll_content_view);
                tv_fileName = convertView.findViewById(R.id.chat_cell_tv_file_name);
                tv_size = convertView.findViewById(R.id.chat_cell_tv_file_size);
                iv_fileTypeIcon = convertView.findViewById(R.id.chat_cell_iv_file_type_icon);
            }
        }
    }

    /**
     * Video row views; ivContent is an LKImageView so setCorners can round it like a picture.
     */
    class VideoViewHolder extends BaseMsgViewHolder {
        TextView tvDuration;
        LKImageView ivContent;

        VideoViewHolder(View convertView) {
            super(convertView);
            if (convertView != null) {
                tvDuration = convertView.findViewById(R.id.chat_cell_tv_duration);
                ivContent = convertView.findViewById(R.id.chat_cell_iv_content);
            }
        }
    }

    class YouWantAskViewHolder extends BaseMsgViewHolder {
        LinearLayout llContentView;
        TextView tvContentTitle;
        LinearLayout llContentItem;

        YouWantAskViewHolder(View convertView) {
            super(convertView);
            llContentView = convertView.findViewById(R.id.chat_cell_ll_content_view);
            tvContentTitle = convertView.findViewById(R.id.chat_cell_tv_content_title);
            llContentItem = convertView.findViewById(R.id.chat_cell_ll_content_item);
        }
    }
}
