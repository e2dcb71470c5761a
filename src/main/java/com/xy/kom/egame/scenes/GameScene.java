/*
 * The stage fight on the common background; startNextStage only switches to this scene.
 */
package com.xy.kom.egame.scenes;

import com.xy.kom.egame.GameActivity;

/**
 * 关卡战斗场景: the fight of GameActivity.sCurrentStage.
 */
public class GameScene extends CommonBgScene {

	public GameScene(GameActivity gameActivity) {
		super(gameActivity);
	}

	public void startNextStage() {
		setupScene();
	}
}
