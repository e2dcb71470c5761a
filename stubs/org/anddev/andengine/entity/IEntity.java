/*
 * Stand-in for AndEngine GLES1's IEntity: only the members this game calls, no OpenGL.
 */
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pEntity);

	void attachChild(IEntity pEntity);

	boolean attachChild(IEntity pEntity, int pIndex);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void onAttached();

	void onDetached();

	void onUpdate(float pSecondsElapsed);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
}
