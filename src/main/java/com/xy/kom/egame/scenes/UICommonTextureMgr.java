/*
 * Holds, as static fields, the textures, regions, font, background and rectangle pool that the UI
 * screens share. init resets the guide texture and then calls createTexture, createRegion and
 * createSprite in that order. The order matters: regions are cut from tUICommon and tBackground,
 * and the background sprite needs rBackground. Atlases are chosen by AppContext.getLocale() and
 * loaded from assets under gfx/common/. The guide sheet is loaded lazily by getGuideTexture, and
 * only while the guide has not been completed.
 */
package com.xy.kom.egame.scenes;

import android.graphics.Color;

import com.droidhen.andplugin.PlistComposedTextureRegion;
import com.droidhen.andplugin.PlistTexture;
import com.droidhen.andplugin.PlistTextureRegion;
import com.droidhen.andplugin.PlistTextureRegionFactory;
import com.droidhen.andplugin.PlistTiledTextureRegion;
import com.xy.kom.egame.AppContext;
import com.xy.kom.egame.component.Guide;
import com.xy.kom.egame.kits.GreedPool;
import com.xy.kom.egame.kits.ObjectGenerator;
import com.xy.kom.egame.kits.ObjectPool;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * 所有普通UI图片以及图片信息放这里..
 * 
 * 
 */
public abstract class UICommonTextureMgr {

	/**
	 * The sheet from which most regions here are cut; StartMenuScene also adds it to its own
	 * texture list.
	 */
	public static PlistTexture tUICommon;

	public static BitmapTextureAtlas tBackground;

	// Card...
	public static PlistComposedTextureRegion rCardFrame;

	public static PlistComposedTextureRegion rCampIcon;

	public static PlistComposedTextureRegion rCardSmall;

	/** Common UI **/
	public static PlistComposedTextureRegion rTab;

	// Coin...
	public static PlistComposedTextureRegion rIconCoinCrystal;

	public static PlistTextureRegion rIconCrystal;

	public static PlistTextureRegion rIconCrystalBig;

	public static PlistTextureRegion rIconCoin;

	public static PlistComposedTextureRegion rCoinBar;

	public static PlistTiledTextureRegion rNumbers;

	public static PlistTiledTextureRegion rNumbersSmall;

	public static PlistTextureRegion rLStage;

	public static PlistTiledTextureRegion rNStage;

	// 卖卡时候卡牌凹槽
	public static PlistComposedTextureRegion rCardBlank;

	public static Font fTotalCoin;

	public static TextureRegion rBackground;
	
	public static SpriteBackground sBackground;
	
	public static PlistComposedTextureRegion rBtnHome;
	
	public static PlistComposedTextureRegion rBtnClose;
	
	public static PlistTextureRegion rLNew;
	
	public static PlistTextureRegion rSelectCircle;
	
	public static PlistComposedTextureRegion rBtnUpgrade;
	
	public static PlistComposedTextureRegion rBtnEvolve;
	
	public static PlistComposedTextureRegion rBtnMarket;
	
	// for helps
	public static ObjectPool<Rectangle> spGrayCoverPool;

	/**
	 * Replaced on every createTexture call, which unloads the previous atlas first.
	 */
	private static BitmapTextureAtlas tTotalCoinFont;
	
	public static PlistTextureRegion rBgTopTab;
	
	public static PlistTextureRegion rBgTop;
	
	public static PlistTextureRegion mrIconMine;
	
	public static PlistComposedTextureRegion mrCardSlot;
	
	public static PlistTextureRegion rHPBar;
	
	public static PlistTextureRegion rHPBarBg;
	
	public static PlistTextureRegion rCardCover;	

	/**
	 * Clearing tGuide makes the next getGuideTexture call load the guide sheet again, if the guide
	 * is still unfinished.
	 */
	public static void init() {
		tGuide = null;		
		createTexture();
		createRegion();
		createSprite();
		
	}

