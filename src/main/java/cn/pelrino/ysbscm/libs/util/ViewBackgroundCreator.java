/*
 * Builds view background drawables with DrawableCreator. Every public helper ends in
 * generalBackground, mostly through getBackground(color, strokeColor, strokeWidth, corner) or
 * getSelectorBackground(color, colorPress, strokeColor, strokePressColor, strokeWidth, corner),
 * which repeat one radius for all four corners. In generalBackground, -1 marks the press color and
 * the stroke colors as unset. Without a press color it builds a single shape; otherwise it builds
 * a selector whose two states each come from a recursive call. Since -1 is the int form of opaque
 * white (0xFFFFFFFF), white cannot be given as a press or stroke color.
 */
package cn.pelrino.ysbscm.libs.util;

import android.graphics.drawable.Drawable;

import com.eltetor.common.DrawableCreator;

public class ViewBackgroundCreator {
    public static Drawable generalBackground(int color, int colorPress, int strokeColor, int strokePressColor,
                                       int strokeWidth, int cornerTopLeft, int cornerTopRight, int cornerBottomRight, int cornerBottomLeft){

        Drawable drawable;

        // With no pressed color the result is one solid shape; for example, getBackground(color)
        // arrives here with strokeColor -1 and width 0.
        if (colorPress == -1){
            DrawableCreator.Shape shape = new DrawableCreator.Shape();

            shape.solid(color);
            // The stroke is added only with a set color and a positive width, so width 0 or
            // strokeColor -1 gives a fill-only shape.
            if (strokeColor != -1 && strokeWidth > 0){
                shape.stroke(strokeColor, strokeWidth);
            }

            shape.corner(cornerTopLeft,cornerTopRight,cornerBottomRight,cornerBottomLeft);

            drawable = shape.build();

        }else {
            DrawableCreator.Selector selector = new DrawableCreator.Selector(null);
            // Each recursive call passes -1 as colorPress, so recursion stops after one level and
            // both states are plain shapes. The pressed state uses strokePressColor and the
            // default state uses strokeColor, with the same width and corners.
            selector.pressed(generalBackground(colorPress, -1,
                    strokePressColor, -1, strokeWidth,
                    cornerTopLeft,cornerTopRight,cornerBottomRight,cornerBottomLeft));
            selector.defaultRes(generalBackground(color, -1,
                    strokeColor, -1, strokeWidth,
                    cornerTopLeft,cornerTopRight,cornerBottomRight,cornerBottomLeft));

            drawable = selector.build();
        }

        return drawable;
    }

    public static Drawable getBackground(int color){
        return getBackground(color,-1,0,0);
    }

    public static Drawable getCornerBackground(int color, int corner){
        return getBackground(color,-1,0,corner);
    }

    public static Drawable getCornerSelectorBackground(int color, int colorPress, int corner){
        return getSelectorBackground(color, colorPress, -1, -1, 0, corner);
    }

    public static Drawable getSelectorBackground(int color, int colorPress){
        return getSelectorBackground(color, colorPress, -1, -1, 0, 0);
    }

    public static Drawable getStrokeBackground(int color, int strokeColor){
        // Stroke width defaults to 2, with square corners.
        return getStrokeBackground(color, strokeColor, 2);
    }

    public static Drawable getStrokeSelectorBackground(int color, int colorPress, int strokeColor,
                                                       int strokePressColor){
        return getSelectorBackground(color, colorPress, strokeColor, strokePressColor, 2,0);
    }

    /**
     * Here the third argument is the corner radius and the stroke width is fixed at 2;
     * getStrokeBackground(int, int, int) takes the width third instead.
     */
    public static Drawable getBackground(int color, int strokeColor, int corner){
        return getBackground(color, strokeColor, 2, corner);
    }

    public static Drawable getSelectorBackground(int color, int colorPress, int strokeColor,
                                                 int strokePressColor, int corner){
        return getSelectorBackground(color, colorPress, strokeColor, strokePressColor,2,corner);
    }

    public static Drawable getStrokeBackground(int color,int strokeColor, int strokeWidth){
        return getBackground(color,strokeColor,strokeWidth,0);
    }

    public static Drawable getStrokeSelectorBackground(int color, int colorPress, int strokeColor,
                                                       int strokePressColor, int strokeWidth){
        return getSelectorBackground(color, colorPress, strokeColor, strokePressColor, strokeWidth, 0);
    }

    public static Drawable getBackground(int color, int strokeColor, int strokeWidth, int corner){
        return generalBackground(color,-1,strokeColor,-1
                ,strokeWidth,corner,corner,corner, corner);
    }

    public static Drawable getSelectorBackground(int color, int colorPress, int strokeColor,
                                                 int strokePressColor, int strokeWidth, int corner){
        return generalBackground(color,colorPress,strokeColor,strokePressColor
                ,strokeWidth,corner,corner,corner,corner);
    }
}
