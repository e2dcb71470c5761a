/*
 * Stand-in for the ad network's banner: a small fixed banner view; nothing is fetched.
 */
package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdBannerView extends TextView {

	public AdBannerView(Context pContext) {
		super(pContext);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}
}
