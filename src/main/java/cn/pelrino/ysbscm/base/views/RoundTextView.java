/*
 * Draws a text view as a filled circle with a ring around it. The side is the larger of width and
 * height, the border color fills the whole circle, the stroke color fills an inner circle smaller
 * by the border width, and the text is drawn last on top. The colors and border width come from
 * XML attributes or from setters that redraw the view.
 */
package cn.pelrino.ysbscm.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.pelrino.ysbscm.R;

public class RoundTextView extends TextView
{
	/**
	 * Field initializers run after the superclass constructor, so `getContext` is already
	 * available here.
	 */
	private int strokeColor=getColor(R.color.BG3);
	private int borderColor=getColor(R.color.L1);
	private int borderWidth=2;
	
	public RoundTextView(Context context)
	{
		super(context);
		init(null);
	}

	public RoundTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public RoundTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}
	private void init(AttributeSet attrs){
		if(attrs!=null){
			TypedArray typedArray=getContext().obtainStyledAttributes(attrs, R.styleable.RoundTextView);
			strokeColor=typedArray.getColor(R.styleable.RoundTextView_strokeColor, getColor(R.color.BG3));
			borderColor=typedArray.getColor(R.styleable.RoundTextView_borderColor, getColor(R.color.L1));
			// The XML value is already in pixels, while `setBorderWidth` takes dp and scales it.
			borderWidth=typedArray.getDimensionPixelSize(R.styleable.RoundTextView_borderWidth, borderWidth);
			typedArray.recycle();
		}
		setGravity(Gravity.CENTER);
	}
	private int getColor(int color){
		return getContext().getResources().getColor(color);
	}
	@Override
	public void draw(Canvas canvas)
	{
		Paint paint1=new Paint();
		paint1.setColor(strokeColor);
		paint1.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		Paint paint2=new Paint();
		paint2.setColor(borderColor);
		paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		int height=getHeight();
		int width=getWidth();
		// For an 80×60 view the side is 80 and the radius 40. With the default border of 2, the
		// inner circle has a radius of 38.
		int size=height>width?height:width;
		int radius=size/2;
		// Forcing both dimensions to the larger side makes later layouts square.
		setHeight(size);
		setWidth(size);
		canvas.drawCircle(radius, radius, radius, paint2);
		canvas.drawCircle(radius, radius, radius-borderWidth, paint1);
		super.draw(canvas);
	}
	
	
	public void setBorderWidth(int borderWidth)
	{
		float scale = getContext().getResources().getDisplayMetrics().density;
		// At density 3, a value of 2 becomes a 6 px border.
		this.borderWidth = (int) (borderWidth*scale);
		invalidate();
	}
	/**
	 * Returns the width only, which matches the height once the view has been drawn square.
	 */
	public int getDimention(){
		return getWidth();
	}
	public void setDimention(float dimen){
		int i=(int) dimen;
		setHeight(i);
		setWidth(i);
		invalidate();
	}
	public void setBorderColor(int borderColor)
	{
		this.borderColor = borderColor;
		invalidate();
	}
	
	public void setStrokeColor(int color){
		this.strokeColor=color;
		invalidate();
	}
}
