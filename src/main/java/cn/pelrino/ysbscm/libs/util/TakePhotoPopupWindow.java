/*
 * Shows a bottom popup to take a photo or pick one from the gallery, then reports the result
 * through OnTakePhotoResultListener. Each path first checks runtime permissions and starts an
 * activity for result with request code 1 or 2. The host must forward its onActivityResult to
 * runWhenOnActivityResult. There the image path may be decoded to the setResultSize bounds and is
 * passed to onGetPhoto. When setCropSize gave positive values, the image also goes to the system
 * crop activity, whose code 3 result ends in onCropPhoto. savePictureFile and cropPictureFile
 * carry state from launch to result, so the same instance must handle both.
 */
package cn.pelrino.ysbscm.libs.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.config.AppConfig;
import cn.pelrino.ysbscm.permissioncenter.CustomPermissionTipsImpl;
import cn.pelrino.ysbscm.permissioncenter.PermissionDialogManager;

import com.eltetor.common.ImageUtil;
import com.eltetor.common.PermissionUtil;
import com.eltetor.core.BaseObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TakePhotoPopupWindow extends BaseObject {
	
	private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 3;// 结果
	/**
	 * Set by startCamera before launching; the camera result is handled only when this file
	 * exists, so only when the camera wrote to it.
	 */
	public File savePictureFile;// 拍照保存的图片
	/**
	 * While either value is 0, no bitmap is decoded and onGetPhoto gets a null bitmap.
	 */
	private int requestPhotoWidth = 0;//拍照或相册选择后，限制返回图片尺寸
	private int requestPhotoHeight = 0;
	/**
	 * Both must be positive for cropping to start after a photo is obtained. They are used as both
	 * the aspect ratio and the output size.
	 */
	private int cropWidth = 0;//缩放尺寸
	private int cropHeight = 0;
	/**
	 * This is replaced on every startPhotoZoom call and read when the crop result arrives.
	 */
	private File cropPictureFile;//裁剪图片保存在本地路径,如果文为空,则读取data参数返回的Bitmap数据
	private Activity context;
	private PopupWindow mPopupWindow;
	
	/**
	 * Non-null only through the fragment constructor; camera and crop requests then start from the
	 * fragment, so their results arrive there.
	 */
	private Fragment fragment;
	
	/**
	 * 拼装裁剪后，保存的文件地址，分别在拍照文件地址和图库地址的父目录下新建一个 crop 的文件夹
	 * 并且文件名称不变，可被覆盖
	 * @param orgUri
	 * @return
	 */
	private File getCropOutputFile(Uri orgUri){
		// For example, a source resolved to /storage/Pictures/A/IMG_1.jpg gives
		// /storage/Pictures/A/crop/IMG_1.jpg, and an existing file there is reused. Any failure,
		// including a path that cannot be resolved, yields null.
		File outputFile = null;
		
		try {
			// Falls back to the fragment's context when the activity reference is null.
			String realFilePath = getRealFilePath((context == null) ? fragment.getContext() : context, orgUri);
			File file = new File(realFilePath);
			String parentPath = file.getParentFile().getPath();
			String cropPath = parentPath + File.separator + "crop";
			File f = new File(cropPath);
			if(!f.exists()){
				boolean isOk = f.mkdirs();
				if(!isOk) return null;
			}
			
			String orgFullName = file.getName();
			cropPath = cropPath + File.separator + orgFullName;
			f = new File(cropPath);
			if(!f.exists()){
				boolean isOk2 = f.createNewFile();
				if(!isOk2) return null;
			}

			outputFile = f;
		}catch (Exception e) {
		}
		
		return outputFile;
	}
	
	/**
	 * 创建一个 图片
	 * 
	 * @return
	 */
	private File getOutputMediaFile() {
		File mediaStorageDir = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				AppConfig.AppName);
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// The name is precise to the second, so two captures in the same second share a path. Only
		// the path is built here; the file is not created.
		return new File(mediaStorageDir.getPath() + File.separator
				+ "IMG_" + timeStamp + ".jpg");
	}

	/**
	 * 根据Uri获取文件路径
	 *
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri)
			return null;
		// No scheme or the file scheme returns the path. The content scheme reads the DATA column
		// of the first row. Any other scheme, an empty cursor or a null cursor returns null.
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[]{MediaStore.Images.ImageColumns.DATA},
					null,
					null,
					null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}

	public interface OnTakePhotoResultListener{
		/**
		 * 
		 * @param localPath 本地地址
		 * @param resultBitmap
		 */
		void onGetPhoto(String localPath, Bitmap resultBitmap);
		/**
		 * 返回裁剪后的 图片
		 * @param localPath 本地地址
		 * @param resultBitmap
		 */
		void onCropPhoto(String localPath, Bitmap resultBitmap);
	}
	
	OnTakePhotoResultListener listener;

	public void setOnTakePhotoResultListener(OnTakePhotoResultListener listener) {
		this.listener = listener;
	}
	
	public TakePhotoPopupWindow(Activity context) {
		this.context = context;
	}

	public TakePhotoPopupWindow(Fragment fragment){
		this.context = fragment.getActivity();
		this.fragment = fragment;
	}

	//选择图片，并以什么尺寸返回Bitmap，超出尺寸会被缩小
	private Bitmap handlePhoto(String path, int width, int height) {

		try {
			File file = new File(path);

			if (!file.exists()) {// 文件不存在
				return null;
			}

			BitmapFactory.Options opt = new BitmapFactory.Options();
			// conserve memory
			opt.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(path, opt);

			int img_height = opt.outHeight;
			int img_width = opt.outWidth;

			if (img_height > height || img_width > width) {
				// 防止内存溢出
				int scale_height = Math.round((float) img_height / height);
				int scale_width = Math.round((float) img_width / width);
				opt.inSampleSize = scale_height >= scale_width ? scale_width
						: scale_height;
			}

			// return to caller
			opt.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(path, opt);

		} catch (Exception ex) {
			// A null or missing path, or decode errors including OutOfMemoryError, end here or in
			// the check above and return null.
			logErr(ex);
		} catch (OutOfMemoryError e) {
			logErr(new Exception(e.getMessage()));
		}

		return null;

	}

	/**
	 * 初始化选择图片的弹窗视图
	 */
	@SuppressLint("InflateParams")
	private View initPopupView() {
		View popupwindowView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_chosoe_picture, null);

		Button btn_takePhoto = (Button) popupwindowView
				.findViewById(R.id.popupwindow_choose_picture_btn_takephoto);
		Button btn_choose = (Button) popupwindowView
				.findViewById(R.id.popupwindow_choose_picture_btn_choose);
		Button btn_cancel = (Button) popupwindowView
				.findViewById(R.id.popupwindow_choose_picture_btn_cancel);

		View.OnClickListener onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// mPopupWindow is assigned in show() before the popup appears, so it is set when a
				// click arrives.
				if (view.equals(btn_takePhoto)) {
					mPopupWindow.dismiss();
					launchCamera();
				} else if (view.equals(btn_choose)) {
					mPopupWindow.dismiss();
					launchGallery();
				} else if (view.equals(btn_cancel)) {
					mPopupWindow.dismiss();
				}
			}
		};
		btn_takePhoto.setOnClickListener(onClickListener);
		btn_choose.setOnClickListener(onClickListener);
		btn_cancel.setOnClickListener(onClickListener);

		return popupwindowView;
	}

	/**
	 * 开启相机
	 */
	private void startCamera(){
		try {

			savePictureFile = getOutputMediaFile();

			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(savePictureFile);

			// From Android N the file URI is swapped for a FileProvider content URI with read and
			// write grants, so the camera app can write the file. Any exception is printed and no
			// camera starts.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
				uri = FileProvider.getUriForFile(context, "cn.ysbscm.fileprovider", savePictureFile);
				captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			}

			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			if(fragment != null) {
				fragment.startActivityForResult(captureIntent, PHOTO_REQUEST_TAKEPHOTO);
			}else{
				context.startActivityForResult(captureIntent, PHOTO_REQUEST_TAKEPHOTO);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void launchCamera() {
		// 如果有SD卡
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context, "没有检测到SD卡", Toast.LENGTH_SHORT).show();
			return;
		}

		//Android 6.0 以下无需动态申请权限
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			if(!PermissionUtil.hasPermission(context, Manifest.permission.CAMERA)){
				PermissionUtil.needPermissions(
						context,
						new String[]{Manifest.permission.CAMERA},
						new CustomPermissionTipsImpl(),
						new PermissionUtil.OnPermissionActionListener() {
					@Override
					public void onAcceptPermissions(String permission) {

						if(PermissionUtil.hasPermission(context, Manifest.permission.CAMERA)){
							startCamera();
						}
					}

					@Override
					public void onDenyPermissions(String[] denyPermissions, Boolean[] checkList) {
						if(denyPermissions != null){
							PermissionDialogManager.showDenyPermissionDialog(context, Manifest.permission.CAMERA, "", false);
						}
					}
				});
			}else{
				startCamera();
			}
		}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			if(PermissionUtil.hasPermission(context, Manifest.permission.CAMERA)
					&& PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				startCamera();
			}else {
				PermissionUtil.needPermissions(
						context,
						new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new CustomPermissionTipsImpl(),
						new PermissionUtil.OnPermissionActionListener() {

							/** 是否已经启动 */
							private boolean isHasLaunch = false;

							@Override
							public void onAcceptPermissions(String permission) {

								// Both permissions are rechecked, so the camera starts only after
								// the second grant.
								if (PermissionUtil.hasPermission(context, Manifest.permission.CAMERA)
										&& PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
										&& !isHasLaunch) {
									isHasLaunch = true;
									startCamera();
								}
							}

							@Override
							public void onDenyPermissions(String[] denyPermissions, Boolean[] checkList) {
								if (denyPermissions != null) {
									PermissionDialogManager.showDenyPermissionDialog(
											context,
											new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
											"",
											false,
											false);
								}
							}
						});
			}
		}else{
			startCamera();
		}
	}

	public void launchGallery() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			//只要求写权限
			if(!PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				PermissionUtil.needPermissions(
						context,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new CustomPermissionTipsImpl(),
						new PermissionUtil.OnPermissionActionListener() {

							@Override
							public void onAcceptPermissions(String permission) {
								Intent intent = new Intent(Intent.ACTION_PICK);
								intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
								context.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
							}

							@Override
							public void onDenyPermissions(String[] denyPermissions, Boolean[] checkList) {
								if(denyPermissions != null){
									PermissionDialogManager.showDenyPermissionDialog(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, "", false);
								}
							}
					});

				return;
			}
		}

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Gallery picks always start from the activity, even when built from a fragment, so that
		// result arrives in the activity.
		context.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
	}

	public void runWhenOnActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on request code; resultCode is consulted only for the crop result.
		switch (requestCode) {
		case PHOTO_REQUEST_TAKEPHOTO:// 提交拍照请求
			// A capture that wrote nothing leaves no file at this path, so nothing is reported.
			if (savePictureFile != null && savePictureFile.exists()) {
				Bitmap bitmap = null;
				if(requestPhotoWidth > 0 && requestPhotoHeight > 0){
					bitmap = handlePhoto(savePictureFile.getPath(), requestPhotoWidth, requestPhotoHeight);//处理原图，注意：使用原图之前，如需要预览，将原图拷贝一下，缩小尺寸，否则预览会很卡
				}
				if(listener != null){
					listener.onGetPhoto(savePictureFile.getPath(), bitmap);
				}
				// Cropping gets the file URI of the saved photo.
				if(cropWidth > 0 && cropHeight > 0) startPhotoZoom(Uri.fromFile(savePictureFile));//如需要缩放，则自动执行
			}
			break;
		case PHOTO_REQUEST_GALLERY: {// 提交相册选择的请求
			if(data == null) return;

			Uri uri = data.getData();
			// getRealFilePath is the fallback only when the query returns no cursor. An empty
			// cursor leaves picPath null, which reaches the listener as a null path with a null
			// bitmap.
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			String picPath;
			if (cursor != null) {
				int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				picPath = (column_index > -1 && cursor.moveToFirst()) ? cursor.getString(column_index) : null;
			} else {
				picPath = getRealFilePath(context, uri);
			}
			if(cursor != null){
				cursor.close();
			}
			Bitmap bitmap = null;
			if(requestPhotoWidth > 0 && requestPhotoHeight > 0){
				bitmap = handlePhoto(picPath, requestPhotoWidth, requestPhotoHeight);//处理原图，注意：使用原图之前，如需要预览，将原图拷贝一下，缩小尺寸，否则预览会很卡
			}
			if(listener != null){
				listener.onGetPhoto(picPath, bitmap);
			}

			// The crop receives the original gallery URI, not picPath.
			if(cropWidth > 0 && cropHeight > 0) startPhotoZoom(uri);//如需要缩放，则自动执行
		}
			break;
		case PHOTO_REQUEST_CUT: {
			if(listener != null){
				// cropPictureFile is set in startPhotoZoom and used when the crop succeeded. Otherwise the
				// bitmap comes from the "data" extra, and onCropPhoto(null, null) is called when neither is present.
				if(cropPictureFile != null && resultCode == Activity.RESULT_OK){
					Bitmap bitmap = ImageUtil.getBitmap(cropPictureFile);
					listener.onCropPhoto(cropPictureFile.getPath(), bitmap);
				}else{
					if(data != null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							Bitmap bitmap = bundle.getParcelable("data");
							listener.onCropPhoto(null, bitmap);
							return;
						}
					}

					listener.onCropPhoto(null, null);
				}
			}
		}
			break;
		}
	}

	/**
	 * 设置最终拍照和相册选择后，返回的图片尺寸
	 * @param width
	 * @param height
	 */
	public void setResultSize(int width, int height){
		// Call before launching; values of 0 or less turn off decoding.
		this.requestPhotoWidth = width;
		this.requestPhotoHeight = height;
	}
	
	/**
	 * 设置裁剪尺寸，裁剪图站和最终返回的图片尺寸一致
	 * @param cropWidth
	 * @param cropHeight
	 */
	public void setCropSize(int cropWidth, int cropHeight){
		// Call before launching; values of 0 or less turn off the automatic crop step.
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
	}
	
	public void show() {
		// context is declared as Activity, so this returns only when it is null, for example when
		// the fragment was not attached at construction.
		if (!(context instanceof Activity))
			return;
		
		View popupwindowView = initPopupView();

		// Created focusable and outside-touchable, so touches outside can dismiss it.
		mPopupWindow = new PopupWindow(popupwindowView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setAnimationStyle(R.style.popupwindow_animation_style);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		BitmapDrawable back = new BitmapDrawable(context.getResources(),
				(Bitmap) null);
		mPopupWindow.setBackgroundDrawable(back);

		mPopupWindow.showAtLocation(context.getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * 调用系统的裁剪功能
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		if(uri == null){
			return;
		}

		Intent intent = new Intent("com.android.camera.action.CROP");
		Uri dataUri = uri;
		// On N and up, file URIs become content URIs with a read grant; content URIs from the
		// gallery pass through unchanged.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ContentResolver.SCHEME_FILE.equals(uri.getScheme())){
			dataUri = FileProvider.getUriForFile(context, "cn.ysbscm.fileprovider", new File(uri.getPath()));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.setDataAndType(dataUri, "image/*");
		intent.putExtra("crop", "true");
		// 设置裁剪
		intent.putExtra("aspectX", cropWidth);
		intent.putExtra("aspectY", cropHeight);

		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.putExtra("return-data", false);

		// Derived from the original uri, not dataUri. When it is null, return-data switches to
		// true so the bitmap comes back in the "data" extra, which the crop result case reads.
		cropPictureFile = getCropOutputFile(uri);

		if(cropPictureFile != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropPictureFile));
		}else{
			intent.putExtra("return-data", true);
		}

		if(fragment != null){
			fragment.startActivityForResult(intent, PHOTO_REQUEST_CUT);
		}else{
			context.startActivityForResult(intent, PHOTO_REQUEST_CUT);
		}
	}
}
