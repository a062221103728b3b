/*
 * Retrofit endpoint declarations whose relative paths resolve against the base URL of the Retrofit
 * instance that implements them.
 */
package com.ixtabex.yjware.GlabelTools;

import com.ixtabex.yjware.Beans.NoticesBean;
import com.ixtabex.yjware.Beans.ResultBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RetrofitService {

    @GET("news/latest")
    Observable<ArrayList<NoticesBean>> getNoticeList();

    /**
     * Each map entry goes out as a URL query parameter, not in the request body.
     */
    @POST("ossController/ossUpload")
    Observable<ResultBean> postPics(@QueryMap Map<String,String> params);

    @GET("news/latest")
    Call<List<NoticesBean>> getZhihuDailyRetrofitOnly();
}
