/*
 * Drives the image upload page under Robolectric with storage permission denied. Clicking the
 * picture opens a chooser popup, and its choose button asks for permission while a
 * CustomPermissionTipsView sits in the window. A denial fed back by hand removes the tip and shows
 * a dialog whose button starts the app-details settings screen. The main looper is idled after
 * each step so that work the clicks posted has run before the checks look.
 */
package cn.pelrino.ysbscm.permissioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.uploadimage.activity.ImageUploadActivity;
import cn.pelrino.ysbscm.component.userdetail.SellerSession;
import cn.pelrino.ysbscm.permissioncenter.widget.CustomPermissionTipsView;

/**
 * The permission prompt when the seller picks a picture without storage permission: the tip is
 * shown over the page while the system asks, and a refusal leads to the dialog that opens the
 * app's permission settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionPromptTest {

    @Test
    public void refusedStoragePermissionLeadsToTheSettingsDialog() {
        SellerSession.login(SellerSession.SELLER);
        // Denying both permissions on the application shadow makes permission checks in the page
        // report them missing, so the clicks below lead to a request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageUploadActivity page = Robolectric.buildActivity(ImageUploadActivity.class).setup().get();

        page.findViewById(R.id.iv_upload_image_pic).performClick();
        // The chooser is taken as the most recent popup the application shadow saw shown.
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.popupwindow_choose_picture_btn_choose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // Only the first entry is checked; the request may list more permissions.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertNotNull(tips(page.getWindow().getDecorView()));

        // Robolectric records the request but never answers it, so the test calls the callback
        // itself with the captured code and a single denial, even if the request listed more
        // permissions.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tips(page.getWindow().getDecorView()));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(SellerSession.findText(dialog, "温馨提示"));

        SellerSession.tap(dialog, "点击设置");
        // getNextStartedActivity takes the intent the tap started off the shadow's queue.
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }

    /**
     * Searches depth-first from root for the first CustomPermissionTipsView, the root itself
     * included. It gives null when none is attached, which the check after the denial relies on.
     */
    private static CustomPermissionTipsView tips(View root) {
        if (root instanceof CustomPermissionTipsView) return (CustomPermissionTipsView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CustomPermissionTipsView found = tips(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
