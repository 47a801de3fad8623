/*
 * Builds background drawables in code with two fluent builders. Shape wraps one GradientDrawable
 * set to a rectangle and changes it on each call, so build returns that same object and later
 * calls still change it. Selector collects state and drawable pairs in call order and turns them
 * into a StateListDrawable, with the default drawable added last as the fallback.
 */
package com.eltetor.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 用代码创建背景：Shape 生成 GradientDrawable，Selector 生成 StateListDrawable
 */
public class DrawableCreator {

    /**
     * 矩形背景：填充色或渐变、边框、圆角
     */
    public static class Shape {

        /**
         * 渐变方向（起点_终点）：左上到右下、右上到左下、左下到右上、右下到左上
         */
        public enum Orientation {
            /**
             * Each value maps to GradientDrawable's orientation for the same two corners, named
             * here left or right first.
             */
            LT_RB(GradientDrawable.Orientation.TL_BR),
            RT_LB(GradientDrawable.Orientation.TR_BL),
            LB_RT(GradientDrawable.Orientation.BL_TR),
            RB_LT(GradientDrawable.Orientation.BR_TL);

            private final GradientDrawable.Orientation value;

            Orientation(GradientDrawable.Orientation value) {
                this.value = value;
            }
        }

        /**
         * One drawable per Shape, returned by build without a copy, so reusing a Shape changes
         * every view that got it.
         */
        private final GradientDrawable drawable = new GradientDrawable();

        public Shape() {
            drawable.setShape(GradientDrawable.RECTANGLE);
        }

        public Shape solid(int color) {
            drawable.setColor(color);
            return this;
        }

        /**
         * 三色渐变填充
         */
        public Shape solid(Orientation orientation, int startColor, int centerColor, int endColor) {
            drawable.setOrientation(orientation.value);
            // Start, centre and end colours, spread along the chosen orientation.
            drawable.setColors(new int[]{startColor, centerColor, endColor});
            return this;
        }

        public Shape stroke(int color, int width) {
            // GradientDrawable takes the width first, the reverse of this method's parameter
            // order.
            drawable.setStroke(width, color);
            return this;
        }

        public Shape corner(int radius) {
            // Radius in pixels, the same for all four corners.
            drawable.setCornerRadius(radius);
            return this;
        }

        /**
         * 四个角的圆角：左上、右上、右下、左下
         */
        public Shape corner(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            // setCornerRadii takes an x and a y radius per corner, so each value is repeated,
            // clockwise from top-left.
            drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                    bottomRight, bottomRight, bottomLeft, bottomLeft});
            return this;
        }

        public GradientDrawable build() {
            return drawable;
        }
    }

    /**
     * 按状态切换的背景；defaultRes 为其它状态下的背景
     */
    public static class Selector {
        /**
         * Parallel lists: entry i in states pairs with entry i in drawables.
         */
        private final List<int[]> states = new ArrayList<int[]>();
        private final List<Drawable> drawables = new ArrayList<Drawable>();
        private Drawable defaultDrawable;

        /**
         * The context is not read.
         */
        public Selector(Context context) {
        }

        public Selector pressed(Drawable drawable) {
            return add(new int[]{android.R.attr.state_pressed}, drawable);
        }

        public Selector enable(boolean enabled, Drawable drawable) {
            // A negative attribute id means the state must be absent, so enable(false, d) matches
            // disabled views.
            return add(new int[]{enabled ? android.R.attr.state_enabled : -android.R.attr.state_enabled}, drawable);
        }

        public Selector defaultRes(Drawable drawable) {
            defaultDrawable = drawable;
            return this;
        }

        private Selector add(int[] state, Drawable drawable) {
            states.add(state);
            drawables.add(drawable);
            return this;
        }

        public StateListDrawable build() {
            StateListDrawable result = new StateListDrawable();
            // StateListDrawable uses the first entry that matches, so earlier calls win; with
            // pressed added before enable, a pressed enabled view shows the pressed drawable.
            for (int i = 0; i < states.size(); i++) {
                result.addState(states.get(i), drawables.get(i));
            }
            if (defaultDrawable != null) {
                // An empty state set matches every state, so it is added last; placed earlier, it
                // would hide every later entry.
                result.addState(new int[]{}, defaultDrawable);
            }
            return result;
        }
    }
}
