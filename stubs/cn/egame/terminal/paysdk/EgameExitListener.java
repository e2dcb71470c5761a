/*
 * Stand-in for the egame pay SDK's EgameExitListener: the player's answer to the exit dialog.
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {

	void exit();

	void cancel();
}
