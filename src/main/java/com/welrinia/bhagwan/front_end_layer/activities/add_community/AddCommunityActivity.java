/*
 * Lets the user create a new community or edit an existing one, with an optional image picked from
 * camera or gallery. The extras bundle passed in decides the mode: without extras the form adds a
 * community, and with extras it fills in the fields and updates the community with the given id.
 * On submit, a picked image is compressed and uploaded first. The returned file name is then
 * stored in imgURL, and the add or update request runs in that upload's callback. Without an
 * image, the request runs at once. A shared progress dialog stays open across both requests and is
 * dismissed on every callback path that ends the flow.
 */
package com.welrinia.bhagwan.front_end_layer.activities.add_community;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.RequestModel.AddCommunityModel;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.UpdateCommunity;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponse;
import com.welrinia.bhagwan.models.ResponseModel.GetImageUrl.GetImageResponseData;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.CommonUtils;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One click listener, implemented by the activity itself, serves both the submit button and the
 * photo field, and it branches on the view id.
 */
public class AddCommunityActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These fields are assigned in initView. They are read again when the request models are
     * built, so initView must run before any submit.
     */
    private EditText mEditName,mEditDescription,mEditShortDes;
    private Button mButSubmit;
    private RequestBody mFile;
    @BindView(R.id.editPhoto)
    EditText mEditPhoto;
    @BindView(R.id.setImage)
    ImageView setImage;
    /**
     * Holds the file path of the last picked image. It is "" when no image is chosen, and that
     * empty value makes submit skip the upload step.
     */
    private String getPath = "";
    private int REQUEST_WRITE_PERMISSION = 1;
    private int PERMISSION_ALL = 1;
    /**
     * Holds the server file name returned by the upload. It stays "" unless an upload succeeded,
     * and it is sent as the image url in both request models.
     */
    private String imgURL = "";
    private String PERMISSIONS[] = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA};
    private MyApplication myApplication;
    /**
     * Holds the launch extras, not an Intent. Any non-null value puts the screen in update mode,
     * both here and in onClick.
     */
    private Bundle intent;
    /**
     * comID must hold a numeric string in update mode, because updateCommunity parses it with
     * Integer.parseInt.
     */
    private String sCommName = "",comID = "";

    /**
     * In update mode, the name, short info and long info come from the extras keys "name",
     * "short_info" and "long_info", and the title becomes "Update".
     */
    private void initView(){
           intent = getIntent().getExtras();

        TextView txtToolbar = findViewById(R.id.txtTitleToolbar);
        txtToolbar.setText("Add Community");
        mEditName = findViewById(R.id.editname);
        mEditDescription = findViewById(R.id.editDescription);
        mEditShortDes = findViewById(R.id.editShortDescription);
        mButSubmit = findViewById(R.id.butSubmit);
        mEditPhoto = findViewById(R.id.editPhoto);
        setImage = findViewById(R.id.setImage);


        if(intent != null) {

            sCommName = intent.getString("name");
            comID = intent.getString("id");
            mEditName.setText(""+sCommName);
            mEditShortDes.setText(intent.getString("short_info"));
            mEditDescription.setText(intent.getString("long_info"));
            txtToolbar.setText("Update");

        }else {

            txtToolbar.setText("Add Community");

        }
    }

    /**
     * This no-argument overload wires the listeners. The back layout routes through onBackPressed,
     * so its exit animation also plays.
     */
    private void onClick(){

        LinearLayout imgBackLayout = findViewById(R.id.imgBackLayout);

        imgBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mButSubmit.setOnClickListener(this);
        mEditPhoto.setOnClickListener(this);
    }

    /**
     * Uploads the picked image and chains to addCommunity on success. For example, with getPath
     * "/x/a.jpg", compressImage yields a new path, that file goes up as the multipart part "file",
     * and the returned file name becomes imgURL.
     */
    private void sendFile(){

        myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(this);
        File file = new File(getPath);
        // Compression runs only for a non-empty path. Callers invoke this method only after
        // checking that getPath is not "".
        if (getPath != null && !getPath.equals("")) {
            file = new File(CommonUtils.compressImage(getPath));
        }

        // The same body is wrapped in the "file" part and is also passed on its own to
        // uploadDocument.
        mFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("file", file.getName(), mFile);

        Call<JsonObject> call = myApplication.getAPIInstance().uploadDocument(
                Config.X_API_KEY,file1, mFile);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Retrofit leaves body() null for non-2xx responses, so that case falls to the
                // "Failed to attach image" branch.
                JsonObject jsonObject = response.body();
                if (jsonObject != null) {

                    Gson gson = new Gson();
                    GetImageResponse objResponse = gson.fromJson(jsonObject,
                            GetImageResponse.class);
                    GetImageResponseData getImageResponseData = objResponse.getUploadData();
                    imgURL = getImageResponseData.getFileName();
                    // The progress dialog is left open here. addCommunity dismisses it when its
                    // own request finishes.
                    addCommunity();
                } else {

                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(AddCommunityActivity.this, "Failed to attach image",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(AddCommunityActivity.this, "Excepion Error",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Mirrors sendFile step for step. The only difference is that a successful upload continues to
     * updateCommunity rather than addCommunity.
     */
    private void sendFileUpdate() {

        myApplication = new MyApplication();
        Utility.getSharedInstance().showProgressDialog(this);
        File file = new File(getPath);
        if (getPath != null && !getPath.equals("")) {
            file = new File(CommonUtils.compressImage(getPath));
        }

        mFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("file", file.getName(), mFile);

        Call<JsonObject> call = myApplication.getAPIInstance().uploadDocument(
                Config.X_API_KEY, file1, mFile);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                JsonObject jsonObject = response.body();
                if (jsonObject != null) {

                    Gson gson = new Gson();
                    GetImageResponse objResponse = gson.fromJson(jsonObject,
                            GetImageResponse.class);
                    GetImageResponseData getImageResponseData = objResponse.getUploadData();
                    imgURL = getImageResponseData.getFileName();
                    updateCommunity();
                } else {

                    Utility.getSharedInstance().dismissProgressDialog();
                    Toast.makeText(AddCommunityActivity.this, "Failed to attach image",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Utility.getSharedInstance().dismissProgressDialog();
                Toast.makeText(AddCommunityActivity.this, "Excepion Error",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Builds the add request from the trimmed form text, the logged-in user's id from preferences
     * and the current imgURL. It is also called directly from submit when no image was picked, and
     * then imgURL is still "".
     */
    public void addCommunity(){

        if (Utility.getSharedInstance().isConnectedToInternet(this)) {

            String userID = SharedPreferenceManager.getInstance().readString("id","");
            myApplication = new MyApplication();
            AddCommunityModel addCommunityModel = new AddCommunityModel();
            addCommunityModel.setParentUserId(userID);
            // The add model takes the type and user id as strings, while the update model takes
            // them as ints.
            addCommunityModel.setType("1");
            addCommunityModel.setImageUrl(imgURL);
            addCommunityModel.setLongInfo(mEditDescription.getText().toString().trim());
            addCommunityModel.setShortInfo(mEditShortDes.getText().toString().trim());
            addCommunityModel.setName(mEditName.getText().toString().trim());

            Call<JsonObject> register = myApplication.getAPIInstance().addCommunity(Config.X_API_KEY,
                    addCommunityModel);

            register.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {

                        Utility.getSharedInstance().dismissProgressDialog();
                        // A "status" of "false", compared without case, marks a rejection whose
                        // "message" is shown. Any other value counts as success, which shows a
                        // toast and closes the screen.
                        String sStatus = jsonObject.get("status").getAsString();

                        if (sStatus.equalsIgnoreCase("false")) {

                            Utility.getSharedInstance().dismissProgressDialog();
                            String sMessage = jsonObject.get("message").getAsString();
                            Toast.makeText(AddCommunityActivity.this, "" + sMessage, Toast.LENGTH_SHORT)
                                    .show();

                        } else {

                            Utility.getSharedInstance().dismissProgressDialog();

                                Toast.makeText(AddCommunityActivity.this, "Community added to list"
                                        , Toast.LENGTH_SHORT).show();

                            finish();
                        }

                    } else {

                        Utility.getSharedInstance().dismissProgressDialog();
                        // No body to read a message from (e.g. HTTP error)
                        Toast.makeText(AddCommunityActivity.this, "failed", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    Toast.makeText(AddCommunityActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();

                }
            });

        } else {

            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(this, "No internet connection ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Plays the left/right slide animation when leaving, whether the exit comes from the system
     * back key or the toolbar back layout.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_anim, R.anim.right_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind and the findViewById calls in initView,
        // or the views would not be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_community);
        ButterKnife.bind(this);
        initView();
        onClick();
    }

    /**
     * Updates the community whose id came in the extras with the name and descriptions typed.
     */
    public void updateCommunity(){

        if (Utility.getSharedInstance().isConnectedToInternet(this)) {

            String userID = SharedPreferenceManager.getInstance().readString("id",""); //login ka user id
            myApplication = new MyApplication();
            UpdateCommunity addCommunityModel = new UpdateCommunity();
            // Both ids are parsed as ints, so the stored user id and comID must be numeric.
            // Integer.parseInt throws NumberFormatException otherwise.
            addCommunityModel.setParentUserId(Integer.parseInt(userID));
            addCommunityModel.setType(1);
            addCommunityModel.setCommunityId(Integer.parseInt(comID));
            // When no new image was picked, imgURL is "" and is sent as is.
            addCommunityModel.setImageUrl(imgURL);
            addCommunityModel.setLongInfo(mEditDescription.getText().toString().trim());
            addCommunityModel.setShortInfo(mEditShortDes.getText().toString().trim());
            addCommunityModel.setName(mEditName.getText().toString().trim());

            Call<JsonObject> register = myApplication.getAPIInstance().updateComm(Config.X_API_KEY,
                    addCommunityModel);

            register.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {

                        Utility.getSharedInstance().dismissProgressDialog();
                        String sStatus = jsonObject.get("status").getAsString();

                        if (sStatus.equalsIgnoreCase("false")) {

                            Utility.getSharedInstance().dismissProgressDialog();
                            String sMessage = jsonObject.get("message").getAsString();
                            Toast.makeText(AddCommunityActivity.this, "" + sMessage, Toast.LENGTH_SHORT)
                                    .show();

                        } else {

                            Utility.getSharedInstance().dismissProgressDialog();
                            Toast.makeText(AddCommunityActivity.this, "Community updated"
                                    , Toast.LENGTH_SHORT).show();
                            finish();

                        }

                    } else {

                        Utility.getSharedInstance().dismissProgressDialog();
                        // No body to read a message from (e.g. HTTP error)
                        Toast.makeText(AddCommunityActivity.this, "failed", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    Toast.makeText(AddCommunityActivity.this, "failed", Toast.LENGTH_SHORT).show();
                    Utility.getSharedInstance().dismissProgressDialog();

                }
            });

        } else {

            Utility.getSharedInstance().dismissProgressDialog();
            Toast.makeText(this, "No internet connection ", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {
        // Submit checks only that the trimmed name is non-empty. Description and short description
        // may be blank.
        switch (view.getId()){

            case R.id.butSubmit:{
                if(mEditName.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(this, "Enter community name", Toast.LENGTH_SHORT).show();
                }else {

                    // The four paths are: update with image → sendFileUpdate, update without →
                    // updateCommunity, add with image → sendFile, add without → addCommunity.
                    if (intent != null) {
                        if (!getPath.equals("")) {
                            sendFileUpdate();
                        } else {
                            updateCommunity();
                        }
                    } else {

                        if (!getPath.equals("")) {
                            sendFile();
                        } else {

                            addCommunity();

                        }
                    }
                }

            }
            break;
            case R.id.editPhoto:{

                // Clearing the path before picking means a cancelled or failed pick leaves no
                // image to upload, even if one was chosen earlier.
                getPath = "";

                // When permissions are missing, only the request is made and the picker is not
                // opened. The next tap opens it once permissions are granted.
                if (!Utility.hasPermissions(AddCommunityActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(AddCommunityActivity.this,
                            PERMISSIONS, PERMISSION_ALL);

                } else {

                    PickSetup setup = new PickSetup();
                    PickImageDialog.build(setup).setOnPickResult(new IPickResult() {
                        @Override
                        public void onPickResult(PickResult r) {


                            try {

                                // Clearing the URI first makes the ImageView reload even when the
                                // same URI is picked again. The bitmap set right after then
                                // replaces that drawable.
                                setImage.setImageURI(null);
                                setImage.setImageURI(r.getUri());
                                setImage.setImageBitmap(r.getBitmap());
                                setImage.setVisibility(View.VISIBLE);

                                // A null path from the picker is stored as "", so submit treats
                                // the image as absent and skips the upload.
                                getPath = r.getPath() != null ? r.getPath() : "";

                            }  catch (OutOfMemoryError | Exception e) {
                                // An error while showing the image is only logged. If it is thrown
                                // before the path line, getPath stays "" from the reset above.
                                e.printStackTrace();
                            }

                        }
                    }).setOnPickCancel(new IPickCancel() {
                        @Override
                        public void onCancelClick() {

                        }

                    }).show(AddCommunityActivity.this);
                }

            }
            break;
        }

    }
}
