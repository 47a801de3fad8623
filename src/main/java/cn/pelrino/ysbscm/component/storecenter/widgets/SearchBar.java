/*
 * A search field widget that switches between a hint layout and a clear icon as text changes, and
 * passes the current text to an optional OnSearchListener. The clear icon empties the field and
 * hides the soft keyboard. The views come from store_searchbar through the base class's initViews
 * and setViews hooks. setViews must bind the fields before setListeners runs, because the
 * listeners use them.
 */
package cn.pelrino.ysbscm.component.storecenter.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelrino.ysbscm.R;

import com.bonree.agent.android.engine.external.MethodInfo;
import com.eltetor.baseview.widget.TITLinearLayout;

public class SearchBar extends TITLinearLayout {

    public SearchBar(Context context) {
        super(context);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private EditText ed_searchkey;
    private LinearLayout ll_search_hint;
    private ImageView img_ic_close;

    private void setListeners() {
        ed_searchkey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text hides the hint and shows the clear icon; empty text reverses
                // this, including the clear done by the close icon.
                if (s.length() > 0) {
                    ll_search_hint.setVisibility(View.GONE);
                    img_ic_close.setVisibility(View.VISIBLE);
                } else {
                    ll_search_hint.setVisibility(View.VISIBLE);
                    img_ic_close.setVisibility(View.GONE);
                }
                // The listener gets every change, so clearing the field also reports an empty
                // string.
                if (onSearchListener != null) {
                    String searchKey = ed_searchkey.getText().toString();
                    if (searchKey != null) {
                        onSearchListener.onSearch(searchKey);
                    }
                }
            }
        });
        img_ic_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchBar.class);
                // Setting empty text goes through afterTextChanged above, which restores the hint
                // and notifies the listener.
                ed_searchkey.setText("");
                // 清除焦点
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ed_searchkey.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                img_ic_close.clearFocus();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.store_searchbar);
    }

    @Override
    protected void setViews() {
        ll_search_hint = (LinearLayout) findViewById(R.id.ll_search_hint);
        ed_searchkey = (EditText) findViewById(R.id.ed_searchkey);
        img_ic_close = (ImageView) findViewById(R.id.img_ic_close);
        setListeners();
    }

    private OnSearchListener onSearchListener;

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        public void onSearch(String text);
    }

    public String getSearchKey() {
        // Returns an empty string when setViews has not yet bound the field.
        if (ed_searchkey == null) return "";
        else return ed_searchkey.getText().toString();
    }

    public void onClosed() {
        // Runs the close icon's click handler, so the effect matches a user tap. The views must be
        // bound first, since img_ic_close is otherwise null.
        img_ic_close.performClick();
    }
}