	/**
	 * Locales 0 and 1 share the same ui_common sheet and only locale 2 has its own; the index must
	 * stay within 0 to 2.
	 */
	public static void createTexture() {
		// Texture UICommon;
		String[] texturePics = { "ui_common.png", "ui_common.png",
				"ui_common_cn.png" };
		String[] texturePlists = { "ui_common.plist", "ui_common.plist",
				"ui_common_cn.plist" };

		tUICommon = PlistTexture.getPlistTexture(
				AppContext.getActivity().getAssets(), "gfx/common/",
				texturePics[AppContext.getLocale()],
				texturePlists[AppContext.getLocale()],
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		tBackground = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		// On a repeated init, the previous font atlas is unloaded through AppContext before a new
		// one is created and loaded.
		if (tTotalCoinFont != null) {
			AppContext.unloadTextures(tTotalCoinFont);

		}
		tTotalCoinFont = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		AppContext.loadTextures(tTotalCoinFont);
		// The font uses typeface index 2 at size 26, antialiased, in white, and is loaded right
		// away through AppContext.loadFonts.
		fTotalCoin 	= new Font(tTotalCoinFont, AppContext.getTypeFace(
				2, false), 26, true, Color.WHITE);
		
		AppContext.loadFonts(fTotalCoin);

	}

	public static void createRegion() {

		// Frame order (green, blue, purple) fixes which tile index picks each colour, and
		// rCardSmall keeps the same order.
		rCardFrame = PlistTextureRegionFactory.createComposedFromAsset(
				tUICommon, "card_green.png", "card_blue.png",
				"card_purple.png");

		rCampIcon = PlistTextureRegionFactory.createComposedFromAsset(
				tUICommon, "icon_biped.png", "icon_quad.png",
				"icon_dragon.png");

		rCardSmall = PlistTextureRegionFactory.createComposedFromAsset(
				tUICommon, "card_green_s.png", "card_blue_s.png",
				"card_purple_s.png");

		// Common UI assets...
		rTab = PlistTextureRegionFactory.createComposedFromAsset(tUICommon,
				"tab_up.png", "tab_down.png");

		rIconCoin = PlistTextureRegionFactory.createFromAsset(tUICommon, "icon_coin.png");

		rIconCrystal = PlistTextureRegionFactory.createFromAsset(tUICommon, "icon_crystal.png");
		
		rIconCrystalBig = PlistTextureRegionFactory.createFromAsset(tUICommon, "icon_crystal_big.png");
		
		rIconCoinCrystal = PlistTextureRegionFactory.createComposedFromAsset(
				tUICommon, "icon_coin.png", "icon_crystal.png");

		rCoinBar = PlistTextureRegionFactory.createComposedFromAsset(tUICommon,
				"coin_bar.png", "coin_bar_trans.png");

		// The strip is cut into 10 equal-width tiles in a single row; rNumbersSmall and rNStage
		// are split the same way.
		rNumbers = PlistTextureRegionFactory.createTiledFromAsset(tUICommon,
				"n_card.png", 10, 1);

		rNumbersSmall = PlistTextureRegionFactory.createTiledFromAsset(tUICommon, "n_card_small.png", 10, 1);

		rCardBlank = PlistTextureRegionFactory.createComposedFromAsset(
				tUICommon, "card_blank.png", "card_blank_long.png");

		rLStage = PlistTextureRegionFactory.createFromAsset(tUICommon,
				"z_stage.png");

		rNStage = PlistTextureRegionFactory.createTiledFromAsset(tUICommon,
				"stage_number.png", 10, 1);

		// The only region taken from the separate 512x256 atlas, placed at 0,0.
		rBackground = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				tBackground, AppContext.getActivity(),
				"gfx/common/background.jpg", 0, 0);
		
		rBtnHome = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "btn_menu_up.png", "btn_menu_down.png");
		
