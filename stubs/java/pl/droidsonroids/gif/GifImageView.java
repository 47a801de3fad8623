// Stand-in for GifImageView of android-gif-drawable (pl.droidsonroids.gif), whose native decoder
// needs the Android system libraries and cannot load on a JVM host: a plain ImageView with the
// constructors that layouts use. Images set on it show as an ImageView shows them (a GIF's first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
