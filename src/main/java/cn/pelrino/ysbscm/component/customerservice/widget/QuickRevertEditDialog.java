/*
 * Shows a dialog for adding or editing one quick-reply entry, with a keyword field and a
 * reply-content field that each have a live character counter. init runs from every constructor:
 * it inflates the layout, fills both fields from the model passed in (blank when it is null) and
 * wires the cancel, confirm, focus and text listeners. On confirm, non-empty content is written
 * into the model and handed to the listener set through setOnEditFinishedListener, and then the
 * dialog closes. The inflated view is attached only in show, so setTextTitle can be called before
 * the dialog appears.
 */
package cn.pelrino.ysbscm.component.customerservice.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.im.model.QuickRevertContentModel;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

public class QuickRevertEditDialog extends Dialog {

    /**
     * Gets the model after confirm; when the dialog was built with a model, that same instance is
     * changed in place and passed back.
     */
    public interface OnEditFinishedListener {
        void onEditFinished(QuickRevertContentModel quickRevertContentModel);
    }

    private static final int MAX_LETTERS_COUNT = 150;
    private Context mContext;

    private View contentView;
    private TextView tvTitle;
    private TextView tvKeywordNum;
    private TextView tvContentNum;
    private EditText edt_keyword;
    private EditText edt_content;
    private TextView tv_cancel;
    private TextView tv_ok;
    private OnEditFinishedListener onEditFinishedListener;

    /**
     * Entry being edited; null means a new entry, and a model is then created on confirm only if a
     * listener is set.
     */
    private QuickRevertContentModel quickRevertContentModel;

    public QuickRevertEditDialog(@NonNull Context context, QuickRevertContentModel quickRevertContentModel) {
        super(context, R.style.universal_dialog);
        this.quickRevertContentModel = quickRevertContentModel;
        init();
    }

    public QuickRevertEditDialog(@NonNull Context context, int themeResId, QuickRevertContentModel quickRevertContentModel) {
        super(context, themeResId);
        this.quickRevertContentModel = quickRevertContentModel;
        init();
    }

    protected QuickRevertEditDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, QuickRevertContentModel quickRevertContentModel) {
        super(context, cancelable, cancelListener);
        this.quickRevertContentModel = quickRevertContentModel;
        init();
    }

    /**
     * Every other method uses the views looked up here, so each constructor must call this before
     * anything else.
     */
    private void init() {
        mContext = getContext();
        // Inflated with no parent; show attaches it later through setContentView.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.quick_revert_edit_dialog, null);
        tvTitle = contentView.findViewById(R.id.quick_revert_edit_dialog_tv_title);
        tvKeywordNum = contentView.findViewById(R.id.quick_revert_edit_dialog_tv_keyword_num);
        tvContentNum = contentView.findViewById(R.id.quick_revert_edit_dialog_tv_content_num);
        edt_keyword = contentView.findViewById(R.id.quick_revert_edit_dialog_edt_keyword);
        edt_content = contentView.findViewById(R.id.quick_revert_edit_dialog_edt_content);
        tv_cancel = contentView.findViewById(R.id.quick_revert_edit_dialog_tv_cancel);
        tv_ok = contentView.findViewById(R.id.quick_revert_edit_dialog_tv_ok);
        
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the content is required; an empty keyword passes and is saved as an empty
                // string.
                if (TextUtils.isEmpty(edt_content.getText().toString())) {
                    ToastUtils.showShort("快捷回复内容不能为空");
                    return;
                }
                // With no listener the edits are dropped and no model is created, but the dialog
                // still closes below.
                if (onEditFinishedListener != null) {
                    if (quickRevertContentModel == null) {
                        quickRevertContentModel = new QuickRevertContentModel();
                    }
                    quickRevertContentModel.keyWord = edt_keyword.getText().toString();
                    quickRevertContentModel.replyContent = edt_content.getText().toString();
                    onEditFinishedListener.onEditFinished(quickRevertContentModel);
                }
                dismiss();
            }
        });
        // The fields are filled before the TextWatchers are added further down, so the counters
        // are set by hand on the next lines; a stored keyword of 3 characters shows 3/7.
        edt_keyword.setText(quickRevertContentModel != null ? quickRevertContentModel.keyWord : "");
        edt_content.setText(quickRevertContentModel != null ? quickRevertContentModel.replyContent : "");
        tvKeywordNum.setText(String.format("%d/7", edt_keyword.getText().toString().length()));
        tvContentNum.setText(String.format("%d/200", edt_content.getText().toString().length()));

        // Moves the cursor to the end on focus, so typing into a pre-filled field appends to the
        // existing text instead of inserting at the start.
        edt_content.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                edt_content.setSelection(edt_content.getText().length());
            }
        });
        edt_keyword.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                edt_keyword.setSelection(edt_keyword.getText().length());
            }
        });
        // The counter is recomputed from the field's whole text rather than from the callback
        // arguments, so pasting and deleting update it the same way as typing.
        edt_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvKeywordNum.setText(String.format("%d/7", edt_keyword.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvContentNum.setText(String.format("%d/200", edt_content.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setOnEditFinishedListener(OnEditFinishedListener listener) {
        onEditFinishedListener = listener;
    }

    /**
     * The title view is found in init, so this works whether it is called before or after show.
     */
    public void setTextTitle(boolean isNew) {
        tvTitle.setText(isNew ? "新增快捷回复" : "编辑快捷回复");
    }

    /**
     * The content view is attached only here, after super.show, so the dialog has no content until
     * it is first shown.
     */
    @Override
    public void show() {
        super.show();
        setContentView(contentView);
    }
}
