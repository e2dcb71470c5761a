/*
 * Stand-in for AndEngine GLES1's MathUtils: the random numbers this game asks for.
 */
package org.anddev.andengine.util;

import java.util.Random;

public class MathUtils {

	private static final Random RANDOM = new Random(System.nanoTime());

	/**
	 * @return a number from pMin to pMax, both included.
	 */
	public static int random(int pMin, int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}
}
