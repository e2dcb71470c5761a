package com.xy.kom.egame.scenes;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.xy.kom.egame.GameActivity;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void logoHandsOverToStartMenu() {
		assertTrue(GameActivity.sCurrentScene instanceof StartMenuScene);
		assertSame(GameActivity.sCurrentScene, mActivity.getEngine().getScene());
	}
}
