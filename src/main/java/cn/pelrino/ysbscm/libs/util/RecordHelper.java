/*
 * Records audio to a per-user folder and reports progress and results to one OnRecordListener.
 * startRecord creates a fresh AudioRecorder2Mp3Util and starts it. Noise levels come back from the
 * recorder and are passed through the Handler, so onVolumeChange runs on the thread that built
 * this object. stopRecordNEncode2Mp3FormatFile converts the recording and deletes the raw file. It
 * then reports the MP3 path with its measured length. The isRecording flag makes repeated start or
 * stop calls no-ops.
 */
package cn.pelrino.ysbscm.libs.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import cn.pelrino.ysbscm.auth.LoginHelper;
import cn.pelrino.ysbscm.config.AppConfig;

import com.eltetor.core.BaseObject;

import java.io.IOException;

public class RecordHelper extends BaseObject {

	public static final String audioFileSavePath = AppConfig.AppMainPath;// 录音文件保存路径

	private AudioRecorder2Mp3Util mRecorder;
	/**
	 * Built once in the constructor from the user id, so one instance keeps writing to the folder
	 * of the user logged in at construction.
	 */
	private String saveDir;

	/**
	 * 录音完成后的文件路径
	 */
	String rawPath;
	String mp3Path;
	// 是否需要清理之前的录音数据
	private boolean canClean;
	private boolean isRecording;

	public void cleanFile() {
		if (mRecorder != null)
			mRecorder.cleanFile(2);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// msg.obj is always the boxed Double posted by getLevel below.
			double voice = (Double) msg.obj;
			if (listener != null)
				listener.onVolumeChange(voice);

			return false;
		}
	});

	public interface OnRecordListener {

		 void onRecordStart(String file);

		 void onRecorded(long duration, String file);

		 void onVolumeChange(double voice);

	}

	OnRecordListener listener;

	private Context mContext;

	public RecordHelper(Context cxt) {
		mContext = cxt;
		saveDir = audioFileSavePath + LoginHelper.getUserId() + "/voice/";
		canClean = false;
		isRecording = false;
	}

	public void setOnRecordListener(OnRecordListener listener) {
		this.listener = listener;
	}

	public void startRecord() {
		// A start that throws IllegalStateException leaves isRecording false and mRecorder null,
		// so a later call can retry.
		if (isRecording)
			return;

		mRecorder = new AudioRecorder2Mp3Util(mContext, saveDir);

		mRecorder.setNoiseListener(new AudioRecorder2Mp3Util.GetNoiseLevelListener() {

			@Override
			public void getLevel(double noiseLevel) {
				Message msg = new Message();
				msg.obj = noiseLevel;
				handler.sendMessage(msg);
			}
		});

		if (canClean)
			mRecorder.cleanFile(3);

		try {
			mRecorder.startRecording();
		} catch (IllegalStateException ex) {
			isRecording = false;
			mRecorder = null;
			return;
		}
		rawPath = mRecorder.getFilePath(1);
		mp3Path = mRecorder.getFilePath(2);

		if (listener != null)
			listener.onRecordStart(mp3Path);

		canClean = true;
		isRecording = true;
	}

	public void stopRecordNEncode2Mp3FormatFile() {
		if (!isRecording)
			return;

		if (mRecorder == null)
			return;

		try {
			mRecorder.stopRecordingAndConvertFile();
			mRecorder.cleanFile(1);// 删除非MP3格式
			mRecorder.close();

			if (listener != null) {
				// The duration comes from preparing the MP3 with MediaPlayer, in milliseconds.
				// release runs in finally even if prepare throws, and an IOException skips
				// onRecorded.
				MediaPlayer player = new MediaPlayer();
				int duration;
				try {
					player.setDataSource(mp3Path);
					player.prepare();
					duration = player.getDuration();
				} finally {
					player.release();
				}
				listener.onRecorded(duration, mp3Path);
			}

		} catch (IOException e) {
			e.getMessage();
		}

		// This is reset outside the try, so a failed conversion still allows a new start.
		isRecording = false;
	}

}
