/*
 * Stand-in for the com.droidhen.andplugin sprite-sheet plug-in: cuts regions out of a sheet by
 * frame name. A frame that the sheet lacks is an IllegalArgumentException naming it and the sheet.
 */
package com.droidhen.andplugin;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PlistTextureRegionFactory {

	public static PlistTextureRegion createFromAsset(PlistTexture pTexture, String pFrameName) {
		int[] frame = pTexture.getFrame(pFrameName);
		return new PlistTextureRegion(pTexture, frame[0], frame[1], frame[2], frame[3]);
	}

	public static PlistComposedTextureRegion createComposedFromAsset(PlistTexture pTexture, String... pFrameNames) {
		TextureRegion[] tiles = new TextureRegion[pFrameNames.length];
		for(int i = 0; i < tiles.length; i++) {
			tiles[i] = createFromAsset(pTexture, pFrameNames[i]);
		}
		return new PlistComposedTextureRegion(pTexture, tiles);
	}

	public static PlistTiledTextureRegion createTiledFromAsset(PlistTexture pTexture, String pFrameName, int pTileColumns, int pTileRows) {
		int[] frame = pTexture.getFrame(pFrameName);
		int tileWidth = frame[2] / pTileColumns;
		int tileHeight = frame[3] / pTileRows;
		TextureRegion[] tiles = new TextureRegion[pTileColumns * pTileRows];
		for(int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pTexture, frame[0] + (i % pTileColumns) * tileWidth, frame[1] + (i / pTileColumns) * tileHeight, tileWidth, tileHeight);
		}
		return new PlistTiledTextureRegion(pTexture, tiles);
	}
}
