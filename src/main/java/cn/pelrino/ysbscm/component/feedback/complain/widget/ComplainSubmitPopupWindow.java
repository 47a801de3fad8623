/*
 * A reply popup for a complaint, shown at the bottom of an activity, where the user picks a state
 * (handling or resolved), types a reply and submits both to an OnSubmitListener. The constructor
 * inflates the layout and then wires the radio group and the submit button. show() anchors the
 * popup to the activity's decor view and dims the whole activity window to alpha 0.4. dismiss()
 * restores alpha 1.0. A radio change updates the state and swaps the hint. A blank reply is
 * replaced by the current hint, so a submit never sends an empty string.
 */
package cn.pelrino.ysbscm.component.feedback.complain.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import cn.pelrino.ysbscm.R;

public class ComplainSubmitPopupWindow extends PopupWindow {
	public final static int STATE_HANDLING = 1;
	public final static int STATE_RESOLVED = 2;
	
	/**
	 * The activity is kept so show() and setBackgroundAlpha() can reach its window.
	 */
	private Activity mContext;
	private OnSubmitListener mOnSubmitListener;
	
	private ScrollView scrollView;
	private RadioGroup rg_state;
	private EditText edt_content;
	private Button btn_submit;
	/**
	 * Stays STATE_HANDLING until the radio group reports a change, so submitting without touching
	 * the group sends 1.
	 */
	private int state = STATE_HANDLING;
	
	public ComplainSubmitPopupWindow(Activity mContext, OnSubmitListener mOnSubmitListener) {
		super(mContext);
		this.mContext = mContext;
		this.mOnSubmitListener = mOnSubmitListener;
		initViews();
		setViews();
	}

	public interface OnSubmitListener {
		public void onSubmit(int state, String reply);
	}
	
	private void initViews() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_reply_complain, null);
		
		scrollView = (ScrollView) contentView.findViewById(R.id.sv_all);
		rg_state = (RadioGroup) contentView.findViewById(R.id.complain_submit_rg_state);
		edt_content = (EditText) contentView.findViewById(R.id.complain_submit_edt_content);
		btn_submit = (Button) contentView.findViewById(R.id.complain_submit_btn_submit);
		
		setContentView(contentView);
		// The width matches the parent and the height wraps the content, giving a full-width sheet
		// at the bottom.
		setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setTouchable(true);
		setFocusable(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// This call replaces the value set on the line above, so only the combined
		// hidden-and-resize mode takes effect.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setAnimationStyle(R.style.popupwindow_animation_style);
		setBackgroundDrawable(null);
	}
	
	
	
	/**
	 * Changes the alpha of the activity's own window, not the popup's, which is how the backdrop
	 * is dimmed. show() passes 0.4 and dismiss() passes 1.0.
	 */
	private void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mContext.getWindow().setAttributes(lp);
	}
	
	private void setViews() {
		rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.complain_submit_rb_handling) {
					state = STATE_HANDLING;
					// Each state has its own hint, and that hint doubles as the default reply on
					// submit.
					edt_content.setHint(mContext.getResources().getString(R.string.edt_reply_complain_hint));
				} else {
					state = STATE_RESOLVED;
					edt_content.setHint(mContext.getResources().getString(R.string.edt_reply_complain_hint1));
				}
				// show() is called again after every change, so the popup is re-anchored and the
				// dim reapplied.
				show();
			}
		});
		
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnSubmitListener != null) {
					String reply = edt_content.getText().toString().trim();
					if (TextUtils.isEmpty(reply)) {
						// For example, whitespace-only input trims to "", so the trimmed hint for
						// the selected state is sent instead.
						reply = edt_content.getHint().toString().trim();
					}
					mOnSubmitListener.onSubmit(state, reply);
					// Dismissal happens only inside the listener check, so with a null listener
					// the button does nothing.
					dismiss();
				}
			}

		});
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		setBackgroundAlpha(1.0f);
	}
	
	public void scroll() {
		// The 200 ms delay lets the view settle before scrolling to its bottom edge.
		scrollView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				scrollView.scrollTo(0, scrollView.getBottom());
			}
		}, 200);
	}
	
	public void show() {
		showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		setBackgroundAlpha(0.4f);//0.0-1.0
	}
	
}
