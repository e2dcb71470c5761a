/*
 * Stand-in for AndEngine GLES1's Entity: the entity tree, position, scale, rotation, colour,
 * visibility, modifiers and update handlers. Nothing is drawn; applyRotation issues the GL
 * calls AndEngine would.
 */
package org.anddev.andengine.entity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private IEntity mParent;

	protected final float mInitialX;
	protected final float mInitialY;
	protected float mX;
	protected float mY;

	protected float mRotation = 0;
	protected float mRotationCenterX = 0;
	protected float mRotationCenterY = 0;

	protected float mScaleX = 1;
	protected float mScaleY = 1;

	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;

	protected boolean mVisible = true;

	public Entity(float pX, float pY) {
		mInitialX = pX;
		mInitialY = pY;
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	public float getInitialX() {
		return mInitialX;
	}

	public float getInitialY() {
		return mInitialY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pEntity) {
		mParent = pEntity;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChild(int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public synchronized void attachChild(IEntity pEntity) {
		attachChild(pEntity, mChildren.size());
	}

	@Override
	public synchronized boolean attachChild(IEntity pEntity, int pIndex) {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pIndex, pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
		return true;
	}

	@Override
	public synchronized boolean detachChild(IEntity pEntity) {
		if(!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	@Override
	public boolean detachSelf() {
		IEntity parent = mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	/**
	 * Adds only the x and y of this entity and each ancestor, so in this stub rotation and scale
	 * play no part, unlike AndEngine, which maps through each entity's full local-to-scene
	 * transformation; a child at (10, 5) under a parent at (100, 50) maps local (0, 0) to (110,
	 * 55) here even when the parent is rotated or scaled.
	 */
	@Override
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		if(mParent == null) {
			return new float[] { mX + pX, mY + pY };
		}
		return mParent.convertLocalToSceneCoordinates(mX + pX, mY + pY);
	}

	@Override
	public synchronized void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public synchronized void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public synchronized boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	/**
	 * Runs the modifiers (dropping the finished ones), the update handlers, then the children.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		final ArrayList<IEntityModifier> entityModifiers;
		final ArrayList<IUpdateHandler> updateHandlers;
		final ArrayList<IEntity> children;
		synchronized(this) {
			entityModifiers = new ArrayList<IEntityModifier>(mEntityModifiers);
			updateHandlers = new ArrayList<IUpdateHandler>(mUpdateHandlers);
			children = new ArrayList<IEntity>(mChildren);
		}
		for(IEntityModifier entityModifier : entityModifiers) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if(entityModifier.isFinished()) {
				synchronized(this) {
					mEntityModifiers.remove(entityModifier);
				}
			}
		}
		for(IUpdateHandler updateHandler : updateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for(IEntity child : children) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	protected void applyRotation(GL10 pGL) {
		float rotation = mRotation;
		if(rotation != 0) {
			pGL.glTranslatef(mRotationCenterX, mRotationCenterY, 0);
			pGL.glRotatef(rotation, 0, 0, 1);
			pGL.glTranslatef(-mRotationCenterX, -mRotationCenterY, 0);
		}
	}
}
