// Stand-in for the camera view library's preview kinds (com.pelrino.ysbcamera.controls.Preview).
package com.pelrino.ysbcamera.controls;

public enum Preview {
    SURFACE, TEXTURE, GL_SURFACE
}
