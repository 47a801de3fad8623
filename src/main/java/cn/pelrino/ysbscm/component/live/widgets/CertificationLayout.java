/*
 * Shows one certification picture slot that moves among four states: a prompt to upload, an
 * uploading spinner, a failure notice, and the loaded picture with a delete button. Callers drive
 * it by calling setUploadState while their own upload runs, then setCertificationImg with the
 * resulting URL. The image loader callbacks then switch the view to success or failure and record
 * or clear mImageUrl. mState and mImageUrl are the shared state that the getters read, and the
 * delete dialog resets both. init must look up the views before the first state change, because
 * the case branches in setUploadState touch them.
 */
package cn.pelrino.ysbscm.component.live.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.uploadimage.UploadImageManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eltetor.baseview.widget.UniversalDialogV2;
import com.eltetor.common.CommonUtil;
import com.eltetor.common.DensityUtil;

import java.util.ArrayList;

/**
 * 用于加载认证图片和上传中的状态
 */
public class CertificationLayout extends LinearLayout {
	private ImageView iv_certification;
	private ConstraintLayout cl_certification;
	private LinearLayout ll_upload_state;
	private ImageView iv_certification_delete;
	private ImageView iv_upload_state;
	private TextView tv_upload_state;

	/**
	 * Holds the last value given to setUploadState, normally one of the STATE_ constants; it is
	 * stored even when the value matches none of them.
	 */
	private int mState;
	private OnLoadListener onLoadListener;

	/**
	 * Loaded images are cached in memory and on disk, so showing the same URL again can avoid
	 * another download.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

	public static final int
			STATE_START = 0,
			STATE_UPLOADING = 1,
			STATE_FAIL = 2,
			STATE_SUCCESS = 3;

	private View.OnClickListener onDeleteClickListener;

	/**
	 * Non-empty once an image has loaded, and also while the two-argument setCertificationImg is
	 * loading; cleared on load failure and on a confirmed delete.
	 */
	private String mImageUrl = "";

