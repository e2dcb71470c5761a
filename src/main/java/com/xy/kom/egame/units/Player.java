/*
 * Holds the player's cards in memory and saves them as a text record; coins and crystals live only
 * in CCPrefs and change by read-then-write static calls.
 */
package com.xy.kom.egame.units;

import com.xy.kom.egame.AppContext;
import com.xy.kom.egame.CCPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家: the player's cards, and the coins and crystals kept in CCPrefs.
 */
public class Player {

	/**
	 * How many cards may be chosen.
	 */
	private static final int BAG_NUMBER = 5;

	private final ArrayList<Card> mAllCards = new ArrayList<Card>();
	/**
	 * Cards picked for the next fight, capped at BAG_NUMBER by UnitSelectScene.onChooseCard;
	 * saveCardRecord does not save them.
	 */
	private final ArrayList<Card> mChosenCards = new ArrayList<Card>();

	/**
	 * Brings back the cards that saveCardRecord saved.
	 */
	public Player() {
		// A record "3,2;7,0;" splits into "3,2" and "7,0", giving a kind-3 quality-2 card and a
		// kind-7 quality-0 card; split drops the trailing empty piece, and the length check skips
		// a fresh install's empty record.
		for (final String record : CCPrefs.getCardRecord(AppContext.getActivity()).split(";")) {
			if (record.length() > 0) {
				final String[] fields = record.split(",");
				mAllCards.add(new Card(Integer.parseInt(fields[0]), Integer.parseInt(fields[1])));
			}
		}
	}

	public static int getCrystals() {
		return CCPrefs.getCrystals(AppContext.getActivity());
	}

	public static void changeCoins(final int pDelta) {
		// Adds the delta to the stored amount: 0 coins plus 2000 stores 2000; a negative delta
		// subtracts with no lower bound.
		CCPrefs.setCoins(AppContext.getActivity(), CCPrefs.getCoins(AppContext.getActivity()) + pDelta);
	}

	public static void changeCrystals(final int pDelta) {
		CCPrefs.setCrystals(AppContext.getActivity(), getCrystals() + pDelta);
	}

	public List<Card> getAllCards() {
		return mAllCards;
	}

	public List<Card> getChosenCards() {
		return mChosenCards;
	}

	public int getBagNumber() {
		return BAG_NUMBER;
	}

	public void saveCardRecord() {
		final StringBuilder record = new StringBuilder();
		for (final Card card : mAllCards) {
			record.append(card.getUnitKind()).append(',').append(card.getQuality()).append(';');
		}
		CCPrefs.setCardRecord(AppContext.getActivity(), record.toString());
	}
}
