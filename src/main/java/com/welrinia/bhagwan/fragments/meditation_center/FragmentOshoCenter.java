/*
 * Lets the user narrow meditation centers down by country and then by state, each chosen from a
 * spinner filled from a server call, and lists the centers returned for the chosen state in a
 * RecyclerView, or shows a warning text when there are none. Control runs as a chain of
 * asynchronous Retrofit callbacks: onCreateView calls getContry, the country listener calls
 * getState, and the state listener calls getOshocenter, which hands the result to showOshoCeneter.
 * Each spinner holds a placeholder at index 0, so spinner position p maps to entry p - 1 of
 * countryList or stateList. The lists and selections are shared fields that each callback
 * overwrites, and every request shows a progress dialog that its callback dismisses.
 */
package com.welrinia.bhagwan.fragments.meditation_center;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.MediationCenterAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.OshoCenterDAO;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields hold the selection state between asynchronous callbacks, so each response handler
 * reads and replaces them on the fragment instance rather than passing values along.
 */
public class FragmentOshoCenter extends Fragment {
    RecyclerView recyclerView;
    MediationCenterAdapter centerAdapter;
    private View myView;
    /**
     * Key under which newInstance stores the tab number in the arguments Bundle.
     */
    private static final String ARG_KEY_NUMBER = "tab_number";
    private String[] Contry;
    private String[] states;
    String countryName="";
    String stateName="";
    private ArrayAdapter<String> adapter;
    private ArrayAdapter<String> adapterState;
    /**
     * Six parallel arrays, in which entry i of each describes the same center; the on-screen list
     * is built from centers, not from these arrays.
     */
    String[] centerNames = {"Osho Meditation Centre",
            "Osho Astro Meditation Centre",
            "Osho Amritdham",
            "Osho Silence Valley",
            "Osho Prabhu Kripal Ashram",
            "Osho Prem Dhyan Kendra"};
    String[] centerAddresses = {
            "Ladowali Road, Near Alaska Chowk, Jalandhar",
            "old Vijay Nagar Colony Behind Agra Public School, Uttar Pradesh, India",
            "1883, Medical Road Devtal, Garha, Jabalpur, Madhya Pradesh 482003, India",
            "Village Arniala Shahpur, Backside of JCT Mills, Daramshala-Chintpurni Road, Hoshiarpur, Punjab 146001, India",
            " village Algatpur, PO Ghaghasara bazar, Dist.- Gorakhpur, UP.",
            "Kachnar, Jabalpur, MP"
    };
    String[] contactNames = {"Not Provided", "Ravi Kumar", "Amit Sharma", "Not Provided", "Vikram Rao", "Sunil Joshi"};
    String[] contactNumbers = {"Not Provided", "9000000001", "9000000002", "90000 00003", "9000000004", "9000000005"};
    String[] centerStates = {"Punjab", "UP", "MP", "Punjab", "UP", "MP"};
    String[] centerWebsites = {"Not Provided", "http://oamcenter.in/", "http://www.oshoamritdham.in/", "http://oshosilencevalley.com/", "under construction", "Not Provided"};

    /**
     * Result of the most recent successful state request; it is replaced on each such response and
     * read by showOshoCeneter.
     */
    List<OshoCenterDAO> centers;
    TextView emptyText;

    OshoCenterDAO selectedCountry;
    OshoCenterDAO selectedState;
    /**
     * Null until the first successful country response; entry i matches spinner position i + 1
     * because of the placeholder.
     */
    List<OshoCenterDAO> countryList ;
    List<OshoCenterDAO> stateList ;
    /**
     * Backs the country spinner: "Select Country" at index 0 followed by the names from
     * countryList in the same order; getContry clears and refills this one list object.
     */
    List<String> countryNames = new ArrayList<>();
    /**
     * Backs the state spinner; unlike countryNames it is replaced with a new list, both on each
     * country selection and on each state response.
     */
    List<String> stateNames = new ArrayList<>();

    Spinner countrySpinner;
    Spinner stateSpinner;

