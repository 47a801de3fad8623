/*
 * On click, reports a start message, stores an output target, runs a raw-to-MP3 conversion and
 * reports whether it succeeded.
 */
package king.league.mp3lametest;

import android.view.View;

class ConvertClickListener implements View.OnClickListener {
	final MainActivity mainActivity;

	ConvertClickListener(MainActivity main) {
		mainActivity = main;
	}

	@Override
	public void onClick(View v) {
		MainActivity._access$000(mainActivity,"开始转换");

		MainActivity._access$102(mainActivity,MainActivity._access$200(mainActivity));
		final FLameUtils lameUtils = new FLameUtils(1,44100,96);
		// raw2mp3 writes to the value stored just above, so that assignment must run before this
		// call.
		boolean isSuccess =lameUtils.raw2mp3(MainActivity._access$300(mainActivity),MainActivity._access$100(mainActivity));
		MainActivity._access$000(mainActivity,"转换结果为："+isSuccess);
	}
}
