/*
 * Stand-in for AndEngine GLES1's Scene: an entity tree root with a background and touch areas.
 * Touches go to the registered areas in registration order, each area that contains the point
 * first, then the area-touch listener; the first one that takes it ends it, else the scene-touch
 * listener gets it. With touch-area binding, the area that took a press gets the rest of that touch.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IOnAreaTouchListener mOnAreaTouchListener;
	private SpriteBackground mBackground;
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;

	public Scene() {
		super(0, 0);
	}

	public SpriteBackground getBackground() {
		return mBackground;
	}

	public void setBackground(SpriteBackground pBackground) {
		mBackground = pBackground;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnAreaTouchListener(IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
		mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	/**
	 * The scene-touch listener takes every touch that no area takes, so there is nothing more
	 * to bind to it here.
	 */
	public void setOnSceneTouchListenerBindingEnabled(boolean pOnSceneTouchListenerBindingEnabled) {
	}

	public synchronized void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public synchronized boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/**
	 * Does nothing here, unlike AndEngine, which closes the child scene.
	 */
	public void back() {
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		ITouchArea boundTouchArea = mBoundTouchArea;
		if(boundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			if(pSceneTouchEvent.isActionUp()) {
				mBoundTouchArea = null;
			}
			return onAreaTouchEvent(pSceneTouchEvent, x, y, boundTouchArea);
		}
		mBoundTouchArea = null;
		final ArrayList<ITouchArea> touchAreas;
		synchronized(this) {
			touchAreas = new ArrayList<ITouchArea>(mTouchAreas);
		}
		for(ITouchArea touchArea : touchAreas) {
			if(touchArea.contains(x, y) && onAreaTouchEvent(pSceneTouchEvent, x, y, touchArea)) {
				if(mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, float pSceneX, float pSceneY, ITouchArea pTouchArea) {
		// Only the area's scene origin is taken off here, so scale and rotation are left out,
		// unlike AndEngine, which undoes the full transformation.
		float localX = pSceneX;
		float localY = pSceneY;
		if(pTouchArea instanceof IEntity) {
			float[] origin = ((IEntity)pTouchArea).convertLocalToSceneCoordinates(0, 0);
			localX -= origin[0];
			localY -= origin[1];
		}
		if(pTouchArea.onAreaTouched(pSceneTouchEvent, localX, localY)) {
			return true;
		}
		return mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, localX, localY);
	}

	public static interface ITouchArea {

		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public static interface IOnSceneTouchListener {

		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public static interface IOnAreaTouchListener {

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
