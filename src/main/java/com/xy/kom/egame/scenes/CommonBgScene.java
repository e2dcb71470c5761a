/*
 * Shared base of the scenes drawn on the common background: each needs only the two shared
 * textures, has no regions, sprites or handlers of its own, and answers the back key by returning
 * to its previous scene.
 */
package com.xy.kom.egame.scenes;

import android.view.KeyEvent;

import com.xy.kom.egame.GameActivity;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * 通用背景场景: a scene on the common background whose back key returns to the scene it was
 * switched to from.
 */
public abstract class CommonBgScene extends SmartScene {

	protected CommonBgScene(GameActivity gameActivity) {
		super(gameActivity);
	}

	@Override
	protected void initTextures() {
		mTexturesAL = new ArrayList<>();
		mTexturesAL.add(UICommonTextureMgr.tUICommon);
		mTexturesAL.add(UICommonTextureMgr.tBackground);
	}

	@Override
	protected void initTextureRegions() {
	}

	@Override
	protected void createBGAndSprites() {
		setBackground(UICommonTextureMgr.sBackground);
	}

	@Override
	protected void attachEverything() {
	}

	@Override
	protected void registerTouchAreas() {
	}

	@Override
	protected void registerHandlers() {
	}

	@Override
	public boolean IsTexturesLoaded() {
		// Both shared textures must be on the GPU before the scene counts as loaded.
		return UICommonTextureMgr.tUICommon.isLoadedToHardware()
				&& UICommonTextureMgr.tBackground.isLoadedToHardware();
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Only the down event acts, so one press goes back once; returning true keeps GameActivity
		// from passing the key on.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			back();
			return true;
		}
		return false;
	}
}
