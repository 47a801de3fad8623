/*
 * Binds the pdf_viewer_activity layout to typed fields for its navigation bar, the PDFView from
 * the barteksc pdfviewer library and a progress bar. Both inflate overloads end in bind, which
 * finds the three children by ID in order and throws a NullPointerException naming the first
 * absent one, so a returned binding holds no null field.
 */
package cn.pelrino.ysbscm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YSBSCMNavigationBar pdfViewerActivityNav;

  @NonNull
  public final PDFView pdfViewerActivityPdfview;

  @NonNull
  public final ProgressBar pdfViewerActivityProgressBar;

  private PdfViewerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull YSBSCMNavigationBar pdfViewerActivityNav, @NonNull PDFView pdfViewerActivityPdfview,
      @NonNull ProgressBar pdfViewerActivityProgressBar) {
    this.rootView = rootView;
    this.pdfViewerActivityNav = pdfViewerActivityNav;
    this.pdfViewerActivityPdfview = pdfViewerActivityPdfview;
    this.pdfViewerActivityProgressBar = pdfViewerActivityProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root; addView after it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pdf_viewer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewerActivityBinding bind(@NonNull View rootView) {
    String name;
    // Every failed lookup breaks here with name already set, e.g. a missing PDFView yields a
    // message ending in pdfViewerActivityPdfview.
    missingId: {
      name = "pdfViewerActivityNav";
      YSBSCMNavigationBar pdfViewerActivityNav = rootView.findViewById(R.id.pdf_viewer_activity_nav);
      if (pdfViewerActivityNav == null) {
        break missingId;
      }

      name = "pdfViewerActivityPdfview";
      PDFView pdfViewerActivityPdfview = rootView.findViewById(R.id.pdf_viewer_activity_pdfview);
      if (pdfViewerActivityPdfview == null) {
        break missingId;
      }

      name = "pdfViewerActivityProgressBar";
      ProgressBar pdfViewerActivityProgressBar = rootView.findViewById(R.id.pdf_viewer_activity_progress_bar);
      if (pdfViewerActivityProgressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PdfViewerActivityBinding((LinearLayout) rootView, pdfViewerActivityNav,
          pdfViewerActivityPdfview, pdfViewerActivityProgressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