	public CertificationLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * Loads asynchronously through the shared ImageLoader singleton, so the outcome arrives later
	 * in the listener, not on return.
	 */
	private void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(url, imageView, options, listener);
	}

	public CertificationLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CertificationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private RotateAnimation rotateAnimation;

	private void init() {
		View rootView = inflate(getContext(), R.layout.auth_certification_layout, this);
		iv_certification = rootView.findViewById(R.id.iv_ycg_certification);
		ll_upload_state = rootView.findViewById(R.id.ll_ycg_certification_upload_state);
		iv_upload_state = rootView.findViewById(R.id.iv_ycg_certification_upload_state);
		tv_upload_state = rootView.findViewById(R.id.tv_ycg_certification_upload_state);
		cl_certification = rootView.findViewById(R.id.cl_ycg_certification);
		iv_certification_delete = rootView.findViewById(R.id.iv_ycg_certification_delete);

		// Rotates from 0 to 719 degrees about the icon's centre; with 3200 ms and a linear
		// interpolator that is close to two turns every 3.2 seconds at constant speed, repeating
		// until clearAnimation is called.
		rotateAnimation = new RotateAnimation(0, 719, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateAnimation.setDuration(3200);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());

		// Starting in STATE_START hides the picture and the delete icon, so a fresh layout shows
		// only the upload prompt.
		setUploadState(STATE_START);
		set();
	}

	private void set() {
		iv_certification_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				UniversalDialogV2 universalDialogV2 = new UniversalDialogV2(view.getContext());
				universalDialogV2.setTitleVisible(false);
				universalDialogV2.setContentText(getContext().getString(R.string.dialog_delete_content));
				universalDialogV2.addButton(getContext().getString(R.string.text_cancel), UniversalDialogV2.BUTTON_GRAY_TEXT, new OnClickListener() {
					@Override
					public void onClick(View view) {
						universalDialogV2.dismiss();
					}
				});
				// On confirm, the delete listener runs first, while getImageUrl still returns the
				// old URL; only after that is the layout reset to the prompt and the URL cleared.
				universalDialogV2.addButton(getContext().getResources().getString(R.string.text_confirm), UniversalDialogV2.BUTTON_ORANGE_TEXT, new OnClickListener() {
					@Override
					public void onClick(View view) {
						if (onDeleteClickListener != null) {
							// The listener receives this layout rather than the tapped button, so
							// one listener can serve several certification slots.
							onDeleteClickListener.onClick(CertificationLayout.this);
						}
						setUploadState(STATE_START);
						mImageUrl = "";
						universalDialogV2.dismiss();
					}
				}).setTextColor(getResources().getColor(R.color._00aaff));
				universalDialogV2.show();
			}
		});
	}

	/**
	 * 查看大图
	 */
	public void enterDisplayLargeImage(){
		if (CommonUtil.isStringNotEmpty(mImageUrl)) {
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(mImageUrl);
			// The view's context must be an Activity or this cast throws; when no URL is held,
			// nothing happens.
			UploadImageManager.enterDisplayLargeImage(((Activity) getContext()), urls);
		}
	}

	/**
	 * 获取认证图片Url
	 * 未认证或者上传中的话，这个是空字符
	 */
	public String getImageUrl(){
		return mImageUrl;
	}

	/**
	 * 0 = 未上传
	 * 1 = 上传中
	 * 2 = 上传失败
	 * 3 = 上传完成
	 */
	public int getUploadState(){
		return mState;
	}

	/**
	 * 上传是否成功
	 */
	public boolean isUploadSuccess(){
		return STATE_SUCCESS == mState;
	}

	/**
	 * 是否正在上传
	 */
	public boolean isUploading(){
		return STATE_UPLOADING == mState;
	}

	/**
	 * The URL is recorded only after the image has loaded, so getImageUrl stays empty until then;
	 * on failure it is cleared and the failure state is shown.
	 */
	public void setCertificationImg(final String url) {
		displayImage(url, iv_certification, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				mImageUrl = "";
				setUploadState(STATE_FAIL);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				mImageUrl = url;
				setUploadState(STATE_SUCCESS);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
	}

	public void setOnDeleteClickListener(@Nullable OnClickListener onDeleteClickListener) {
		this.onDeleteClickListener = onDeleteClickListener;
	}

	/**
	 * A state can follow any other, so each branch resets the views it relies on; for example,
	 * going from STATE_UPLOADING to STATE_FAIL must clear the spinner animation. A value outside
	 * the four constants updates only mState and leaves the views as they were.
	 */
	public void setUploadState(int uploadState) {
		mState = uploadState;
		// The unqualified LayoutParams here is LinearLayout's, so this cast needs the label's
		// parent to be a LinearLayout.
		LayoutParams layoutParams = (LayoutParams) tv_upload_state.getLayoutParams();
		switch (uploadState) {
			case STATE_START:
				iv_certification_delete.setVisibility(INVISIBLE);
				iv_certification.setVisibility(INVISIBLE);
				ll_upload_state.setVisibility(VISIBLE);
				tv_upload_state.setText(R.string.text_immediately_upload);
				tv_upload_state.setTextColor(getResources().getColor(R.color._aaaaaa));
				tv_upload_state.setTextSize(12);

				iv_upload_state.setImageResource(R.drawable.img_take_photo);
				iv_upload_state.clearAnimation();

				// The prompt and uploading states put the label 4 dp below the icon, while the
				// failure state uses 1 dp and slightly smaller text.
				layoutParams.topMargin = DensityUtil.dip2px(getContext(), 4);
				tv_upload_state.setLayoutParams(layoutParams);
				break;
			case STATE_UPLOADING:
				iv_certification_delete.setVisibility(INVISIBLE);
				iv_certification.setVisibility(INVISIBLE);
				ll_upload_state.setVisibility(VISIBLE);
				tv_upload_state.setText(R.string.text_uploading);
				tv_upload_state.setTextSize(12);
				tv_upload_state.setTextColor(getResources().getColor(R.color._333333));
				iv_upload_state.setImageResource(R.drawable.img_take_photo_loading);
				// Started here and cleared in every other state, so the spinner turns only while
				// uploading.
				iv_upload_state.startAnimation(rotateAnimation);

				layoutParams.topMargin = DensityUtil.dip2px(getContext(), 4);
				tv_upload_state.setLayoutParams(layoutParams);
				break;
			case STATE_FAIL:
				iv_certification_delete.setVisibility(INVISIBLE);
				iv_certification.setVisibility(INVISIBLE);
				ll_upload_state.setVisibility(VISIBLE);
				iv_upload_state.clearAnimation();

				iv_upload_state.setImageResource(R.drawable.img_take_photo_fail);
				tv_upload_state.setText(R.string.text_uploading_fail);
				tv_upload_state.setTextSize(11);
				tv_upload_state.setTextColor(getContext().getResources().getColor(R.color._aaaaaa));

				layoutParams.topMargin = DensityUtil.dip2px(getContext(), 1);
				tv_upload_state.setLayoutParams(layoutParams);
				break;
			// Success shows only the picture and the delete icon; the label keeps the text and
			// margin the previous state set, hidden inside its GONE container.
			case STATE_SUCCESS:
				iv_certification.setVisibility(VISIBLE);
				ll_upload_state.setVisibility(GONE);
				iv_certification_delete.setVisibility(VISIBLE);
				iv_upload_state.clearAnimation();
				break;
		}
	}

	public interface OnLoadListener {
		void onLoadFail();

		void onLoadSuccess();
	}

	/**
	 * Unlike the one-argument version, this stores the URL before loading starts, so getImageUrl
	 * returns it while the load runs. The callbacks then keep or clear it and notify the given
	 * listener after the state change.
	 */
	public void setCertificationImg(String url, final OnLoadListener onLoadListener) {
		mImageUrl = url;
		displayImage(url, iv_certification, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				mImageUrl = "";
				setUploadState(STATE_FAIL);
				if (onLoadListener != null) {
					onLoadListener.onLoadFail();
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				mImageUrl = url;
				setUploadState(STATE_SUCCESS);
				if (onLoadListener != null) {
					onLoadListener.onLoadSuccess();
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
	}
}
