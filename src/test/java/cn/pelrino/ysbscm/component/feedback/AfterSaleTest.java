/*
 * Drives the after-sale page of the home feedback tab and checks results against the after-sale
 * records held by the API server. Tests open the tab through FeedbackTestSupport, wait for the six
 * listed requests, then use the reason or state filter popups, or go from a row to its detail and
 * on to the processing screen via follow. Processing results are verified in the server's
 * afterSales record, in the list's pending view and in HomeFactory's pending count, while a
 * rejected submission is checked by scanning the API calls made after a baseline.
 */
package cn.pelrino.ysbscm.component.feedback;

import static cn.pelrino.ysbscm.StartFlow.follow;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.api;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.latestPopupList;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.num;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.openFeedbackTab;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.pickInLatestPopup;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.record;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.rows;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import com.eltetor.TITApplication;
import com.eltetor.baseview.widget.listview.PageListView;
import com.eltetor.baseview.widget.listview.TitPageListLayout;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.aftersale.activity.AfterSaleDetailActivity;
import cn.pelrino.ysbscm.component.feedback.aftersale.activity.ProcessAfterSaleActivity;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.AfterSaleNetModel;
import cn.pelrino.ysbscm.component.feedback.aftersale.model.FilterOptionModel;
import cn.pelrino.ysbscm.home.factory.HomeFactory;
import cn.pelrino.ysbscm.home.fragment.FeedbackFragment;

