/*
 * Builds the after-sale processing panel: single-choice option check boxes, a note field capped at
 * 200 characters, an optional confirm-reason row and cancel/confirm buttons. The host calls init
 * with the after-sale id, the pre-deal model, a code-to-label map and the confirm-reason
 * dictionary, and refreshAfterSale stores these and shows or hides the type and confirm rows. The
 * picker dialog writes the chosen code into the shared preDealAfterSaleNetModel and redraws. The
 * confirm button sends the checked option's id, the note and that code, and finishes the host on
 * success. The view casts its Context to Activity, so it must live in one.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.base.YSBSCMConst;
import cn.pelrino.ysbscm.component.feedback.FeedBackManager;
import cn.pelrino.ysbscm.component.feedback.aftersale.dialog.AftersaleTypeDialog;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleInfoNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleTypeModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.PreDealAfterSaleNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.net.AfterSaleWebHelper;
import cn.pelrino.ysbscm.getsystemconfig.BaseSysDictModel;
import cn.pelrino.ysbscm.home.HomeManager;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;
import cn.pelrino.ysbscm.libs.util.ToastUtils;

import com.eltetor.common.CommonUtil;
import com.eltetor.common.DensityUtil;
import com.eltetor.common.ViewBackgroundCreator;
import com.eltetor.utils.FastClickDetectUtil;
import com.eltetor.web.IModelResultListener;
import com.eltetor.web.model.NetResultModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProcessActionLayout extends LinearLayout {

    /**
     * afterTextChanged trims anything past this, so pasting 230 characters keeps only the first
     * 200.
     */
    private static final int MAX_COUNT = 200;

    /**
     * Filled by init in opList order; each box's tag holds its opId as an Integer, which getopid
     * and the click listeners unbox.
     */
    List<CheckBox> processMode = new ArrayList<>();

    LinearLayout ll_aftersale_process_mode;
    TextView tv_aftersale_process_notenum;
    TextView tv_option;
    EditText et_aftersale_process_note;

    Button btn_aftersale_process_cancle;
    Button btn_aftersale_process_ok;
    TextView tv_process_type;
    LinearLayout ll_confirm;
    TextView tv_confirm_choose;
    /**
     * Sent unchanged with the deal request; stays 0 until init sets it.
     */
    private int afterSaleId = 0;

    /**
     * Set only by refreshAfterSale with a non-null argument; the picker changes confirmReason on
     * this same instance.
     */
    PreDealAfterSaleNetModel preDealAfterSaleNetModel;
    /**
     * Maps string codes to labels for both afterReason and confirmReason.
     */
    Map<String, String> afterSaleConfirm;


    /**
     * opId of the box last selected, -1 before any selection; lets a repeat tap on the same box
     * skip unchecking the others.
     */
    private int curSelectOption = -1;

    /**
     * Entries offered in the picker; each value is compared to confirmReason as a string.
     */
    List<BaseSysDictModel> afterSaleConfirmList;
    public ProcessActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_proccess_action_layout, this);
        ll_aftersale_process_mode = (LinearLayout) findViewById(R.id.ll_aftersale_process_mode);
        tv_aftersale_process_notenum = (TextView) findViewById(R.id.tv_aftersale_process_notenum);
        tv_option = (TextView) findViewById(R.id.tv_option);
        et_aftersale_process_note = (EditText) findViewById(R.id.et_aftersale_process_note);
        btn_aftersale_process_cancle = (Button) findViewById(R.id.btn_aftersale_process_cancle);
        btn_aftersale_process_ok = (Button) findViewById(R.id.btn_aftersale_process_ok);
        tv_process_type = (TextView) findViewById(R.id.tv_process_type);
        ll_confirm = (LinearLayout) findViewById(R.id.ll_aftersale_process_confirm);
        tv_confirm_choose = (TextView) findViewById(R.id.tv_aftersale_process_confirm_choose);

        Typeface mediumTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Medium.otf");
        tv_option.setTypeface(mediumTypeface);
        Drawable bg = ViewBackgroundCreator.getBackground(Color.WHITE, 0xffd8e8f0, 10);
        et_aftersale_process_note.setBackground(bg);
        // Runs after every findViewById so the listeners attach to non-null views.
        initListener();
    }
    private void initListener(){
        et_aftersale_process_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting here fires the watcher again, but the second pass sees exactly 200
                // characters and stops, so there is no loop; the cursor moves to the new end.
                if (s.length() > MAX_COUNT) {
                    s.delete(MAX_COUNT, s.length());
                    et_aftersale_process_note.setSelection(s.length());
                    Toast.makeText(getContext(), "已达输入字数最大值", Toast.LENGTH_SHORT).show();
                }
                // Runs on every change, so the counter reads, for example, "37/200" or "200/200"
                // after a trim.
                tv_aftersale_process_notenum.setText(s.length() + "/" + MAX_COUNT);
            }
        });


        // Cancel submits nothing and just closes the host Activity.
        btn_aftersale_process_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getContext()).finish();
            }
        });
        btn_aftersale_process_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealAfterSale();
            }
        });

        tv_confirm_choose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickDetectUtil.isFastClick())
                    return;
                // Hides the keyboard so it does not cover the dialog.
                hideSoftInput();
                // Rebuilt on each open; the entry whose value equals confirmReason as a string,
                // e.g. 3 and "3", is marked selected.
                AfterSaleTypeModel model = new AfterSaleTypeModel();
                model.aftersaleTypeList = new ArrayList<>();
                if(CollectionUtil.isCollectionNotEmpty(afterSaleConfirmList)){
                    for (BaseSysDictModel bodel: afterSaleConfirmList) {
                        AfterSaleTypeModel.AftersaleType type = new AfterSaleTypeModel.AftersaleType();
                        type.id = bodel.value;
                        type.content = bodel.name;
                        // Assumes refreshAfterSale has already stored a model whenever the
                        // dictionary list is non-empty.
                        Integer confirmReason = preDealAfterSaleNetModel.confirmReason;
                        if(confirmReason!=null && confirmReason.toString().equals(bodel.value)){
                            type.isSelected = true;
                        }
                        model.aftersaleTypeList.add(type);
                    }
                }
                // A null or empty id clears confirmReason, any other id is parsed as an integer,
                // and the redraw with the stored map and list relabels the confirm row.
                new AftersaleTypeDialog(getContext(), model, new AftersaleTypeDialog.IOnAfterSaleTypeSelectedListener() {
                    @Override
                    public void OnTypeSelected(String index) {
                        if(preDealAfterSaleNetModel!=null){
                            if(index==null || index.isEmpty()){
                                preDealAfterSaleNetModel.confirmReason = null;
                            } else {
                                preDealAfterSaleNetModel.confirmReason = Integer.parseInt(index);
                            }
                        }
                        refreshAfterSale(preDealAfterSaleNetModel,afterSaleConfirm,afterSaleConfirmList);
                    }
                }).show(getRootView());
            }
        });
    }

    /**
     * Wrapped in try because getCurrentFocus may return null and the Context cast assumes an
     * Activity; any exception is printed and the keyboard stays as it was.
     */
    private void hideSoftInput(){
        try{
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity)getContext()).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            et_aftersale_process_note.clearFocus();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void dealAfterSale() {
        // A blank note falls back to the hint, which the option listener sets to the checked
        // option's text, so an empty note submits that label.
        String note = et_aftersale_process_note.getText().toString().trim();
        if (CommonUtil.isStringEmpty(note)){
            note = et_aftersale_process_note.getHint().toString();
        }
        // No stored model means no confirm type can exist yet, so the same prompt is shown.
        if(preDealAfterSaleNetModel==null){
            ToastUtils.showShort("请选择售后确认类型");
            return;
        }
        // A code of -1 blocks submission, but null passes and is sent as -1; for example null
        // sends -1, -1 is blocked and 3 sends 3.
        if(preDealAfterSaleNetModel.confirmReason!=null && preDealAfterSaleNetModel.confirmReason==-1){
            ToastUtils.showShort("请选择售后确认类型");
            return;
        }
        int confirmReason = -1;
        if(preDealAfterSaleNetModel.confirmReason!=null)
            confirmReason = preDealAfterSaleNetModel.confirmReason;
        // getopid supplies the checked option's id, or 0 when none is checked.
        AfterSaleWebHelper.dealAfterSale(afterSaleId, getopid(),
                note,
                confirmReason,
                new IModelResultListener<AfterSaleInfoNetModel>() {
                    @Override
                    public boolean onGetResultModel(NetResultModel model) {
                        // The server message is shown whatever the result; only the success code
                        // closes the detail screen, refreshes the home after-sale list and
                        // finishes this Activity.
                        Toast.makeText(getContext(),model.message, Toast.LENGTH_SHORT).show();
                        if (YSBSCMConst.INTERFACE_RESULT_CODE_SUCCESS.equals(model.code)) {
                            FeedBackManager.finishAfterSaleDetail();
                            HomeManager.refreshAfterSale();
                            ((Activity)getContext()).finish();
                        }
                        return false;
                    }

                    @Override
                    public void onError(String errorCode) {

                    }

                    @Override
                    public void onFail(String code, String msg, String extra) {
                    }

                    @Override
                    public void onSuccess(String code, AfterSaleInfoNetModel t, List<AfterSaleInfoNetModel> list, String msg, String otherInfo) {

                    }
                });
    }


    /**
     * Returns the first checked box's opId; the click listeners keep at most one distinct opId
     * checked, and 0 means nothing is checked.
     */
    private int getopid() {
        for (CheckBox cb : processMode) {
            if (cb.isChecked()) {
                return (int) cb.getTag();
            }
        }
        return 0;
    }

    /**
     * preDealAfterSaleNetModel must be non-null, because opList is read right after
     * refreshAfterSale, which itself ignores null. Rows are refreshed before the boxes are built.
     */
    public void init(int afterSaleId, PreDealAfterSaleNetModel preDealAfterSaleNetModel,Map<String, String> afterSaleConfirm, List<BaseSysDictModel> afterSaleConfirmList) {
        this.afterSaleId = afterSaleId;
        // Clears old boxes from the container so repeated calls do not stack views.
        ll_aftersale_process_mode.removeAllViews();
        refreshAfterSale(preDealAfterSaleNetModel,afterSaleConfirm,afterSaleConfirmList);
        List<PreDealAfterSaleNetModel.opItem> items = preDealAfterSaleNetModel.opList;
        if (CollectionUtil.isCollectionEmpty(items)) {
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        for (PreDealAfterSaleNetModel.opItem item : items) {
            CheckBox cb = new CheckBox(getContext());
            cb.setText(item.opValue);
            // A disabled option gets grey text and the disabled drawable and cannot be tapped.
            cb.setEnabled(item.enable);
            cb.setTextColor(getResources().getColor(item.enable ? R.color._2e3133 : R.color._8a9399));
            cb.setPadding(DensityUtil.dip2px(getContext(), 10),0,0,0);
            cb.setTextSize(14);
            cb.setButtonDrawable(cb.isEnabled() ? R.drawable.check_round : R.drawable.check_round_disable);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtil.dip2px(getContext(), 20);
            cb.setLayoutParams(params);
            cb.setTag(item.opId);
            processMode.add(cb);
            ll_aftersale_process_mode.addView(cb);
        }

        // Makes the boxes act as a radio group: a tap forces checked, even on an already checked
        // box, and sets the hint. It then unchecks every box with a different opId. Example:
        // tapping id 7 while id 5 is checked sets curSelectOption to 7 and unchecks 5.
        for (CheckBox cb : processMode) {
            cb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    cb.setChecked(true);
                    et_aftersale_process_note.setHint(cb.getText());
                    if (curSelectOption == (int) v.getTag()) {
                        return;
                    }
                    curSelectOption = (int) v.getTag();
                    for (CheckBox other : processMode) {
                        if (curSelectOption != (int) other.getTag()) {
                            other.setChecked(false);
                        }
                    }
                }
            });
        }

        // Selects the first enabled option by default. callOnClick runs the
        // listener without toggling, so the hint and curSelectOption are set as if it were tapped.
        if (CollectionUtil.isCollectionNotEmpty(processMode)) {
            for (CheckBox first : processMode) {
                if (first.isEnabled()) {
                    first.callOnClick();
                    break;
                }
            }
        }

    }
    /**
     * A null model leaves all stored state and views unchanged. A null map hides both rows.
     * Otherwise each row shows its mapped label, and the confirm row, when confirmReason is set,
     * falls back to a prompt for an unknown code such as -1.
     */
    private void refreshAfterSale(PreDealAfterSaleNetModel preDealAfterSaleNetModel,Map<String, String> afterSaleConfirm, List<BaseSysDictModel> afterSaleConfirmList){
        if(preDealAfterSaleNetModel==null)
            return;
        this.afterSaleConfirm = afterSaleConfirm;
        this.preDealAfterSaleNetModel = preDealAfterSaleNetModel;
        this.afterSaleConfirmList = afterSaleConfirmList;
        if(afterSaleConfirm==null) {
            tv_process_type.setVisibility(GONE);
            ll_confirm.setVisibility(GONE);
            return;
        }
        if(preDealAfterSaleNetModel.afterReason == null){
            tv_process_type.setVisibility(GONE);
        } else {
            // Map keys are strings, so the Integer is converted first, for example 2 to "2".
            if(afterSaleConfirm.containsKey(String.valueOf(preDealAfterSaleNetModel.afterReason))){
                tv_process_type.setText("申请类型：" + afterSaleConfirm.get(String.valueOf(preDealAfterSaleNetModel.afterReason)));
                tv_process_type.setVisibility(VISIBLE);
            } else {
                tv_process_type.setVisibility(GONE);
            }
        }
        if(preDealAfterSaleNetModel.confirmReason==null){
            ll_confirm.setVisibility(GONE);
        } else {
            if(afterSaleConfirm.containsKey(String.valueOf(preDealAfterSaleNetModel.confirmReason))){
                tv_confirm_choose.setText(afterSaleConfirm.get(String.valueOf(preDealAfterSaleNetModel.confirmReason)));
            } else {
                tv_confirm_choose.setText("请选择售后确认类型");
            }
            ll_confirm.setVisibility(VISIBLE);
        }

    }
}
