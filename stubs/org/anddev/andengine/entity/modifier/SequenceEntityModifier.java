/*
 * Stand-in for AndEngine GLES1's SequenceEntityModifier: runs its modifiers one after another,
 * handing the time one leaves over to the next.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while(remaining > 0 && !isFinished()) {
			IEntityModifier current = mEntityModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pEntity);
			if(current.isFinished()) {
				mCurrentIndex++;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex >= mEntityModifiers.length;
	}

	@Override
	public void reset() {
		mCurrentIndex = 0;
		for(IEntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
