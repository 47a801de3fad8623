/*
 * A FrameLayout that shows a looping, swipeable strip of images with a row of indicator dots, and
 * can advance it on a timer. setData stores the entries, empties the image and dot lists, and
 * builds one ImageView and one dot per entry inside a layout that is inflated only once. The pager
 * adapter reports Short.MAX_VALUE pages when there are two or more images and maps each position
 * back with modulo, so swiping seems endless. While playing, a single-thread scheduler bumps
 * currentItem and posts an empty message, and the Handler applies it to the ViewPager on its own
 * thread. When auto-play is on, a touch-down stops the timer and lift or cancel starts it, while
 * onPageSelected keeps currentItem and the dot alphas matched to the visible page.
 */
package cn.pelrino.ysbscm.base.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.libs.util.ImageLoaderHelper;

import com.eltetor.common.DensityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 水平图片轮播控件
 * 可单独使用
 */
public class AdSlideBanner extends FrameLayout {

    /**
     * Null until setData receives a non-empty list; initUI iterates it, so initUI must only run
     * after setData.
     */
    private List<DBModel_SlideBanner> dbModel_slideBanners;

    private Context context;
    private View view;

    private OnPageClickListener listener;
    /**
     * When false, dispatchTouchEvent leaves the timer alone; startPlay can still be called
     * directly.
     */
    private boolean isAutoPlay = true;// 是否自动轮播

    /**
     * One ImageView per entry, at the same index as its dot; the adapter reuses these views.
     */
    private List<ImageView> imageViewsList = new ArrayList<>();
    private List<View> dotViewsList;
    private ViewPager viewPager;
    /**
     * A position in the virtual page range, not an index into the data; the timer thread,
     * setCurrentItem and onPageSelected all write it.
     */
    private int currentItem = 0; // 当前图片的索引号
    /**
     * Guards startPlay so at most one scheduler is created until stopPlay clears it.
     */
    private boolean isStartPlay = false; // 是否正在自动轮播，默认否

    private static final int IMAGE_COUNT = 5;
    private static final int TIME_INTERVAL = 5;
    private ScheduledExecutorService scheduledExecutorService;
    // Handler
    private Handler handler;

    /**
     * Read only when initUI builds the ImageViews, so setImageScaleType must be called before
     * setData to take effect.
     */
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Placeholder passed to the image loader; like scaleType, it only affects images built by a
     * later setData.
     */
    private int default_image = R.mipmap.drugdefault_long;

    public AdSlideBanner(@NonNull Context context) {
        this(context, null);
        this.context = context;
    }

    public AdSlideBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * The other constructors chain here, and nothing is inflated until setData.
     */
    public AdSlideBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Emptying both lists makes a repeated setData rebuild from scratch instead of appending to
     * the old pages and dots.
     */
    private void initData() {
        if (imageViewsList == null) {
            imageViewsList = new ArrayList<>();
        } else {
            imageViewsList.clear();
        }
        if (dotViewsList == null) {
            dotViewsList = new ArrayList<>();
        } else {
            dotViewsList.clear();
        }
    }

