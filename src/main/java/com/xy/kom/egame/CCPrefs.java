/*
 * Keeps the game's settings and progress in one private shared-preferences file, one key per
 * value. Each setter writes a single key through apply(), which updates the in-memory copy at once
 * and saves to disk in the background, so a getter called right after already sees the new value.
 * Each getter supplies its own default for a fresh install: music and sound on, last day -1, zero
 * amounts, an empty card record, guide step 0 and guide not done.
 */
package com.xy.kom.egame;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存档: settings and progress kept in the shared preferences.
 */
public class CCPrefs {

	/**
	 * GiftBagTest writes the guide step through this file name and the "guide_step" key directly,
	 * so renaming either breaks that test.
	 */
	private static final String PREFS_NAME = "ccprefs";
	private static final String KEY_MUSIC = "music";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_LAST_DAY = "last_day";
	private static final String KEY_BOUGHT_MONEY = "bought_money";
	private static final String KEY_COINS = "coins";
	private static final String KEY_CRYSTALS = "crystals";
	private static final String KEY_CARDS = "cards";
	private static final String KEY_GUIDE_STEP = "guide_step";
	private static final String KEY_GUIDE_DONE = "guide_done";

	private static SharedPreferences getPrefs(final Context pContext) {
		return pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void enableMusic(final Context pContext, final boolean pEnabled) {
		getPrefs(pContext).edit().putBoolean(KEY_MUSIC, pEnabled).apply();
	}

	public static boolean isMusicEnabled(final Context pContext) {
		return getPrefs(pContext).getBoolean(KEY_MUSIC, true);
	}

	public static void enableSound(final Context pContext, final boolean pEnabled) {
		getPrefs(pContext).edit().putBoolean(KEY_SOUND, pEnabled).apply();
	}

	public static boolean isSoundEnabled(final Context pContext) {
		return getPrefs(pContext).getBoolean(KEY_SOUND, true);
	}

	/**
	 * @param pDay the day of the year on which the daily gift was bought.
	 */
	public static void setLastDay(final Context pContext, final long pDay) {
		getPrefs(pContext).edit().putLong(KEY_LAST_DAY, pDay).apply();
	}

	public static long getLastDay(final Context pContext) {
		// -1 can never equal a Calendar DAY_OF_YEAR, which starts at 1, so on a fresh install
		// GameActivity turns the daily gift on.
		return getPrefs(pContext).getLong(KEY_LAST_DAY, -1);
	}

	public static int getBoughtMoney(final Context pContext) {
		return getPrefs(pContext).getInt(KEY_BOUGHT_MONEY, 0);
	}

	public static void setBoughtMoney(final Context pContext, final int pMoney) {
		getPrefs(pContext).edit().putInt(KEY_BOUGHT_MONEY, pMoney).apply();
	}

	public static int getCoins(final Context pContext) {
		return getPrefs(pContext).getInt(KEY_COINS, 0);
	}

	public static void setCoins(final Context pContext, final int pCoins) {
		getPrefs(pContext).edit().putInt(KEY_COINS, pCoins).apply();
	}

	public static int getCrystals(final Context pContext) {
		return getPrefs(pContext).getInt(KEY_CRYSTALS, 0);
	}

	public static void setCrystals(final Context pContext, final int pCrystals) {
		getPrefs(pContext).edit().putInt(KEY_CRYSTALS, pCrystals).apply();
	}

	/**
	 * @return every card of the player as "kind,quality" records separated by ';'.
	 */
	public static String getCardRecord(final Context pContext) {
		// An empty record splits into one empty string, which the Player constructor skips, so a
		// new player starts with no cards.
		return getPrefs(pContext).getString(KEY_CARDS, "");
	}

	public static void setCardRecord(final Context pContext, final String pRecord) {
		getPrefs(pContext).edit().putString(KEY_CARDS, pRecord).apply();
	}

	public static int getGuideStep(final Context pContext) {
		return getPrefs(pContext).getInt(KEY_GUIDE_STEP, 0);
	}

	public static boolean isGuideDone(final Context pContext) {
		return getPrefs(pContext).getBoolean(KEY_GUIDE_DONE, false);
	}
}
