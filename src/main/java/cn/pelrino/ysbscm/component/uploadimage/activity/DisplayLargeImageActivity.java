/*
 * Shows a swipeable gallery of image URLs passed in the intent, with one page per URL. onCreate
 * inflates the layout, then init reads and checks the extras and builds the adapter, and then set
 * applies the full-screen flag, attaches the adapter and jumps to the start page. init must run
 * before set, because set uses the views and adapter that init fills. Each page is a zoomable
 * PhotoView with a centred spinner; the spinner hides when Universal Image Loader finishes, fails
 * or cancels. Tapping a photo closes the activity. Each page's matrix listener locks the pager
 * while a zoomed image is panned away from the screen edges.
 */
package cn.pelrino.ysbscm.component.uploadimage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.BaseActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eltetor.baseview.widget.NoScrollViewPager;
import com.eltetor.common.ScreenUtil;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DisplayLargeImageActivity extends BaseActivity {
    // intent参数名称
    // ArrayList<String> 图片链接
    public static final String EXTRA_SRC = "src";
    // 页面大标题 : String or List<String>
    public static final String EXTRA_TITLE = "title";
    // 默认显示的页码 : int
    public static final String EXTRA_INDEX = "index";
    // 是否全屏：boolean
    public static final String FLAG_FULL_SCREEN = "fullScreen";
    // 是否显示缩略图：boolean
    public static final String FLAG_SHOW_THUMB = "showThumb";
    // 是否支持手势缩放 ：boolean
    public static final String FLAG_FLEX_ENABLE = "flexEnable";
    // 是否显示导航条 ： boolean
    public static final String FLAG_SHOW_NAVIGATION_BAR = "showNavigationBar";

    ImagePagerAdapter adapter;
    List<String> srcList, titleList;
    String title;
    /**
     * Start page, 0 by default; the page-change listener overwrites it while the user swipes.
     */
    int index = 0;

    /**
     * 是否全屏
     */
    boolean isFullScreen = false;
    /**
     * 是否显示缩略图
     */
    boolean isShowThumb = false;
    /**
     * 是否支持手势缩放
     */
    boolean isFlexEnable = true;
    /**
     * 是否显示导航条
     */
    boolean isShowNavigationBar = false;

    private NoScrollViewPager mViewPager;
    private RecyclerView mRecyclerView;

    private void init() {
        Intent intent = getIntent();
        // A missing key closes the activity with a toast, so no page is ever built from a null
        // list.
        if (!intent.hasExtra(EXTRA_SRC)) {
            showToast("no resource");
            finish();
            return;
        }
        // 校验图片资源
        try {
            // A wrongly typed extra, a null list and an empty list all end the activity here or in
            // the size check below.
            srcList = intent.getStringArrayListExtra(EXTRA_SRC);
        } catch (ClassCastException e) {
            showToast("参数错误");
            finish();
            return;
        }
        if (srcList == null || srcList.size() == 0) {
            showToast("数据源为空");
            finish();
            return;
        }
        // 非空图片检测成功

        // 如果有title
        if (intent.hasExtra(EXTRA_TITLE)) {
            try {
                // The title is read first as one string and, if that gives null, as a string list,
                // so at most one of title and titleList is set. Any failure leaves both empty
                // without stopping the page.
                title = intent.getStringExtra(EXTRA_TITLE);
                if (title == null) titleList = intent.getStringArrayListExtra(EXTRA_TITLE);
            } catch (ClassCastException e) {
                try {
                    titleList = intent.getStringArrayListExtra(EXTRA_TITLE);
                } catch (Exception ex) {
                    // 注意忽略title
                }
            }
        }

        index = intent.getIntExtra(EXTRA_INDEX, index);
        // Only negative values are clamped, for example -3 becomes 0.
        if (index < 0) index = 0;
        // Each default is the field's own initial value, so a missing flag means not full screen,
        // no thumbnails, zoom on and no navigation bar.
        isFullScreen = intent.getBooleanExtra(FLAG_FULL_SCREEN, isFullScreen);
        isShowThumb = intent.getBooleanExtra(FLAG_SHOW_THUMB, isShowThumb);
        isFlexEnable = intent.getBooleanExtra(FLAG_FLEX_ENABLE, isFlexEnable);
        isShowNavigationBar = intent.getBooleanExtra(FLAG_SHOW_NAVIGATION_BAR, isShowNavigationBar);

        // The lookups must come after setContentView in onCreate. The pager is cast to
        // NoScrollViewPager because the page matrix listener toggles its scroll lock.
        mViewPager = (NoScrollViewPager) findViewById(R.id.display_large_image_vp);
        mRecyclerView = (RecyclerView) findViewById(R.id.display_large_image_rv);

        // The adapter keeps the same list reference as srcList.
        adapter = new ImagePagerAdapter(this, srcList);
    }

    private void set() {
        // The flag is added or cleared explicitly, so the window follows the extra either way.
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        try {
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Stores the left-most visible page position on every scroll callback.
                    index = position;
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Runs after setAdapter so that the requested page can be selected.
            mViewPager.setCurrentItem(index);
        }catch (Exception e){
            e.printStackTrace();
        }
        // 缩略图始终不显示
        if (mRecyclerView != null) mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, because init looks the views up in this layout.
        setContentView(R.layout.display_large_image_activity);
        init();
        set();
    }

    private class ImagePagerAdapter extends PagerAdapter{
        Context mContext;
        List<String> dataList;
        DisplayImageOptions options;

        ImagePagerAdapter(Context context ,List<String> dataList){
            mContext = context;
            this.dataList = dataList;

            // imageloader
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }

        @Override
        public int getCount() {
            // A null list yields zero pages rather than an exception.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // 对象即为该页的布局
            return view == o;
        }

        @Override
        public Object instantiateItem( ViewGroup container,  int position) {
            // Pages are built in code. The photo fills the frame, and the spinner is added after
            // it so it draws on top, centred.
            final FrameLayout layout = new FrameLayout(mContext);
            final PhotoView view = new PhotoView(mContext);
            final ProgressBar pb = new ProgressBar(mContext);
            layout.addView(view);
            layout.addView(pb);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            pb.setLayoutParams(lp);
            container.addView(layout);
            // 设置对应tag
            layout.setTag(dataList.get(position));

            // Zoom follows the flexEnable extra read in init.
            if (isFlexEnable == false) {
                view.setZoomable(false);
            } else {
                view.setZoomable(true);
            }

            // The cast works because the adapter is constructed with the activity as its context.
            view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    ((Activity)mContext).finish();
                }
            });

            // Lets the parent pager take the drag once the zoomed image reaches an edge.
            view.setAllowParentInterceptOnEdge(true);
            // 正常情况下，只要图片在放大状态，永远不允许mViewPager 出现滚动，正常平移图片； 但当图片平移到边界的时候，允许mViewPager 出现滚动
            view.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                @Override
                public void onMatrixChanged(RectF rectF) {
                    // 以图片边缘与屏幕左右边缘的距离作为参照
                    if (Math.abs(0 - rectF.left) < 50 || Math.abs(ScreenUtil.getScreenWidth() - rectF.right) < 50) {
                        mViewPager.setNoScroll(false);
                    } else {
                        mViewPager.setNoScroll(true);
                    }

                }
            });

            // Uses memory and disk caching. Every end state (failed, complete or cancelled) hides
            // the spinner; only onLoadingStarted leaves it showing.
            ImageLoader.getInstance().displayImage(dataList.get(position), view, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    pb.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    pb.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    pb.setVisibility(View.GONE);
                }
            });
            // The frame itself is the page key, so isViewFromObject matches on identity and
            // destroyItem removes this frame.
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container,  int position,  Object object) {
            // The object is the page layout itself, so duplicate URLs do not matter here.
            View v = (View) object;
            if(v != null){
                container.removeView(v);
            }
        }
    }

}
