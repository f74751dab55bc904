/*
 * Shows a comment thread as chat rows, each inflated from one layout that holds both a sender part
 * and a receiver part. On each bind, the current user's id, read from shared preferences under
 * "id", is compared with the comment's user id regardless of case. A match shows only the sender
 * part with the text; any other comment shows the receiver part with name, text and profile
 * picture. removeItem deletes from the same list the adapter was built with and animates only that
 * row.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.GetComments.GetCommentsModelData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.HeaderHolder> {

    private List<GetCommentsModelData> getAllCommentsArrayListData;
    Context context;
    private String[] name;
    private Integer[] img;
    boolean isReady = false;

    private int lastPosition = -1;


    /**
     * The list is kept by reference, so removeItem also removes the comment from the caller's
     * list.
     */
    public CommentsAdapter(Context context, ArrayList<GetCommentsModelData> getAllCommentsArrayListData) {
        this.context = context;
        this.getAllCommentsArrayListData = getAllCommentsArrayListData;
    }

    @Override
    public int getItemCount() {
        return getAllCommentsArrayListData.size();
    }

    /**
     * position must be within 0 to size-1. The item is removed before notifying, so the rows after
     * it move up by one.
     */
    public void removeItem(int position) {
        getAllCommentsArrayListData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {


        // With no id saved the default is "", which matches only comments whose user id is empty,
        // so every other comment shows as someone else's.
        String userId = SharedPreferenceManager.getInstance().readString("id", "");
        // Own comments use the sender layout, all others the receiver layout
        if (userId.equalsIgnoreCase(getAllCommentsArrayListData.get(position).getUserId())) {
            holder.layRecevier.setVisibility(View.GONE);
            holder.laySender.setVisibility(View.VISIBLE);
            holder.mTxtSenderMessage.setText(getAllCommentsArrayListData.get(position).getComment());
        } else {

            // The photo name is percent-encoded before it is appended to the base address; for
            // example "my pic.jpg" becomes "my%20pic.jpg". The default music image shows while
            // loading and when loading fails.
            Picasso.with(context)
                    .load(Config.BASE_PROFILE_PIC + Uri.encode(getAllCommentsArrayListData.get(position).getProfile_photo()))
                    .placeholder(R.drawable.default_music)   // optional
                    .error(R.drawable.default_music)      // optional
                    .into(holder.mRececierImage);


            // Both parts get their visibility on every bind because a recycled row may last have
            // shown the other kind of comment.
            holder.layRecevier.setVisibility(View.VISIBLE);
            holder.laySender.setVisibility(View.GONE);
            holder.mTxtRecevierName.setText(getAllCommentsArrayListData.get(position).getUsername());
            holder.mTxtReceicerMessage.setText(getAllCommentsArrayListData.get(position).getComment());
        }

    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View items = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_chat, parent, false);
        return new HeaderHolder(items);
    }

    /**
     * Looks up each row's views once, covering both the sender and the receiver parts of the
     * shared layout.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView mTxtReceicerMessage, mTxtRecevierDate, mTxtRecevierName;
        private TextView mTxtSenderMessage, mTxtsenderDate;
        public RelativeLayout layoutPlayList, laySender;
        private ImageView imgWallaper, mRececierImage;
        private TextView mtxtDes;
        private LinearLayout layRecevier;

        public HeaderHolder(View itemView) {
            super(itemView);
            mTxtReceicerMessage = (TextView) itemView.findViewById(R.id.text_message_body);
            mTxtRecevierDate = (TextView) itemView.findViewById(R.id.text_message_time);
            mTxtRecevierName = (TextView) itemView.findViewById(R.id.text_message_name);
            mRececierImage = (ImageView) itemView.findViewById(R.id.image_message_profile);


            mTxtSenderMessage = (TextView) itemView.findViewById(R.id.text_message_bodySender);
            mTxtsenderDate = (TextView) itemView.findViewById(R.id.text_message_timeSender);

            laySender = (RelativeLayout) itemView.findViewById(R.id.laySender);
            layRecevier = (LinearLayout) itemView.findViewById(R.id.layRecevier);


        }
    }
}
