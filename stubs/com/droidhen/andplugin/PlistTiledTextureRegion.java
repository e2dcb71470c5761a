/*
 * Stand-in for the com.droidhen.andplugin sprite-sheet plug-in: one frame cut into a grid of
 * tiles, numbered row by row.
 */
package com.droidhen.andplugin;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PlistTiledTextureRegion extends PlistComposedTextureRegion {

	public PlistTiledTextureRegion(ITexture pTexture, TextureRegion... pTiles) {
		super(pTexture, pTiles);
	}
}
