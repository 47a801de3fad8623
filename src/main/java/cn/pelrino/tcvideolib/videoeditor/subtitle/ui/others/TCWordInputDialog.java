/*
 * Builds an AlertDialog around a single EditText prefilled with the default text. The positive
 * button reports the text and the negative button reports a cancel. The callback and default text
 * are read when the dialog is created, so set them before showing it. Closing the dialog any other
 * way calls neither method.
 */
package cn.pelrino.tcvideolib.videoeditor.subtitle.ui.others;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 输入字幕文字的对话框
 */
public class TCWordInputDialog extends DialogFragment {

    public interface OnWordInputCallback {
        void onInputSure(String inputWord);

        void onInputCancel();
    }

    private OnWordInputCallback mOnWordInputCallback;
    private String mDefaultText;

    public void setOnWordInputCallback(OnWordInputCallback callback) {
        mOnWordInputCallback = callback;
    }

    /**
     * 打开时输入框里的文字
     */
    public void setDefaultText(String text) {
        mDefaultText = text;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        EditText editText = new EditText(getActivity());
        editText.setText(mDefaultText);
        // All the text is selected when the box gets focus, so typing replaces the default text.
        editText.setSelectAllOnFocus(true);
        return new AlertDialog.Builder(getActivity())
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mOnWordInputCallback != null) {
                        // The text is read when OK is pressed and may be empty.
                        mOnWordInputCallback.onInputSure(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (mOnWordInputCallback != null) {
                        mOnWordInputCallback.onInputCancel();
                    }
                })
                .create();
    }
}
