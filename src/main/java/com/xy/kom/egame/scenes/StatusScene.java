/*
 * The status scene between the start menu and the unit selection, where any touch continues.
 */
package com.xy.kom.egame.scenes;

import com.xy.kom.egame.GameActivity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 状态界面: shown after PLAY; a touch goes on to the unit selection.
 */
public class StatusScene extends CommonBgScene implements Scene.IOnSceneTouchListener {

	public StatusScene(GameActivity gameActivity) {
		super(gameActivity);
	}

	@Override
	protected void registerHandlers() {
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only the release of a touch switches scenes, and every touch event is consumed, so the
		// down of the tap does nothing.
		if (pSceneTouchEvent.isActionUp()) {
			mGameActivity.mUnitSelectScene.setupScene();
		}
		return true;
	}
}
