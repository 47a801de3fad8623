/*
 * Builds view background drawables from colours, stroke and corner radii on top of
 * DrawableCreator. Every public overload funnels into generalBackground: it makes a single Shape
 * when no pressed colour is given, and otherwise a Selector whose pressed and default states are
 * two such Shapes. Overloads that take no stroke size use 2, and those without a radius use 0.
 */
package com.eltetor.common;

import android.graphics.drawable.Drawable;

public class ViewBackgroundCreator {

    public static Drawable generalBackground(Integer normalColor,
                                             Integer pressColor,
                                             Integer strokeColor,
                                             Integer pressStrokeColor,
                                             Integer strokeSize,
                                             Integer topLeftRadius,
                                             Integer topRightRadius,
                                             Integer bottomRightRadius,
                                             Integer bottomLeftRadius) {
        Drawable drawable;
        // With a pressed colour the method calls itself twice with pressColor null, so the
        // recursion goes only one level deep.
        if (pressColor == null) {
            DrawableCreator.Shape builder = new DrawableCreator.Shape();
            if (normalColor != null) {
                builder.solid(normalColor);
            }
            // A stroke is drawn only when both a colour and a positive size are given. A non-null
            // strokeColor with a null strokeSize throws during unboxing.
            if (strokeColor != null && strokeSize > 0) {
                builder.stroke(strokeColor, strokeSize);
            }
            builder.corner(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
            drawable = builder.build();
        } else {
            DrawableCreator.Selector selectorBuilder = new DrawableCreator.Selector(null);
            // The pressed state uses pressStrokeColor, so a null value gives the pressed state no
            // border even when the normal state has one. Both states share strokeSize and the four
            // corner radii.
            selectorBuilder.pressed(generalBackground(pressColor, null, pressStrokeColor, null, strokeSize, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
            selectorBuilder.defaultRes(generalBackground(normalColor, null, strokeColor, null, strokeSize, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
            drawable = selectorBuilder.build();
        }

        return drawable;
    }

    public static Drawable getBackground(Integer normalColor) {
        return getBackground(normalColor, null, 0, 0);
    }

    public static Drawable getBackground(Integer normalColor, Integer strokeColor, Integer cornerRadius) {
        return getBackground(normalColor, strokeColor, 2, cornerRadius);
    }

    public static Drawable getBackground(Integer normalColor, Integer strokeColor, Integer strokeSize, Integer cornerRadius) {
        return generalBackground(normalColor, null, strokeColor, null, strokeSize, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    public static Drawable getSelectorBackground(Integer normalColor, Integer pressColor) {
        return getSelectorBackground(normalColor, pressColor, null, null, 0, 0);
    }

    public static Drawable getSelectorBackground(Integer normalColor, Integer pressColor, Integer strokeColor, Integer pressStrokeColor, Integer cornerRadius) {
        return getSelectorBackground(normalColor, pressColor, strokeColor, pressStrokeColor, 2, cornerRadius);
    }

    public static Drawable getSelectorBackground(Integer normalColor, Integer pressColor, Integer strokeColor, Integer pressStrokeColor, Integer strokeSize, Integer cornerRadius) {
        return generalBackground(normalColor, pressColor, strokeColor, pressStrokeColor, strokeSize, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    public static Drawable getCornerBackground(Integer normalColor, Integer cornerRadius) {
        return getBackground(normalColor, null, 0, cornerRadius);
    }

    public static Drawable getCornerSelectorBackground(Integer normalColor, Integer pressColor, Integer cornerRadius) {
        return getSelectorBackground(normalColor, pressColor, null, null, 0, cornerRadius);
    }

    public static Drawable getStrokeBackground(Integer normalColor, Integer strokeColor) {
        return getStrokeBackground(normalColor, strokeColor, 2);
    }

    public static Drawable getStrokeBackground(Integer normalColor, Integer strokeColor, Integer strokeSize) {
        return getBackground(normalColor, strokeColor, strokeSize, 0);
    }

    public static Drawable getStrokeSelectorBackground(Integer normalColor, Integer pressColor, Integer strokeColor, Integer pressStrokeColor) {
        return getSelectorBackground(normalColor, pressColor, strokeColor, pressStrokeColor, 2, 0);
    }

    public static Drawable getStrokeSelectorBackground(Integer normalColor, Integer pressColor, Integer strokeColor, Integer pressStrokeColor, Integer strokeSize) {
        return getSelectorBackground(normalColor, pressColor, strokeColor, pressStrokeColor, strokeSize, 0);
    }

}
