/*
 * Horizontal pager that lays three inflated layouts side by side, one view width each, and draws a
 * screen-height background bitmap behind them with parallax. onInterceptTouchEvent claims
 * horizontal drags past the touch slop and passes them to onTouchEvent, which drags with scrollBy.
 * On release, onTouchEvent picks a target screen by fling velocity or position, and scrollToScreen
 * animates there with a Scroller that computeScroll advances frame by frame.
 * MultiScreenActivity.screenWidth and screenHeight must be set before this view is built, since
 * the constructor scales the background with them.
 */
package com.jaltanex.toolkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.io.InputStream;

public class MultiViewGroup extends ViewGroup {
	
	private Context context;
	private static String TAG = "MultiViewGroup";
	
	public MultiViewGroup(Context context) {
		super(context);
		this.context = context;
		
		setWillNotDraw(false);

		initViews();
	}

	public MultiViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		this.context = context;
		initViews();
	}

	/**
	 * The null initializer runs before the constructor body, so the Scroller assigned in initViews
	 * is the one kept.
	 */
	private Scroller scroller = null;
	//滚动到哪一个屏幕
	private int defaultScreen = 1;
	/**
	 * Index of the child on screen; starts at 1, the middle of the three added layouts, and
	 * onMeasure scrolls to it.
	 */
	private int currentScreen = defaultScreen;

	//背景图
	InputStream backgroundStream=this.getResources().openRawResource(R.drawable.mh_background);
	/**
	 * Field initializers, this decode included, run after the super constructor and before the
	 * constructor body, so background is loaded by the time initViews scales it.
	 */
	Bitmap background = BitmapFactory.decodeStream(backgroundStream); 
	// 触屏状态
	private final static int TOUCH_STATE_REST = 0;
	private final static int TOUCH_STATE_SCROLLING = 1;
	/**
	 * Stays REST until a drag passes touchSlop or a touch lands mid-animation; while SCROLLING,
	 * onInterceptTouchEvent takes the gesture from the children.
	 */
	private int touchState = TOUCH_STATE_REST;
	//滚动行为数值，移动超过这个距离才开始滚动（到手势检测）
	private int touchSlop = 0;
	//水平和垂直移动的距离,检测是否移动
	private float lastMotionX = 0 ;
	private float lastMotionY = 0 ;
	//切换屏幕的最小滑动速度,否则跳回原屏
	public static int snapVelocity = 600;
	//速度跟踪器
	private VelocityTracker velocityTracker = null;
	
	/**
	 * Screen height minus measured height, set in onMeasure; onDraw lifts the background by this
	 * amount.
	 */
	private int offsetY = 0;
	
	private int backgroundWidth = 0;
	private int backgroundHeight = 0;

	float parallaxFactor = 0;
	
	/**
	 * Scales to screen height keeping the aspect ratio, with the width computed in integer math,
	 * multiplication first: 1600x800 at screen height 1280 becomes 2560x1280. Returns the input
	 * unchanged when the heights already match.
	 */
	private Bitmap scaleToHeight(Bitmap target) {
		Bitmap result = target;
		
		if (target.getHeight() != MultiScreenActivity.screenHeight){
			result = Bitmap.createScaledBitmap(target, target.getWidth() * MultiScreenActivity.screenHeight / target.getHeight(), MultiScreenActivity.screenHeight, true);
		}
		
		return result;
	}
	
	private void snapToDestination() {
		//滚动到相应屏幕
		int destScreen = 0;

		//根据滚动位置和宽度进行判断
		int nowScrollX = this.getScrollX();
		Log.e(TAG, "### onTouchEvent snapToDestination ### scrollX is " + nowScrollX);
		
		//超过半屏则取下一屏
		destScreen = (this.getScrollX() + this.getWidth()/2) / this.getWidth();
		
		if (destScreen < 0){
			destScreen = 0;
		}
		// scrollToScreen clamps further to the last child index, 2 with three children.
		if (destScreen > 3){
			destScreen = 3;
		}
		
		Log.e(TAG, "### onTouchEvent  ACTION_UP### dx destScreen " + destScreen);
		
		scrollToScreen(destScreen);
	}
	
	/**
	 * 滚动到指定屏幕
	 * @param target
	 */
	private void scrollToScreen(int target){
		currentScreen = target;
		if (currentScreen > getChildCount() - 1){
			currentScreen = getChildCount() - 1;
		}
		//移动距离
		final int dx = currentScreen * this.getWidth() - this.getScrollX();
		Log.e(TAG, "### onTouchEvent  ACTION_UP### dx is " + dx);
		
		scroller.startScroll(this.getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
		
		// The redraw calls computeScroll, which steps the Scroller.
		invalidate();
	}
	
	/**
	 * Pages are added as summonmain, rolemain, othermain, so screen indices 0, 1, 2 follow that
	 * order. Scaling must come before computeParallax, which reads the scaled width.
	 */
	private void initViews() {
		scroller = new Scroller(context);

		addView(View.inflate(context, R.layout.summonmain, null));
		addView(View.inflate(context, R.layout.rolemain, null));
		addView(View.inflate(context, R.layout.othermain, null));
		
		touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
		
		background = scaleToHeight(background);
		
		computeParallax(background);
	}
	
	/**
	 * 视差处理：例如把背景图宽度为2倍屏宽，则根据滚动的位置来决定背景图移动多少个像素
	 * @param target
	 */
	private void computeParallax(Bitmap target){
		backgroundWidth = target.getWidth();
		backgroundHeight = target.getHeight();
		
		// Over the two-screen scroll range the background slides by 0.8 of its width minus one
		// screen width. With a 2560-pixel background and a 720-pixel screen, the factor is (2048 -
		// 720) / 1440, about 0.92.
		parallaxFactor = (float)(backgroundWidth * 0.8 - MultiScreenActivity.screenWidth) / ((MultiScreenActivity.screenWidth * 2)); 
	}

	/**
	 * 滚动动画进行中时更新滚动位置
	 */
	@Override
	public void computeScroll() {
		Log.e(TAG, "computeScroll");
		
		// computeScrollOffset is true while the animation runs, and postInvalidate asks for
		// another frame, so this repeats until the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			Log.e(TAG, "" + scroller.getCurrX() + "======" + scroller.getCurrY());
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			
			Log.e(TAG,"### getleft is " + this.getLeft() + " ### getRight is " + this.getRight());

			postInvalidate();
		} else {
			Log.i(TAG, "have done the scoller -----");
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
		float offsetX = 0;
		
		if (getChildCount() != 0){
			int scrollX = getScrollX();
			// The canvas is already shifted by scrollX, so the image's left edge lands on screen
			// at -0.1 * width - factor * scrollX. With the numbers above it sits at -256 at
			// scrollX 0 and at -1584 at scrollX 1440, leaving 256 pixels past each side, the same
			// margin dragging allows.
			offsetX = scrollX * parallaxFactor - scrollX;
		}
		
		// True when scaleToHeight gave the image the screen height; it is then lifted by offsetY
		// so its bottom meets the view's bottom, e.g. offsetY 100 draws a 1280-high image from
		// -100 to 1180.
		if (MultiScreenActivity.screenHeight == backgroundHeight){
			canvas.drawBitmap(background,(float) (-offsetX - backgroundWidth * 0.1), -offsetY, null);
		} else {
			canvas.drawBitmap(background,(float) (-offsetX - backgroundWidth * 0.1),0f, null);
		}
	}
	
	/**
	 * 拦截事件
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		Log.e(TAG, "onInterceptTouchEvent-slop:" + touchSlop);
		final int action = ev.getAction();
		// Once a drag is under way, further moves go straight to onTouchEvent without being
		// checked again.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();

		switch ( action ) {
			case MotionEvent.ACTION_DOWN:
				Log.e(TAG, "onInterceptTouchEvent down");
				lastMotionX = x;
				lastMotionY = y;
				Log.e(TAG, scroller.isFinished() + "");
				// A touch landing while the Scroller is still moving is taken at once, so the user
				// can catch a page mid-animation.
				touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
				break;

			case MotionEvent.ACTION_MOVE:
				Log.e(TAG, "onInterceptTouchEvent move");
				final int xDiff = (int) Math.abs(lastMotionX - x);
				// Only horizontal travel counts. lastMotionX is not updated here, so the first
				// delta onTouchEvent computes includes the slop already travelled.
				if (xDiff > touchSlop) {
					touchState = TOUCH_STATE_SCROLLING;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				Log.e(TAG, "onInterceptTouchEvent up or cancel");
				touchState = TOUCH_STATE_REST;
				break;
		}
		
		Log.e(TAG, touchState + "====" + TOUCH_STATE_REST);
		// Returning true hands the rest of the gesture to this view's onTouchEvent and cancels it
		// for the child.
		return touchState != TOUCH_STATE_REST;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.i(TAG, "--- start onLayout --");
		int childCount = this.getChildCount();
		Log.i(TAG, "--- onLayout childCount is -->" + childCount);
		int childleft = 0;
		//初始化每个子View的位置
		for (int i = 0; i < childCount; i++) {
			View childView = this.getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				// Each page is one view width wide and screen height tall, drawn 10 pixels down.
				childView.layout(childleft, 10, childleft + this.getWidth(), 10 + MultiScreenActivity.screenHeight);
			}
			
			// Advances even for GONE children, so child i always starts at i times the view width
			// and screen indices match child indices.
			childleft += this.getWidth();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.i(TAG, "--- start onMeasure --");
		//初始化每个子View大小
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		this.setMeasuredDimension(width, height);
		//屏幕高度与测量高度之差
		offsetY = MultiScreenActivity.screenHeight - height;
		
		//初始化子control
		final int count = this.getChildCount();
		for(int i = 0; i < count; i++){
			// Children are measured at exactly the view width and the full screen height, whatever
			// height this view itself receives.
			this.getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(MultiScreenActivity.screenHeight, MeasureSpec.EXACTLY));
		}
		//定位于当前屏幕，首次即默认屏幕
		scrollTo(this.currentScreen * width, 0);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i(TAG, "--- onTouchEvent--> ");
		int velocityX = 0;
		int deltaX = 0;
		Log.e(TAG, "onTouchEvent start");
		//速度跟踪器
		if ( velocityTracker == null ) {
			Log.e(TAG, "onTouchEvent start-------** VelocityTracker.obtain");
			// Obtained lazily on the first event and recycled on ACTION_UP, so each completed
			// gesture starts with a fresh tracker.
			velocityTracker = VelocityTracker.obtain();  
		}
		velocityTracker.addMovement(event);
		//处理 这个事件，必须
		super.onTouchEvent(event);
		//处理点击事件，记录起始点、滑动事件，处理移动、up事件、自动滚屏
		
		//横向坐标
		float x = event.getX();
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
                // Stops a running snap animation so the finger takes over from the current
                // position.
                if (scroller != null) {
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                }
                lastMotionX = x;
                break;

			case MotionEvent.ACTION_MOVE:
				Log.i(TAG, "---X is----" + x);
				deltaX = (int)(lastMotionX - x);
				
				// Keeps scrollX between -0.1 of the background width and two screens plus 0.1 of
				// it: with width 720 and background 2560, the range is (-256, 1696). lastMotionX
				// moves only when a step is applied, so a refused step carries into the next
				// delta.
				if ((this.getScrollX() + deltaX > -0.1 * backgroundWidth) && (this.getScrollX() + deltaX < this.getWidth() * 2  + 0.1 * backgroundWidth)) {
					scrollBy(deltaX, 0);
					Log.e(TAG, "--- MotionEvent.ACTION_MOVE--> deltaX is " + deltaX);
					lastMotionX = x;
				}
				
				break;

			case MotionEvent.ACTION_UP:
				//如果大于默认值，则向左边移动
				final VelocityTracker velocityTracker = this.velocityTracker;  
			    // Velocity is in pixels per second; a positive value means the finger moved right,
			    // toward the previous screen.
			    velocityTracker.computeCurrentVelocity(1000);  
			    velocityX = (int) velocityTracker.getXVelocity();
			    Log.e(TAG, "---velocityX---" + velocityX);
				
				// Flings faster than snapVelocity, 600 pixels per second, move one screen in the
				// fling direction when one exists. Slower releases, and flings at the first or
				// last screen, snap to the nearest screen.
				if (velocityX > MultiViewGroup.snapVelocity && currentScreen > 0) {
					Log.e(TAG, "snap left");
					// Fling enough to move left
					scrollToScreen(currentScreen - 1);
				} else if (velocityX < -MultiViewGroup.snapVelocity && currentScreen < getChildCount() - 1) {
					Log.e(TAG, "snap right");
					// Fling enough to move right
					scrollToScreen(currentScreen + 1);
				} else {
					snapToDestination();
				}
				
				if ( this.velocityTracker != null ) {  
					this.velocityTracker.recycle();  
					this.velocityTracker = null;  
				}
				
				touchState = TOUCH_STATE_REST;
				
				break;
				
			case MotionEvent.ACTION_CANCEL:
				touchState = TOUCH_STATE_REST;
		        break;   
		
			default:
				break;
        }
		
		// Consumes every event so the rest of the gesture keeps arriving here.
		return true;
	}
}
