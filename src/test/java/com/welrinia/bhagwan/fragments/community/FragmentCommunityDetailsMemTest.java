package com.welrinia.bhagwan.fragments.community;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FragmentCommunityDetailsMemTest {

    private FragmentCommunityDetailsMem show(String community) {
        open("1", community, "1");
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        FragmentCommunityDetailsMem f = FragmentCommunityDetailsMem.newInstance(dash);
        dash.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, f).commitNow();
        return f;
    }

    private void friends(FragmentCommunityDetailsMem f, int n) {
        TextView total = f.getView().findViewById(R.id.txtToatlCount);
        Wait.until(() -> ("Total friends " + n).equals(total.getText().toString()));
    }

    private static String member(String community, String user, String key) throws Exception {
        for (JsonElement m : members(community)) {
            if (user.equals(m.getAsJsonObject().get("user_id").getAsString())) {
                return m.getAsJsonObject().get(key).getAsString();
            }
        }
        return null;
    }

    private void answerRequest(int button, String toast, String action) throws Exception {
        String id = create("1", unique("Requests"));
        join(id, "1", "2", false);
        String ravi = member(id, "2", "username");
        FragmentCommunityDetailsMem f = show(id);
        friends(f, 1);
        RecyclerView list = f.getView().findViewById(R.id.listViewMembers);
        f.getView().findViewById(R.id.layRequest).performClick();
        Wait.until(() -> row(list, ravi) != null && row(list, ravi).findViewById(button).getVisibility() == View.VISIBLE);
        row(list, ravi).findViewById(button).performClick();
        Wait.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(action, member(id, "2", "action"));
        friends(f, action.equals("2") ? 2 : 1);
    }

    @Test
    public void ownerAcceptsAJoinRequest() throws Exception {
        answerRequest(R.id.butAccept, "Request accepted", "2");
    }

    @Test
    public void ownerRejectsAJoinRequest() throws Exception {
        answerRequest(R.id.butReject, "Request rejected", "3");
    }

    @Test
    public void ownerRemovesAFriendBySwipe() throws Exception {
        String id = create("1", unique("Friends"));
        join(id, "1", "2", true);
        String ravi = member(id, "2", "username");
        FragmentCommunityDetailsMem f = show(id);
        friends(f, 2);
        RecyclerView list = f.getView().findViewById(R.id.listViewMembers);
        assertEquals(1, list.getItemDecorationCount()); // one swipe handler, however often the list loads
        View row = row(list, ravi);
        f.onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT, list.getChildAdapterPosition(row));
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.butYes).performClick();
        Wait.until(() -> !sure.isShowing());
        assertEquals("Removed from community", ShadowToast.getTextOfLatestToast());
        assertNull(member(id, "2", "action"));
        assertNull(row(list, ravi));
    }
}
