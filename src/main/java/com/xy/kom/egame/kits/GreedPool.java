package com.xy.kom.egame.kits;

/**
 * A pool that makes its objects with its generator up front.
 */
public class GreedPool<T> extends ObjectPool<T> {

	public GreedPool(final ObjectGenerator<T> pGenerator, final int pInitialSize) {
		// Makes all pInitialSize objects at once. Zero or less makes none.
		for (int i = 0; i < pInitialSize; i++) {
			mObjects.add(pGenerator.newObject());
		}
	}
}
