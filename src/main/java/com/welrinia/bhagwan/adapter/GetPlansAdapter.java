/*
 * Supplies plan entries to a list or spinner as single text rows from custom_spinner_row. The
 * entry at position 0 shows only its name. Later entries show name, amount and currency separated
 * by spaces; for example, name "Gold", amount 499 and currency "INR" display as "Gold 499 INR".
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.models.ResponseModel.GetPlansModel;

import java.util.List;

public class GetPlansAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private List<GetPlansModel> getAllCountryDetails;
    private Context context;
    private TextView txtItemName;

    public GetPlansAdapter(Context context, List<GetPlansModel> getAllCountryDetails) {
        this.getAllCountryDetails = getAllCountryDetails;
        this.context = context;
        // A failure here leaves inflater null. getView does not use this field, because it
        // inflates from the context itself.
        try{
            inflater = (LayoutInflater.from(context));
        }catch (Exception e){
        }

    }


    @Override
    public int getCount() {
        return getAllCountryDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {

        return getAllCountryDetails.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused when one is passed in, and it is inflated only when none is
        // available.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.custom_spinner_row, viewGroup, false);
        }

        txtItemName = view.findViewById(R.id.txtItemName);

        // When the name is null the text is not set, so a recycled row keeps whatever text it last
        // held.
        if (getAllCountryDetails.get(position).getName() != null) {

                // Position 0 shows the name only, without amount or currency.
                if (position>0) {
                    txtItemName.setText(getAllCountryDetails.get(position).getName()+" "+getAllCountryDetails.get(position).getAmount()+" "+getAllCountryDetails.get(position).getCurrency());
                } else {
                    txtItemName.setText(getAllCountryDetails.get(position).getName());
                }

        }
        return view;
    }

}
