/*
 * Stand-in for the egame pay SDK (cn.egame.terminal.paysdk): no billing service is reached.
 * pay() answers unpaid (payFailed) unless a test's own call has set sPaid; exit() shows a plain
 * dialog; moreGame() opens the more-games page as a plain ACTION_VIEW intent.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class EgamePay {

	public static final int PAY_FAILED_UNPAID = -1;
	private static final String MORE_GAME_URL = "http://play.cn";

	/** Set by tests alone: nothing in the program writes it. */
	static boolean sPaid = false;

	public static void pay(Activity pActivity, HashMap<String, String> pParams, EgamePayListener pListener) {
		if(sPaid) {
			pListener.paySuccess(pParams);
		} else {
			pListener.payFailed(pParams, PAY_FAILED_UNPAID);
		}
	}

	public static void exit(Activity pActivity, EgameExitListener pListener) {
		new AlertDialog.Builder(pActivity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						pListener.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						pListener.cancel();
					}
				})
				.show();
	}

	public static void moreGame(Activity pActivity) {
		pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_URL)));
	}
}
