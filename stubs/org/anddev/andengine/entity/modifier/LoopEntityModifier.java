/*
 * Stand-in for AndEngine GLES1's LoopEntityModifier: runs its modifier pLoopCount times, or for
 * ever when pLoopCount is LOOP_CONTINUOUS (-1).
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {

	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount) {
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while(remaining > 0 && !isFinished()) {
			remaining -= mEntityModifier.onUpdate(remaining, pEntity);
			if(mEntityModifier.isFinished()) {
				mLoop++;
				mEntityModifier.reset();
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount;
	}

	@Override
	public void reset() {
		mLoop = 0;
		mEntityModifier.reset();
	}
}
