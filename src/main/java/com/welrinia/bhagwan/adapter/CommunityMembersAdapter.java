/*
 * Lists the members of the selected community with photo and username, marks the community's
 * parent user, and opens a member's photo full screen when it is tapped. The parent user id is
 * read once at construction from "commParentID_COMM", the preference CommunityAdapter writes
 * before opening a community. Each bind compares that id with the member's user id to show or hide
 * the description view. removeItem changes the shared list and notifies only that row, so photo
 * taps look up the row's current position rather than the bound one.
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.GetMembersofCommunity.ResponseGetCommunityMemData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommunityMembersAdapter extends RecyclerView.Adapter<CommunityMembersAdapter.HeaderHolder> {
    boolean highlighted = false;
    Context context;
    /**
     * Held by reference; removeItem removes from this same list.
     */
    List<ResponseGetCommunityMemData> members = null;
    private int lastPosition = -1;
    /**
     * Read once, so later changes to the preference are not seen by this adapter. When nothing is
     * stored, the "" default matches only a member whose user id is empty.
     */
    private String parentCommuntyUserID;
    private Dialog mediaDialog;

    public CommunityMembersAdapter(Context context, List<ResponseGetCommunityMemData> members) {
        this.context = context;
        this.members = members;
        parentCommuntyUserID = SharedPreferenceManager.getInstance().readString("commParentID_COMM", "");
    }

    /**
     * Each call builds a new dialog and replaces the mediaDialog reference. The photo URL is the
     * profile base path plus the encoded file name, with the default album art as placeholder and
     * error image.
     */
    private void showMediaDialog(String songpath) {
        mediaDialog = new Dialog(context,
                android.R.style.Theme_Dialog);
        mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaDialog.setContentView(R.layout.dialog_media);

        mediaDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources()
                .getColor(R.color.blackTransnew)));
        mediaDialog.getWindow().getAttributes();

        Window window = mediaDialog.getWindow();
        // Setting both dimensions to MATCH_PARENT here makes the window cover the screen, beyond
        // the width-only setting above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        ImageView imageView = (ImageView) mediaDialog.findViewById(R.id.imageViewWallImage);
        Picasso.with(context)
                .load(Config.BASE_PROFILE_PIC + Uri.encode(songpath))
                .placeholder(R.drawable.bg_default_album_art)
                .error(R.drawable.bg_default_album_art)
                .into(imageView);


        mediaDialog.show();

    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * notifyItemRemoved lets RecyclerView animate the single removal. The position must be a valid
     * index into members.
     */
    public void removeItem(int position) {
        members.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {
        Picasso.with(context)
                .load(Config.BASE_PROFILE_PIC + Uri.encode(members.get(position).getProfilePhoto()))
                .placeholder(R.drawable.default_music)
                .error(R.drawable.default_music)
                .into(holder.imgWallaper);
        holder.txtTitle.setText(members.get(position).getUsername());
        holder.txtTitle.setVisibility(View.VISIBLE);
        holder.layoutPlayList.setBackgroundColor(context.getResources().getColor(R.color.orBLACK));
        holder.layoutPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Equality ignores case; only a matching member gets the description view, and every other
        // row hides it.
        if (parentCommuntyUserID.equalsIgnoreCase(members.get(position).getUserId())) {
            holder.mTxtDesc.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtDesc.setVisibility(View.GONE);
        }
        holder.imgWallaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other rows keep their bound position after removeItem, because only the removed
                // row is notified. Reading the holder's current position avoids a stale index, and
                // the tap is ignored while the row has no position during a layout change.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                showMediaDialog(members.get(currentPosition).getProfilePhoto());
            }
        });


    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_community_members, parent, false);
        return new HeaderHolder(itemView);
    }

    public final class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;
        private TextView txtTitle;
        private TextView mTxtDesc;
        public RelativeLayout layoutPlayList;

        public HeaderHolder(View itemView) {
            super(itemView);

            imgWallaper = (ImageView) itemView.findViewById(R.id.playlsitImage);
            txtTitle = (TextView) itemView.findViewById(R.id.txtPlayListName);
            mTxtDesc = (TextView) itemView.findViewById(R.id.description);
            layoutPlayList = (RelativeLayout) itemView.findViewById(R.id.layoutPlayList);
        }
    }
}
