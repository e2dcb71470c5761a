/*
 * Tests the scene-switching rules of SmartScene and the shared UI sheets. The cases cover which
 * texture atlases stay loaded across a switch, a switch refused by onSwitchIn, and the load
 * trigger calling onLoadDone once. They also check that UICommonTextureMgr builds its regions, how
 * NumberSprite lays out digits, and that the guide sheet depends on a preference. Each test starts
 * with GameActivity.sCurrentScene as the start menu, as the cast in the first test requires.
 */
package com.xy.kom.egame.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.droidhen.andplugin.ComposedAnimatedSprite;
import com.droidhen.andplugin.PlistTextureRegionFactory;
import com.xy.kom.egame.GameActivity;
import com.xy.kom.egame.kits.NumberSprite;

import java.lang.reflect.Field;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class SceneRulesTest extends GameTestBase {

	@Test
	public void switchingUnloadsOnlyTheAtlasesTheNewSceneLacks() {
		StartMenuScene menu = (StartMenuScene) GameActivity.sCurrentScene;
		assertTrue(menu.mStartBgTexture.isLoadedToHardware());
		// This tap leads from the menu to the status scene. The menu's own atlases are unloaded,
		// while the common sheet and the background stay on the hardware, and the new scene shows
		// the shared background.
		tap(400, 359);
		assertFalse(menu.mStartBgTexture.isLoadedToHardware());
		assertFalse(menu.mStartBtnsTexture.isLoadedToHardware());
		assertTrue(UICommonTextureMgr.tUICommon.isLoadedToHardware());
		assertTrue(UICommonTextureMgr.tBackground.isLoadedToHardware());
		assertSame(UICommonTextureMgr.sBackground, GameActivity.sCurrentScene.getBackground());
	}

	@Test
	public void aSceneSharingTheCurrentListLoadsNothing() {
		tap(400, 359);
		SmartScene sharing = new CommonBgScene(mActivity) {
		};
		sharing.init();
		// The scene adopts the status scene's texture list after init, so setupScene finds the
		// list already current and loads nothing. The manual unload of tBackground makes this
		// visible: it stays unloaded until the coin store, which has its own list, is set up.
		sharing.mTexturesAL = GameActivity.mStatusScene.mTexturesAL;
		mActivity.getEngine().getTextureManager().unloadTexture(UICommonTextureMgr.tBackground);
		sharing.setupScene();
		assertSame(sharing, GameActivity.sCurrentScene);
		assertFalse(UICommonTextureMgr.tBackground.isLoadedToHardware());
		mActivity.mCoinStoreScene.setupScene();
		assertTrue(UICommonTextureMgr.tBackground.isLoadedToHardware());
	}

	@Test
	public void onSwitchInFalseCancelsTheSwitch() {
		SmartScene menu = GameActivity.sCurrentScene;
		SmartScene refusing = new CommonBgScene(mActivity) {
			@Override
			public boolean onSwitchIn(SmartScene from) {
				return false;
			}
		};
		// Because onSwitchIn answers false, setupScene must leave the current scene, the engine's
		// scene and the current texture list as they were.
		refusing.setupScene();
		assertSame(menu, GameActivity.sCurrentScene);
		assertSame(menu, mActivity.getEngine().getScene());
		assertSame(menu.mTexturesAL, SmartScene.sCurrentTexturesAL);
	}

	@Test
	public void loadTriggerCallsOnLoadDoneOnceTexturesAreLoaded() {
		// These are one-element arrays so the anonymous subclass can read and change them, since
		// captured locals must be effectively final.
		final boolean[] loaded = { false };
		final int[] done = { 0 };
		new CommonBgScene(mActivity) {
			@Override
			public boolean IsTexturesLoaded() {
				return loaded[0];
			}

			@Override
			public void onLoadDone() {
				done[0]++;
			}
		}.setupScene();
		// While IsTexturesLoaded is false, idling fires nothing. Once it is true, one idle period
		// gives exactly one onLoadDone, and a further period adds none.
		idle(200);
		assertEquals(0, done[0]);
		loaded[0] = true;
		idle(200);
		assertEquals(1, done[0]);
		idle(200);
		assertEquals(1, done[0]);
	}

	@Test
	public void initBuildsEveryCommonRegionFromItsSheet() throws Exception {
		// Every public TextureRegion-typed field must be set after init; field.get(null) reads
		// static fields. Names matching r(Arrow|Help).* as a whole are left out, and the field
		// name is the failure message.
		for (Field field : UICommonTextureMgr.class.getFields()) {
			if (TextureRegion.class.isAssignableFrom(field.getType()) && !field.getName().matches("r(Arrow|Help).*")) {
				assertNotNull(field.getName(), field.get(null));
			}
		}
		assertEquals(3, UICommonTextureMgr.rCardFrame.getTileCount());
		assertEquals(120, UICommonTextureMgr.rCardFrame.getTileWidth());
		assertEquals(10, UICommonTextureMgr.rNumbers.getTileCount());
		assertEquals(20, UICommonTextureMgr.rNumbers.getTileWidth());
		assertEquals(24, UICommonTextureMgr.rNumbers.getTextureRegion(9).getHeight());
		assertEquals(256, UICommonTextureMgr.rBackground.getHeight());
		assertEquals(800, UICommonTextureMgr.rBgTop.getWidth());
		// A frame the sheet lacks must throw, with a message that names both the frame and the
		// ui_common.plist it was looked up in.
		try {
			PlistTextureRegionFactory.createFromAsset(UICommonTextureMgr.tUICommon, "missing.png");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("missing.png") && e.getMessage().contains("ui_common.plist"));
		}
	}

	@Test
	public void numberSpriteShowsTheNumberFromItsLeft() {
		// With true, 2000 in five slots shows just its four digits, and child 3 sits at 3 × 18 =
		// 54, so the digits start at the left. With false, 7 in three slots is padded to 007.
		NumberSprite number = new NumberSprite(0, 0, GiftBagDlg.tGiftBagDlg, "gift_bg_num.png", 5, true);
		number.setOffsetX(18);
		number.setNumberDirect(2000);
		assertEquals("2000", digits(number));
		assertEquals(54, ((ComposedAnimatedSprite) number.getChild(3)).getX(), 0);
		number = new NumberSprite(0, 0, GiftBagDlg.tGiftBagDlg, "gift_bg_num.png", 3, false);
		number.setNumberDirect(7);
		assertEquals("007", digits(number));
	}

	/**
	 * Joins the tile index of each visible child in child order, which reads as the number only
	 * because each tile index equals the digit it shows.
	 */
	private static String digits(NumberSprite number) {
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < number.getChildCount(); i++) {
			ComposedAnimatedSprite digit = (ComposedAnimatedSprite) number.getChild(i);
			if (digit.isVisible()) {
				shown.append(digit.getCurrentTileIndex());
			}
		}
		return shown.toString();
	}

	@Test
	public void guideSheetOnlyWhileTheGuideIsUnfinished() {
		assertNotNull(UICommonTextureMgr.getGuideTexture());
		assertEquals(60, UICommonTextureMgr.rArrowH.getWidth());
		// Saving guide_done does not change getGuideTexture by itself. Only the init call that
		// follows drops the guide sheet to null.
		mActivity.getSharedPreferences("ccprefs", Context.MODE_PRIVATE).edit().putBoolean("guide_done", true).apply();
		assertNotNull(UICommonTextureMgr.getGuideTexture());
		UICommonTextureMgr.init();
		assertNull(UICommonTextureMgr.getGuideTexture());
	}
}
