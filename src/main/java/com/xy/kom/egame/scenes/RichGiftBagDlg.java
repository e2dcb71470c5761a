/*
 * A modal dialog layer that sells a bundle of three cards for 300 crystals, shown beside a listed
 * price of 500. The bundle is two random purple cards and one card from genDragonCard(2).
 * initTexture must load the three static plist textures before reinit builds the singleton
 * instance, because initRegion reads them. showGiftBagDlg rolls the cards when no offer is
 * pending, stores the calling scene and attaches the singleton to a HUD or to that scene; close
 * detaches it. A paid purchase adds the cards to the player's collection, saves it and clears the
 * offer. Too few crystals shows a toast and later opens the coin store.
 */
package com.xy.kom.egame.scenes;

import android.widget.Toast;

import com.droidhen.andplugin.ComposedAnimatedSprite;
import com.droidhen.andplugin.PlistComposedTextureRegion;
import com.droidhen.andplugin.PlistTexture;
import com.droidhen.andplugin.PlistTextureRegion;
import com.droidhen.andplugin.PlistTextureRegionFactory;
import com.xy.kom.egame.AppContext;
import com.xy.kom.egame.EffectUtil;
import com.xy.kom.egame.GameActivity;
import com.xy.kom.egame.kits.NumberSprite;
import com.xy.kom.egame.layer.Layer;
import com.xy.kom.egame.units.Card;
import com.xy.kom.egame.units.Player;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * 礼包对话框，继承 Layer
 */
public class RichGiftBagDlg extends Layer {

	/**
	 * The three offered cards are static so the same offer survives closing and reopening the
	 * dialog until a purchase or reinit clears them.
	 */
	public static Card mCard1 = null;
	/**
	 * Set and cleared together with mCard1, which alone serves as the "offer pending" flag.
	 */
	public static Card mCard2 = null;
	public static Card mCard3 = null;

	/**
	 * Only displayed, as the listed price; it is never charged.
	 */
	final static int mRichGiftOriPrice = 500;
	/**
	 * The amount checked against and taken from the player's crystals, and also displayed.
	 */
	final static int mRichGiftPrice = 300;
	
	/**
	 * Shared by every dialog instance and loaded once by initTexture; initRegion cuts its regions
	 * from these.
	 */
	public static PlistTexture tGiftBagDlg;
	public static PlistTexture mSwitchTexture;
	public static PlistTexture mGuideTexture;
	
	
	/**
	 * The single dialog, built by reinit; showGiftBagDlg uses it without a null check, so reinit
	 * must have run first.
	 */
	public static RichGiftBagDlg instance = null;
	/**
	 * Set by showGiftBagDlg and cleared by close and reinit.
	 */
	public static boolean isShowing = false;
	
	private PlistTextureRegion rGiftBagBg;
	private PlistTextureRegion rGiftBagPriceBg;
	private PlistTextureRegion rGiftBagArrow;
	
	private PlistComposedTextureRegion rBuy;
	private PlistComposedTextureRegion rClose;
	private Sprite sBg;
	private Sprite sPriceBg;
	private ComposedAnimatedSprite sBuy;
	private ComposedAnimatedSprite sClose;
	private NumberSprite mPriceNumSprite;
	private NumberSprite mCoinNumSprite;
	private NumberSprite mDiamondNumSprite;
	private NumberSprite mCurPriceNumSprite;
	
	private Sprite sArrow;
	private LoopEntityModifier mArrowH;
	
	/**
	 * The scene passed to the latest showGiftBagDlg; it is used to register touches on attach and
	 * to reach the activity when buying.
	 */
	private SmartScene mParent;
	
	private Rectangle msDlgBg;
	
	protected GameScene mGameScene;
	
	/**
	 * Private; instances come only from reinit.
	 */
	private RichGiftBagDlg() {
		init();
	}
	
