/*
 * Builds the navigation drawer list: one row per title in stringArrayList, with an icon from the
 * parallel img array. A tap on a row asks the DashBoardActivity to open the fragment for that
 * position. Rows at positions 1 and 2 also show a down arrow and carry a nested list of English
 * and Hindi choices, handled by SubNavAdapter, which receives the parent row's title. Rows slide
 * in with an entry animation only the first time each position is reached.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;

import java.util.ArrayList;

public class NavAdapter extends RecyclerView.Adapter<NavAdapter.HeaderHolder> {


    boolean hasAnimated = false;
    int lastAnimatedPosition=-1;
    private ArrayList<String> stringArrayList;
    private int[] img;
    Context context;
    DashBoardActivity dashBoard;

    public FragmentManager f_manager;
    private   boolean subListFlagSong= false;

    private  boolean  subListFlag=false;

    private  String fragVal="";


    public NavAdapter(Context context, ArrayList<String> stringArrayList, DashBoardActivity dashBoard, int[] img) {
        this.context=context;
        this.img=img;
        this.stringArrayList=stringArrayList;
        this.dashBoard=dashBoard;
    }


    class HeaderHolder extends RecyclerView.ViewHolder {
        private ImageView downArrow,icons;
        private TextView txtTitle;
        private LinearLayout mNavTitile;

        private RecyclerView subListView;
        public HeaderHolder(View view) {
            super(view);

            txtTitle     = (TextView) view.findViewById(R.id.txtNavItem);
            mNavTitile   = (LinearLayout) view.findViewById(R.id.navNameLayout);
            downArrow    = (ImageView)view.findViewById(R.id.downArrow);
            icons        =(ImageView)view.findViewById(R.id.icons);
            subListView=(RecyclerView)view.findViewById(R.id.subListView);
        }
    }
    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {

        // A fresh two-item language list and layout manager are created on every bind, because a
        // LayoutManager cannot be attached to two RecyclerViews at once.
        final ArrayList<String> languageAdapter=new ArrayList<>();
        languageAdapter.add("English");
        languageAdapter.add("Hindi");

        final  LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        holder.subListView.setLayoutManager(mLayoutManager);
        holder.subListView.setItemAnimator(new DefaultItemAnimator());
        // Setting null for other positions matters because holders are recycled. Without it, a row
        // reused from position 1 or 2 would keep that row's language sub-list.
        holder.subListView.setAdapter(position == 1 || position == 2
                ? new SubNavAdapter(context, languageAdapter, dashBoard, stringArrayList.get(position)) : null);



        holder.txtTitle.setText(stringArrayList.get(position).toString());

        if (position==1 || position==2)
        {
            holder.downArrow.setVisibility(View.VISIBLE);
        }else {
            holder.downArrow.setVisibility(View.GONE);

        }
        holder.downArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        // The context must be a DashBoardActivity, or the cast throws. The bound position is
        // passed straight through as the fragment index.
        holder.mNavTitile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((DashBoardActivity)context).openFragment(position);
            }
        });

        // img needs an entry for every title in stringArrayList, or this throws
        // ArrayIndexOutOfBoundsException.
        holder.icons.setImageResource(img[position]);


        // lastAnimatedPosition only grows, so scrolling back never replays the animation. After
        // rows 0 to 4 are bound it is 4, a rebind of row 2 skips the animation, and row 5 animates
        // and moves it to 5.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;



        }




    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_navigation, parent, false);
        return new HeaderHolder(view);
    }
}
