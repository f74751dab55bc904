/*
 * Shows pending community requests from a list of SoretedCommunityData, each row with the
 * community name, short info, an image, and Accept and Reject buttons. Only items whose action is
 * "1" get a visible row; the rest still count as items but have their row hidden. Both buttons
 * call acceptOrRejectRequest on the hosting DashBoardActivity with the item id and a status code:
 * 2 for accept and 3 for reject.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponseData;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.SoretedCommunityData;
import com.welrinia.bhagwan.retrofit.Config;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public  class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.HeaderHolder> {

    boolean hasAnimated = false;
    int counter=0;
    private List<GetCommunityResponseData> sortedDAO_Data;
    private int lastPosition = -1;
    Context context;
    private List<SoretedCommunityData > community_dao;

    /**
     * The list is held by reference and must not be null, since getItemCount calls size on it
     * before the null check in binding ever runs.
     */
    public NotificationAdapter(Context context, List<SoretedCommunityData > community_dao) {
        this.context=context;
        this.community_dao=community_dao;
    }


    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;
        private TextView txtLongInfo;
        private TextView txtTitle;
        private Button mButAccept;
        private Button mButReject;

        private ImageView imgparentImg;
        private LinearLayout linearLayout;



        public HeaderHolder(View view) {
            super(view);

            txtLongInfo   = (TextView)view.findViewById(R.id.txtCommInfo);
            linearLayout =(LinearLayout) view.findViewById(R.id.layoutPlayList);
            txtTitle   = (TextView)view.findViewById(R.id.txtCommunityName);
            imgparentImg  =(ImageView) view.findViewById(R.id.playlsitImage);
            mButAccept   = (Button)view.findViewById(R.id.butAccept);
            mButReject   = (Button)view.findViewById(R.id.butReject);

        }
    }
    @Override
    public int getItemCount() {
        return community_dao.size() ;
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {

        sortedDAO_Data = new ArrayList<>();

        if (community_dao!=null && community_dao.size()>0) {
            // action must be non-null for every item, or equalsIgnoreCase throws
            // NullPointerException. A row with action 1 is filled in; any other value hides the
            // row's layout.
            if (community_dao.get(position).action.equalsIgnoreCase("1")) {
                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.txtTitle.setText(community_dao.get(position).getCommunityName());
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.txtLongInfo.setText(community_dao.get(position).getShortInfo());

                // The community image URL is Config.PIC_URL_COMMUNITY plus the percent-encoded
                // image name, with the album-art default shown while loading and on error.
                Picasso.with(context)
                        .load(Config.PIC_URL_COMMUNITY + Uri.encode(community_dao.get(position).getImageUrl()))
                        .placeholder(R.drawable.bg_default_album_art)
                        .error(R.drawable.bg_default_album_art)
                        .into(holder.imgparentImg);


                // Listeners are set again on each bind of a shown row, so a recycled holder acts
                // on the item now at this position.
                holder.mButReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((DashBoardActivity) context).acceptOrRejectRequest(community_dao.get(position).getId(), "3");
                    }
                });
                holder.mButAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((DashBoardActivity) context).acceptOrRejectRequest(community_dao.get(position).getId(), "2");
                    }
                });


            }else {
                // GONE also gives up the space the layout took, unlike INVISIBLE.
                holder.linearLayout.setVisibility(View.GONE);
            }
        }
        // lastPosition only increases, so each position animates at most once per adapter. Binding
        // rows 0 to 3 leaves it at 3, a rebind of row 1 skips the animation, and row 4 animates.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }

    }
    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate list_item_notficationss, and the holder looks up its text, image, button
        // and layout views once per row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notficationss, parent, false);
        return new HeaderHolder(view);
    }
}
