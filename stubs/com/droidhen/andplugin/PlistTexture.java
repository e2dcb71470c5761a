/*
 * Stand-in for the com.droidhen.andplugin sprite-sheet plug-in, written from this game's calls:
 * a texture for a sheet image, holding the frames (name to rectangle) that its TexturePacker-style
 * .plist lists under "frames", each with a "frame" string {{x,y},{width,height}}.
 */
package com.droidhen.andplugin;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class PlistTexture extends BitmapTextureAtlas {

	private static final Pattern FRAME = Pattern.compile("<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*"
			+ "<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");

	private final String mPlistPath;
	private final HashMap<String, int[]> mFrames;

	private PlistTexture(int pWidth, int pHeight, TextureOptions pTextureOptions, String pPlistPath, HashMap<String, int[]> pFrames) {
		super(pWidth, pHeight, pTextureOptions);
		mPlistPath = pPlistPath;
		mFrames = pFrames;
	}

	public static PlistTexture getPlistTexture(AssetManager pAssetManager, String pBasePath, String pPngName, String pPlistName, TextureOptions pTextureOptions) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		final String plist;
		try (InputStream png = pAssetManager.open(pBasePath + pPngName); InputStream in = pAssetManager.open(pBasePath + pPlistName)) {
			BitmapFactory.decodeStream(png, null, options);
			plist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading sheet: " + pBasePath + pPngName + ", " + pPlistName, e);
		}
		final HashMap<String, int[]> frames = new HashMap<String, int[]>();
		Matcher matcher = FRAME.matcher(plist);
		while(matcher.find()) {
			frames.put(matcher.group(1), new int[] { Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)),
					Integer.parseInt(matcher.group(4)), Integer.parseInt(matcher.group(5)) });
		}
		return new PlistTexture(options.outWidth, options.outHeight, pTextureOptions, pBasePath + pPlistName, frames);
	}

	/**
	 * @return x, y, width and height of the frame in the sheet.
	 */
	int[] getFrame(String pFrameName) {
		int[] frame = mFrames.get(pFrameName);
		if(frame == null) {
			throw new IllegalArgumentException("No frame '" + pFrameName + "' in " + mPlistPath);
		}
		return frame;
	}
}
