package com.welrinia.bhagwan.front_end_layer.activities.download_in_appscope_enc;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Fetches a media or cover file by its full address, streamed.
 */
public interface RetrofitInterface {

    @GET
    @Streaming
    Call<ResponseBody> downloadFilesURL(@Url String fileUrl);
}
