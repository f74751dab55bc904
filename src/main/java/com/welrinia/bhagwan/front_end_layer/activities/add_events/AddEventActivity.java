/*
 * Lets a user create a new event or edit an existing one, choosing the mode from the static
 * SharedPreferenceManager.CLICKEDIT flag, where 0 means edit and any other value means add.
 * onCreate fills the form, prefilled from DashBoardActivity.getEventResponseData in edit mode, and
 * starts loading plans into the spinner, whose selection is kept in selectPlanId. On submit,
 * onClick validates the fields. If an image was picked, sendFile uploads it first and its server
 * file name goes into imgURL before updateEvent or addEvent sends the form; otherwise the form is
 * sent at once. Their callbacks dismiss the shared progress dialog and close the screen on
 * success, and CLICKEDIT is set back to 1 when the screen closes through back or a successful
 * update.
 */
package com.welrinia.bhagwan.front_end_layer.activities.add_events;

import android.Manifest;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.adapter.GetPlansAdapter;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.fragments.DatePickerFragment;
import com.welrinia.bhagwan.front_end_layer.activities.dashbaord.DashBoardActivity;
import com.welrinia.bhagwan.models.RequestModel.AddEventRequest;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponseData;
import com.welrinia.bhagwan.models.ResponseModel.GetPlansModel;
import com.welrinia.bhagwan.models.UpdateEventRequest;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.CommonUtils;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener itself so one onClick serves the submit button, the photo field and
 * both date fields, switching on the view id.
 */
