/*
 * Shows title strings in rows of list_items_profile_post, and each row slides in with list_items
 * the first time a higher position is bound.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.profile.ScrollingProfileActivity;

public class ProfilePostAdapter extends RecyclerView.Adapter<ProfilePostAdapter.HeaderHolder> {

    Context context;
    private int lastPosition = -1;
    boolean isAnimated = false;
    private Integer[] img;
    private String[] name;

    public ProfilePostAdapter(ScrollingProfileActivity context, String[] mProfileTitleList) {
        this.context=context;
        this.name = mProfileTitleList;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;
        private LinearLayout mNotificationLayout;
        private TextView txtTitle;
        public HeaderHolder(View itemView) {
            super(itemView);
            imgWallaper = (ImageView) itemView.findViewById(R.id.imgWall);
            txtTitle  =itemView.findViewById(R.id.id_txt_title);

        }
    }


    @Override
    public int getItemCount() {
        // The count is fixed at 2, so name needs at least two entries; a shorter array throws
        // ArrayIndexOutOfBoundsException in onBindViewHolder.
        return 2;
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {

        holder.txtTitle.setText(name[position]);
        holder.txtTitle.setVisibility(View.VISIBLE);
        // lastPosition holds the highest index animated so far. Binding 0 and then 1 animates
        // both, but binding 0 again after scrolling back does not.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    public ProfilePostAdapter(Context context, Integer[] img, String[] name) {

        this.context=context;
        this.img = img;
        this.name = name;
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_profile_post, parent, false);
        return new HeaderHolder(view);

    }

}
