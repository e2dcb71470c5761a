package com.xy.kom.egame;

import android.graphics.Typeface;

import java.util.Locale;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.ITexture;

/**
 * 全局访问: the running activity, the locale of the assets, the game mode and the engine's
 * texture and font managers.
 */
public class AppContext {

	public static final int GAME_MODE_STAGE = 0;

	/**
	 * Indexed by pFont in getTypeFace: 0 default, 1 sans serif, 2 serif, 3 monospace. Any other
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	private static final Typeface[] sTypefaces = { Typeface.DEFAULT, Typeface.SANS_SERIF,
			Typeface.SERIF, Typeface.MONOSPACE };

	/**
	 * Null until GameActivity.onCreate has run, so every helper here needs a created activity.
	 */
	public static GameActivity getActivity() {
		return GameActivity.sInstance;
	}

	/**
	 * @return the index into the three-locale asset arrays: 2 Chinese, 1 Korean, else 0.
	 */
	public static int getLocale() {
		final String language = Locale.getDefault().getLanguage();
		if (Locale.CHINESE.getLanguage().equals(language)) {
			return 2;
		}
		if (Locale.KOREAN.getLanguage().equals(language)) {
			return 1;
		}
		return 0;
	}

	/**
	 * Only the stage mode is in this part of the program.
	 */
	public static int getGameMode() {
		return GAME_MODE_STAGE;
	}

	/**
	 * Loads each texture, in the order given, through the engine's texture manager.
	 */
	public static void loadTextures(final ITexture... pTextures) {
		for (final ITexture texture : pTextures) {
			getActivity().getEngine().getTextureManager().loadTexture(texture);
		}
	}

	public static void unloadTextures(final ITexture... pTextures) {
		for (final ITexture texture : pTextures) {
			getActivity().getEngine().getTextureManager().unloadTexture(texture);
		}
	}

	public static void loadFonts(final Font... pFonts) {
		getActivity().getEngine().getFontManager().loadFonts(pFonts);
	}

	public static Typeface getTypeFace(final int pFont, final boolean pBold) {
		return Typeface.create(sTypefaces[pFont], pBold ? Typeface.BOLD : Typeface.NORMAL);
	}
}