public class AddEventActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText edtEventName, editWeblink, edtEventAddress, edtPhoto;
    private ImageView setImage;
    private TextView txtEventStartDate, txtEventEndDate;
    private Button btnSubmit;
    /**
     * Storage and camera permissions the image picker needs; PERMISSION_ALL is the request code
     * passed along with them.
     */
    private String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private int PERMISSION_ALL = 1;
    /**
     * Local path of the picked image; "" means no new image, which makes submit skip the upload,
     * and it is reset on each tap of the photo field.
     */
    private String getPath = "";
    private MyApplication myApplication;
    /**
     * Request body for the compressed image, built in sendFile and sent with the upload.
     */
    private RequestBody mFile;
    /**
     * Id of the plan chosen in the spinner; it stays "" while the placeholder row is selected or
     * before plans load, and the add-mode submit is refused in that case.
     */
    private String selectPlanId = "";
    /**
     * Image file name sent with the event: the name returned by the upload, or in edit mode the
     * event's current image when nothing new was uploaded.
     */
    private String imgURL = "";
    private Spinner spCountry;
    /**
     * Shared yyyy-MM-dd parser used by the static CheckDates; the pickers in onClick build their
     * strings in this same pattern.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); // set pattern o f date
    /**
     * Picked start and end dates as yyyy-MM-dd strings; in edit mode startDate is seeded from the
     * event while endDate stays "".
     */
    String startDate = "", endDate = "";
    String pickTarget = "-1";//0=endDateSelected 1=startDateSelected -1=default
    /**
     * Written by compareDate and read by dateSetListener; a failed parse leaves the previous value
     * in place, so a result can carry over from an earlier comparison.
     */
    String dateComparison = "-2";//d1 greater 1, d1 lesser -1 ,d1 and d2 equal 0


    /**
     * Builds the form for the current mode, wires the click targets and starts the plan request;
     * myApplication must exist before getAllPlans runs, since that call uses it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView txtTitle = findViewById(R.id.txtTitleToolbar);
        TextView txtPlan = findViewById(R.id.txtPlan);
        RelativeLayout layout = findViewById(R.id.spinLay);
        spCountry = findViewById(R.id.spCountry);


        // Edit mode hides the plan spinner, its label and its container, so the plan cannot be
        // changed while editing.
        if (SharedPreferenceManager.CLICKEDIT == 0) {
            txtTitle.setText("Update event");
            spCountry.setVisibility(View.GONE);
            txtPlan.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            txtTitle.setText("Add event");
            spCountry.setVisibility(View.VISIBLE);
            txtPlan.setVisibility(View.VISIBLE);
        }
        edtEventName = findViewById(R.id.edtEventName);
        editWeblink = findViewById(R.id.editWeblink);
        edtEventAddress = findViewById(R.id.edtEventAddr);
        txtEventStartDate = findViewById(R.id.txtStartDate);
        txtEventEndDate = findViewById(R.id.txtEndDate);
        edtPhoto = findViewById(R.id.edtPhoto);
        btnSubmit = findViewById(R.id.btnSubmit);
        setImage = findViewById(R.id.setImage);
        btnSubmit.setOnClickListener(this);
        edtPhoto.setOnClickListener(this);
        txtEventStartDate.setOnClickListener(this);
        txtEventEndDate.setOnClickListener(this);

        myApplication = new MyApplication();

        if (SharedPreferenceManager.CLICKEDIT == 0) {

            btnSubmit.setText("Update");
            // Edit mode reads the event from DashBoardActivity's static field, which must be set
            // before this screen opens with CLICKEDIT at 0; the dates are shown as stored, and
            // only the start date is copied into startDate.
            edtEventName.setText("" + DashBoardActivity.getEventResponseData.getName().toString().trim());
            edtEventAddress.setText("" + DashBoardActivity.getEventResponseData.getAddress().toString().trim());
            txtEventStartDate.setText("" + DashBoardActivity.getEventResponseData.getFromDate().toString().trim());
            txtEventEndDate.setText("" + DashBoardActivity.getEventResponseData.getToDate().toString().trim());
            startDate = DashBoardActivity.getEventResponseData.getFromDate();
            editWeblink.setText("" + DashBoardActivity.getEventResponseData.getWebsite_link().toString().trim());
            //get photo
            setImage.setVisibility(View.VISIBLE);
            // The stored image name is URL-encoded and appended to the event picture base URL; a
            // failed load shows the default drawable instead.
            Picasso.with(this).load(Config.PIC_URL_EVENT + Uri.encode(DashBoardActivity.getEventResponseData.getImage())).
                    error(R.drawable.default_music).into(setImage);
        }
        // go back to previous screen
        LinearLayout imgBackLayout = findViewById(R.id.imgBackLayout);
        imgBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through this activity's onBackPressed, so the mode flag is reset and the
                // exit animation plays here too.
                onBackPressed();
            }
        });

        // Plans load asynchronously; until the response arrives the spinner is empty and
        // selectPlanId stays "".
        getAllPlans();
    }

    /**
     * Handles all four click targets by view id; each date field opens a picker preset to today,
     * and the picked value is checked against the other date before it is shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        switch (v.getId()) {
            case R.id.txtStartDate:
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added, and single digits are
                        // zero-padded: monthOfYear 2 gives "03" and dayOfMonth 9 gives "09",
                        // matching the yyyy-MM-dd pattern of dateFormat.
                        String mInt = String.valueOf(monthOfYear + 1);
                        if (mInt.length() < 2) {
                            mInt = "0" + mInt;
                        }
                        String dInt = String.valueOf(dayOfMonth);
                        if (dInt.length() < 2) {
                            dInt = "0" + dInt;
                        }
                        String finalDate = year + "-" + mInt + "-" + dInt;
                        String shownEnd = txtEventEndDate.getText().toString().trim();
                        // Rejects only an end date strictly earlier than the new start: with an
                        // end on day 5 and a start on day 9 of one month, CheckDates(end, start)
                        // is true and CheckDates(start, end) false. Equal dates pass since both
                        // calls return true, and an empty end makes both false, so the start is
                        // accepted.
                        if (CheckDates(shownEnd, finalDate) && !CheckDates(finalDate, shownEnd)) {
                            Toast.makeText(AddEventActivity.this, "Please ensure end date is not less than start date ", Toast.LENGTH_LONG).show();
                            return;
                        }
                        txtEventStartDate.setText("" + finalDate);
                        startDate = finalDate;
                    }
                };

                Calendar c1 = Calendar.getInstance();
                int mYear1 = c1.get(Calendar.YEAR); // current year
                int mMonth1 = c1.get(Calendar.MONTH); // current month
                int mDay1 = c1.get(Calendar.DAY_OF_MONTH); // current day
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddEventActivity.this,
                        R.style.DialogTheme, date, mYear1,
                        mMonth1, mDay1);

                // The minimum sits just before now, so today stays selectable while earlier days
                // cannot be picked; the end-date picker sets no minimum.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
                break;

            case R.id.txtEndDate:
                DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String mInt = String.valueOf(monthOfYear + 1);
                        if (mInt.length() < 2) {
                            mInt = "0" + mInt;
                        }
                        String dInt = String.valueOf(dayOfMonth);
                        if (dInt.length() < 2) {
                            dInt = "0" + dInt;
                        }
                        String finalDate = year + "-" + mInt + "-" + dInt;
                        // endDate is stored before the check, so it keeps a rejected value even
                        // though the end field is left unchanged.
                        endDate = finalDate;
                        // CheckDates accepts an end equal to or after the start. While startDate
                        // is still "" the parse fails and false comes back, so in add mode a start
                        // date has to be picked before an end date is accepted.
                        if (CheckDates(startDate, endDate)) {
                            txtEventEndDate.setText("" + finalDate);
                        } else {
                            Toast.makeText(AddEventActivity.this, "Please ensure end date is not less than start date ", Toast.LENGTH_LONG).show();
                        }
                    }
                };
                Calendar c2 = Calendar.getInstance();
                int mYear2 = c2.get(Calendar.YEAR); // current year
                int mMonth2 = c2.get(Calendar.MONTH); // current month
                int mDay2 = c2.get(Calendar.DAY_OF_MONTH); // current day
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(AddEventActivity.this,
                        R.style.DialogTheme, date1, mYear2,
                        mMonth2, mDay2);

                datePickerDialog2.show();
                break;

            case R.id.edtPhoto:
                // Clearing the path first means a cancelled or failed pick leaves submit on the
                // no-image path.
                getPath = "";
                // Without both permissions the request is made and this tap ends; the picker opens
                // only on a later tap once they are granted.
                if (!Utility.hasPermissions(AddEventActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(AddEventActivity.this, PERMISSIONS, PERMISSION_ALL);
                    return;
                }
                PickImageDialog pickProfileImage = PickImageDialog.build(new PickSetup()).setOnPickResult(new IPickResult() {
                    @Override
                    public void onPickResult(PickResult r) {
                        try {
                            // Clearing the URI first makes ImageView reload even when the same URI
                            // is picked again; the decoded bitmap then replaces whatever the URI
                            // showed.
                            setImage.setImageURI(null);
                            setImage.setImageURI(r.getUri());
                            setImage.setImageBitmap(r.getBitmap());
                            setImage.setVisibility(View.VISIBLE);
                            // The path is set last, so if an earlier step throws, including an
                            // OutOfMemoryError caught below, getPath stays "" and no upload
                            // happens.
                            getPath = r.getPath() != null ? r.getPath() : "";
                        } catch (OutOfMemoryError | Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setOnPickCancel(new IPickCancel() {
                    @Override
                    public void onCancelClick() {
                    }
                });
                pickProfileImage.show(AddEventActivity.this);
                break;

            case R.id.btnSubmit:
                // Checks run in order and only the first failure is reported: name, address,
                // start, end, then a plan, which is required only in add mode.
                if (edtEventName.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(AddEventActivity.this, "Enter event name", Toast.LENGTH_SHORT).show();
                } else if (edtEventAddress.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(AddEventActivity.this, "Enter event address", Toast.LENGTH_SHORT).show();
                } else if (txtEventStartDate.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(AddEventActivity.this, "Enter start date", Toast.LENGTH_SHORT).show();
                } else if (txtEventEndDate.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(AddEventActivity.this, "Enter end date", Toast.LENGTH_SHORT).show();
                } else if (SharedPreferenceManager.CLICKEDIT != 0 && selectPlanId.trim().equalsIgnoreCase("")) {
                    Toast.makeText(AddEventActivity.this, "Select plan", Toast.LENGTH_SHORT).show();
                } else if (!getPath.equals("")) {
                    sendFile();
                } else {
                    // Update data without image
                    if (SharedPreferenceManager.CLICKEDIT == 0) {
                        // Mode is reset to add once the update succeeds, so the next opening of
                        // this screen starts as add.
                        // With no new upload, the update keeps the event's current image name.
                        if (imgURL.equalsIgnoreCase("")) {
                            imgURL = DashBoardActivity.getEventResponseData.getImage();
                        }
                        updateEvent();
                    } else {
                        // add data without image
                        addEvent();
                    }
                }
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already closes the activity; setting the flag to 1 makes the next
        // opening start in add mode, and the override adds the exit animation.
        super.onBackPressed();
        SharedPreferenceManager.CLICKEDIT = 1;
        finish();
        overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
    }

    /**
     * Uploads the picked image and then continues with the form request; it shows the progress
     * dialog that updateEvent or addEvent later dismisses, while on upload failure it is dismissed
     * here.
     */
    private void sendFile() {
        myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(AddEventActivity.this);
        File f = new File(getPath);
        // The image is compressed to a new file before upload; callers only reach this method with
        // a non-empty path.
        if (!(getPath == null || getPath.equals(""))) {
            f = new File(CommonUtils.compressImage(getPath));
        }
        mFile = RequestBody.create(MediaType.parse("image/*"), f);
        // The multipart field "file" carries the compressed file under its own name, and mFile is
        // also passed to the call as a separate argument.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", f.getName(), mFile);
        Call<JsonObject> call = myApplication.getAPIInstance().uploadEventImage(Config.X_API_KEY, fileToUpload, mFile);
        call.enqueue(new Callback<JsonObject>() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves the body null for non-2xx responses, so a server error lands in
                // the "Failed to attach image" branch.
                JsonObject obj = response.body();
                if (obj != null) {
                    GetImageResponse getImageResponse = new Gson().fromJson(obj, GetImageResponse.class);
                    GetImageResponseData getImageResponseData = getImageResponse.getUploadData();
                    // The returned file name becomes imgURL for the follow-up request; in edit
                    // mode an empty name falls back to the event's current image.
                    imgURL = getImageResponseData.getFileName();
                    // Update data with the uploaded image
                    if (SharedPreferenceManager.CLICKEDIT == 0) {
                        if (imgURL.equalsIgnoreCase("")) {
                            imgURL = DashBoardActivity.getEventResponseData.getImage();
                        }
                        updateEvent();
                    } else {
                        // add data with the uploaded image
                        addEvent();
                    }
                } else {
                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(AddEventActivity.this, "Failed to attach image", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(AddEventActivity.this, "Excepion Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the edited form to the update endpoint, with user id and event id read from shared
     * preferences under "id" and "event_id", defaulting to "". The field text is sent as shown, so
     * the dates go in the form the date fields hold.
     */
    public void updateEvent() {
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            String eventId = SharedPreferenceManager.getInstance().readString("event_id", "");
            myApplication = new MyApplication();
            UpdateEventRequest updateEventRequest = new UpdateEventRequest();
            updateEventRequest.setUserId(userId);
            updateEventRequest.setEventId(eventId);
            updateEventRequest.setName(edtEventName.getText().toString().trim());
            updateEventRequest.setAddress(edtEventAddress.getText().toString().trim());
            updateEventRequest.setFromDate(txtEventStartDate.getText().toString().trim());
            updateEventRequest.setToDate(txtEventEndDate.getText().toString().trim());
            updateEventRequest.setWebsite_link(editWeblink.getText().toString().trim());
            updateEventRequest.setImage(imgURL);
            // In edit mode the spinner is hidden, so this is whatever selectPlanId holds at submit
            // time, possibly "".
            updateEventRequest.setEvent_plan_id(selectPlanId);
            Call<JsonObject> call = myApplication.getAPIInstance().updatEevent(Config.X_API_KEY, updateEventRequest);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        // "status" is read as a string: "false" keeps the user on the screen with
                        // the server message, and any other value counts as success, resets the
                        // mode to add and closes the screen.
                        if (jsonObject.get("status").getAsString().equalsIgnoreCase("false")) {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(AddEventActivity.this, "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(AddEventActivity.this, "Event added to list", Toast.LENGTH_SHORT).show();
                            SharedPreferenceManager.CLICKEDIT = 1;
                            finish();
                        }
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(AddEventActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(AddEventActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        } else {
            // Offline, no request is sent and the progress dialog is dismissed, which closes the
            // one sendFile shows when an upload came first.
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(this, "No internet connection ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches all plans and hands them to setPlansList with a placeholder row prepended; a failed
     * call only shows a toast.
     */
    private void getAllPlans() {
        Call<JsonObject> call = myApplication.getAPIInstance().getAllPlans(Config.X_API_KEY);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject obj = response.body();
                if (obj != null) {
                    if (response.code() == 200) {
                        GetPlansModel plansModel = new Gson().fromJson(obj, GetPlansModel.class);
                        List<GetPlansModel> plansModelList = plansModel.getRespon();
                        // The parsed top-level model object is reused as the placeholder row: its
                        // id becomes "-1", its name "Select Plan", and it is inserted at index 0
                        // ahead of the plans from getRespon.
                        plansModel.setId("-1");
                        plansModel.setName("Select Plan");
                        plansModelList.add(0, plansModel);
                        setPlansList(plansModelList);
                    } else {
                        boolean getResponseStatus = obj.get("status").getAsBoolean();

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable e) {
                Toast.makeText(AddEventActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds the plans to the spinner and keeps selectPlanId in step with the selection; any
     * exception while binding is printed and the spinner stays as it was.
     */
    private void setPlansList(List<GetPlansModel> plans) {
        try {
            GetPlansAdapter countryAdapter = new GetPlansAdapter(AddEventActivity.this, plans);
            spCountry.setAdapter(countryAdapter);
            spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the placeholder, so its "-1" id is replaced by "", which the
                    // add-mode check on submit treats as no plan.
                    selectPlanId = plans.get(position).getId();
                    if (position == 0)
                        selectPlanId = "";
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a DatePickerFragment preset to today's year, month and day, with dateSetListener
     * receiving the picked date.
     */
    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        /**
         * Set Call back to capture selected date
         */
        date.setCallBack(dateSetListener);
        date.show(getFragmentManager(), "Date Picker");
    }


    /**
     * Compares the picked yyyy-MM-dd date with today formatted as dd-MMM-yyyy, leaving "-1", "0"
     * or "1" in dateComparison as the pick is before, on or after today. Both sides parse to
     * midnight, so the time of day does not affect the result.
     */
    private void dateValidation(String finalDate) {
        Calendar c1 = Calendar.getInstance(); // today

        System.out.println("Current time => " + c1.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c1.getTime());
        compareDate(finalDate, formattedDate);
    }

    /**
     * Builds a yyyy-MM-dd string from the picked values and acts only when dateValidation leaves
     * dateComparison at "-1"; pickTarget then decides whether the start ("1") or end ("0") field
     * is set, and any other value does nothing.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            String mInt = "";
            if ((month + 1) < 10) {
                mInt = "0" + (month + 1);
            } else {
                mInt = (month + 1) + "";
            }

            String dInt = "";
            if ((day) < 10) {
                dInt = "0" + (day);
            } else {
                dInt = (day) + "";
            }

            String finalDate = year + "-" + mInt + "-" + dInt;
            dateValidation(finalDate);
            if (dateComparison.equalsIgnoreCase("-1")) {
                // showing date which is showing in edt box for comparing
                if (pickTarget.equalsIgnoreCase("1")) {
                    String date2 = txtEventEndDate.getText().toString().trim();
                    if (!date2.equalsIgnoreCase("")) {
                        // compareDate expects this text in dd-MMM-yyyy, the form setDateToTextview
                        // writes; with an empty end field the start is accepted outright.
                        compareDate(finalDate, date2);
                    } else {
                        dateComparison = "-1";
                    }

                    // The start is kept only if it falls strictly before the end; otherwise the
                    // start field is cleared and an error string shown.
                    if (dateComparison.equalsIgnoreCase("-1")) {
                        txtEventStartDate.setText(setDateToTextview(finalDate));
                        startDate = finalDate;
                    } else {
                        txtEventStartDate.setText("");
                        Toast.makeText(AddEventActivity.this, "" + getApplicationContext().getString(R.string.msgstartdategreaterstart), Toast.LENGTH_SHORT).show();
                    }
                } else if (pickTarget.equalsIgnoreCase("0")) {
                    String date2 = txtEventStartDate.getText().toString().trim();
                    if (!date2.equalsIgnoreCase("")) {
                        compareDate(finalDate, date2);
                    } else {
                        dateComparison = "1";
                    }
                    // The end is kept only if it falls strictly after the start; an empty start
                    // field counts as after, so the end is accepted.
                    if (dateComparison.equalsIgnoreCase("1")) {
                        txtEventEndDate.setText(setDateToTextview(finalDate));
                        endDate = finalDate;
                    } else {
                        txtEventEndDate.setText("");
                        Toast.makeText(AddEventActivity.this, "" + getApplicationContext().getString(R.string.msgstartdatelessend), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Parses firstDate as yyyy-MM-dd and secondDate as dd-MMM-yyyy, then stores "1", "-1" or "0"
     * in dateComparison as firstDate is after, before or equal to secondDate. Any parse failure is
     * printed and dateComparison keeps its previous value.
     */
    public void compareDate(String firstDate, String secondDate) {
        try {
            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(firstDate);
            Date date2 = new SimpleDateFormat("dd-MMM-yyyy").parse(secondDate);

            if (date1.compareTo(date2) > 0) {
                dateComparison = "1";
                Log.v("app", "Date1 is after Date2");
            } else if (date1.compareTo(date2) < 0) {
                dateComparison = "-1";
                Log.v("app", "Date1 is before Date2");
            } else if (date1.compareTo(date2) == 0) {
                dateComparison = "0";
                Log.v("app", "Date1 is equal to Date2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when d1 is on or before d2, both in yyyy-MM-dd; returns false when d1 is later
     * or either string fails to parse, so an empty string on either side gives false.
     */
    public static boolean CheckDates(String d1, String d2) {

        boolean b = false;
        try {
            if (dateFormat.parse(d1).before(dateFormat.parse(d2))) {
                return true;//If start date is before end date
            } else if (dateFormat.parse(d1).equals(dateFormat.parse(d2))) {
                return true;//If two dates are equal.
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Converts yyyy-MM-dd to dd-MMM-yyyy with the default locale's short month name, so month 03
     * day 05 becomes "05-Mar-" plus the year in an English locale; returns null if the input does
     * not parse.
     */
    public String setDateToTextview(String givenDate) {
        SimpleDateFormat givenDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String exactDate = null;
        try {
            date = givenDateFormat.parse(givenDate);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy");
            exactDate = targetFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return exactDate;
    }

    /**
     * Sends the new event to the add endpoint with the user id from shared preferences, the field
     * text, imgURL ("" when no image was uploaded) and selectPlanId. The response is handled as in
     * updateEvent, but success only closes the screen, since CLICKEDIT is already non-zero in add
     * mode.
     */
    public void addEvent() {
        if (Utility.getSharedInstance().isConnectedToInternet(this)) {
            String userId = SharedPreferenceManager.getInstance().readString("id", "");
            myApplication = new MyApplication();
            AddEventRequest addEventRequest = new AddEventRequest();
            addEventRequest.setUserId(userId);
            addEventRequest.setName(edtEventName.getText().toString().trim());
            addEventRequest.setAddress(edtEventAddress.getText().toString().trim());
            addEventRequest.setFromDate(txtEventStartDate.getText().toString().trim());
            addEventRequest.setToDate(txtEventEndDate.getText().toString().trim());
            addEventRequest.setWebsite_link(editWeblink.getText().toString().trim());
            addEventRequest.setImage(imgURL);
            addEventRequest.setEvent_plan_id(selectPlanId);
            Call<JsonObject> call = myApplication.getAPIInstance().addEvent(Config.X_API_KEY, addEventRequest);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        Utility.getSharedInstance().dismissProgressDialog();
                        if (jsonObject.get("status").getAsString().equalsIgnoreCase("false")) {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(AddEventActivity.this, "" + jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(AddEventActivity.this, "Event added to list", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Utility.getSharedInstance().dismissProgressDialog();
                        Toast.makeText(AddEventActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(AddEventActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        } else {
            // Offline, the form stays filled and no request is sent, so the user can submit again
            // once connected.
            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(this, "No internet connection ", Toast.LENGTH_SHORT).show();
        }

    }
}
