/*
 * Stand-in for AndEngine GLES1's RectangularShape: an entity with a size, scaled and rotated
 * about its centre, and a touch area over its bounds in scene coordinates that does not take
 * touches itself.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements Scene.ITouchArea {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		setSize(pWidth, pHeight);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mRotationCenterX = pWidth / 2;
		mRotationCenterY = pHeight / 2;
	}

	@Override
	public boolean contains(float pX, float pY) {
		// Rotation is ignored here, unlike AndEngine, which tests the rotated bounds.
		float[] center = convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
		return Math.abs(pX - center[0]) <= mWidth * mScaleX / 2
				&& Math.abs(pY - center[1]) <= mHeight * mScaleY / 2;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
