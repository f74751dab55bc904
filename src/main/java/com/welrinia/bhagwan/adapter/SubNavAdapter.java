/*
 * Lists sub-navigation labels and sends a tap to the dashboard. The first row opens short audio
 * and stores category "1"; every other row stores category "2" and opens long audio. Both calls
 * pass the fragment value given at construction.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;

import java.util.ArrayList;

public class SubNavAdapter extends RecyclerView.Adapter<SubNavAdapter.HeaderHolder> {
    int selectedPosition = -1;
    private ArrayList<String> stringArrayList;
    DashBoardActivity dashboardActivity;
    boolean expanded = false;
    private String fragVal = "";
    private String category = "";
    Context context;

    /**
     * The context supplies resources, the DashBoardActivity receives the navigation calls, and
     * fragveal is passed unchanged on every tap.
     */
    public SubNavAdapter(Context mContext, ArrayList<String> stringArrayList, DashBoardActivity context, String fragveal) {
        this.context = mContext;
        this.stringArrayList = stringArrayList;
        this.context = mContext;
        this.fragVal = fragveal;
        this.dashboardActivity = context;
    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }


    @Override
    public void onBindViewHolder(HeaderHolder holder, final int position) {
        holder.txtTitle.setText(stringArrayList.get(position).toString());
        holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        holder.txtTitle.setGravity(Gravity.LEFT);
        holder.downArrow.setVisibility(View.GONE);

        holder.downArrow.setVisibility(View.GONE);
        holder.View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order of the preference write differs between branches. For row 0 it comes
                // after openshorAudio, so code run inside that call still sees the previous
                // category; other rows write "2" before openLongAudio runs.
                if (position == 0) {
                    dashboardActivity.openshorAudio(fragVal);
                    SharedPreferenceManager.getInstance().writeString("category", "1");
                } else {
                    SharedPreferenceManager.getInstance().writeString("category", "2");
                    dashboardActivity.openLongAudio(fragVal);
                }
            }
        });


    }


    @Override
    public SubNavAdapter.HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items_sub_nav, parent, false);
        return new SubNavAdapter.HeaderHolder(view);
    }

    /**
     * The View field holds the whole inflated row, and that row is what takes the click.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private View View;
        private LinearLayout mNotificationLayout;
        private RecyclerView subListView;
        private ImageView downArrow;

        public HeaderHolder(View itemView) {
            super(itemView);
            this.txtTitle = (TextView) itemView.findViewById(R.id.txtNavItem);
            downArrow = (ImageView) itemView.findViewById(R.id.downArrow);
            this.subListView = (RecyclerView) itemView.findViewById(R.id.subListView);
            this.View = itemView;
        }
    }
}
