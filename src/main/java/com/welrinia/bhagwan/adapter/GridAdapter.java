/*
 * Shows a grid of up to four marketplace image thumbnails and, when any thumbnail is tapped, opens
 * a full-screen dialog with a horizontal slider over the whole image list. The slider starts at
 * the tapped image. Both list fields refer to the one list passed in, so the grid reads the same
 * data the slider shows. Thumbnails load through Picasso, and slider items load through
 * ImgSliderPostAdapter.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.MarketPlace.MarkerPlaceImages;
import com.welrinia.bhagwan.retrofit.Config;
import com.squareup.picasso.Picasso;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.List;

public class GridAdapter extends BaseAdapter {

    private Context context;
    private List<MarkerPlaceImages> markerPlaceImagesArrayList;
    private List<MarkerPlaceImages> markerPlaceImagesArrayListNew;
    private LayoutInflater mInflater;
    private Dialog mediaDialog;

    /**
     * Both list fields are given the same reference rather than a copy, so later changes to the
     * caller's list show up in the grid count, the overlay check and the slider alike.
     */
    public GridAdapter(Context context, List<MarkerPlaceImages> taglist) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.markerPlaceImagesArrayList = taglist;
        markerPlaceImagesArrayListNew = markerPlaceImagesArrayList;
    }

    /**
     * Builds a new dialog on every tap and stores it in mediaDialog, replacing any earlier one.
     * Its window is stretched to match the parent in both directions, centred, and given a
     * translucent colour background before the slider is attached.
     */
    private void show(final int position, int positionNew) {
        mediaDialog = new Dialog(context, android.R.style.Theme_Dialog);
        mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaDialog.setContentView(R.layout.dialog_media);
        WindowManager.LayoutParams lp = mediaDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.blackTransnew)));
        WindowManager.LayoutParams layoutParams = mediaDialog.getWindow().getAttributes();
        Window window = mediaDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        ImageView imageView = (ImageView) mediaDialog.findViewById(R.id.imageViewWallImage);
        LinearLayout imgLinearLayout = (LinearLayout) mediaDialog.findViewById(R.id.imglayout);
        DiscreteScrollView imagesList = (DiscreteScrollView) mediaDialog.findViewById(R.id.imgList);
        imagesList.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The slider gets the whole list, not just the cells shown, so images beyond the fourth
        // can still be reached by scrolling.
        imagesList.setAdapter(new ImgSliderPostAdapter(context, markerPlaceImagesArrayListNew));
        // Opens the slider at the tapped index, so tapping grid cell 1 starts on the second image.
        imagesList.scrollToPosition(position);
        mediaDialog.show();
    }

    @Override
    public int getCount() {
        // Only even cell counts are produced: 0 or 1 image gives 0 cells, 2 or 3 give 2 cells, and
        // 4 or more give 4. For example, with 3 images the third is left out of the grid but still
        // appears in the slider.
        if (markerPlaceImagesArrayList.size() == 3 || markerPlaceImagesArrayList.size() == 2) {
            return 2;
        } else if (markerPlaceImagesArrayList.size() >= 4) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions stay within the list because getCount never exceeds its size.
        return markerPlaceImagesArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, without a parent, and convertView is not reused.
        convertView = this.mInflater.inflate(R.layout.list_item_grid, null);
        ImageView imageViewWallImage = (ImageView) convertView.findViewById(R.id.imageViewWallImage);
        TextView textView = (TextView) convertView.findViewById(R.id.txtCount);
        // The txtCount view appears only on the fourth cell (position 3) and only when there are
        // at least 5 images. With exactly 4 images every cell hides it.
        if (markerPlaceImagesArrayListNew.size() >= 5) {
            if (position == 3) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

        } else {
            textView.setVisibility(View.GONE);
        }

        String imgUrl = markerPlaceImagesArrayList.get(position).getUrl();
        // An empty URL skips loading, so the view keeps whatever the layout supplies. Otherwise
        // the URL is encoded and appended to the product base path, with default_music shown while
        // loading and on error.
        if (!"".equals(imgUrl)) {
            Picasso.with(context)
                    .load(Config.BASE_PRODUCT_PIC + Uri.encode(imgUrl))
                    .placeholder(R.drawable.default_music)
                    .error(R.drawable.default_music)
                    .into(imageViewWallImage);
        }

        // The listener captures this cell's position, which becomes the slider's starting index.
        imageViewWallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(position, position);

            }
        });
        return convertView;
    }


}
