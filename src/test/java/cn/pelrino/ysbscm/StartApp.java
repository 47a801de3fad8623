/*
 * Walks the app from launch to home through StartFlow's steps, the way a user would. After each
 * screen it prints the activity class and its visible texts. It also draws the window, with any
 * showing dialog on top, into a PNG. Each step waits on the main looper until the next screen has
 * been started or has its data.
 */
package cn.pelrino.ysbscm;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import cn.pelrino.ysbscm.auth.activity.LoginActivity;
import cn.pelrino.ysbscm.home.activity.HomeActivity;

/**
 * The start runner (README, "Start"): the app from its launcher against the HTTP replacement, as a
 * user takes it to home. Each screen's activity and shown texts are printed and a PNG of it is
 * saved under target/screens/. Runs only with -Dstart=true.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Assume skips the test, rather than failing it, when the start property is not set.
        Assume.assumeTrue("run with -Dstart=true", Boolean.getBoolean("start"));
        System.out.println("HTTP replacement at " + TestApplication.api().domain());

        MainActivity main = StartFlow.launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView title = privacy.findViewById(R.id.dialog_private_policy_title_tv);
        // This waits until the title shows something other than that text, meaning the server's
        // config has been applied.
        StartFlow.waitFor(() -> !"隐私政策".equals(title.getText().toString()));
        screen("1-privacy", main, privacy);

        StartFlow.acceptPrivacy();
        screen("2-guide", main, null);

        StartFlow.passGuide(main);
        LoginActivity login = StartFlow.follow(LoginActivity.class);
        screen("3-login", login, null);

        StartFlow.typeAndLogin(login, StartFlow.ACCOUNT, StartFlow.PASSWORD);
        HomeActivity home = StartFlow.follow(HomeActivity.class);
        StartFlow.waitFor(() -> !home.allFragments.isEmpty());
        // A half-second pause, then one more looper run, lets work posted in the meantime finish
        // before the home screenshot.
        Thread.sleep(500);
        StartFlow.waitFor(() -> true);
        screen("4-home", home, ShadowDialog.getLatestDialog());
    }

    private static void screen(String name, Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getName());
        System.out.println("   texts: " + StartFlow.texts(decor));
        // createBitmap rejects a zero width or height, so a window that has not been laid out
        // still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("   dialog " + dialog.getClass().getName() + ": " + StartFlow.texts(dialogDecor));
            // The 0x99 alpha dims the screen under the dialog, and the translate centres the
            // dialog's window on it.
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory, and its folders are created if they are
        // missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getPath());
    }
}
