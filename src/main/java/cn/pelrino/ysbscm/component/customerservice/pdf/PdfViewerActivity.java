/*
 * Shows a PDF given by a Uri intent extra, titled by a second extra or by the Uri itself. onCreate
 * runs preInit, init and set in that order. preInit reads and checks the extras, and init finds
 * the views. set either loads a local Uri straight into PDFView or hands an http link to
 * DownloadAsyncTask, which saves it in the cache directory and then loads the saved file. One
 * ObjectAnimator field drives the progress bar: startAnim moves it toward a target, and fadeAnim,
 * called on load or error, runs it to 100 and fades it out, while onDestroy cancels any running
 * download task.
 */
package cn.pelrino.ysbscm.component.customerservice.pdf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;
import cn.pelrino.ysbscm.base.views.YSBSCMNavigationBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.eltetor.common.CommonUtil;
import com.eltetor.web.http.HttpHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class PdfViewerActivity extends BaseActivity {

    /**
     * Intent keys; the Uri extra is read as a Parcelable and the title as a String.
     */
    public static final String EXTRA_URI = "_uri";
    public static final String EXTRA_TITLE = "_title";
    private PDFView mPdfView;
    private Uri _uri;
    private String _title;
    private YSBSCMNavigationBar mNavigationBar;
    private ProgressBar mProgressBar;
    /**
     * Set only on the http path; kept so onDestroy can cancel it.
     */
    private DownloadAsyncTask _downloadAsyncTask;
    /**
     * The progress animation currently driving the bar; startAnim and fadeAnim both replace it.
     */
    private ObjectAnimator mAnimator;

    private void fadeAnim() {
        // Cancels a running progress animation first so it stops writing progress while the
        // finishing animation runs.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
            mAnimator = null;
        }

        // Runs from wherever the bar is now to 100 over one second, e.g. from 40 to 100 if loading
        // ends partway through the 5 s climb to 90.
        mAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), 100);
        mAnimator.setDuration(1000);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only after reaching 100 does the bar fade out over 500 ms, and it then leaves
                // the layout with GONE.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
                animator1.setDuration(500);
                animator1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
                animator1.start();
            }
        });
        mAnimator.start();
    }

    private void init() {
        mNavigationBar = findViewById(R.id.pdf_viewer_activity_nav);
        mProgressBar = findViewById(R.id.pdf_viewer_activity_progress_bar);
        mPdfView = findViewById(R.id.pdf_viewer_activity_pdfview);
    }

    /**
     * Returns false after calling finish when the Uri extra is missing, so onCreate stops before
     * any view is looked up.
     */
    private boolean preInit() {

        Intent intent = getIntent();

        _uri = intent.getParcelableExtra(EXTRA_URI);
        if (_uri == null) {
            showToast("获取文件失败");
            finish();
            return false;
        }

        _title = intent.getStringExtra(EXTRA_TITLE);
        // Without a title extra, the full Uri string is shown as the title.
        if (_title == null) {
            _title = _uri.toString();
        }

        return true;
    }

    private void set() {

        mNavigationBar.setTitleText(_title);
        addNavigationRightText();
        // Any Uri whose string starts with http, https included, is downloaded first; other Uris,
        // such as file or content ones, go to PDFView directly.
        if (_uri.toString().startsWith("http")) {
            _downloadAsyncTask = new DownloadAsyncTask(this);
            _downloadAsyncTask.execute(_uri);
        } else {
            mPdfView
                    .fromUri(_uri)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onLoad(nbPages -> {
                        fadeAnim();
                    })
                    .onError(e -> {
                        showToast(e.getMessage());
                        fadeAnim();
                    })
                    .load();
            // Starts the slow 5 s climb to 90 while PDFView loads; fadeAnim takes over when a
            // callback fires.
            startAnim(90);
        }
    }


    private void startAnim(int progress) {
        // Uses a default duration of 5000 ms.
        startAnim(progress, 5000);
    }

    // 添加右上角文字的NavigationItem
    public void addNavigationRightText() {
        // Builds the close item in code at full bar height, with vertically centred text and 30 px
        // right padding; tapping it finishes the activity.
        TextView textView = new TextView(this);
        textView.setText("关闭");
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(0, 0, 30, 0);
        textView.setTextColor(getResources().getColor(R.color._00aaff));
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNavigationBar.addRightView(textView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_viewer_activity);

        // preInit has already called finish when it returns false; init and set need _uri, so they
        // are skipped.
        if (!preInit())
            return;

        init();

        set();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the http path creates a task; cancel(true) also interrupts the background thread,
        // and onDownloading checks isCancelled to break out.
        if (_downloadAsyncTask != null) {
            _downloadAsyncTask.cancel(true);
        }
    }

    /**
     * Animates progress from its current value to the given progress and makes the bar visible again. The new
     * animator replaces the mAnimator field.
     */
    private void startAnim(int progress, int duration) {
        mProgressBar.setVisibility(View.VISIBLE);
        mAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", mProgressBar.getProgress(), progress);
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

    // 异步下载
    static class DownloadAsyncTask extends AsyncTask<Uri, Integer, String> {

        /**
         * Held weakly because the task is static and may outlive the activity; each UI callback
         * checks get() for null first.
         */
        WeakReference<PdfViewerActivity> pdfViewerActivityWeakReference;
        /**
         * Cache directory path taken at construction; it stays null when no activity was given,
         * and doInBackground then returns null.
         */
        String localPath;

        DownloadAsyncTask(PdfViewerActivity pdfViewerActivity) {
            if (pdfViewerActivity != null)
                localPath = pdfViewerActivity.getCacheDir().getPath();

            pdfViewerActivityWeakReference = new WeakReference<>(pdfViewerActivity);
        }


        @Override
        protected String doInBackground(Uri... uris) {

            if (uris == null || uris.length == 0)
                return null;

            if (localPath == null)
                return null;   //先对路径参数进行检查

            String link = uris[0].toString();

            // The file name comes from the link's hash, so the same link maps to the same cache
            // file, and the name may start with a minus sign, e.g. -1234567.pdf.
            String fileName = link.hashCode() + ".pdf";

            StringBuilder stringBuilder = new StringBuilder();


            HttpHelper httpHelper = new HttpHelper();

            // The result is whatever onDownloadFinished appended before simpleDownload returned.
            // If it was never called, an empty string is returned and onPostExecute reports the failure.
            httpHelper.simpleDownload(link, localPath, fileName, false, false, 0, new HttpHelper.onDownloadStatueListener() {
                @Override
                public void onDownloadFinished(String s) {
                    stringBuilder.append(s);
                }

                @Override
                public void onDownloadError(String s) {

                }

                @Override
                public void onDownloading(int contentLength, int totalRead) {

                    // Parsing this non-numeric string throws NumberFormatException, which leaves
                    // the callback once the task has been cancelled.
                    if (isCancelled())
                        Integer.valueOf("throw an except");

                    // Integer percent, e.g. contentLength=200 and totalRead=50 gives 25.
                    publishProgress((int) ((100L * totalRead) / contentLength));
                }
            });

            return stringBuilder.toString();

        }


        /**
         * Only calls the superclass; a cancelled task does not reach onPostExecute, so nothing is
         * loaded.
         */
        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
        }

        @Override
        protected void onPostExecute(String s) {

            PdfViewerActivity pdfViewerActivity = pdfViewerActivityWeakReference.get();

            // Nothing is loaded if the activity is gone. If no path came back, a message is shown
            // and the bar is finished.
            if (pdfViewerActivity == null)
                return;

            if (CommonUtil.isStringEmpty(s)) {
                pdfViewerActivity.showToast("获取文件失败");
                pdfViewerActivity.fadeAnim();
                return;
            }

            // Loads the downloaded file by its local path, with the same load and error handling
            // as the direct path in set.
            pdfViewerActivity.mPdfView
                    .fromUri(Uri.fromFile(new File(s)))
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onLoad(nbPages -> {
                        pdfViewerActivity.fadeAnim();
                    })
                    .onError(e -> {
                        pdfViewerActivity.showToast(e.getMessage());
                        pdfViewerActivity.fadeAnim();
                    })
                    .load();

            // Resets the bar so the load phase animates again from 0 to 90, over 500 ms instead of
            // the 5 s used for local files.
            pdfViewerActivity.mProgressBar.setProgress(0);
            pdfViewerActivity.startAnim(90, 500);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            PdfViewerActivity pdfViewerActivity = pdfViewerActivityWeakReference.get();
            if (pdfViewerActivity == null)
                return;

            // Each published percent starts a new 200 ms animation from the bar's current value
            // toward that percent.
            pdfViewerActivity.startAnim(values[0], 200);

        }
    }
}
