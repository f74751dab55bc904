/*
 * Binds a list of news/article records to rows of a RecyclerView, and each row opens
 * BlogArticlesActivity when tapped. The constructor's code string picks one of two row styles. For
 * "1" or "4", a row shows its 1-based number and passes the article description. For any other
 * code, a row may show a cover image and passes the website link, or the doc link when the website
 * link is empty. The bound position is captured in each click listener, so a tap reads the article
 * that sat at that index when the row was last bound.
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.blogs.BlogArticlesActivity;
import com.welrinia.bhagwan.models.ResponseModel.GetNewsModel;
import com.welrinia.bhagwan.retrofit.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapterOfArticles extends RecyclerView.Adapter<SectionAdapterOfArticles.HeaderHolder> {

    Context context;
    List<GetNewsModel> articles;

    public FragmentManager f_manager;
    private int[] img;
    private ArrayList<String> stringArrayList;
    boolean hasChanged = false;
    int lastPosition = -1;
    private boolean subListFlagSong = false;

    private boolean subListFlag = false;
    private String fragVal = "";
    private Dialog mediaDialog;
    private String code="";


    public SectionAdapterOfArticles(FragmentActivity context, List<GetNewsModel> articles, String code) {

        this.context = context;
        this.articles = articles;
        this.code=code;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {

        holder.txtTitle.setText("" + articles.get(position).title);
        // Numbers are 1-based, so position 0 shows "1" and position 4 shows "5".
        holder.txtArticlesNumber.setText(String.valueOf(position+1));
        // Codes "1" and "4" use the numbered, imageless layout; every other code, including "",
        // takes the cover branch below.
        if (code.equals("1")||code.equals("4"))
        {
            holder.mImg.setVisibility(View.GONE);
            holder.mCard.setVisibility(View.GONE);
            holder.txtArticlesNumber.setVisibility(View.VISIBLE);

            // The listener reads the list through the position captured at bind time rather than
            // asking the holder at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, BlogArticlesActivity.class);
                intent.putExtra("id",articles.get(position).getId());
                // In this style the description itself is sent as "msg", while the cover branch
                // sends a link under the same key.
                intent.putExtra("msg",articles.get(position).getDescription());
                intent.putExtra("code",code);
                context.startActivity(intent);

            }
        });
        }
        else
        {

            String img = articles.get(position).getCover();
            // Image and card are hidden first so a recycled row never keeps the previous article's
            // cover; a null cover or an unknown extension leaves them hidden.
            holder.mImg.setVisibility(View.GONE);
            holder.mCard.setVisibility(View.GONE);
                    // Only load the cover when it points to a known image file type
                    if (img != null) {
                        // The match is a case-sensitive substring test on the listed spellings
                        // only, so "a.jpg" and "a.JPG" load but "a.Jpg" or "a.JPEG" stay hidden,
                        // and ".jpg" anywhere in the string counts.
                        if (img.contains(".jpg") || img.contains(".JPG") || img.contains(".PNG") || img.contains(".jfif") || img.contains(".png") || img.contains(".pnm") || img.contains(".gif") || img.contains(".jpeg") || img.contains(".TIFF") || img.contains(".BMP") || img.contains(".PPM")) {
                        // The URL is the cover base prefix plus the trimmed name. Glide shows a
                        // half-resolution thumbnail first, uses the placeholder while loading and
                        // on failure, and caches both source and resized images on disk.
                        Glide.with(context).load(Config.PIC_COVER_NEWS_ART + img.trim())

                                .thumbnail(0.5f)
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.mImg);
                        holder.mImg.setVisibility(View.VISIBLE);
                        holder.mCard.setVisibility(View.VISIBLE);
                    }else
                    {

                        holder.mImg.setVisibility(View.GONE);
                        holder.mCard.setVisibility(View.GONE);
                    }
            }

            // The number column is used only in the "1"/"4" style.
            holder.txtArticlesNumber.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty website link falls back to the doc link, so "msg" carries whichever
                // link the article provides.
                if (articles.get(position).getWebsiteLink().equals("")) {
                    Intent intent = new Intent(context, BlogArticlesActivity.class);
                    intent.putExtra("id", articles.get(position).getId());
                    intent.putExtra("msg", articles.get(position).getDocLink());
                    intent.putExtra("code", code);
                    context.startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(context, BlogArticlesActivity.class);
                    intent.putExtra("id", articles.get(position).getId());
                    intent.putExtra("msg", articles.get(position).getWebsiteLink());
                    intent.putExtra("code", code);
                    context.startActivity(intent);                }

            }
        });
        }

        }

        @Override
        public HeaderHolder onCreateViewHolder (ViewGroup parent, int viewType){

            // Inflated without attaching, because RecyclerView adds the row to the parent itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_articles_sections, parent, false);

            return new HeaderHolder(itemView);
        }


        /**
         * Caches the four row views once per inflated row so binding avoids repeated findViewById
         * lookups.
         */
        class HeaderHolder extends RecyclerView.ViewHolder {
            private ImageView mImg;
            private TextView txtTitle;
            private TextView txtArticlesNumber;
            private CardView mCard;

            public HeaderHolder(View itemView) {
                super(itemView);
                mImg = itemView.findViewById(R.id.playlsitImage);
                mCard = itemView.findViewById(R.id.card);
                txtTitle = itemView.findViewById(R.id.txtArticlesSectionName);
                txtArticlesNumber = itemView.findViewById(R.id.txtArticlesNumber);

            }
        }

}
