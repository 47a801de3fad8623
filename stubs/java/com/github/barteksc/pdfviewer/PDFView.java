// Stand-in for android-pdf-viewer PDFView (com.github.barteksc.pdfviewer, which renders with the native Pdfium library):
// reads the document from its Uri, takes the page count from the PDF's page tree, shows the default page through the
// platform PdfRenderer where that can run, and reports loadComplete or onError.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGES_COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final ImageView pageView;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pageView = new ImageView(context);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The number of pages in a PDF's bytes, from its page tree; -1 when it is not a PDF or has none. */
    static int countPages(byte[] data) {
        // The library gets the page count from Pdfium. Here it comes from a text scan of the
        // bytes: the largest /Count of any /Pages node, so a root with /Count 3 and a child with
        // /Count 2 gives 3. When there is none, the /Type /Page objects are counted instead.
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) return -1;
        int count = 0;
        Matcher m = PAGES_COUNT.matcher(text);
        while (m.find()) {
            count = Math.max(count, Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(2)));
        }
        if (count == 0) {
            m = PAGE.matcher(text);
            while (m.find()) count++;
        }
        return count > 0 ? count : -1;
    }

    private Bitmap renderPage(Uri uri, int page) {
        try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
             PdfRenderer renderer = new PdfRenderer(fd);
             PdfRenderer.Page p = renderer.openPage(page)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, p.getWidth()), Math.max(1, p.getHeight()), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } catch (Throwable t) {
            return null;
        }
    }

    private void load(Configurator c) {
        new Thread(() -> {
            try {
                byte[] data;
                try (InputStream in = getContext().getContentResolver().openInputStream(c.uri)) {
                    if (in == null) throw new IOException("Cannot open " + c.uri);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                    data = out.toByteArray();
                }
                int pages = countPages(data);
                if (pages < 0) throw new IOException("File is not a PDF document");
                // Only this one page is rendered, into pageView as a bitmap, where the library
                // shows every page and lets the user scroll through them. defaultPage is clamped
                // to the last page, so 7 on a 3-page file renders index 2. A null bitmap from
                // renderPage still ends in loadComplete, with an empty view.
                Bitmap page = renderPage(c.uri, Math.min(c.defaultPage, pages - 1));
                post(() -> {
                    pageCount = pages;
                    pageView.setImageBitmap(page);
                    if (c.onLoadCompleteListener != null) c.onLoadCompleteListener.loadComplete(pages);
                });
            } catch (Exception e) {
                post(() -> {
                    if (c.onErrorListener != null) c.onErrorListener.onError(e);
                });
            }
        }, "PDFView-load").start();
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        /**
         * Stored but never read in this stub, so a double tap does nothing. In the library it
         * turns double-tap zoom on or off.
         */
        private boolean enableDoubletap = true;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
