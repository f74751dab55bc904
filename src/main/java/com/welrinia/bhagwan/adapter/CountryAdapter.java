/*
 * Feeds a spinner-style list of country rows, inflating custom_spinner_row for each and showing
 * the name of the OshoCenterDAO at that index.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.OshoCenterDAO;

import java.util.List;

public class CountryAdapter extends BaseAdapter {


    private Context context;
    LayoutInflater inflater;
    private TextView txtItemName;
    private List<OshoCenterDAO> getAllCountryDetails;

    public CountryAdapter(Context context,List<OshoCenterDAO> getAllCountryDetails) {
        this.getAllCountryDetails= getAllCountryDetails;
        this.context = context;
        try {
            inflater = LayoutInflater.from(context);
        } catch (Exception e) {
        }
    }
    @Override
    public int getCount() {
        return getAllCountryDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return getAllCountryDetails.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row view when the list passes one in, and inflates a new row only
        // when none is given.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.custom_spinner_row, viewGroup, false);
        }
        // The field is overwritten on every call, so it refers only to the text view of the row
        // most recently returned.
        txtItemName =(TextView)view.findViewById(R.id.txtItemName);
        // A null name clears the text.
        if(null!=getAllCountryDetails.get(i).getName()) {

            txtItemName.setText(getAllCountryDetails.get(i).getName());
        } else {
            txtItemName.setText("");
        }
        return  view;
    }
}
