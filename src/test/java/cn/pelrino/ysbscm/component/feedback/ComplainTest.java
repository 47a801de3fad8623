/*
 * Drives the complaint side of the feedback tab under Robolectric, through the shared
 * FeedbackTestSupport helpers. Each test waits for the six unfiltered complaints, then filters,
 * opens or replies. openComplaint finds a row by order id, follows the started ComplainActivity
 * and waits until its thread has loaded; thread unwraps that thread list. Changes are checked on
 * screen, in the stored complaint records read with record and, after the activity finishes, in
 * the home list. One test edits a stored record in place and restores it in a finally block.
 */
package cn.pelrino.ysbscm.component.feedback;

import static cn.pelrino.ysbscm.StartFlow.follow;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.num;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.openFeedbackTab;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.pickInLatestPopup;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.record;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.rows;
import static cn.pelrino.ysbscm.component.feedback.FeedbackTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.eltetor.baseview.widget.listview.PageListView;
import com.eltetor.baseview.widget.listview.TitPageListLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ComplainActivity;
import cn.pelrino.ysbscm.component.feedback.complain.activity.ReminderDeliveryListActivity;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainDetailModel;
import cn.pelrino.ysbscm.component.feedback.complain.model.ComplainListModel;
import cn.pelrino.ysbscm.home.fragment.FeedbackFragment;

