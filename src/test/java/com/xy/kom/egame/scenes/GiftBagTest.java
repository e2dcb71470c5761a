/*
 * Plays through the gift dialogs on the unit selection as a player would, by tapping fixed screen
 * points, and checks what each purchase stores: coins, crystals, cards, money spent and the
 * daily-gift day. Payment success is switched with setPaid, and several tests relaunch the
 * activity to show the results came back from saved preferences rather than memory.
 */
package com.xy.kom.egame.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;

import com.xy.kom.egame.CCPrefs;
import com.xy.kom.egame.GameActivity;
import com.xy.kom.egame.units.Card;
import com.xy.kom.egame.units.Player;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class GiftBagTest extends GameTestBase {

	/**
	 * Tap points, in the coordinates touch() sends to the game view, for the dialog's buy and
	 * close buttons and its two arrows.
	 */
	private static final float BUY_X = 563, BUY_Y = 360;
	private static final float CLOSE_X = 660, CLOSE_Y = 110;
	private static final float LEFT_X = 80, RIGHT_X = 735, ARROW_Y = 240;

	@Test
	public void luckyGiftUnpaidChangesNothingPaidGivesTheGift() throws Exception {
		UnitSelectScene unitSelect = openUnitSelect();
		assertTrue(GiftBagDlg.isShowing);
		assertSame(unitSelect, GiftBagDlg.instance.getParent());
		Card card = GiftBagDlg.mCard;
		// Unpaid, buying only shows the failure toast; coins, cards and the open dialog stay as
		// they were.
		tap(BUY_X, BUY_Y);
		assertEquals("付费失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, CCPrefs.getCoins(mActivity));
		assertTrue(mActivity.mPlayer.getAllCards().isEmpty());
		assertTrue(GiftBagDlg.isShowing);

		setPaid(true);
		tap(BUY_X, BUY_Y);
		assertEquals(2000, CCPrefs.getCoins(mActivity));
		assertEquals(200, Player.getCrystals());
		assertEquals(List.of(card), mActivity.mPlayer.getAllCards());
		assertSame(unitSelect, card.getParent());
		assertFalse(GiftBagDlg.isShowing);
		assertFalse(GiftBagDlg.instance.hasParent());
		assertTrue(GameActivity.bHasBoughtLuckyGift);
		assertEquals(6, CCPrefs.getBoughtMoney(mActivity));
		// Rebuilding the player from the saved record gives back the card's kind and purple
		// quality.
		mActivity.createPlayer();
		assertEquals(card.getUnitKind(), mActivity.mPlayer.getAllCards().get(0).getUnitKind());
		assertEquals(Card.QUALITY_PURPLE, mActivity.mPlayer.getAllCards().get(0).getQuality());
	}

	@Test
	public void dailyGiftSwitchesBoughtOncePerDay() throws Exception {
		openUnitSelect();
		// While the daily gift is enabled, the left arrow turns to it and the right arrow back to
		// the lucky gift.
		tap(LEFT_X, ARROW_Y);
		assertEquals(GiftBagDlg.GiftType.DAILY, GiftBagDlg.mGiftType);
		assertTrue(GiftBagDlg.mCard4Daily.isVisible());
		assertFalse(GiftBagDlg.mCard.isVisible());
		tap(RIGHT_X, ARROW_Y);
		assertEquals(GiftBagDlg.GiftType.LUCKY, GiftBagDlg.mGiftType);
		assertTrue(GiftBagDlg.mCard.isVisible());
		assertFalse(GiftBagDlg.mCard4Daily.isVisible());

		tap(LEFT_X, ARROW_Y);
		Card daily = GiftBagDlg.mCard4Daily;
		setPaid(true);
		tap(BUY_X, BUY_Y);
		assertEquals(200, CCPrefs.getCoins(mActivity));
		assertEquals(10, Player.getCrystals());
		assertEquals(List.of(daily), mActivity.mPlayer.getAllCards());
		// Buying the daily gift stores today's day of the year and turns the gift off for the rest
		// of the day.
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), CCPrefs.getLastDay(mActivity));
		assertFalse(GameActivity.bDailyGiftEnabled);

		// With the daily gift off, the dialog and its left arrow offer the lucky gift.
		pressBack();
		tap(400, 240);
		waitForScene(UnitSelectScene.class);
		assertEquals(GiftBagDlg.GiftType.LUCKY, GiftBagDlg.mGiftType);
		tap(LEFT_X, ARROW_Y);
		assertEquals(GiftBagDlg.GiftType.LUCKY, GiftBagDlg.mGiftType);
		assertTrue(GiftBagDlg.mCard.isVisible());
		tap(BUY_X, BUY_Y);
		// The lucky gift adds its 2000 coins to the 200 from the daily gift.
		assertEquals(2200, CCPrefs.getCoins(mActivity));
		assertFalse(mActivity.mPlayer.getAllCards().contains(null));

		// A relaunch rereads the stored day, which is today, so the daily gift stays off.
		launch();
		waitForScene(StartMenuScene.class);
		assertFalse(GameActivity.bDailyGiftEnabled);
	}

	@Test
	public void richGiftChargesCrystalsForThreeCards() {
		// 350 crystals less the 300 the rich gift takes leaves the 50 checked below.
		Player.changeCrystals(350);
		UnitSelectScene unitSelect = openUnitSelect();
		tap(RIGHT_X, ARROW_Y);
		assertFalse(GiftBagDlg.isShowing);
		assertTrue(RichGiftBagDlg.isShowing);
		List<Card> offer = List.of(RichGiftBagDlg.mCard1, RichGiftBagDlg.mCard2, RichGiftBagDlg.mCard3);
		// The third card offered belongs to the dragon camp.
		assertEquals(Card.CAMP_DRAGON, offer.get(2).getCamp());
		tap(BUY_X, BUY_Y);
		assertEquals(50, Player.getCrystals());
		assertEquals(offer, mActivity.mPlayer.getAllCards());
		assertSame(unitSelect, offer.get(0).getParent());
		assertFalse(RichGiftBagDlg.isShowing);

		launch();
		waitForScene(StartMenuScene.class);
		mActivity.createPlayer();
		assertEquals(3, mActivity.mPlayer.getAllCards().size());
		assertEquals(offer.get(2).getUnitKind(), mActivity.mPlayer.getAllCards().get(2).getUnitKind());
		assertEquals(50, Player.getCrystals());
	}

	@Test
	public void richGiftShortOfCrystalsOpensTheStore() {
		openUnitSelect();
		tap(RIGHT_X, ARROW_Y);
		tap(BUY_X, BUY_Y);
		// With no crystals, buying shows a toast and adds no card.
		idle(16);
		assertEquals("水晶不足", ShadowToast.getTextOfLatestToast());
		assertTrue(mActivity.mPlayer.getAllCards().isEmpty());
		// The store opens after a delay: still on the unit selection 500 ms later, in the store
		// after another 250.
		idle(500);
		assertTrue(GameActivity.sCurrentScene instanceof UnitSelectScene);
		idle(250);
		assertTrue(GameActivity.sCurrentScene instanceof CoinStoreScene);
		pressBack();
		assertTrue(GameActivity.sCurrentScene instanceof UnitSelectScene);
	}

	@Test
	public void guideStepThirteenOnStageTwoFightsOnClose() {
		// On stage 2, closing the dialog at guide step 12 only closes it.
		setGuideStep(12);
		GameActivity.sCurrentStage = 2;
		openUnitSelect();
		tap(CLOSE_X, CLOSE_Y);
		assertFalse(GiftBagDlg.isShowing);
		assertTrue(GameActivity.sCurrentScene instanceof UnitSelectScene);

		setGuideStep(13);
		GameActivity.sCurrentWorld = 3;
		pressBack();
		tap(400, 240);
		waitForScene(UnitSelectScene.class);
		// At step 13, closing starts the stage fight and resets the world to 0.
		tap(CLOSE_X, CLOSE_Y);
		assertSame(GameActivity.mGameScene, GameActivity.sCurrentScene);
		assertEquals(0, GameActivity.sCurrentWorld);

		// The back key walks back the way it came.
		pressBack();
		assertTrue(GameActivity.sCurrentScene instanceof UnitSelectScene);
		pressBack();
		assertTrue(GameActivity.sCurrentScene instanceof StatusScene);
		pressBack();
		assertTrue(GameActivity.sCurrentScene instanceof StartMenuScene);
	}

	@Test
	public void aRecreatedActivityStartsAgainWithOneMusicAndFreshDialogs() {
		openUnitSelect();
		tap(RIGHT_X, ARROW_Y);
		List<MediaPlayer> players = new ArrayList<>(List.of(mMusicPlayer));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The static sound player is kept across recreation, so exactly one of the media players
		// created is left playing.
		mActivity = mController.recreate().get();
		waitForScene(StartMenuScene.class);
		assertEquals(1, players.stream().filter(MediaPlayer::isPlaying).count());
		openUnitSelect();
		// After recreation the lucky card sits in the dialog again and the dialog sits on the new
		// unit selection.
		assertSame(GiftBagDlg.instance, GiftBagDlg.mCard.getParent());
		assertSame(mActivity.mUnitSelectScene, GiftBagDlg.instance.getParent());
		tap(RIGHT_X, ARROW_Y);
		assertSame(RichGiftBagDlg.instance, RichGiftBagDlg.mCard1.getParent());
	}

	/**
	 * Writes the file and key that CCPrefs reads the guide step from, since CCPrefs only reads it.
	 */
	private void setGuideStep(int step) {
		mActivity.getSharedPreferences("ccprefs", Context.MODE_PRIVATE).edit().putInt("guide_step", step).apply();
	}
}
