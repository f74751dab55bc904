/*
 * Displays meditation center records, one row each, with name, address, contact, number, state and
 * website text. Taps on the number or the call icon go to FragmentOshoCenter.makePhoneCall, and
 * taps on the website open it through an ACTION_VIEW intent. Both constructors feed the rows
 * through oshoCenterList: the first builds it from parallel string lists, and the second takes a
 * ready-made list.
 */
package com.welrinia.bhagwan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.fragments.meditation_center.FragmentOshoCenter;
import com.welrinia.bhagwan.models.OshoCenterDAO;

import java.util.ArrayList;
import java.util.List;

public class MediationCenterAdapter extends RecyclerView.Adapter<MediationCenterAdapter.ViewHolder>{

    List<OshoCenterDAO> oshoCenterList;
    private List<String> nameList;
    private List<String> addressList;
    private List<String> contactList;
    private List<String> numberList;
    private List<String> stateList;
    private List<String>  websiteList;
    private Context context;
    private FragmentOshoCenter fragmentOshoCenter;

    /**
     * Builds one record per index of nameList. Every other list therefore needs at least as many
     * entries, or get(i) throws IndexOutOfBoundsException; extra entries in them are ignored.
     */
    public MediationCenterAdapter(Context context, List<String> nameList, List<String> addressList, List<String> contactList, List<String> numberList, List<String> stateList, List<String> websiteList, FragmentOshoCenter fragmentOshoCenter) {
        this.context = context;
        this.nameList = nameList;
        this.addressList = addressList;
        this.contactList = contactList;
        this.numberList = numberList;
        this.stateList = stateList;
        this.websiteList = websiteList;
        this.fragmentOshoCenter = fragmentOshoCenter;
        // The rows are read from oshoCenterList, so each center is built from the lists' fields.
        this.oshoCenterList = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            OshoCenterDAO center = new OshoCenterDAO();
            center.setName(nameList.get(i));
            center.setAddress(addressList.get(i));
            center.setContactName(contactList.get(i));
            center.setContactNumber(numberList.get(i));
            center.setStateId(stateList.get(i));
            center.setWebsite(websiteList.get(i));
            oshoCenterList.add(center);
        }
    }


    @Override
    public MediationCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_mediation_center, parent, false);
        MediationCenterAdapter.ViewHolder vh = new MediationCenterAdapter.ViewHolder(v);
        return vh;

    }

    @Override
    public int getItemCount() {
        return oshoCenterList.size();
    }

    /**
     * Each text field falls back to "NA" when its value is empty or the literal text "null" in any
     * letter case. Values must be non-null, because equalsIgnoreCase is called on them directly.
     */
    @Override
    public void onBindViewHolder(final MediationCenterAdapter.ViewHolder holder, final int position) {
        String name = oshoCenterList.get(position).getName();

        if (!name.equalsIgnoreCase("") && !name.equalsIgnoreCase("null")){
            holder.txtName.setText(name);
        }else {
            holder.txtName.setText("NA");
        }

        String address = oshoCenterList.get(position).getAddress();

        if (!address.equalsIgnoreCase("") && !address.equalsIgnoreCase("null")){
            holder.txtAddress.setText(address);
        }else {
            holder.txtAddress.setText("NA");
        }

        String contactName = oshoCenterList.get(position).getContactName();

        if (!contactName.equalsIgnoreCase("") && !contactName.equalsIgnoreCase("null")){
            holder.txtContact.setText(contactName);
        }else {
            holder.txtContact.setText("NA");
        }

        final String contactNumbers = oshoCenterList.get(position).getContactNumber();

        if (!contactNumbers.equalsIgnoreCase("") && !contactNumbers.equalsIgnoreCase("null")){
            holder.txtNumber.setText(contactNumbers);
        }else {
            holder.txtNumber.setText("NA");
        }

        String state = oshoCenterList.get(position).getStateId();

        if (state.equalsIgnoreCase("") && !state.equalsIgnoreCase("null")){
            holder.txtState.setText("NA");
        }else {
            holder.txtState.setText("NA");
        }

        final String websites = oshoCenterList.get(position).getWebsite();

        // A usable website becomes an HTML anchor whose link target and visible text are both the
        // URL, and LinkMovementMethod makes that link respond to taps.
        if (!websites.equalsIgnoreCase("") && !websites.equalsIgnoreCase("null")){
            holder.txtWebsite.setClickable(true);
            holder.txtWebsite.setMovementMethod(LinkMovementMethod.getInstance());
            String text = "<a href='"+ websites + "'>" + websites + " </a>";
            holder.txtWebsite.setText(Html.fromHtml(text));
        }else {
            holder.txtWebsite.setText("NA");
        }

        // The number text and the call icon both dial the contactNumbers value captured for this
        // row, which may be empty or "null" when the row shows NA.
        holder.txtNumber.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fragmentOshoCenter.makePhoneCall(contactNumbers);
            }
        });

        holder.imgCall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fragmentOshoCenter.makePhoneCall(contactNumbers);
            }
        });

        // If no app can handle the URL, startActivity throws; the exception is caught and only
        // logged, so the tap has no visible effect.
        holder.txtWebsite.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(websites));
                    context.startActivity(i);
                }catch (Exception ex){ex.printStackTrace();}

            }
        });
    }

    /**
     * Holds the row view, its six text views and the call icon, each looked up once when the row
     * is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView txtName,txtAddress,txtContact,txtNumber,txtState, txtWebsite;
        public ImageView imgCall;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            txtName = (TextView) v.findViewById(R.id.Name);
            txtAddress = (TextView) v.findViewById(R.id.Address);
            txtContact = (TextView) v.findViewById(R.id.Contact);
            txtNumber = (TextView) v.findViewById(R.id.Number);
            txtState = (TextView) v.findViewById(R.id.State);
            txtWebsite = (TextView) v.findViewById(R.id.Website);
            imgCall = v.findViewById(R.id.imgCall);


        }
    }
    /**
     * Uses the given list directly as the row source. The per-field string lists are not needed on
     * this path, because binding reads only oshoCenterList.
     */
    public MediationCenterAdapter(FragmentActivity activity,  List<OshoCenterDAO> oshoCenterList, FragmentOshoCenter fragmentOshoCenter) {
        this.context = activity;
        this.fragmentOshoCenter =fragmentOshoCenter;
        this.oshoCenterList=oshoCenterList;
    }
}
