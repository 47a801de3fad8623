/*
 * Opens PdfViewerActivity for a PDF given either as a URL string or as a local file, passing the
 * Uri and the title as intent extras. A null context, an empty URL or a null file makes the call
 * do nothing. Any exception while parsing or starting the activity is printed instead of thrown.
 */
package cn.pelrino.ysbscm.component.customerservice.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eltetor.common.CommonUtil;

import java.io.File;

public class PDFViewManager {


    public static void load(Context context, String pdfUrl, String title) {

        if (context == null || CommonUtil.isStringEmpty(pdfUrl))
            return;

        try {
            Uri uri = Uri.parse(pdfUrl);
            Intent intent = new Intent(context, PdfViewerActivity.class);
            intent.putExtra(PdfViewerActivity.EXTRA_URI, uri);
            intent.putExtra(PdfViewerActivity.EXTRA_TITLE, title);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uri.fromFile yields a file: scheme, so the viewer loads it directly instead of taking its
     * "http" download branch.
     */
    public static void load(Context context, File pdfFile, String title) {

        if (context == null || pdfFile == null)
            return;

        try {
            Uri uri = Uri.fromFile(pdfFile);
            Intent intent = new Intent(context, PdfViewerActivity.class);
            intent.putExtra(PdfViewerActivity.EXTRA_URI, uri);
            intent.putExtra(PdfViewerActivity.EXTRA_TITLE, title);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
