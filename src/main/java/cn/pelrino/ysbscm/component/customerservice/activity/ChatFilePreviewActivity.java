/*
 * Shows a file sent in a chat message and lets the user download it, open it or share it. onCreate
 * accepts only a serialized file-type ChatMessage, registers with EventBus, fills in the name,
 * size and icon from the message's JSON content, and picks buttons by whether the local
 * mediaFilePath exists. While the file is absent, an IMMessageHandler follows the download
 * progress and errors whose key contains the message's mediakey. A ChatMessageUpdateEvent of type
 * 1 for an equal message replaces the held message and re-evaluates the buttons; onDestroy removes
 * the handler and the subscription.
 */
package cn.pelrino.ysbscm.component.customerservice.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;
import cn.pelrino.ysbscm.component.customerservice.event.ChatMessageUpdateEvent;
import cn.pelrino.ysbscm.component.customerservice.model.FileMsgContentModel;
import cn.pelrino.ysbscm.component.customerservice.pdf.PDFViewManager;
import cn.pelrino.ysbscm.component.customerservice.share.ShareHelper;
import cn.pelrino.ysbscm.component.customerservice.util.MimeTypeHelper;
import cn.pelrino.ysbscm.im.IMMessageHelper;
import cn.pelrino.ysbscm.im.model.ChatMessage;