/**
 * The complaint page of the home feedback tab (list, type and state filters, the complaint's
 * thread and a reply) and the delivery reminders, on the complaints of stubs/data/feedback.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest {

    /**
     * Unwraps the PageListView inside the paging layout of the complaint list.
     */
    private static PageListView complaints(FeedbackFragment feedback) {
        return ((TitPageListLayout) feedback.getView().findViewById(R.id.complain_lv_complains)).getListView();
    }

    /**
     * Unlike the assessment helper, this does not wait for the list itself, so callers wait for
     * the rows first. After the click it waits until the thread holds more than one row, which is
     * the header plus at least one message.
     */
    private static ComplainActivity openComplaint(ListView list, long orderId) {
        List<ComplainListModel> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).orderId == orderId) {
                list.performItemClick(null, i, i);
                ComplainActivity complain = follow(ComplainActivity.class);
                waitFor("the complaint thread", () -> rows(thread(complain)).size() > 1);
                return complain;
            }
        }
        throw new AssertionError("complaint " + orderId + " not listed");
    }

    /**
     * The thread is also a paging layout; its rows are ChatModel items, the first being the
     * complaint's header.
     */
    private static ListView thread(ComplainActivity complain) {
        return ((TitPageListLayout) complain.findViewById(R.id.complain_lv_complain_record)).getListView();
    }

    @Test
    public void listFiltersByStateAndType() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        PageListView list = complaints(feedback);
        // Six complaints in all before any filter is applied.
        waitFor("the complaints", () -> rows(list).size() == 6);

        // Home's entry to the complaints still waiting for the seller.
        feedback.setCurrentItem(1);
        // setCurrentItem(1) switches the list to the untreated complaints; two rows remain, every
        // one with that status.
        waitFor("the untreated complaints", () -> rows(list).size() == 2);
        for (ComplainListModel row : FeedbackTestSupport.<ComplainListModel>rows(list)) {
            assertEquals("未处理", row.status);
        }

        // The type filter opens a popup whose list loads five types; the wait must come before
        // picking, or the index would not exist yet.
        feedback.getView().findViewById(R.id.ll_complain_type_filter).performClick();
        waitFor("the complaint types", () -> rows(FeedbackTestSupport.latestPopupList()).size() == 5);
        // Index 4 of the type list, per the checks below, narrows the two untreated rows to one
        // delivery reminder, order 880204.
        pickInLatestPopup(R.id.lv_aftersale_filter, 4);
        waitFor("the untreated delivery reminders", () -> rows(list).size() == 1);
        ComplainListModel row = FeedbackTestSupport.<ComplainListModel>rows(list).get(0);
        assertEquals(880204, row.orderId);
        assertEquals("提醒发货", row.complaintType);
    }

    @Test
    public void replyingToAComplaintAddsToItsThreadAndSetsItsState() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        PageListView list = complaints(feedback);
        waitFor("the complaints", () -> rows(list).size() == 6);
        ComplainActivity complain = openComplaint(list, 880201);
        // Two rows: the header and one existing message.
        assertEquals(2, rows(thread(complain)).size());

        // The reply button opens the popup held in complainSubmitPopupWindow; the resolved option
        // is chosen and the text entered before submitting.
        complain.findViewById(R.id.complain_btn_reply).performClick();
        View sheet = complain.complainSubmitPopupWindow.getContentView();
        sheet.findViewById(R.id.complain_submit_rb_resolved).performClick();
        ((EditText) sheet.findViewById(R.id.complain_submit_edt_content)).setText("已为您更换正确批号");
        sheet.findViewById(R.id.complain_submit_btn_submit).performClick();

        // The reply shows as a third thread row once it is saved, along with a success toast.
        waitFor("the reply in the thread", () -> rows(thread(complain)).size() == 3);
        assertEquals(true, ShadowToast.showedToast("投诉回复成功"));
        ComplainDetailModel.ChatModel reply = FeedbackTestSupport.<ComplainDetailModel.ChatModel>rows(thread(complain)).get(2);
        assertEquals("已为您更换正确批号", reply.msgContent);
        // The new row carries the text with opFrom 2. The stored complaint's status becomes 2,
        // which the home list shows as treated after the activity closes.
        assertEquals(2, reply.opFrom);
        assertEquals(2, num(record("complaints", "orderId", 880201).get("status")));

        // Back on home, the list shows its new state without picking a filter again.
        complain.finish();
        waitFor("the treated complaint in the list", () -> FeedbackTestSupport.<ComplainListModel>rows(list)
                .stream().anyMatch(row -> row.orderId == 880201 && "已处理".equals(row.status)));
    }

    @Test
    public void aComplaintWithNoMessagesOpensWithItsHeader() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        PageListView list = complaints(feedback);
        waitFor("the complaints", () -> rows(list).size() == 6);
        // The thread of complaint 880205 (used by no other case) has no message yet.
        Map<String, Object> complaint = record("complaints", "orderId", 880205);
        Object messages = complaint.get("msgList");
        complaint.put("msgList", new ArrayList<>());
        try {
            List<ComplainListModel> rows = rows(list);
            // Scans by order id; an absent id runs past the end with an IndexOutOfBoundsException
            // rather than the helper's AssertionError.
            int i = 0;
            while (rows.get(i).orderId != 880205) i++;
            list.performItemClick(null, i, i);
            ComplainActivity complain = follow(ComplainActivity.class);
            // With no messages, the thread still shows exactly one row, the header, with flag 1
            // and its status text.
            waitFor("the complaint's header row", () -> rows(thread(complain)).size() == 1);
            ComplainDetailModel.ChatModel header = FeedbackTestSupport.<ComplainDetailModel.ChatModel>rows(thread(complain)).get(0);
            assertEquals(1, header.flag);
            assertEquals("处理中", header.statusMsg);
        } finally {
            complaint.put("msgList", messages);
        }
    }

    @Test
    public void aClosedComplaintOffersNoReply() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        PageListView list = complaints(feedback);
        waitFor("the complaints", () -> rows(list).size() == 6);
        ComplainActivity complain = openComplaint(list, 880206);
        // Order 880206 is closed, so both the reply button and its container are GONE, not just
        // hidden.
        assertEquals(View.GONE, complain.findViewById(R.id.complain_btn_reply).getVisibility());
        assertEquals(View.GONE, complain.findViewById(R.id.ll_complain_btn_reply).getVisibility());
    }

    @Test
    public void deliveryRemindersOpenTheirComplaint() throws Exception {
        FeedbackFragment feedback = openFeedbackTab();
        // Opens the reminder list through FeedBackManager with the tab's activity, rather than by
        // a tap.
        FeedBackManager.enterReminderDeliveryList(feedback.getActivity());
        ReminderDeliveryListActivity reminders = follow(ReminderDeliveryListActivity.class);
        ListView list = ((TitPageListLayout) reminders.findViewById(R.id.lv_reminder_delivery)).getListView();
        waitFor("the reminders", () -> rows(list).size() == 2);
        // The reminder rows carry complaint order ids, so the shared helper opens 880204's thread,
        // whose header shows the untreated status.
        ComplainActivity complain = openComplaint(list, 880204);
        ComplainDetailModel.ChatModel header = FeedbackTestSupport.<ComplainDetailModel.ChatModel>rows(thread(complain)).get(0);
        assertEquals("未处理", header.statusMsg);
    }
}
