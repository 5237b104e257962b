/*
 * Page dots for a ViewPager. setViewPager binds the pager, registers this view as its page-change
 * listener and reads the current page; after that, page selections update currentPage and trigger
 * a redraw. Every pager event is passed on to the listener given through setOnPageChangeListener.
 * Measuring and drawing both follow from the adapter's page count and a radius of 4
 * density-independent pixels, with circle centres three radii apart.
 */
package com.pelrino.sport.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one outlined circle per page of the bound ViewPager, with the current page's circle
 * filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	/**
	 * The caller's own page listener; the pager notifies only this indicator, which relays each
	 * event.
	 */
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 4 * density;
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(0xFF757575);
		fillPaint.setColor(0xFFE65100);
	}

	/**
	 * Zero when no pager is bound or it has no adapter, so drawing then stops early and measuring
	 * wants only the padding.
	 */
	private int getCount() {
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Width of a row of count circles whose centres are three radii apart. */
	private float rowWidth(int count) {
		// With radius 8 and 3 pages: 2 steps of 24 plus one diameter of 16 give 64, leaving a gap
		// of one radius between circles.
		return count == 0 ? 0 : (count - 1) * 3 * radius + 2 * radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// Centres the row in the padded width and steps in to the first centre: an inner width of
		// 100 and a row of 64 give 18 plus the radius.
		float firstX = getPaddingLeft() + (innerWidth - rowWidth(count)) / 2 + radius;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// The outline is drawn inside the radius, so it is not clipped at the view's edges.
		float outlineRadius = radius - strokePaint.getStrokeWidth() / 2;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(firstX + i * 3 * radius, cy, outlineRadius, strokePaint);
		}
		// Clamped so that a page index past a shrunken adapter still fills the last circle.
		int page = Math.min(currentPage, count - 1);
		// The fill uses the full radius, covering that circle's outline.
		canvas.drawCircle(firstX + page * 3 * radius, cy, radius, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(
				measure(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + rowWidth(getCount())),
				measure(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + 2 * radius));
	}

	private int measure(int measureSpec, float wanted) {
		int size = MeasureSpec.getSize(measureSpec);
		int mode = MeasureSpec.getMode(measureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			return size;
		}
		// AT_MOST caps the rounded-up size at the parent's limit; UNSPECIFIED grants it, e.g. 64.3
		// becomes 65.
		int result = (int) Math.ceil(wanted);
		return mode == MeasureSpec.AT_MOST ? Math.min(result, size) : result;
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have an adapter instance.");
		}
		// Binding again, e.g. on every resume, must not register this indicator twice.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		// requestLayout is needed because the page count, and so the wanted width, may differ from
		// the previous pager's.
		currentPage = viewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// A pager must already be bound through setViewPager.
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// A new page count changes the measured width, so layout is redone, not just the drawing.
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
