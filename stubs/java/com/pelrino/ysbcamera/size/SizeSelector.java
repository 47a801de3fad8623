// Stand-in for the camera view library's SizeSelector (com.pelrino.ysbcamera.size): picks, from the
// sizes a camera offers, those that fit, best first.
package com.pelrino.ysbcamera.size;

import android.util.Size;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> source);
}
