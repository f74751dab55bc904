/*
 * Shows community search results. Each row displays the community name and its image from
 * PIC_URL_COMMUNITY, plus a marker when the user id saved in shared preferences matches the
 * community's parent user id. Tapping the image calls showMembersDialog on the hosting
 * SearchCommunityActivity with the parent user id, community id and name, so the context has to be
 * that activity for the cast to work. Only the constructor that takes a SearchCommunityActivity
 * stores the context and the list.
 */
package com.welrinia.bhagwan.adapter;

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
import com.welrinia.bhagwan.front_end_layer.activities.SearchCommunityActivity;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponseData;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetSearchedCommunityData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GetSeaechCommunityAdapter extends RecyclerView.Adapter<GetSeaechCommunityAdapter.HeaderHolder> {

    boolean enabled = false;
    private int lastPosition = -1;
    Context context;
    private List<GetSearchedCommunityData> community_dao;

    public GetSeaechCommunityAdapter(Context context, List<GetCommunityResponseData> community_dao) {


    }

    @Override
    public int getItemCount() {
        // community_dao must be non-null here, which holds only when the adapter was built with
        // the SearchCommunityActivity constructor.
        return community_dao.size();
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, final int posi) {

        // The name, marker and image are set only when the list has entries. Binding happens only
        // for positions below getItemCount, so this check is always met whenever a row is bound.
        if (community_dao != null && community_dao.size() > 0) {
            holder.txtTitle.setText(community_dao.get(posi).getName());
            holder.txtTitle.setVisibility(View.VISIBLE);

            // Both ids are compared as strings, ignoring case. "none" is the default when no id is
            // saved. For example, a saved "15" and a parent user id of 15 show the marker, and any
            // other value hides it.
            if(SharedPreferenceManager.getInstance().readString("id","none").equalsIgnoreCase(String.valueOf(community_dao.get(posi).getParentUserId())))
            {
                holder.imgparentImg.setVisibility(View.VISIBLE);
            }
            else {
                holder.imgparentImg.setVisibility(View.GONE);
            }


            Picasso.with(context).load(Config.PIC_URL_COMMUNITY + Uri.encode(community_dao.get(posi).getImageUrl()))
                    .placeholder(R.drawable.community_blank)
                    .error(R.drawable.community_blank)
                    .into(holder.imgWallaper);
        }
        // The listener reads the item at click time and casts context to SearchCommunityActivity,
        // which succeeds only for adapters built with the SearchCommunityActivity constructor.
        holder.imgWallaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchCommunityActivity) context).showMembersDialog(community_dao.get(posi).getParentUserId(),community_dao.get(posi).getId(),community_dao.get(posi).getName());
            }
        });

    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int i) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_community, parent, false);

        return new HeaderHolder(v);


    }


    /**
     * Keeps the activity as the context, both for Picasso and for the cast in the click handler,
     * and keeps the list of search results.
     */
    public GetSeaechCommunityAdapter(SearchCommunityActivity communityActivity, List<GetSearchedCommunityData> community_dao) {

        this.context = communityActivity;
        this.community_dao = community_dao;

    }


    /**
     * The marker view uses the txtCrossMark id and is shown or hidden per row in onBindViewHolder.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        private  ImageView imgWallaper, imgparentImg;
        private  TextView txtTitle;
        private RelativeLayout relativelayout;

        public HeaderHolder(View ttemLayoutView) {
            super(ttemLayoutView);

            imgWallaper = (ImageView) itemView.findViewById(R.id.imgWall);
            txtTitle = (TextView) ttemLayoutView.findViewById(R.id.txtImgText);
            imgparentImg=(ImageView) itemView.findViewById(R.id.txtCrossMark);


        }

    }

}