/**
 * The after-sale page of the home feedback tab: the list with its filters, a request's detail and
 * processing it, against the after-sale records of stubs/data/feedback.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    /**
     * The page list sits inside a TitPageListLayout found in the fragment's view.
     */
    private static PageListView afterSales(FeedbackFragment feedback) {
        return ((TitPageListLayout) feedback.getView().findViewById(R.id.lv_aftersale)).getListView();
    }

    /**
     * Finds a request's row by id so tests do not depend on the list order; a missing id fails
     * with an AssertionError.
     */
    private static int position(ListView list, int afterSaleId) {
        List<AfterSaleNetModel> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).id == afterSaleId) return i;
        }
        throw new AssertionError("after-sale " + afterSaleId + " not listed");
    }

    /** Home, feedback tab, the request's row, its detail, the detail's process button. */
    private static ProcessAfterSaleActivity openProcessing(FeedbackFragment feedback, int afterSaleId) {
        ListView list = afterSales(feedback);
        // All six requests must be loaded before positions are looked up.
        waitFor("the after-sale list", () -> rows(list).size() == 6);
        int position = position(list, afterSaleId);
        list.performItemClick(null, position, position);
        // follow picks up the activity just started from the row click.
        AfterSaleDetailActivity detail = follow(AfterSaleDetailActivity.class);
        waitFor("the detail", () -> detail.findViewById(R.id.ll_aftersale_detail_root).getVisibility() == View.VISIBLE);
        // The process button stands below the details, not squeezed out by the countdown.
        View button = detail.findViewById(R.id.btn_aftersale_detail);
        // A positive height shows the button is actually laid out, not merely marked visible.
        waitFor("the process button", () -> button.isShown() && button.getHeight() > 0);
        button.performClick();
        ProcessAfterSaleActivity process = follow(ProcessAfterSaleActivity.class);
        LinearLayout options = process.findViewById(R.id.ll_aftersale_process_mode);
        // Six option views must exist before processing, since the tests rely on the preselected
        // option.
        waitFor("the processing options", () -> options.getChildCount() == 6);
        return process;
    }

    @Test
    public void listFiltersByApplyReason() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        ListView list = afterSales(feedback);
        waitFor("the after-sale list", () -> rows(list).size() == 6);

        feedback.getView().findViewById(R.id.ll_apply_reason_filter).performClick();
        // The reason popup lists six entries once loaded.
        waitFor("the reasons", () -> rows(latestPopupList()).size() == 6);
        FilterOptionModel damaged = FeedbackTestSupport.<FilterOptionModel>rows(latestPopupList()).get(1);
        assertEquals("商品破损", damaged.title);
        // Each reason carries its request count; the damaged-goods reason counts two.
        assertEquals(2, damaged.num);
        pickInLatestPopup(R.id.lv_aftersale_filter, 1);

        // After picking, only the two requests with that reason remain, each checked below.
        waitFor("the damaged-goods requests", () -> rows(list).size() == 2);
        for (AfterSaleNetModel row : FeedbackTestSupport.<AfterSaleNetModel>rows(list)) {
            assertEquals("商品破损", row.reasonStr);
        }
    }

    @Test
    public void processingARequestMovesItOutOfPendingAndTheCountsFollow() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        ProcessAfterSaleActivity process = openProcessing(feedback, 5001);
        // The detail is still alive under the processing screen and is fetched from the
        // application's activity list.
        AfterSaleDetailActivity detail = TITApplication.getInstance().getActivity(AfterSaleDetailActivity.class);
        assertEquals("康宁大药房", ((TextView) detail.findViewById(R.id.tv_aftersale_storename)).getText().toString());
        assertEquals("申请原因：商品破损", ((TextView) detail.findViewById(R.id.tv_aftersale_apply_reason)).getText().toString());

        // The first option, agreeing to the return, is chosen for the seller; he adds a note.
        ((EditText) process.findViewById(R.id.et_aftersale_process_note)).setText("请寄回破损的两盒");
        process.findViewById(R.id.btn_aftersale_process_ok).performClick();
        waitFor("the request to be processed", process::isFinishing);
        // Finishing the processing also closes the detail behind it.
        assertTrue(detail.isFinishing());

        Map<String, Object> request = record("afterSales", "id", 5001);
        // Processing moves the server's status from 0 to 1, and the note is stored on the first
        // processing record.
        assertEquals(1, num(request.get("status")));
        assertEquals("请寄回破损的两盒", ((Map<?, ?>) ((List<?>) request.get("records")).get(0)).get("opNote"));

        // Home's pending view of the tab now holds only the other pending request, and its count drops.
        PageListView list = afterSales(feedback);
        // The list is let settle before switching views, so a late load does not overwrite the
        // pending view.
        waitFor("the list to settle", () -> !list.getIsLoading());
        // Item 0 of the tab is the pending view.
        feedback.setCurrentItem(0);
        // Only request 5002 stays pending after 5001 was processed.
        waitFor("the pending requests", () -> rows(list).size() == 1
                && FeedbackTestSupport.<AfterSaleNetModel>rows(list).get(0).id == 5002);
        // -1 marks that the callback has not run yet.
        int[] pending = {-1};
        new HomeFactory(feedback.getActivity()).getFeedbackUnDealMsg(n -> pending[0] = n);
        // The pending count drops from two to one.
        waitFor("the pending count", () -> pending[0] == 1);
    }

    @Test
    public void unreadCountsOnTheTab() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        // Before any processing, two requests are pending.
        int[] pending = {-1};
        new HomeFactory(feedback.getActivity()).getFeedbackUnDealMsg(n -> pending[0] = n);
        waitFor("the pending count", () -> pending[0] == 2);
        // Home marks its feedback tab while requests wait for the seller.
        ImageView tab = feedback.getActivity().findViewById(R.id.ll_feedback_img);
        // Drawables loaded from the same resource share a constant state, so identity comparison
        // shows the red-point image is set.
        Drawable.ConstantState redPoint = tab.getResources().getDrawable(R.mipmap.feedback_selected_red_point).getConstantState();
        waitFor("the red point", () -> tab.getDrawable() != null && tab.getDrawable().getConstantState() == redPoint);

        // The state filter counts the requests of each state, the pending ones among them.
        waitFor("the after-sale list", () -> rows(afterSales(feedback)).size() == 6);
        feedback.getView().findViewById(R.id.ll_process_state_filter).performClick();
        // The state popup lists ten entries; entry 1 is state key "0", which counts the two
        // pending requests.
        waitFor("the states", () -> rows(latestPopupList()).size() == 10);
        FilterOptionModel waiting = FeedbackTestSupport.<FilterOptionModel>rows(latestPopupList()).get(1);
        assertEquals("0", waiting.key);
        assertEquals(2, waiting.num);
    }

    @Test
    public void aPendingRequestIsNotSentWithoutAConfirmType() throws Exception {
        ProcessAfterSaleActivity process = openProcessing(openFeedbackTab(), 5002);
        // Baseline of API calls; only the calls made after it are checked.
        int calls = api().calls.size();
        process.findViewById(R.id.btn_aftersale_process_ok).performClick();
        FeedbackTestSupport.idle();
        // With no confirm type chosen, the app shows this toast and stays open.
        assertTrue(ShadowToast.showedToast("请选择售后确认类型"));
        assertFalse(process.isFinishing());
        // None of the calls after the baseline may go to the dealAfterSale endpoint.
        for (int i = calls; i < api().calls.size(); i++) {
            assertFalse(api().calls.get(i).path.contains("dealAfterSale/"));
        }
        // The request's status on the server stays 0.
        assertEquals(0, num(record("afterSales", "id", 5002).get("status")));
    }

    @Test
    public void theFirstOptionTheStateAllowsIsPreselected() throws Exception {
        // The goods came back (state 8): only refunds apply, so the first refund is preselected.
        ProcessAfterSaleActivity process = openProcessing(openFeedbackTab(), 5006);
        process.findViewById(R.id.btn_aftersale_process_ok).performClick();
        waitFor("the refund", process::isFinishing);
        // The preselected refund moves the request to status 2.
        assertEquals(2, num(record("afterSales", "id", 5006).get("status")));
    }
}
