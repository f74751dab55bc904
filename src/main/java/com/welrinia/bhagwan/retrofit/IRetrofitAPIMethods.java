/*
 * Declares, as a Retrofit service interface, the HTTP calls the app makes to its backend for users
 * and login, media listing and search, events, communities, playlists, subscriptions and location
 * lookups. Retrofit builds the implementation at runtime and turns each method's annotations into
 * a request whose relative path is resolved against the base URL of the Retrofit instance that
 * creates it. Every method returns an unexecuted Call<JsonObject>, so nothing goes over the
 * network until the caller runs execute() or enqueue(), and the raw JSON reply is left for the
 * caller to read. Most methods pass an API key as the X-API-KEY value, some as a header and some
 * as a query parameter, while a few send no key at all.
 */
package com.welrinia.bhagwan.retrofit;

import com.welrinia.bhagwan.models.Community_DAO;
import com.welrinia.bhagwan.models.Member_of_Community_DAO;
import com.welrinia.bhagwan.models.OshoCenterDAO;
import com.welrinia.bhagwan.models.RequestModel.AddCommunityModel;
import com.welrinia.bhagwan.models.RequestModel.AddEventRequest;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestShareCommunityPost;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestToAcceptCommunity;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.RequestToAddMember;
import com.welrinia.bhagwan.models.RequestModel.AddToCommunity.UpdateCommunity;
import com.welrinia.bhagwan.models.RequestModel.AddToPlayListModel;
import com.welrinia.bhagwan.models.RequestModel.Create_myplaylist.RequestCreatePlayList;
import com.welrinia.bhagwan.models.RequestModel.DeleteMember.RequestDeleteMember;
import com.welrinia.bhagwan.models.RequestModel.DeletePlayList.RequestDeletePlayList;
import com.welrinia.bhagwan.models.RequestModel.GetMyPlayList.RequestGetMyPlayList;
import com.welrinia.bhagwan.models.RequestModel.RequestUpdateProfile;
import com.welrinia.bhagwan.models.RequestModel.SaveToPlayList.RequestSaveToPlayList;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchLangMediation;
import com.welrinia.bhagwan.models.RequestModel.SearchMedia.RequestSearchMedia;
import com.welrinia.bhagwan.models.RequestModel.SerachUsers.RequestToSearchUser;
import com.welrinia.bhagwan.models.RequestModel.Subscription.AddInAppSubscriptionRequest;
import com.welrinia.bhagwan.models.RequestModel.Subscription.AddSubscriptionRequest;
import com.welrinia.bhagwan.models.RequestModel.evnt.RequestParticiptateEvent;
import com.welrinia.bhagwan.models.RequestModel.generate.GenerateLinkModel;
import com.welrinia.bhagwan.models.ResponseModel.GetNewsModel;
import com.welrinia.bhagwan.models.UpdateEventRequest;
import com.welrinia.bhagwan.models.User_DAO;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create returns a proxy for this interface and reads each method's annotations when that
 * method is first invoked, so an annotation combination Retrofit does not accept shows up then as
 * an IllegalArgumentException, not at compile time.
 */
public interface IRetrofitAPIMethods {

    /**
     * The User_DAO is serialized as the JSON request body by the converter registered on the
     * Retrofit instance; no API key is sent, and a null body makes Retrofit throw instead of
     * posting.
     */
    @POST("appusers/add")
    @Headers("Content-Type: application/json")
    Call<JsonObject> userSignUp(@Body User_DAO user_DAO);

    /**
     * Form-encoded, so the three values go as id, email and device_token fields of an
     * application/x-www-form-urlencoded body; the device_id argument fills the device_token field,
     * and a null argument drops that field from the body.
     */
    @POST("appusers/updatetoken")
    @FormUrlEncoded
    Call<JsonObject> sendToken(@Field("id") String id,
                               @Field("email") String email,
                               @Field("device_token") String device_id);

    /**
     * Same body type as userSignUp but a different path, and like it no API key is attached, so
     * the User_DAO body is the whole request.
     */
    @POST("appusers/login")
    @Headers("Content-Type: application/json")
    Call<JsonObject> userLogin(@Body User_DAO user_dao);

    @POST("appusers/upload/")
    @Multipart
    Call<JsonObject> uploadSignUp(@Header("X-API-KEY") String token,
                                  @Part MultipartBody.Part file,
                                  @Part("name") RequestBody name);




