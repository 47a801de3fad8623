/*
 * Runs the chat screen for one Contact, which may be a single peer, a salesman or a group room.
 * onCreate reads the contact from the Intent and asks the server for fresh room data. It then
 * builds the views and loads local history a page at a time on a worker thread. It also fetches
 * offline messages and registers an IM message handler, an IM connection listener and an EventBus
 * subscriber for camera and gallery results. All of these read and write the shared chatList,
 * which is kept newest-first: sends and live messages are inserted at index 0, and older pages and
 * sorted offline batches are appended or merged after them. Every send path follows the same
 * sequence: build and send through IMMessageHelper, insert at index 0, notify the adapter, scroll,
 * then store the contact's latest-message fields and move it to the top of the session list.
 */
package cn.pelrino.ysbscm.component.customerservice.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.YSBSCMApplication;
import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.component.customerservice.adapter.ChatAdapter;
import cn.pelrino.ysbscm.component.customerservice.adapter.FilterRevertAdapter;
import cn.pelrino.ysbscm.component.customerservice.adapter.QuickRevertAdapter;
import cn.pelrino.ysbscm.component.customerservice.interfaces.UserChatInterface;
import cn.pelrino.ysbscm.component.customerservice.model.ChatRoomReadBroadcast;
import cn.pelrino.ysbscm.component.customerservice.model.Contact;
import cn.pelrino.ysbscm.component.customerservice.util.OrderHistoryHelper;
import cn.pelrino.ysbscm.component.customerservice.util.QuickRevertHelper;
import cn.pelrino.ysbscm.component.customerservice.util.SessionHelper;
import cn.pelrino.ysbscm.component.customerservice.widget.TouchedListView;
import cn.pelrino.ysbscm.component.sticker.model.StickerModel;
import cn.pelrino.ysbscm.component.sticker.util.StickerHelper;
import cn.pelrino.ysbscm.component.sticker.widget.StickerGroupView;
import cn.pelrino.ysbscm.database.DBPicker.DBPicker;
import cn.pelrino.ysbscm.database.SCMDBManager;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysConfigModel;
import cn.pelrino.ysbscm.getsystemconfig.GetSysConfHelper;
import cn.pelrino.ysbscm.home.component.dashboard.widget.MarqueeTextView;
import cn.pelrino.ysbscm.im.ChatMessageHandler;
import cn.pelrino.ysbscm.im.IMMessageHelper;
import cn.pelrino.ysbscm.im.YSBIMManager;
import cn.pelrino.ysbscm.im.YSBIMOption;
import cn.pelrino.ysbscm.im.model.AlertMsgContentModel;
import cn.pelrino.ysbscm.im.model.ChatMessage;
import cn.pelrino.ysbscm.im.model.ChatRoomInfo;
import cn.pelrino.ysbscm.im.model.ChatRoomUserModel;
import cn.pelrino.ysbscm.im.model.ChatUserInfoModel;
import cn.pelrino.ysbscm.im.model.MessageReadBroadcastModel;
import cn.pelrino.ysbscm.im.model.QuickRevertContentModel;
import cn.pelrino.ysbscm.im.model.ReadBroadcast;
import cn.pelrino.ysbscm.im.net.IMServerTime;
import cn.pelrino.ysbscm.im.net.IMWebHelper;
import cn.pelrino.ysbscm.libs.camera.CameraBusinessUIManager;
import cn.pelrino.ysbscm.libs.camera.event.CameraBusinessEvent;
import cn.pelrino.ysbscm.libs.camera.model.CameraBusinessConfigModel;
import cn.pelrino.ysbscm.libs.camera.model.CameraBusinessResultModel;
import cn.pelrino.ysbscm.libs.gallery.GalleryManager;
import cn.pelrino.ysbscm.libs.gallery.event.GalleryEvent;
import cn.pelrino.ysbscm.libs.gallery.interfaces.PreviewMediaData;
import cn.pelrino.ysbscm.libs.gallery.util.MimeTypeHelper;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.FileUtil;
import cn.pelrino.ysbscm.libs.util.TakePhotoPopupWindow;
import cn.pelrino.ysbscm.libs.util.ToastUtils;
import cn.pelrino.ysbscm.libs.util.XFUtil;
import cn.pelrino.ysbscm.notification.NotificationHelper;
import cn.pelrino.ysbscm.permissioncenter.PermissionChecker;

import com.eltetor.baseview.TITActivity;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.ScreenUtil;
import com.eltetor.database.DatabaseManager;
import com.eltetor.database.base.Condition;
import com.eltetor.database.base.NameValueColumn;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;
import com.brivovik.im.IMManager;
import com.brivovik.im.IMStatusListener;
import com.brivovik.im.model.SocketMessageModel;
import com.brivovik.im.model.TransportInfoModel;
import com.brivovik.im.constants.MediaTypeConstants;
import com.brivovik.im.constants.MessageTypeConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The UserChatInterface contract is met through getUserid, which gives the id of the contact on
 * screen, or -1 before the contact is set.
 */
public class ChatActivity extends BaseActivity implements UserChatInterface {
    /**
     * Values for mode. setMode keeps at most one bottom panel (quick replies, voice or stickers)
     * open, and MODE_NONE means every panel is closed.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_FAST_REVERT = 1;
    private static final int MODE_VOLUME = 2;
    private static final int MODE_EMOJI = 3;
    /**
     * The Serializable Contact extra is required; onCreate shows a toast and finishes at once when
     * it is absent.
     */
    public static final String EXTRA_CONTACT = "contact";
    /**
     * Read only in onNewIntent; a non-null order id there sends an after-sale order message into
     * the chat that is already open.
     */
    public static final String EXTRA_NEW_INTENT_ORDER_ID = "orderId";
    /**
     * Prefix for group-chat titles, used by set, by the room refresh in loadChatRoomInfo and by
     * the connection listener's onConnected.
     */
    public static final String GROUP_CHAT_STRING = "[群聊] ";

    ImageView iv_back, iv_orderHistory, iv_fastRevert, iv_volume, iv_camera, iv_picture, iv_emoji;
    MarqueeTextView tv_title;
    LinearLayout llAlert, ll_loading, ll_bottom, llBottomLayout, llImNoOpenTip;
    TextView tv_editQuickRevert, tvAlertShop, tvAlertSalesman;
    RelativeLayout rl_volume, rl_quickRevert, rl_speeching;
    FrameLayout fl_extend;
    Button btn_send, btn_startSpeech, btn_endSpeech;
    EditText edt_content;
    TouchedListView lv_records;
    StickerGroupView eg_emoji;
    View v_volumeAnimation;
    RecyclerView rvFilterRevert, rv_quickRevert;
    TakePhotoPopupWindow takePhotoPopupWindow;

    /**
     * The session being displayed. Every incoming-message filter compares ids against
     * mContact.userid, and loadChatRoomInfo overwrites its fields in place through copyFrom once
     * the server answers.
     */
    Contact          mContact;
    /**
     * Filled only for salesman contacts by the getChatUserInfo request in
     * compatibilityForSalesman; until that answer arrives, tapping the call icon does nothing.
     */
    private ChatUserInfoModel chatUserInfoModel;

    ChatAdapter chatAdapter;
    QuickRevertAdapter qrAdapter;
    /**
     * Ordered newest first. New and live messages go in at index 0, and older history pages are
     * appended at the end.
     */
    List<ChatMessage> chatList;
    /**
     * quickRevertList is reloaded in place after the edit screen returns. filterRevertList is null
     * until the first filter pass and is rebuilt or cleared as the input text changes.
     */
    List<QuickRevertContentModel> quickRevertList, filterRevertList;

    int currentPosition = 0;
    /**
     * Counts messages that arrived while the list was scrolled away from the newest rows. A
     * positive value turns ll_loading into a tappable new-message banner, and scrolling to the end
     * or calling scrollToBottom resets it to zero.
     */
    private int newMsgCount = 0;
    /**
     * True only until the first history page is loaded, so only that first load jumps the list to
     * the newest message.
     */
    boolean needScrollToBottom = true;
    /**
     * Mirrors the server switch fetched in getReadStateSwitch and is passed to the adapter to turn
     * read markers on or off.
     */
    private boolean isShowReadState = false;

    /**
     * Read receipts shown by the adapter. For single chats onReceiveReadBroadcast clears the list
     * before adding, so the newest receipt replaces the old one; for groups one entry is kept per
     * equal receipt and replaced when a newer one arrives.
     */
    private List<ReadBroadcast> readBroadcastList;
    /** 填充聊天界面的模式 */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //只在第一次进入的时候初始化科大讯飞
        if (!YSBSCMApplication.isInitIFlytek) {
            initIflytek();
            YSBSCMApplication.isInitIFlytek = true;
        }
        // Without this extra nothing can be queried or shown, hence the early finish below.
        mContact = (Contact) getIntent().getSerializableExtra(EXTRA_CONTACT);
        if (mContact == null) {
            showToast("数据异常");
            finish();
            return;
        }
        //跟进聊天群Id,获取最新的信息
        loadChatRoomInfo();

