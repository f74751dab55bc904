package com.welrinia.bhagwan.front_end_layer.activities.community_members;

import static com.welrinia.bhagwan.Communities.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityMembersActivityTest {

    @Test
    public void ownerSeesHisFriendsAndOpensAddFriends() throws Exception {
        String id = create("1", unique("Members"));
        join(id, "1", "2", true);
        open("1", id, "1");
        CommunityMembersActivity screen = Robolectric.buildActivity(CommunityMembersActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.listViewMembers);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.img_notification).performClick();
        assertEquals(AddMemberActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
