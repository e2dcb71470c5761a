/*
 * Stand-in for the com.droidhen.andplugin plug-in: the condition a TriggerModifier waits for.
 */
package com.droidhen.andplugin.modifier;

public interface TriggerCondition {

	boolean satisfied();
}
