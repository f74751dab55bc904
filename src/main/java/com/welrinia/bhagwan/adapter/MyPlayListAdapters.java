/*
 * Binds a list of playlist records from the server to rows showing the playlist name, a fixed
 * "Playlist" label and a cover image fetched with Picasso. The list is kept by reference, and
 * removeItem edits it in place and tells the RecyclerView, so the row animates out.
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
import com.welrinia.bhagwan.models.ResponseModel.GetMyPlayList.GetMyPlayListResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.squareup.picasso.Picasso;

import java.util.List;

public  class MyPlayListAdapters extends RecyclerView.Adapter<MyPlayListAdapters.HeaderHolder> {

    boolean hasAnimated = false;
    private int lastPosition = -1;
    Context context;
    private List<GetMyPlayListResponseData> getMyPlayListResponseData;
    private String[] name;
    private Integer[] img;

    public MyPlayListAdapters(Context context, List<GetMyPlayListResponseData> getMyPlayListResponseData) {
        this.context=context;
        this.getMyPlayListResponseData=getMyPlayListResponseData;
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;
        private TextView txtTitle;
        private TextView mtxtDes;



        public RelativeLayout layoutPlayList;

        public HeaderHolder(View view) {
            super(view);

            imgWallaper   = (ImageView)view.findViewById(R.id.playlsitImage);
            txtTitle      = (TextView) view.findViewById(R.id.txtPlayListName);
            mtxtDes      = (TextView)view.findViewById(R.id.description);


            layoutPlayList   =(RelativeLayout) view.findViewById(R.id.layoutPlayList);
        }
    }
    @Override
    public int getItemCount() {
        return getMyPlayListResponseData.size();
    }

    /**
     * Removes the item from the same list the caller passed in. Position must be within 0..size-1
     * or List.remove throws. The notify must come after the removal so the count RecyclerView
     * reads already matches.
     */
    public void removeItem(int position) {
        getMyPlayListResponseData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {
        holder.txtTitle.setText(getMyPlayListResponseData.get(position).getName());
        holder.mtxtDes.setText("Playlist");
        holder.txtTitle.setVisibility(View.VISIBLE);

        // The cover URL is Config.PIC_URL plus cover/ plus the percent-encoded playlist name, so a
        // name of My Mix becomes My%20Mix. The same fallback image shows while loading and on
        // error.
        Picasso.with(context)
                .load(Config.PIC_URL+"cover/"+Uri.encode(getMyPlayListResponseData.get(position).getName()))

                .placeholder(R.drawable.default_music)
                .error(R.drawable.default_music)
                .into(holder.imgWallaper);

        // Set on every bind, so a recycled row always gets this background.
        holder.layoutPlayList.setBackgroundColor(context.getResources().getColor(R.color.orBLACK));

    }
    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dialog_playlist, parent, false);
        return new HeaderHolder(view);
    }
}
