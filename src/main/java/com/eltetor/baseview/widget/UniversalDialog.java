/*
 * Builds every view in code within init: a rounded white root holding a hidden title, a content
 * column with hidden text, a divider and a button row. Setters reveal each part when it gets
 * content, and the divider appears with the first button. Buttons come from createButton, coloured
 * either by a numeric style looked up in styleColors or by a direct colour, and are remembered so
 * setButtonTextColor can recolour a style later. show fixes the width at four fifths of the
 * screen.
 */
package com.eltetor.baseview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetor.common.DensityUtil;
import com.eltetor.common.DrawableCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用对话框，视图由代码生成：标题栏、内容区（文字与追加的视图）、横排按钮。
 * 按钮样式 1 为蓝色文字、2 为灰色文字，其它为深色文字；样式的颜色可用 setButtonTextColor 修改。
 */
public class UniversalDialog extends Dialog {

    /**
     * Values accepted by setContentTextPosition.
     */
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_RIGHT = 2;

    private static final int TITLE_TEXT_COLOR = 0xFF333333;
    private static final int CONTENT_TEXT_COLOR = 0xFF2E3133;
    private static final int DEFAULT_BUTTON_COLOR = 0xFF2E3133;
    private static final int LINE_COLOR = 0xFFDEDEDE;

    /**
     * Receives the dialog as well as the clicked view, so a handler can dismiss it.
     */
    public interface OnClickListener {
        void onClick(UniversalDialog dialog, View view);
    }

    protected LinearLayout ll_root;
    protected TextView tv_title;
    protected LinearLayout ll_content;
    protected TextView tv_content;
    protected View v_line;
    protected LinearLayout ll_buttons;

    /**
     * Style number to text colour, seeded in init; a missing style falls back to
     * DEFAULT_BUTTON_COLOR.
     */
    private final Map<Integer, Integer> styleColors = new HashMap<Integer, Integer>();
    /**
     * Buttons in the order added; whether it is empty decides if a divider precedes the next one.
     */
    private final List<TextView> buttons = new ArrayList<TextView>();

    public UniversalDialog(Context context) {
        super(context);
        init();
    }

    public UniversalDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        styleColors.put(1, 0xFF00AAFF);
        styleColors.put(2, 0xFF8A9398);
        // Must run before setContentView, as a window feature cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int dp15 = DensityUtil.dip2px(context, 15);

        ll_root = new LinearLayout(context);
        ll_root.setOrientation(LinearLayout.VERTICAL);
        ll_root.setBackground(new DrawableCreator.Shape().solid(Color.WHITE)
                .corner(DensityUtil.dip2px(context, 5)).build());

