/*
 * Shows a fixed set of song rows, each with an image resource and a title taken by index from two
 * parallel arrays passed to the constructor.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;

public  class MySongsAdapter extends RecyclerView.Adapter<MySongsAdapter.HeaderHolder> {

    boolean hasAnimated = false;
    private int lastPosition = -1;
    Context context;
    private Integer[] img;
    private String[] name;

    /**
     * img and name must each hold at least six entries, because getItemCount always reports six
     * and binding reads both arrays at positions 0 through 5.
     */
    public MySongsAdapter(Context context, Integer[] img, String[] name) {
        this.context=context;
        this.img=img;
        this.name=name;
    }


    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;
        private TextView txtTitle;
        private LinearLayout mNotificationLayout;

        private ImageView playImag;
        public HeaderHolder(View view) {
            super(view);

            imgWallaper   = (ImageView)view.findViewById(R.id.songImage);
            txtTitle      = (TextView) view.findViewById(R.id.songTitle);

            playImag      = (ImageView) view.findViewById(R.id.btn_song_play);

        }
    }
    @Override
    public int getItemCount() {
        return 6;
    }
    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {
        // Image and title are read from the two arrays at the same index, so the arrays must stay
        // aligned: entry i of img belongs with entry i of name.
        holder.imgWallaper.setImageResource(img[position]);
        holder.txtTitle.setText(name[position]);
        holder.txtTitle.setVisibility(View.VISIBLE);


        holder.playImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.imgWallaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates list_items_songs_videos, and the holder looks up its songImage,
        // songTitle and btn_song_play views once.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_songs_videos, parent, false);
        return new HeaderHolder(view);
    }
}
