/*
 * Stand-in for the com.droidhen.andplugin plug-in: an entity modifier that checks its condition
 * on each update for at most pDuration seconds and runs its action once, the first time the
 * condition holds; reset() lets it run again.
 */
package com.droidhen.andplugin.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class TriggerModifier implements IEntityModifier {

	private final float mDuration;
	private final TriggerCondition mTriggerCondition;
	private final Runnable mAction;
	private float mSecondsElapsed;
	private boolean mTriggered;

	public TriggerModifier(float pDuration, TriggerCondition pTriggerCondition, Runnable pAction) {
		mDuration = pDuration;
		mTriggerCondition = pTriggerCondition;
		mAction = pAction;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if(isFinished()) {
			return 0;
		}
		if(mTriggerCondition.satisfied()) {
			mTriggered = true;
			mAction.run();
		} else {
			mSecondsElapsed += pSecondsElapsed;
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return mTriggered || mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		mTriggered = false;
		mSecondsElapsed = 0;
	}
}
