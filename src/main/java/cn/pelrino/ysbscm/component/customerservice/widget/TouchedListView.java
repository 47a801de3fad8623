/*
 * A ListView that calls a listener for every event reaching onInterceptTouchEvent, before the
 * normal interception logic runs and without changing its result.
 */
package cn.pelrino.ysbscm.component.customerservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TouchedListView extends ListView {
    public interface WhileTouchListener{
        void whileTouched();
    }
    private WhileTouchListener _whileTouchListener;

    public TouchedListView(Context context) {
        super(context);
    }

    public TouchedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This also runs for events headed to child rows, so touches on items are reported. Once the
     * list has intercepted a gesture, Android sends its later events straight to onTouchEvent and
     * they skip this hook.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(_whileTouchListener!=null){
            _whileTouchListener.whileTouched();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Despite its name, this is a setter; passing null turns reporting off.
     */
    public void whileTouched(WhileTouchListener listener){
        this._whileTouchListener = listener;
    }
}