        // loadChatRoomInfo, called just above, starts before the layout exists; its success
        // callback uses tv_title, chatList and chatAdapter, which initViews and init assign
        // further down.
        setContentView(R.layout.chat);
        //改变ui
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            ScreenUtil.setStatusBarColor(this, Color.WHITE);
        }

        // The order of these calls matters. set calls setMode, which uses the xfUtil created in
        // init; getReadStateBroadcast uses the chatAdapter built in init. chatMessageHandler is
        // created by initChatMessageHandler before it is registered with IMMessageHelper.
        initViews();
        init();
        initChatMessageHandler();
        set();
        getReadStateSwitch();
        getReadStateBroadcast();
        IMMessageHelper.addMessageStateListener(chatMessageHandler);
        registerIMStatusListener();
        StickerHelper.syncSticker(eg_emoji);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relaunching the screen with an order id sends an after-sale message to the current
        // contact instead of opening a new chat.
        String orderId = intent.getStringExtra(EXTRA_NEW_INTENT_ORDER_ID);
        if (orderId != null) {
            sendOrderAfterSaleMessage(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both IM listeners so they stop touching this activity's list and views, then
        // releases the adapter, sticker helper and speech helper before EventBus unregistering.
        unregisterIMStatusListener();
        IMMessageHelper.removeMessageStateListener(chatMessageHandler);
        if (chatAdapter != null) {
            chatAdapter.release();
        }
        StickerHelper.destroy();
        if(xfUtil != null){
            xfUtil.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any voice message the adapter is playing.
        if(chatAdapter != null){
            chatAdapter.stopPlayAudio();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Pic
        takePhotoPopupWindow.runWhenOnActivityResult(requestCode, resultCode,data);
        if(requestCode == 333){
            // Refills the existing list object instead of replacing it, so the list handed to
            // QuickRevertAdapter in init shows the edited replies.
            quickRevertList.clear();
            quickRevertList.addAll(QuickRevertHelper.loadQuickRevertList());
            //更新回复列表
            qrAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the keyboard and any open panel; the screen is left only
        // when no panel is open.
        if (edt_content.hasFocus()) {
            hideSoftInput();
        }
        if (mode != MODE_NONE) {
            setMode(MODE_NONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 检查聊天界面是不是当前的用户界面
     */
    public boolean isCurrentSession(long userId) {
        // True only when the id equals the displayed contact's userid; group rooms are compared by
        // room id in the same field.
        if (mContact.userid == userId) return true;
        return false;
    }

    private void initViews() {
        iv_back = findViewById(R.id.chat_iv_back);
        tv_title = findViewById(R.id.chat_tv_title);
        iv_orderHistory = findViewById(R.id.chat_iv_order_history);
        ll_loading = findViewById(R.id.chat_ll_loading);
        lv_records = findViewById(R.id.chat_lv_record);
        ll_bottom = findViewById(R.id.chat_ll_bottom);
        edt_content = findViewById(R.id.chat_edt_content);
        iv_fastRevert = findViewById(R.id.chat_iv_fast_revert);
        btn_send = findViewById(R.id.chat_btn_send);
        iv_picture = findViewById(R.id.chat_iv_picture);
        iv_camera = findViewById(R.id.chat_iv_camera);
        rl_quickRevert = findViewById(R.id.chat_rl_quick_revert);
        tv_editQuickRevert = findViewById(R.id.chat_tv_quick_revert_edit);
        rv_quickRevert = findViewById(R.id.chat_rv_quick_revert);
        iv_volume = findViewById(R.id.chat_iv_volume);
        iv_emoji = findViewById(R.id.chat_iv_emoji);
        rl_volume = findViewById(R.id.chat_rl_volume);
        eg_emoji = findViewById(R.id.chat_eg_emoji_group);
        fl_extend = findViewById(R.id.chat_fl_extend);
        btn_startSpeech = findViewById(R.id.chat_btn_start_speech);
        rl_speeching = findViewById(R.id.chat_volume_rl_speeching);
        btn_endSpeech = findViewById(R.id.chat_btn_end_speech);
        v_volumeAnimation = findViewById(R.id.chat_v_animation);

        llAlert = findViewById(R.id.chat_ll_alert);
        tvAlertShop = findViewById(R.id.chat_ll_alert_shop);
        tvAlertSalesman = findViewById(R.id.chat_ll_alert_salesman);
        rvFilterRevert = findViewById(R.id.chat_rl_filter_revert);
        // The quick-reply suggestion list starts hidden and is shown only by
        // filterRevertToUpdateUI when the typed text matches.
        rvFilterRevert.setVisibility(View.GONE);

        llBottomLayout = findViewById(R.id.chat_ll_bottom_layout);
        llImNoOpenTip = findViewById(R.id.chat_ll_im_not_open_tip);
        // When YSBIMManager.isImOpen is false the notice is shown over the bottom area.
        llImNoOpenTip.setVisibility(YSBIMManager.isImOpen ? View.GONE : View.VISIBLE);
        // Setting a listener, even null, makes the platform View clickable, so taps on the notice
        // are consumed and do not reach the input controls under it.
        llImNoOpenTip.setOnClickListener(null);
    }

    private void init() {

        // Marks the conversation read in the local database before any message is loaded.
        setUnreadMessageToRead();

        chatList = new ArrayList<>();
        chatAdapter = new ChatAdapter(this, chatList);
        chatAdapter.setContact(mContact);
        chatAdapter.setTextInputEdit(edt_content);
        lv_records.setAdapter(chatAdapter);
        // Reset so scrolling to the top can trigger page loads again.
        isNoMoreHistory = false;
        mode = MODE_NONE;

        // 兼容业务员的拨打电话
        compatibilityForSalesman();

        // Starts the first history page on a worker thread; its result is posted back through
        // _handler.
        loadChatRecord();

        takePhotoPopupWindow = new TakePhotoPopupWindow(this);
        //快速回复的初始化
        quickRevertList = QuickRevertHelper.loadQuickRevertList();
        // The adapter receives quickRevertList itself, which onActivityResult refreshes in place;
        // tapping a reply copies its text into the input and moves the cursor to the end.
        qrAdapter = new QuickRevertAdapter(this, quickRevertList);
        qrAdapter.setOnItemClickListener((model, position) -> {
            edt_content.setText(model.replyContent);
            edt_content.setSelection(edt_content.getText().length());
        });
        rv_quickRevert.setAdapter(qrAdapter);
        rv_quickRevert.setLayoutManager(new LinearLayoutManager(this));
        // Created here because setMode, first called from set, calls xfUtil.cancelListen.
        xfUtil = new XFUtil(this);
        // Shows the loading bar and merges server-side messages with whatever history page has
        // loaded.
        getOfflineMessage();
        // Resending a message re-stamps it with server time and sends it again. It is moved from
        // its old slot to index 0, so it now sorts as the newest message, and the contact is
        // updated and moved to the top of the session list.
        chatAdapter.setOnItemOpClickListener(msg -> {
            msg.ctime = IMServerTime.getServerTime();
            IMMessageHelper.sendChatMessage(msg);
            chatList.remove(msg);
            chatList.add(0, msg);
            chatAdapter.notifyDataSetChanged();
            scrollToBottom();
            updateContact(msg);
            SessionHelper.getInstance().topContactWithSend(mContact);
        });
    }

    /**
     * Each call cancels voice listening and resets all three icons, so only the icon of the panel
     * left open is shown as selected.
     */
    private void setMode(int newMode) {
        xfUtil.cancelListen();

        iv_fastRevert.setImageResource(R.mipmap.ic_chat_quick_revert);
        iv_volume.setImageResource(R.mipmap.ic_chat_volume);
        iv_emoji.setImageResource(R.mipmap.ic_chat_emoji);

        setHorizontalSlideEnable(true);
        // Passing the mode already open closes that panel. For example, with MODE_EMOJI open,
        // tapping the emoji icon sets MODE_NONE; tapping the voice icon instead hides the stickers
        // and opens the voice panel. Horizontal slide is turned off only while stickers show.
        switch (newMode) {
            case MODE_FAST_REVERT:
                if (mode == newMode) {
                    rl_quickRevert.setVisibility(View.GONE);
                    mode = MODE_NONE;
                } else {
                    hideSoftInput();
                    rl_volume.setVisibility(View.GONE);
                    eg_emoji.setVisibility(View.GONE);
                    rl_quickRevert.setVisibility(View.VISIBLE);
                    iv_fastRevert.setImageResource(R.mipmap.ic_chat_quick_revert_selected);
                    mode = newMode;
                }
                break;
            case MODE_VOLUME:
                if (mode == newMode) {
                    rl_volume.setVisibility(View.GONE);
                    mode = MODE_NONE;
                } else {
                    hideSoftInput();
                    rl_quickRevert.setVisibility(View.GONE);
                    eg_emoji.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.VISIBLE);
                    iv_volume.setImageResource(R.mipmap.ic_chat_volume_selected);
                    mode = newMode;
                }
                break;
            case MODE_EMOJI:
                if (mode == newMode) {
                    eg_emoji.setVisibility(View.GONE);
                    mode = MODE_NONE;
                } else {
                    hideSoftInput();
                    rl_quickRevert.setVisibility(View.GONE);
                    rl_volume.setVisibility(View.GONE);
                    eg_emoji.setVisibility(View.VISIBLE);
                    setHorizontalSlideEnable(false);
                    iv_emoji.setImageResource(R.mipmap.ic_chat_emoji_selected);
                    mode = newMode;
                }
                break;
            case MODE_NONE:
                hideSoftInput();
                rl_quickRevert.setVisibility(View.GONE);
                rl_volume.setVisibility(View.GONE);
                eg_emoji.setVisibility(View.GONE);
                setHorizontalSlideEnable(true);
                mode = newMode;
        }

        // fl_extend holds all three panels, so it is shown whenever any panel is open; the 50 ms
        // delay scrolls after the layout has changed.
        if (mode != MODE_NONE) {
            fl_extend.setVisibility(View.VISIBLE);
            scrollToBottom(false, 50);
        } else {
            fl_extend.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraEvent(CameraBusinessEvent event) {
        // Only these two event types send media. 34817 is sent with mediaType 1, the same as gallery
        // pictures, and 34819 with mediaType 2, the same as gallery videos.
        if (event.type == 34817 || event.type == 34819) {
            // Panels close before the captured file is sent, with media length 0.
            setMode(MODE_NONE);
            CameraBusinessResultModel model = (CameraBusinessResultModel) event.data;
            int mediaType = event.type == 34817 ? MediaTypeConstants.PICTURE : MediaTypeConstants.VIDEO;
            sendMediaMessage(model.mediaPath, mediaType, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryEvent(GalleryEvent event) {
        // Only the first selected item is sent. Items whose MIME type is neither picture nor video
        // still close the panels but send nothing.
        List<PreviewMediaData> previewMediaDataList = event.mediaDataList;

        if (CollectionUtil.isCollectionNotEmpty(previewMediaDataList)) {
            PreviewMediaData previewMediaData = previewMediaDataList.get(0);
            String mimeType = previewMediaData.getMimeType();

            setMode(MODE_NONE);
            if (MimeTypeHelper.isPicture(mimeType)) {
                sendMediaMessage(previewMediaData.getPath(), MediaTypeConstants.PICTURE, 0);
            } else if (MimeTypeHelper.isVideo(mimeType)) {
                sendMediaMessage(previewMediaData.getPath(), MediaTypeConstants.VIDEO, 0);
            }
        }
    }

    private void set() {

        // Turns on the horizontal slide gesture with empty handlers; setMode switches it off while
        // the sticker panel is open.
        setHorizontalSlideEnable(true);
        setOnHorizontalSlideListener(new TITActivity.OnHorizontalSlideListener() {
            @Override
            public void slideLeftToRight() {
                //Do nothings
            }
            @Override
            public void slideRightToLeft() {
                //Do nothings
            }
        });
        //清除通知栏的消息
        new NotificationHelper().removeNofitication(this, (int) mContact.userid);
        setMode(MODE_NONE);
        // The title depends on contact type, using the same rules the connection listener applies
        // on reconnect.
        if (mContact.usertype == Contact.Type.SALESMAN) {
            tv_title.setText("业务员-" + mContact.username);
        } else if (mContact.isGroup()) {
            tv_title.setText(GROUP_CHAT_STRING + mContact.store);
        } else {
            tv_title.setText(String.valueOf(mContact.store));
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_orderHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*chat_iv_order_history, 要分三种情况
                 *  1、和商家聊天 则 查询该商家的订单列表
                 *  2、和业务员聊天 则 查询该业务员的电话
                 *  3、和群聊聊天, 则查询该群聊中药店用户的订单列表
                 * */
                if (mContact.usertype == Contact.Type.SALESMAN) {
                    // Dials the salesman's phone only after compatibilityForSalesman has received
                    // the user info.
                    if (chatUserInfoModel != null) {
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + chatUserInfoModel.phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (mContact.isGroup() && CollectionUtil.isCollectionNotEmpty(mContact.chatRoomUsers) && mContact.getChatRoomUserInGroup(1) != null) {
                    //查询群聊的商家联系人
                    ChatRoomUserModel chatRoomUserModel = mContact.getChatRoomUserInGroup(1);
                    // The group branch opens the order history for the room member returned by
                    // getChatRoomUserInGroup(1), the same lookup the shop alert button uses.
                    OrderHistoryHelper.enterOrderHistory(v.getContext(), chatRoomUserModel.userId);
                } else if (!mContact.isGroup()) {
                    //商家
                    OrderHistoryHelper.enterOrderHistory(v.getContext(), (int) mContact.userid);
                } else {
                    // Reached for a group whose member list is empty or lacks that member.
                    ToastUtils.showShort("获取历史订单列表失败");
                }
            }
        });

        lv_records.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching the last row clears the new-message banner, since the unseen messages
                // are now in view.
                if (newMsgCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    newMsgCount = 0;
                    refreshNewMsgCount();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (!isNoMoreHistory) {
                            // When scrolling stops with the first row at the top and more history
                            // may exist, the next older page is loaded.
                            if (lv_records.getFirstVisiblePosition() == 0) {
                                loadChatRecord();
                            }
                        }
                        break;
                }
            }
        });

        //当触碰聊天界面的时候
        lv_records.whileTouched(new TouchedListView.WhileTouchListener() {
            // Touching the message list closes the open panel and the keyboard, returning the
            // screen to plain reading.
            @Override
            public void whileTouched() {
                //设置mode为0,关闭所有的面板
                if (mode != MODE_NONE) {
                    setMode(MODE_NONE);
                }
                //判断键盘是否打开, 若打开,则关闭
                if (edt_content.hasFocus()) {
                    hideSoftInput();
                }
            }
        });

        //点击现在快速回复
        iv_fastRevert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls setMode with the quick-reply mode, so a second tap closes the panel.
                setMode(MODE_FAST_REVERT);
            }
        });

        iv_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(MODE_VOLUME);
            }
        });

        edt_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Calling setMode with the current mode closes that panel. This branch does not
                // hide the keyboard, so focus stays in the input; the list then scrolls to the
                // newest message after 200 ms.
                if (hasFocus) {
                    if (mode != MODE_NONE) {
                        setMode(mode);
                    }
                    eg_emoji.setVisibility(View.GONE);
                    //点击聊天输入框自动往下拉
                    scrollToBottom(false, 200);
                }
            }
        });

        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //当字数比8多或为空的时候
                if (charSequence.length() > 8 || charSequence.length() <= 0) {
                    // Text that is empty or longer than 8 characters clears the suggestions and
                    // hides their list. For example, typing a ninth character removes the
                    // suggestions that matched the first eight.
                    if (filterRevertList != null) {
                        filterRevertList.clear();
                    }
                    filterRevertToUpdateUI("");
                    return;
                }
                // Text of 1 to 8 characters is matched against the stored quick replies.
                filterRevert(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text is sent, and the input is cleared right after sending.
                if (edt_content.getText().toString().length() > 0) {
                    sendMessage(edt_content.getText().toString());
                    edt_content.setText("");
                } else {
                    showToast("发送内容不能为空");
                }
            }
        });

        // The four callbacks switch between the start button and the recording view; onBeginSpeech
        // and onEndSpeech swap the animated background of v_volumeAnimation to show recording and
        // then recognition.
        _speechListener = new XFUtil.SpeechListener() {
            @Override
            public void onBeginSpeech() {
                btn_startSpeech.setVisibility(View.GONE);
                rl_speeching.setVisibility(View.VISIBLE);
                v_volumeAnimation.setBackgroundResource(R.drawable.animation_chat_volume_voice);
                AnimationDrawable animationDrawable = (AnimationDrawable) v_volumeAnimation.getBackground();
                animationDrawable.start();
            }

            @Override
            public void onEndSpeech() {
                //语音结束, 正在识别的时候
                v_volumeAnimation.setBackgroundResource(R.drawable.animation_chat_volume_recognize);
                AnimationDrawable animationDrawable = (AnimationDrawable) v_volumeAnimation.getBackground();
                animationDrawable.start();
            }

            @Override
            public void onResult(String text) {
                //将识别到的文字加到editText上
                //将最新的text设置到EditText上面
                String content = edt_content.getText().toString();
                int start = edt_content.getSelectionStart();
                int end = edt_content.getSelectionEnd();
                // The recognized text replaces the current selection. For example, with "abcd",
                // cursor at 2 and result "X", the content becomes "abXcd" and the cursor moves to
                // 3.
                content = content.substring(0, start) + text + content.substring(end);
                edt_content.setText(content);
                edt_content.setSelection(start + text.length());
                //语说完毕
                btn_startSpeech.setVisibility(View.VISIBLE);
                rl_speeching.setVisibility(View.GONE);
            }

            @Override
            public void onError(int i, String error) {
                showToast(error);
                // On error the message is shown and the start button comes back, so the user can
                // try again.
                btn_startSpeech.setVisibility(View.VISIBLE);
                rl_speeching.setVisibility(View.GONE);
            }
        };
        btn_startSpeech.setVisibility(View.VISIBLE);
        rl_speeching.setVisibility(View.GONE);
        // Listening starts only when both checks return true at tap time; otherwise a toast is
        // shown and the user has to tap again.
        btn_startSpeech.setOnClickListener(v -> {
            boolean recodeGranted = PermissionChecker.checkRecordPermissionAndRequest(this, null);
            boolean storageGranted = PermissionChecker.checkStoragePermissionAndRequest(this,null);
            if (recodeGranted  && storageGranted) {
                xfUtil.startListening(_speechListener);
            } else {
                showToast("权限不足，无法操作");
            }
        });

        btn_endSpeech.setOnClickListener(v -> xfUtil.stopListen());

        // The image and video paths share one random UUID base name, and their directories are
        // created first, so whichever one the camera screen writes has a folder to go into.
        iv_camera.setOnClickListener(v -> PermissionChecker.checkCameraPermissionAndRequest(this, null, granted -> {
            if (granted) {
                CameraBusinessConfigModel configModel = new CameraBusinessConfigModel();
                String fileName = UUID.randomUUID().toString();
                FileUtil.createAbsoluteDirIfNotExists(YSBIMOption.getInstance().getFileDownloadDir("image"));
                FileUtil.createAbsoluteDirIfNotExists(YSBIMOption.getInstance().getFileDownloadDir("video"));
                configModel.imageSavePath = YSBIMOption.getInstance().getFileDownloadDir("image") + fileName + ".png";
                configModel.videoSavePath = YSBIMOption.getInstance().getFileDownloadDir("video") + fileName + ".mp4";
                CameraBusinessUIManager.enterCameraBusinessActivity(this, configModel);
            }
        }));

        // The picked media comes back through onGalleryEvent as an EventBus event, not as a
        // callback here.
        iv_picture.setOnClickListener(v -> PermissionChecker.checkStoragePermissionAndRequest(this, null, granted -> {
            if (granted) {
                GalleryManager.enterGallery(this);
            }
        }));

        tv_editQuickRevert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), QuickRevertEditActivity.class);
                // Request code 333 is the one onActivityResult checks before reloading the quick
                // replies.
                startActivityForResult(intent, 333);
            }
        });

        iv_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(MODE_EMOJI);
            }
        });
        //表情贴图的初始化
        eg_emoji.setOnStickerClickListener(new StickerGroupView.OnStickerClickListener() {
            @Override
            public void onStickerClick(StickerModel stickerModel) {
                // Tapping a sticker sends it at once; the panel stays open.
                sendStickerMessage(stickerModel);
            }
        });

        /*
         * TextView的设置
         */
        ChatRoomUserModel salesmanUser = mContact.getChatRoomUserInGroup(Contact.Type.SALESMAN);

        // The salesman alert button is shown only when the room has a salesman member;
        // loadChatRoomInfo redoes this check after the refresh.
        if (salesmanUser == null) {
            tvAlertSalesman.setVisibility(View.GONE);
        } else {
            tvAlertSalesman.setVisibility(View.VISIBLE);
        }

        if (mContact.isGroup()) {
            llAlert.setVisibility(View.VISIBLE);

            // Alert buttons are wired only for groups. The shop alert does nothing when no member
            // is found by that lookup.
            tvAlertShop.setOnClickListener(v -> {
                //没有普通用户, 直接不发消息
                ChatRoomUserModel user = mContact.getChatRoomUserInGroup(1);
                if (user != null) {
                    sendAlertMessage(user.userId, user.userType, "药店");
                }
            });

            // The salesman is looked up on each tap, so the handler follows the room data that
            // loadChatRoomInfo refreshes.
            tvAlertSalesman.setOnClickListener(v -> {
                try {
                    ChatRoomUserModel user = mContact.getChatRoomUserInGroup(Contact.Type.SALESMAN);
                    if (user == null) {
                        ToastUtils.showShort("原业务员已退出，当前群聊暂无新业务员加入");
                        return;
                    }
                    sendAlertMessage(user.userId, user.userType, "业务员");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            llAlert.setVisibility(View.GONE);
        }
    }

    private void initIflytek() {
        // Called from onCreate only while the application flag is still false, so the speech
        // library is set up once per process.
        XFUtil.init(this);
    }

    /**
     * 若输入框有焦点,隐藏输入法
     */
    private void hideSoftInput() {
        try {
            // The suggestion list is hidden first inside the try, so it closes even if a later
            // step throws.
            rvFilterRevert.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus supplies the window token; when the lookup or hiding throws, the
            // exception is caught and only its stack trace is printed.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            edt_content.clearFocus();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    ChatMessageHandler chatMessageHandler;

    private void initChatMessageHandler() {
        chatMessageHandler = new ChatMessageHandler() {

            @Override
            public void onBlockMessageReceived(List<ChatMessage> messages) {
                for (ChatMessage msg : messages) {
                    if (msg.fromid != mContact.userid && msg.fromid == LoginHelper.getProviderId() && (msg.oritoid == mContact.userid || msg.toid == mContact.userid)) {
                        // 如果是当前用户的聊天的信息

                    }
                }
            }

            // In a group, a message is shown only if it is addressed to this room. In a single
            // chat, group messages are dropped. A message is kept when it comes from the peer, or
            // from the logged-in provider and is addressed to the peer by toid or oritoid.
            @Override
            public void onMessageReceived(ChatMessage message) {
                if (mContact.isGroup()) {
                    //如果是群聊消息
                    if (message.toid != mContact.userid) {
                        //如果不是当前联系人发来的消息(群聊id不一样), 则不显示
                        return;
                    }
                } else {
                    //如果是单聊消息
                    if (message.isGroupChat()) {
                        //如果是群聊消息, 则不显示
                        return;
                    }

                    if (message.fromid != mContact.userid) {
                        //如果消息中的用户id与当前聊天列表的用户id不一样, 则不显示
                        if (message.fromid == LoginHelper.getProviderId()
                                && (message.oritoid == mContact.userid || message.toid == mContact.userid)) {
                        } else {
                            return;
                        }
                    }
                }

                // Duplicates are detected through ChatMessage equality, so a message already on
                // screen is not added or acknowledged twice.
                if (chatList.contains(message)) {
                    //if the message has already exist in chatlist
                    return;
                }

                // Each shown message is acknowledged to the server, added at index 0, and the
                // stored unread state is cleared again.
                IMMessageHelper.sendReadResult(message);
                checkOnReceive(message, false);
                setUnreadMessageToRead();
            }

            // Uses the same matching rules as onMessageReceived, but replaces the message in place
            // instead of inserting it.
            @Override
            public void onChatMessageUpdated(ChatMessage message) {
                if (mContact.isGroup()) {
                    if (message.toid != mContact.userid) {
                        return;
                    }
                } else {
                    if (message.isGroupChat()) {
                        return;
                    }
                    // 不同账户下的消息同步
                    if (message.fromid != mContact.userid) {
                        // Own messages from the provider account are kept only when they were
                        // addressed to this peer.
                        if (message.fromid == LoginHelper.getProviderId()) {
                            if (message.oritoid != mContact.userid && message.toid != mContact.userid) {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }

                checkOnReceive(message, true);
            }

            @Override
            public void onSendSuccess(ChatMessage message) {
                // Send results update the existing row's state through checkAfterSend; success and
                // failure differ only in the issend flag.
                checkAfterSend(message, true);
            }

            @Override
            public void onSendFail(ChatMessage message) {
                checkAfterSend(message, false);
            }

            @Override
            public void onContactUpdated(Contact contact) {
            }

            // For groups a receipt counts when its fromid and fromtype are the room's; for single
            // chats when its origfromid and origfromtype are the peer's.
            @Override
            public void onReceiveReadBroadcast(ReadBroadcast readBroadcast) {
                super.onReceiveReadBroadcast(readBroadcast);

                boolean isShopRead = false;
                boolean isPeerRead = false;

                if (mContact.isGroup()) {
                    isShopRead = readBroadcast.fromid == mContact.userid && readBroadcast.fromtype == mContact.usertype;
                }

                if (!mContact.isGroup()) {
                    isPeerRead = readBroadcast.origfromid == mContact.userid && readBroadcast.origfromtype == mContact.usertype;
                }

                // The non-short-circuit | evaluates both flags, and at most one can be true
                // because the two checks apply to different contact kinds.
                if (isShopRead | isPeerRead) { //任意一方已进入聊天窗口

                    if (readBroadcastList == null) {
                        readBroadcastList = new ArrayList<>();
                    }

                    // In single chats only the latest receipt is kept. In groups an equal receipt
                    // is replaced at the same index, otherwise it is appended.
                    if (!mContact.isGroup()) {
                        readBroadcastList.clear();
                    }

                    int index = readBroadcastList.indexOf(readBroadcast);
                    if (index >= 0) {
                        readBroadcastList.remove(index);
                        readBroadcastList.add(index, readBroadcast);
                    } else {
                        readBroadcastList.add(readBroadcast);
                    }

                    chatAdapter.setReadBroadcastList(readBroadcastList);
                }
            }

            @Override
            public void onReceiveReadBroadcastMessage(List<MessageReadBroadcastModel> models) {
                super.onReceiveReadBroadcastMessage(models);
            }

            // A response that is not itself a recall may carry a revokeMsg, which is shown as a
            // toast on the UI thread.
            @Override
            public void onReceiveRecallResponse(final ChatMessage message) {
                super.onReceiveRecallResponse(message);
                if (message == null) {
                    return;
                }

                if (!message.isMsgRecall()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(message.revokeMsg)) {
                                ToastUtils.showShort(message.revokeMsg);
                            }
                        }
                    });
                }

                // Received recalls must belong to this session by the same rules as new messages;
                // recalls of the user's own sends (isreceive false) skip this check.
                if (message.isreceive) {
                    //如果为接收到的撤销响应
                    if (mContact.isGroup() !=  message.isGroupChat()){
                        return;
                    } else {
                        //群聊情况下验证groupid
                        //非群聊验证id
                        if (mContact.isGroup()){
                            if (message.toid != mContact.userid) {
                                return;
                            }
                        } else {
                            if (message.fromid != mContact.userid) {
                                //如果消息中的用户id与当前聊天列表的用户id不一样, 则不显示
                                if (message.fromid == LoginHelper.getProviderId()
                                        && (message.oritoid == mContact.userid || message.toid == mContact.userid)) {
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                }

                // Replaces the recalled message in place by equality; rows not in the list are
                // ignored, and the stored unread state is refreshed afterwards.
                try {
                    int index = chatList.indexOf(message);
                    if (index >= 0) {
                        chatList.remove(index);
                        chatList.add(index, message);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chatAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setUnreadMessageToRead();
            }

            // Only chat messages with a media type other than -1 are handled. A ChatMessage is
            // rebuilt from the socket payload to find the row by equality.
            @Override
            public void onFileUploaded(TransportInfoModel transportInfoModel) {
                super.onFileUploaded(transportInfoModel);
                SocketMessageModel socketMessageModel = transportInfoModel.socketMessageModel;
                if (socketMessageModel.getChatMsgMediaType() != -1) {
                    ChatMessage chatMessage = new ChatMessage();
                    chatMessage.setModelByMap(socketMessageModel.data);
                    int index = chatList.indexOf(chatMessage);
                    if (index >= 0) {
                        //更新消息的mediaKey
                        chatMessage.mediakey = transportInfoModel.key;
                        // The upload key is written both to the row shown and to the rebuilt copy,
                        // and that copy is saved to the database.
                        chatList.get(index).mediakey = transportInfoModel.key;
                        chatAdapter.notifyDataSetChanged();

                        //保存消息
                        SCMDBManager.getInstance().insertOrUpdate(chatMessage);
                    }
                }
            }
        };
    }

    /**
     * 获取聊天室信息
     */
    private void loadChatRoomInfo() {
        // Only groups have room data. The server result is compared with the stored contact to
        // detect salesman changes, then the stored contact is updated, copied into mContact,
        // saved, and sent to the session list and IM helper.
        if (!mContact.isGroup()) {
            return;
        }

        IMWebHelper.enterChatRoom((int) mContact.userid,
                mContact.chatRoomBDUserList, new IModelResultListener<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(String strNoticeDescription, ChatRoomInfo infoModel, List<ChatRoomInfo> listModel, String nextPage, String totalCount) {
                        if (infoModel == null) {
                            return;
                        }

                        //现在数据库中的contact信息
                        Contact OldContactInfo = SCMDBManager.getInstance().query1(Contact.class, DatabaseManager.getPrimaryKeyCondition(mContact));
                        // Without a stored copy of the contact nothing is compared or updated.
                        if (OldContactInfo == null) {
                            return;
                        }
                        // oldSalesman comes from the stored member list, before this refresh
                        // replaces it.
                        ChatRoomUserModel oldSalesman = OldContactInfo.getChatRoomUserInGroup(Contact.Type.SALESMAN);
                        // True for any non-empty returned member list; the loop then takes the
                        // first member whose userType is SALESMAN.
                        boolean hasNewSalesmanInGroup = CollectionUtil.isCollectionNotEmpty(infoModel.chatRoomUserList);
                        ChatRoomUserModel newSalesman = null;
                        if (hasNewSalesmanInGroup) {
                            for (ChatRoomUserModel cru : infoModel.chatRoomUserList) {
                                if (cru.userType == Contact.Type.SALESMAN) {
                                    newSalesman = cru;
                                    break;
                                }
                            }
                        }

                        ChatMessage hintChatMessage = null;
                        //有原业务员, 则对比以前的信息, 找出变化
                        if (oldSalesman != null) {
                            // Three cases build a local hint: the salesman left, was replaced
                            // (different userId, for example 10 to 12), or joined a room that had
                            // none. An unchanged salesman adds no hint.
                            if (newSalesman == null) {
                                hintChatMessage = IMMessageHelper.createSimulateHintChatMessage((int) mContact.userid,
                                        mContact.usertype, String.format("原业务员（%s）退出了聊天", oldSalesman.nickName));
                            } else if (oldSalesman.userId != newSalesman.userId) {
                                hintChatMessage = IMMessageHelper.createSimulateHintChatMessage((int) mContact.userid,
                                        mContact.usertype, String.format("由于业务员更换，原业务员（%s）退出了聊天，新业务员（%s）加入了聊天", oldSalesman.nickName, newSalesman.nickName));
                            }
                        } else {
                            //原来没有业务员, 则只显示新业务员进入群聊信息
                            if (newSalesman != null) {
                                hintChatMessage = IMMessageHelper.createSimulateHintChatMessage((int) mContact.userid,
                                        mContact.usertype, String.format("新业务员（%s）加入了聊天", newSalesman.nickName));
                            }
                        }
                        // The hint is inserted as the newest row, and its text becomes the
                        // contact's latest-message preview.
                        if (hintChatMessage != null) {
                            chatList.add(0, hintChatMessage);
                            chatAdapter.notifyDataSetChanged();
                            OldContactInfo.recentMsg = hintChatMessage.content;
                        }

                        //更新用户信息
                        OldContactInfo.chatRoomUsers = infoModel.chatRoomUserList;
                        // The room name is copied into username, store and usershortname, so
                        // titles and session rows all show it.
                        OldContactInfo.username = infoModel.roomName;
                        OldContactInfo.store = OldContactInfo.username;
                        OldContactInfo.usershortname = OldContactInfo.username;
                        OldContactInfo.storeId = infoModel.storeId;
                        // Merges the stored member history with the server history and the current
                        // members into chatRoomBDUserList.
                        OldContactInfo.chatRoomBDUserList = OldContactInfo.saveAndUpdateChatRoomBDUser(OldContactInfo.chatRoomBDUserList,
                                infoModel.chatRoomUserHisList, OldContactInfo.chatRoomUsers);

                        // mContact takes the refreshed fields, so handlers that look up members at
                        // tap time, such as the salesman alert, see the new data.
                        mContact.copyFrom(OldContactInfo);

                        // The refreshed contact is saved, then sent to the session list and to IM
                        // listeners.
                        SCMDBManager.getInstance().update(OldContactInfo);
                        SessionHelper.getInstance().updateContactGroup(OldContactInfo);
                        IMMessageHelper.onContactUpdate(OldContactInfo);
                        //群聊信息进行初始化
                        tv_title.setText(GROUP_CHAT_STRING + mContact.store);
                        //将发送提示信息的按钮的按钮显示或者隐藏
                        if (mContact.getChatRoomUserInGroup(Contact.Type.SALESMAN) == null) {
                            // Same visibility rule as in set, applied to the refreshed member
                            // list.
                            tvAlertSalesman.setVisibility(View.GONE);
                        } else {
                            tvAlertSalesman.setVisibility(View.VISIBLE);
                        }
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String strErrorMsg) {

                    }

                    @Override
                    public void onFail(String strErrorCode, String strErrorMsg, String strResult) {

                    }

                    @Override
                    public boolean onGetResultModel(NetResultModel model) {
                        return true;
                    }
                });
    }

    /**
     * 兼容业务员的拨打电话
     */
    private void compatibilityForSalesman() {
        // Salesman chats turn the order-history icon into a call icon and fetch the salesman's
        // phone; request errors are only shown as toasts.
        if (mContact.usertype == Contact.Type.SALESMAN) {
            iv_orderHistory.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv_orderHistory.setImageResource(R.drawable.ic_chat_call_up);
            IMWebHelper.getChatUserInfo(mContact.userid, mContact.usertype, new IModelResultListener<ChatUserInfoModel>() {
                @Override
                public void onSuccess(String strNoticeDescription, ChatUserInfoModel infoModel, List<ChatUserInfoModel> listModel, String nextPage, String totalCount) {
                    ChatActivity.this.chatUserInfoModel = infoModel;
                }

                @Override
                public void onError(String strErrorMsg) {
                    ToastUtils.showShort(strErrorMsg);
                }

                @Override
                public void onFail(String strErrorCode, String strErrorMsg, String strResult) {
                    ToastUtils.showShort(strErrorMsg);
                }

                @Override
                public boolean onGetResultModel(NetResultModel model) {
                    return true;
                }
            });
        }
    }

    /**
     * 检查发送的结果
     */
    private void checkAfterSend(ChatMessage message, boolean success) {
        // The matching row gets the final send state and the file path reported by the IM layer.
        if (chatList.contains(message)) {
            int index = chatList.indexOf(message);
            ChatMessage msg = chatList.get(index);
            msg.issend = success;
            msg.issending = false;
            msg.mediaFilePath = message.mediaFilePath;
        }

        if (lv_records != null) {
            chatAdapter.notifyDataSetChanged();
            // After notifying the adapter, the list scrolls only when the last row is already
            // visible and the message is a chat message with a media file path.
            if (lv_records.getLastVisiblePosition() == (lv_records.getCount() - 1) && message.msgtype == MessageTypeConstants.MSG_TYPE_CHAT && CommonUtil.isStringNotEmpty(message.mediaFilePath)) {
                scrollToBottom();
            }
        }
    }

    /**
     * Only group contacts have stored alert state; clearing alertMsgId removes the mark shown when
     * another member alerts this user.
     */
    private void clearReadAlertState() {
        if (!mContact.isGroup()) {
            return;
        }
        SCMDBManager.getInstance().update(Contact.class, new NameValueColumn[]{
                        NameValueColumn.NAME("alertMsgId").VALUE(null)

                },
                DatabaseManager.getPrimaryKeyCondition(mContact));
    }

    /**
     * 检查收到的数据
     */
    private void checkOnReceive(ChatMessage message, boolean updateMsg) {
        // The alert mark is cleared even when message is null.
        clearReadAlertState();
        if (message == null) {
            return;
        }
        // The message is marked read in memory before it is stored in the list.
        message.isread = true;
        if (updateMsg) {
            int index = chatList.indexOf(message);
            if (index >= 0) {
                chatList.remove(index);
                chatList.add(index, message);
                // An update keeps the row's position. It scrolls when the list is within 7 rows of
                // its end, except for pictures.
                if (lv_records.getCount() - lv_records.getLastVisiblePosition() <= 7 && message.mediatype != MediaTypeConstants.PICTURE) {
                    scrollToBottom();
                }
            }
        } else {
            // New messages always go to index 0, the newest end.
            chatList.add(0, message);
        }

        if (lv_records != null) {
            chatAdapter.notifyDataSetChanged();
            if (!updateMsg) {
                // The list follows new messages only within 7 rows of the end. For example, with
                // 50 rows and last visible position 40 the gap is 10, so newMsgCount grows and the
                // banner shows instead.
                if (lv_records.getCount() - lv_records.getLastVisiblePosition() <= 7) {
                    scrollToBottom();
                } else {
                    newMsgCount++;
                    refreshNewMsgCount();
                }
            }
        }
    }

    /**
     * 获取离线消息
     */
    private void getOfflineMessage() {
        // ll_loading shows here and is hidden by the callback, whatever the result.
        ll_loading.setVisibility(View.VISIBLE);

        IMMessageHelper.getInstance().getSessionChatMessage(mContact, result -> {
            ll_loading.setVisibility(View.GONE);
            if (result != null && result.size() > 0) {
                addOfflineMsgToChatList(result);
            }
        });
    }

    /**
     * 把离线信息加入聊天列表
     */
    private void addOfflineMsgToChatList(List<ChatMessage> list) {
        // Keeps messages not yet listed whose ctime, in seconds, is at or after nextLoadTime, the
        // oldest loaded page time. While nextLoadTime is still Long.MAX_VALUE, before the first
        // page has loaded, every message fails this test.
        List<ChatMessage> t_list = new ArrayList<>();
        for (ChatMessage msg : list) {
            if (!chatList.contains(msg)) {
                if (msg.ctime.getTime() / 1000 >= nextLoadTime) {
                    t_list.add(msg);
                }
            }
        }
        if (t_list.size() > 0) {
            chatList.addAll(t_list);
            // Sorts the merged list newest first: the comparator returns -1 when o1 is newer. For
            // example, ctimes 5 and 9 end up ordered 9, then 5.
            Collections.sort(chatList, new Comparator<ChatMessage>() {
                @Override
                public int compare(ChatMessage o1, ChatMessage o2) {
                    int result = 0;
                    if (o1.ctime.getTime() == o2.ctime.getTime()) {
                        result = 0;
                    } else if (o1.ctime.getTime() > o2.ctime.getTime()) {
                        result = -1;
                    } else {
                        result = 1;
                    }
                    return result;
                }
            });
            chatAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    /**
     * 滚动至最底部
     */
    private void scrollToBottom(boolean smooth, int delay) {
        // Runs later on the list's queue, so it sees rows added by the notify calls made just
        // before.
        if (lv_records == null)
            return;

        // Scrolling always clears the new-message counter and banner first.
        Runnable runnable = () -> {
            try {
                newMsgCount = 0;
                refreshNewMsgCount();
                if (smooth) {
                    // Smooth mode scrolls to getCount(), one past the last index, which still ends
                    // at the last row; the jump mode selects index count - 1.
                    lv_records.smoothScrollToPosition(lv_records
                            .getCount());
                } else {
                    lv_records.setSelection(lv_records.getCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        if(delay > 0){
            lv_records.postDelayed(runnable,delay);
        } else {
            lv_records.post(runnable);
        }
    }

    /**
     * Used by sends and live messages: smooth, after 200 ms.
     */
    private void scrollToBottom() {
        scrollToBottom(true, 200);
    }

    /**
     * 刷新新消息数量显示的控件
     */
    private void refreshNewMsgCount() {
        // ll_loading doubles as the loading bar and the new-message banner; this method switches
        // it between those two uses.
        ImageView iv_loading = ll_loading.findViewById(R.id.chat_iv_loading);
        TextView tv_loading = ll_loading.findViewById(R.id.chat_tv_loading);

        // With unseen messages the spinner hides and tapping the bar scrolls to the newest row; at
        // zero the bar hides and goes back to its loading text and click-free state.
        if (newMsgCount > 0) {
            ll_loading.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
            tv_loading.setText(String.format("您有新消息"));
            ll_loading.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    scrollToBottom();
                }
            });
        } else {
            ll_loading.setVisibility(View.GONE);
            iv_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("消息加载中");
            ll_loading.setOnClickListener(null);
        }
    }

    /**
     * 设置未读的消息为已读状态
     */
    private void setUnreadMessageToRead() {

        // Finds the single newest unread message of this session in the database, by room id for
        // groups and by peer-to-provider direction for single chats, and acknowledges only that
        // one.
        long chatToId = mContact.userid;
        String where = "";
        if (mContact.isGroup()) {
            where = "toid=" + chatToId + "\nand\nisread=0\norder by ctime desc\nlimit 1";
        } else {
            where = "fromid=" + chatToId + "\nand\ntoid=" + LoginHelper.getProviderId() + "\nand\nisread=0\norder by ctime desc\nlimit 1";
        }

        // No unread row means no receipt is sent, but the unread count and alert mark are still
        // cleared.
        ChatMessage msg = new DBPicker().pickModel(ChatMessage.class, where);
        if (msg != null) {
            IMMessageHelper.sendReadResult(msg);
        }

        // 清空该联系人的未读消息数
        SessionHelper.getInstance().clearContactUnreadCount(mContact);

        //设置别人@自己的文案隐藏
        clearReadAlertState();
    }

    /**
     * 发送文字消息
     */
    private void sendMessage(String msg) {
        // Text longer than 180 characters is sent as several messages in order. For example, 400
        // characters are sent as 180, then the remaining 220 are split again into 180 and 40,
        // giving three messages.
        if (msg.length() > 180) {
            //如果字数太多,分开发送
            sendMessage(msg.substring(0, 180));
            sendMessage(msg.substring(180, msg.length()));
            return;
        } else {
            //直接发送
            ChatMessage cm = IMMessageHelper.sendTxtMessageToUser(mContact.usertype, (int) mContact.userid, mContact.store, msg);
            chatList.add(0, cm);
            chatAdapter.notifyDataSetChanged();
            scrollToBottom();
            updateContact(cm);
            SessionHelper.getInstance().topContactWithSend(mContact);
        }
    }

    /**
     * Both callers pass a media length of 0.
     */
    private void sendMediaMessage(String path, int mediaType, int mediaLength) {
        ChatMessage cm = IMMessageHelper.sendFile(path, mediaLength, (int) mContact.userid, mContact.usertype, mContact.store, mediaType);
        chatList.add(0, cm);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        updateContact(cm);
        SessionHelper.getInstance().topContactWithSend(mContact);
    }

    @Override
    public long getUserid() {
        // -1 is returned before the contact is set.
        if (mContact != null) return mContact.userid;
        return -1;
    }

    /**
     * 加载聊天消息
     */
    volatile long nextLoadTime = Long.MAX_VALUE;
    /**
     * nextLoadTime, declared just above, is the oldest loaded row's ctime divided by 1000. It is
     * written on the worker thread and read on the main thread, hence volatile. The query uses <=,
     * so rows at that time come back and are dropped by the contains check. EACH_LOAD is the page
     * size.
     */
    private final int EACH_LOAD = 100;
    /**
     * Set when a page adds nothing, which stops scroll-triggered loading until reloadChatRecord
     * resets it.
     */
    boolean isNoMoreHistory;
    /**
     * One shared instance, so its isLoading flag covers every load started on new threads.
     */
    LoadChatMessageRecordRunnable _loadChatMessageRecordRunnable = new LoadChatMessageRecordRunnable();

    /**
     * 加载聊天消息，每次最多加载一百条数据
     */
    private void loadChatRecord() {
        // Skips the call while a page is loading, so repeated scroll events start no extra
        // threads.
        if (_loadChatMessageRecordRunnable.isLoading.get()) {
            return;
        }
        ll_loading.setVisibility(View.VISIBLE);
        new Thread(_loadChatMessageRecordRunnable).start();
    }

    /**
     * 重新加载聊天消息列表
     */
    private void reloadChatRecord() {
        // When a load is running it is marked canceled and this method is queued as a listener, to
        // run again on the main thread once the worker finishes.
        if (_loadChatMessageRecordRunnable.isLoading.get()) {
            //等待_loadChatMessageRecordRunnable运行结束
            _loadChatMessageRecordRunnable.cancel(this::reloadChatRecord);
            return;
        }
        // Resets paging to the newest messages and empties the list before loading the first page
        // again.
        nextLoadTime = Long.MAX_VALUE;
        isNoMoreHistory = false;
        newMsgCount = 0;
        chatList.clear();
        chatAdapter.notifyDataSetChanged();
        loadChatRecord();
    }

    /**
     * Reads one page from the local Chat table and hands it to the main thread through _handler,
     * clearing isLoading in each posted block.
     */
    class LoadChatMessageRecordRunnable implements Runnable {

        AtomicBoolean isLoading = new AtomicBoolean(false);
        volatile boolean isCanceled = false;
        /**
         * Listeners added by cancel; run is the only caller that invokes them, from the posted
         * block of a canceled pass.
         */
        List<OnCancelListener> cancelListeners = new ArrayList<>();

        /**
         * 在线程运行结束时触发cancelListener
         */
        void cancel(OnCancelListener listener) {
            // cancel only sets the flag and stores the listener without duplicates; run checks the
            // flag after its query.
            isCanceled = true;
            if (listener != null && !cancelListeners.contains(listener)) {
                cancelListeners.add(listener);
            }
        }

        @Override
        public void run() {
            // getAndSet makes the check and the claim a single step, so a second thread that
            // starts while one is loading returns at once.
            if (isLoading.getAndSet(true)) {
                return;
            }
            int id = LoginHelper.getProviderId();
            String sql;
            long chatToId = mContact.userid;

            // The three queries differ in the numeric type codes. Salesman and single chats match
            // both directions between the provider and the peer, including rows where the peer is
            // the oritoid; group chats match every row addressed to the room.
            if (mContact.usertype == Contact.Type.SALESMAN) {
                sql = String.format(Locale.getDefault(),
                        "SELECT * FROM Chat WHERE ctime <= %d AND ((fromid = %d AND fromtype = %d AND " +
                                "((toid = %d AND totype = %d) OR (oritoid = %d AND oritotype = %d)))" +
                                " OR (fromid = %d AND fromtype = %d AND toid = %d AND totype = %d))" +
                                " ORDER BY ctime DESC LIMIT %d",
                        nextLoadTime, id, 3, chatToId, 4, chatToId, 4, chatToId, 4, id, 3, EACH_LOAD);
            } else if (mContact.isGroup()) {
                sql = String.format(Locale.getDefault(), "SELECT * FROM Chat WHERE ctime <= %d AND (toid = %d AND totype = %d)" +
                        "ORDER BY ctime DESC LIMIT %d", nextLoadTime, chatToId, 7, EACH_LOAD);
            } else {
                sql = String.format(Locale.getDefault(), "SELECT * FROM Chat WHERE ctime <= %d AND ((fromid = %d AND fromtype = %d AND " +
                                "((toid = %d AND totype = %d) OR (oritoid = %d AND oritotype = %d)))" +
                                " OR (fromid = %d AND fromtype = %d AND toid = %d AND totype = %d)) ORDER BY ctime DESC LIMIT %d",
                        nextLoadTime, id, 3, chatToId, 1, chatToId, 1, chatToId, 1, id, 3, EACH_LOAD);
            }

            // Each query takes at most EACH_LOAD rows at or before nextLoadTime, newest first.
            Cursor cursor = SCMDBManager.getInstance().query(sql);
            List<ChatMessage> chatMessageList = new ArrayList<>();

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Loops from the first row and stops on the last; the count check above keeps
                    // moveToFirst from running on an empty cursor.
                    for (cursor.moveToFirst(); ; cursor.moveToNext()) {
                        ChatMessage chatMessage = new ChatMessage();
                        chatMessage.setModelByCursor(cursor);
                        // Rows already in chatList are skipped, which drops the boundary rows
                        // repeated because of the <= time limit.
                        if (!chatList.contains(chatMessage)) {
                            chatMessageList.add(chatMessage);
                        }
                        if (cursor.isLast()) {
                            break;
                        }
                    }
                }
                cursor.close();
            }

            // A canceled pass throws away its rows, hides the loading bar and runs the queued
            // listeners on the main thread.
            if (isCanceled) {
                isLoading.set(false);
                _handler.post(() -> {
                    ll_loading.setVisibility(View.GONE);
                    isLoading.set(false);
                    for (OnCancelListener listener : cancelListeners) {
                        listener.onCanceled();
                    }
                });
                return;
            }

            if (chatMessageList.size() > 0) {
                // Rows are in descending ctime order, so the last one is the oldest and sets the
                // time limit for the next page.
                nextLoadTime = chatMessageList.get(chatMessageList.size() - 1).ctime.getTime() / 1000;
                _handler.post(() -> {
                    int position = lv_records.getFirstVisiblePosition();
                    int size = chatMessageList.size();
                    chatList.addAll(chatMessageList);
                    chatAdapter.notifyDataSetChanged();
                    // Moves the selection by the number of rows added. For example, first visible
                    // 0 with 100 rows added selects 100.
                    lv_records.setSelection(position + size);
                    ll_loading.setVisibility(View.GONE);
                    isLoading.set(false);
                });
            } else {
                // An empty page, including one where every row was already shown, marks history as
                // finished.
                _handler.post(() -> {
                    isNoMoreHistory = true;
                    ll_loading.setVisibility(View.GONE);
                    isLoading.set(false);
                });
            }
            // The first-page jump is posted after the page-append block, and its extra 300 ms
            // delay lets it run once the rows are in the list.
            if (needScrollToBottom) {
                runOnUiThread(() -> scrollToBottom(false, 300));
                needScrollToBottom = false;
            }
        }
    }

    /** 当 {@link LoadChatMessageRecordRunnable} 线程运行结束时触发回调 */
    interface OnCancelListener {
        void onCanceled();
    }

    /**
     * Created during field setup while the activity is built on the main thread, so posted blocks
     * run on the UI thread.
     */
    private Handler _handler = new Handler();

    /**
     * 更新联系人的部分信息
     *
     * @param message msg
     */
    private void updateContact(ChatMessage message) {
        // Copies the message into the contact's latest-message fields, clears its unread count and
        // marks it replied, keeping the current top and to-do flags.
        mContact.recentMsg = message.content;
        mContact.recentMsgTime = message.ctime;
        mContact.recentMsgId = message.msgid;
        mContact.recentMsgMediaKey = message.mediakey;
        mContact.isRecentMsgSend = message.fromid == LoginHelper.getProviderId();
        mContact.isReply = true;
        mContact.unreadMsgCount = 0;
        mContact.isTop = SessionHelper.getInstance().isTop(mContact);
        mContact.isToDo = SessionHelper.getInstance().isToDo(mContact);

        // Some media types get a fixed preview text instead of the raw content; other types keep
        // message.content.
        switch (message.mediatype) {
            case MediaTypeConstants.ALERT: {
                AlertMsgContentModel alertMsgContentModel = new AlertMsgContentModel();
                alertMsgContentModel.setModelByJson(message.content);
                String roleName = "";
                // The alert's JSON userType picks the role word. For example, userType 4 gives
                // "@业务员"; an unknown type leaves just "@".
                switch (alertMsgContentModel.userType) {
                    case 1: {
                        roleName = "客户";
                    }
                    break;
                    case 4: {
                        roleName = "业务员";
                    }
                    break;
                    case 3: {
                        roleName = "商家";
                    }
                }
                mContact.recentMsg = "@" + roleName;
                break;
            }

            case MediaTypeConstants.STICKER: {
                mContact.recentMsg = "[表情]";
                break;
            }
            case MediaTypeConstants.VIDEO: {
                mContact.recentMsg = "[视频]";
                break;
            }
        }

        // The contact is saved after every send so the session list shows the latest preview.
        SCMDBManager.getInstance().insertOrUpdate(mContact);
        //会话联系人进行排序
        if (mContact.isFirstChat) {
            // A first message triggers one full session-list refresh, and isFirstChat is then
            // cleared so later sends skip it.
            SessionHelper.getInstance().refresh();
            mContact.isFirstChat = false;
        }
    }

    /**
     * IM服务的变化监听
     */
    IMStatusListener _imStatusListener;

    /**
     * The listener is created once. Every state except connected shows the connecting text as the
     * title; onConnected restores the normal title and fetches offline messages again.
     */
    private void registerIMStatusListener() {
        if (_imStatusListener == null) {
            _imStatusListener = new IMStatusListener() {
                @Override
                public void onConnecting() {
                    tv_title.setText("服务连接中");
                }

                @Override
                public void onConnected() {
                    if (mContact.usertype == Contact.Type.SALESMAN) {
                        tv_title.setText("业务员-" + mContact.username);
                    } else if (mContact.isGroup()) {
                        tv_title.setText(GROUP_CHAT_STRING + mContact.store);
                    } else {
                        tv_title.setText(String.valueOf(mContact.store));
                    }
                    getOfflineMessage();
                }

                @Override
                public void onDisconnecting() {
                    tv_title.setText("服务连接中");
                }

                @Override
                public void onDisconnected() {
                    tv_title.setText("服务连接中");
                }

                @Override
                public void onException() {
                    tv_title.setText("服务连接中");
                }
            };
        }

        // A connection that is already down when the screen opens triggers an immediate reconnect
        // and shows the connecting title.
        IMManager.addIMStatusListener(_imStatusListener);

        if (!IMManager.isConnected()) {
            //如果当前没有开启IM接口，这进入聊天页面时，手动触发IM接口重新连接操作
            IMManager.reconnectImmediately();
            tv_title.setText("服务连接中");
        }
    }

    private void unregisterIMStatusListener() {
        IMManager.removeIMStatusListener(_imStatusListener);
    }


    //-------------------科大讯飞的语音转换字符串代码------------------------------

    XFUtil xfUtil;
    /**
     * Built in set and passed to xfUtil.startListening on each start tap.
     */
    XFUtil.SpeechListener _speechListener;

    //-----------------  发送表情贴图的消息 --------------------
    private void sendStickerMessage(StickerModel model) {

        // Sticker messages carry the sticker name and url instead of text.
        ChatMessage cm = IMMessageHelper.sendStickerMessageToUser(mContact.usertype, (int) mContact.userid, mContact.store, model.name, model.url);
        chatList.add(0, cm);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        updateContact(cm);
        SessionHelper.getInstance().topContactWithSend(mContact);
    }

    //-------------  快速回复过滤  ---------------------

    private void filterRevert(CharSequence keyword) {
        // Entries matched by keyword come first, then entries matched only by reply text. The
        // else-if keeps an entry from appearing twice. For example, "发" matches keyword "发货" in A
        // and reply "已发出" in B, giving [A, B].
        List<QuickRevertContentModel> keywordMatchList = new ArrayList<>();
        List<QuickRevertContentModel> contentMatchList = new ArrayList<>();

        filterRevertList = new ArrayList<>();

        for (int i = 0; i < quickRevertList.size(); i++) {
            QuickRevertContentModel model = quickRevertList.get(i);
            if (!TextUtils.isEmpty(model.keyWord) && model.keyWord.contains(keyword)) {
                keywordMatchList.add(model);
            } else if (!TextUtils.isEmpty(model.replyContent) && model.replyContent.contains(keyword)) {
                contentMatchList.add(model);
            }
        }
        filterRevertList.addAll(keywordMatchList);
        filterRevertList.addAll(contentMatchList);
        filterRevertToUpdateUI(keyword.toString());
    }

    private void filterRevertToUpdateUI(String keyword) {
        // A new adapter is built on each call. Picking an item copies its reply into the input and
        // hides the list; an empty or null result hides it too.
        if (CollectionUtil.isCollectionNotEmpty(filterRevertList)) {
            rvFilterRevert.setVisibility(View.VISIBLE);
            FilterRevertAdapter filterRevertAdapter = new FilterRevertAdapter();
            filterRevertAdapter.setContentList(filterRevertList);
            filterRevertAdapter.setKeyword(keyword);
            rvFilterRevert.setAdapter(filterRevertAdapter);
            filterRevertAdapter.setOnItemClickListener((model, position) -> {
                edt_content.setText(model.replyContent);
                edt_content.setSelection(edt_content.getText().length());
                rvFilterRevert.setVisibility(View.GONE);
            });
        } else {
            rvFilterRevert.setVisibility(View.GONE);
        }
    }

    //------------ 发送警告信息,相关代码--------------

    private void sendAlertMessage(int sendToId, int userType, String userTypeName) {
        // Alerts are sent only in groups that have a known member list; otherwise the tap does
        // nothing.
        if (!mContact.isGroup()) {
            return;
        }

        if (CollectionUtil.isCollectionEmpty(mContact.chatRoomUsers)) {
            return;
        }

        // The alert is addressed to the room and names the target member and role; it then follows
        // the usual send sequence.
        ChatMessage cm = IMMessageHelper.sendAlertMessageInGroup((int) mContact.userid, sendToId, userType, userTypeName);
        chatList.add(0, cm);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        updateContact(cm);
        SessionHelper.getInstance().topContactWithSend(mContact);

    }


    private void sendOrderAfterSaleMessage(String orderId) {
        // Called from onNewIntent with the order id extra; it follows the same send sequence as
        // text messages.
        ChatMessage cm = IMMessageHelper.sendOrderAfterSale(mContact.usertype, (int) mContact.userid, mContact.store, orderId);
        chatList.add(0, cm);
        chatAdapter.notifyDataSetChanged();
        scrollToBottom();
        updateContact(cm);
        SessionHelper.getInstance().topContactWithSend(mContact);
    }


    /**
     * 获取消息读回执的开关状态
     */
    private void getReadStateSwitch() {
        // The config value is parsed as an integer, and any value above 0 turns the adapter's read
        // markers on.
        GetSysConfHelper.getSysConfV2(new String[]{"MESSAGE_READ_TAG_SWITCH_FOR_SCM"}, new IModelResultListener<BaseSysConfigModel>() {
            @Override
            public void onSuccess(String strNoticeDescription, BaseSysConfigModel infoModel, List<BaseSysConfigModel> listModel, String nextPage, String totalCount) {
                if (infoModel != null) {
                    isShowReadState = Integer.parseInt(infoModel.get("MESSAGE_READ_TAG_SWITCH_FOR_SCM", String.class)) > 0;
                    chatAdapter.changeReadStateSwitch(isShowReadState);
                }
            }

            @Override
            public void onError(String strErrorMsg) {

            }

            @Override
            public void onFail(String strErrorCode, String strErrorMsg, String strResult) {
            }

            @Override
            public boolean onGetResultModel(NetResultModel model) {
                return true;
            }
        });
    }

    /**
     * 获取消息读回执广播
     */
    private void getReadStateBroadcast() {
        // Stored receipts for the logged-in user are loaded first: by room in fromid/fromtype for
        // groups, by peer in origfromid/origfromtype for single chats. The server copy is then
        // merged in.
        try {
            if (mContact.isGroup()) {
                readBroadcastList = SCMDBManager.getInstance()
                        .query(ReadBroadcast.class,
                        Condition.COL("belongUserId").EQ(LoginHelper.getUserId()).AND(Condition.COL("fromid").EQ(mContact.userid)).AND(Condition.COL("fromtype").EQ(mContact.usertype)));
            } else {
                readBroadcastList = SCMDBManager.getInstance()
                        .query(ReadBroadcast.class,
                        Condition.COL("belongUserId").EQ(LoginHelper.getUserId()).AND(Condition.COL("origfromid").EQ(mContact.userid)).AND(Condition.COL("origfromtype").EQ(mContact.usertype)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty stored list goes to the adapter at once; otherwise an empty list is created
        // for the merges below.
        if (CollectionUtil.isCollectionNotEmpty(readBroadcastList)) {
            chatAdapter.setReadBroadcastList(readBroadcastList);
        } else {
            readBroadcastList = new ArrayList<>();
        }

        if (mContact.isGroup()) {
            IMWebHelper.getChatRoomReadBroadcast((int) mContact.userid, new IModelResultListener<ChatRoomReadBroadcast>() {
                @Override
                public void onSuccess(String strNoticeDescription, ChatRoomReadBroadcast infoModel, List<ChatRoomReadBroadcast> listModel, String nextPage, String totalCount) {
                    // Each server receipt names the reader in fromid, so the ids are moved into
                    // origfrom* and fromid is set to the room. This is the shape
                    // onReceiveReadBroadcast matches for groups.
                    if (CollectionUtil.isCollectionNotEmpty(infoModel.readMessageDTOS)) {
                        List<ReadBroadcast> updateList = new ArrayList<>();
                        for (ReadBroadcast readBroadcast : infoModel.readMessageDTOS) {
                            //赋值的取反,broadcast都是别人发来的
                            readBroadcast.origfromid = readBroadcast.fromid;
                            readBroadcast.origfromtype = readBroadcast.fromtype;
                            readBroadcast.fromid = (int) mContact.userid;
                            readBroadcast.fromtype = mContact.usertype;

                            int index = readBroadcastList.indexOf(readBroadcast);
                            if (index >= 0) {
                                ReadBroadcast oldBroadcast = readBroadcastList.get(index);
                                // A stored receipt is replaced only when the server one has a
                                // later readctime; new readers are appended.
                                if (oldBroadcast.readctime.before(readBroadcast.readctime)) {
                                    updateList.add(readBroadcast);
                                    readBroadcastList.remove(index);
                                    readBroadcastList.add(index, readBroadcast);
                                }
                            } else {
                                updateList.add(readBroadcast);
                                readBroadcastList.add(readBroadcast);
                            }
                        }

                        // Only new or newer receipts are saved, and the adapter is updated only
                        // when something changed.
                        if (updateList.size() > 0) {
                            SCMDBManager.getInstance().insertOrUpdate(updateList.toArray(new ReadBroadcast[0]));
                            chatAdapter.setReadBroadcastList(readBroadcastList);
                        }
                    }
                }

                @Override
                public void onError(String strErrorMsg) {

                }

                @Override
                public void onFail(String strErrorCode, String strErrorMsg, String strResult) {

                }

                @Override
                public boolean onGetResultModel(NetResultModel model) {
                    return true;
                }
            });
        } else {
            IMWebHelper.getPeerReadBroadcast((int) mContact.userid, mContact.usertype, new IModelResultListener<ReadBroadcast>() {
                @Override
                public void onSuccess(String strNoticeDescription, ReadBroadcast infoModel, List<ReadBroadcast> listModel, String nextPage, String totalCount) {
                    //赋值的取反,broadcast都是别人发来的
                    infoModel.origfromid = infoModel.fromid;
                    // The reader moves into origfrom*, and fromid becomes the logged-in user with
                    // type 3, so the receipt is stored under the same key as local ones.
                    infoModel.origfromtype = infoModel.fromtype;
                    infoModel.fromid = LoginHelper.getUserId();
                    infoModel.fromtype = 3;

                    //判断与本地存储的消息是否一致,保存最新的已读时间消息
                    boolean isUpdate;
                    if (readBroadcastList.contains(infoModel)) {
                        // The server receipt is compared with the first stored one. It replaces
                        // the whole list only when its readctime is later; an unmatched receipt is
                        // appended.
                        ReadBroadcast oldBroadcast = readBroadcastList.get(0);
                        if (oldBroadcast.readctime.before(infoModel.readctime)) {
                            isUpdate = true;
                            readBroadcastList.clear();
                            readBroadcastList.add(infoModel);
                        } else {
                            isUpdate = false;
                        }
                    } else {
                        isUpdate = true;
                        readBroadcastList.add(infoModel);
                    }

                    // The receipt is saved and shown only when it is new or newer.
                    if (isUpdate) {
                        SCMDBManager.getInstance().insertOrUpdate(infoModel);
                        chatAdapter.setReadBroadcastList(readBroadcastList);
                    }
                }

                @Override
                public void onError(String strErrorMsg) {

                }

                @Override
                public void onFail(String strErrorCode, String strErrorMsg, String strResult) {

                }

                @Override
                public boolean onGetResultModel(NetResultModel model) {
                    return true;
                }
            });
        }


    }
}
