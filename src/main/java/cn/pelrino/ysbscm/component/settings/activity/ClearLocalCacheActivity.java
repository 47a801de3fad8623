/*
 * Shows how much space chat pictures, voice, video and files use on the device and lets the user
 * delete each kind, or all of them, after a confirmation dialog. onCreate inflates the view
 * binding, asks for write-storage permission and calls init. init puts every row into a
 * hidden-size, still-counting state and wires the clear-all control. onResume then calls
 * calculate, which fills each row from a CacheHelper size callback and gives it a clear listener.
 * Every confirm handler rechecks storage permission, calls the matching CacheHelper delete method,
 * shows a zero size and removes the listener, so a cleared row cannot be triggered again.
 */
package cn.pelrino.ysbscm.component.settings.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.util.CacheHelper;
import cn.pelrino.ysbscm.databinding.SettingsClearLocalCacheActivityBinding;
import cn.pelrino.ysbscm.permissioncenter.CustomPermissionTipsImpl;
import cn.pelrino.ysbscm.permissioncenter.PermissionChecker;
import cn.pelrino.ysbscm.permissioncenter.PermissionDialogManager;

import com.eltetor.baseview.TITActivity;
import com.eltetor.baseview.widget.UniversalDialog;
import com.eltetor.common.PermissionUtil;
import com.eltetor.common.ScreenUtil;

/**
 * ClearLocalCacheActivity 本地空间清理页
 *
 * 图片，语音，视频，文件
 *
 */
public class ClearLocalCacheActivity extends TITActivity {

    /**
     * Created in onCreate before init runs. init, calculate and every nested listener read their
     * views through it, so none of them may run before it is assigned.
     */
    SettingsClearLocalCacheActivityBinding binding;

