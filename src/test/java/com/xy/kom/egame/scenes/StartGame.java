package com.xy.kom.egame.scenes;

import com.xy.kom.egame.GameActivity;

import org.junit.Test;

/**
 * The program's start, with Robolectric as its host: GameActivity is launched as Android would,
 * the logo hands over to the start menu, and the scene that shows is printed. Not a test: run it
 * with the README's start command.
 */
public class StartGame extends GameTestBase {

	/**
	 * The launch happens before this body runs. The body only reports which scene ended up
	 * current.
	 */
	@Test
	public void start() {
		System.out.println("Current scene: " + GameActivity.sCurrentScene.getClass().getSimpleName());
	}
}
