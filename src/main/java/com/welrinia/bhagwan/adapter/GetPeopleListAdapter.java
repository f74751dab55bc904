/*
 * Shows a read-only list of event people. Each row loads a profile photo from BASE_PROFILE_PIC
 * plus the URI-encoded photo name, uses the username as the title and the person's name as the
 * second line, and hides the play and download views. No click handlers are set.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.GetEventPeople.GetEventPeopleResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GetPeopleListAdapter extends RecyclerView.Adapter<GetPeopleListAdapter.HeaderHolder> {

    Context context;


    List<GetEventPeopleResponseData> people;
    boolean loading = false;
    private int lastPosition = -1;

    public GetPeopleListAdapter(Context context,  List<GetEventPeopleResponseData> people) {

        this.context = context;

        this.people = people;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows, so the adapter can be attached before any data
        // arrives. onBindViewHolder indexes the list directly, which it only does for rows this
        // count allows.
        return people !=null ? people.size() :0;
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int posi) {
        // bg_default_album_art is shown while the photo loads and if it fails.
        Picasso.with(context).load(Config.BASE_PROFILE_PIC +  Uri.encode(people.get(posi).getProfilePhoto()))
                .placeholder(R.drawable.bg_default_album_art)
                .error(R.drawable.bg_default_album_art)
                .into(holder.imgWallaper);
        holder.txtTitle.setText(people.get(posi).getUsername());
        // These views are hidden on every bind, because a person row has nothing to play or
        // download.
        holder.btn_play.setVisibility(View.GONE);
        holder.btnDownload.setVisibility(View.GONE);
        holder.mTtxType.setText(people.get(posi).getName());
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int pos) {

                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_people_list, parent, false);
                 return new HeaderHolder(v);


    }



    /**
     * itemView and ttemLayoutView refer to the same view, since the superclass constructor stores
     * its argument as itemView.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        private  ImageView imgWallaper, btn_play, btnDownload;
        private  TextView txtTitle, mTtxType;
        private LinearLayout layoutPlayList;

        public HeaderHolder(View ttemLayoutView) {
            super(ttemLayoutView);

            imgWallaper = (ImageView) itemView.findViewById(R.id.playlsitImage);
            btn_play = (ImageView) itemView.findViewById(R.id.btn_play);
            txtTitle = (TextView) ttemLayoutView.findViewById(R.id.txtPlayListName);
            mTtxType = (TextView) ttemLayoutView.findViewById(R.id.txtTypeSOng);
            btnDownload = (ImageView) itemView.findViewById(R.id.btnDownload);
            layoutPlayList=itemView.findViewById(R.id.layoutPlayList);


        }

    }

}
