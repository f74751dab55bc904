/*
 * Shows member search results as rows with a profile photo, username and email. Tapping the photo
 * opens a full-screen dialog with the same photo enlarged. Tapping the row hands the member's
 * username and id to the hosting AddMemberActivity, so the adapter's context must be that activity
 * or the cast in the click handler fails. Click handlers look up the row's current adapter
 * position when tapped, so they stay correct after removeItem shifts later rows up.
 */
package com.welrinia.bhagwan.adapter;

import android.annotation.SuppressLint;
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
import com.welrinia.bhagwan.front_end_layer.activities.community_members.AddMemberActivity;
import com.welrinia.bhagwan.models.ResponseModel.GetSeacrchedMembers.GetSearchMemberResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SerachMemberAdapter extends RecyclerView.Adapter<SerachMemberAdapter.HeaderHolder> {

    Context context;
     List<GetSearchMemberResponseData> members = null;

    boolean hasChanged = false;
    private int lastPosition = -1;
    private Dialog mediaDialog;


    public SerachMemberAdapter(Context context, List<GetSearchMemberResponseData> values) {

        this.context = context;
        this.members = values;

    }


    /**
     * Builds a new dialog on each call and keeps it in mediaDialog. The window is made to fill the
     * screen with a translucent backdrop and the photo centred.
     */
    private void showMediaDialog(String img) {

        mediaDialog = new Dialog(context, android.R.style.Theme_Dialog);
        mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaDialog.setContentView(R.layout.dialog_media);

        // Only the width on this attributes object is changed; the setLayout call below is what
        // sizes the window to match the parent in both directions.
        WindowManager.LayoutParams lp = mediaDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.blackTransnew)));
        mediaDialog.getWindow().getAttributes();
        Window window = mediaDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        ImageView image = mediaDialog.findViewById(R.id.imageViewWallImage);

        // Uri.encode escapes the file name before it is appended to the profile base URL, so a
        // name like "my pic.jpg" becomes "my%20pic.jpg".
        Picasso.with(context).load(Config.BASE_PROFILE_PIC+ Uri.encode(img))
                .placeholder(R.drawable.bg_default_album_art)
                .error(R.drawable.bg_default_album_art)
                .into(image);

        mediaDialog.show();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }


    /**
     * Mutates the same list passed to the constructor and notifies only the removed row, so
     * RecyclerView animates it out and shifts later rows. An index outside 0..size-1 throws from
     * List.remove.
     */
    public void removeItem(int position) {
        members.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The default album art stands in while loading and when the photo fails to load,
        // including an empty or missing file name.
        Picasso.with(context).load(Config.BASE_PROFILE_PIC+ Uri.encode(members.get(position).getProfilePhoto()))
                .placeholder(R.drawable.bg_default_album_art)
                .error(R.drawable.bg_default_album_art)
                .into(holder.imgWallaper);


        holder.txtTitle.setText(members.get(position).getUsername());
        holder.txtTitle.setVisibility(View.VISIBLE);
        holder.mTxtDesc.setText(members.get(position).getEmail());

        holder.imgWallaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NO_POSITION is returned while the row is being removed or before layout catches
                // up, and the tap is then ignored rather than indexing the list.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                showMediaDialog(members.get(pos).getProfilePhoto());

            }
        });

        holder.layoutPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    ((AddMemberActivity) context).showMembersDialog(members.get(pos).getUsername(),members.get(pos).getId());


            }
        });
    }


    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_community_members, parent, false);

        return new HeaderHolder(itemView);
    }


    /**
     * Holds the row's photo, name, email and the background layout that receives row taps.
     */
    public final class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;


        private TextView mTxtDesc;

        private TextView txtTitle;
        public  RelativeLayout layoutPlayList;


        public HeaderHolder(View rowView) {
            super(rowView);
            imgWallaper = rowView.findViewById(R.id.playlsitImage);
            mTxtDesc = (TextView) rowView.findViewById(R.id.description);
            txtTitle = rowView.findViewById(R.id.txtPlayListName);
            layoutPlayList = rowView.findViewById(R.id.view_background);


        }



    }




}
