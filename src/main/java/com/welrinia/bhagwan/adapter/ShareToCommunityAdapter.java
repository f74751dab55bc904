/*
 * Shows the user's communities as share targets, each row with the community name and image. The
 * type label, download button and play button of the shared row layout are always hidden here. The
 * adapter only binds display data and sets no click handling, so selection must be handled
 * elsewhere.
 */
package com.welrinia.bhagwan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShareToCommunityAdapter extends RecyclerView.Adapter<ShareToCommunityAdapter.HeaderHolder> {

    Context context;

    private List<GetCommunityResponseData> community_dao;

    boolean hasChanged = false;
    private int lastPosition = -1;

    public ShareToCommunityAdapter(Context rootView, List<GetCommunityResponseData> community_dao) {

        this.context = rootView;
        this.community_dao = community_dao;

    }

    @Override
    public int getItemCount() {
        return community_dao.size();
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, @SuppressLint("RecyclerView") final int position) {

        // When the list is empty, RecyclerView asks for no rows, so in practice this guard always
        // passes while binding.
        if (community_dao != null && community_dao.size() > 0) {
            holder.txtTitle.setText(community_dao.get(position).getCommunityName());
            holder.txtTitle.setVisibility(View.VISIBLE);

            SharedPreferenceManager.getInstance().readString("id", "none");


            // The image URL is the community picture base plus the encoded file name, with default
            // album art while loading and on error.
            Picasso.with(context).load(Config.PIC_URL_COMMUNITY+ Uri.encode(community_dao.get(position).getImageUrl()))
                    .placeholder(R.drawable.bg_default_album_art)
                    .error(R.drawable.bg_default_album_art)
                    .into(holder.imgWallaper);

        }


        // These views belong to the shared row layout but have no role in community rows, so they
        // are hidden on every bind, outside the guard above.
        holder.mTxtType.setVisibility(View.GONE);


        holder.mButDownload.setVisibility(View.GONE);

        holder.mButPlay.setVisibility(View.GONE);

    }


    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_community_share, parent, false);

        return new HeaderHolder(itemView);
    }


    /**
     * Caches the row views looked up in the constructor; fields not set there remain null.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;
        private RelativeLayout relativelayout;

        private TextView txtTitle;
        private TextView mTxtType;
        private ImageView mButDownload;
        private ImageView mButPlay;
        private ImageView imgparentImg;

        public HeaderHolder(View rowView) {
            super(rowView);
            imgWallaper = rowView.findViewById(R.id.playlsitImage);
            txtTitle = rowView.findViewById(R.id.txtPlayListName);
            mTxtType = rowView.findViewById(R.id.txtTypeSOng);
            mButDownload = rowView.findViewById(R.id.btnDownload);
            mButPlay = rowView.findViewById(R.id.btn_play);

        }


    }



}
