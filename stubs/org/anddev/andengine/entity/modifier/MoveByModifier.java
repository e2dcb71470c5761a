/*
 * Stand-in for AndEngine GLES1's MoveByModifier: moves its entity by (pX, pY), evenly over the
 * duration.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveByModifier implements IEntityModifier {

	private final float mDuration;
	private final float mX;
	private final float mY;
	private float mSecondsElapsed;

	public MoveByModifier(float pDuration, float pX, float pY) {
		mDuration = pDuration;
		mX = pX;
		mY = pY;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		float before = mSecondsElapsed / mDuration;
		mSecondsElapsed += used;
		float after = isFinished() ? 1 : mSecondsElapsed / mDuration;
		pEntity.setPosition(pEntity.getX() + mX * (after - before), pEntity.getY() + mY * (after - before));
		return used;
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}
}