    private void initUI(final Context context) {
        try {
            // A new handler replaces any earlier one on each setData; it binds to the looper of
            // the calling thread.
            handler = new MyHandler(AdSlideBanner.this);

            if (view == null) {
                // Inflated once and attached to this view, so later setData calls reuse the same
                // pager and dot container.
                view = LayoutInflater.from(context).inflate(R.layout.home_banner_window, this,
                        true);
            }

            LinearLayout ll_dotTask = view.findViewById(R.id.homeSlideBanner_ll_dotTask);
            // Drops the dots of any previous data before new ones are added.
            ll_dotTask.removeAllViews();

            viewPager = view.findViewById(R.id.viewPager);

            for (final DBModel_SlideBanner dbModel_slideBanner : dbModel_slideBanners) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(scaleType);
                ImageLoaderHelper.displayImage(dbModel_slideBanner.imgUrl, imageView, default_image);
                // The click callback captures its entry, so the listener receives the data item
                // rather than a page position.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.OnPageClick(view, dbModel_slideBanner);
                        }
                    }
                });
                imageViewsList.add(imageView);

                View dotView = new View(context);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 4), DensityUtil.dip2px(context, 4));
                layoutParams.setMargins(DensityUtil.dip2px(context, 1), 0,
                        DensityUtil.dip2px(context, 1), 0);
                dotView.setLayoutParams(layoutParams);
                // Dots start with this drawable; onPageSelected swaps every dot to the circle
                // background and marks the active one by alpha.
                dotView.setBackgroundResource(R.mipmap.banner_scroll_normal);
                dotViewsList.add(dotView);
                ll_dotTask.addView(dotView);
            }

            // With one image the dots are hidden, and the adapter then reports a single page, so
            // nothing loops.
            if (dbModel_slideBanners.size() == 1) {
                ll_dotTask.setVisibility(GONE);
            } else {
                ll_dotTask.setVisibility(VISIBLE);
            }

            viewPager.setFocusable(true);
            // The adapter reads imageViewsList directly, so later setData calls only need to
            // notify it.
            if (viewPager.getAdapter() == null) {
                viewPager.setAdapter(new MyPagerAdapter());
            }
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.addOnPageChangeListener(new MyPageChangeListener());
        } catch (Exception e) {
            // Any failure while building is printed and swallowed, which can leave the banner
            // partly built.
            e.printStackTrace();
        }
    }

    /**
     * 开始轮播图切换
     */
    public void startPlay() {
        // Does nothing if already playing; otherwise a new scheduler fires the first tick after 4
        // s and one every 4 s after that.
        if (!isStartPlay) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 4,
                    4, TimeUnit.SECONDS);//定时任务
            isStartPlay = true;
        }
    }

    /**
     * 停止轮播图切换
     */
    public void stopPlay() {
        if (scheduledExecutorService != null) {
            // shutdown lets a running tick finish but schedules no more; needRestart then allows
            // restartPlay to resume.
            scheduledExecutorService.shutdown();
        }
        isStartPlay = false;
        needRestart = true;
    }

    /**
     * 图片轮播任务
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread; only the field update and the message post happen
            // here, the page change happens in the handler.
            synchronized (viewPager) {
                currentItem = currentItem + 1;
                // Resets to a multiple of the image count near the middle, so the page shows the
                // first image: with 5 images, 16383 - 16383 % 5 = 16383 - 3 = 16380.
                if (currentItem >= Short.MAX_VALUE) {
                    currentItem = Short.MAX_VALUE / 2 - Short.MAX_VALUE / 2 % dbModel_slideBanners.size();
                }
                // The empty message carries no data; the handler reads currentItem when it runs.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * 使用Handler在主线程切换图片
     */
    private static class MyHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the banner reachable after it is gone.
         */
        WeakReference<AdSlideBanner> mActivityReference;

        MyHandler(AdSlideBanner activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AdSlideBanner activity = mActivityReference.get();
            if (activity != null) {
                super.handleMessage(msg);
                // Scrolls to currentItem; the resulting onPageSelected writes the same position
                // back.
                activity.viewPager.setCurrentItem(activity.currentItem);
            }
        }
    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        boolean isAutoPlay = false;

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the timer's counter in step with manual swipes, so auto-advance continues from
            // the page the user left.
            currentItem = position;

            for (int i = 0; i < dotViewsList.size(); i++) {
                // Modulo picks the active dot, e.g. 3 dots at position 16385 gives 16385 % 3 = 2,
                // the third dot at full alpha while the others drop to 0.4.
                if (i == position % dotViewsList.size()) {
                    dotViewsList.get(i).setBackgroundResource(R.drawable.bg_circle_ffffff_corner_5px);
                    dotViewsList.get(i).setAlpha(1f);
                } else {
                    dotViewsList.get(i)
                            .setBackgroundResource(R.drawable.bg_circle_ffffff_corner_5px);
                    dotViewsList.get(i).setAlpha(0.4f);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 填充ViewPager的页面适配器
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two or more images give 32767 virtual pages, one image gives one page, and an empty
            // list gives none.
            return imageViewsList.size() > 1 ? Short.MAX_VALUE : imageViewsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a virtual position to its image, e.g. position 7 with 3 images gives index 1.
            int myPosition = position % imageViewsList.size();

            ImageView imageView = imageViewsList.get(myPosition);
            ViewParent vp = imageView.getParent();
            // A view can have only one parent, and the same ImageView may be asked for again at
            // another position, so it is detached first.
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(imageView);
            }

            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // Pages span the screen width at a 244:640 ratio, e.g. a width of 1080 gives 1080 *
            // 244 / 640 = 411 px.
            int height = width * 244 / 640;
            container.addView(imageView, width, height);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Nothing is removed here; a page stays in the container until instantiateItem
            // detaches it for reuse.
            return;
        }
    }

    public void restartPlay() {
        // Resumes only after stopPlay has set needRestart and while nothing is playing; a
        // successful resume clears needRestart.
        if (needRestart && !isStartPlay) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 4,
                    4, TimeUnit.SECONDS);//定时任务
            isStartPlay = true;
            needRestart = false;
        }
    }

    public void setCurrentItem(int item) {
        // An empty list forces position 0; if setData has not created a handler yet, only the
        // field is stored and the pager does not move.
        if (imageViewsList == null || imageViewsList.isEmpty()) {
            currentItem = 0;
        } else {
            currentItem = item;
        }
        if (handler != null) {
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * Set by stopPlay and cleared by restartPlay.
     */
    private boolean needRestart = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isAutoPlay) {
            return super.dispatchTouchEvent(ev);
        }

        // A lift or cancel calls startPlay even if play never began, so touching the banner turns
        // auto-advance on; the event is still dispatched so swipes and clicks reach the pager.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startPlay();
                break;
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setData(List<DBModel_SlideBanner> dbModel_slideBanners) {
        // A null or empty list is ignored, keeping whatever was shown before.
        if (dbModel_slideBanners == null || dbModel_slideBanners.size() == 0) {
            return;
        }
        this.dbModel_slideBanners = dbModel_slideBanners;
        initData();
        initUI(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setDefaultImage(int default_image) {
        this.default_image = default_image;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    public interface OnPageClickListener {
        void OnPageClick(View view, DBModel_SlideBanner dbModel_slideBanner);
    }

    // 只报告已处理，不触发点击回调
    @Override
    public boolean callOnClick() {
        return true;
    }

    public void setIsAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }
}
