/*
 * Shows categories as rows with a title and a Picasso-loaded image. Tapping an image saves the
 * chosen category to shared preferences and asks the hosting DashBoardActivity to open its audio
 * or video screen, depending on the stored "drawer_type". Each row slides in with the list_items
 * animation only the first time its position is reached going down the list.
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.ResponseModel.GetCategoryAll.GetResponseCategoryData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.HeaderHolder> {

    private List<GetResponseCategoryData> menuListArrayList;
    private DashBoardActivity dashBoardActivity;
    Context context;
    String drawerType;
    public FragmentManager f_manager;
    boolean listFlag = false;
    /**
     * Starts at -1 so that position 0 also counts as new and gets animated.
     */
    int lastAnimatedPosition = -1;
    private boolean subListFlagSong = false;
    private boolean subListFlag = false;

    private String fragVal = "";

    /**
     * The activity is kept only as a Context, and the click handler casts it back to
     * DashBoardActivity, so the adapter must be built from that activity.
     */
    public MenuListAdapter(DashBoardActivity dashBoardActivity, List<GetResponseCategoryData> menuListArrayList) {
        this.context = dashBoardActivity;
        this.menuListArrayList = menuListArrayList;
    }

    @Override

    public int getItemCount() {
        return menuListArrayList.size();
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, final int position) {


        holder.txtTitle.setText(menuListArrayList.get(position).getName());

        // The URL is the category base URL followed by the item's image_url, and a failed load
        // shows the bcontrol drawable instead.
        Picasso.with(context).load(Config.BASE_CAT_PIC + menuListArrayList.get(position).getImage_url()).error(R.drawable.bcontrol).into(holder.imgMedia);


        holder.imgMedia.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Name and id are stored before either fragment is opened, so they are already
                // written when the open call runs.
                SharedPreferenceManager.getInstance().writeString("cat_name", menuListArrayList.get(position).getName());
                SharedPreferenceManager.getInstance().writeString("or_cat", menuListArrayList.get(position).getId());

                // With the "none" default, or any value other than "1" (audio) or "2" (video), the
                // tap only saves the category.
                drawerType = SharedPreferenceManager.getInstance().readString("drawer_type", "none");

                if (drawerType.equalsIgnoreCase("1")) {
                    ((DashBoardActivity) context).openAudioFragment();
                } else if (drawerType.equalsIgnoreCase("2")) {
                    ((DashBoardActivity) context).openVideoFragment();
                }


            }
        });


        // The marker only grows, so a row animates only the first time its position is bound. For
        // example, after rows 0 to 7 have been shown, rebinding row 3 while scrolling back up
        // shows it without animation.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    /**
     * Inflated against the parent for its layout params but not attached, since RecyclerView adds
     * the row itself.
     */
    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating the layout
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_items_media_type, viewGroup, false);

        HeaderHolder holder = new HeaderHolder(view);
        return holder;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        private ImageView imgMedia;
        private TextView txtTitle;
        private LinearLayout mMenuLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtMediaType);
            mMenuLayout = (LinearLayout) itemView.findViewById(R.id.menulayout);
            imgMedia = (ImageView) itemView.findViewById(R.id.mediaImage);

        }
    }
}
