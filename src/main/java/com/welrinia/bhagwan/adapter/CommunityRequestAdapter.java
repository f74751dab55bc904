/*
 * Binds a list of community join requests to rows that show the community name, the user name and
 * a profile photo, with either a status button or a pair of accept and reject buttons. Each item's
 * request and action codes decide which controls appear. Tapping accept or reject sends the stored
 * community id, the new action code and the item's user id to the owning fragment's
 * acceptOrRejectRequest. Tapping a photo opens it full screen in a dialog.
 */
package com.welrinia.bhagwan.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.fragments.community.FragmentCommunityDetailsMem;
import com.welrinia.bhagwan.models.RequestModel.GetCommunityRequest.GetRequestSentbyCommunityData;
import com.welrinia.bhagwan.models.ResponseModel.getCommunity.GetCommunityResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommunityRequestAdapter extends RecyclerView.Adapter<CommunityRequestAdapter.HeaderHolder> {

    boolean enabled = false;
    Context context;
    private List<GetRequestSentbyCommunityData> community_dao;
    /**
     * Highest position bound so far. It starts at -1 so that row 0 animates on its first bind.
     */
    private int lastPosition = -1;
    int selectedCount = 0;
    private List<GetCommunityResponseData> sortedDAO_Data;
    private Dialog mediaDialog;
    /**
     * Community id passed to every accept or reject call made from any row.
     */
    String commId="";


    private FragmentCommunityDetailsMem fragmentCommunityDetails;

    public CommunityRequestAdapter(Context context, List<GetRequestSentbyCommunityData> community_dao, FragmentCommunityDetailsMem fragmentCommunityDetails) {
        this.context = context;
        this.fragmentCommunityDetails=fragmentCommunityDetails;
        this.community_dao = community_dao;
        // Read once here, with "none" as the fallback. A later change to the "comm_id" preference
        // does not reach an adapter that is already built.
        commId=SharedPreferenceManager.getInstance().readString("comm_id","none");

    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, final int position) {
        sortedDAO_Data = new ArrayList<>();
        // All row content is set inside this check. The slide-in animation and the photo click
        // listener below run even when the list is empty or null.
        if (null != community_dao && community_dao.size() > 0) {

           holder.linearLayout.setVisibility(View.VISIBLE);

            holder.txtTitle.setText(community_dao.get(position).getCommunityName());
            holder.txtTitle.setVisibility(View.VISIBLE);

            holder.txtLongInfo.setText(community_dao.get(position).getUsername());
            Picasso.with(context)
                    .load(Config.BASE_PROFILE_PIC + Uri.encode(community_dao.get(position).getProfilePhoto()))
                    .placeholder(R.drawable.bg_default_album_art)
                    .error(R.drawable.bg_default_album_art)
                    .into(holder.imgparentImg);


           holder.mButStatus.setVisibility(View.VISIBLE);
            // The action code picks the status label and style, compared case-insensitively: "1"
            // is Pending, "2" is Accepted, "3" is Rejected, and any other value falls back to the
            // plain "Status" look.
            String accept=community_dao.get(position).getAction();
            if (accept.equalsIgnoreCase("1")) {
                holder.mButStatus.setText("Pending");
                holder.mButStatus.setBackgroundResource(R.drawable.but_pending);
                holder.mButStatus.setTextColor(context.getResources().getColor(R.color.red_color_primary));
            }
            else if (accept.equalsIgnoreCase("2")){
                holder.mButStatus.setText("Accepted");
                holder.mButStatus.setBackgroundResource(R.drawable.but_accept);
                holder.mButStatus.setTextColor(context.getResources().getColor(R.color.white));
            } else if (accept.equalsIgnoreCase("3")){
                holder.mButStatus.setText("Rejected");
                holder.mButStatus.setTextColor(context.getResources().getColor(R.color.white));
                holder.mButStatus.setBackgroundResource(R.drawable.but_reject_red);
            }
            else{
                // Restores the background and text colors captured when the holder was built, so a
                // recycled row that last showed Pending, Accepted or Rejected does not keep that
                // styling.
                holder.mButStatus.setText("Status");
                holder.mButStatus.setBackground(holder.defaultStatusBackground);
                holder.mButStatus.setTextColor(holder.defaultStatusTextColors);
            }
            holder.imgparentImg.setVisibility(View.VISIBLE);

           // Request "1" with action "1" shows only the status button. Request "2" with action "1"
           // swaps it for the accept and reject buttons. Every other pair shows only the status
           // button.
           if (community_dao.get(position).getRequest().equalsIgnoreCase("1") && community_dao.get(position).getAction().equalsIgnoreCase("1")){
               holder.mButStatus.setVisibility(View.VISIBLE);
               holder.mButAccept.setVisibility(View.GONE);
               holder.mButReject.setVisibility(View.GONE);

           }
           else if (community_dao.get(position).getRequest().equalsIgnoreCase("2") && community_dao.get(position).getAction().equalsIgnoreCase("1")){
               holder.mButStatus.setVisibility(View.GONE);
               holder.mButAccept.setVisibility(View.VISIBLE);
               holder.mButReject.setVisibility(View.VISIBLE);

               // Listeners are attached only in this branch. In the other branches both buttons
               // are GONE, so a listener left from an earlier bind of a recycled holder cannot be
               // tapped.
               holder.mButAccept.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {

                       // Action "2" is the code that displays as Accepted. The user id is read
                       // from the list at click time, at the index captured when the row was
                       // bound.
                       fragmentCommunityDetails.acceptOrRejectRequest(commId,"2", community_dao.get(position).getUserId());
                   }
               });

               holder.mButReject.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // Action "3" is the code that displays as Rejected.
                       fragmentCommunityDetails.acceptOrRejectRequest(commId,"3", community_dao.get(position).getUserId());

                   }
               });

           }
           else{
               holder.mButAccept.setVisibility(View.GONE);
               holder.mButReject.setVisibility(View.GONE);
               holder.mButStatus.setVisibility(View.VISIBLE);
           }




        }


            // A row animates only when it lies further down than any row bound before. After
            // binding rows 0 to 5, lastPosition is 5, so rebinding row 3 while scrolling back
            // shows no animation, but row 6 does.
            if (position > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
                holder.itemView.startAnimation(animation);
                lastPosition = position;
            }
            holder.imgparentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the raw photo name. showMediaDialog encodes it the same way as the
                    // row thumbnail.
                    showMediaDialog(community_dao.get(position).getProfilePhoto());
                }
            });


    }

    private void showMediaDialog(final String photoName) {
        // Creates a new dialog on each tap and keeps only the latest one in mediaDialog.
        mediaDialog = new Dialog(context, android.R.style.Theme_Dialog);
        mediaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mediaDialog.setContentView(R.layout.dialog_media);
        mediaDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        mediaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.blackTransnew)));
        mediaDialog.getWindow().getAttributes();
        Window window = mediaDialog.getWindow();
        // MATCH_PARENT on both sides makes the dialog fill the screen, with the translucent color
        // set above showing around the image.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        ImageView imageViewWallImage = (ImageView) mediaDialog.findViewById(R.id.imageViewWallImage);
        // Uri.encode escapes characters that would break the URL, so a name like "my pic.jpg" is
        // requested as "my%20pic.jpg". The default art shows while loading and on failure.
        Picasso.with(context).load(Config.BASE_PROFILE_PIC + Uri.encode(photoName)).placeholder(R.drawable.bg_default_album_art).error(R.drawable.bg_default_album_art).into(imageViewWallImage);
        mediaDialog.show();
    }


    @Override
    public int getItemCount() {
        // The row count is the list size, and onBindViewHolder indexes the same list by position.
        return community_dao.size();
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_community_request, parent, false);
        return new HeaderHolder(itemView);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        private ImageView imgWallaper;
        private LinearLayout linearLayout;
        private TextView  txtTitle, txtLongInfo;
        private ImageView  imgparentImg;
        private Button mButAccept,mButReject,mButStatus;
        private Drawable defaultStatusBackground;
        private ColorStateList defaultStatusTextColors;



        public HeaderHolder(View view) {
            super(view);
            txtLongInfo = (TextView) view.findViewById(R.id.txtCommInfo);
            linearLayout = (LinearLayout) view.findViewById(R.id.layoutPlayList);
            txtTitle = (TextView) view.findViewById(R.id.txtCommunityName);
            imgparentImg = (ImageView) view.findViewById(R.id.playlsitImage);
            mButAccept=(Button) view.findViewById(R.id.butAccept);
            mButStatus=(Button) view.findViewById(R.id.butStatus);
            mButReject=(Button) view.findViewById(R.id.butReject);
            // Captured before any bind changes the button, so this is the layout's own look, which
            // the fallback status branch restores.
            defaultStatusBackground = mButStatus.getBackground();
            defaultStatusTextColors = mButStatus.getTextColors();


        }
    }
}
