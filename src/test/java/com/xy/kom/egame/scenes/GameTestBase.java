package com.xy.kom.egame.scenes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import com.xy.kom.egame.GameActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts GameActivity as Android would and drives it as a player: touches on its view, keys, and
 * engine time on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<GameActivity> mController;
	protected GameActivity mActivity;
	protected MediaPlayer mMusicPlayer;

	@Before
	public void startGame() throws Exception {
		// Stage and payment are reset before each launch.
		GameActivity.sCurrentStage = 0;
		setPaid(false);
		launch();
		waitForScene(StartMenuScene.class);
	}

	/**
	 * Launches the activity as in a new process, leaving it on the logo until the looper runs.
	 */
	protected void launch() {
		// Statics outlive an activity in the test JVM; a new process starts them so.
		SmartScene.sCurrentTexturesAL = null;
		GameActivity.sCurrentScene = null;
		GameActivity.sSoundPlayer = null;
		GiftBagDlg.mGiftType = GiftBagDlg.GiftType.LUCKY;
		GiftBagDlg.isShowing = false;
		// Each data source gets media info of 200 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// Keeps the last player created, the music's.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mMusicPlayer = player);
		mController = Robolectric.buildActivity(GameActivity.class).setup();
		mActivity = mController.get();
	}

	protected static void setPaid(boolean paid) throws Exception {
		// EgamePay's private field sPaid decides here whether a payment succeeds.
		java.lang.reflect.Field field = EgamePay.class.getDeclaredField("sPaid");
		field.setAccessible(true);
		field.set(null, paid);
	}

	protected void waitForScene(Class<? extends SmartScene> sceneClass) {
		// The scenes are built on their own thread, so the looper is idled and the thread yields
		// until the scene switches, failing after 20 s.
		long end = System.currentTimeMillis() + 20000;
		while (!sceneClass.isInstance(GameActivity.sCurrentScene)) {
			assertTrue("timed out waiting for " + sceneClass.getSimpleName(), System.currentTimeMillis() < end);
			idle(16);
			Thread.yield();
		}
	}

	protected void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	protected void touch(int action, float x, float y) {
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		// The content's first child is the engine's render view, touched in camera coordinates.
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		idle(16);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected boolean pressBack() {
		// Returns whether the down of back was handled.
		boolean handled = mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(16);
		return handled;
	}

	/** PLAY, then a touch on the status scene: the unit selection with the lucky gift over it. */
	protected UnitSelectScene openUnitSelect() {
		// 400,359 is PLAY on the start menu. 400,240 is any point of the status scene.
		tap(400, 359);
		tap(400, 240);
		waitForScene(UnitSelectScene.class);
		return mActivity.mUnitSelectScene;
	}
}
