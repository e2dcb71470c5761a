/*
 * Stand-in for AndEngine GLES1's FontManager: keeps the fonts that are loaded.
 */
package org.anddev.andengine.opengl.font;

import java.util.Arrays;
import java.util.HashSet;

public class FontManager {

	private final HashSet<Font> mFontsManaged = new HashSet<Font>();

	public synchronized void loadFonts(Font... pFonts) {
		mFontsManaged.addAll(Arrays.asList(pFonts));
	}
}
