/*
 * Exercises quick replies end to end between the chat's quick-reply panel and its edit screen.
 * setUp opens a chat, opens the panel, follows the edit link and keeps the started-for-result
 * intent, so a test can later hand a result back to the chat. Adding, editing and deleting are
 * done through the edit dialog and the item option menu, then checked both in the server's
 * quickReply table and in the edit list. Finishing the edit screen and delivering the result lets
 * the chat's panel show the saved reply, which is then sent to the buyer.
 */
package cn.pelrino.ysbscm.component.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.pelrino.ysbscm.R;
import cn.pelrino.ysbscm.component.customerservice.activity.ChatActivity;
import cn.pelrino.ysbscm.component.customerservice.activity.QuickRevertEditActivity;
import cn.pelrino.ysbscm.im.ChatScene;
import stubs.im.ImServer;

/**
 * Quick replies: added and edited in their edit screen (opened from the chat's quick-reply panel)
 * through the server, then picked in the panel and sent to the buyer; deleting and an empty reply.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    private ChatScene scene;
    private ImServer.Buyer buyer;
    private ChatActivity chat;
    /**
     * Captured before the edit screen opens so its intent can be passed back to the chat in
     * receiveResult.
     */
    private ShadowActivity.IntentForResult editing;
    private QuickRevertEditActivity edit;

    @Before
    public void setUp() throws Exception {
        scene = new ChatScene();
        buyer = scene.buyer(5002);
        chat = scene.openChat(scene.login(), "百姓药店");
        // The panel must be open first because the edit link sits inside it.
        chat.findViewById(R.id.chat_iv_fast_revert).performClick();
        chat.findViewById(R.id.chat_tv_quick_revert_edit).performClick();
        // Peeks without consuming the started intent, so scene.open can still start the edit
        // screen from it.
        editing = shadowOf(chat).peekNextStartedActivityForResult();
        edit = scene.open(chat, QuickRevertEditActivity.class);
    }

    @After
    public void tearDown() {
        scene.close();
    }

    @Test
    public void addedAndEditedReplyIsSentFromThePanel() throws Exception {
        addButton().performClick();
        fill("报价", "您好，批发价已发您，请查收");
        // Both the server record and the edit list must hold the single new reply.
        scene.await("the new reply", () -> replies().size() == 1 && list(edit).getAdapter().getItemCount() == 1);
        assertEquals("报价", replies().get(0).get("keyWord"));

        item(edit, 0).performClick();
        // Option 0 of the item menu edits the reply; option 1 deletes it.
        ChatScene.chooseOption(0);
        fill("报价", "您好，批发价已更新，请查收");
        // The row is bound again only once the app has the server's answer and has saved its list.
        RecyclerView rows = list(edit);
        scene.await("the edited reply's row", () -> rows.findViewHolderForAdapterPosition(0) != null
                && "您好，批发价已更新，请查收".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.chat_quick_revert_cell_tv_content)).getText().toString()));
        // The edit updates the existing record instead of adding a second one, as the size check
        // shows.
        assertEquals("您好，批发价已更新，请查收", replies().get(0).get("replyContent"));
        assertEquals(1, replies().size());

        edit.finish();
        // Even a cancelled result is expected to leave the chat's panel showing the saved reply.
        shadowOf(chat).receiveResult(editing.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, list(chat).getAdapter().getItemCount());
        item(chat, 0).performClick();
        // Picking a reply only fills the input; sending is a separate click.
        assertEquals("您好，批发价已更新，请查收", ((EditText) chat.findViewById(R.id.chat_edt_content)).getText().toString());
        chat.findViewById(R.id.chat_btn_send).performClick();
        Map<String, Object> sent = scene.atBuyer(buyer, m -> "您好，批发价已更新，请查收".equals(m.get("content")));
        // A quick reply is sent as an ordinary text message, mediatype 4.
        assertEquals(4L, sent.get("mediatype"));
    }

    @Test
    public void deletedReplyLeavesServerAndList() throws Exception {
        addButton().performClick();
        // An empty keyword is accepted, unlike empty content.
        fill("", "稍等，马上为您查询");
        scene.await("the new reply", () -> list(edit).getAdapter().getItemCount() == 1);

        item(edit, 0).performClick();
        ChatScene.chooseOption(1);
        // Deletion asks for confirmation in a dialog before calling the server.
        ChatScene.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        scene.await("the deletion", () -> replies().isEmpty() && list(edit).getAdapter().getItemCount() == 0);
    }

    @Test
    public void emptyReplyIsNotSaved() throws Exception {
        addButton().performClick();
        fill("发货", "");
        // Empty content is rejected locally with this toast.
        assertEquals("快捷回复内容不能为空", ShadowToast.getTextOfLatestToast());
        scene.await("the server", () -> true);
        // Nothing reached the server and the list stays empty.
        assertTrue(replies().isEmpty());
        assertEquals(0, list(edit).getAdapter().getItemCount());
    }

    /** The navigation bar's add button (its blue plus). */
    private ImageView addButton() {
        // A one-element array carries the result out of the recursive search.
        ImageView[] found = new ImageView[1];
        find(edit.findViewById(R.id.quick_revert_edit_navigation_bar), found);
        return found[0];
    }

    /**
     * Depth-first walk of the view tree; if several images match, the last one visited wins.
     */
    private static void find(View view, ImageView[] found) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.mipmap.ic_add_blue) {
            found[0] = (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Types into the edit dialog shown last and confirms. */
    private static void fill(String keyword, String content) {
        // Assumes the edit dialog is the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.quick_revert_edit_dialog_edt_keyword)).setText(keyword);
        ((EditText) dialog.findViewById(R.id.quick_revert_edit_dialog_edt_content)).setText(content);
        dialog.findViewById(R.id.quick_revert_edit_dialog_tv_ok).performClick();
    }

    private List<Map<String, Object>> replies() {
        return scene.api.table("quickReply");
    }

    private static RecyclerView list(Activity screen) {
        // The chat and the edit screen use different list ids, chosen by the activity type.
        return screen.findViewById(screen instanceof ChatActivity ? R.id.chat_rv_quick_revert : R.id.quick_revert_edit_lv_content);
    }

    private View item(Activity screen, int position) throws InterruptedException {
        RecyclerView list = list(screen);
        // Waits until the row is laid out, since the view holder is null before that.
        scene.await("the reply's row", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chat_quick_revert_cell_v_item);
    }
}
