/*
 * Exercises the product-picture upload flow against the test API server. A plain host activity
 * asks UploadImageManager to open the upload page, and the test then plays each step the seller
 * would, feeding a generated JPEG back as the gallery result. The upload is checked in the
 * server's images table, and a tap on the filled picture must open the large-image viewer with
 * that picture's URL. Submitting must add a drugPics row that links the product id to the same URL
 * and finish the page with RESULT_OK.
 */
package cn.pelrino.ysbscm.component.uploadimage;

import static cn.pelrino.ysbscm.component.userdetail.SellerSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.TestApplication;
import cn.pelrino.ysbscm.component.uploadimage.activity.DisplayLargeImageActivity;
import cn.pelrino.ysbscm.component.uploadimage.activity.ImageUploadActivity;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;

/**
 * Uploading a product picture as the upload page does: a picture picked from the gallery is sent
 * to the replacement, shown large on a tap, and submitted for the product.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {

    @Test
    public void pickedPictureIsUploadedShownLargeAndSaved() throws Exception {
        SellerSession.login(SellerSession.SELLER);
        // Both storage permissions are granted up front, so no permission request interrupts the
        // picking flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The product id 11011 passed here is what the drugPics row must later carry as
        // wholesaleId.
        UploadImageManager.enterImageUploadPage(host, 0, 11011);
        Intent open = shadowOf(host).getNextStartedActivity();
        ImageUploadActivity page = Robolectric.buildActivity(ImageUploadActivity.class, open).setup().get();

        // The seller taps the empty picture and chooses the gallery.
        page.findViewById(R.id.iv_upload_image_pic).performClick();
        // The chooser is a PopupWindow rather than a dialog, so it is fetched from the application
        // shadow.
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.popupwindow_choose_picture_btn_choose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult delivers the file URI as if the gallery had returned it, which sets off
        // the upload.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));

        Button submit = page.findViewById(R.id.btn_upload_image_submit);
        // The enabled submit button is taken as the sign that the upload finished, so the images
        // row is read only after it.
        waitUntil(submit::isEnabled);
        Map<String, Object> uploaded = last("images");
        assertEquals("DRUG_DETAIL", uploaded.get("category"));

        page.findViewById(R.id.iv_upload_image_pic).performClick();
        Intent large = shadowOf(page).getNextStartedActivity();
        assertEquals(DisplayLargeImageActivity.class.getName(), large.getComponent().getClassName());
        DisplayLargeImageActivity display = Robolectric.buildActivity(DisplayLargeImageActivity.class, large).setup().get();
        assertEquals(1, ((ViewPager) display.findViewById(R.id.display_large_image_vp)).getAdapter().getCount());
        // The viewer's src extra may hold a longer URL, so only its ending is compared with the
        // stored dbUrl.
        assertTrue(large.getStringArrayListExtra("src").get(0).endsWith(String.valueOf(uploaded.get("dbUrl"))));

        submit.performClick();
        waitUntil(page::isFinishing);
        Map<String, Object> saved = last("drugPics");
        assertEquals(11011, ((Number) saved.get("wholesaleId")).intValue());
        // The saved picture must carry the dbUrl that the upload returned.
        assertEquals(uploaded.get("dbUrl"), saved.get("url"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** A picture in the device's gallery. */
    private static File picture() throws Exception {
        // The file goes in the app cache directory, which Robolectric backs with a real temporary
        // directory, so FileOutputStream can write to it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-photo.jpg");
        // A 200x200 solid-blue bitmap is enough to give the upload a decodable JPEG; quality 90
        // only affects the file size.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Returns the newest row of a server table, and throws IndexOutOfBoundsException if the table
     * is empty, for example when no upload happened.
     */
    private static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = TestApplication.api().table(table);
        return rows.get(rows.size() - 1);
    }
}
