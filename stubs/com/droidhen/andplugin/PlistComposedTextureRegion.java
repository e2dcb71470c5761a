/*
 * Stand-in for the com.droidhen.andplugin sprite-sheet plug-in: a region made of tiles, one a
 * frame, in the order they were given; its own size is that of its first tile.
 */
package com.droidhen.andplugin;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PlistComposedTextureRegion extends TextureRegion {

	private final TextureRegion[] mTiles;

	public PlistComposedTextureRegion(ITexture pTexture, TextureRegion... pTiles) {
		super(pTexture, pTiles[0].getTexturePositionX(), pTiles[0].getTexturePositionY(), pTiles[0].getWidth(), pTiles[0].getHeight());
		mTiles = pTiles;
	}

	public int getTileCount() {
		return mTiles.length;
	}

	public int getTileWidth() {
		return mWidth;
	}

	public TextureRegion getTextureRegion(int pTileIndex) {
		return mTiles[pTileIndex];
	}
}
