/*
 * Drives the assessment page of the feedback tab under Robolectric. Each test opens the tab
 * through FeedbackTestSupport and waits with waitFor on list adapters that fill in asynchronously.
 * It then taps views and checks both the screen and the stored assessment records read with
 * record. openSuggestion is shared by three tests and needs the full, unfiltered list, because it
 * waits for five rows before searching. A reply is checked in three places: the detail activity,
 * the stored record and, once the detail is finished, the home list.
 */
package cn.pelrino.ysbscm.component.feedback;

import static cn.pelrino.ysbscm.StartFlow.follow;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.api;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.latestPopup;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.openFeedbackTab;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.record;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.rows;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.baseview.widget.listview.TitPageListLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.assess.activity.AssessDetailActivity;
import cn.pelrino.ysbscm.component.feedback.assess.model.OtherSuggestFilterModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.EvaluationNetModel;
import cn.pelrino.ysbscm.home.fragment.FeedbackFragment;

/**
 * The assessment page of the home feedback tab: the score charts, the buyers' suggestions with the
 * reply-state filter, and a suggestion's detail with the seller's reply, on the assessments of
 * stubs/data/feedback.json.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessTest {

    /**
     * Unwraps the inner ListView from the paging layout, so its adapter rows can be read with rows
     * and clicked with performItemClick.
     */
    private static ListView suggestions(FeedbackFragment feedback) {
        return ((TitPageListLayout) feedback.getView().findViewById(R.id.lv_assess_other_suggest)).getListView();
    }

    /**
     * Picks the row by order id rather than by a fixed position, clicks it and returns the detail
     * activity that the click started, taken through follow; throws an AssertionError when no row
     * carries the id.
     */
    private static AssessDetailActivity openSuggestion(ListView list, long orderId) {
        // Five rows is the unfiltered count, so the search below runs on the loaded first page and
        // not on an empty adapter.
        waitFor("the suggestions", () -> rows(list).size() == 5);
        List<EvaluationNetModel.OtherSuggestItem> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).orderId == orderId) {
                // The row's index is passed as both position and id, with no view.
                list.performItemClick(null, i, i);
                return follow(AssessDetailActivity.class);
            }
        }
        throw new AssertionError("suggestion " + orderId + " not listed");
    }

    @Test
    public void chartsAndSuggestionsFilteredByReplyState() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        LinearLayout charts = feedback.getView().findViewById(R.id.ll_assess_report);
        ListView list = suggestions(feedback);
        // The report holds three charts, and both it and the suggestions load on their own, so the
        // test waits for the two together.
        waitFor("the charts and suggestions", () -> charts.getChildCount() == 3 && rows(list).size() == 5);

        // Tapping the reply-state label opens a popup whose list holds the filter states with
        // their counts; index 2 is the no-reply state, with three matching suggestions.
        feedback.getView().findViewById(R.id.tv_answer_or_not).performClick();
        ListView menu = latestPopup().getContentView().findViewById(R.id.lv_filter_content);
        List<OtherSuggestFilterModel> states = rows(menu);
        assertEquals("未回复", states.get(2).filterName);
        assertEquals(3, states.get(2).count);
        // Picking it reloads the list, so the rows drop from five to three, and each of them can
        // still be replied to.
        menu.performItemClick(null, 2, 2);

        waitFor("the suggestions without reply", () -> rows(list).size() == 3);
        for (EvaluationNetModel.OtherSuggestItem item : FeedbackTestSupport.<EvaluationNetModel.OtherSuggestItem>rows(list)) {
            assertEquals(EvaluationNetModel.OtherSuggestItem.STATE_CAN_REPLY, item.canReply);
        }
        // The label now shows the chosen state's name.
        assertEquals("未回复", ((TextView) feedback.getView().findViewById(R.id.tv_answer_or_not)).getText().toString());
    }

    @Test
    public void replyingToASuggestion() throws Exception {
        ListView list = suggestions(openFeedbackTab());
        AssessDetailActivity detail = openSuggestion(list, 880401);
        assertEquals("订单：880401", ((TextView) detail.findViewById(R.id.tv_assess_detail_order)).getText().toString());

        assertTrue(detail.findViewById(R.id.btn_response_submit).isShown());
        ((EditText) detail.findViewById(R.id.et_assess_response)).setText("下次改用加厚纸箱");
        // Submitting sends the reply; the response view turns visible only after the answer comes
        // back, hence the wait before reading it.
        detail.findViewById(R.id.btn_response_submit).performClick();
        TextView reply = detail.findViewById(R.id.tv_assess_detail_response);
        waitFor("the reply", () -> reply.getVisibility() == View.VISIBLE);
        assertEquals("下次改用加厚纸箱", reply.getText().toString());
        // The same text must also reach the stored assessment of order 880401, not only the
        // screen.
        assertEquals("下次改用加厚纸箱", record("assessments", "orderId", 880401).get("reply"));
        // Once answered, the reply box and its button are gone with their container.
        assertFalse(detail.findViewById(R.id.et_assess_response).isShown());
        assertFalse(detail.findViewById(R.id.btn_response_submit).isShown());

        // Back on home, the list shows it answered without picking a filter again.
        detail.finish();
        // No filter is picked again, so this wait passes only if the list refreshes by itself and
        // some row for 880401 carries the reply.
        waitFor("the answered suggestion in the list", () -> FeedbackTestSupport.<EvaluationNetModel.OtherSuggestItem>rows(list)
                .stream().anyMatch(item -> item.orderId == 880401 && "下次改用加厚纸箱".equals(item.reply)));
    }

    @Test
    public void anAnsweredSuggestionOffersNoReplyBox() throws Exception {
        // Order 880402 already has a stored reply, so its detail opens in the answered state.
        AssessDetailActivity detail = openSuggestion(suggestions(openFeedbackTab()), 880402);
        TextView reply = detail.findViewById(R.id.tv_assess_detail_response);
        waitFor("the stored reply", () -> "感谢支持".equals(reply.getText().toString()));
        assertTrue(reply.isShown());
        assertFalse(detail.findViewById(R.id.et_assess_response).isShown());
        assertFalse(detail.findViewById(R.id.btn_response_submit).isShown());
    }

    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        AssessDetailActivity detail = openSuggestion(suggestions(openFeedbackTab()), 880403);
        // The number of API calls is taken before the submit, so only the calls made after it are
        // checked below.
        int calls = api().calls.size();
        ((EditText) detail.findViewById(R.id.et_assess_response)).setText("   ");
        detail.findViewById(R.id.btn_response_submit).performClick();
        // Runs the pending main-thread work, so the toast and any request exist before the checks.
        FeedbackTestSupport.idle();
        assertTrue(ShadowToast.showedToast("请输入回复内容"));
        // A blank reply must not reach the reply endpoint: no call since the count may have
        // replyOtherSuggestions in its path.
        for (int i = calls; i < api().calls.size(); i++) {
            assertFalse(api().calls.get(i).path.contains("replyOtherSuggestions"));
        }
        // The stored reply stays the empty string.
        assertEquals("", record("assessments", "orderId", 880403).get("reply"));
    }
}
