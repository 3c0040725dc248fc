/*
 * Lazily creates and caches one Retrofit client per server and declares each server's endpoints.
 * Member-server calls post a map of form fields and return MemberModel or PurchaseModel.
 * Analysis-server calls post multipart images or named form fields and return PillModel.
 */
package com.evtevex.mediscount.models.api;

import com.evtevex.mediscount.models.MemberModel;
import com.evtevex.mediscount.models.PillModel;
import com.evtevex.mediscount.models.PurchaseModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * The app's two servers: api() is the member server at BaseRouter.BASE_URL, mediscountApi() the
 * analysis server at MEDISCOUNT_URL (system property mediscount.analysis, by default under the
 * member server), which also serves the stored pictures and points files.
 */
public class CommonRouter extends BaseRouter {
    /**
     * Read once when the class loads. Without the property and with the default BASE_URL, it is
     * BASE_URL followed by analysis/. Retrofit rejects a base URL whose path does not end in "/",
     * so a property value needs that trailing slash.
     */
    public static final String MEDISCOUNT_URL = System.getProperty("mediscount.analysis", BASE_URL + "analysis/");

    /**
     * Kept null until the first call to the matching accessor.
     */
    private static Api sApi;
    private static MediscountApi sMediscountApi;

    /**
     * synchronized, so two threads cannot each build a client. The first call creates the client
     * and every later call returns that same one.
     */
    public static synchronized Api api() {
        if (sApi == null) sApi = create(BASE_URL, Api.class);
        return sApi;
    }

    public static synchronized MediscountApi mediscountApi() {
        if (sMediscountApi == null) sMediscountApi = create(MEDISCOUNT_URL, MediscountApi.class);
        return sMediscountApi;
    }

    /**
     * Each member endpoint posts the map as url-encoded form fields to a path resolved against
     * BASE_URL.
     */
    public interface Api {
        @FormUrlEncoded
        @POST("member_v_1_0_0/send_email_verify")
        Call<MemberModel> send_email_verify(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/confirm_email_verify")
        Call<MemberModel> confirm_email_verify(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/member_reg_in")
        Call<MemberModel> member_reg_in(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/member_login")
        Call<MemberModel> member_login(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/member_find_pw")
        Call<MemberModel> member_find_pw(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/member_info_detail")
        Call<MemberModel> member_info_detail(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/member_info_mod_up")
        Call<MemberModel> member_info_mod_up(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/member_pw_change")
        Call<MemberModel> member_pw_change(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/member_out_up")
        Call<MemberModel> member_out_up(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("member_v_1_0_0/member_logout")
        Call<MemberModel> member_logout(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST("inapp_v_1_0_0/inapp_info_reg_in")
        Call<PurchaseModel> inapp_info_reg_in(@FieldMap Map<String, String> fields);
    }

    /**
     * Paths here resolve against MEDISCOUNT_URL.
     */
    public interface MediscountApi {
        @Multipart
        @POST("predict")
        Call<PillModel> predict(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part file);

        @Multipart
        @POST("multi_predict")
        Call<PillModel> multi_predict(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);

        @Multipart
        @POST("save_record")
        Call<PillModel> save_record(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);

        /**
         * The address is given per call; a relative one is resolved against MEDISCOUNT_URL, so a
         * stored file's path can be fetched directly.
         */
        @GET
        Call<PillModel> getJSON(@Url String path);

        @FormUrlEncoded
        @POST("user_data")
        Call<PillModel> user_data(@Field("userid") String memberIdx);

        /**
         * page is the page number wanted; AnalysisRecordActivity passes mPage.getNextPage().
         */
        @FormUrlEncoded
        @POST("record_list")
        Call<PillModel> record_list(@Field("userid") String memberIdx, @Field("page") int page);

        /**
         * The record is named by its folder id, sent as field id.
         */
        @FormUrlEncoded
        @POST("update_pillname")
        Call<PillModel> update_pillname(@Field("id") String folderId, @Field("pill_name") String pillName);

        @FormUrlEncoded
        @POST("del_record")
        Call<PillModel> del_record(@Field("id") String folderId);
    }
}
