/*
 * Builds a GradientDrawable with a chosen shape, fill colour, stroke and corner radius. Values are
 * collected in ShapeDrawableBuilder, and build() passes the builder to the private constructor,
 * which copies them and applies them once.
 */
package com.eltetor.baseview.widget.drawable;

import android.graphics.drawable.GradientDrawable;

public class ShapeDrawable extends GradientDrawable {

	private int fillColor;
	private int shape;
	private int strokeWidth = 1;
	private int strokeColor;
	private int roundRadius = 5;

	private ShapeDrawable(ShapeDrawableBuilder builder) {
		this.shape = builder.shape;
		this.strokeWidth = builder.strokeWidth;
		this.strokeColor = builder.strokeColor;
		this.fillColor = builder.fillColor;
		this.roundRadius = builder.roundRadius;
		// Gives this drawable its own state before the setters below change it.
		mutate();
		// A shape of -1, the builder default, falls back to RECTANGLE.
		if (shape != -1) {
			setShape(shape);
		} else {
			setShape(GradientDrawable.RECTANGLE);
		}
		setColor(fillColor);
		// Width and radius are in pixels. With no builder setters called, the result has stroke
		// width 1, radius 5, and colour 0 for both fill and stroke.
		setStroke(strokeWidth, strokeColor);
		setCornerRadius(roundRadius);
		setUseLevel(false);
	}

	public static class ShapeDrawableBuilder {
		int shape = -1;
		int strokeWidth = 1;
		int strokeColor;
		int fillColor;
		int roundRadius = 5;

		public ShapeDrawableBuilder() {
		}

		public ShapeDrawable build() {
			return new ShapeDrawable(this);
		}

		public ShapeDrawableBuilder setColor(int fillColor) {
			this.fillColor = fillColor;
			return this;
		}

		public ShapeDrawableBuilder setCornerRadius(int roundRadius) {
			this.roundRadius = roundRadius;
			return this;
		}

		public ShapeDrawableBuilder setShape(int shape) {
			this.shape = shape;
			return this;
		}

		public ShapeDrawableBuilder setStrokeColor(int strokeColor) {
			this.strokeColor = strokeColor;
			return this;
		}

		public ShapeDrawableBuilder setStrokeWidth(int strokeWidth) {
			this.strokeWidth = strokeWidth;
			return this;
		}
	}
}
