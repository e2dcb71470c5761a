/*
 * Stand-in for AndEngine GLES1's TextureManager: keeps the loaded textures; a texture counts as
 * loaded to hardware from loadTexture until unloadTexture.
 */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {

	private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	public synchronized boolean loadTexture(ITexture pTexture) {
		// Marked loaded at once, unlike AndEngine's deferred GL load.
		pTexture.setLoadedToHardware(true);
		return mTexturesLoaded.add(pTexture);
	}

	public synchronized boolean unloadTexture(ITexture pTexture) {
		pTexture.setLoadedToHardware(false);
		return mTexturesLoaded.remove(pTexture);
	}
}
