/*
 * Wraps the iFlytek SpeechRecognizer for one dictation session at a time and relays its callbacks
 * to a caller's SpeechListener. startListening resets state, sets recognition parameters and
 * starts the recognizer with mRecognizerListener. That listener appends partial results to
 * mResultText and delivers the text once the final piece arrives. bListening blocks overlapping
 * sessions, and bCanceled, set by cancelListen, suppresses result delivery for a cancelled
 * session. stopListen ends a session normally and destroy releases the recognizer.
 */
package cn.pelrino.ysbscm.libs.util;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

public class XFUtil {
    // 语音识别对象
    private SpeechRecognizer mIat;
    // 引擎类型
    private String mEngineType = "cloud";
    // 听写结果
    private String mResultText;

    private Context mContext;

    private boolean bInitSpeechRecognizer;
    private boolean bListening = false;
    private boolean bCanceled = false;

    private SpeechListener _speechListener;

    public static void init(Context context) {
        SpeechUtility.createUtility(context, "appid=YOUR_XF_APP_ID");
    }

    public XFUtil(Context context){
        mContext = context;

        mIat = SpeechRecognizer.createRecognizer(context, new InitListener() {
            @Override
            public void onInit(int i) {
                // Only an init code of 0 counts as success.
                bInitSpeechRecognizer = i == 0;
            }
        });
        // Set true straight after creation so startListening need not wait for onInit; if onInit
        // runs afterwards with a nonzero code it turns this back to false.
        bInitSpeechRecognizer = true;
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            if(_speechListener != null){
                _speechListener.onBeginSpeech();
            }
        }

        @Override
        public void onEndOfSpeech() {
            // After a cancel, cancelListen has already cleared bListening, so only a normal end
            // clears it here; onEndSpeech is forwarded in both cases.
            if(!bCanceled){
                if(_speechListener != null) {
                    bListening = false;
                }
            }
            _speechListener.onEndSpeech();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean endFlag) {
            // Partial results are concatenated onto the text cleared by startListening; for
            // example, pieces ab (endFlag false) then cd (endFlag true) deliver onResult("abcd")
            // once.
            mResultText += recognizerResult.getResultString();

            if( endFlag && !bCanceled && _speechListener != null){
                _speechListener.onResult(mResultText);
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // An error ends the session and passes on the SDK code and plain description.
            if(_speechListener != null) {
                bListening = false;
                _speechListener.onError(speechError.getErrorCode(),speechError.getPlainDescription(false));
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }
    };

    public void cancelListen(){
        if(!bListening){
            return;
        }
        // Marking the session cancelled keeps later SDK callbacks from delivering a result; the
        // caller hears of the cancel through onError with code 0 and an empty message.
        bCanceled = true;
        mIat.stopListening();
        bListening = false;
        if(_speechListener != null) {
            _speechListener.onError(0,"");
        }
    }

    public void destroy(){
        if( null != mIat ){
            // 退出时释放连接
            mIat.destroy();
        }
    }

    public void startListening(SpeechListener listener){
        if(bListening){
            return;
        }

        bListening = true;
        bCanceled = false;
        mResultText = "";

        // A null listener undoes the flags set above and returns silently, with no callback to
        // report it.
        if(listener == null){
            bListening = false;
            return;
        }

        _speechListener = listener;

        // Parameters are cleared and reapplied on every start; if the recognizer is missing or its
        // init failed, onError reports code 0 with a message.
        if( null != mIat && bInitSpeechRecognizer){
            // 清空参数
            mIat.setParameter("params", null);
            // 设置听写结果格式为plain
            mIat.setParameter("result_type", "plain");
            // 设置引擎类型
            mIat.setParameter("engine_type", mEngineType);
            mIat.setParameter("language", "zh_cn");
            mIat.setParameter("accent", "zh_cn");
            // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
            mIat.setParameter("vad_bos", "4000");
            // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
            mIat.setParameter("vad_eos", "10000");
            // 设置标点符号
            mIat.setParameter("asr_ptt", "0");
            // A nonzero return from the SDK becomes the onError code, and the session is marked
            // not listening.
            int ret = mIat.startListening(mRecognizerListener);
            if (ret != 0) {
                bListening = false;
                listener.onError(ret,"调用听写失败");
            }
        }else{
            bListening = false;
            listener.onError(0,"语音识别对象未初始化");
        }
    }

    public void stopListen(){
        if(!bListening){
            return;
        }

        // Unlike cancelListen, this leaves bCanceled false, so a final result the recognizer still
        // returns reaches onResult; onEndSpeech is called here directly.
        mIat.stopListening();
        bListening = false;
        if(_speechListener != null) {
            _speechListener.onEndSpeech();
        }
    }

    public interface SpeechListener {
        void onError(int errorCode, String errorMsg);
        void onResult(String result);
        void onBeginSpeech();
        void onEndSpeech();
    }
}
