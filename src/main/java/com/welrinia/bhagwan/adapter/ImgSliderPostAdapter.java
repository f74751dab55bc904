/*
 * Supplies the items for the slider that GridAdapter opens in its dialog, one item per image in
 * the list. A row shows an image only when its URL contains one of a fixed set of file extensions.
 * Matching rows load through Glide from the product base path. Other rows remain in the list but
 * have their image hidden.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.MarketPlace.MarkerPlaceImages;
import com.welrinia.bhagwan.retrofit.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ImgSliderPostAdapter extends RecyclerView.Adapter<ImgSliderPostAdapter.HeaderHolder> {
    boolean enabled = false;
    Context context;
    private List<MarkerPlaceImages> mImagesListData;

    public ImgSliderPostAdapter(Context context, List<MarkerPlaceImages> mImagesListData) {
        this.context = context;
        this.mImagesListData = mImagesListData;
    }

    @Override
    public int getItemCount() {
        return mImagesListData.size();
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {

        String childPostUrl = mImagesListData.get(position).getUrl();
        // The checks are case-sensitive substring tests, so "x.png?v=2" matches while "x.Jpg"
        // matches none and its row is hidden.
        if (childPostUrl.contains(".jpg") || childPostUrl.contains(".JPG")
                || childPostUrl.contains(".PNG") || childPostUrl.contains(".jfif")
                || childPostUrl.contains(".png")
                || childPostUrl.contains(".pnm")
                || childPostUrl.contains(".gif") || childPostUrl.contains(".jpeg")
                || childPostUrl.contains(".TIFF") || childPostUrl.contains(".BMP")
                || childPostUrl.contains(".PPM")) {
            // Unlike the grid, the URL is trimmed but not encoded before being joined to the base
            // path. A thumbnail at half resolution is shown first, the placeholder drawable covers
            // loading and errors, and all cache variants are kept on disk.
            Glide.with(context).load(
                    Config.BASE_PRODUCT_PIC + childPostUrl.trim())
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
            // Visibility is set in both branches because holders are recycled, so a view hidden
            // for a non-image row would otherwise stay hidden when reused for an image.
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_slide,
                        parent, false);
        return new HeaderHolder(itemView);
    }

    /**
     * Holds the image view looked up once when the row is created.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public HeaderHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewWallImage);
        }
    }
}