import com.eltetor.baseview.widget.UniversalDialogV2;
import com.brivovik.im.IMManager;
import com.brivovik.im.IMMessageHandler;
import com.brivovik.im.constants.MediaTypeConstants;
import com.brivovik.im.model.TransportInfoModel;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFilePreviewActivity extends BaseActivity {

    public static final String EXTRA_CHAT_MESSAGE = "chatMessage";

    ProgressBar pb_downloadProgress;
    TextView tv_fileName;
    TextView tv_fileSize;
    TextView tv_download;
    TextView tv_canNotPreview;
    ImageView iv_fileTypeIcon;
    TextView tv_preview;
    TextView tv_sendToWechat;
    YSBSCMNavigationBar nav_bar;

    /**
     * Set by checkParams and later replaced by onChatMessageUpdateEvent; its mediaFilePath decides
     * whether the file counts as on disk.
     */
    ChatMessage chatMessage;
    /**
     * Created only by initImMessageHandler, which runs only when the file is not yet on disk.
     */
    IMMessageHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_file_preview_activity);
        // The early return skips EventBus registration and view setup when the extra is missing,
        // null or not a file message.
        if (!checkParams()){
            showToast("获取文件失败");
            finish();
            return;
        }

        EventBus.getDefault().register(this);

        init();
        set();
        initDownload();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMManager.removeIMMessageListener(handler);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Besides validating, the assignment inside the condition stores the deserialized message in
     * chatMessage. Short-circuiting means a missing extra never reaches getSerializableExtra, and
     * a null result never has its mediatype read.
     */
    private boolean checkParams(){
        // 15 为文件消息类型
        return getIntent().hasExtra(EXTRA_CHAT_MESSAGE) && (chatMessage = (ChatMessage) getIntent().getSerializableExtra(EXTRA_CHAT_MESSAGE)) != null && chatMessage.mediatype == MediaTypeConstants.FILE;
    }

    private void init(){
        nav_bar = (YSBSCMNavigationBar) findViewById(R.id.chat_file_preview_nav);
        iv_fileTypeIcon = (ImageView) findViewById(R.id.chat_file_preview_iv_file_type_icon);
        tv_fileName = (TextView) findViewById(R.id.chat_file_preview_tv_file_name);
        tv_fileSize = (TextView) findViewById(R.id.chat_file_preview_tv_file_size);
        tv_canNotPreview = (TextView) findViewById(R.id.chat_file_preview_tv_cant_preview);
        pb_downloadProgress = (ProgressBar) findViewById(R.id.chat_file_preview_pb_download_progress);
        tv_download = (TextView) findViewById(R.id.chat_file_preview_tv_download);
        tv_preview = (TextView) findViewById(R.id.chat_file_preview_tv_preview);
        tv_sendToWechat = (TextView) findViewById(R.id.chat_file_preview_tv_send_to_wechat);

        nav_bar.changeStatusBarStyle(R.color.white, false);
        nav_bar.showDividedLine(false);
    }

    private void set(){
        FileMsgContentModel model = new FileMsgContentModel();
        model.setModelByJson(chatMessage.content);

        // The icon is chosen by prefix of the lowercased type, so docx gets the Word icon, xlsx
        // the Excel icon, and any unmatched type gets the rar icon.
        if (model.type.toLowerCase().startsWith("doc"))
            iv_fileTypeIcon.setImageResource(R.drawable.ic_file_type_word);
        else if (model.type.toLowerCase().startsWith("xls"))
            iv_fileTypeIcon.setImageResource(R.drawable.ic_file_type_excel);
        else if (model.type.toLowerCase().startsWith("pdf"))
            iv_fileTypeIcon.setImageResource(R.drawable.ic_file_type_pdf);
        else
            iv_fileTypeIcon.setImageResource(R.drawable.ic_file_type_rar);

        tv_fileName.setText(String.format("%s.%s", model.name, model.type));
        tv_fileName.getPaint().setFakeBoldText(true);

        // Sizes under 1024 are shown as whole bytes, sizes under 1024 KB as kilobytes, and
        // anything larger as megabytes, each with two decimals trimmed by replaceLastZero. For
        // example, 1536 bytes formats as 1.50, which is trimmed to 1.5KB, and 1048576 bytes gives
        // 1.00, which becomes 1MB. Locale.CHINA keeps the period as the decimal separator that
        // replaceLastZero looks for.
        long fileSize = model.size;
        if (fileSize < 1024){
            tv_fileSize.setText(String.format(Locale.CHINA, "%dB", fileSize));
        } else {
            float kb = fileSize / 1024f;
            if (kb < 1024){
                String kbStr = String.format(Locale.CHINA, "%.2f", kb);
                kbStr = replaceLastZero(kbStr);
                tv_fileSize.setText(String.format(Locale.CHINA, "%sKB", kbStr));
            } else {
                float mb = kb / 1024f;
                String mbStr = String.format(Locale.CHINA, "%.2f", mb);
                mbStr = replaceLastZero(mbStr);
                tv_fileSize.setText(String.format(Locale.CHINA, "%sMB", mbStr));
            }
        }

        checkFileAndSetButton();

        tv_download.setOnClickListener(v -> {
            pb_downloadProgress.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.GONE);
            // The button gives way to the progress bar before the message is handed to
            // IMMessageHelper.getRefreshAPMsg; progress and completion come back through the
            // handler callbacks.
            IMMessageHelper.getRefreshAPMsg(chatMessage);
        });

        tv_preview.setOnClickListener(v -> {
            if (TextUtils.isEmpty(chatMessage.mediaFilePath))
                return;
            // 根据Uri，以及MIME类型判断要调用的Activity
            File file = new File(chatMessage.mediaFilePath);
            if (!file.exists()){
                showToast("文件不存在");
                return;
            }
            String type = model.type;
            // PDF files open in the app's own viewer through PDFViewManager; every other type goes
            // to an external app through ACTION_VIEW.
            if (type.toLowerCase().startsWith("pdf")){
                PDFViewManager.load(this, file, model.name);
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                String extension = MimeTypeHelper.getExtensionFromUrl(file.getAbsolutePath());
                // If the helper returns an extension with no period, the type from the message
                // content is used for the MIME lookup instead.
                if (!extension.contains("."))
                    extension = model.type;
                String mimeType = MimeTypeHelper.getMimeTypeFromExtension(extension);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri data = FileProvider.getUriForFile(this, "cn.ysbscm.fileprovider", file);
                    intent.setDataAndType(data, mimeType);
                    grantPermission(intent, data);
                }else{
                    intent.setDataAndType(Uri.fromFile(file), mimeType);
                }
                try {
                    // When no app can view the type, the ActivityNotFoundException becomes a
                    // toast.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("没有可以打开该文件的应用");
                }
            }
        });

        tv_sendToWechat.setOnClickListener(v -> {
            if (TextUtils.isEmpty(chatMessage.mediaFilePath))
                return;
            File file = new File(chatMessage.mediaFilePath);
            if (!file.exists()){
                showToast("文件不存在");
                return;
            }
            ShareHelper.shareFileToWechat(chatMessage.mediaFilePath);
        });
    }

    private void initDownload(){
        pb_downloadProgress.setVisibility(View.GONE);
        // A file already on disk needs no listener; otherwise the handler is registered so that a
        // download started from the button can report back.
        if (chatMessage.mediaFilePath != null && new File(chatMessage.mediaFilePath).exists()){
            // 已下载过媒体
            pb_downloadProgress.setVisibility(View.GONE);
            tv_download.setVisibility(View.GONE);
        } else {
            // 未下载过媒体
            initImMessageHandler();
        }

    }

    private void initImMessageHandler(){
        if (handler != null)
            return;
        handler = new IMMessageHandler(){
            @Override
            public void onDownloadingMediaMessage(TransportInfoModel info) {
                super.onDownloadingMediaMessage(info);
                if (info == null)
                    return;
                // Keys are compared with contains, so any transport key that embeds this message's
                // mediakey counts as this download.
                if (info.key.contains(chatMessage.mediakey)){
                    pb_downloadProgress.setProgress(info.progress);
                }
            }

            @Override
            public void onDownloadedMediaMessage(TransportInfoModel info) {
                super.onDownloadedMediaMessage(info);
                if (info == null)
                    return;
                if (info.key.contains(chatMessage.mediakey)){
                    pb_downloadProgress.setVisibility(View.GONE);
                    tv_download.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDownloadMediaMessageError(TransportInfoModel info) {
                super.onDownloadMediaMessageError(info);
                if (info == null || !info.key.contains(chatMessage.mediakey))
                    return;
                UniversalDialogV2 dialog = new UniversalDialogV2(ChatFilePreviewActivity.this);
                dialog.setContentTextPosition(UniversalDialogV2.POSITION_CENTER);
                dialog.setTitleVisible(false);
                if (info.key.contains(chatMessage.mediakey)){
                    // An errorCode of -1 is shown as an expired file and any other code as a
                    // generic download failure; confirming closes both the dialog and the
                    // activity.
                    if (info.errorCode == -1)
                        dialog.setContentText("文件已过期");
                    else
                        dialog.setContentText("文件下载失败");
                }
                dialog.addButton("确定", UniversalDialogV2.BUTTON_ORANGE_TEXT, v -> {
                    dialog.dismiss();
                    ChatFilePreviewActivity.this.finish();
                });
                dialog.show();
            }
        };
        IMManager.addIMMessageListener(handler);
    }

    private void checkFileAndSetButton(){
        File file;
        boolean isFileExsit = false;
        if (chatMessage.mediaFilePath != null) {
            file = new File(chatMessage.mediaFilePath);
            isFileExsit = file.exists();
        }

        FileMsgContentModel fileModel = new FileMsgContentModel();
        fileModel.setModelByJson(chatMessage.content);
        // Only doc, docx, xls, xlsx and pdf count as previewable, matched against the whole
        // lowercased type. A type such as docm therefore gets the Word icon in set, but shows the
        // cannot-preview text here.
        boolean previewable = fileModel.type.toLowerCase().matches("doc[x]?|xls[x]?|pdf");

        if (isFileExsit){
            tv_download.setVisibility(View.GONE);
            tv_sendToWechat.setVisibility(View.VISIBLE);
            tv_preview.setVisibility(previewable? View.VISIBLE:View.GONE);
            tv_canNotPreview.setVisibility(previewable? View.GONE:View.VISIBLE);
        } else {
            tv_download.setVisibility(View.VISIBLE);
            tv_preview.setVisibility(View.GONE);
            tv_sendToWechat.setVisibility(View.GONE);
        }
    }

    /**
     * 去掉尾部的0，没有小数点就返回null
     */
    private String replaceLastZero(String origin){
        // The first alternative strips trailing zeros after a nonzero digit, and the second strips
        // a period followed only by zeros. So 1.50 becomes 1.5, 2.00 becomes 2, 10.50 becomes
        // 10.5, and 1.05 is left as it is.
        if (TextUtils.isEmpty(origin))
            return null;
        if (!origin.contains("."))
            return null;
        return origin.replaceAll("0+?$|\\.0+?$", "");
    }

    private void grantPermission(Intent intent, Uri uri){
        PackageManager pcm = getPackageManager();
        // Only activities matched with MATCH_DEFAULT_ONLY receive the grant. The package comes
        // from activityInfo, falling back to resolvePackageName, and a failure for one entry is
        // printed while the loop moves on to the next.
        List<ResolveInfo> infos = pcm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            try {
                String pkg = info.activityInfo.packageName;
                if (pkg == null)
                    pkg = info.resolvePackageName;
                if (pkg != null) {
                    grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageUpdateEvent(ChatMessageUpdateEvent event){
        // Runs on the main thread because it updates views. Only type 1 events are handled, and
        // equals decides whether the event concerns this message. The event's instance then
        // replaces the held one before the buttons are re-evaluated.
        if (event.type != 1)
            return;
        if (event.chatMessage.equals(chatMessage)){
            chatMessage = event.chatMessage;
            checkFileAndSetButton();
        }
    }
}
