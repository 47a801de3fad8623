/*
 * Lays out the processing history as a vertical stack of ProcessRecordItemLayout rows, one per
 * record, in list order. Each init call first clears the previous rows, so a null or empty list
 * leaves the view empty.
 */
package cn.pelrino.ysbscm.component.feedback.aftersale.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.ProcessRecordItem;
import cn.pelrino.ysbscm.libs.util.CollectionUtil;

import java.util.List;

public class ProcessRecordLayout extends LinearLayout {

    private LinearLayout ll_root;

    public ProcessRecordLayout(Context context) {
        super(context);
        initLayout();
    }

    public ProcessRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.aftersale_proccess_record_layout, this);
        ll_root = (LinearLayout) findViewById(R.id.ll_aftersale_process_record_root);
    }

    public void init(List<ProcessRecordItem> items) {
        ll_root.removeAllViews();
        if (CollectionUtil.isCollectionEmpty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ProcessRecordItem item = items.get(i);
            ProcessRecordItemLayout recordItemLayout = new ProcessRecordItemLayout(getContext());
            recordItemLayout.init(item);
            // Only the first record is highlighted. isFirstItem runs after init so that its blue
            // background replaces the grey one init applied.
            if (i == 0) {
                recordItemLayout.isFirstItem();
            }
            ll_root.addView(recordItemLayout);
        }
    }
}
