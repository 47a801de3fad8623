// Stand-in for the camera view library's SizeSelectors (com.pelrino.ysbcamera.size): the filters
// the app combines to choose the picture, video and preview sizes.
package com.pelrino.ysbcamera.size;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SizeSelectors {

    public static SizeSelector maxWidth(int width) {
        return source -> filter(source, s -> s.getWidth() <= width);
    }

    public static SizeSelector maxHeight(int height) {
        return source -> filter(source, s -> s.getHeight() <= height);
    }

    public static SizeSelector aspectRatio(AspectRatio ratio, float delta) {
        return source -> filter(source, s -> Math.abs((float) s.getWidth() / s.getHeight() - ratio.toFloat()) <= delta + 0.0001f);
    }

    public static SizeSelector biggest() {
        return source -> {
            List<Size> sorted = new ArrayList<>(source);
            Collections.sort(sorted, (a, b) -> Integer.compare(b.getWidth() * b.getHeight(), a.getWidth() * a.getHeight()));
            return sorted;
        };
    }

    /** Every selector in turn narrows the sizes. */
    public static SizeSelector and(SizeSelector... selectors) {
        return source -> {
            List<Size> result = source;
            for (SizeSelector selector : selectors) {
                result = selector.select(result);
            }
            return result;
        };
    }

    /** The first selector that finds any size decides. */
    public static SizeSelector or(SizeSelector... selectors) {
        return source -> {
            for (SizeSelector selector : selectors) {
                List<Size> result = selector.select(source);
                if (!result.isEmpty()) {
                    return result;
                }
            }
            return new ArrayList<>();
        };
    }

    private interface Filter {
        boolean accept(Size size);
    }

    private static List<Size> filter(List<Size> source, Filter filter) {
        List<Size> result = new ArrayList<>();
        for (Size s : source) {
            if (filter.accept(s)) {
                result.add(s);
            }
        }
        return result;
    }
}
