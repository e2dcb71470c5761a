/*
 * An Entity that can also serve as a scene touch area. Both attachChild overrides detach the child
 * from its current parent first, so moving an entity never leaves it under two parents. By default
 * contains and onAreaTouched return false, so it claims no points and handles no touches unless a
 * subclass overrides them.
 */
package com.xy.kom.egame.scenes;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 智能版本 的entity 
 */
public class SmartEntity extends Entity implements Scene.ITouchArea {
	
	public SmartEntity()
	{
		super(0,0);
	}
	
	public SmartEntity(float pX, float pY) {
		super(pX,pY);
	}
	
	@Override
	public synchronized void attachChild(final IEntity pEntity) {
		pEntity.detachSelf();
		super.attachChild(pEntity);
	}
	@Override
	public synchronized boolean attachChild(final IEntity pEntity, final int pIndex) {
		pEntity.detachSelf();	
		return super.attachChild(pEntity, pIndex);
	}


	@Override
	public boolean contains(float pX, float pY) {
		return false;
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
