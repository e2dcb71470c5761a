package com.xy.kom.egame.kits;

import com.droidhen.andplugin.ComposedAnimatedSprite;
import com.droidhen.andplugin.PlistTexture;
import com.droidhen.andplugin.PlistTextureRegionFactory;
import com.droidhen.andplugin.PlistTiledTextureRegion;

import org.anddev.andengine.entity.Entity;

/**
 * 数字精灵: a whole number shown with a digit strip (the frame cut into ten tiles, 0 to 9), up to
 * pDigits digits from its left.
 */
public class NumberSprite extends Entity {

	private final ComposedAnimatedSprite[] mDigitSprites;
	private final boolean bHideLeadingZeros;

	/**
	 * @param pHideLeadingZeros true shows the number's own digits only, false pads it with zeros
	 *            to pDigits digits.
	 */
	public NumberSprite(final float pX, final float pY, final PlistTexture pTexture, final String pFrameName, final int pDigits, final boolean pHideLeadingZeros) {
		super(pX, pY);
		// The frame is cut into ten tiles in one row, and tile n shows digit n.
		final PlistTiledTextureRegion digitsRegion = PlistTextureRegionFactory.createTiledFromAsset(pTexture, pFrameName, 10, 1);
		mDigitSprites = new ComposedAnimatedSprite[pDigits];
		for (int i = 0; i < pDigits; i++) {
			mDigitSprites[i] = new ComposedAnimatedSprite(0, 0, digitsRegion);
			attachChild(mDigitSprites[i]);
		}
		bHideLeadingZeros = pHideLeadingZeros;
		// The digits start one tile width apart.
		setOffsetX(digitsRegion.getTileWidth());
	}

	/**
	 * @param pOffsetX the step from one digit to the next.
	 */
	public void setOffsetX(final float pOffsetX) {
		for (int i = 0; i < mDigitSprites.length; i++) {
			mDigitSprites[i].setPosition(i * pOffsetX, 0);
		}
	}

	public void setNumberDirect(final int pNumber) {
		final int digits = mDigitSprites.length;
		// Padded, 7 in 3 digits gives "007". With zeros hidden it gives "7", which shows in the
		// leftmost sprite only.
		String text = bHideLeadingZeros ? String.valueOf(pNumber) : String.format("%0" + digits + "d", pNumber);
		if (text.length() > digits) {
			// Keeps the lowest digits when the number is too long: 12345 in 3 digits shows "345".
			text = text.substring(text.length() - digits);
		}
		for (int i = 0; i < digits; i++) {
			final boolean shown = i < text.length();
			// Sprites past the end of the text are hidden, so a shorter number leaves no old
			// digits behind.
			mDigitSprites[i].setVisible(shown);
			if (shown) {
				mDigitSprites[i].setCurrentTileIndex(text.charAt(i) - '0');
			}
		}
	}
}
