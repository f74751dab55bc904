/*
 * Binds category names to simple menu rows and animates a row only the first time its position is
 * reached while scrolling forward. lastAnimatedPosition tracks the highest position animated so
 * far. The remaining fields are not read by the shown code.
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

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.HeaderHolder> {
    Context context;
    private List<GetResponseCategoryData> menuListArrayList;
    private DashBoardActivity dashBoardActivity;
    public FragmentManager f_manager;
    boolean isSelected = false;
    /**
     * Starts at -1 so position 0 animates. It only grows, so rows revisited after scrolling back
     * stay still.
     */
    int lastAnimatedPosition = -1;
    private boolean subListFlagSong = false, subListFlag = false;
    private String fragVal = "";

    public LanguageAdapter(DashBoardActivity context, List<GetResponseCategoryData> menuListArrayList) {

        this.context = context;
        this.menuListArrayList = menuListArrayList;
    }


    @Override
    public int getItemCount() {

        return menuListArrayList.size();
    }


    @Override
    public void onBindViewHolder(final HeaderHolder holder, final int position) {


        try {
            // If getting or setting the name throws, the stack trace is printed and a recycled row
            // keeps its previous text.
            holder.txtTitle.setText(menuListArrayList.get(position).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Example: binding 0, 1 and 2 animates each row and leaves the value at 2. Scrolling back
        // to 1 gives 1 > 2, which is false, so that row is not animated again.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.list_items);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }

    }


    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating recycle view item layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_menu, parent, false);
        return new HeaderHolder(itemView);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private LinearLayout mMenuLayout;
        private ImageView imgMedia;

        public HeaderHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtMenuName);
            mMenuLayout = itemView.findViewById(R.id.menulayout);

        }
    }

}
