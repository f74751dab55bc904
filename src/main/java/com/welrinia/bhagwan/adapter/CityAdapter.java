/*
 * Feeds city suggestions built from OshoCenterDAO items to a filterable list view such as an
 * autocomplete field. The full list given to the constructor is never shown directly: getCount,
 * getItem and getView read only suggestions. suggestions starts empty and is replaced each time
 * the filter publishes. CustomFilter builds the matches on a worker thread in performFiltering,
 * and publishResults swaps them in on the UI thread.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.OshoCenterDAO;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter implements Filterable {

    /**
     * Starts empty, so the adapter reports no rows until the first filter run publishes.
     */
    private List<OshoCenterDAO> suggestions = new ArrayList<>();
    private List<OshoCenterDAO> getCityList;
    private Filter filter = new CustomFilter();
    private Context context;


    public CityAdapter(Context mcontext, List<OshoCenterDAO> getCityList) {
        this.getCityList = getCityList;
        this.context = mcontext;
    }


    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no view to
        // recycle; recycled rows take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_items_spinners, parent, false);

            holder = new ViewHolder();

            holder.spinnerText = (TextView) convertView.findViewById(R.id.spin_txt);
            ImageView spinImage = (ImageView) convertView.findViewById(R.id.spin_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.spinnerText.setText(suggestions.get(position).getName());

        return convertView;
    }

    @Override
    public OshoCenterDAO getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new list is filled here and handed back as the result values.
            List<OshoCenterDAO> matches = new ArrayList<>();
            if (getCityList != null && constraint != null) {
                for (int i = 0; i < getCityList.size(); i++) {
                    // The name is lowercased but the constraint is used as typed, so the name
                    // "Pune" becomes "pune" and matches "pu" but not "Pu". An empty constraint
                    // matches every city, a null one matches none, and a null name throws.
                    if (getCityList.get(i).getName().toLowerCase().contains(constraint)) {
                        matches.add(getCityList.get(i));
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // values is null when performFiltering threw; no suggestions are shown then.
            suggestions = results.values != null ? (List<OshoCenterDAO>) results.values : new ArrayList<OshoCenterDAO>();
            // With at least one match the list redraws with its new contents; with none it is
            // marked invalid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }


    }

    private static class ViewHolder {
        TextView spinnerText;
    }
}
