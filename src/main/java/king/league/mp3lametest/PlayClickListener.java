/*
 * Plays the value read through MainActivity._access$100 using a MediaPlayer. The player is created
 * on first use, stored through _access$402 and reused on later clicks.
 */
package king.league.mp3lametest;

import android.media.MediaPlayer;
import android.view.View;

import java.io.IOException;

class PlayClickListener implements View.OnClickListener {
	final MainActivity mainActivity;

	PlayClickListener(MainActivity main) {
		mainActivity = main;
	}

	@Override
	public void onClick(View v) {
		// Until that value has been set there is nothing to play, so the click does nothing.
		if(MainActivity._access$100(mainActivity) == null ){
			return;
		}
		if(MainActivity._access$400(mainActivity) == null) {
			MainActivity._access$402(mainActivity,new MediaPlayer());
		}
		// reset returns the reused player to its idle state, so setDataSource is accepted after an
		// earlier playback.
		MainActivity._access$400(mainActivity).reset();
		try {
			MainActivity._access$400(mainActivity).setDataSource(MainActivity._access$100(mainActivity));
			// prepare blocks until the source is ready. On an IOException the stack trace is
			// printed and playback does not start.
			MainActivity._access$400(mainActivity).prepare();
			MainActivity._access$400(mainActivity).start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
