/*
 * A modal gift-bag purchase dialog offers either a lucky bundle or a daily bundle, each made of
 * coins, crystals and one card. A single static instance is built by reinit(), which needs
 * initTexture() to have loaded the three atlases first because the constructor cuts its regions
 * from them. showGiftBagDlg() attaches the instance to a scene or HUD and lays it out for battle
 * or menu. The arrows switch between the two offers or hand over to RichGiftBagDlg, and the buy
 * and tick buttons start an EgamePay payment. A successful payment grants the bundle, saves
 * records and closes the dialog, and during guide step 13 of stage 2 it also starts the fight.
 */
package com.xy.kom.egame.scenes;

import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.droidhen.andplugin.ComposedAnimatedSprite;
import com.droidhen.andplugin.PlistComposedTextureRegion;
import com.droidhen.andplugin.PlistTexture;
import com.droidhen.andplugin.PlistTextureRegion;
import com.droidhen.andplugin.PlistTextureRegionFactory;
import com.xy.kom.egame.AppContext;
import com.xy.kom.egame.CCPrefs;
import com.xy.kom.egame.GameActivity;
import com.xy.kom.egame.component.Guide;
import com.xy.kom.egame.kits.NumberSprite;
import com.xy.kom.egame.layer.Layer;
import com.xy.kom.egame.units.Card;
import com.xy.kom.egame.units.Player;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.util.MathUtils;

public class GiftBagDlg extends Layer {
	private SmartScene mParent;
	/**
	 * The card offered in the lucky bundle. showLuckyGift() creates it lazily, and it stays the
	 * same across showings until a non-direct lucky purchase clears it.
	 */
	public static Card mCard = null;
	/**
	 * The card offered in the daily bundle. It is created lazily like mCard and cleared after each
	 * daily purchase.
	 */
	public static Card mCard4Daily = null;
	public static GiftBagDlg instance = null;
	
	public static boolean isShowing = false;
	/**
	 * Set by payRequest() and read by giftBagPaySuccess(). When it is true the player gets a fresh
	 * random purple card instead of the displayed mCard, and mCard is kept.
	 */
	private static boolean bDirectPay = false;
	public static int mCrystals4Lucky = 200;
	public static int mCoins4Lucky = 2000;
	
	public static int mCrystals4Daily = 10;
	public static int mCoins4Daily = 200;
	
	
	protected GameScene mGameScene;
	
	
	private Rectangle msDlgBg;
	private Sprite sBg, sTitle, sTitle4Daily;
	private Sprite sPriceBg, sPriceBg2;
	private ComposedAnimatedSprite sBuy;
	private ComposedAnimatedSprite sClose;
	private ComposedAnimatedSprite sTick;
	private ComposedAnimatedSprite sRightArrow;
	private ComposedAnimatedSprite sLeftArrow;
	private NumberSprite mCoinNumSprite;
	private NumberSprite mDiamondNumSprite;
	private NumberSprite mPriceNumSprite;
	private NumberSprite mCurPriceNumSprite;
	private Sprite sDailyCurPrice;

	public static PlistTexture tGiftBagDlg;
	private PlistTextureRegion rGiftBagBg;
	private PlistTextureRegion rGiftBagPriceBg;
	private PlistTextureRegion rGiftBagPriceBg2;
	private PlistTextureRegion rTitle, rTitle4Daily;
	private PlistTextureRegion rDailyCurPrice;
	
	private PlistComposedTextureRegion rBuy;
	private PlistComposedTextureRegion rClose;
	private PlistComposedTextureRegion rTick;
	private PlistComposedTextureRegion rRightArrow, rLeftArrow;
	
	
	private PlistTextureRegion rGiftBagArrow;
	private Sprite sArrow;
	private LoopEntityModifier mArrowH;
	
	public static PlistTexture mSwitchTexture;
	public static PlistTexture mGuideTexture;
	
	private boolean bIsInBattle = false;
	