	public static void reinit()
	{
		// The old dialog's offer and state go with it; showGiftBagDlg rolls a new set while mCard1 is null.
		mCard1 = null;
		isShowing = false;
		// Builds all regions and sprites at once, so initTexture must already have loaded the
		// textures.
		instance = new RichGiftBagDlg();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		float curY = pSceneTouchEvent.getY();
		float curX = pSceneTouchEvent.getX();

		// Only a touch release reaches a button; presses are ignored. The method always returns
		// true, so every touch counts as handled by the dialog.
		if(pSceneTouchEvent.isActionDown()){
		}else if(pSceneTouchEvent.isActionUp()){
			// Buy is tested first, so at most one button gets each release.
			if(sBuy.contains(curX, curY)){
				sBuy.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}else if(sClose.contains(curX, curY)){
				sClose.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
		return true;
	}
	private void init()
	{
		initRegion();
		
		initSprite();
		
		attachEverything();
		
		
	}
	
	private void initSprite(){
		// Centres the panel on the 800-wide screen: a region 600 wide gives x = 400 - 300 = 100.
		sBg = new Sprite(400 - rGiftBagBg.getWidth()/2,33,rGiftBagBg);
		sPriceBg = new Sprite(180,338, rGiftBagPriceBg);
		

		sBuy = new ComposedAnimatedSprite(493, 330, rBuy){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The check comes before the deduction, so the balance cannot drop below zero
				// here.
				if (Player.getCrystals() >= RichGiftBagDlg.mRichGiftPrice) {
					Player.changeCrystals(-RichGiftBagDlg.mRichGiftPrice);
					// All three cards are non-null here, because showGiftBagDlg set them before
					// the dialog could be touched.
					RichGiftBagDlg.this.mParent.mGameActivity.mPlayer.getAllCards().add(mCard1);
					RichGiftBagDlg.this.mParent.mGameActivity.mPlayer.getAllCards().add(mCard2);
					RichGiftBagDlg.this.mParent.mGameActivity.mPlayer.getAllCards().add(mCard3);
					RichGiftBagDlg.this.mParent.mGameActivity.mPlayer.saveCardRecord();

					// The unit select scene may not exist yet; it is refreshed only when it does.
					if (RichGiftBagDlg.this.mParent.mGameActivity.mUnitSelectScene != null) { 
						RichGiftBagDlg.this.mParent.mGameActivity.mUnitSelectScene.updateCards(0);
					}
					RichGiftBagDlg.close();
					GameActivity.sSoundPlayer.playSound(1);
					// Clearing the offer makes the next showGiftBagDlg roll three new cards.
					mCard1 = null;
					mCard2 = null;
					mCard3 = null;
				} else {
					// Toasts need the Android UI thread, so the message is posted there.
					RichGiftBagDlg.this.mParent.mGameActivity.runOnUiThread(new Runnable() {		
						@Override
						public void run() {
						Toast.makeText(RichGiftBagDlg.this.mParent.mGameActivity,"水晶不足" , Toast.LENGTH_SHORT).show();
						}
					});
					
					
					// After EffectUtil.delayCall's delay of 700, the coin store scene is switched
					// in while the dialog stays attached.
					EffectUtil.delayCall(this, new Runnable() {
						
						@Override
						public void run() {
							AppContext.getActivity().mCoinStoreScene.setupScene();
						}
					}, 700);
				}
				
				return true;
			}
		};
		sClose =  new ComposedAnimatedSprite(630, 80,rClose){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Closing keeps the current cards, so the same offer comes back on the next show.
				RichGiftBagDlg.close();
				return true;
			}
		};
		
		// 开关打开时缩小关闭按钮并调整位置
		if(GameActivity.bBuyBtnNameSwitch){
			sClose.setScale(0.5f);
			sClose.setPosition(630, 75);
		}
		
		
		mPriceNumSprite = new NumberSprite(50, 2,tGiftBagDlg, "gift_bg_num.png", 3, true);
		mPriceNumSprite.setOffsetX(12);
		// The left number shows the listed price 500; the right one shows the charged 300.
		mPriceNumSprite.setNumberDirect(mRichGiftOriPrice);
		mPriceNumSprite.setScale(0.8f);
		
		
		mCurPriceNumSprite = new NumberSprite(200, 2,tGiftBagDlg, "gift_bg_num.png", 3, true);
		mCurPriceNumSprite.setOffsetX(14);
		mCurPriceNumSprite.setNumberDirect(mRichGiftPrice);
		mCurPriceNumSprite.setScale(0.8f);
		
		
		// A full-screen 800x480 backdrop whose touch handler returns true; it is tinted
		// half-transparent black on the next line.
		msDlgBg = new Rectangle(0, 0, 800, 480){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		msDlgBg.setColor(0.0f, 0.0f, 0.0f, 0.5f);
		
		sArrow = new Sprite(430,323, rGiftBagArrow);
		sArrow.setScale(0.7f);
		// Loops forever (-1): 15 left in 0.5 then 15 right in 0.5, a net move of zero, so the
		// arrow never drifts.
		mArrowH = new LoopEntityModifier(new SequenceEntityModifier(new MoveByModifier(0.5f, -15f, 0),new MoveByModifier(0.5f, 15f, 0)), -1);
		sArrow.registerEntityModifier(mArrowH);	
	}
	
	private void attachEverything() {
		// Attach order is draw order: backdrop first, then panel, price and buttons, with the
		// optional arrow last on top.
		attachChild(msDlgBg);
		attachChild(sBg);
		attachChild(sPriceBg);
		attachChild(sBuy);
		attachChild(sClose);
		sPriceBg.attachChild(mPriceNumSprite);
		sPriceBg.attachChild(mCurPriceNumSprite);
		
		// The arrow is always built and animated, but only attached when this switch is on.
		if(GameActivity.bBuyGiftArrowSwitch){
			attachChild(sArrow);
		}
		
	}
	
	
	/**
	 * Must run before reinit; it uses the activity held by AppContext.
	 */
	public static void initTexture()
	{
		tGiftBagDlg = PlistTexture.getPlistTexture(AppContext.getActivity().getAssets(), "gfx/game_common/", "gift_bag_plist.png", "gift_bag_plist.plist", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSwitchTexture = PlistTexture.getPlistTexture(AppContext.getActivity().getAssets(), "gfx/switch_add/", "switch_texture.png", "switch_coordinates.plist", TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		mGuideTexture = PlistTexture.getPlistTexture(AppContext.getActivity().getAssets(), "gfx/common/", "guide_cn.png", "guide_cn.plist", TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		
		AppContext.getActivity().getEngine().getTextureManager().loadTexture(tGiftBagDlg);
		AppContext.getActivity().getEngine().getTextureManager().loadTexture(mSwitchTexture);
		AppContext.getActivity().getEngine().getTextureManager().loadTexture(mGuideTexture);
	}
	
	protected final void initRegion() {


		rGiftBagBg = PlistTextureRegionFactory.createFromAsset(mSwitchTexture, "richgift_bg_bg.png");		
		rGiftBagPriceBg = PlistTextureRegionFactory.createFromAsset(mSwitchTexture, "richgift_bg_price.png");
		rGiftBagArrow = PlistTextureRegionFactory.createFromAsset(mGuideTexture, "arrow_h.png");		
		
		rBuy = PlistTextureRegionFactory.createComposedFromAsset(tGiftBagDlg, "gift_bg_buy_normal.png", "gift_bg_buy_pressed.png");
		// Both states use the same frame, so the close button looks the same when pressed.
		rClose = PlistTextureRegionFactory.createComposedFromAsset(tGiftBagDlg, "gift_bag_close.png", "gift_bag_close.png");
		
		
	}

	/**
	 * Claims every point, so while it is registered the dialog takes every touch on the screen.
	 */
	@Override
	public boolean contains(float pX, float pY) {
		return true;
	}
	
	@Override
	public void onAttached() {
		// mParent is set before the attach in showGiftBagDlg, so this registers with the right
		// scene.
		if(mParent != null){
			mParent.registerTouchArea(this);
		}
	}
	@Override
	public void onDetached() {
		if(mParent != null){
			mParent.unregisterTouchArea(this);
		}
	}
	
	public static void showGiftBagDlg(SmartScene parent, HUD parentEntity)
	{
		// Other sounds stop first, so sound 0 plays alone.
		GameActivity.sSoundPlayer.stopAllSounds();
		GameActivity.sSoundPlayer.playSound(0);
		
		// Cards are rolled only when no offer is pending; reopening reuses them. They sit at x
		// 163, 336 and 510, each scaled to 0.8.
		if(mCard1 == null){

			mCard1 = Card.genRandomPurpleCard();
			mCard1.setPosition(163, 128);
			mCard1.setScale(0.8f);			
			instance.attachChild(mCard1);
			
			mCard2 = Card.genRandomPurpleCard();
			mCard2.setPosition(336, 128);
			mCard2.setScale(0.8f);
			
			instance.attachChild(mCard2);
			
			mCard3 = Card.genDragonCard(2);
			mCard3.setPosition(510, 128);
			mCard3.setScale(0.8f);
			instance.attachChild(mCard3);
		}
		// Detaching first runs onDetached while mParent still points at the old scene, so the
		// touch area is removed from the right place before mParent changes.
		if(instance.hasParent()){
			instance.detachSelf();
		}
	
		instance.mParent = parent;
		
		// With no HUD given, the dialog goes straight onto the scene.
		if(parentEntity == null){
			parent.attachChild(instance);
		}else{
			parentEntity.attachChild(instance);
		}
		
		isShowing = true;
	}
	
	
	
	public static void close(){
		
		// isShowing is cleared even when there is no instance to detach.
		if(instance != null){
			instance.detachSelf();
		}
		
		isShowing = false;
	}
	
	
	
}
