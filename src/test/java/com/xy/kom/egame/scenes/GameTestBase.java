package com.xy.kom.egame.scenes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.xy.kom.egame.GameActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts GameActivity as Android would and drives it as a player: touches on its view, keys,
 * and engine time on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<GameActivity> mController;
	protected GameActivity mActivity;

	@Before
	public void startGame() {
		GiftBagDlg.mGiftType = GiftBagDlg.GiftType.LUCKY;
		GiftBagDlg.mCard = null;
		GiftBagDlg.mCard4Daily = null;
		RichGiftBagDlg.mCard1 = null;
		launch();
	}

	/** Launches the activity and waits until the logo has handed over to the start menu. */
	protected void launch() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
		mController = Robolectric.buildActivity(GameActivity.class).setup();
		mActivity = mController.get();
		waitForScene(StartMenuScene.class);
	}

	protected void waitForScene(final Class<? extends SmartScene> pSceneClass) {
		final long end = System.currentTimeMillis() + 20000;
		while (!pSceneClass.isInstance(GameActivity.sCurrentScene)) {
			assertTrue("timed out waiting for " + pSceneClass.getSimpleName(), System.currentTimeMillis() < end);
			idle(16);
			Thread.yield();
		}
	}

	protected void idle(final long pMilliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		final ViewGroup content = mActivity.findViewById(android.R.id.content);
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, pAction, pX, pY, 0));
		idle(16);
	}

	protected void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	protected boolean pressBack() {
		final boolean handled = mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(16);
		return handled;
	}
}
