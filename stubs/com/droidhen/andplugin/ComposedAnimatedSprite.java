/*
 * Stand-in for the com.droidhen.andplugin sprite-sheet plug-in: a sprite showing one tile of a
 * composed region, tile 0 first.
 */
package com.droidhen.andplugin;

import org.anddev.andengine.entity.sprite.Sprite;

public class ComposedAnimatedSprite extends Sprite {

	private int mCurrentTileIndex;

	public ComposedAnimatedSprite(float pX, float pY, PlistComposedTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}
}