		rBtnClose = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "btn_close_up.png", "btn_close_down.png");
		
		// Up and down use the same image, so these buttons show no pressed change; the same holds
		// for evolve and market.
		rBtnUpgrade = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "icon_upgrade.png", "icon_upgrade.png");
		
		rBtnEvolve = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "icon_evolve.png", "icon_evolve.png");
		
		rBtnMarket = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "icon_market.png", "icon_market.png");
		
		rSelectCircle = PlistTextureRegionFactory.createFromAsset(tUICommon, "btn_back.png");
		
		rBgTopTab = PlistTextureRegionFactory.createFromAsset(tUICommon, "bg_top_tab.png");
		
		rBgTop = PlistTextureRegionFactory.createFromAsset(tUICommon, "bg_top.png");
		
		mrIconMine = PlistTextureRegionFactory.createFromAsset(tUICommon, "mine_icon.png");
		
		mrCardSlot = PlistTextureRegionFactory.createComposedFromAsset(tUICommon, "blank_slot.png", "lock_slot.png");
		
		rLNew = PlistTextureRegionFactory.createFromAsset(tUICommon, "label_new.png");

		rHPBar = PlistTextureRegionFactory.createFromAsset(tUICommon, "unit_health.png");
		
		rHPBarBg = PlistTextureRegionFactory.createFromAsset(tUICommon, "blood_bg.png");
		
		rCardCover = PlistTextureRegionFactory.createFromAsset(tUICommon, "card_cover.png");
		
		
	}
	
	public static void createSprite()
	{
		// Placed at -5,-5 and sized 810x490, the sprite spans x from -5 to 805 and y from -5 to
		// 485, overhanging every edge by 5 px.
		Sprite backgroundSprite = new Sprite(-5, -5, rBackground);
		backgroundSprite.setSize(810, 490);
		sBackground = new SpriteBackground(backgroundSprite);
		
		// The pool is built with 3 half-transparent black rectangles, each 1x1, so the user has to
		// set their size and position.
		spGrayCoverPool = new GreedPool<Rectangle>(new ObjectGenerator<Rectangle>() {
			
			@Override
			public Rectangle newObject() {
				Rectangle grayCover = new Rectangle(0, 0, 1f, 1f);
				grayCover.setColor(0f, 0f, 0f, 0.5f);
				
				return grayCover;
			}
		}, 3);
	}

	/**
	 * Filled lazily by getGuideTexture and cleared by init; the arrow and help regions below are
	 * cut from it.
	 */
	private static PlistTexture tGuide;
	public static PlistTextureRegion rArrowV;
	public static PlistTextureRegion rArrowH;
	public static PlistTextureRegion rHelpStope;
	public static PlistTextureRegion rHelpFireBall;
	public static PlistTextureRegion rHelpDrag;
	public static PlistTextureRegion rHelpHand;

	/**
	 * The sheet is loaded only when none is held and the guide is unfinished; otherwise the held
	 * value is returned, which is null if the guide was finished before any load.
	 */
	public static PlistTexture getGuideTexture() {
		
		if (tGuide == null && !Guide.hasGuideDone()) {
			String[] texturePics = { "guide.png", "guide_kr.png",
					"guide_cn.png" };
			String[] texturePlists = { "guide.plist", "guide_kr.plist",
					"guide_cn.plist" };

			tGuide = PlistTexture.getPlistTexture(AppContext.getActivity().getAssets(),
					"gfx/common/", texturePics[AppContext.getLocale()],
					texturePlists[AppContext.getLocale()],
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			rArrowV = PlistTextureRegionFactory.createFromAsset(tGuide,
					"arrow_v.png");
			rArrowH = PlistTextureRegionFactory.createFromAsset(tGuide,
					"arrow_h.png");
			rHelpStope = PlistTextureRegionFactory.createFromAsset(tGuide, "help_stope.png");
			rHelpFireBall = PlistTextureRegionFactory.createFromAsset(tGuide, "help_fireball.png");
			rHelpDrag = PlistTextureRegionFactory.createFromAsset(tGuide, "help_drag.png");
			rHelpHand = PlistTextureRegionFactory.createFromAsset(tGuide, "help_hand.png");
		}
		return tGuide;
	}
}
