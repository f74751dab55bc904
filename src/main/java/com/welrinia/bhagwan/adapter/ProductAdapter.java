/*
 * Binds marketplace products into rows with a title, description, two owner texts and their
 * images. The image count picks the layout: with two or more images, a GridView gets a GridAdapter
 * over all of them. With exactly three, a single image view also shows the third image, and with
 * exactly one, it shows that image. Tapping the single image calls show(), which opens a
 * full-screen dialog holding a horizontal DiscreteScrollView of the product's images, scrolled to
 * the tapped one.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.MarketPlace.MarkerPlaceImages;
import com.welrinia.bhagwan.models.ResponseModel.MarketPlace.MarketPlaceData;
import com.welrinia.bhagwan.retrofit.Config;
import com.squareup.picasso.Picasso;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.HeaderHolder> {

    private ArrayList<String> imgAraayList =new ArrayList<>();

    private int lastPosition = -1;
    boolean isChecked = false;
    Context context;
    Dialog dialog;

    private List<MarketPlaceData> productList;
    private List<MarkerPlaceImages> filterImageArrayList = new ArrayList<>();

    public ProductAdapter(Context context, List<MarketPlaceData> productList) {
        this.context = context;
        this.productList = productList;
    }


    @NonNull
    @Override
    public HeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_products, parent, false);
        return new HeaderHolder(view);
    }



    /**
     * The first argument is the image index to scroll to; the second is the product row whose
     * images are listed. setContentView must run before the findViewById calls, or they cannot
     * find the dialog's views.
     */
    private void show(int position, int adapterPosition) {
        dialog = new Dialog(context, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_media);
        // Only the width attribute is set here; setLayout below sets both width and height to
        // match the parent, making the dialog full screen.
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.blackTransnew))); // Set the background transparent
        dialog.getWindow().getAttributes();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Set the popup view
        ImageView mPicture= dialog.findViewById(R.id.imageViewWallImage);
        LinearLayout imglayout = dialog.findViewById(R.id.imglayout);
        DiscreteScrollView imgList= dialog.findViewById(R.id.imgList);
        imgList.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        dialog.show();
        ImgSliderPostAdapter mAdapter = null;
        // ImgSliderPostAdapter receives the same image list the grid shows, so index 2 in the
        // dialog is the third image tapped in the row.
        mAdapter = new ImgSliderPostAdapter(context, productList.get(adapterPosition).getImages());
        imgList.setAdapter(mAdapter);

        // For a three-image product, tapping the single image passes 2 and the slider opens on the
        // third picture; a one-image product passes 0.
        imgList.scrollToPosition(position);

    }
    @Override
    public void onBindViewHolder(@NonNull HeaderHolder holder, int position) {

        // Concatenating with "" always yields a String, so a null field shows as the text "null"
        // instead of being passed to setText as null.
        holder.mTxtName.setText(""+productList.get(position).getTitle());
        holder.mTxtDescription.setText(""+productList.get(position).getDescription());
        holder.mTxtIndia.setText(""+productList.get(position).getOwnerIndia());
        holder.mTxtOutSide.setText(""+productList.get(position).getOwnerOutOfIndia());
        // When images is null, productImg1 is not updated for this row.
        holder.gridView.setAdapter(null);
        if (productList.get(position).getImages() != null) {
            // With three images this branch and the next both run: the grid gets an adapter, the
            // single view is hidden, then shown again with image 2. Two images, or four or more,
            // give the grid only.
            if (productList.get(position).getImages().size() >= 2) {
                GridAdapter gridAapter = new GridAdapter(context, productList.get(position).getImages());
                holder.gridView.setAdapter(gridAapter);
                holder.productImg1.setVisibility(View.GONE);
            }

            // A non-null empty list matches none of these size checks, so productImg1 keeps the
            // visibility and image the recycled row last had.
            if (productList.get(position).getImages().size() == 3) {
                holder.productImg1.setVisibility(View.VISIBLE);

                Picasso.with(context).load(Config.BASE_PRODUCT_PIC + Uri.encode(productList.get(position).getImages().get(2).getUrl())).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.productImg1);
                holder.productImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the bind-time position, which is effectively final and so can be
                        // captured by this listener.
                        show(2,position);
                    }
                });
                }


            if (productList.get(position).getImages().size() == 1) {
                holder.productImg1.setVisibility(View.VISIBLE);
                Picasso.with(context).load(Config.BASE_PRODUCT_PIC + Uri.encode(productList.get(position).getImages().get(0).getUrl())).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.productImg1);
                holder.productImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(0,position);
                    }
                });
            }


        }

        // The grid is made visible for every row, including rows whose adapter was set to null
        // above.
        holder.gridView.setVisibility(View.VISIBLE);


    }

    @Override
    public int getItemCount() {
        // productList must be non-null; the adapter keeps the caller's list, so the caller's
        // changes show up after a notify call.
        return productList.size();
    }

    /**
     * Only gridView, the four text views and productImg1 are looked up from the row layout.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        private ImageView productImg1,productImg2,productImg3,productImg4, productImg5;
        private TextView mTxtIndia,mTxtName,mTxtDescription, mTxtOutSide;
        private GridView gridView;
        public HeaderHolder(View itemView) {
            super(itemView);
            gridView =  itemView.findViewById(R.id.gridList);

            mTxtIndia =  itemView.findViewById(R.id.pIndia);
            mTxtName      =  itemView.findViewById(R.id.pName);
            mTxtDescription      =  itemView.findViewById(R.id.pDescription);
            mTxtOutSide      =  itemView.findViewById(R.id.pOutSide);

            productImg1 = (ImageView) itemView.findViewById(R.id.imgProduct1);

        }
    }
}
