/*
 * Runs the game in the engine's activity: it publishes itself and the shared scenes through static
 * fields, builds an 800 by 480 landscape engine, puts a hidden ad banner over the bottom of the GL
 * view, and shows the logo scene first. startInitThread does the slow loading off the UI thread in
 * a fixed order (textures, sounds, saved amounts, then all six scenes) and hands the start menu to
 * the update thread. Key presses reach the current scene before the activity. The static fields
 * outlive a recreated activity, and startInitThread keeps an existing sound player.
 */
package com.xy.kom.egame;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import adnetwork.AdBannerView;
import cn.egame.terminal.paysdk.EgamePay;

import com.xy.kom.egame.scenes.ArenaScene;
import com.xy.kom.egame.scenes.CoinStoreScene;
import com.xy.kom.egame.scenes.GameScene;
import com.xy.kom.egame.scenes.GiftBagDlg;
import com.xy.kom.egame.scenes.LogoScene;
import com.xy.kom.egame.scenes.RichGiftBagDlg;
import com.xy.kom.egame.scenes.SmartScene;
import com.xy.kom.egame.scenes.StartMenuScene;
import com.xy.kom.egame.scenes.StatusScene;
import com.xy.kom.egame.scenes.UICommonTextureMgr;
import com.xy.kom.egame.scenes.UnitSelectScene;
import com.xy.kom.egame.units.Player;

import java.util.Calendar;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * 游戏入口: shows the logo, loads the game on the init thread, then shows the start menu.
 */
public class GameActivity extends BaseGameActivity {

	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	public static GameActivity sInstance;
	public static SmartScene sCurrentScene;
	public static SoundPlayer sSoundPlayer;

	public static StatusScene mStatusScene;
	public static GameScene mGameScene;
	public static ArenaScene mArenaScene;

	public static int sBoughtMoney;
	public static int sCurrentStage;
	public static int sCurrentWorld;

	public static boolean bBuyBtnNameSwitch = false;
	public static boolean bBuyGiftArrowSwitch = true;
	public static boolean bShowGiftSwitch = true;
	public static boolean bHasBoughtLuckyGift;
	public static boolean bDailyGiftEnabled;

	public Player mPlayer;
	public UnitSelectScene mUnitSelectScene;
	public CoinStoreScene mCoinStoreScene;

	private LogoScene mLogoScene;
	private StartMenuScene mStartMenuScene;
	private AdBannerView mAdView;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// Set before super.onCreate so code reached from the engine callbacks that the base
		// activity starts can already find this activity through AppContext.getActivity().
		sInstance = this;
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public Engine onLoadEngine() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The ratio policy keeps the 800:480 shape on any screen, so the camera works in this
		// fixed space.
		return new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera));
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		mAdView = new AdBannerView(this);
		mAdView.setVisibility(View.GONE);
		addContentView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	public void onLoadResources() {
	}

	@Override
	public Scene onLoadScene() {
		mLogoScene = new LogoScene(this);
		mLogoScene.setupScene();
		return mLogoScene;
	}

	@Override
	public void onLoadComplete() {
		mLogoScene.animate();
	}

	/**
	 * Loads what the scenes need, in this order, then shows the start menu on the update thread.
	 */
	public void startInitThread() {
		new Thread() {
			@Override
			public void run() {
				// Every scene lists tUICommon in its textures, and the dialogs' regions need their
				// textures.
				UICommonTextureMgr.init();
				GiftBagDlg.initTexture();
				GiftBagDlg.reinit();
				RichGiftBagDlg.initTexture();
				RichGiftBagDlg.reinit();

				// A recreated activity keeps the player whose music is already playing.
				if (sSoundPlayer == null) {
					sSoundPlayer = new SoundPlayer(GameActivity.this);
				}
				// Seeds the running total that saveBoughtRecord adds to and CheckAndShowAD reads.
				sBoughtMoney = CCPrefs.getBoughtMoney(GameActivity.this);
				// The daily gift is on unless it was bought on today's day of the year: a stored
				// 45 turns it off on day 45 and leaves it on for day 46.
				bDailyGiftEnabled = CCPrefs.getLastDay(GameActivity.this) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

				mStartMenuScene = new StartMenuScene(GameActivity.this);
				mStatusScene = new StatusScene(GameActivity.this);
				mUnitSelectScene = new UnitSelectScene(GameActivity.this);
				mGameScene = new GameScene(GameActivity.this);
				mArenaScene = new ArenaScene(GameActivity.this);
				mCoinStoreScene = new CoinStoreScene(GameActivity.this);
				// Every scene is constructed before any is initialised, and init runs here on this
				// loader thread, not on the update thread.
				for (final SmartScene scene : new SmartScene[] { mStartMenuScene, mStatusScene, mUnitSelectScene,
						mGameScene, mArenaScene, mCoinStoreScene }) {
					scene.init();
				}

				// Showing the first real scene is posted to the engine's update thread instead of
				// being done from this loader thread.
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mStartMenuScene.setupScene();
					}
				});
			}
		}.start();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// A scene that handles the key, such as the back key on a common-background scene, keeps
		// it from the activity's default handling; while no scene is current, keys go straight to
		// the activity.
		if (sCurrentScene != null && sCurrentScene.onKeyDown(pKeyCode, pEvent)) {
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	public void createPlayer() {
		// Rebuilds the player from the saved card record only, so cards added without
		// saveCardRecord and all chosen cards are dropped.
		mPlayer = new Player();
	}

	public void saveBoughtRecord(final int pMoney) {
		// A running total: buying the 6-unit lucky gift from zero stores 6, and any positive total
		// hides the banner.
		sBoughtMoney += pMoney;
		CCPrefs.setBoughtMoney(this, sBoughtMoney);
	}

	public void openMoreGameScreen() {
		EgamePay.moreGame(this);
	}

	/**
	 * Shows the ad banner until something has been bought.
	 */
	public void CheckAndShowAD() {
		// Posted to the UI thread because Android views may only be changed there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdView.setVisibility(sBoughtMoney > 0 ? View.GONE : View.VISIBLE);
			}
		});
	}
}
