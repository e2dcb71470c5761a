/*
 * Makes one new object per call; GreedPool calls it once for each initial slot.
 */
package com.xy.kom.egame.kits;

public interface ObjectGenerator<T> {

	public T newObject();
}