	enum GiftType {
		LUCKY,
		DAILY,
	}
	
	/**
	 * This value is static, so it outlives close() and decides which offer the next
	 * showGiftBagDlg() displays. Only the close button resets it to LUCKY.
	 */
	public static GiftType mGiftType = GiftType.LUCKY;

	
	private GiftBagDlg() {
		super();
		init();
	}
	
	public static void reinit() {
		// The offered cards belong to the old dialog and its textures, so the new one rolls its own.
		mCard = null;
		mCard4Daily = null;
		instance = new GiftBagDlg();
	}
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final float y = pSceneTouchEvent.getY(); 
		final float x = pSceneTouchEvent.getX();
		
		// The dialog reacts only to release events. The point goes to the first button that
		// contains it, in this order, so when close sits on the hidden tick's spot at (630,80) a
		// tap there closes the dialog instead of paying. The arrows are skipped in battle because
		// a hidden sprite still passes contains().
		if(!pSceneTouchEvent.isActionDown() && pSceneTouchEvent.isActionUp()) {
			if(sBuy.contains(x, y)) {
				sBuy.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			else if(sClose.contains(x, y)) {
				sClose.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			else if(sTick.contains(x, y)) {
				sTick.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			else if(sRightArrow.contains(x, y) && !bIsInBattle) {
				sRightArrow.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			else if(sLeftArrow.contains(x, y) && !bIsInBattle) {
				sLeftArrow.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		
		// The dialog consumes every touch, including misses, so nothing underneath reacts while it
		// is registered.
		return true;
	}
	
	private void init() {
		initRegion();
		initSprite();
		attachEverything();
	}
	
	private void initSprite() {
		// The background is centred on the 800-wide screen. For example, a region 600 wide gives x
		// = 400 - 300 = 100.
		sBg = new Sprite(400 - rGiftBagBg.getWidth() / 2, 33, rGiftBagBg);
		
		sPriceBg = new Sprite(188, 337, rGiftBagPriceBg);
		sPriceBg2 = new Sprite(130,341, rGiftBagPriceBg2);
		
		sBuy = new ComposedAnimatedSprite(493, 330, rBuy) {
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionUp()) {
					payRequest(false);
				}
				
				return true;
			}
		};
		
		
		sClose = new ComposedAnimatedSprite(115, 77, rClose) {
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// This handler does not test the action, unlike buy and tick. The outer
				// onAreaTouched() only forwards release events, though.
				mGiftType = GiftType.LUCKY;
				close();
				goFight();
				return true;
			}
		};
		
		sTick = new ComposedAnimatedSprite(630,80,rTick) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionUp()) {
					payRequest(false);
				}
				
				return true;
			}
		};
		
		sRightArrow = new ComposedAnimatedSprite(710,200,rRightArrow) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(mGiftType == GiftType.DAILY) {
					mGiftType = GiftType.LUCKY;
					showLuckyGift();
				}
				else if(mGiftType == GiftType.LUCKY) {
					// From the lucky offer, the right arrow moves on to the rich gift-bag dialog
					// on the unit select scene. Together with the left arrow, this makes daily,
					// lucky and rich a cycle.
					close();
					
					RichGiftBagDlg.showGiftBagDlg(instance.mParent.mGameActivity.mUnitSelectScene,null);
				}
				
