/*
 * Builds a white, rounded Android dialog entirely in code: a title row, optional divider lines, a
 * content area for text or added views, and button rows laid out horizontally or vertically. The
 * constructor reads the screen size, removes the window title, builds the view tree and sets the
 * window to screen width minus 50 dp with wrapped height. show() measures the content, moves it
 * into a ScrollView once it reaches the height cap, fixes the window size and position, and
 * optionally goes immersive and plays an in-animation. dismiss() can play an out-animation first,
 * and touch handling covers taps outside the window and optional dragging by finger.
 */
package com.eltetor.baseview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.eltetor.common.ViewBackgroundCreator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class UniversalDialogV2 extends Dialog {
    /**
     * Alignment values read by setTitlePosition and setContentTextPosition; any other value falls
     * back to start alignment there.
     */
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_RIGHT = 2;
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({POSITION_LEFT, POSITION_CENTER, POSITION_RIGHT})
    public @interface POSITION {
    }


    /**
     * Animation types turned into a translate or scale animation by setAnimation; ANIMATION_NONE
     * clears the stored animation.
     */
    public static final int ANIMATION_NONE = 0;
    public static final int ANIMATION_LEFT_TO_RIGHT = 1;
    public static final int ANIMATION_RIGHT_TO_LEFT = 2;
    public static final int ANIMATION_TOP_TO_BOTTOM = 3;

    /**
     * The corner-named types scale from 0 to full size around the named pivot, and
     * MIDDLE_TO_AROUND scales around the centre.
     */
    public static final int ANIMATION_BOTTOM_TO_TOP = 4;
    public static final int ANIMATION_LEFT_TOP_TO_RIGHT_BOTTOM = 5;
    public static final int ANIMATION_LEFT_BOTTOM_TO_RIGHT_TOP = 6;
    public static final int ANIMATION_RIGHT_TOP_TO_LEFT_BOTTOM = 7;
    public static final int ANIMATION_RIGHT_BOTTOM_TO_LEFT_TOP = 8;
    public static final int ANIMATION_MIDDLE_TO_AROUND = 9;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ANIMATION_NONE,
            ANIMATION_LEFT_TO_RIGHT,
            ANIMATION_RIGHT_TO_LEFT,
            ANIMATION_TOP_TO_BOTTOM,
            ANIMATION_BOTTOM_TO_TOP,
            ANIMATION_LEFT_TOP_TO_RIGHT_BOTTOM,
            ANIMATION_LEFT_BOTTOM_TO_RIGHT_TOP,
            ANIMATION_RIGHT_TOP_TO_LEFT_BOTTOM,
            ANIMATION_RIGHT_BOTTOM_TO_LEFT_TOP,
            ANIMATION_MIDDLE_TO_AROUND
    })
    public @interface AnimationType {
    }


    /**
     * Button styles mapped to text colours in addButton(CharSequence, int, OnClickListener);
     * BUTTON_DEFAULT_TEXT uses the colour set through setDefaultTextColor.
     */
    public static final int BUTTON_GRAY_TEXT = 0;
    public static final int BUTTON_BLUE_TEXT = 1;
    public static final int BUTTON_ORANGE_TEXT = 2;
    public static final int BUTTON_DEFAULT_TEXT = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            BUTTON_GRAY_TEXT,
            BUTTON_BLUE_TEXT,
            BUTTON_ORANGE_TEXT,
            BUTTON_DEFAULT_TEXT
    })

    public @interface ButtonStyle {

    }


    /**
     * Children are added to contentView in a fixed order, and that order is the vertical order on
     * screen: title, title divider, scroll area, content, content divider, horizontal buttons,
     * vertical buttons.
     */
    protected LinearLayout contentView; //base view for all childview
    protected LinearLayout ll_title; //top title
    protected TextView tv_title; //title
    protected View v_cutLineTitle; //gray line between title and content
    protected ScrollView sv_content;    //scrollView
    protected LinearLayout ll_scrollContent;  //content for scrollView
    protected LinearLayout ll_content;  //content
    protected TextView tv_textContent;//the content textView
    protected View v_cutLineContent;  //gray line between content and button
    protected LinearLayout ll_horizontalBottom;  //button for horizon
    protected LinearLayout ll_verticalBottom;  //button for vertical


    private static final int TITLE_TEXT_COLOR = 0xFF333333; //title 文字颜色
    private static final int TITLE_TEXT_SIZE_SP = 16;//title 文字大小

    private static final int CUT_LINE_COLOR = 0xFFDEDEDE;
    private static final int CONTENT_TEXT_COLOR = 0xFF2E3133;
    private static final int CONTENT_TEXT_SIZE_SP = 14;



    /**
     * Cached copies of the window's x, y, width and height, refreshed by update() and setPosition;
     * width and height can hold layout constants such as WRAP_CONTENT (-2) rather than pixels.
     */
    private int _positionX;  // user or window
    private int _positionY;  // user or window
    private int _windowWidth;   // user or window
    private int _windowHeight;   // user or window

    private OnTouchOutsideListener _touchOutsideListener;  //触摸对话框外事件回调
    /**
     * Latched to true by the first user call to setPosition; internal calls pass false and never
     * clear it, so getWindowPosition* return the stored values from then on.
     */
    private boolean _isSetPosition = false;  //当前对话框的位置是否已经被设置
    private boolean _isMoveEnable = false; // window can move by finger touch
    /**
     * Raw screen coordinates of the previous drag event, used to compute each move's delta.
     */
    private float _movePreX;
    private float _movePreY;
    /**
     * Fractional pixels dropped by the int cast in the previous move, carried into the next one so
     * slow drags do not lose distance.
     */
    private float _moveCompensationX;
    private float _moveCompensationY;


    /**
     * Current alignment codes, stored so that the setters can be called again and initView can
     * apply the defaults.
     */
    private int _titlePosition = POSITION_CENTER;
    private int _contentPosition = POSITION_LEFT;

    private boolean _isDismissTouchOutside = true;     //  closed for touch outside, default open


    private boolean _cutLineTitleContentEnable = false;  //title and content enable 是否显示 title 和 content 之间的边框
    private boolean _cutLineContentBottomEnable = true; //content and button enable 是否显示 content 和 bottom 之间的分隔线
    private boolean _cutLineHorizontalButtonEnable = false;  //button and button enable 水平分隔的按钮之间是否显示分隔线

    private Animation _inAnimation;
    private Animation _outAnimation;
    private Context mContext;

    /**
     * Text colour for buttons added with BUTTON_DEFAULT_TEXT; it is read when a button is added,
     * so changing it later does not recolour existing buttons.
     */
    private int mDefaultTextColor = 0xFF2E3133;
    /**
     * Screen size in pixels, read once in the constructor; used for centring, width defaults and
     * the height cap.
     */
    private int s_w;  //手机屏幕宽度
    private int s_h; //手机屏幕高度
    /**
     * Starts as screen height minus 200 px, e.g. 1920 - 200 = 1720. Only a positive height given
     * to setSize lowers it, so the constructor's setSize(…, WRAP_CONTENT) keeps the cap.
     */
    private int _maxHeight;  //手机最大显示高度

    /**
     * Read by show() to decide whether to apply the immersive system-UI flags.
     */
    private boolean _showInFullScreen = false;  //was show the content in full screen


    /**
     * Order matters: getScreenSize must run before initView because the view setup uses s_w and
     * dip2px, and initWindow must request FEATURE_NO_TITLE before initView calls setContentView,
     * which Android requires.
     */
    public UniversalDialogV2(@NonNull Context context) {
        super(context);
        mContext = context;
        getScreenSize();
        initWindow();
        initView();
    }


    /**
     * Measures the whole tree at most the window width wide and with unlimited height; if it
     * reaches the cap, ll_content is moved into the scroll view. The parent check makes this
     * happen at most once, so a second show() does not try to add ll_content to a new parent while
     * it still has one.
     */
    private void checkIsNeedScroll()
    {
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(_windowWidth, View.MeasureSpec.AT_MOST);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        if(_maxHeight > 0 && contentView.getMeasuredHeight() >= _maxHeight && ll_content.getParent() == contentView){
            //当前内容高度大于最大显示区域高度。
            contentView.removeView(ll_content); //移除content
            // The scroll view was GONE until now; it sits at the same place in the order where
            // ll_content used to be, so the content stays between the title and the buttons.
            sv_content.setVisibility(View.VISIBLE);
            ll_scrollContent.addView(ll_content);
        }
    }


    /**
     * Rounds to the nearest pixel, e.g. 25 dp at density 3.0 gives 75 + 0.5 = 75.5, which
     * truncates to 75.
     */
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void getScreenSize() {
        s_w = mContext.getResources().getDisplayMetrics().widthPixels;  //获取当前屏幕的宽度，像素
        s_h = mContext.getResources().getDisplayMetrics().heightPixels; //获取当前屏幕的高度，像素
        // Default height cap is the screen height less 200 px; setSize and setMaxHeight can change
        // it later.
        _maxHeight = s_h - 200;
    }


    private void initView() {
        //base view for all childView ,  whole layer
        contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // The 25 dp top padding is the space above the title; the rounded white background with a
        // 6 dp corner radius is drawn on this view because the window background is made
        // transparent.
        contentView.setPadding(0, dip2px(25), 0, 0);
        Drawable drawable = ViewBackgroundCreator.getCornerBackground(Color.WHITE, dip2px(6));
        contentView.setBackground(drawable);

        //top title
        ll_title = new LinearLayout(mContext);
        tv_title = new TextView(mContext);
        contentView.addView(ll_title);
        LinearLayout.LayoutParams layoutParams_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_title.setLayoutParams(layoutParams_title);  //设置titleView 宽高
        ll_title.addView(tv_title);
        // The title has no top padding of its own, and its 15 dp bottom padding separates it from
        // the divider or content below.
        ll_title.setPadding(dip2px(25), 0, dip2px(25), dip2px(15));
        tv_title.setTextSize(TITLE_TEXT_SIZE_SP);
        tv_title.setTextColor(TITLE_TEXT_COLOR);
        // Single line with an end ellipsis, so a long title is cut with "…" rather than wrapping.
        tv_title.setSingleLine();
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        setTitlePosition(_titlePosition);

       //title和content 之间的线
        v_cutLineTitle = new View(mContext);
        contentView.addView(v_cutLineTitle);
        // The divider is 1 px high, not 1 dp, so it stays a hairline at any density.
        LinearLayout.LayoutParams layoutParams_line_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams_line_title.bottomMargin = dip2px(15);
        layoutParams_line_title.leftMargin = dip2px(15);
        layoutParams_line_title.rightMargin = dip2px(15);
        v_cutLineTitle.setLayoutParams(layoutParams_line_title);
        v_cutLineTitle.setBackgroundColor(CUT_LINE_COLOR);
        // Hidden by default; setCutLineEnable_title_content and setTitleVisible decide when it
        // shows.
        v_cutLineTitle.setVisibility(View.GONE);

        // One LayoutParams object (height 0, weight 1) is shared by sv_content and ll_content, so
        // whichever of them is visible takes the height left over by the title and button rows.
        LinearLayout.LayoutParams layoutParams_scroll= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,1);
        //可滚动区域，中间身体内容
        sv_content = new ScrollView(mContext);
        ll_scrollContent = new LinearLayout(mContext);
        contentView.addView(sv_content);
        sv_content.setLayoutParams(layoutParams_scroll);
        sv_content.addView(ll_scrollContent);
        ll_scrollContent.setOrientation(LinearLayout.VERTICAL);
        sv_content.setVerticalScrollBarEnabled(false);//隐藏ScrollView的滚动条
        // Stays GONE until checkIsNeedScroll moves the content into it.
        sv_content.setVisibility(View.GONE);

        //content
        ll_content = new LinearLayout(mContext);
        tv_textContent = new TextView(mContext);
        contentView.addView(ll_content);
        ll_content.addView(tv_textContent);
        ll_content.setLayoutParams(layoutParams_scroll);
        ll_content.setOrientation(LinearLayout.VERTICAL);
        // Side padding of 25 dp matches the title row so that text lines up, and the 25 dp bottom
        // padding separates content from the button divider.
        ll_content.setPadding(dip2px(25), 0, dip2px(25), dip2px(25));
        tv_textContent.setTextSize(CONTENT_TEXT_SIZE_SP);
        tv_textContent.setTextColor(CONTENT_TEXT_COLOR);
        setContentTextPosition (_contentPosition);


        //底部按钮和内容之间的分割线
        v_cutLineContent = new View(mContext);
        contentView.addView(v_cutLineContent);
        LinearLayout.LayoutParams layoutParams_line_content = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        v_cutLineContent.setLayoutParams(layoutParams_line_content);
        v_cutLineContent.setBackgroundColor(CUT_LINE_COLOR);
        // Made visible only when a button is added or the content divider setting is re-applied
        // while a button row is visible.
        v_cutLineContent.setVisibility(View.GONE);

        //horizontal bottom
        ll_horizontalBottom = new LinearLayout(mContext);
        contentView.addView(ll_horizontalBottom);
        LinearLayout.LayoutParams layoutParams_hori = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_horizontalBottom.setLayoutParams(layoutParams_hori);
        ll_horizontalBottom.setOrientation(LinearLayout.HORIZONTAL);
        ll_horizontalBottom.setPadding(dip2px(25), 0, dip2px(25), 0);
        // Both button rows start GONE and are shown by the first addButton or addButtonVertical
        // call for that row.
        ll_horizontalBottom.setVisibility(View.GONE);

        //vertical bottom
        ll_verticalBottom = new LinearLayout(mContext);
        contentView.addView(ll_verticalBottom);
        LinearLayout.LayoutParams layoutParams_vert = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_verticalBottom.setLayoutParams(layoutParams_vert);
        ll_verticalBottom.setOrientation(LinearLayout.VERTICAL);
        ll_verticalBottom.setPadding(dip2px(25), 0, dip2px(25), 0);
        ll_verticalBottom.setVisibility(View.GONE);

        setContentView(contentView);
        // Default width is the screen less 25 dp on each side, e.g. 1080 − 150 = 930 px at density
        // 3.0; WRAP_CONTENT height leaves _windowHeight at −2, so getWindowHeight measures later.
        setSize(s_w - dip2px(50), WindowManager.LayoutParams.WRAP_CONTENT);

    }

    private void initWindow() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the rounded corners of contentView show instead of
        // the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Inverse of dip2px with the same round-to-nearest step, e.g. 75 px at density 3.0 gives 25.5,
     * which truncates to 25 dp.
     */
    private int px2dip(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Stores the flag only, without calling the base method; onTouchEvent reads it to decide
     * whether a tap outside dismisses the dialog.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        _isDismissTouchOutside = cancel;
    }

    /*
        set the window size
     */
    public void setSize(int windowWidth, int windowHeight) {

        // Only a real smaller height lowers the cap; layout constants such as WRAP_CONTENT (-2)
        // leave it as it is.
        if(windowHeight > 0 && windowHeight < _maxHeight)
            _maxHeight = windowHeight; //如果最大窗体高度大于当前设置高度，则将最大高度同时更新。

        // The current attributes are copied first so that gravity and position survive and only
        // width and height change; update() then refreshes the cached fields from the window.
        Window window = getWindow();
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.copyFrom(window.getAttributes());
        wl.width = windowWidth;
        wl.height = windowHeight;
        window.setAttributes(wl);
        update();
    }

    /**
     * With gravity set to LEFT|TOP, x and y are pixel offsets from the screen's top-left corner
     * rather than from the centre.
     */
    protected void setPosition(int windowPositionX, int windowPositionY, boolean isSetByUser) {
        _positionX = windowPositionX;
        _positionY = windowPositionY;

        // Only a true value is stored, so an internal call can move the window without clearing an
        // earlier user choice.
        if (isSetByUser) {
            _isSetPosition = isSetByUser;
        }

        Window window = getWindow();
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.copyFrom(window.getAttributes());
        wl.gravity = Gravity.LEFT | Gravity.TOP;
        wl.x = windowPositionX;
        wl.y = windowPositionY;
        window.setAttributes(wl);
    }

    public void setPosition(int windowPositionX, int windowPositionY) {
        setPosition(windowPositionX, windowPositionY, true);
    }

    /**
     * Reads back what the window actually holds, so the cached fields reflect layout constants
     * (−1, −2) as well as real pixel sizes.
     */
    private void update() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        _positionX = lp.x;
        _positionY = lp.y;
        _windowWidth = lp.width;
        _windowHeight = lp.height;
    }


    /**
     *利用基础样式添加一个按钮
     * @param text 按钮文字
     * @param buttonStyle  按钮的样式
     * @param listener 点击回调
     * @return 返回添加的按钮，可以使用该按钮的setVisibility 控制按钮的显示和隐藏。
     */
    public Button addButton(CharSequence text, @ButtonStyle int buttonStyle, View.OnClickListener listener) {
        // Maps a style to a text colour; the three fixed styles use literal colours and
        // BUTTON_DEFAULT_TEXT uses mDefaultTextColor.
        int textColor;
        switch (buttonStyle) {
            case BUTTON_GRAY_TEXT:
                textColor = 0xFF5C6266;
                break;
            case BUTTON_BLUE_TEXT:
                textColor = 0xFF339CFC;
                break;
            case BUTTON_ORANGE_TEXT:
                textColor = 0xFFFE5C02;
                break;
            case BUTTON_DEFAULT_TEXT:
                textColor = mDefaultTextColor;
                break;
            default:
                // A value outside the annotated set picks one of two colours depending on whether
                // the app's package name contains the given text.
                if (!getContext().getPackageName().contains("vendor.example")) {
                    textColor = 0xFF339CFC;
                } else {
                    textColor = 0xFFFE5C02;
                }
                break;

        }
        // Style buttons have no background drawable and go into the horizontal row.
        return addButton(text, null, textColor, listener);
    }

    /**
     * 水平方向按钮添加，父控件为ll_horizontalBottom
     */
    public Button addButton(CharSequence text,Drawable background, int textColor, View.OnClickListener listener ){
        // When dividers are on, a 1 px vertical line is inserted before every button except the
        // first, so lines only appear between buttons; the check counts all children, not only
        // buttons.
        if (_cutLineHorizontalButtonEnable && ll_horizontalBottom.getChildCount() > 0) {
            View view = new View(mContext);
            ll_horizontalBottom.addView(view);
            LinearLayout.LayoutParams layoutParams_line = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams_line.topMargin = dip2px(10);
            layoutParams_line.bottomMargin = dip2px(10);
            view.setLayoutParams(layoutParams_line);
            view.setBackgroundColor(CUT_LINE_COLOR);
        }
        Button button = new Button(mContext);
        try
        {
            // A null label becomes the literal text "button" rather than an empty button.
            button.setText(text == null ? "button" : text);
            button.setTextSize(TITLE_TEXT_SIZE_SP);
            button.setTextColor(textColor);
            button.setGravity(Gravity.CENTER);

            button.setBackground(background);

            // Width 0 with weight 1 makes all buttons in the row share its width equally, e.g. two
            // buttons in a 930 px row each get about 465 px less padding.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            button.setLayoutParams(layoutParams);
            button.setPadding(0, dip2px(16), 0, dip2px(16));
            button.setOnClickListener(listener);

            ll_horizontalBottom.addView(button);
            ll_horizontalBottom.setVisibility(View.VISIBLE);

            // Showing the first button also shows the content divider, unless that divider has
            // been turned off.
            if (_cutLineContentBottomEnable)
            {
                v_cutLineContent.setVisibility(View.VISIBLE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return button;
    }

    /**
     * Adds a full-width button to the vertical row, with 10 dp above and below; no dividers are
     * drawn between vertical buttons.
     */
    public Button addButtonVertical(CharSequence text,Drawable background, int textColor, View.OnClickListener listener)
    {
        Button button = new Button(mContext);
        try
        {
            button.setText(text == null ? "button" : text);
            button.setTextSize(TITLE_TEXT_SIZE_SP);
            button.setTextColor(textColor);
            button.setGravity(Gravity.CENTER);

            button.setBackground(background);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = dip2px(10);
            layoutParams.bottomMargin = dip2px(10);

            button.setLayoutParams(layoutParams);
            button.setPadding(0, dip2px(16), 0, dip2px(16));
            button.setOnClickListener(listener);

            ll_verticalBottom.addView(button);
            ll_verticalBottom.setVisibility(View.VISIBLE);

            if (_cutLineContentBottomEnable)
            {
                v_cutLineContent.setVisibility(View.VISIBLE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return button;

    }


    @Override
    public void dismiss() {
        // With no out-animation the dialog closes at once.
        if (_outAnimation == null)
        {
            super.dismiss();
        } else
        {
            // ignore while the out animation is still running
            boolean hasStarted = _outAnimation.hasStarted();
            boolean hasEnded = _outAnimation.hasEnded();
            // A call that arrives while the out-animation is running is ignored, so repeated taps
            // do not restart it or dismiss twice.
            if (!hasEnded && hasStarted)
            {
                return;
            }

            // The real dismiss happens only in onAnimationEnd; the listener is removed there so
            // that the shared animation object holds no reference after use.
            _outAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationEnd(Animation animation)
                {
                    UniversalDialogV2.this._outAnimation.setAnimationListener(null);
                    UniversalDialogV2.super.dismiss();
                }
                @Override
                public void onAnimationRepeat(Animation animation)
                { }
            });

            contentView.startAnimation(_outAnimation);
        }
    }

    public LinearLayout getContentView()
    {
        return contentView;
    }


    public TextView getTitleTextView()
    {
        return tv_title;
    }

    public TextView getTv_textContent() {
        return tv_textContent;
    }

    /**
     * A positive cached height wins, so once show() has stored a measured height, later shows
     * reuse it instead of measuring again.
     */
    public int getWindowHeight() {
        if(_windowHeight > 0)
            return _windowHeight;

        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(_windowWidth, View.MeasureSpec.AT_MOST);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measures like checkIsNeedScroll does and caps the result, e.g. a cap of 1720 and a
        // measured 2000 give 1720, while a measured 600 gives 600.
        contentView.measure(widthMeasureSpec, heightMeasureSpec);

        if(_maxHeight > 0 && contentView.getMeasuredHeight() >= _maxHeight){
            //当前内容高度大于最大显示区域高度。
            return _maxHeight;

        }

        return contentView.getMeasuredHeight();
    }

    /**
     * Without a user position the window is centred horizontally, e.g. (1080 − 930) / 2 = 75; a
     * window wider than the screen, or a width that is a layout constant (≤ 0), gives 0.
     */
    public int getWindowPositionX() {
        if (_isSetPosition) {
            return _positionX;
        } else {
            if (_windowWidth > 0) {
                if(_windowWidth>s_w)
                {
                    return 0;
                }
                return (s_w - _windowWidth) / 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Centres vertically with no check for layout constants; show() calls setSize first, so by
     * then _windowHeight holds the measured pixel height, e.g. (1920 − 800) / 2 = 560.
     */
    public int getWindowPositionY() {
        if (_isSetPosition) {
            return _positionY;
        } else {
            if (_windowHeight>s_h)
            {
                return 0;
            }
            return (s_h - _windowHeight) / 2;
        }

    }

    /**
     * Returns the cached width, which update() refreshes after each setSize.
     */
    public int getWindowWidth() {
        return _windowWidth;
    }



    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // outside click outside close dialog
        // scan motion event to over boundary
        // moving window motion event  , take responsibility to set moving window position
        final int action = event.getAction();

        // Only the first touch-down outside counts: the listener is told before any dismiss, and
        // the event is reported as not consumed.
        if (action == MotionEvent.ACTION_DOWN && isOutOfBounds(event)) {
            // notify listener
            if (_touchOutsideListener != null)
            {
                _touchOutsideListener.onTouchOutside(this);
            }

            if (_isDismissTouchOutside)
            {
                dismiss();
            }
            return false;
        }

        // In drag mode every event inside the window is consumed, so Dialog's own touch handling
        // no longer runs.
        if (_isMoveEnable)
        {
            if (isOutOfBounds(event))
            {
                // out of boundary , do nothing
                return false;
            }

            // set window position
            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                    // update() reloads the window's current x and y so that the drag starts from
                    // where the window really is.
                    update();
                    _movePreX = event.getRawX();
                    _movePreY = event.getRawY();
                    _moveCompensationX = 0;
                    _moveCompensationY = 0;
                    break;

                case MotionEvent.ACTION_MOVE:
                    final float _curX = event.getRawX();
                    final float _curY = event.getRawY();
                    // Worked example: previous raw x 100.0, current 102.7 and carry 0 give a move
                    // of 2 px and a carry of 0.7; the next event at 104.0 gives 1.3 + 0.7 = 2 px
                    // and a carry of 0.
                    final int x = (int) (_curX - _movePreX + _moveCompensationX);
                    final int y = (int) (_curY - _movePreY + _moveCompensationY);
                    // Passes false so that dragging does not count as a user-set position;
                    // setPosition also updates _positionX/_positionY for the next move.
                    setPosition(_positionX + x, _positionY + y, false);
                    // keep the fractional part lost by the int cast for the next move
                    _moveCompensationX += (_curX - _movePreX) - x;
                    _moveCompensationY += (_curY - _movePreY) - y;
                    _movePreX = _curX;
                    _movePreY = _curY;
                    break;

                case MotionEvent.ACTION_UP:
                    // The carry is cleared at the end of a gesture so that it does not leak into
                    // the next drag.
                    _moveCompensationX = 0;
                    _moveCompensationY = 0;
                    break;

                default:
                    break;
            }
            return true;
        }
        else
        {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Event coordinates are relative to the decor view; a touch counts as outside only when it is
     * more than the window touch slop beyond any edge, so touches near the border still count as
     * inside.
     */
    private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(mContext).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }


    public void setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        _touchOutsideListener = listener;
    }

    // add content
    public void addViewToContent(View view)
    {
        // Null views are ignored; added views are stacked under the content text in the vertical
        // content layout.
        if (view == null)
        {
            return;
        }

        ll_content.addView(view);
    }

    /**
     * Null clears the text; LinkMovementMethod makes clickable spans in the text respond to taps,
     * and the transparent highlight hides the press colour on them.
     */
    public void setContentText(CharSequence text) {
        if (text == null) {
            tv_textContent.setText("");
        }
        else {
            tv_textContent.setText(text);
        }

        tv_textContent.setMovementMethod(LinkMovementMethod.getInstance());
        tv_textContent.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The alignment is applied to the ll_content container, and RIGHT maps to END, which follows
     * layout direction.
     */
    public void setContentTextPosition(int contentGravity) {
        _contentPosition = contentGravity;
        switch (contentGravity) {
            case POSITION_CENTER:
                ll_content.setGravity(Gravity.CENTER);
                break;
            case POSITION_RIGHT:
                ll_content.setGravity(Gravity.END);
                break;
            default:
                ll_content.setGravity(Gravity.START);
                break;

        }
    }


    /**
     * Only the title TextView changes; the window itself was created without a title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    public void setTitlePosition(int titleGravity) {
        _titlePosition = titleGravity;
        switch (titleGravity) {
            case POSITION_CENTER:
                ll_title.setGravity(Gravity.CENTER);
                break;
            case POSITION_RIGHT:
                ll_title.setGravity(Gravity.END);
                break;
            default:
                ll_title.setGravity(Gravity.START);
                break;

        }
    }

    /**
     * The title divider is only shown together with a visible title, and only while it is enabled.
     */
    public void setTitleVisible(boolean visible) {
        ll_title.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!_cutLineTitleContentEnable)
        {
            v_cutLineTitle.setVisibility(View.GONE);
        }
        else
        {
            v_cutLineTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void show() {
        // Must run before the size is fixed, because getWindowHeight reads the measured tree and
        // the cap after any move into the scroll view.
        checkIsNeedScroll();//检查是否需要更改为滚动对话框
        setSize(getWindowWidth(), getWindowHeight());
        // Passes false so that the computed centre is applied without marking the position as
        // user-set.
        setPosition(getWindowPositionX(), getWindowPositionY(), false);
        if (_showInFullScreen)
        {
            // The window is shown non-focusable, the immersive flags are applied to its decor
            // view, and only then is focusability restored in showInFullScreen, so the flags are
            // in place before the window can take focus.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        super.show();
        if (_showInFullScreen)
        {
            showInFullScreen();
        }

        if (_inAnimation != null)
        {
            // The in-animation starts after super.show() so that it runs on content that is
            // already attached to the window.
            contentView.startAnimation(_inAnimation);
        }

    }

    /**
     * Heights above the screen are clamped to the screen height; a value of 0 or less turns the
     * cap off, since checkIsNeedScroll and getWindowHeight only apply a positive cap.
     */
    public void setMaxHeight(int height)
    {
        if(height>s_h)
            _maxHeight = s_h;
        else
            _maxHeight = height;
    }

    public void setMoveByFinger(boolean isEnable) {
        _isMoveEnable = isEnable;
    }

    private void showInFullScreen() {
        // The immersive-sticky flag exists only from KITKAT on, so older versions skip the flags
        // but still regain focusability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    public void setShowInFullScreen(boolean isFullScreen)
    {
        _showInFullScreen = isFullScreen;
    }



    private void setAnimation(int type, boolean isInAnimation) {
        Animation animation;
        // Translations use RELATIVE_TO_SELF, so 1f is one full width or height of contentView; the
        // in-animation slides from off one side to 0 and the out-animation continues the same way
        // from 0 off the other side.
        float fromX = 0f, toX = 0f, fromY = 0f, toY = 0f;
        switch (type) {
            case ANIMATION_LEFT_TO_RIGHT:
                fromX = isInAnimation ? -1f : 0f;
                toX = isInAnimation ? 0f : 1f;
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
                break;
            case ANIMATION_RIGHT_TO_LEFT:
                fromX = isInAnimation ? 1f : 0f;
                toX = isInAnimation ? 0f : -1f;
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
                break;
            case ANIMATION_TOP_TO_BOTTOM:
                fromY = isInAnimation ? -1f : 0f;
                toY = isInAnimation ? 0f : 1f;
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
                break;
            case ANIMATION_BOTTOM_TO_TOP:
                fromY = isInAnimation ? 1f : 0f;
                toY = isInAnimation ? 0f : -1f;
                animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
                break;

            case ANIMATION_LEFT_TOP_TO_RIGHT_BOTTOM:
                float fromXScale = isInAnimation ? 0f : 1f, fromYScale = isInAnimation ? 0f : 1f;
                float toXScale = isInAnimation ? 1f : 0f, toYScale = isInAnimation ? 1f : 0f;
                // The pivot pair picks the fixed corner: (0,0) top-left, (0,1) bottom-left, (1,0)
                // top-right, (1,1) bottom-right and (0.5,0.5) centre; in scales 0→1 and out scales
                // 1→0.
                animation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            case ANIMATION_LEFT_BOTTOM_TO_RIGHT_TOP:
                fromXScale = isInAnimation ? 0f : 1f;
                fromYScale = isInAnimation ? 0f : 1f;
                toXScale = isInAnimation ? 1f : 0f;
                toYScale = isInAnimation ? 1f : 0f;
                animation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
                break;
            case ANIMATION_RIGHT_TOP_TO_LEFT_BOTTOM:
                fromXScale = isInAnimation ? 0f : 1f;
                fromYScale = isInAnimation ? 0f : 1f;
                toXScale = isInAnimation ? 1f : 0f;
                toYScale = isInAnimation ? 1f : 0f;
                animation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                break;
            case ANIMATION_RIGHT_BOTTOM_TO_LEFT_TOP:
                fromXScale = isInAnimation ? 0f : 1f;
                fromYScale = isInAnimation ? 0f : 1f;
                toXScale = isInAnimation ? 1f : 0f;
                toYScale = isInAnimation ? 1f : 0f;
                animation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
                break;
            case ANIMATION_MIDDLE_TO_AROUND:
                fromXScale = isInAnimation ? 0f : 1f;
                fromYScale = isInAnimation ? 0f : 1f;
                toXScale = isInAnimation ? 1f : 0f;
                toYScale = isInAnimation ? 1f : 0f;
                animation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case ANIMATION_NONE:
            default:
                animation = null;
                break;

        }

        if (animation != null) {
            // Every animation lasts 300 ms and keeps its final state, so the content stays hidden
            // after the out-animation until the dialog is dismissed in onAnimationEnd.
            animation.setDuration(300);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            animation.setRepeatCount(0);

        }
        // A null animation (ANIMATION_NONE or an unknown type) clears the stored one, e.g. making
        // dismiss() close at once again.
        if (isInAnimation) {
            _inAnimation = animation;
        } else {
            _outAnimation = animation;
        }

    }

    public void setInAnimation(@AnimationType int type) {
        setAnimation(type, true);
    }

    public void setOutAnimation(@AnimationType int type) {
        setAnimation(type, false);
    }


    public void setCutLineEnable_title_content(boolean isEnable)
    {
        _cutLineTitleContentEnable = isEnable;

        if (!_cutLineTitleContentEnable)
        {
            v_cutLineTitle.setVisibility(View.GONE);
        } else
        {
            //有标题时才显示分隔线
            v_cutLineTitle.setVisibility(ll_title.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    public void setCutLineEnable_content_bottom(boolean isEnable)
    {
        _cutLineContentBottomEnable = isEnable;

        //1.当前是否为关闭
        //2.当前按钮是否已经显示
        if (!_cutLineContentBottomEnable)
        {
            v_cutLineContent.setVisibility(View.GONE);
        }
        else
        {
            //有按钮时才会显示
            v_cutLineContent.setVisibility((ll_horizontalBottom.getVisibility() == View.VISIBLE || ll_verticalBottom.getVisibility()
                    == View.VISIBLE) ? View.VISIBLE : View.GONE);
        }
    }

    public void setCutLineEnable_button_horizontal(boolean isEnable)
    {
        _cutLineHorizontalButtonEnable = isEnable;

        // Every child of the row that is not a Button, dividers included, is removed, and the
        // dividers are then rebuilt from scratch.
        int childCount = ll_horizontalBottom.getChildCount();
        List<Integer> needRemoveViewsIndex = new ArrayList<>();
        // Indices are collected from highest to lowest so that each removal does not shift the
        // indices still waiting to be removed.
        for (int i = childCount - 1; i >= 0; i--)
        {
            View view = ll_horizontalBottom.getChildAt(i);
            if (!(view instanceof Button))
            {
                needRemoveViewsIndex.add(i);
            }
        }

        //remove all line
        for (int index : needRemoveViewsIndex)
        {
            ll_horizontalBottom.removeViewAt(index);
        }


        //add all line
        if (isEnable)
        {

            int itemCount = ll_horizontalBottom.getChildCount();
            // Inserting from the last gap down to index 1 keeps lower indices valid, e.g. three
            // buttons B0 B1 B2 get a line at 2 and then at 1, giving B0 | B1 | B2.
            for (int i = itemCount - 1; i > 0; i--)
            {
                View view = new View(mContext);
                LinearLayout.LayoutParams layoutParams_line = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams_line.topMargin = dip2px(10);
                layoutParams_line.bottomMargin = dip2px(10);

                view.setBackgroundColor(CUT_LINE_COLOR);
                ll_horizontalBottom.addView(view, i, layoutParams_line);
            }

        }
    }

    /**
     * Only affects buttons added later with BUTTON_DEFAULT_TEXT.
     */
    public void setDefaultTextColor(int mDefaultTextColor) {
        this.mDefaultTextColor = mDefaultTextColor;
    }

    /**
     * Callback for touch outside event
     */
    public interface OnTouchOutsideListener
    {
        /**
         * Called on each touch-down outside the window, before any dismiss, whether or not outside
         * taps dismiss the dialog.
         */
        void onTouchOutside(UniversalDialogV2 dialog);
    }
}
