/*
 * Lists news items, each with a title, a description and an image loaded by Picasso from
 * Config.BASE_TUT_NEWS plus the percent-encoded image name. Tapping an image opens a full-screen
 * dialog that loads the same URL into a larger view.
 */
package com.welrinia.bhagwan.adapter;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.GetNewsModel;
import com.welrinia.bhagwan.retrofit.Config;
import com.squareup.picasso.Picasso;

import java.util.List;

public  class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.HeaderHolder> {

    boolean hasAnimated = false;
    private int lastPosition = -1;
    Context context;
    List<GetNewsModel> newsList;
    /**
     * Replaced by a new Dialog on each image tap, so only the latest dialog is referenced here.
     */
    private Dialog mediaDialog;


    public NewsAdapter(Context context, List<GetNewsModel> newsList) {
        this.context=context;
        this.newsList=newsList;
    }


    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView imgWallaper;
        private TextView mTxtDes,mTxtHead;


        public HeaderHolder(View view) {
            super(view);

            imgWallaper = (ImageView) view.findViewById(R.id.imgNews);
            mTxtDes = (TextView) view.findViewById(R.id.txtDescription);
            mTxtHead = (TextView) view.findViewById(R.id.txtTitleMain);


        }
    }
    @Override
    public int getItemCount() {
        return newsList.size();
    }
    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {

        holder.mTxtHead.setText(newsList.get(position).getTitle());
        holder.mTxtDes.setText(newsList.get(position).getDescription());
        // The image name is encoded before joining, so a name such as a b.jpg is requested as
        // a%20b.jpg. The default music drawable stands in while loading and on failure.
        Picasso.with(context)
                .load(Config.BASE_TUT_NEWS+Uri.encode(newsList.get(position).getImage()))
                .placeholder(R.drawable.default_music)
                .error(R.drawable.default_music)
                .into(holder.imgWallaper);

        holder.imgWallaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMediaDialog(newsList.get(position).getImage());

            }
        });
    }


    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_news, parent, false);
        return new HeaderHolder(view);
    }



    private void showMediaDialog(String filePath) {

        // Uses the platform dialog theme. requestWindowFeature must run before setContentView,
        // because Android rejects feature requests once content is set.
        mediaDialog = new Dialog(context,(android.R.style.Theme_Dialog));
        mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaDialog.setContentView(R.layout.dialog_media);

        WindowManager.LayoutParams lp = mediaDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window background comes from the blackTransnew color resource and replaces the
        // theme's default window background.
        mediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.blackTransnew)));

        WindowManager.LayoutParams layoutParams = mediaDialog.getWindow().getAttributes();
        Window window = mediaDialog.getWindow();
        // Both dimensions are set to MATCH_PARENT after the content is attached, so the dialog
        // fills the screen with its content centered.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // findViewById on the dialog only finds views because setContentView has already run
        // above.
        ImageView imageView=(ImageView)mediaDialog.findViewById(R.id.imageViewWallImage);


        // Uses the album-art default as its fallback drawable, not the music default used in the
        // list row.
        Picasso.with(context)
                .load(Config.BASE_TUT_NEWS+ Uri.encode(filePath))
                .placeholder(R.drawable.bg_default_album_art)
                .error(R.drawable.bg_default_album_art)
                .into(imageView);
        mediaDialog.show();
    }
}
