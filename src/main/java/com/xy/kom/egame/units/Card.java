package com.xy.kom.egame.units;

import com.droidhen.andplugin.ComposedAnimatedSprite;
import com.xy.kom.egame.scenes.UICommonTextureMgr;

import org.anddev.andengine.util.MathUtils;

/**
 * 卡牌: a unit's card, the card frame by quality with the camp icon of its unit kind.
 */
public class Card extends ComposedAnimatedSprite {

	public static final int QUALITY_GREEN = 0;
	public static final int QUALITY_BLUE = 1;
	public static final int QUALITY_PURPLE = 2;

	public static final int CAMP_BIPED = 0;
	public static final int CAMP_QUAD = 1;
	public static final int CAMP_DRAGON = 2;
	private static final int CAMP_COUNT = 3;

	/**
	 * Unit kinds 0 to 15; a kind's camp is its kind modulo CAMP_COUNT.
	 */
	public static final int KIND_COUNT = 16;

	private final int mUnitKind;
	private final int mQuality;

	public Card(final int pUnitKind, final int pQuality) {
		super(0, 0, UICommonTextureMgr.rCardFrame);
		mUnitKind = pUnitKind;
		mQuality = pQuality;
		// The frame's tile index is the quality: 0 green, 1 blue, 2 purple.
		setCurrentTileIndex(pQuality);

		final ComposedAnimatedSprite campIcon = new ComposedAnimatedSprite(8, 8, UICommonTextureMgr.rCampIcon);
		campIcon.setCurrentTileIndex(getCamp());
		attachChild(campIcon);
	}

	public int getUnitKind() {
		return mUnitKind;
	}

	public int getQuality() {
		return mQuality;
	}

	public int getCamp() {
		// Kinds 2, 5, 8, 11 and 14 are dragons.
		return mUnitKind % CAMP_COUNT;
	}

	public static Card genRandomPurpleCard() {
		// Any of the 16 kinds, with both bounds included.
		return new Card(MathUtils.random(0, KIND_COUNT - 1), QUALITY_PURPLE);
	}

	public static Card genDragonCard(final int pQuality) {
		// random(0, (15 - 2) / 3 = 4) times 3 plus 2 gives 2, 5, 8, 11 or 14, always a dragon
		// kind.
		return new Card(MathUtils.random(0, (KIND_COUNT - 1 - CAMP_DRAGON) / CAMP_COUNT) * CAMP_COUNT + CAMP_DRAGON, pQuality);
	}

	/**
	 * @param pNumber 0 to 15: the kind of the newbie's green card.
	 */
	public static Card genCardForNewbie(final int pNumber) {
		return new Card(pNumber, QUALITY_GREEN);
	}
}
