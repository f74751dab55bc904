/*
 * Fills a RecyclerView with one tutorial image per entry, so the item count is simply the list
 * size. Each image loads through Picasso from the tutorial base path plus the entry's encoded
 * image URL.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.GetTuturialModelRespnseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HowToUseAdapter extends RecyclerView.Adapter<HowToUseAdapter.HeaderHolder> {
    boolean enabled = false;
    Context context;
    ArrayList<GetTuturialModelRespnseData> tutorialList;
    private int lastPosition = -1;

    public HowToUseAdapter(Context context, ArrayList<GetTuturialModelRespnseData> tutorialList) {
        this.context = context;
        this.tutorialList = tutorialList;
    }

    @Override
    public int getItemCount() {
        return tutorialList.size();
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        GetTuturialModelRespnseData data = tutorialList.get(position);
        // The default_music drawable is shown while the image loads and again if loading fails.
        // Because Picasso replaces the target's content on each bind, recycled rows do not keep a
        // stale image once the new load completes.
        Picasso.with(context)
                .load(Config.BASE_TUT_IMGE + Uri.encode(data.getImageUrl()))
                .placeholder(R.drawable.default_music)
                .error(R.drawable.default_music)
                .into(holder.imgWallaper);

    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for correct layout parameters but not attached,
        // which leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_tutorials,
                        parent, false);
        return new HeaderHolder(itemView);
    }

    /**
     * Caches the tutImg view once per holder so binding does not look it up each time.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;

        public HeaderHolder(View itemView) {
            super(itemView);
            imgWallaper = itemView.findViewById(R.id.tutImg);
        }
    }
}
