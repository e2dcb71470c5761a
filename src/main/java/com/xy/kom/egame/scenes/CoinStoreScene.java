package com.xy.kom.egame.scenes;

import com.xy.kom.egame.GameActivity;

/**
 * 商店场景: where coins and crystals are bought.
 */
public class CoinStoreScene extends CommonBgScene {

	/**
	 * Only the common background and back key of CommonBgScene.
	 */
	public CoinStoreScene(GameActivity gameActivity) {
		super(gameActivity);
	}
}
