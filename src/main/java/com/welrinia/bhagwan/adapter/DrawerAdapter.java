package com.welrinia.bhagwan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.dbhandler.MusicSQLiteHelper;
import com.welrinia.bhagwan.models.DrawerItem;

import java.util.ArrayList;

/**
 * Adapter for the navigation drawer. Rows are identified by fixed positions, so the item order
 * must stay as built.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder>{
    private ArrayList<DrawerItem> drawerItems;

    /**
     * A Recycler Holder to hold the list of Drawer
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A Constructor Assigns drawer Items to the Adapter
     */
    public DrawerAdapter(ArrayList<DrawerItem> items){
        this.drawerItems=items;
    }

    @Override
    public int getItemCount() { return drawerItems.size(); }

    /**
     * A Function Assigns Drawer Item Title and Icon To Recycler Items
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView title = (TextView) holder.itemView.findViewById(R.id.textViewDrawerItemTitle);

       ImageView icon= (ImageView) holder.itemView.findViewById(R.id.imageViewDrawerIcon);

        FrameLayout divider = (FrameLayout) holder.itemView.findViewById(R.id.item_divider);
        // Only the row at index 7 shows its divider. Setting GONE otherwise keeps recycled rows
        // from carrying it over.
        divider.setVisibility((position==7)? View.VISIBLE : View.GONE);

        title.setText(drawerItems.get(position).getTitle());
        icon.setImageDrawable(drawerItems.get(position).getIcon());

        // Show "Logout" instead of "Login" when a user is stored
        if(MusicSQLiteHelper.countAdUserMst() > 0 && position == 8 && title.getText().toString().equals("Login")){
            title.setText("Logout");
        }
    }

    /**
     * On Creating a View Holder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent, false);

        return new ViewHolder(itemView);
    }
}
