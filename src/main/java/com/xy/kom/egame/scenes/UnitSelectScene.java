package com.xy.kom.egame.scenes;

import com.xy.kom.egame.GameActivity;
import com.xy.kom.egame.units.Card;

import java.util.List;

/**
 * 选兵界面: the player's cards, a page at a time, and the cards chosen for the next fight.
 */
public class UnitSelectScene extends CommonBgScene {

	private static final int CARDS_PER_PAGE = 4;

	public UnitSelectScene(GameActivity gameActivity) {
		super(gameActivity);
	}

	/**
	 * Shows the player's cards and, while the gift switch is on, the lucky gift over them.
	 */
	@Override
	public void afterSwitchIn(SmartScene from) {
		updateCards(0);
		// Not opened while the rich gift dialog shows, so the two do not stack.
		if (GameActivity.bShowGiftSwitch && !RichGiftBagDlg.isShowing) {
			GiftBagDlg.showGiftBagDlg(this, null);
		}
	}

	/**
	 * Attaches every card of the player here, which takes it from any dialog, and shows those of
	 * the page.
	 */
	public void updateCards(int page) {
		final List<Card> cards = mGameActivity.mPlayer.getAllCards();
		for (int i = 0; i < cards.size(); i++) {
			final Card card = cards.get(i);
			// Attaching takes the card from any dialog that held it.
			attachChild(card);
			card.setScale(0.6f);
			// Four cards a page, at x 100, 260, 420 and 580. The fifth card goes to page 1 at x
			// 100.
			card.setPosition(100 + (i % CARDS_PER_PAGE) * 160, 150);
			card.setVisible(i / CARDS_PER_PAGE == page);
		}
	}

	public void onChooseCard(Card card) {
		final List<Card> chosenCards = mGameActivity.mPlayer.getChosenCards();
		// A full bag or a card already chosen is ignored without notice.
		if (chosenCards.size() < mGameActivity.mPlayer.getBagNumber() && !chosenCards.contains(card)) {
			chosenCards.add(card);
		}
	}

	public void onCardDechoose(Card card) {
		mGameActivity.mPlayer.getChosenCards().remove(card);
	}
}