    /**
     * 计算本地缓存，获取大小
     */
    private void calculate() {
        // Without write-storage permission, each of the four action labels shows the
        // lack-of-permission text and calculate returns early. No size query is made and no row
        // listener is attached in this pass.
        if (!PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            binding.clearLocalCacheTvClearPicture.setText("权限不足");
            binding.clearLocalCacheTvClearVoice.setText("权限不足");
            binding.clearLocalCacheTvClearVideo.setText("权限不足");
            binding.clearLocalCacheTvClearFile.setText("权限不足");
            return;
        }
        // 图片
        CacheHelper.getUserChatPictureCacheSize(new CacheHelper.OnGetSizeListener() {
            @Override
            public void onGetSize(long size, String sizeStr) {
                // The callback supplies both a raw size and a preformatted string, and only the
                // string is shown. The size label becomes visible only here, replacing the
                // INVISIBLE state that init set.
                binding.clearLocalCacheTvPictureSize.setText(sizeStr);
                binding.clearLocalCacheTvPictureSize.setVisibility(View.VISIBLE);
                // Replacing the counting text with the clear text and the colour below marks the
                // row as ready. The row's click listener is attached only inside this callback and
                // init sets none, so tapping the label before the size arrives does nothing.
                binding.clearLocalCacheTvClearPicture.setText("清理");
                binding.clearLocalCacheTvClearPicture.setTextColor(0xff00aaff);
                binding.clearLocalCacheTvClearPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap builds a new dialog from the clicked view's context, with no
                        // title bar and right-positioned content, so nothing carries over between
                        // taps.
                        UniversalDialog dialog = new UniversalDialog(view.getContext());
                        dialog.setTitleBarVisibility(false);
                        dialog.setContentTextPosition(UniversalDialog.POSITION_RIGHT);
                        dialog.setContent("确定要清理聊天图片吗？");
                        // Cancel only dismisses the dialog. The numbers 2 and 1 given to addButton
                        // are passed to UniversalDialog as they stand.
                        dialog.addButton("取消", 2, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.addButton("确定", 1, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog dialog, View view) {
                                // Permission is checked again at confirm time because it can
                                // change after calculate ran. If the check fails, only a toast
                                // appears and the dialog stays open, so the user can confirm again
                                // later.
                                if (PermissionChecker.checkStoragePermissionAndRequest(ClearLocalCacheActivity.this)) {
                                    CacheHelper.deletePictureCache();
                                    // The label gets a fixed zero text instead of a new
                                    // measurement. The real size is recomputed only when calculate
                                    // runs again on the next onResume.
                                    binding.clearLocalCacheTvPictureSize.setText("0.00M");
                                    showToast("清理完成");
                                    binding.clearLocalCacheTvClearPicture.setText("已清理");
                                    // Dropping the listener prevents a second clear of this row
                                    // until calculate attaches a new one on a later resume. The
                                    // dialog is dismissed only on this success path.
                                    binding.clearLocalCacheTvClearPicture.setOnClickListener(null);
                                    dialog.dismiss();
                                } else {
                                    showToast("缺少权限");
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
        // 语音
        CacheHelper.getUserChatVoiceCacheSize(new CacheHelper.OnGetSizeListener() {
            @Override
            public void onGetSize(long size, String sizeStr) {
                // The voice row follows the same steps as the picture row: show the size, enable
                // the clear label and attach a confirm dialog. Its delete step is
                // deleteVoiceCache.
                binding.clearLocalCacheTvVoiceSize.setText(sizeStr);
                binding.clearLocalCacheTvVoiceSize.setVisibility(View.VISIBLE);
                binding.clearLocalCacheTvClearVoice.setText("清理");
                binding.clearLocalCacheTvClearVoice.setTextColor(0xff00aaff);
                binding.clearLocalCacheTvClearVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UniversalDialog dialog = new UniversalDialog(view.getContext());
                        dialog.setTitleBarVisibility(false);
                        dialog.setContentTextPosition(UniversalDialog.POSITION_RIGHT);
                        dialog.setContent("确定要清理聊天语音吗？");
                        dialog.addButton("取消", 2, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.addButton("确定", 1, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog dialog, View view) {
                                // Same confirm-time permission check as the picture row. On
                                // failure the voice cache is left untouched and the dialog stays
                                // open.
                                if (PermissionChecker.checkStoragePermissionAndRequest(ClearLocalCacheActivity.this)) {
                                    CacheHelper.deleteVoiceCache();
                                    binding.clearLocalCacheTvVoiceSize.setText("0.00M");
                                    showToast("清理完成");
                                    binding.clearLocalCacheTvClearVoice.setText("已清理");
                                    binding.clearLocalCacheTvClearVoice.setOnClickListener(null);
                                    dialog.dismiss();
                                } else {
                                    showToast("缺少权限");
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
        // 视频
        CacheHelper.getUserChatVideoCacheSize(new CacheHelper.OnGetSizeListener() {
            @Override
            public void onGetSize(long size, String sizeStr) {
                // The video row repeats the picture-row flow, with deleteVideoCache as its delete
                // step and its own size and action labels.
                binding.clearLocalCacheTvVideoSize.setText(sizeStr);
                binding.clearLocalCacheTvVideoSize.setVisibility(View.VISIBLE);
                binding.clearLocalCacheTvClearVideo.setText("清理");
                binding.clearLocalCacheTvClearVideo.setTextColor(0xff00aaff);
                binding.clearLocalCacheTvClearVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UniversalDialog dialog = new UniversalDialog(view.getContext());
                        dialog.setTitleBarVisibility(false);
                        dialog.setContentTextPosition(UniversalDialog.POSITION_RIGHT);
                        dialog.setContent("确定要清理聊天视频吗？");
                        dialog.addButton("取消", 2, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.addButton("确定", 1, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog dialog, View view) {
                                // On success, only the video cache is deleted, and only the video
                                // row's labels and listener change.
                                if (PermissionChecker.checkStoragePermissionAndRequest(ClearLocalCacheActivity.this)) {
                                    CacheHelper.deleteVideoCache();
                                    binding.clearLocalCacheTvVideoSize.setText("0.00M");
                                    showToast("清理完成");
                                    binding.clearLocalCacheTvClearVideo.setText("已清理");
                                    binding.clearLocalCacheTvClearVideo.setOnClickListener(null);
                                    dialog.dismiss();
                                } else {
                                    showToast("缺少权限");
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
        // 文件
        CacheHelper.getUserChatFileCacheSize(new CacheHelper.OnGetSizeListener() {
            @Override
            public void onGetSize(long size, String sizeStr) {
                // The file row repeats the same flow a fourth time, with deleteFileCache as its
                // delete step.
                binding.clearLocalCacheTvFileSize.setText(sizeStr);
                binding.clearLocalCacheTvFileSize.setVisibility(View.VISIBLE);
                binding.clearLocalCacheTvClearFile.setText("清理");
                binding.clearLocalCacheTvClearFile.setTextColor(0xff00aaff);
                binding.clearLocalCacheTvClearFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UniversalDialog dialog = new UniversalDialog(view.getContext());
                        dialog.setTitleBarVisibility(false);
                        dialog.setContentTextPosition(UniversalDialog.POSITION_RIGHT);
                        dialog.setContent("确定要清理聊天文件吗？");
                        dialog.addButton("取消", 2, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog dialog, View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.addButton("确定", 1, new UniversalDialog.OnClickListener() {
                            @Override
                            public void onClick(UniversalDialog dialog, View view) {
                                // On success, only the file cache is deleted, and only the file
                                // row's labels and listener change.
                                if (PermissionChecker.checkStoragePermissionAndRequest(ClearLocalCacheActivity.this)) {
                                    CacheHelper.deleteFileCache();
                                    binding.clearLocalCacheTvFileSize.setText("0.00M");
                                    showToast("清理完成");
                                    binding.clearLocalCacheTvClearFile.setText("已清理");
                                    binding.clearLocalCacheTvClearFile.setOnClickListener(null);
                                    dialog.dismiss();
                                } else {
                                    showToast("缺少权限");
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });
    }

    /**
     * Runs once from onCreate before the first onResume. calculate's callbacks, or its
     * missing-permission branch, then overwrite the placeholder texts and colours set here.
     */
    private void init() {
        // 沉浸式
        ScreenUtil.changeStatusBarStyle(getWindow(), getResources().getColor(R.color._ffffff), false);
        // 标题栏
        binding.clearLocalCacheNavigationBar.setTitleText("本地空间清理");
        // 隐藏请求成功后需要显示的大小
        binding.clearLocalCacheTvPictureSize.setVisibility(View.INVISIBLE);
        // Sizes stay invisible until a callback in calculate reveals them, so no stale or empty
        // size is shown while counting.
        binding.clearLocalCacheTvVoiceSize.setVisibility(View.INVISIBLE);
        binding.clearLocalCacheTvVideoSize.setVisibility(View.INVISIBLE);
        binding.clearLocalCacheTvFileSize.setVisibility(View.INVISIBLE);
        // 请求前显示初始状态
        binding.clearLocalCacheTvClearPicture.setText("正在计算...");
        // The counting text and this colour stay until calculate replaces them, with a size-ready
        // state per callback or with the permission text for all four rows.
        binding.clearLocalCacheTvClearPicture.setTextColor(0xff8a9399);
        binding.clearLocalCacheTvClearVoice.setText("正在计算...");
        binding.clearLocalCacheTvClearVoice.setTextColor(0xff8a9399);
        binding.clearLocalCacheTvClearVideo.setText("正在计算...");
        binding.clearLocalCacheTvClearVideo.setTextColor(0xff8a9399);
        binding.clearLocalCacheTvClearFile.setText("正在计算...");
        binding.clearLocalCacheTvClearFile.setTextColor(0xff8a9399);
        // 清理全部缓存
        binding.clearLocalCacheTvClearAll.setOnClickListener((view) -> {
            // Clear-all uses the same dialog setup as the row dialogs, but its message warns that
            // the cleared chat records cannot be recovered.
            UniversalDialog dialog = new UniversalDialog(view.getContext());
            dialog.setTitleBarVisibility(false);
            dialog.setContentTextPosition(UniversalDialog.POSITION_RIGHT);
            dialog.setContent("是否确认清除全部聊天记录，清除后将无法恢复");
            dialog.addButton("取消", 2, new UniversalDialog.OnClickListener() {
                @Override
                public void onClick(UniversalDialog dialog, View view) {
                    dialog.dismiss();
                }
            });
            dialog.addButton("确定", 1, new UniversalDialog.OnClickListener() {
                @Override
                public void onClick(UniversalDialog dialog, View view) {
                    // On confirm, a single deleteAllCache call replaces the four per-kind deletes.
                    // Every row is then reset exactly as a single-row clear would reset it.
                    if (PermissionChecker.checkStoragePermissionAndRequest(ClearLocalCacheActivity.this)) {
                        CacheHelper.deleteAllCache();
                        binding.clearLocalCacheTvPictureSize.setText("0.00M");
                        binding.clearLocalCacheTvVoiceSize.setText("0.00M");
                        binding.clearLocalCacheTvVideoSize.setText("0.00M");
                        binding.clearLocalCacheTvFileSize.setText("0.00M");
                        binding.clearLocalCacheTvClearPicture.setText("已清理");
                        binding.clearLocalCacheTvClearVoice.setText("已清理");
                        binding.clearLocalCacheTvClearVideo.setText("已清理");
                        binding.clearLocalCacheTvClearFile.setText("已清理");
                        // The clear-all control is also marked cleared.
                        binding.clearLocalCacheTvClearAll.setText("已清理");
                        binding.clearLocalCacheTvClearPicture.setOnClickListener(null);
                        binding.clearLocalCacheTvClearVoice.setOnClickListener(null);
                        binding.clearLocalCacheTvClearVideo.setOnClickListener(null);
                        binding.clearLocalCacheTvClearFile.setOnClickListener(null);
                        // Clear-all loses its listener as well. init does not run again on resume,
                        // so this control stays inactive for the rest of this activity instance,
                        // while the rows can get new listeners from calculate.
                        binding.clearLocalCacheTvClearAll.setOnClickListener(null);
                        showToast("清理完成");
                        dialog.dismiss();
                    } else {
                        showToast("缺少权限");
                    }
                }
            });
            dialog.show();
        });
    }

    /**
     * Order matters here: the binding must be inflated and set as content before init touches any
     * view. init is called right after the permission request is started and does not wait for its
     * result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsClearLocalCacheActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only denial is acted on. The accept callback is empty, and calculate checks the
        // permission itself each time the activity resumes.
        PermissionUtil.needPermissions(
                ClearLocalCacheActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new CustomPermissionTipsImpl(),
                new PermissionUtil.OnPermissionActionListener() {
                    @Override
                    public void onAcceptPermissions(String s) {
                    }

                    @Override
                    public void onDenyPermissions(String[] allDeniedPermissions, Boolean[] longTimePermission) {
                        // A non-null denied array opens the deny dialog. That dialog is given both
                        // write and read storage permissions, one more than requested here, plus
                        // an empty string and two false flags passed as they stand.
                        if (allDeniedPermissions != null) { // 只处理拒绝
                            PermissionDialogManager.showDenyPermissionDialog(
                                    ClearLocalCacheActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                    "",
                                    false,
                                    false
                            );
                        }
                    }
                });
        init();
    }

    @Override
    protected void onResume() {
        // Sizes are recomputed on every resume, so coming back to this page refreshes all four
        // rows and reattaches their clear listeners when permission is present.
        super.onResume();
        calculate();
    }
}
