/*
 * Drives the start menu through taps and back presses on the running GameActivity, then checks the
 * outcome. The cases cover the hand-over from logo to menu, Play creating the player only once,
 * the more-games intent, the about cover, and the music and sound switches and whether they
 * survive a restart. The rest cover the exit dialog, and how a recorded purchase hides the banner
 * and moves the buttons. State is read from GameActivity statics and fields of mActivity.
 */
package com.xy.kom.egame.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.xy.kom.egame.CCPrefs;
import com.xy.kom.egame.GameActivity;
import com.xy.kom.egame.units.Player;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartMenuTest extends GameTestBase {

	/**
	 * This cast throws ClassCastException if any scene other than the menu is current.
	 */
	private StartMenuScene menu() {
		return (StartMenuScene) GameActivity.sCurrentScene;
	}

	@Test
	public void logoHandsOverToStartMenuAndSwallowsBack() {
		assertSame(GameActivity.sCurrentScene, mActivity.getEngine().getScene());
		// After a relaunch the logo shows first. Back there is reported handled but does not
		// finish the activity, and the menu still follows.
		launch();
		assertTrue(GameActivity.sCurrentScene instanceof LogoScene);
		assertTrue(pressBack());
		assertFalse(mActivity.isFinishing());
		waitForScene(StartMenuScene.class);
		assertSame(GameActivity.sCurrentScene, mActivity.getEngine().getScene());
	}

	@Test
	public void playCreatesThePlayerOnceAndShowsStatus() {
		tap(400, 359);
		assertTrue(GameActivity.sCurrentScene instanceof StatusScene);
		Player player = mActivity.mPlayer;
		assertNotNull(player);
		// Back returns to the menu, and a second Play must reuse the same Player object.
		pressBack();
		tap(400, 359);
		assertSame(player, mActivity.mPlayer);
	}

	@Test
	public void moreStartsMoreGames() {
		tap(185, 368);
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
	}

	@Test
	public void helpShowsAboutUntilClosed() {
		StartMenuScene menu = menu();
		tap(615, 368);
		assertSame(menu, menu.mCoverAboutSprite.getParent());
		// While the about cover is up, the Play tap is swallowed. The tap at (575, 46) removes
		// both cover sprites, after which Play reaches the status scene.
		tap(400, 359);
		assertSame(menu, GameActivity.sCurrentScene);
		tap(575, 46);
		assertFalse(menu.mCoverAboutSprite.hasParent());
		assertFalse(menu.mCoverCloseAboutSprite.hasParent());
		tap(400, 359);
		assertTrue(GameActivity.sCurrentScene instanceof StatusScene);
	}

	@Test
	public void musicAndSoundSwitchesAgree() {
		StartMenuScene menu = menu();
		assertTrue(mMusicPlayer.isPlaying());
		// The first pass turns each switch off and the second turns it back on. Tile 0 means on
		// and tile 1 off, and the preference, the sound player and the music player must all agree
		// with the button.
		for (boolean on : new boolean[] { false, true }) {
			tap(707, 43);
			assertEquals(on, CCPrefs.isMusicEnabled(mActivity));
			assertEquals(on, GameActivity.sSoundPlayer.isMusicEnabled());
			assertEquals(on, mMusicPlayer.isPlaying());
			assertEquals(on ? 0 : 1, menu.mBtnMusicSprite.getCurrentTileIndex());
			tap(767, 43);
			assertEquals(on, CCPrefs.isSoundEnabled(mActivity));
			assertEquals(on ? 0 : 1, menu.mBtnSoundSprite.getCurrentTileIndex());
		}
	}

	@Test
	public void switchesSurviveARestart() {
		// Both switches go off before the relaunch, so the new menu must read them back as off.
		tap(707, 43);
		tap(767, 43);
		launch();
		waitForScene(StartMenuScene.class);
		assertFalse(GameActivity.sSoundPlayer.isMusicEnabled());
		assertFalse(mMusicPlayer.isPlaying());
		assertEquals(1, menu().mBtnMusicSprite.getCurrentTileIndex());
		assertEquals(1, menu().mBtnSoundSprite.getCurrentTileIndex());
	}

	@Test
	public void backAsksToExitAndCancelKeepsTheGame() {
		assertTrue(pressBack());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the posted work run after the Cancel click, so the dismissal can be checked.
		idle(16);
		assertFalse(dialog.isShowing());
		assertFalse(mActivity.isFinishing());
		assertTrue(GameActivity.sCurrentScene instanceof StartMenuScene);
	}

	@Test
	public void comingBackResyncsAndMovesButtonsOnceBought() {
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		// Child 1 of the content view is taken as the banner.
		View banner = content.getChildAt(1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		StartMenuScene menu = menu();
		float y = menu.mBtnPlaySprite.getY();
		tap(400, 359);
		// These changes are made while the status scene is current. Back must bring the same menu
		// instance up to date: music tile 1, banner gone, and buttons 18 lower.
		CCPrefs.enableMusic(mActivity, false);
		mActivity.saveBoughtRecord(6);
		pressBack();
		assertSame(menu, GameActivity.sCurrentScene);
		assertEquals(1, menu.mBtnMusicSprite.getCurrentTileIndex());
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(y + 18, menu.mBtnPlaySprite.getY(), 0);
		assertEquals(menu.mBtnMoreSprite.getInitialY() + 18, menu.mBtnMoreSprite.getY(), 0);
		// Play now sits 18 lower, so 359 + 18 = 377 still hits it. After coming back the shift is
		// still 18 rather than 36, so it is applied once.
		tap(400, 377);
		pressBack();
		assertEquals(y + 18, menu.mBtnPlaySprite.getY(), 0);
		assertEquals(menu.mBtnHelpSprite.getInitialY() + 18, menu.mBtnHelpSprite.getY(), 0);
	}

	@Test
	public void purchaseBeforeARestartMovesButtons() {
		mActivity.saveBoughtRecord(6);
		// The initial y is taken from the menu before the relaunch, and the relaunched menu must
		// start 18 below it.
		float y = menu().mBtnPlaySprite.getInitialY();
		launch();
		waitForScene(StartMenuScene.class);
		assertEquals(y + 18, menu().mBtnPlaySprite.getY(), 0);
	}
}
