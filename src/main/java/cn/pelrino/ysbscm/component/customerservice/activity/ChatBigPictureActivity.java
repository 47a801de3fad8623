/*
 * Displays one local image full-screen with pinch zoom and lets the user add it to the device
 * gallery. onCreate reads the path from the IMAGE_PATH extra, inflates the layout and binds the
 * views in initViews. setViews then decodes the image and wires the listeners, so initViews must
 * run first. A decode failure shows a placeholder picture instead of closing the screen.
 */
package cn.pelrino.ysbscm.component.customerservice.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.common.ImageUtil;
import com.eltetor.common.ScreenUtil;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ChatBigPictureActivity extends BaseActivity {

    public static final String IMAGE_PATH = "PATH";

    PhotoView iv_photo;

    String imagePath;

    ImageView ivSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a path there is nothing to show, so the activity finishes before any layout is
        // inflated and the view fields stay null.
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        if(imagePath == null){
            finish();
            return;
        }
        setContentView(R.layout.chat_big_picture);
        initViews();
        setViews();

    }

    private void initViews() {
        iv_photo = (PhotoView) findViewById(R.id.chat_big_picture_photo_view);
        ivSave = (ImageView) findViewById(R.id.iv_chat_big_picture_photo_save);
    }


    private void setViews() {

        try {
            // The bitmap is decoded at a size bounded by the screen width and height. It is then
            // rotated by the angle ImageUtil.getBitmapDegree reports for the same file, so a photo
            // stored sideways is shown upright.
            Bitmap bitmap = ImageUtil.rotateBitmap(ImageUtil.getOptBitmap(imagePath, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()), ImageUtil.getBitmapDegree(imagePath));
            iv_photo.setImageBitmap(bitmap);
            // The tap-to-close listener is attached after a successful decode. When decoding
            // throws an Exception, the handler below attaches it as well.
            iv_photo.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    finish();
                }
            });
        }catch (Exception e){
            iv_photo.setImageResource(R.mipmap.ic_bad_picture);
            iv_photo.setOnViewTapListener((view, v, v1) -> finish());
        }catch (OutOfMemoryError e){
            iv_photo.setImageResource(R.mipmap.ic_bad_picture);
        }

        ivSave.setOnClickListener(v -> {
            //把文件插入到系统图库
            File file = new File(imagePath);
            String fileName = file.getName();

            ContentValues values = new ContentValues();
            // The current time in milliseconds is appended to the file name for both title and
            // display name, so saving the same file twice yields rows with different names.
            values.put(MediaStore.Images.Media.TITLE, fileName + System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName + System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.DATA, imagePath);
            values.put("mime_type", "image/jpeg");
            // DATE_MODIFIED is stored in seconds, hence the millisecond clock divided by 1000.
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            ContextUtil.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            ToastUtils.showShort("保存成功");
            //通知相册更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(imagePath));
            intent.setData(uri);
            sendBroadcast(intent);

        });

    }
}