    /**
     * A GET whose only data is the email query value, so email x yields appusers/reset?email=x
     * with the key in the header; the JSON Content-Type header has no body to describe here.
     */
    @GET("appusers/reset")
    @Headers("Content-Type: application/json")
    Call<JsonObject> forgotPassword(@Header("X-API-KEY") String value,
                                    @Query("email") String id);

    /**
     * The id is substituted into {id} and URL-encoded, so id 42 requests appusers/userinfo/42, and
     * a null id makes Retrofit throw; checkUserAvaliableOrNot builds this same request from the
     * same arguments.
     */
    @GET("appusers/userinfo/{id}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getUserInfo(@Header("X-API-KEY") String value,
                                 @Path("id") String id);

    /**
     * Posts the AddToPlayListModel as JSON to recent_playtrack/add, under the same
     * recent_playtrack prefix that getRecentMusic queries.
     */
    @Headers("Content-Type: application/json")
    @POST("recent_playtrack/add")
    Call<JsonObject> addSongs(@Header("X-API-KEY") String value,
                              @Body AddToPlayListModel addToPlayListModel);

    /**
     * Here the key travels as a query parameter, so key k, category 3 and a first page of ten give
     * ...?X-API-KEY=k&id=3&limit=10&offset=0; parameters appear in declaration order and null ones
     * are omitted.
     */
    @GET("interview/allinterviewbycategory")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllInterViewByCategory(@Query("X-API-KEY") String value,
                                               @Query("id") String id,
                                               @Query("limit") String limit,
                                               @Query("offset") String offset);

    /**
     * Same paging pattern as getAllInterViewByCategory; getMeditationBycatergory targets this same
     * path with identical query names.
     */
    @GET("meditation/allmeditationbycategory")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllMeditationByCategory(@Query("X-API-KEY") String value,
                                                @Query("id") String id,
                                                @Query("limit") String limit,
                                                @Query("offset") String offset);




    /**
     * Form-encoded lookup sending userId and materId fields with the key as a header; the field
     * name materId is sent exactly as spelled in the annotation.
     */
    @POST("Subscription/userSubscriptionByUserId")
    @FormUrlEncoded
    Call<JsonObject> getUserSubscriptionByUserId(@Header("X-API-KEY") String value,
                                                 @Field("userId") String userId,
                                                 @Field("materId") String materId);


    /**
     * Key, limit and offset all go in the query string; limit and offset are passed through as
     * strings with no check on the client side.
     */
    @GET("videocast/allmediatype")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getCategoriesOSHO(@Query("X-API-KEY") String apiKey,
                                       @Query("limit") String limit,
                                       @Query("offset") String offset);


    /**
     * Takes only the key, as a query parameter, and hands back the reply as an unparsed
     * JsonObject.
     */
    @GET("popups/all")
    @Headers("Content-Type: application/json")
    Call<JsonObject> popUp(@Query("X-API-KEY") String apiKey);

    /**
     * The parameter order differs from most methods here: id comes first, then the key, and the
     * query string follows that order, for example ?id=5&X-API-KEY=k.
     */
    @GET("track/alltrackbystyle")
    @Headers("Content-Type: application/json")
    Call<JsonObject> alltrackbystyle(@Query("id") String id,
                                     @Query("X-API-KEY") String apiKey);


    /**
     * Sends tag and patient_id as URL query parameters and, in the multipart body, the pre-named
     * file part plus a form field named file holding the RequestBody; no API key is attached.
     */
    @Multipart
    @POST("uploadFile")
    Call<JsonObject> uploadSignUpTest(@Query("tag") String tag,
                                      @Query("patient_id") String id,
                                      @Part MultipartBody.Part file,
                                      @Part("file") RequestBody name);

