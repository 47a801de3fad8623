/*
 * Asks the update server for version info and, when the app is not on the latest version, shows an
 * UpdateDialog for the new release; each outcome is reported to an optional CallBack. Accepting
 * the dialog opens the model's url with ACTION_VIEW, while rejecting only dismisses it. Dismissal
 * reports checked=true with the model's message and unbinds the ServiceConnection. That
 * connection, once bound to UpdateService, forwards download percentages to the dialog and closes
 * it at 100.
 */
package cn.pelrino.ysbscm.autoupdate.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import cn.pelrino.ysbscm.autoupdate.model.UpdateModel;
import cn.pelrino.ysbscm.autoupdate.net.UpdateWebHelper;
import cn.pelrino.ysbscm.autoupdate.service.UpdateService;
import cn.pelrino.ysbscm.autoupdate.widget.UpdateDialog;

import com.eltetor.common.logger.LogUtil;
import com.eltetor.core.BaseObject;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.List;

public class UpdateHelper extends BaseObject {
    /**
     * checked is true only when a newer version was shown in the dialog. Otherwise it is false,
     * and message holds the server message, the error text or an empty string.
     */
    public interface CallBack{
        public void onDismiss(boolean checked, String message);
    }
    // 检查和自动更新方法
    public static void autoCheckUpdate(final Context ctx, final CallBack callBack){
        UpdateWebHelper.checkUpdate(new IModelResultListener<UpdateModel>() {
            @Override
            public void onSuccess(String code, UpdateModel updateModel, List<UpdateModel> models, String message, String optional) {

                if(updateModel!=null && !updateModel.isLatestVersion){
                    // 新版本提示框
                    final UpdateDialog dialog = new UpdateDialog(ctx,updateModel);

                    final ServiceConnection connection = new ServiceConnection() {
                        UpdateService updateService;
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder binder) {
                            // The cast relies on the binder coming from UpdateService.onBind,
                            // which always returns an UpdateServiceBinder.
                            updateService = ((UpdateService.UpdateServiceBinder)binder).getService();
                            updateService.setProgressListener(new UpdateService.ProgressListener() {
                                @Override
                                public void onProgress(int progress) {
                                    dialog.setProgress(progress);

                                    // 下载完成自动关闭弹层
                                    if (progress == 100) {
                                        // Dismissing here also runs the dismiss listener below,
                                        // which reports to callBack and unbinds.
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            // Clears the listener so the service no longer pushes progress into a
                            // dialog that may already be closed.
                            updateService.setProgressListener(null);
                        }
                    };

                    dialog.setOnRejectListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    final UpdateModel fmodel = updateModel;
                    dialog.setOnAcceptListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the URL to whatever app handles ACTION_VIEW for it, such as a
                            // browser. The dialog stays open and UpdateService is not started from
                            // here.
                            Intent download = new Intent();
                            download.setAction(Intent.ACTION_VIEW);
                            download.setData(Uri.parse(fmodel.url));
                            ctx.startActivity(download);

                        }
                    });
                    dialog.show();

                    final UpdateModel fmodel1 = updateModel;
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            if( callBack != null)
                                callBack.onDismiss(true, fmodel1.message);

                            try {
                                // unbindService throws IllegalArgumentException when the
                                // connection is not registered, and catching it lets the dismissal
                                // finish.
                                ctx.unbindService(connection);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });

                }else{

                    if (callBack != null)
                        callBack.onDismiss(false, updateModel!= null ? updateModel.message : "");
                }

               LogUtil.LogMsg(getClass(),"获取自动更新成功！\n更新信息提示是：" + message);
            }

            @Override
            public void onFail(String code, String message, String optional) {
                // On a server-reported failure the message is shown as a toast and reported
                // unchecked; onError below reports without a toast.
                Toast.makeText(ctx,message,Toast.LENGTH_SHORT).show();
                if( callBack!=null)
                    callBack.onDismiss(false,message);
            }

            @Override
            public boolean onGetResultModel(NetResultModel result) {
                return true;
            }

            @Override
            public void onError(String error) {
                if( callBack!=null)
                    callBack.onDismiss(false, error);
            }
        });
    }

    public static void autoCheckUpdate(Context ctx){
        // Runs the same check without a callback. Each callBack use above is null-checked, so null
        // is accepted.
        autoCheckUpdate(ctx, null);
    }



}
