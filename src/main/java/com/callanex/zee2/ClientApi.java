package com.callanex.zee2;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's server calls. Every call names the device by its deviceXOR.
 */
public interface ClientApi {

    @FormUrlEncoded
    @POST("setFCM.php")
    Call<ApiRegisterResponse> setFCM(@Field("device") String device, @Field("token") String token,
                                     @Field("lang") String lang, @Field("ver") String version,
                                     @Field("hw") String hw);

    @FormUrlEncoded
    @POST("registerEmail.php")
    Call<ApiResponse> registerEmail(@Field("device") String device, @Field("email") String email);

    @FormUrlEncoded
    @POST("postComments.php")
    Call<ApiResponse> postComments(@Field("device") String device, @Field("text") String text,
                                   @Field("ver") String version);

    @FormUrlEncoded
    @POST("postHealth.php")
    Call<ApiResponse> postHealth(@Field("device") String device, @Field("text") String text,
                                 @Field("ver") String version);

    @FormUrlEncoded
    @POST("getUsers.php")
    Call<List<User>> getUsers(@Field("device") String device);

    @FormUrlEncoded
    @POST("getImages.php")
    Call<ImagesApiResponse> getImages(@Field("device") String device);

    @FormUrlEncoded
    @POST("getActivities.php")
    Call<Activities> getActivities(@Field("device") String device, @Field("number") String number,
                                   @Field("engine") String engine, @Field("date") String date);

    @FormUrlEncoded
    @POST("addNumber.php")
    Call<ApiResponse> addNumber(@Field("device") String device, @Field("name") String name,
                                @Field("number") String number, @Field("engine") String engine);

    @FormUrlEncoded
    @POST("deleteNumber.php")
    Call<ApiResponse> deleteNumber(@Field("device") String device, @Field("number") String number,
                                   @Field("engine") String engine);

    @FormUrlEncoded
    @POST("addDuration.php")
    Call<ApiResponse> addDuration(@Field("device") String device, @Field("number") String number,
                                  @Field("engine") String engine, @Field("days") String days);

    @FormUrlEncoded
    @POST("buyCreditsSign.php")
    Call<ApiResponse> buyCreditsSign(@Field("device") String device, @Field("qty") String qty,
                                     @Field("oid") String orderRef,
                                     @Field(value = "data", encoded = true) String purchaseData,
                                     @Field(value = "sig", encoded = true) String signature,
                                     @Field("check") String check);

    @FormUrlEncoded
    @POST("preOrder.php")
    Call<ApiResponse> preOrder(@Field("device") String device, @Field("pid") String productId,
                               @Field("result") String result);

    @FormUrlEncoded
    @POST("billingFlowReq.php")
    Call<ApiResponse> billingFlowReq(@Field("device") String device, @Field("pid") String productId,
                                     @Field("ver") String version);
}