        tv_title = new TextView(context);
        tv_title.setTextColor(TITLE_TEXT_COLOR);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(dp15, dp15, dp15, 0);
        tv_title.setVisibility(View.GONE);
        ll_root.addView(tv_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ll_content = new LinearLayout(context);
        ll_content.setOrientation(LinearLayout.VERTICAL);
        ll_content.setGravity(Gravity.CENTER_HORIZONTAL);
        // Vertical padding is one and a half times the side padding; if 15 dp is 30 px, it is 45
        // px.
        ll_content.setPadding(dp15, dp15 + dp15 / 2, dp15, dp15 + dp15 / 2);
        ll_root.addView(ll_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        tv_content = new TextView(context);
        tv_content.setTextColor(CONTENT_TEXT_COLOR);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_content.setGravity(Gravity.CENTER);
        tv_content.setVisibility(View.GONE);
        ll_content.addView(tv_content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        v_line = new View(context);
        v_line.setBackgroundColor(LINE_COLOR);
        v_line.setVisibility(View.GONE);
        ll_root.addView(v_line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ll_buttons = new LinearLayout(context);
        ll_buttons.setOrientation(LinearLayout.HORIZONTAL);
        ll_root.addView(ll_buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 45)));

        setContentView(ll_root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the root show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a 1080 px wide screen gives an 864 px wide dialog. Applied after
            // super.show, on every show.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(lp);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
        // Null or empty hides the title; setTitleBarVisibility can show it anyway.
        tv_title.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setTitleBarVisibility(boolean visible) {
        tv_title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置内容文字，返回显示它的 TextView
     */
    public TextView setContent(CharSequence content) {
        tv_content.setText(content);
        // Shown even for empty text.
        tv_content.setVisibility(View.VISIBLE);
        return tv_content;
    }

    public void setContentVisibility(boolean visible) {
        tv_content.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContentColor(int color) {
        tv_content.setTextColor(color);
    }

    public void setContentSize(int sizeSp, boolean isBold) {
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv_content.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * 内容文字的对齐：POSITION_LEFT、POSITION_CENTER、POSITION_RIGHT
     */
    public void setContentTextPosition(int position) {
        // Any value other than POSITION_LEFT or POSITION_RIGHT centres the text.
        int gravity = position == POSITION_LEFT ? Gravity.LEFT
                : position == POSITION_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        tv_content.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    /**
     * 在内容区追加视图，返回该视图
     */
    public View addViewToContent(View view) {
        // Appended below the content text, after any views added earlier.
        ll_content.addView(view);
        return view;
    }

    /**
     * @param styleOrColor 按钮样式（1 蓝色、2 灰色、其它深色），或直接给出文字颜色
     */
    public TextView addButton(String text, int styleOrColor, OnClickListener listener) {
        TextView button = createButton(text, listener);
        // Values 0 to 0xFFFFFF are styles and others colours; e.g. 1 is a style, while 0xFF333333
        // has a nonzero top byte and is a colour. Only styled buttons get the tag that
        // setButtonTextColor looks for.
        if (isStyle(styleOrColor)) {
            button.setTag(styleOrColor);
            button.setTextColor(styleColor(styleOrColor));
        } else {
            button.setTextColor(styleOrColor);
        }
        return button;
    }

    /**
     * @param backgroundResId 按钮背景，0 为无背景
     * @param textColor       文字颜色的资源 id 或颜色值
     */
    public TextView addButton(String text, int backgroundResId, int textColor, OnClickListener listener) {
        TextView button = createButton(text, listener);
        if (backgroundResId != 0) {
            button.setBackgroundResource(backgroundResId);
        }
        int color = textColor;
        // Values whose top byte is 0x7F or 0x01 are resolved as colour resources; if the lookup
        // throws, the raw value is used as a colour.
        if (isResourceId(textColor)) {
            try {
                color = getContext().getResources().getColor(textColor);
            } catch (Exception ignored) {
            }
        }
        button.setTextColor(color);
        return button;
    }

    /**
     * 修改某个样式的按钮文字颜色
     */
    public void setButtonTextColor(int style, int color) {
        // Stored too, so buttons of this style added later also get the new colour; buttons given
        // a raw colour have no tag and keep theirs.
        styleColors.put(style, color);
        for (TextView button : buttons) {
            if (Integer.valueOf(style).equals(button.getTag())) {
                button.setTextColor(color);
            }
        }
    }

    private TextView createButton(String text, final OnClickListener listener) {
        Context context = getContext();
        // A 1 px divider goes before every button but the first; e.g. three buttons give two
        // dividers.
        if (!buttons.isEmpty()) {
            View line = new View(context);
            line.setBackgroundColor(LINE_COLOR);
            ll_buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the click then does nothing.
                if (listener != null) {
                    listener.onClick(UniversalDialog.this, v);
                }
            }
        });
        // Width 0 with weight 1 splits the row equally among the buttons.
        ll_buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.add(button);
        v_line.setVisibility(View.VISIBLE);
        return button;
    }

    private int styleColor(int style) {
        Integer color = styleColors.get(style);
        return color != null ? color : DEFAULT_BUTTON_COLOR;
    }

    private static boolean isStyle(int value) {
        // Negative values, which include every colour with alpha 0x80 or more, and values from
        // 0x01000000 up are not styles.
        return value >= 0 && value < 0x01000000;
    }

    private static boolean isResourceId(int value) {
        // The top byte of a resource id is its package id; 0x7F and 0x01 pass. Example: 0x7F06001A
        // gives 0x7F.
        int packageId = value >>> 24;
        return packageId == 0x7F || packageId == 0x01;
    }
}
