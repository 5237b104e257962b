package com.pelrino.sport.slidingmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A menu that lies behind the activity's content. The content ("above") slides right to reveal
 * the menu ("behind"), by a horizontal swipe or through showMenu, showContent and toggle.
 */
public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int LEFT = 0;
	public static final int SLIDING_CONTENT = 1;

	// Both children get FrameLayout's default MATCH_PARENT layout params.
	private final FrameLayout behind;
	private final FrameLayout above;
	private View menuView;
	private Drawable shadow;
	private int shadowWidth, behindOffset, touchMode;
	private float fadeDegree;
	/** 0 when the content covers the menu, 1 when the menu is fully shown. */
	private float openFraction;
	private boolean menuShowing, dragging;
	private ValueAnimator animator;
	private final int touchSlop, flingVelocity;
	private float downX, downY, lastX, velocity;
	private long lastTime;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind);
		addView(above);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		flingVelocity = (int) (400 * getResources().getDisplayMetrics().density);
		applyOpenFraction(0f);
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	/** Only LEFT is supported: the menu is on the left and the content slides right. */
	public void setMode(int mode) {
	}

	public void setShadowWidthRes(int dimenRes) {
		shadowWidth = getResources().getDimensionPixelSize(dimenRes);
		invalidate();
	}

	public void setShadowDrawable(int drawableRes) {
		shadow = ContextCompat.getDrawable(getContext(), drawableRes);
		invalidate();
	}

	/** Width of the strip of content that stays visible while the menu is open. */
	public void setBehindOffsetRes(int dimenRes) {
		behindOffset = getResources().getDimensionPixelSize(dimenRes);
		requestLayout();
		applyOpenFraction(openFraction);
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
		applyOpenFraction(openFraction);
	}

	/** Moves the activity's content view (setContentView must have run) into this menu. */
	public void attachToActivity(Activity activity, int slideStyle) {
		if (slideStyle != SLIDING_CONTENT) {
			throw new IllegalArgumentException("Only SLIDING_CONTENT is supported");
		}
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = root.getChildAt(0);
		root.removeAllViews();
		above.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The content needs an opaque background, or the menu would show through it.
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		above.setBackgroundResource(a.getResourceId(0, 0));
		a.recycle();
		root.addView(this);
	}

	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		menuView = LayoutInflater.from(getContext()).inflate(layoutRes, behind, false);
		behind.addView(menuView);
		applyOpenFraction(openFraction);
	}

	public View getMenu() {
		return menuView;
	}

	public void showMenu() {
		showMenu(true);
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		moveTo(1f, animate);
	}

	public void showContent() {
		showContent(true);
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		moveTo(0f, animate);
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	private void moveTo(float target, boolean animate) {
		if (animator != null) {
			animator.cancel();
		}
		if (!animate || getWidth() == 0) {
			applyOpenFraction(target);
			return;
		}
		animator = ValueAnimator.ofFloat(openFraction, target);
		animator.setDuration((long) (250 * Math.abs(target - openFraction)));
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				applyOpenFraction((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	/** Places the content, fades the menu and redraws the shadow for the given open fraction. */
	private void applyOpenFraction(float fraction) {
		openFraction = Math.max(0f, Math.min(1f, fraction));
		above.setTranslationX(openFraction * menuWidth(getWidth()));
		// Hidden while closed, so touches the content does not consume cannot reach the menu.
		behind.setVisibility(openFraction > 0f ? VISIBLE : INVISIBLE);
		if (menuView != null) {
			menuView.setAlpha(1f - fadeDegree * (1f - openFraction));
		}
		invalidate();
	}

	private int menuWidth(int totalWidth) {
		return Math.max(0, totalWidth - behindOffset);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		behind.measure(MeasureSpec.makeMeasureSpec(menuWidth(getMeasuredWidth()), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyOpenFraction(openFraction);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadow != null && openFraction > 0f) {
			int edge = (int) (above.getLeft() + above.getTranslationX());
			shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			shadow.draw(canvas);
		}
	}

	private boolean canDrag() {
		return touchMode == TOUCHMODE_FULLSCREEN || menuShowing;
	}

	private boolean isOnContent(float x) {
		return x >= above.getLeft() + above.getTranslationX();
	}

	/** Starts a drag once the move is mostly horizontal, past the slop and in a possible direction. */
	private boolean checkStartDrag(MotionEvent ev) {
		float dx = ev.getX() - downX;
		if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
				&& (dx > 0 ? openFraction < 1f : openFraction > 0f)) {
			dragging = true;
			lastX = ev.getX();
			lastTime = ev.getEventTime();
			velocity = 0;
			if (animator != null) {
				animator.cancel();
			}
		}
		return dragging;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canDrag()) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// While the menu is open, the visible strip of content only serves to close it.
			return menuShowing && isOnContent(downX);
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkStartDrag(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canDrag() && !dragging) {
			return false;
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
		} else if (action == MotionEvent.ACTION_MOVE && checkStartDrag(ev)) {
			float dx = ev.getX() - lastX;
			// Smoothed speed in pixels per second, used to tell a fling on release.
			velocity = velocity / 2 + dx * 500f / Math.max(1, ev.getEventTime() - lastTime);
			applyOpenFraction(openFraction + dx / Math.max(1, menuWidth(getWidth())));
			lastX = ev.getX();
			lastTime = ev.getEventTime();
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (dragging) {
				// A fling decides by its direction, a slow release or a cancel by the position.
				boolean fling = action == MotionEvent.ACTION_UP && Math.abs(velocity) > flingVelocity
						&& ev.getEventTime() - lastTime < 100;
				if (fling ? velocity > 0 : openFraction > 0.5f) {
					showMenu();
				} else {
					showContent();
				}
			} else if (action == MotionEvent.ACTION_UP && menuShowing && isOnContent(ev.getX())) {
				showContent();
			}
			dragging = false;
		}
		return true;
	}
}