    /**
     * No API key header is attached; the RequestUpdateProfile serialized as JSON is the only data
     * sent.
     */
    @POST("appusers/update/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> updateProfileImage(@Body RequestUpdateProfile requestUpdateProfile);


    /**
     * Key, limit and offset all go in the query string, so limit 5 and offset 0 give
     * slider/all?X-API-KEY=k&limit=5&offset=0.
     */
    @GET("slider/all")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getSlider(@Query("X-API-KEY") String apiKey,
                               @Query("limit") String limit,
                               @Query("offset") String offset);

    /**
     * Unlike getSlider, the key goes in the X-API-KEY header while limit and offset stay in the
     * query string; a null header value is left out of the request.
     */
    @GET("event/all")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllEvents(@Header("X-API-KEY") String value,
                                  @Query("limit") String limit,
                                  @Query("offset") String offset);

    /**
     * Serializes AddEventRequest as the JSON body, sent alongside the key header.
     */
    @POST("event/addevent")
    @Headers("Content-Type: application/json")
    Call<JsonObject> addEvent(@Header("X-API-KEY") String value,
                              @Body AddEventRequest addEventRequest);

    /**
     * {id} is replaced by the URL-encoded id, so 9 gives event/alleventbyusrid/9, and a null id
     * throws when the call is built.
     */
    @GET("event/alleventbyusrid/{id}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllEventsByUSerID(@Header("X-API-KEY") String value,
                                          @Path("id") String id);



    /**
     * Builds exactly the same request as getALluserforParticluarEvent: the id fills {id} in
     * event/alluserbyeventid.
     */
    @Headers("Content-Type: application/json")
    @GET("event/alluserbyeventid/{id}")
    Call<JsonObject> getAllEventsByEventID(@Header("X-API-KEY") String value,
                                           @Path("id") String id);




     //   Category

    @GET("track/alltrackbymediatype")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getSongsByCatID(@Header("X-API-KEY") String apiKey,
                                     @Query("id") String id,
                                     @Query("limit") String limit,
                                     @Query("offset") String ofset);

    /**
     * Key as header, category id and paging as query values; the parameter named ofset still maps
     * to the offset query name, because Retrofit uses the annotation value and not the Java
     * parameter name.
     */
    @GET("videocast/allvideobymediatype")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getVideosByCatID(@Header("X-API-KEY") String apiKey,
                                     @Query("id") String id,
                                     @Query("limit") String limit,
                                     @Query("offset") String ofset);


    // Billing API

    @GET("Subscription/allMasterSubscription/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> allMasterSubscription(@Header("X-API-KEY") String value);

    /**
     * addSubscription and addSDonate take the same AddSubscriptionRequest body and differ only in
     * path, so one request object can be posted to either.
     */
    @POST("Subscription/addSubscription")
    @Headers("Content-Type: application/json")
    Call<JsonObject> addSubscription(@Header("X-API-KEY") String value,
                                     @Body AddSubscriptionRequest addSubscriptionRequest);

    /**
     * The trailing slash is part of the relative path and is kept as written when Retrofit
     * resolves it against the base URL.
     */
    @POST("Subscription/addDonation/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> addSDonate(@Header("X-API-KEY") String value,
                                     @Body AddSubscriptionRequest addSubscriptionRequest);


    /**
     * Posts an AddInAppSubscriptionRequest as JSON with the key header, a separate request type
     * from the one addSubscription and addSDonate use.
     */
    @POST("Subscription/addInAppSubscription")
    @Headers("Content-Type: application/json")
    Call<JsonObject> addInAppSubscription(@Header("X-API-KEY") String value,
                                          @Body AddInAppSubscriptionRequest addInAppSubscriptionRequest);

    // Subscription
    @GET("Subscription/subscriptionInfoByUserId/{id}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> subscriptionInfoByUserId(@Header("X-API-KEY") String value,
                                              @Path("id") String id);


    /**
     * Lists albums with the key as a query parameter and string paging values, for example limit
     * 10 and offset 0 for the first batch.
     */
    @GET("album/all")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllLangiages(@Query("X-API-KEY") String value,
                                     @Query("limit") String limit,
                                     @Query("offset") String offset);


    /**
     * The search calls from here to searchinterviewsVideos share one shape: key header plus a JSON
     * body, most of them a RequestSearchMedia, posted to a per-resource search path; searchAudio
     * and searchAudioQA differ only in that path.
     */
    @POST("track/search")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchAudio(@Header("X-API-KEY") String value,
                                 @Body RequestSearchMedia requestSearchMedia);

    /**
     * Same body and header as searchAudio; only the searchquedisc path changes.
     */
    @POST("track/searchquedisc")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchAudioQA(@Header("X-API-KEY") String value,
                                 @Body RequestSearchMedia requestSearchMedia);


    /**
     * The video pair mirrors the audio pair: searchVideo and searchVideoQA send one
     * RequestSearchMedia to two different paths.
     */
    @POST("videocast/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchVideo(@Header("X-API-KEY") String value,
                                 @Body RequestSearchMedia requestSearchMedia);

    @POST("videocast/searchquedisc/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchVideoQA(@Header("X-API-KEY") String value,
                                   @Body RequestSearchMedia requestSearchMedia);

    /**
     * searchMeditation and searchMeditationNew post to the same meditation/search/ path with
     * different body types, so the JSON the server receives depends only on which of the two
     * methods the caller picks.
     */
    @POST("meditation/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchMeditation(@Header("X-API-KEY") String value,
                                      @Body RequestSearchMedia requestSearchMedia);

    /**
     * Sends a RequestSearchLangMediation instead of a RequestSearchMedia, and its fields become
     * the JSON body.
     */
    @POST("meditation/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchMeditationNew(@Header("X-API-KEY") String value,
                                      @Body RequestSearchLangMediation requestSearchMedia);

    /**
     * GetNewsModel is the search body for showmeditations, getMag and getNes alike; only the path
     * differs among the three.
     */
    @POST("showmeditations/search")
    @Headers("Content-Type: application/json")
    Call<JsonObject> showmeditations(@Header("X-API-KEY") String value,
                                     @Body GetNewsModel requestSearchMedia);


    @POST("onlinemagazines/search")
    @Headers("Content-Type: application/json")
    Call<JsonObject>getMag(@Header("X-API-KEY") String value,
                             @Body GetNewsModel searchNewsModel);

    /**
     * Same GetNewsModel body and key header as getMag, posted to news/search instead.
     */
    @POST("news/search")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getNes(@Header("X-API-KEY") String value,
                            @Body GetNewsModel searchNewsModel);


    @POST("joke/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchJokes(@Header("X-API-KEY") String value,
                                 @Body RequestSearchMedia requestSearchMedia);

    /**
     * Posts a RequestSearchMedia with the key header to product/search/, the same shape as the
     * other search calls.
     */
    @POST("product/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getProductsSearcg(@Header("X-API-KEY") String value,
                                 @Body RequestSearchMedia requestSearchMedia);

    @POST("bhajan/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchBhajan(@Header("X-API-KEY") String value,
                                  @Body RequestSearchMedia requestSearchMedia);

    @POST("satsang/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchSatsang(@Header("X-API-KEY") String value,
                                   @Body RequestSearchMedia requestSearchMedia);

    @POST("music/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchMusic(@Header("X-API-KEY") String value,
                                 @Body RequestSearchMedia requestSearchMedia);

    /**
     * interview/search/ and interviewvideos/search/ take the same RequestSearchMedia, so one
     * request object can query both.
     */
    @POST("interview/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchinterviews(@Header("X-API-KEY") String value,
                                      @Body RequestSearchMedia requestSearchMedia);


    @POST("interviewvideos/search/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> searchinterviewsVideos(@Header("X-API-KEY") String value,
                                      @Body RequestSearchMedia requestSearchMedia);
    /**
     * No Content-Type header is fixed and id is an int, which Retrofit converts to text, so id 7
     * gives recent_playtrack/recent_play/?id=7; as a primitive, id can never be null, so the
     * parameter is always sent.
     */
    @GET("recent_playtrack/recent_play/")
    Call<JsonObject> getRecentMusic( @Header("X-API-KEY")
                                     String value,@Query("id") int id);


    /**
     * Pages the user list with the key header plus limit and offset query values.
     */
    @GET("appusers/all")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllAppUsers(@Header("X-API-KEY") String value,
                                    @Query("limit") String limit,
                                    @Query("offset") String offset);

    /**
     * getAllCountries and getAllCountry hit different country paths and each takes only the key
     * header.
     */
    @GET("country/getAllCountries")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllCountries(@Header("X-API-KEY") String value);

    //    OSHO CENTER

    @GET("country/getAllCountry")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllCountry(@Header("X-API-KEY") String value);

    /**
     * Overloaded with the next method: an OshoCenterDAO argument selects this JSON-body call to
     * country/getAllStateByCountryId, while a String argument selects the playtrack path instead.
     */
    @POST("country/getAllStateByCountryId")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllStateByCountryId(@Header("X-API-KEY") String value,
                                            @Body OshoCenterDAO oshoCenterDAO);

    @POST("playtrack/getAllStateByCountryId")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllStateByCountryId(@Header("X-API-KEY") String value,
                                            @Field("id") String id);


    /**
     * Takes the same OshoCenterDAO body type as getAllStateByCountryId and getAllAshramByStateId,
     * each posting it to its own country path.
     */
    @POST("country/getAllCityByStateId")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllCityByStateId(@Header("X-API-KEY") String value,
                                         @Body OshoCenterDAO oshoCenterDAO);

    @POST("country/getAllAshramByStateId")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllAshramByStateId(@Header("X-API-KEY") String value,
                                           @Body OshoCenterDAO oshoCenterDAO);

    /**
     * Lists videos page by page, so limit 10 and offset 10 give
     * videocast/allvideo?limit=10&offset=10 with the key in the header.
     */
    @GET("videocast/allvideo")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllVideos(@Header("X-API-KEY") String value,@Query("limit") String limit,
                                  @Query("offset") String offset);

    /**
     * Requests appusers/alltutorials with the key header and string paging values.
     */
    @GET("appusers/alltutorials")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllImages(@Header("X-API-KEY") String value,
                                  @Query("limit") String limit,
                                  @Query("offset") String offset);

    /**
     * Takes no arguments and sends no API key or Content-Type header, so the request is a bare GET
     * on getAddLiveLink.
     */
    @GET("getAddLiveLink")

    Call<JsonObject> getAds();

    /**
     * Like getAds, a bare GET with no key and no arguments.
     */
    @GET("getBottomsBanner")
    Call<JsonObject> getBanners();


    /**
     * Passes the key as a query parameter and returns the androidversion/all reply as raw JSON.
     */
    @GET("androidversion/all")
    @Headers("Content-Type: application/json")
    Call<JsonObject> versionApi(@Query("X-API-KEY") String value);


    /**
     * The key goes in the header here, unlike getAllMusicByCategory and getAllTracksByCategory
     * below, which put it in the query string.
     */
    @GET("videocast/allvideobycategory")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllVideosByCategory(@Header("X-API-KEY") String value,
                                            @Query("id") String id,
                                            @Query("limit") String limit,
                                            @Query("offset") String offset);

    /**
     * getMusicBycatergory builds the same request, with the same query names, from the same
     * arguments.
     */
    @GET("music/allmusicbycategory")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllMusicByCategory(@Query("X-API-KEY") String value,
                                           @Query("id") String id,
                                           @Query("limit") String limit,
                                           @Query("offset") String offset);

    /**
     * Key, category id and paging all travel as query parameters.
     */
    @GET("track/alltrackbycategory")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllTracksByCategory(@Query("X-API-KEY") String value,
                                            @Query("id") String id,
                                            @Query("limit") String limit,
                                            @Query("offset") String offset);

    //  INTERVIEWS

    @GET("interview/allinterviewbycategory")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getInterviwsBycatergory(@Query("X-API-KEY") String value,
                                             @Query("type") String category,
                                             @Query("limit") String limit,
                                             @Query("offset") String offset);

    /**
     * Its category argument goes out under the query name id, making the request identical to
     * getAllMusicByCategory's.
     */
    @GET("music/allmusicbycategory")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getMusicBycatergory(@Query("X-API-KEY") String value,
                                         @Query("id") String category,
                                         @Query("limit") String limit,
                                         @Query("offset") String offset);

    /**
     * Same request as getAllMeditationByCategory: the category argument goes out as the id query
     * value.
     */
    @GET("meditation/allmeditationbycategory")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getMeditationBycatergory(@Query("X-API-KEY") String value,
                                              @Query("id") String category,
                                              @Query("limit") String limit,
                                              @Query("offset") String offset);

    /**
     * getCommunitySentRequest and getallCommunityMembers send the identical request to
     * community/allcomusrbycomid, with the category argument as the id query value.
     */
    @GET("community/allcomusrbycomid")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getCommunitySentRequest(@Header("X-API-KEY") String value,
                                             @Query("id") String category,
                                             @Query("limit") String limit,
                                             @Query("offset") String offset);

    @GET("community/allcomusrbycomid")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getallCommunityMembers(@Header("X-API-KEY") String value,
                                            @Query("id") String category,
                                            @Query("limit") String limit,
                                            @Query("offset") String offset);


    // remove Event
    @Headers("Content-Type: application/json")
    @POST("event/removeeventuser")
    Call<JsonObject> removeEvent(@Header("X-API-KEY") String value,
                                 @Body RequestParticiptateEvent requestParticiptateEvent);

    // attendEvent
    @Headers("Content-Type: application/json")
    @POST("event/addeventuser")
    Call<JsonObject> attendEvent(@Header("X-API-KEY") String value,
                                 @Body RequestParticiptateEvent requestParticiptateEvent);


    /**
     * Posts UpdateEventRequest, imported from the models package rather than RequestModel, as the
     * JSON body with the key header.
     */
    @Headers("Content-Type: application/json")
    @POST("event/updateevent")
    Call<JsonObject> updatEevent(@Header("X-API-KEY") String value,
                                 @Body UpdateEventRequest updateEventRequest);


    /**
     * Multipart like uploadSignUp: the file part carries its own name and the RequestBody becomes
     * the name field, posted to event/upload/ with the key header.
     */
    @Multipart
    @POST("event/upload/")
    Call<JsonObject> uploadEventImage(@Header("X-API-KEY") String token,
                                      @Part MultipartBody.Part file,
                                      @Part("name") RequestBody name);
    // community
    @Headers("Content-Type: application/json")
    @POST("community/addcom")
    Call<JsonObject> addCommunity(@Header("X-API-KEY") String value,@Body AddCommunityModel addCommunityModel);

    /**
     * One path serves both outcomes and only the header and body are sent, so whatever tells
     * accept from reject has to be in the RequestToAcceptCommunity body.
     */
    @Headers("Content-Type: application/json")
    @POST("community/acceptrejectcomrequest")
    Call<JsonObject> acceptOrRejectRequest(@Header("X-API-KEY") String value,@Body RequestToAcceptCommunity addCommunityModel);


    /**
     * addMemberToComm and addusrtocom post to the same community/addusrtocom path, but this one
     * sends the key header and a RequestToAddMember body while addusrtocom sends a
     * Member_of_Community_DAO and no key.
     */
    @Headers("Content-Type: application/json")
    @POST("community/addusrtocom")
    Call<JsonObject> addMemberToComm(@Header("X-API-KEY") String value,@Body RequestToAddMember addCommunityModel);


    /**
     * Posts a RequestDeleteMember JSON body with the key header to community/deleteusrfromcom.
     */
    @Headers("Content-Type: application/json")
    @POST("community/deleteusrfromcom")
    Call<JsonObject> deleteMembers(@Header("X-API-KEY") String value,
                                   @Body RequestDeleteMember requestDeleteMember);

    /**
     * postComments and addPostToCommunity both take a RequestShareCommunityPost and differ only in
     * path, addcomcommentpost versus addcompost.
     */
    @Headers("Content-Type: application/json")
    @POST("community/addcomcommentpost")
    Call<JsonObject> postComments(@Header("X-API-KEY") String value,@Body RequestShareCommunityPost addCommunityModel);


    @Headers("Content-Type: application/json")
    @POST("community/addcompost")
    Call<JsonObject> addPostToCommunity(@Header("X-API-KEY") String value,@Body RequestShareCommunityPost addCommunityModel);

    /**
     * The id fills {id} in the path while the key goes as a query parameter, so id 4 and key k
     * give community/allcomusrbyprntusrid/4?X-API-KEY=k.
     */
    @GET("community/allcomusrbyprntusrid/{id}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> allcomusrbyprntusrid(@Path("id") String id,@Query("X-API-KEY") String X_API_KEY);

    // Delete Community
    @Headers("Content-Type: application/json")
    @POST("community/deletecom")
    Call<JsonObject> deleteCommunity(@Header("X-API-KEY") String value,
                                   @Body Community_DAO community_dao);


    // Update Community
    @Headers("Content-Type: application/json")
    @POST("Community/updatecom")
    Call<JsonObject> updateComm(@Header("X-API-KEY") String value,
                                   @Body UpdateCommunity updateCommunity);


    /**
     * Posts a Community_DAO with no key to Community/addcom, with the path sent in the letter case
     * written; addCommunity instead posts an AddCommunityModel to community/addcom with the key
     * header.
     */
    @POST("Community/addcom")
    @Headers("Content-Type: application/json")
    Call<JsonObject> addcom(@Body Community_DAO people);

    /**
     * No key header is sent; the Member_of_Community_DAO body is the whole request.
     */
    @POST("community/addusrtocom")
    @Headers("Content-Type: application/json")
    Call<JsonObject> addusrtocom(@Body Member_of_Community_DAO people);


    /**
     * Same path-plus-query-key shape as allcomusrbyprntusrid, with the id in {id} and the key
     * appended as X-API-KEY.
     */
    @GET("community/allcombyusrid/{id}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> allcombyusrid(@Path("id") String id, @Query("X-API-KEY") String apiKey);

    /**
     * A third multipart upload with the same part layout as uploadSignUp, posted to
     * community/upload/.
     */
    @Multipart
    @POST("community/upload/")
    Call<JsonObject> uploadDocument(@Header("X-API-KEY") String token,
                                    @Part MultipartBody.Part file,
                                    @Part("name") RequestBody name);

    /**
     * Lists posts for one community, paged by limit and offset, with the community id sent as the
     * id query value.
     */
    @GET("community/allpostbycommunityid")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getCommunityPost(@Header("X-API-KEY") String apiKey,
                                      @Query("id") String id,
                                      @Query("limit") String limit,
                                      @Query("offset") String offset);

    /**
     * Same query layout as getCommunityPost, aimed at the comment listing path.
     */
    @GET("community/allcommentpostbycommunityid")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getallComments(@Header("X-API-KEY") String apiKey,
                                      @Query("id") String id,
                                      @Query("limit") String limit,
                                      @Query("offset") String offset);



    /**
     * Creates a playlist from a RequestCreatePlayList body; getMyPlayList and deletePlayList below
     * send no key header, only their bodies.
     */
    @Headers("Content-Type: application/json")
    @POST("playlist/add")
    Call<JsonObject> createMyPlayList(@Header("X-API-KEY") String value,
                                      @Body RequestCreatePlayList createPlayList);

    /**
     * Reads playlists through a POST, because the lookup values travel in the RequestGetMyPlayList
     * JSON body and Retrofit allows no body on a GET.
     */
    @Headers("Content-Type: application/json")
    @POST("playlist/alluserplaylist/")
    Call<JsonObject> getMyPlayList(@Body RequestGetMyPlayList requestGetMyPlayList);


    @GET("playtrack/alltrack/}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getMySongsFromPlayList(@Header("X-API-KEY") String value,
                                            @Query("id") String id);

    /**
     * Posts a RequestSaveToPlayList JSON body to playtrack/add/ with the key header.
     */
    @Headers("Content-Type: application/json")
    @POST("playtrack/add/")
    Call<JsonObject> saveToPlayList(@Header("X-API-KEY") String value,
                                    @Body RequestSaveToPlayList requestSaveToPlayList);

    /**
     * Only the RequestDeletePlayList body is sent, with no key header.
     */
    @Headers("Content-Type: application/json")
    @POST("playlist/delete")
    Call<JsonObject> deletePlayList(@Body RequestDeletePlayList deletePlayList);

    /**
     * Reuses RequestSearchMedia, the body type of the media searches, for the community search
     * path.
     */
    @Headers("Content-Type: application/json")
    @POST("community/search/")
    Call<JsonObject> searchCommunity(@Header("X-API-KEY") String value,
                                     @Body RequestSearchMedia requestSearchMedia);


    /**
     * User search sends its own RequestToSearchUser body with the key header.
     */
    @Headers("Content-Type: application/json")
    @POST("appusers/search")
    Call<JsonObject> searchUsers(@Header("X-API-KEY") String value,
                                     @Body RequestToSearchUser requestToSearchUser);

    @GET("news/newsbyid/{id}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getNewsById(@Header("X-API-KEY") String value,
                                 @Query("id") String id);

    /**
     * Builds the same request as getUserInfo: the id fills {id} in appusers/userinfo.
     */
    @GET("appusers/userinfo/{id}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> checkUserAvaliableOrNot(@Header("X-API-KEY") String value,
                                             @Path("id") String id);

    /**
     * Posts a GenerateLinkModel JSON body with the key header to appusers/generatelink/.
     */
    @POST("appusers/generatelink/")
    @Headers("Content-Type: application/json")
    Call<JsonObject> generateLINK(@Header("X-API-KEY") String value,
                                  @Body GenerateLinkModel query);


    /**
     * Same request as getAllEventsByEventID, with the id substituted into
     * event/alluserbyeventid/{id}.
     */
    @GET("event/alluserbyeventid/{id}")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getALluserforParticluarEvent(@Header("X-API-KEY") String value,
                                                  @Path("id") String id);

    /**
     * Only the key header is sent, and the event plans reply comes back as raw JSON.
     */
    @GET("event/alleventplans")
    @Headers("Content-Type: application/json")
    Call<JsonObject> getAllPlans(@Header("X-API-KEY") String value);
    
}