				return true;
			}
		};
		
		
		sLeftArrow = new ComposedAnimatedSprite(55,200,rLeftArrow) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				if(mGiftType == GiftType.DAILY) {
					close();
					RichGiftBagDlg.showGiftBagDlg(instance.mParent.mGameActivity.mUnitSelectScene,null);
				}
				else if(mGiftType == GiftType.LUCKY) {
					mGiftType = GiftType.DAILY;
					// When the daily gift is disabled, showDailyGift() falls straight back to the
					// lucky offer, so this tap only replays the lucky view.
					showDailyGift();
				}
				
				
				return true;
			}
		};
		
		
		sRightArrow.setScale(0.8f);
		sLeftArrow.setScale(0.8f);
		sLeftArrow.setRotation(180);
		
		sClose.setScale(0.6f);
		sTick.setScale(0.6f);
		
		sTitle = new Sprite(320, 57, rTitle);
		sTitle4Daily = new Sprite(320, 57, rTitle4Daily);
		sTitle4Daily.setVisible(false);
		sTitle.setVisible(false);
		
		
		mCoinNumSprite = new NumberSprite(325, 269, tGiftBagDlg, "gift_bg_num.png", 5, true);
		mCoinNumSprite.setOffsetX(18);
		// These starting numbers are placeholders. showLuckyGift() or showDailyGift() overwrites
		// them on every showing.
		mCoinNumSprite.setNumberDirect(20000);
		mCoinNumSprite.setScale(0.8f);
		
		mDiamondNumSprite = new NumberSprite(530, 269, tGiftBagDlg, "gift_bg_num.png", 3, true);
		mDiamondNumSprite.setOffsetX(18);
		mDiamondNumSprite.setNumberDirect(200);
		mDiamondNumSprite.setScale(0.8f);
		
		mPriceNumSprite = new NumberSprite(55, 4, tGiftBagDlg, "gift_bg_num.png", 2, true);
		mPriceNumSprite.setOffsetX(14);
		mPriceNumSprite.setNumberDirect(40);
		
		mCurPriceNumSprite = new NumberSprite(199, 4, tGiftBagDlg, "gift_bg_num.png", 2, true);
		mCurPriceNumSprite.setOffsetX(16);
		mCurPriceNumSprite.setNumberDirect(20);
		
		sPriceBg2.setVisible(false);
		// With this switch the original price plate and the close button are dimmed, and the
		// second price plate is shown at half scale instead. The price numbers are children of
		// sPriceBg, so hiding it hides them too.
		if(GameActivity.bBuyBtnNameSwitch) {
			sPriceBg.setScale(0.5f);
			sPriceBg.setPosition(188, 337);
			sPriceBg.setColor(0.6f,0.6f,0.6f);
			
			sClose.setColor(0.6f,0.6f,0.6f);
			
			
			sPriceBg.setVisible(false);
			sPriceBg2.setVisible(true);
			sPriceBg2.setScale(0.5f);
		}
		
		
		msDlgBg = new Rectangle(0, 0, 800, 480) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				return true;
			}
		};
		
		// This is a half-transparent black mask over the whole 800x480 screen. It is attached
		// first, so it is drawn behind the dialog.
		msDlgBg.setColor(0, 0, 0, 0.5f);
		
		
		sArrow = new Sprite(430, 323, rGiftBagArrow);
		sArrow.setScale(0.7f);
		
		// The count of -1 makes the loop endless. Each cycle moves the arrow 15 left over half a
		// second and then 15 back, so it never drifts.
		mArrowH = new LoopEntityModifier(new SequenceEntityModifier(
				new MoveByModifier(3f / 6, -15, 0),
				new MoveByModifier(3f / 6, 15, 0)), -1);
		sArrow.registerEntityModifier(mArrowH);
		
		// This sits at the same spot inside sPriceBg as mCurPriceNumSprite, and the show methods
		// make exactly one of the two visible.
		sDailyCurPrice = new Sprite(199, 4, rDailyCurPrice);
	}
	
	private void attachEverything() {
		// Attach order is draw order: mask, background, buttons, numbers, arrows, titles. Offer
		// cards are attached later by the show methods, so they are drawn above all of these.
		attachChild(msDlgBg);
		
		attachChild(sBg);
		attachChild(sPriceBg);
		attachChild(sPriceBg2);
		attachChild(sBuy);
		attachChild(sClose);
		attachChild(sTick);
		
		attachChild(mCoinNumSprite);
		attachChild(mDiamondNumSprite);
		
		attachChild(sRightArrow);
		attachChild(sLeftArrow);
		
		sPriceBg.attachChild(mPriceNumSprite);
		sPriceBg.attachChild(mCurPriceNumSprite);
		sPriceBg.attachChild(sDailyCurPrice);
		
		
		attachChild(sTitle);
		attachChild(sTitle4Daily);
		
		// The guide arrow is attached only when this switch is on. It is built in either case.
		if(GameActivity.bBuyGiftArrowSwitch) {
			attachChild(sArrow);
		}
	}
	
	
	/**
	 * This must run before reinit(), because initRegion() reads these three static textures. The
	 * regions are usable only after the texture manager has loaded them here.
	 */
	public static void initTexture() {
		tGiftBagDlg = PlistTexture.getPlistTexture(AppContext.getActivity().getAssets(), "gfx/game_common/", "gift_bag_plist.png", "gift_bag_plist.plist",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSwitchTexture = PlistTexture.getPlistTexture(AppContext.getActivity().getAssets(), "gfx/switch_add/", "switch_texture.png", "switch_coordinates.plist",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGuideTexture = PlistTexture.getPlistTexture(AppContext.getActivity().getAssets(), "gfx/common/", "guide_cn.png", "guide_cn.plist",TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		AppContext.getActivity().getEngine().getTextureManager().loadTexture(tGiftBagDlg);
		AppContext.getActivity().getEngine().getTextureManager().loadTexture(mSwitchTexture);
		AppContext.getActivity().getEngine().getTextureManager().loadTexture(mGuideTexture);
	}
	
	protected final void initRegion() {   //务必知道初始化每个精灵的纹理信息，包括使用的纹理和纹理坐标信息
		rGiftBagBg = PlistTextureRegionFactory.createFromAsset(tGiftBagDlg, "gift_bg_bg.png");
		rGiftBagPriceBg = PlistTextureRegionFactory.createFromAsset(mSwitchTexture, "gift_bg_price.png");
		rGiftBagPriceBg2 = PlistTextureRegionFactory.createFromAsset(mSwitchTexture, "gift_bg_price2.png");
		
		rGiftBagArrow = PlistTextureRegionFactory.createFromAsset(mGuideTexture, "arrow_h.png");
		
		if(GameActivity.bBuyBtnNameSwitch) {
			// The buy button takes its normal and pressed images from the switch atlas or the main
			// atlas, depending on the same flag that swaps the price plates.
			rBuy = PlistTextureRegionFactory.createComposedFromAsset(mSwitchTexture, "gift_bg_buy_normal2.png", "gift_bg_buy_pressed2.png");
		}
		else {
			rBuy = PlistTextureRegionFactory.createComposedFromAsset(tGiftBagDlg, "gift_bg_buy_normal.png", "gift_bg_buy_pressed.png");
		}
		
		// The close, tick and arrow buttons use one image for both states, so they show no pressed
		// look. The left arrow is the same image as the right, rotated 180 degrees in
		// initSprite().
		rClose = PlistTextureRegionFactory.createComposedFromAsset(tGiftBagDlg, "gift_bag_close.png", "gift_bag_close.png");
		rTick = PlistTextureRegionFactory.createComposedFromAsset(mSwitchTexture, "gift_bag_tick.png", "gift_bag_tick.png");
		rTitle = PlistTextureRegionFactory.createFromAsset(mSwitchTexture, "gift_bag_title_lucky.png");
		rTitle4Daily = PlistTextureRegionFactory.createFromAsset(mSwitchTexture, "gift_bag_title_daily.png");
		
		rRightArrow = PlistTextureRegionFactory.createComposedFromAsset(mSwitchTexture, "gift_bag_doublearrow.png", "gift_bag_doublearrow.png");
		rLeftArrow = PlistTextureRegionFactory.createComposedFromAsset(mSwitchTexture, "gift_bag_doublearrow.png", "gift_bag_doublearrow.png");
		rDailyCurPrice = PlistTextureRegionFactory.createFromAsset(mSwitchTexture, "gift_bag_daily_curprice.png");
	}
	
	@Override
	public boolean contains(final float pX, final float pY) {
		// Every point counts as inside, so once registered the dialog receives touches anywhere on
		// the scene.
		return true;
	}
	
	@Override
	public void onAttached() {
		// showGiftBagDlg() sets mParent before attaching, so the touch area is registered on that
		// scene even when the dialog is drawn on a HUD.
		if(mParent != null) {
			mParent.registerTouchArea(this);
		}
	}
	
	@Override
	public void onDetached() {
		if(mParent != null) {
			mParent.unregisterTouchArea(this);
		}
	}
	
	public void payRequest(boolean bDirect) {
		bDirectPay = bDirect;
		String billingIndex;
		// The billing alias depends only on the gift type currently shown.
		if(mGiftType == GiftType.LUCKY) {
			billingIndex = "TOOL7";
		}
		else 
			billingIndex = "TOOL9";
		
		try {
			HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", billingIndex);
			EgamePay.pay(mParent.mGameActivity, payParams, new EgamePayListener() {

						@Override
						public void paySuccess(Map<String, String> params) {
							// 根据用户的购买的道具，进行对应的增加道具的处理
							if(mGiftType == GiftType.LUCKY) {
								// The grant is chosen by mGiftType as it is when the payment
								// callback fires.
								giftBagPaySuccess();
							}
							else {
								dailyGiftBagPaySuccess();
							}
							
							
							// 此处以Toast提示为例
							Toast.makeText(mParent.mGameActivity, "购买成功！道具已发放", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void payFailed(Map<String, String> params, int errorInt) {
							Toast.makeText(mParent.mGameActivity, "付费失败！", Toast.LENGTH_SHORT).show();
						}

						// A cancelled payment does nothing and leaves the dialog open. A failure
						// only shows a toast.
						@Override
						public void payCancel(Map<String, String> params) {
						}
					});

		} catch (Exception e) {

		}
	}
	
	/*
	 * 充值礼包成功
	 */
	public static void giftBagPaySuccess() {
		
		Player.changeCoins(mCoins4Lucky);
		Player.changeCrystals(mCrystals4Lucky);
		
		if(bDirectPay) {
			GameActivity.sInstance.mPlayer.getAllCards().add(Card.genRandomPurpleCard());
		}
		else {
			// mCard is the card the player saw in the dialog. It is added to the player's
			// collection before the card record is saved.
			GameActivity.sInstance.mPlayer.getAllCards().add(mCard);
		}
		
		GameActivity.sInstance.mPlayer.saveCardRecord();
		
		if(GameActivity.sInstance.mUnitSelectScene != null) {
			GameActivity.sInstance.mUnitSelectScene.updateCards(0);
		}
		
		// Lucky and daily purchases both pass the same record number here.
		GameActivity.sInstance.saveBoughtRecord(6);
		
		close();
		
		GameActivity.sSoundPlayer.playSound(1);
		
		GameActivity.bHasBoughtLuckyGift = true;
		
		
		// At guide step 13 on stage 2 the purchased card goes straight into the team. If the
		// chosen cards already fill the bag, the last one is dropped first to make room, and then
		// the fight begins.
		if(Guide.getCurrentStep() == 13 && GameActivity.sCurrentStage == 2) {
			final List<Card> chosenCards = GameActivity.sInstance.mPlayer.getChosenCards();
			if(chosenCards.size() == GameActivity.sInstance.mPlayer.getBagNumber()) {
				GameActivity.sInstance.mUnitSelectScene.onCardDechoose(chosenCards.get(chosenCards.size() - 1));
			}
			
			GameActivity.sInstance.mUnitSelectScene.onChooseCard(mCard);
			
			goFight();
		}
		
		// Clearing mCard makes the next lucky showing roll a new card. A direct purchase granted a
		// separate card, so the displayed one stays on offer.
		if(!bDirectPay) mCard = null;
	}
	
	public static void dailyGiftBagPaySuccess() {
		Player.changeCoins(mCoins4Daily);
		Player.changeCrystals(mCrystals4Daily);
		
		GameActivity.sInstance.mPlayer.getAllCards().add(mCard4Daily);
		
		GameActivity.sInstance.mPlayer.saveCardRecord();
		
		if(GameActivity.sInstance.mUnitSelectScene != null) {
			GameActivity.sInstance.mUnitSelectScene.updateCards(0);
		}
		
		GameActivity.sInstance.saveBoughtRecord(6);
		
		close();
		
		GameActivity.sSoundPlayer.playSound(1);
		
		if(Guide.getCurrentStep() == 13 && GameActivity.sCurrentStage == 2) {
			final List<Card> chosenCards = GameActivity.sInstance.mPlayer.getChosenCards();
			if(chosenCards.size() == GameActivity.sInstance.mPlayer.getBagNumber()) {
				GameActivity.sInstance.mUnitSelectScene.onCardDechoose(chosenCards.get(chosenCards.size() - 1));
			}
			
			GameActivity.sInstance.mUnitSelectScene.onChooseCard(mCard4Daily);
			
			goFight();
		}
		
		
		// Clearing mCard4Daily means a new card is rolled the next time the daily offer is enabled
		// and shown.
		mCard4Daily = null;
		
		final Calendar c = Calendar.getInstance();
		// DAY_OF_YEAR runs from 1 to 366. Storing it marks today as claimed, and bDailyGiftEnabled
		// is turned off so showDailyGift() falls back to the lucky offer.
		final long curDay = c.get(Calendar.DAY_OF_YEAR);
		
		CCPrefs.setLastDay(GameActivity.sInstance, curDay);
		
		GameActivity.bDailyGiftEnabled = false;
	}
	
	public static void showGiftBagDlg(SmartScene parent, HUD parentEntity) {
		// Detaching first means a repeat call moves the dialog instead of attaching it twice.
		if(instance.hasParent()) instance.detachSelf();
		instance.mParent = parent;
		if(parentEntity == null) parent.attachChild(instance);
		else {
			parentEntity.attachChild(instance);
		}
		isShowing = true;
		
		
		// The dialog counts as in battle only when its parent is the game scene itself.
		instance.bIsInBattle = (instance.mParent == GameActivity.mGameScene);
		
		// In battle with the switch on, the tick is the buy shortcut at top right, so close moves
		// to top left. Otherwise close takes the tick's place at (630,80).
		if(instance.bIsInBattle && GameActivity.bBuyBtnNameSwitch) {
			instance.sTick.setVisible(true);
			instance.sClose.setPosition(115,77);
		}
		else {
			instance.sTick.setVisible(false);
			instance.sClose.setPosition(630,80);
		}
		
		if(instance.bIsInBattle) {
			instance.sRightArrow.setVisible(false);
			instance.sLeftArrow.setVisible(false);
		}
		else {
			instance.sRightArrow.setVisible(true);
			instance.sLeftArrow.setVisible(true);
		}
		
		if(mGiftType == GiftType.LUCKY) {
			instance.showLuckyGift();
		}
		else if(mGiftType == GiftType.DAILY) {
			instance.showDailyGift();
		}
	}
	
	public void showLuckyGift() {
		mGiftType = GiftType.LUCKY;
		
		GameActivity.sSoundPlayer.stopAllSounds();
		GameActivity.sSoundPlayer.playSound(0);
		
		if(mCard == null) {
			// The card is created once and attached to the dialog at (160,125), scaled to 0.8.
			// Later showings only toggle its visibility.
			mCard = Card.genRandomPurpleCard();
			
			mCard.setPosition(160,125);
			mCard.setScale(0.8f);
			
			instance.attachChild(mCard);
		}
		
		
		mCard.setVisible(true);
		
		if(mCard4Daily != null) mCard4Daily.setVisible(false);
		
		sTitle.setVisible(true);
		sTitle4Daily.setVisible(false);
		
		mDiamondNumSprite.setNumberDirect(mCrystals4Lucky);
		mCoinNumSprite.setNumberDirect(mCoins4Lucky);
		// The lucky prices are fixed at 40 and 20.
		mPriceNumSprite.setNumberDirect(40);
		mCurPriceNumSprite.setNumberDirect(20);
		
		
		// The offset and positions are reset here because showDailyGift() moves the coin and price
		// numbers. Without this reset, switching back would keep the daily layout.
		mDiamondNumSprite.setOffsetX(18);
		mCoinNumSprite.setOffsetX(18);
		
		mPriceNumSprite.setPosition(55,4);
		mCoinNumSprite.setPosition(330,269);
		
		sDailyCurPrice.setVisible(false);
		mCurPriceNumSprite.setVisible(true);
	}
	
	public void showDailyGift() {
		if(!GameActivity.bDailyGiftEnabled) {
			showLuckyGift();
			return;
		}
		mGiftType = GiftType.DAILY;
		
		GameActivity.sSoundPlayer.stopAllSounds();
		GameActivity.sSoundPlayer.playSound(0);
		
		if(mCard4Daily == null) {
			// MathUtils.random(int, int) includes both ends, so the quality passed on is one of 16
			// values from 0 to 15.
			final int nQuality = MathUtils.random(0, 15);
			mCard4Daily = Card.genCardForNewbie(nQuality);
			
			mCard4Daily.setPosition(160,125);
			mCard4Daily.setScale(0.8f);
			
			instance.attachChild(mCard4Daily);
		}
		
		
		if(mCard != null) mCard.setVisible(false);
		mCard4Daily.setVisible(true);
		
		sTitle.setVisible(false);
		sTitle4Daily.setVisible(true);
		
		mDiamondNumSprite.setNumberDirect(mCrystals4Daily);
		mCoinNumSprite.setNumberDirect(mCoins4Daily);
		
		// Both prices read 1 for the daily offer. The current-price number is then hidden in
		// favour of the sDailyCurPrice image.
		mPriceNumSprite.setNumberDirect(1);
		mCurPriceNumSprite.setNumberDirect(1);
		
		mCoinNumSprite.setPosition(350,269);
		mPriceNumSprite.setPosition(65,4);
		
		sDailyCurPrice.setVisible(true);
		mCurPriceNumSprite.setVisible(false);
	}
	
	public static void close() {
		if(instance != null) {
			// Detaching runs onDetached(), which unregisters the touch area from the parent scene.
			instance.detachSelf();
		}
		isShowing = false;
	}
	
	private static void goFight() {
		// The fight starts only in the tutorial case: guide step 13, stage 2, the dialog shown on
		// the unit select scene, and the gift switch on.
		if(Guide.getCurrentStep() != 13 || GameActivity.sCurrentStage != 2 || instance.mParent != instance.mParent.mGameActivity.mUnitSelectScene 
				|| !GameActivity.bShowGiftSwitch) {
			return;
		}
		
		// Stage numbers map to worlds by range: up to 50 is world 0, up to 100 is 1, up to 200 is
		// 2, and beyond that is 3. The guard above allows only stage 2, so this always gives world
		// 0.
		if(GameActivity.sCurrentStage <= 50) GameActivity.sCurrentWorld = 0;
		else if(GameActivity.sCurrentStage <= 100) GameActivity.sCurrentWorld = 1;
		else if(GameActivity.sCurrentStage <= 200) GameActivity.sCurrentWorld = 2;
		else GameActivity.sCurrentWorld = 3;
		
		GameActivity.sSoundPlayer.pauseBGMusic();
		
		// Stage mode starts the next stage, and any other mode starts an arena battle.
		if(AppContext.getGameMode() == AppContext.GAME_MODE_STAGE) {
			GameActivity.mGameScene.startNextStage();
		}
		else {
			GameActivity.mArenaScene.startBattle();
		}
	}
}
