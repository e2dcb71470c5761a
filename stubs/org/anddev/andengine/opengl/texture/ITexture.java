/*
 * Stand-in for AndEngine GLES1's ITexture: a texture that the texture manager loads to and
 * unloads from the (absent) hardware.
 */
package org.anddev.andengine.opengl.texture;

public interface ITexture {

	int getWidth();

	int getHeight();

	boolean isLoadedToHardware();

	void setLoadedToHardware(boolean pLoadedToHardware);
}
