// Stand-in for the camera view library's AspectRatio (com.pelrino.ysbcamera.size).
package com.pelrino.ysbcamera.size;

public class AspectRatio {
    final int x;
    final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    float toFloat() {
        return (float) x / y;
    }
}
