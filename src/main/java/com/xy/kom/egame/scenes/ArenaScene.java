/*
 * The arena's fight on the common background; startBattle only switches to this scene.
 */
package com.xy.kom.egame.scenes;

import com.xy.kom.egame.GameActivity;

/**
 * 竞技场场景: the arena's fight.
 */
public class ArenaScene extends CommonBgScene {

	public ArenaScene(GameActivity gameActivity) {
		super(gameActivity);
	}

	public void startBattle() {
		setupScene();
	}
}
