/*
 * Builds and runs the game's start menu. initTextures creates the atlases and picks a button sheet
 * for the current locale, and initTextureRegions then cuts regions from them, so it must run
 * afterwards. createBGAndSprites sets the background and builds five buttons, and
 * registerTouchAreas makes those buttons touchable. The help button opens an overlay panel: it
 * swaps the five button touch areas for a single close sprite, and onAreaTouched swaps them back
 * when the close sprite is released. setupScene goes through backToStartMenu, which resyncs the
 * music and sound toggles from CCPrefs and shows the scene, while the back key hands exit to the
 * EgamePay dialog.
 */
package com.xy.kom.egame.scenes;

import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.droidhen.andplugin.ComposedAnimatedButton;
import com.droidhen.andplugin.PlistComposedTextureRegion;
import com.droidhen.andplugin.PlistTexture;
import com.droidhen.andplugin.PlistTextureRegionFactory;
import com.xy.kom.egame.AppContext;
import com.xy.kom.egame.CCPrefs;
import com.xy.kom.egame.GameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StartMenuScene extends SmartScene implements
		Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {

	protected BitmapTextureAtlas mStartBgTexture;
	protected PlistTexture mStartBtnsTexture;
	protected BitmapTextureAtlas mCoverAboutTexture;
	protected BitmapTextureAtlas mCoverAboutCloseTexture;

	protected TextureRegion mCoverBgRegion;

	protected TextureRegion mCoverAboutRegion;
	protected TextureRegion mCoverAboutCloseRegion;

	protected PlistComposedTextureRegion mBtnPlayRegion;
	protected PlistComposedTextureRegion mBtnMoreRegion;
	protected PlistComposedTextureRegion mBtnHelpRegion;
	protected PlistComposedTextureRegion mBtnMusicRegion;
	protected PlistComposedTextureRegion mBtnSoundRegion;

	// Background Sprite;
	protected SpriteBackground mStartMenuBg;
	protected ComposedAnimatedButton mBtnPlaySprite;
	protected ComposedAnimatedButton mBtnMoreSprite;
	protected ComposedAnimatedButton mBtnHelpSprite;
	protected ComposedAnimatedButton mBtnMusicSprite;
	protected ComposedAnimatedButton mBtnSoundSprite;
	protected Sprite mCoverAboutSprite;
	protected Sprite mCoverCloseAboutSprite;

	/**
	 * Binding routes the later move and up events of a gesture to the area or listener that
	 * received its down event.
	 */
	public StartMenuScene(GameActivity pActivity) {
		super(pActivity);
		setTouchAreaBindingEnabled(true);
		setOnSceneTouchListenerBindingEnabled(true);
	}

	@Override
	public void initTextures() {
		mStartBgTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCoverAboutTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mCoverAboutCloseTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Both arrays are indexed by AppContext.getLocale(), so the locale must be 0, 1 or 2 and
		// the picture and plist entries must stay in matching order.
		final String[] coverBtnsPicPaths = { "cover_btns.png",
				"cover_btns_kr.png", "cover_btns_cn.png" };

		final String[] coverBtnsPlistPaths = { "cover_btns.plist",
				"cover_btns_kr.plist", "cover_btns_cn.plist" };

		mStartBtnsTexture = PlistTexture
				.getPlistTexture(mGameActivity.getAssets(), "gfx/cover/",
						coverBtnsPicPaths[AppContext.getLocale()],
						coverBtnsPlistPaths[AppContext.getLocale()],
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The shared tUICommon atlas is added by reference, so UICommonTextureMgr.createTexture
		// must already have run for this entry to be non-null.
		mTexturesAL = new ArrayList<>();

		mTexturesAL.add(mStartBgTexture);
		mTexturesAL.add(mStartBtnsTexture);
		mTexturesAL.add(UICommonTextureMgr.tUICommon);

		// about
		mTexturesAL.add(mCoverAboutTexture);
		mTexturesAL.add(mCoverAboutCloseTexture);
	}

	@Override
	public void initTextureRegions() {
		// The background is chosen by the same locale index and drawn at 0,0 of the 1024x512
		// atlas.
		final String[] coverBgPicPaths = { "gfx/cover/cover_bg.jpg",
				"gfx/cover/cover_bg_kr.jpg", "gfx/cover/cover_bg_cn.jpg" };

		mCoverBgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mStartBgTexture, mGameActivity,
						coverBgPicPaths[AppContext.getLocale()], 0, 0);
		mCoverAboutRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mCoverAboutTexture, mGameActivity,
						"gfx/cover/cover_about.png", 0, 0);
		mCoverAboutCloseRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mCoverAboutCloseTexture, mGameActivity,
						"gfx/cover/cover_about_close.png", 0, 0);
		// Buttons
		mBtnPlayRegion = PlistTextureRegionFactory.createComposedFromAsset(
				mStartBtnsTexture, "cover_btn_start_up.png",
				"cover_btn_start_down.png");
		mBtnMoreRegion = PlistTextureRegionFactory.createComposedFromAsset(
				mStartBtnsTexture, "cover_btn_more_up.png",
				"cover_btn_more_down.png");
		mBtnHelpRegion = PlistTextureRegionFactory.createComposedFromAsset(
				mStartBtnsTexture, "cover_btn_help_up.png",
				"cover_btn_help_down.png");

		// Each composed region holds an up frame and a down frame; updateMusicSwitch reuses these
		// as tile 0 for enabled and tile 1 for disabled.
		mBtnMusicRegion = PlistTextureRegionFactory.createComposedFromAsset(
				mStartBtnsTexture, "cover_btn_music_up.png",
				"cover_btn_music_down.png");
		mBtnSoundRegion = PlistTextureRegionFactory.createComposedFromAsset(
				mStartBtnsTexture, "cover_btn_sound_up.png",
				"cover_btn_sound_down.png");

	}

	@Override
	protected void createBGAndSprites() {

		mStartMenuBg = new SpriteBackground(new Sprite(0, 0, mCoverBgRegion));
		setBackground(mStartMenuBg);

		// The about panel and its close sprite are created here but only attached when help is
		// clicked.
		mCoverAboutSprite = new Sprite(203, 14, mCoverAboutRegion);
		mCoverCloseAboutSprite = new Sprite(545, 31, mCoverAboutCloseRegion);

		// The play button is centred on x=400 by subtracting half its tile width; a 200 px wide
		// tile lands at x=300.
		mBtnPlaySprite = new ComposedAnimatedButton(
				400 - mBtnPlayRegion.getTileWidth() / 2,
				319.f, mBtnPlayRegion, new Runnable() {

					@Override
					public void run() {
						if (mGameActivity.mPlayer == null)
							mGameActivity.createPlayer();

						GameActivity.mStatusScene.setupScene();
					}
				});

		// The more button's right edge sits at x=255; a 120 px wide tile gives x=135.
		mBtnMoreSprite = new ComposedAnimatedButton(255
				- mBtnMoreRegion.getTileWidth(), 338.f, mBtnMoreRegion,
				new Runnable() {

					@Override
					public void run() {

						mGameActivity.openMoreGameScreen();
					}
				});

		// Help reuses the more button's y, so both rest on the same row.
		mBtnHelpSprite = new ComposedAnimatedButton(545.f,
				mBtnMoreSprite.getY(), mBtnHelpRegion, new Runnable() {

					@Override
					public void run() {
						// The menu buttons are unregistered so they cannot be hit under the
						// overlay. Detaching first keeps the sprites from being attached twice and
						// re-adds them last, so they draw over the buttons.
						unRegisterTouchAreas();
						mCoverAboutSprite.detachSelf();
						mCoverCloseAboutSprite.detachSelf();
						attachChild(mCoverAboutSprite);
						attachChild(mCoverCloseAboutSprite);
						registerTouchArea(mCoverCloseAboutSprite);
					}
				});

		mBtnMusicSprite = new ComposedAnimatedButton(680.f, 16.f,
				mBtnMusicRegion, new Runnable() {

					@Override
					public void run() {
						// Flips the stored preference, pushes it to the sound player, refreshes
						// the button frame, and then starts or stops the music based on the
						// player's new state.
						CCPrefs.enableMusic(mGameActivity,
								!CCPrefs.isMusicEnabled(mGameActivity));
						GameActivity.sSoundPlayer
								.setMusicEnabled(CCPrefs
										.isMusicEnabled(mGameActivity));
						updateMusicSwitch();
						if (GameActivity.sSoundPlayer.isMusicEnabled()) {
							GameActivity.sSoundPlayer.playBGMusic();
						} else {
							GameActivity.sSoundPlayer.stopBGMusic();
						}

					}
				});

		mBtnSoundSprite = new ComposedAnimatedButton(
				mBtnMusicSprite.getX() + 60, mBtnMusicSprite.getY(),
				mBtnSoundRegion, new Runnable() {

					@Override
					public void run() {
						// Only sound effects are toggled; music playback is left as it is.
						CCPrefs.enableSound(mGameActivity,
								!CCPrefs.isSoundEnabled(mGameActivity));
						GameActivity.sSoundPlayer
								.setSoundEnabled(CCPrefs
										.isSoundEnabled(mGameActivity));
						updateMusicSwitch();
					}
				});

		attachChild(mBtnPlaySprite);
		attachChild(mBtnMoreSprite);
		attachChild(mBtnHelpSprite);
		attachChild(mBtnMusicSprite);
		attachChild(mBtnSoundSprite);

	}

	/**
	 * Shows tile 0 when the option is on and tile 1 when it is off, and copies that index into the
	 * off tile as well, so both stay equal.
	 */
	protected void updateMusicSwitch() {
		mBtnMusicSprite
				.setCurrentTileIndex(CCPrefs.isMusicEnabled(mGameActivity) ? 0
						: 1);
		mBtnSoundSprite
				.setCurrentTileIndex(CCPrefs.isSoundEnabled(mGameActivity) ? 0
						: 1);
		mBtnMusicSprite.setOffTileIndex(mBtnMusicSprite.getCurrentTileIndex());
		mBtnSoundSprite.setOffTileIndex(mBtnSoundSprite.getCurrentTileIndex());
	}

	/**
	 * Children are already attached in createBGAndSprites, so nothing is left to do here.
	 */
	@Override
	protected void attachEverything() {
	}

	@Override
	protected void registerTouchAreas() {
		registerTouchArea(mBtnPlaySprite);
		registerTouchArea(mBtnMoreSprite);
		registerTouchArea(mBtnHelpSprite);
		registerTouchArea(mBtnMusicSprite);
		registerTouchArea(mBtnSoundSprite);
	}

	/**
	 * Used by the help overlay; registerTouchAreas undoes it once the overlay closes.
	 */
	protected void unRegisterTouchAreas() {
		unregisterTouchArea(mBtnPlaySprite);
		unregisterTouchArea(mBtnMoreSprite);
		unregisterTouchArea(mBtnHelpSprite);
		unregisterTouchArea(mBtnMusicSprite);
		unregisterTouchArea(mBtnSoundSprite);
	}

	/**
	 * Only the background and button atlases are checked; the about atlases and the shared atlas
	 * are not.
	 */
	@Override
	public boolean IsTexturesLoaded() {
		return mStartBgTexture != null
				&& mStartBgTexture.isLoadedToHardware()
				&& mStartBtnsTexture != null
				&& mStartBtnsTexture.isLoadedToHardware();
	}

	/**
	 * Called from setupScene each time the menu is shown.
	 */
	public void backToStartMenu() {
		GameActivity.sSoundPlayer.playSound(0);
		GameActivity.sSoundPlayer.playBGMusic();
		updateMusicSwitch();
		swithToScene();

		mGameActivity.CheckAndShowAD();
		// When sBoughtMoney is positive, the three lower buttons move 18 px below their initial
		// positions; play goes from y=319 to 337.
		if (GameActivity.sBoughtMoney > 0) {
			mBtnPlaySprite.setPosition(mBtnPlaySprite.getInitialX(),
					mBtnPlaySprite.getInitialY() + 18);
			mBtnMoreSprite.setPosition(mBtnMoreSprite.getInitialX(),
					mBtnMoreSprite.getInitialY() + 18);
			mBtnHelpSprite.setPosition(mBtnHelpSprite.getInitialX(),
					mBtnHelpSprite.getInitialY() + 18);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// Acts only on release. A release over the close sprite removes the overlay and restores
		// the five menu touch areas, and the method always returns true to consume the touch.
		if (!pSceneTouchEvent.isActionDown() && pSceneTouchEvent.isActionUp()) {
			if (mCoverCloseAboutSprite == pTouchArea) {
				unregisterTouchArea(mCoverCloseAboutSprite);
				mCoverAboutSprite.detachSelf();
				mCoverCloseAboutSprite.detachSelf();
				registerTouchAreas();
			}

		}

		return true;
	}

	/**
	 * Every scene touch is consumed without further action.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return true;
	}

	@Override
	protected void registerHandlers() {
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {

		// A back key press opens the EgamePay exit dialog. Confirming finishes the activity and
		// ends the process, cancel leaves the menu as it is, and returning true consumes the key.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			EgamePay.exit(mGameActivity, new EgameExitListener() {

				@Override
				public void exit() {
					mGameActivity.finish();
					System.exit(0);
				}

				@Override
				public void cancel() {

				}

			});
			return true;
		}
		return false;
	}

	@Override
	public void setupScene() {
		backToStartMenu();

	}
}