    private static Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       }

    /**
     * The views must be looked up before any response handler runs, because the handlers touch
     * recyclerView, emptyText and both spinners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.activity_mediation,container,false);
        initView(myView);

        // A full-screen ad is shown and an IronSource interstitial is loaded each time the view is
        // created, before the country request starts.
        Utility.getSharedInstance().showAdsFullScreen();
        IronSource.loadInterstitial();
        countrySpinner = myView.findViewById(R.id.contry);
        stateSpinner = myView.findViewById(R.id.state);
        emptyText = myView.findViewById(R.id.txtWarn);
        // Starts the country → state → center request chain; nothing else fills the spinners.
        getContry();
        return myView;
    }
    /**
     * Fetches the centers for one state. The state id travels as the id field of an OshoCenterDAO
     * request body. On a true status the whole response is read as one OshoCenterDAO and its
     * result list becomes centers. A non-empty list is shown, an empty list shows the warning
     * text, and a null list leaves the views as they were. Without a connection no request or
     * dialog is made, and the list stays hidden as the state listener left it.
     */
    private void getOshocenter(String stateId) {
        MyApplication app = new MyApplication();
        SharedPreferenceManager spm = SharedPreferenceManager.getInstance();
        String langId = spm.readString("langID", "none");
        final OshoCenterDAO dao = new OshoCenterDAO();
        dao.setId(stateId);
        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            // calling request constructor
            Call<JsonObject> call = app.getAPIInstance().getAllAshramByStateId(Config.X_API_KEY, dao);
            // Enqueue calling worker thread
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // having result in body ,if there is error in request connection may be pass null
                    JsonObject responseObject = response.body();
                    // Retrofit gives a null body for non-2xx responses, so this branch only
                    // dismisses the dialog.
                    if (responseObject != null)
                    {
                        // Gson's getAsBoolean also accepts the string "true", so a status sent
                        // either as a boolean or as a string passes both this check and the
                        // equalsIgnoreCase check below.
                        if (responseObject.get("status").getAsBoolean()) {
                            // Creating gson for json parsing
                            Gson gson = new Gson();
                            // creating list type for json conversion
                            Type typeData = new TypeToken<List<OshoCenterDAO>>() {
                            }.getType();
                            // check success status
                            if (responseObject.get("status").getAsString().equalsIgnoreCase("true")) {
                                // dismissing progress dialog
                                Utility.getSharedInstance().dismissProgressDialog();
                                // The envelope and its items share the OshoCenterDAO class: the
                                // response is parsed as one object, and its result list holds the
                                // entries.
                                OshoCenterDAO OshoCenterDAO2 = gson.fromJson(responseObject, OshoCenterDAO.class);
                                centers  = OshoCenterDAO2.getResultObject();


                                // A null list skips both visibility branches, so whatever the
                                // state listener last set stays on screen.
                                if (centers != null) {
                                    if(centers.size() >0) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        emptyText.setVisibility(View.GONE);
                                        showOshoCeneter();
                                    }
                                    else {
                                        recyclerView.setVisibility(View.GONE);
                                        emptyText.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        }
                        // The dismissal is repeated outside the success branch, so the dialog
                        // closes even when status is false.
                        Utility.getSharedInstance().dismissProgressDialog();
                    }
                    else
                    { Utility.getSharedInstance().dismissProgressDialog(); }
                }

                // Runs on network errors and on body conversion errors; only the dialog is closed,
                // and the views keep their state.
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        }
    }


    /**
     * Must run before any response handler, since showOshoCeneter and the listeners use
     * recyclerView; the LinearLayoutManager gives a vertical list.
     */
    private void initView(View v) {
        // Paints the root of the view hierarchy, not just the inflated layout, with the color
        // resource.
        v.getRootView().setBackgroundColor(getResources().getColor(R.color.orBLACK));
        recyclerView = (RecyclerView) v.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Standard fragment factory: the tab number is put in the arguments Bundle, which the
     * framework keeps when it recreates the fragment.
     */
    public static FragmentOshoCenter newInstance(int tabNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_KEY_NUMBER, tabNumber);
        FragmentOshoCenter fragmentFirst = new FragmentOshoCenter();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    /**
     * Binds countryNames to the country spinner and registers the listener that drives the state
     * request. Each selection first swaps in a placeholder-only state list. A position other than
     * 0 then looks up countryList at position - 1. For example, with names ["Select Country", "A",
     * "B"], picking position 2 requests states for countryList.get(1), the entry named "B".
     */
    private void setAapterInforContry() {

        // Only exceptions raised while building and binding the adapter are caught here; the
        // listener body runs later, outside this try.
        try {

            // Application of the Array to the Spinner
            ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, countryNames);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
            countrySpinner.setAdapter(spinnerArrayAdapter);
            countrySpinner.setPrompt("Select Name");
            countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Here you get the current item (a country name) that is selected by its position
                    String item = parent.getItemAtPosition(position).toString();
                    // A fresh list keeps the earlier state adapter's list untouched and leaves the
                    // spinner with only the placeholder until getState answers.
                    stateNames = new ArrayList<>();
                    stateNames.add("Select State");

                    // Application of the Array to the Spinner
                    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, stateNames);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                    stateSpinner.setAdapter(spinnerArrayAdapter);

                    stateSpinner.setPrompt("Select State");
                    if (countryList != null) {
                        if (countryList.size() > 0) {
                            // Position 0 is the placeholder, so it only resets the state spinner
                            // and sends no request.
                            if (position !=0 ){
                                // countryList and countryNames were filled in the same loop, so
                                // position - 1 is always within countryList here.
                                selectedCountry = countryList.get(position - 1);
                                getState(selectedCountry.getId());
                            }
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    /* do nothing */
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds stateNames to the state spinner and registers a listener. On a real selection it
     * requests the centers for stateList at position - 1. Each getState success calls this again,
     * so the adapter and listener are replaced every time.
     */
    private void setAapterInforSate() {

        // Application of the Array to the Spinner
        ArrayAdapter spinnerArrayAdapter2 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, stateNames);
        spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        stateSpinner.setAdapter(spinnerArrayAdapter2);
        stateSpinner.setPrompt("Select Name");
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Here you get the current item (a state name) that is selected by its position
                String item = parent.getItemAtPosition(position).toString();
                if (stateList != null) {
                    if (stateList.size() > 0) {
                        if (position !=0){
                            // Same offset as the country spinner: with ["Select State", "X", "Y"],
                            // position 1 selects stateList.get(0).
                            selectedState = stateList.get(position - 1);

                            getOshocenter(selectedState.getId());
                        }
                    }

                }
                // These lines run on every selection, before the enqueued response can arrive, so
                // the list starts hidden. The center response then shows it again when results
                // exist.
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                /* do nothing */
            }
        });
    }


    /**
     * Copies each center's fields into per-field arrays and lists, with the state column set to an
     * empty string for every row. The adapter itself is built from the centers list and this
     * fragment. Callers must ensure centers is non-null, because the array sizes read
     * centers.size() first.
     */
    private void showOshoCeneter() {
        final String[] nam = new String[centers.size()];
        final String[] addr = new String[centers.size()];
        final String[] cntName = new String[centers.size()];
        final String[] cntNo = new String[centers.size()];
        final String[] cntState = new String[centers.size()];
        final String[] cntwebsite = new String[centers.size()];
        for (int i =0; i< centers.size(); i ++){
            nam[i] = centers.get(i).getName();
            addr[i] = centers.get(i).getAddress();
            cntName[i] = centers.get(i).getContactName();
            cntNo[i] = centers.get(i).getContactNumber();
            cntState[i] = "";
            cntwebsite[i] = centers.get(i).getWebsite();
        }
        final List<String> centerNamesList = new ArrayList<>();
        final List<String> centerAddressList = new ArrayList<>();
        final List<String> contactNamesList = new ArrayList<>();
        final List<String> contactNumbersList = new ArrayList<>();
        final List<String> centerStatesList = new ArrayList<>();
        final List<String> centerWebsitesList = new ArrayList<>();
        Collections.addAll(centerNamesList, nam);
        Collections.addAll(centerAddressList, addr);
        Collections.addAll(contactNamesList, cntName);
        Collections.addAll(contactNumbersList, cntNo);
        Collections.addAll(centerStatesList, cntState);
        Collections.addAll(centerWebsitesList, cntwebsite);
        // The fragment is passed to the adapter along with the activity, so the adapter holds a
        // reference to this instance.
        centerAdapter = new MediationCenterAdapter(getActivity(), centers,this);
        // Visibility is set again from the list size, so this method stays consistent even if it
        // is called with an empty list.
        if( centers.size() ==0){
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);

        }
        else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }

        if (centers != null) {
            recyclerView.setAdapter(centerAdapter); }

    }
    /**
     * Requests the country list using the same status envelope as the other calls. On a non-empty
     * result it rebuilds countryNames with its placeholder and rebinds the spinner, which resets
     * the selection to the placeholder. A null or empty result, a false status or a failure leaves
     * the spinner as it was.
     */
    public void getContry() {
        MyApplication app = new MyApplication();
        SharedPreferenceManager spm = SharedPreferenceManager.getInstance();
        String langId = spm.readString("langID", "none");

        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            // calling request constructor
            Call<JsonObject> call = app.getAPIInstance().getAllCountry(Config.X_API_KEY);
            // Enqueue calling worker thread
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // having result in body ,if there is error in request connection may be pass null
                    JsonObject responseObject = response.body();
                    if (responseObject != null)
                    {
                        if (responseObject.get("status").getAsBoolean()) {
                            // Creating gson for json parsing
                            Gson gson = new Gson();
                            // creating list type for json conversion
                            Type typeData = new TypeToken<List<OshoCenterDAO>>() {
                            }.getType();
                            // check success status
                            if (responseObject.get("status").getAsString().equalsIgnoreCase("true")) {
                                // dismissing progress dialog
                                Utility.getSharedInstance().dismissProgressDialog();
                                OshoCenterDAO OshoCenterDAO2 = gson.fromJson(responseObject, OshoCenterDAO.class);
                                countryList  = OshoCenterDAO2.getResultObject();
                                // Contry is reset first and stays null unless the result has
                                // entries.
                                Contry = null;
                                if (countryList != null) {
                                    if(countryList.size()>0){
                                        Contry = new String[countryList.size()];
                                        countryNames.clear();
                                        // The placeholder must come first so that position - 1 in
                                        // the country listener lines up with countryList.
                                        countryNames.add("Select Country");
                                        for (int i = 0; i < countryList.size(); i++) {
                                            Contry[i] = countryList.get(i).getName();
                                            countryNames.add(countryList.get(i).getName());
                                        }
                                        // Binding happens only after countryNames is complete,
                                        // because the adapter shows the list as it stands.
                                        setAapterInforContry();
                                    }

                                }
                            }

                        }
                        Utility.getSharedInstance().dismissProgressDialog();
                    }
                    else
                    { Utility.getSharedInstance().dismissProgressDialog(); }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        }
    }
    /**
     * Requests the states of one country, sending its id in an OshoCenterDAO body. On a non-empty
     * result it rebuilds stateNames with the placeholder first and binds the state spinner through
     * setAapterInforSate. Without a connection nothing is sent, and the spinner keeps the
     * placeholder-only list set by the country listener.
     */
    public void getState(String  Id) {
        MyApplication app = new MyApplication();
        SharedPreferenceManager spm = SharedPreferenceManager.getInstance();
        String langId = spm.readString("langID", "none");
        final OshoCenterDAO dao = new OshoCenterDAO();
        dao.setId(Id);

        if (Utility.getSharedInstance().isConnectedToInternet(getContext())) {
            Utility.getSharedInstance().showProgressDialog(getActivity());
            // calling request constructor
            Call<JsonObject> call = app.getAPIInstance().getAllStateByCountryId(Config.X_API_KEY, dao);
            // Enqueue calling worker thread
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // having result in body ,if there is error in request connection may be pass null
                    JsonObject responseObject = response.body();
                    if (responseObject != null)
                    {
                        if (responseObject.get("status").getAsBoolean()) {
                            // Creating gson for json parsing
                            Gson gson = new Gson();
                            // creating list type for json conversion
                            Type typeData = new TypeToken<List<OshoCenterDAO>>() {
                            }.getType();
                            // check success status
                            if (responseObject.get("status").getAsString().equalsIgnoreCase("true")) {
                                // dismissing progress dialog
                                Utility.getSharedInstance().dismissProgressDialog();

                                // stateNames is replaced by a new list, so the spinner keeps its
                                // placeholder-only list until setAapterInforSate; the placeholder
                                // stays at index 0 and matches stateList offset by one.
                                stateNames = new ArrayList<>();
                                OshoCenterDAO OshoCenterDAO2 = gson.fromJson(responseObject, OshoCenterDAO.class);
                                // stateList is replaced even when the new list is null or empty,
                                // and the state listener's position - 1 lookup reads this field.
                                stateList  = OshoCenterDAO2.getResultObject();
                                // With a null or empty list, states stays null and no adapter is
                                // bound, so the spinner keeps its placeholder-only list while
                                // stateNames is left empty.
                                states = null;
                                if (stateList != null) {
                                    if(stateList.size() >0) {
                                        states = new String[stateList.size()];
                                        stateNames.add("Select State");
                                        for (int i = 0; i < stateList.size(); i++) {
                                            states[i] = stateList.get(i).getName();
                                            stateNames.add(stateList.get(i).getName());
                                        }
                                        setAapterInforSate();
                                    }

                                }
                            }

                        }
                        Utility.getSharedInstance().dismissProgressDialog();
                    }
                    else
                    { Utility.getSharedInstance().dismissProgressDialog(); }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        }
    }
    /**
     * On API 23 and above, the CALL_PHONE runtime permission is checked on the host activity. When
     * it is missing, a request is started with request code 1 and false is returned at once; the
     * user's answer arrives later through the activity's permission callback, not through this
     * return value. Below API 23 the permission is granted at install time, so the method returns
     * true. The fragment must be attached, since getActivity() is used.
     */
    public boolean isPhoneCallGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("", "Permission is granted");
                return true;
            } else {
                Log.v("", "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("", "Permission is granted");
            return true;
        }
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
     * example, "12345" becomes the URI "tel:12345". startActivity throws ActivityNotFoundException
     * if no app handles the intent.
     */
    public void makePhoneCall(String dialNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + dialNumber));
        startActivity(intent);
    }
}
