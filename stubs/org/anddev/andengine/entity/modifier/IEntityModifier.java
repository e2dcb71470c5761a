/*
 * Stand-in for AndEngine GLES1's IEntityModifier: updated by its entity with the engine's
 * elapsed seconds until it is finished.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public interface IEntityModifier {

	/**
	 * @return the seconds of pSecondsElapsed that this modifier used.
	 */
	float onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();

	void reset();
}
