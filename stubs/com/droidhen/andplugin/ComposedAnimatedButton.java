/*
 * Stand-in for the com.droidhen.andplugin sprite-sheet plug-in: a composed sprite that is a
 * button. A press shows its pressed tile (1); the release shows its off tile again and, when it
 * is inside the button, runs the action.
 */
package com.droidhen.andplugin;

import org.anddev.andengine.input.touch.TouchEvent;

public class ComposedAnimatedButton extends ComposedAnimatedSprite {

	private static final int PRESSED_TILE_INDEX = 1;

	private final Runnable mAction;
	private int mOffTileIndex;

	public ComposedAnimatedButton(float pX, float pY, PlistComposedTextureRegion pTextureRegion, Runnable pAction) {
		super(pX, pY, pTextureRegion);
		mAction = pAction;
	}

	public void setOffTileIndex(int pOffTileIndex) {
		mOffTileIndex = pOffTileIndex;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()) {
			setCurrentTileIndex(PRESSED_TILE_INDEX);
		} else if(pSceneTouchEvent.isActionUp()) {
			setCurrentTileIndex(mOffTileIndex);
			if(contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				mAction.run();
			}
		}
		return true;
	}
}
