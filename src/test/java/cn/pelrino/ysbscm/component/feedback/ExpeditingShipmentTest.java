/*
 * Covers expediting-shipment requests, reached by tapping the reminder count on the feedback tab's
 * complaint filter bar. These screens use RecyclerView, which binds rows only during layout, so
 * tapRow and the history check lay the view tree out before asking for a view holder. openList
 * returns once all three seeded requests are in the adapter, and the tests then read the adapter's
 * listModels directly rather than the row views.
 */
package cn.pelrino.ysbscm.component.feedback;

import static cn.pelrino.ysbscm.StartFlow.follow;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.latestPopup;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.layout;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.openFeedbackTab;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ExpeditingShipmentDetailActivity;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ExpeditingShipmentHistoryActivity;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ExpeditingShipmentListActivity;
import cn.pelrino.ysbscm.component.feedback.complain.adapter.ExpeditingShipmentListAdapter;
import cn.pelrino.ysbscm.home.fragment.FeedbackFragment;

/**
 * Expediting shipment, reached from the reminder count on the complaint filter bar: the list with
 * its state filter, a request's detail and its history, on the records of stubs/data/feedback.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpeditingShipmentTest {

    /**
     * Goes through openFeedbackTab, which reseeds the records, then waits for the three seeded
     * requests.
     */
    private static ExpeditingShipmentListActivity openList() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        feedback.getView().findViewById(R.id.tv_remind_delivery_count).performClick();
        ExpeditingShipmentListActivity list = follow(ExpeditingShipmentListActivity.class);
        waitFor("the requests", () -> adapter(list).getItemCount() == 3);
        return list;
    }

    /**
     * The request list's adapter, whose listModels hold the loaded requests in row order.
     */
    private static ExpeditingShipmentListAdapter adapter(ExpeditingShipmentListActivity list) {
        return (ExpeditingShipmentListAdapter) ((RecyclerView) list.findViewById(R.id.expediting_shipment_rv_content)).getAdapter();
    }

    /** Lays the recycler view out and taps the row at position. */
    private static void tapRow(RecyclerView rows, int position) {
        // Without a layout pass the recycler view binds no rows and
        // findViewHolderForAdapterPosition returns null; laying out the root sizes the whole
        // window.
        layout(rows.getRootView());
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listFiltersByState() throws Exception {
        ExpeditingShipmentListActivity list = openList();
        list.findViewById(R.id.expediting_shipment_list_ll_state).performClick();
        PopupWindow states = latestPopup();
        // The state popup is itself a recycler view, polled until its four options are in.
        RecyclerView options = states.getContentView().findViewById(R.id.window_rv_content);
        waitFor("the states", () -> options.getAdapter().getItemCount() == 4);
        tapRow(options, 0);
        // The state label shows the picked option with its count, one waiting request here.
        assertEquals("待处理(等1项)", ((TextView) list.findViewById(R.id.expediting_shipment_list_tv_state)).getText().toString());
        // The popup is closed before waiting on the filtered list.
        states.dismiss();

        // Only 7001, the waiting request, stays after the filter.
        waitFor("the waiting requests", () -> adapter(list).getItemCount() == 1);
        assertEquals(7001, adapter(list).listModels.get(0).urgeId);
        assertEquals("待处理", adapter(list).listModels.get(0).status);
    }

    @Test
    public void detailAndHistoryOfARequest() throws Exception {
        ExpeditingShipmentListActivity list = openList();
        // Confirms the row at index 1 is 7002 before tapping it, so the detail below belongs to
        // that request.
        assertEquals(7002, adapter(list).listModels.get(1).urgeId);
        tapRow(list.findViewById(R.id.expediting_shipment_rv_content), 1);

        ExpeditingShipmentDetailActivity detail = follow(ExpeditingShipmentDetailActivity.class);
        TextView order = detail.findViewById(R.id.tv_expediting_shipment_detail_ordersn);
        // Polled until the detail's order number arrives; request 7002 belongs to order 880302.
        waitFor("the detail", () -> "订单880302".equals(order.getText().toString()));
        assertEquals("处理中", ((TextView) detail.findViewById(R.id.tv_expediting_shipment_detail_state)).getText().toString());

        // Tapping the progress state opens the request's history.
        detail.findViewById(R.id.tv_expediting_shipment_detail_progress_state).performClick();
        ExpeditingShipmentHistoryActivity history = follow(ExpeditingShipmentHistoryActivity.class);
        RecyclerView records = history.findViewById(R.id.expediting_shipment_history_rv_content);
        waitFor("the history", () -> records.getAdapter().getItemCount() == 2);
        // Laid out again so the first history row is bound before its reason is read.
        layout(records.getRootView());
        TextView first = records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expediting_shipment_progress_item_tv_reason);
        assertEquals("库存盘点", first.getText().toString());
    }
}
