/*
 * Drives a list of picture slots for uploading up to five images, where each PicModel's viewState
 * selects its look: 0 is the add slot, 1 uploading, 2 uploaded, 3 failed. A tap on a slot first
 * asks the listener to close the keyboard, then checks the network, then opens the
 * TakePhotoPopupWindow. The photo returned there goes to addOrReplace, which marks that same slot
 * as uploading, appends a fresh add slot while fewer than five pictures exist, and sends the
 * compressed bitmap to UploadImageHelper. The upload callbacks move the slot to state 2 or 3.
 * setPhotoPopupWindow must be called before taps can open anything, and the host must forward
 * onActivityResult here.
 */
package cn.pelrino.ysbscm.component.storecenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.CheckNetworkState;
import cn.pelrino.ysbscm.component.storecenter.model.PicModel;
import cn.pelrino.ysbscm.component.uploadimage.model.UploadImageModel;
import cn.pelrino.ysbscm.component.uploadimage.net.UploadImageHelper;
import cn.pelrino.ysbscm.libs.util.TakePhotoPopupWindow;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltetor.common.ImageUtil;
import com.eltetor.common.logger.LogUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BaseAdapter {

    /**
     * Set true once a photo bitmap is accepted and back to false in any upload callback; public so
     * the host can read it.
     */
    public boolean isUploading = false;
    /**
     * Ordered slots shown by the adapter; the add slot (state 0) is normally the last entry.
     */
    public List<PicModel> mData = new ArrayList<>();
    /**
     * Holder of the row most recently bound in getView; reassigned on every call.
     */
    ViewHolder holder = null;
    private DisplayImageOptions mOption;
    private Context mContext;
    private TakePhotoPopupWindow photoPopupWindow;

    //是否是新增图片
    private boolean isAddNewPicture = true;

    private OnInnerClickListener onInnerClickListener;

    /**
     * initData leaves a single add slot, so getCount starts at 1.
     */
    public PicAdapter(Context context) {
        mContext = context;
        mOption = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.upload_mission_failed)
                .showImageOnFail(R.mipmap.upload_mission_failed)
                .showImageForEmptyUri(R.mipmap.upload_mission_failed)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.NONE)
                .build();
        initData();
    }

    /**
     * Updates the tapped model in place, whether it was the add slot or an existing picture, and
     * does nothing when bitmap is null.
     */
    private void addOrReplace(final PicModel model, boolean isAddNewPicture, Bitmap bitmap) {
        if (bitmap != null) {
            setUploading(true);
            model.viewState = 1;
            model.loadingBitmap = bitmap;
            notifyDataSetChanged();

            // viewState is set to 1 first so this slot is counted: with three uploaded pictures
            // plus this one the count is 4, so an add slot is appended; with four uploaded the
            // count is 5 and none is added.
            if (getRealSize() < 5) {
                addOther();
            }
            // The callbacks change the captured model object directly and then refresh the list;
            // isUploading is cleared on every outcome.
            UploadImageHelper.uploadSuggestionImage(ImageUtil.compressAndBase64Bitmap(bitmap), new IModelResultListener<UploadImageModel>() {
                @Override
                public void onError(String msg) {
                    LogUtil.LogMsg(PicAdapter.class, msg);
                    model.viewState = 3;
                    notifyDataSetChanged();
                    setUploading(false);
                }

                @Override
                public void onFail(String errorCode, String status, String msg) {
                    model.viewState = 3;
                    notifyDataSetChanged();
                    setUploading(false);
                }

                @Override
                public void onSuccess(String msg, UploadImageModel resultObj, List<UploadImageModel> listObj, String totalCount, String extend) {
                    // loadingBitmap is kept, and setUploadSuccess shows it as the thumbnail
                    // instead of loading the url.
                    model.viewState = 2;
                    model.url = resultObj.imageUrl;
                    model.dbUrl = resultObj.dbUrl;
                    notifyDataSetChanged();
                    setUploading(false);
                }

                @Override
                public boolean onGetResultModel(NetResultModel netResultModel) {
                    return true;
                }
            });
        }
    }

    /**
     * Inserts before the last entry so the add slot stays at the end; the list must not be empty,
     * or the index is -1 and List.add throws IndexOutOfBoundsException.
     */
    public void add(PicModel model) {
        if (model != null) {
            mData.add(mData.size() - 1, model);
            notifyDataSetChanged();
        }
    }

    // 没有空的添加条目且图片未满 5 张时，追加一个添加条目
    private void addOther() {
        // Set when an add slot already exists, which prevents a second one.
        boolean flag = false;

        final PicModel model = new PicModel();
        model.viewState = 0;
        // Number of picture slots at creation time, e.g. 4 when four pictures are listed.
        model.position = getRealSize();

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).viewState == 0) {
                flag = true;
                break;
            }
        }

        if (flag == false && getRealSize() < 5) {
            mData.add(model);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows a short Toast and returns false when CheckNetworkState reports no network.
     */
    private boolean checkNetWork() {
        boolean isConnet = CheckNetworkState.hasNetWork(mContext);
        if (!isConnet) {
            Toast.makeText(mContext, "没有网络，请检查", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Rounds to the nearest pixel, e.g. density 1.5 and 9 dp gives 13.5 + 0.5 = 14.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public PicModel getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside mData.
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a slot is removed.
        return position;
    }

    /**
     * Counts uploading, uploaded and failed slots, so a failed upload still uses one of the five
     * places.
     */
    public int getRealSize() {
        int num = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).viewState != 0) {
                num++;
            }
        }
        return num;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates a row only when there is no recycled view to reuse.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.upload_pic_layou, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        final PicModel model = getItem(position);
        setView(holder, model, position);
        return convertView;
    }

    /**
     * 初始化，只保留一个添加条目
     */
    public void initData() {
        // Drops every slot, including pictures already uploaded, and does not notify the list.
        mData.clear();
        final PicModel model = new PicModel();
        model.viewState = 0;
        mData.add(model);
    }

    /**
     * 监听返回
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Needs setPhotoPopupWindow to have been called first; the popup then calls back into
        // onGetPhoto's listener.
        photoPopupWindow.runWhenOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the popup's listener with one bound to this model, so the photo goes to the slot
     * tapped last; cropped photos are ignored.
     */
    private void onGetPhoto(final PicModel model) {
        if (null != photoPopupWindow) {
            photoPopupWindow.setOnTakePhotoResultListener(new TakePhotoPopupWindow.OnTakePhotoResultListener() {
                @Override
                public void onGetPhoto(String path, Bitmap bitmap) {
                    addOrReplace(model, isAddNewPicture, bitmap);
                }

                @Override
                public void onCropPhoto(String path, Bitmap bitmap) {
                }
            });
            photoPopupWindow.show();
        }


    }

    /**
     * Takes the given slots as they are, adds no add slot and does not notify; a null list makes
     * addAll throw NullPointerException.
     */
    public void setData(List<PicModel> data) {
        mData.clear();
        mData.addAll(data);
    }

    public void setOnInnerClickListener(OnInnerClickListener onInnerClickListener) {
        this.onInnerClickListener = onInnerClickListener;
    }

    public void setPhotoPopupWindow(TakePhotoPopupWindow photoPopupWindow) {
        this.photoPopupWindow = photoPopupWindow;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    /**
     * 设置 布局中任意条目 点击
     */
    public void setView(ViewHolder holder, final PicModel model, int position) {
        // A viewState outside 0 to 3 leaves the row's views as the recycled row had them.
        switch (model.viewState) {
            case 0:
                setAddStyl(holder);
                break;
            case 1:
                setLoadingStyle(holder, model);
                break;
            case 2:
                setUploadSuccess(holder, model);
                break;
            case 3:
                loadingFailed(holder);
                break;
        }

        //删除图片
        holder.img_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onInnerClickListener != null) {
                    onInnerClickListener.onCloseKeyboard();
                }

                if (!checkNetWork()) {
                    return;
                }
                // Removes by List.remove(Object); addOther then restores an add slot, e.g.
                // deleting one of five pictures leaves four and appends one.
                mData.remove(model);
                notifyDataSetChanged();
                addOther();
            }
        });

        //添加新图片
        holder.rl_addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onInnerClickListener != null) {
                    onInnerClickListener.onCloseKeyboard();
                }
                if (!checkNetWork()) {
                    return;
                }
                // Marks the tap as adding a new picture before the popup opens.
                isAddNewPicture = true;
                onGetPhoto(model);
            }
        });

        // 上传成功后再次拍照
        holder.rl_upload_success.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onInnerClickListener != null) {
                    onInnerClickListener.onCloseKeyboard();
                }
                if (!checkNetWork()) {
                    return;
                }
                // Retaking an uploaded picture reuses the same slot.
                isAddNewPicture = false;
                onGetPhoto(model);
            }
        });
        holder.rl_upload_faild.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onInnerClickListener != null) {
                    onInnerClickListener.onCloseKeyboard();
                }
                if (!checkNetWork()) {
                    return;
                }
                // A failed slot is retried by picking a new photo for the same slot.
                isAddNewPicture = false;
                onGetPhoto(model);
            }
        });
    }

    /**
     * 设置 添加 条目的 UI
     */
    private void setAddStyl(ViewHolder holder) {
        holder.rl_addPic.setVisibility(View.VISIBLE);
        holder.rl_upload_success.setVisibility(View.GONE);
        holder.img_delete.setVisibility(View.GONE);
        holder.rl_shade_loading.setVisibility(View.GONE);
        holder.rl_upload_faild.setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    /**
     * 上传中 UI 设置
     */
    private void setLoadingStyle(ViewHolder holder, PicModel model) {
        holder.rl_shade_loading.setVisibility(View.VISIBLE);
        holder.img_load_success.setImageBitmap(model.loadingBitmap);
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.animation_rounding);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (null != operatingAnim) {
            holder.loading_progress.startAnimation(operatingAnim);
        }

        holder.rl_addPic.setVisibility(View.GONE);
        holder.img_delete.setVisibility(View.GONE);
        holder.rl_upload_faild.setVisibility(View.GONE);
        holder.rl_upload_success.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    /**
     * 加载失败 设置布局
     */
    private void loadingFailed(ViewHolder holder) {
        holder.rl_addPic.setVisibility(View.GONE);
        holder.rl_upload_success.setVisibility(View.GONE);
        holder.rl_shade_loading.setVisibility(View.GONE);
        holder.img_delete.setVisibility(View.GONE);
        holder.rl_upload_faild.setVisibility(View.VISIBLE);

        holder.img_delete.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    /**
     * 上传 成功之后设置 布局界面
     */
    private void setUploadSuccess(ViewHolder holder, PicModel model) {
        holder.rl_addPic.setVisibility(View.GONE);
        holder.rl_upload_success.setVisibility(View.VISIBLE);
        holder.rl_shade_loading.setVisibility(View.GONE);
        holder.img_delete.setVisibility(View.VISIBLE);
        holder.rl_upload_faild.setVisibility(View.GONE);
        holder.img_load_success.setImageBitmap(model.loadingBitmap);
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated row, read back through the view tag.
     */
    class ViewHolder {
        public RelativeLayout rl_addPic;
        public ImageView img_delete;
        public RelativeLayout rl_shade_loading;
        public RelativeLayout rl_upload_success;
        public ImageView img_load_success;
        public RelativeLayout rl_upload_faild;
        public ImageView loading_progress;

        public ViewHolder(View convertView) {
            rl_addPic = (RelativeLayout) convertView.findViewById(R.id.rl_addPic);

            img_delete = (ImageView) convertView.findViewById(R.id.img_delete);

            rl_shade_loading = (RelativeLayout) convertView.findViewById(R.id.rl_shade_loading);

            rl_upload_success = (RelativeLayout) convertView.findViewById(R.id.rl_upload_success);

            img_load_success = (ImageView) convertView.findViewById(R.id.img_load_success);

            rl_upload_faild = (RelativeLayout) convertView.findViewById(R.id.rl_upload_faild);

            loading_progress = (ImageView) convertView.findViewById(R.id.loading_progress);
        }
    }

    /**
     * Called before each tap action, even when the network check then stops it.
     */
    public interface OnInnerClickListener {
        public void onCloseKeyboard();
    }

}
