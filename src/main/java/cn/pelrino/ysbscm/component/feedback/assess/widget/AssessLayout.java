/*
 * Shows a customer's suggestion with the provider's reply, or a form to write one. setData stores
 * the item and fills the suggestion. When canReply is 1, it hides the reply text, provider info
 * and timeline markers and shows the input; otherwise it only fills the reply text and time.
 * Submitting sends the trimmed text with the stored item's orderId through AssessWebHelper. On
 * success the view switches itself to the replied state, showing the sent text and the current
 * local time, and then calls HomeManager.refreshAssess. setData must run before the submit button
 * is used, because the click handler reads mData.orderId.
 */
package cn.pelrino.ysbscm.component.feedback.assess.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.assess.net.AssessWebHelper;
import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel;
import cn.pelrino.ysbscm.home.HomeManager;

import com.eltetor.common.DateUtil;
import com.eltetor.common.LoadingDialogManager;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.Date;
import java.util.List;

public class AssessLayout extends LinearLayout {

    /**
     * Upper limit on reply length in characters, enforced in afterTextChanged.
     */
    private static final int MAX_COUNT = 1000;

    TextView tvDateOfCustomer;
    TextView tvDateOfProvider;
    TextView tvContent;
    TextView tvResponse;
    TextView tvCustomerAssess;
    TextView tvProviderResponse;
    LinearLayout llProviderInfo;
    LinearLayout llResponseLayout;
    EditText etResponse;
    Button btnSubmit;

    View dot1;
    View line;
    View dot2;

    private EvaluationNetModel.OtherSuggestItem mData;

    public AssessLayout(Context context) {
        super(context);
        initLayout();
    }

    public AssessLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.assess_layout, this);
        tvDateOfCustomer = view.findViewById(R.id.tv_assess_detail_date);
        tvDateOfProvider = view.findViewById(R.id.tv_assess_detail_response_date);
        tvContent = view.findViewById(R.id.tv_assess_detail_content);
        tvResponse = view.findViewById(R.id.tv_assess_detail_response);
        tvCustomerAssess = view.findViewById(R.id.tv_customer_assess);
        tvProviderResponse = view.findViewById(R.id.tv_provider_response);
        llProviderInfo = view.findViewById(R.id.ll_provider_info);
        llResponseLayout = view.findViewById(R.id.ll_response_layout);

        etResponse = view.findViewById(R.id.et_assess_response);
        btnSubmit = view.findViewById(R.id.btn_response_submit);

        dot1 = view.findViewById(R.id.v_dot1);
        line = view.findViewById(R.id.v_line);
        dot2 = view.findViewById(R.id.v_dot2);

        Typeface mtypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
        tvCustomerAssess.setTypeface(mtypeface);
        tvProviderResponse.setTypeface(mtypeface);

        // Listeners are set once at construction; the submit handler reads mData only when
        // clicked.
        setListener();
    }

    private void setListener() {
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is both checked and sent, so input of only spaces is rejected with
                // a toast and no request is made.
                final String response = etResponse.getText().toString().trim();
                if (TextUtils.isEmpty(response)) {
                    Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The loading dialog is shown before the request and closed from the result
                // callbacks.
                LoadingDialogManager.getInstance().showLoadingDialog(getContext());
                AssessWebHelper.replyOtherSuggestions(mData.orderId, response, new IModelResultListener<NetResultModel>() {
                    @Override
                    public void onError(String summary) {
                        LoadingDialogManager.getInstance().dismissDialog();
                        Toast.makeText(getContext(), summary, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String apiName, NetResultModel netResultModel, List<NetResultModel> list, String summary, String extra) {
                        // The screen is updated locally to look like the not-replyable state from
                        // setData, using the text just sent and the local time formatted as
                        // yyyy/MM/dd HH:mm, instead of reloading the item.
                        Toast.makeText(getContext(), summary, Toast.LENGTH_SHORT).show();

                        tvResponse.setVisibility(VISIBLE);
                        llProviderInfo.setVisibility(VISIBLE);
                        tvDateOfProvider.setText(DateUtil.Date2String(new Date(System.currentTimeMillis()), "yyyy/MM/dd HH:mm"));
                        tvResponse.setVisibility(VISIBLE);
                        tvResponse.setText(response);
                        dot1.setVisibility(VISIBLE);
                        line.setVisibility(VISIBLE);
                        dot2.setVisibility(VISIBLE);
                        llResponseLayout.setVisibility(GONE);
                        HomeManager.refreshAssess();
                    }

                    @Override
                    public boolean onGetResultModel(NetResultModel netResultModel) {
                        // The loading dialog is dismissed here and, for a failed transport, in onError.
                        LoadingDialogManager.getInstance().dismissDialog();
                        return true;
                    }

                    // The input area stays visible, so the reply can be submitted again after a
                    // failure.
                    @Override
                    public void onFail(String crossTag, String summary, String extra) {
                        Toast.makeText(getContext(), summary, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        etResponse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 1005 characters keeps only the first 1000. The delete fires
                // afterTextChanged again, but the length is then exactly 1000, so the branch does
                // not run a second time. The cursor is then moved to the new end.
                if (s.length() > MAX_COUNT) {
                    s.delete(MAX_COUNT, s.length());
                    etResponse.setSelection(s.length());
                    Toast.makeText(getContext(), "已达输入字数最大值", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * data must not be null, since its fields are read right away.
     */
    public void setData(EvaluationNetModel.OtherSuggestItem data) {
        this.mData = data;
        tvDateOfCustomer.setText(data.suggestTime);
        tvContent.setText(data.otherSuggestion);

        // Only a value of exactly 1 counts as replyable; any other value takes the else branch,
        // which sets texts but changes no visibility.
        if (data.canReply == 1) {
            // 可回复
            dot1.setVisibility(GONE);
            line.setVisibility(GONE);
            dot2.setVisibility(GONE);
            tvResponse.setVisibility(GONE);
            llProviderInfo.setVisibility(GONE);
            llResponseLayout.setVisibility(VISIBLE);
        } else {
            // 不可回复
            tvDateOfProvider.setText(data.replyTime);
            tvResponse.setText(data.reply);
        }
    }
}
