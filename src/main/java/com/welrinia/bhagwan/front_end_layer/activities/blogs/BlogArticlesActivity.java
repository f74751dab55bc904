/*
 * Shows one item handed in through the launching intent, choosing what to display by its "code"
 * extra. Codes "1" and "4" render the "msg" HTML in both a WebView and a text view, code "2" opens
 * a PDF or web address in the WebView, and any other code only sets the title. onCreate inflates
 * the layout, runs initView, then wires the back button. A progress dialog is hidden either by the
 * branch that loads content or by a six-second timer. getNews separately fetches an item by the
 * saved "id" preference and loads its image with Picasso.
 */
package com.welrinia.bhagwan.front_end_layer.activities.blogs;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrinia.bhagwan.R;
import com.welrinia.bhagwan.controller.MyApplication;
import com.welrinia.bhagwan.models.ResponseModel.GetNewsModel;
import com.welrinia.bhagwan.retrofit.Config;
import com.welrinia.bhagwan.utility.SharedPreferenceManager;
import com.welrinia.bhagwan.utility.Utility;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogArticlesActivity extends AppCompatActivity {
    /**
     * Intent payload: HTML for codes 1 and 4, and a file name or address for code 2.
     */
    private String msg="";
    private TextView mTxtToolbar;
    private LinearLayout mBacklayout;
    private WebView mweb;
    /**
     * Branch selector from the intent: "1" article, "4" instructions, "2" magazine, and anything
     * else falls to the Techniques title.
     */
    private String code="";
    private TextView mTxtDescription;
    private ImageView newImgView;
    private String id="";

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout; it
     * expects a "code" extra, since methods are called on it directly.
     */
    private void initView()
    {
        Utility.getSharedInstance().showProgressDialog(this);
        mTxtToolbar=findViewById(R.id.txtTitleToolbar);
        mBacklayout=findViewById(R.id.imgBackLayout);
        mTxtToolbar.setText("Blogs-Articles");
        mweb=findViewById(R.id.webView);
        mTxtDescription=findViewById(R.id.txtDescriptionArt);
        newImgView=findViewById(R.id.imgNews);
        if(getIntent()!=null)
        {
            id=getIntent().getStringExtra("id");
            msg=getIntent().getStringExtra("msg");
            code=getIntent().getStringExtra("code");
            if(code.equalsIgnoreCase("1"))
            {
                mTxtToolbar.setText("Blogs-Articles");
                try
                {
                    mTxtDescription.setText(""+Html. fromHtml(msg));

                    // The same HTML goes to the WebView as inline UTF-8 data with an empty base
                    // URL.
                    mweb.loadDataWithBaseURL("", msg, "text/html", "utf-8", "");

                    // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older devices use the
                    // one-argument form, and either call replaces the text set just above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        mTxtDescription.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
                    else
                        mTxtDescription.setText(Html.fromHtml(msg));


                    // Reached only if rendering threw nothing; otherwise the dialog waits for the
                    // six-second timer in onCreate.
                    Utility.getSharedInstance().dismissProgressDialog();

                }catch (Exception e){
                    e.printStackTrace();
                }


            }else
                if(code.equalsIgnoreCase("4"))
                {
                    // Same rendering as code 1, under a different title.
                    mTxtToolbar.setText("Instructions ");
                    try
                    {
                        mTxtDescription.setText(""+Html. fromHtml(msg));

                        mweb.loadDataWithBaseURL("", msg, "text/html", "utf-8", "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            mTxtDescription.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
                        else
                            mTxtDescription.setText(Html.fromHtml(msg));


                        Utility.getSharedInstance().dismissProgressDialog();

                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }else
                if(code.equalsIgnoreCase("2"))
                    {
                        mTxtToolbar.setText("Magazine");
                        try{
                            // Matches ".pdf" anywhere in msg, so "issue3.pdf" gets the magazine
                            // host prepended and is then passed unencoded as the viewer's url
                            // parameter.
                            if(msg.contains(".pdf"))
                            {
                                // PDF magazines are shown through the Google Docs viewer
                                msg= "https://magazines.example/onlinemagazines/"+msg;
                                mweb.setWebViewClient(new WebViewClient());
                                mweb.getSettings().setSupportZoom(true);
                                mweb.getSettings().setJavaScriptEnabled(true);
                                mweb.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + msg);
                                Utility.getSharedInstance().dismissProgressDialog();
                                // Replaces the plain client set earlier so that every tapped link
                                // loads in this same WebView and returning true stops the system
                                // from handling it.
                                mweb.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        view.loadUrl(url);
                                        return true;
                                    }
                                });
                            }else if(isWebUrl(msg))
                            {
                                // Only http or https addresses reach here; any other string loads
                                // nothing and leaves the WebView blank.
                                mweb.getSettings().setAllowFileAccess(false);
                                mweb.getSettings().setJavaScriptEnabled(true);
                                mweb.loadUrl(""+msg);
                            }


                            // Runs after both magazine paths, so the PDF path dismisses the dialog
                            // a second time.
                            Utility.getSharedInstance().dismissProgressDialog();

                        }catch (Exception e){
                            e.printStackTrace();
                        }

            }else
                 {
                     Utility.getSharedInstance().dismissProgressDialog();
                     mTxtToolbar.setText("Techniques");
                }

             code.equals("2");
        }
    }


    private static boolean isWebUrl(String url)
    {
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    /**
     * Makes the toolbar's back area behave like the system back key.
     */
    private void onClick()
    {
        mBacklayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: layout first, then initView, which reads views, then listeners on those
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_items_news);
        initView();
        onClick();
        Utility.getSharedInstance().showProgressDialog(this);
        // The no-argument Handler posts to this thread's looper, so the dialog is dismissed after
        // 6000 ms whether or not loading has finished.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Utility.getSharedInstance().dismissProgressDialog();
            }
        }, 6000);
    }


    public void getNews()
    {
        MyApplication application=new MyApplication();
        if(Utility.getSharedInstance().isConnectedToInternet(this))
        {
            // The saved "id" preference, defaulting to an empty string, is sent with the API key
            // to getNewsById.
            String token = SharedPreferenceManager.getInstance().readString("id", "");
            Utility.getSharedInstance().showProgressDialog(this);
            GetNewsModel getNewsModel=new GetNewsModel();
            getNewsModel.setSearchterm("");
            getNewsModel.setLimit("10");
            getNewsModel.setOffset("0");
            SharedPreferenceManager.getInstance().readString("category", "1");
            Call<JsonObject> call=application.getAPIInstance().getNewsById(Config.X_API_KEY,token);
            // enqueue returns at once, and the result arrives later in one of the two callbacks.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    JsonObject jsonObject=response.body();
                    if(jsonObject!=null)
                    {
                        // Only a response whose "error" field is 0 counts as success and gets its
                        // image shown.
                        if(jsonObject.get("error").getAsInt()==0)
                        {
                            try {
                                // The image name is URI-encoded and appended to BASE_TUT_NEWS;
                                // default_music stands in while loading and on failure, and
                                // exceptions are swallowed.
                                Picasso.with(BlogArticlesActivity.this).load(Config.BASE_TUT_NEWS+ Uri.encode(jsonObject.get("image").getAsString())).placeholder(R.drawable.default_music).error(R.drawable.default_music).into(newImgView);
                            }catch (Exception e){}
                        }
                        // Every outcome hides the dialog: success, error flag, empty body, network
                        // failure, or no connection.
                        Utility.getSharedInstance().dismissProgressDialog();
                    }else
                        Utility.getSharedInstance().dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Utility.getSharedInstance().dismissProgressDialog();
                }
            });
        }else
            Utility.getSharedInstance().dismissProgressDialog();
    }
}
