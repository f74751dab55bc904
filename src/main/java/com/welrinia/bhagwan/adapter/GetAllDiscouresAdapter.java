/*
 * Shows a list of discourse entries, each with a 1-based serial number, a parsed date, a title and
 * a cover image. The base URL for the cover depends on the "drawer_type" shared preference. A tap
 * saves the entry name under "discorseName" and, for drawer types 3 and 4, opens the audio or
 * video discourses screen on the hosting DashBoardActivity. Rows animate in the first time a
 * position beyond any earlier one is bound.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.welrinia.bhagwan.models.SongDetail;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GetAllDiscouresAdapter extends RecyclerView.Adapter<GetAllDiscouresAdapter.HeaderHolder> {
    /**
     * The list is kept by reference, so changes made to it by the caller show up at the next
     * notify.
     */
    private List<SongDetail> menuListArrayList;
    boolean enabled = false;
    /**
     * Highest position animated so far; it is never reset.
     */
    int lastPosition = -1;
    private boolean subListFlagSong = false;
    private boolean subListFlag = false;
    private String fragVal = "";
    /**
     * The context must be a DashBoardActivity, because the click handler casts it to open the
     * discourse screens.
     */
    Context mcontext;
    private DashBoardActivity dashBoardActivity;
    public FragmentManager f_manager;
    /**
     * A Constructor to Implement the Required fields
     */
    public GetAllDiscouresAdapter(Context context,List<SongDetail> item) {
        mcontext = context;
        this.menuListArrayList = item;

    }

    @Override
    public int getItemCount() {
        return menuListArrayList.size();
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder,final int position) {
        holder.txtTitle.setText(menuListArrayList.get(position).getName());
        // Position 0 shows "1".
        holder.txtSrNo.setText("" + (position + 1));
        // If the timeline fails to parse, the error is logged and the date text is cleared.
        try {
            String convertedDate = Utility.parseDate(menuListArrayList.get(position).getTimeline());
            holder.txtDate.setText(""+convertedDate );

        } catch (Exception e) {
            e.printStackTrace();
            holder.txtDate.setText("");
        }
        // The default is "0". Types "1" and "3" load covers from PIC_URL + "cover/", and every
        // other value, including "0" and "4", uses BASE_VIDEO_URL_COVER. The cover name is
        // URI-encoded so that characters like spaces are safe in the URL.
        String  drawerType= SharedPreferenceManager.getInstance().readString("drawer_type","0");
        if (!drawerType.equalsIgnoreCase("1")&& !drawerType.equalsIgnoreCase("3")) {
            Picasso.with(mcontext).load(Config.BASE_VIDEO_URL_COVER  + Uri.encode(menuListArrayList.get(position).getCover()))
                    .error(R.drawable.default_music).into(holder.imgMedia);
        }else {
            Picasso.with(mcontext).load(Config.PIC_URL + "cover/" + Uri.encode(menuListArrayList.get(position).getCover()))
                    .error(R.drawable.default_music).into(holder.imgMedia);
        }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              SharedPreferenceManager.getInstance().writeString("discorseName", menuListArrayList.get(position).getName());
              // Here the default is "" rather than "0". Any value other than "3" or "4" only saves
              // the name and opens nothing.
              String selectedType = SharedPreferenceManager.getInstance().readString("drawer_type", "");
              if (selectedType.equalsIgnoreCase("3")) {
                  ((DashBoardActivity) mcontext).openAudioDiscourses();
              }else if(selectedType.equalsIgnoreCase("4")) {
                  ((DashBoardActivity)  mcontext).openVidioDiscourses();
              }
          }
      });
        // Only positions above lastPosition animate. Binding 0–5 animates each row; scrolling back
        // to 2 does not, and after a data change the rows at earlier positions stay still.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mcontext, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }
    }


    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Add a list_item_discourse.xml Template into Recycler View for discourses categories
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_discourse, parent, false);
        HeaderHolder headerHolder = new HeaderHolder(itemView);

        return headerHolder;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle,txtDate,txtSrNo;
        private LinearLayout mMenuLayout;
        private ImageView imgMedia;
        /**
         * The views are looked up once per holder; the title comes from txtMediaType and the date
         * from txtTypeSOng.
         */
        public HeaderHolder(View itemView) {
            super(itemView);
            txtTitle=(TextView)itemView.findViewById(R.id.txtMediaType);
            txtDate=(TextView)itemView.findViewById(R.id.txtTypeSOng);
            txtSrNo=(TextView)itemView.findViewById(R.id.txtSrNo);
            mMenuLayout=(LinearLayout)itemView.findViewById(R.id.menulayout);
            imgMedia=(ImageView)itemView.findViewById(R.id.playlsitImage);

        }
    }
}
