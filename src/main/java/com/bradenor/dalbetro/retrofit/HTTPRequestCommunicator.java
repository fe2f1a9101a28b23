/*
 * Declares the Retrofit service interface that the app's HTTP layer turns into a client. Each
 * method maps one remote call to an annotated request and returns an unexecuted Call of raw
 * ResponseBody, so callers choose execute or enqueue and parse the bytes themselves. Relative
 * paths resolve against the base URL of the Retrofit instance that creates the proxy. Methods
 * whose annotation holds a full URL, or that take an @Url argument, ignore that base. Requests
 * come in four shapes: form-encoded fields, JSON strings sent as the body, multipart uploads, and
 * plain GETs.
 */
package com.bradenor.dalbetro.retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HTTPRequestCommunicator {
    @FormUrlEncoded
    @POST("markshark-services-portlet.msuser/get-student-by-email2")
    Call<ResponseBody> getLoginDetails(@Field("email") String useremail);

    @FormUrlEncoded
    @POST("markshark-services-portlet.msuser/reset-password-check-signup-type")
    Call<ResponseBody> recoverPassword(@Field("email") String email);


    @FormUrlEncoded
    @POST("markshark-services-portlet.msuser/change-password")
    Call<ResponseBody> changePassword(@Field("email") String email,
                                      @Field("password") String password,
                                      @Field("confirmPassword") String confirmPassword);

    @GET()
    Call<ResponseBody> getProfilePicDetails(@Url String url);

    @FormUrlEncoded
    @POST("markshark-services-portlet.msuser/update-student-phone")
    Call<ResponseBody> updatePhoneNumber(@Field("studentId") String studentId,
                                         @Field("studentPhone") String phoneNumber);

    @FormUrlEncoded
    @POST("markshark-services-portlet.mspgtransaction/find-subscription-by-student-id")
    Call<ResponseBody> getSubscriptionOrderHistoryOfUser(@Field("studentId") String studentId);

    @FormUrlEncoded
    @POST("markshark-services-portlet.mspointtransaction/find-all-transaction-for-user")
    Call<ResponseBody> getPassbookDetails(@Field("studentId") String studentId);

    /**
     * facebookId is a boxed Long so it can be null, in which case that field is omitted from the
     * form like any other null argument.
     */
    @FormUrlEncoded
    @POST("markshark-services-portlet.msuser/add-student3")
    Call<ResponseBody> registerUser(@Field("firstName") String firstName,
                                    @Field("lastName") String lastName,
                                    @Field("email") String email,
                                    @Field("password") String password,
                                    @Field("facebookId") Long facebookId,
                                    @Field("signUpType") String signUpType,
                                    @Field("gPlusId") String gPlusId,
                                    @Field("phoneNumber") String phoneNumber,
                                    @Field("deviceId") String deviceId,
                                    @Field("packageName") String packageName,
                                    @Field("referralCode") String referralCode);



    @FormUrlEncoded
    @POST("https://crm.learnapp.example/mix/mailer.php")
    Call<ResponseBody> sendMail(@Field("email") String email,
                                @Field("subject") String subject,
                                @Field("text") String text);

    @GET()
    Call<ResponseBody> getResponseUAResponse(@Url String url);

    /**
     * Primitive long and int fields are always written in decimal form and can never be omitted,
     * unlike the String field link.
     */
    @FormUrlEncoded
    @POST("api/permissions/chkUserPermission")
    Call<ResponseBody> getUserPermission(@Field("user_id") long id,
                                         @Field("user_type_id") int user_type,
                                         @Field("link") String link);

    @Headers("Content-Type: application/json")
    @POST("api/users/trialUserInfo")
    Call<ResponseBody> getTrialUser(@Body String requestBody);

    @Headers("Content-Type: application/json")
    @POST("api/subscription_master_schools/getSchoolSubOfOKS")
    Call<ResponseBody> getAllSubscriptionList(@Body String requestBody);

    @Headers("Content-Type: application/json")
    @POST("api/subscription_master_schools/getSubscriptionMSList")
    Call<ResponseBody> getSchoolSubscription(@Body String requestBody);

    @Headers("Content-Type: application/json")
    @POST("api/subscriptions/updateUserSubscription")
    Call<ResponseBody> updateUserSubscription(@Body String requestBody);

    @Headers("Content-Type: application/json")
    @POST("api/subscriptions/createSubscription")
    Call<ResponseBody> createSubscription(@Body String requestBody);

    /**
     * The argument named requestBody is used as the target URL, not as a body, making this the
     * same bare GET as getProfilePicDetails and getResponseUAResponse.
     */
    @GET()
    Call<ResponseBody> getResponseGETRequest(@Url String requestBody);


    @Multipart
    @POST("https://api.mailgun.net/v3/portal.learnapp.example/messages")
    Call<ResponseBody> sendFeedbackMail(@Header("Authorization") String creds,
                                        @PartMap Map<String, RequestBody> mapBody,
                                        @Part("attachment\"; filename=\"feedback.png") RequestBody fileToUpload,
                                        @Part("attachment\"; filename=\"feedback.json") RequestBody jsonToUpload);

    /**
     * Same messages endpoint as sendFeedbackMail but with no attachment, so all content comes
     * through the part map.
     */
    @Multipart
    @POST("https://api.mailgun.net/v3/portal.learnapp.example/messages")
    Call<ResponseBody> sendOTPEmail(@Header("Authorization") String creds,
                                        @PartMap Map<String, RequestBody> mapBody);

    @Multipart
    @POST("https://api.mailgun.net/v3/portal.learnapp.example/messages")
    Call<ResponseBody> sendHomeDemoCallbackMail(@Header("Authorization")String creds,
                                                @PartMap Map<String, RequestBody> mapBody,
                                                @Part("attachment\"; filename=\"homedemo_callback.json") RequestBody jsonToUpload);

    @Headers("Content-Type: application/json")
    @POST("api/coupon_users/couponUser")
    Call<ResponseBody> verifyCouponCode(@Body String requestBody);

    @Multipart
    @POST("https://support.learnapp.example:4004/api/containers/upload")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part file2);

    @FormUrlEncoded
    @POST("https://support.learnapp.example:4004/api/quiz_users/getuserdetails")
    Call<ResponseBody> getUserDetails(@Field("username") String requestBody);

    @FormUrlEncoded
    @POST("https://support.learnapp.example:4004/api/quiz_users/updatePasswordFromUsername")
    Call<ResponseBody> changePasswordoNSupport(@Field("username") String username,
                                               @Field("password") String password);

    /**
     * studentId and packageName are appended to the given URL as query parameters; a null value is
     * left out of the query string.
     */
    @GET
    Call<ResponseBody> getTrialTimeResponse(@Url String url,
                                            @Query("studentId") String studentId,
                                            @Query("packageName") String textBook);

    /**
     * Posts to the same path as getSchoolSubscription; only the parameter name differs.
     */
    @Headers("Content-Type: application/json")
    @POST("api/subscription_master_schools/getSubscriptionMSList")
    Call<ResponseBody> getUserSubscription(@Body String trialUserString);

    @Headers("Content-Type: application/json")
    @POST("api/subscription_master_schools/getSchoolSubscriptions")
    Call<ResponseBody> getSubscriptionPackage(@Body String subscriptionMasterSchool);

    @FormUrlEncoded
    @POST("markshark-services-portlet.msproduct/find-all-ms-products")
    Call<ResponseBody> msdataUpdateCheckURL(@Field("grade") String grade);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    @Headers("Content-Type: application/json")
    @POST("api/subscriptions/createCouponSubscription")
    Call<ResponseBody> createCouponRegistration(@Body String couponrequest);

    @Multipart
    @POST("https://support.learnapp.example:4004/api/question_issues/uploadScreenshot")
    Call<ResponseBody> apiSendFeedbackData(@Part MultipartBody.Part file3);

    /**
     * With no fields or body Retrofit sends an empty POST body, so the user can only be identified
     * from request headers. GetInitialDataService calls getTimeSpentOfUser the same way, on a
     * client built with a Basic Authorization value.
     */
    @POST("markshark-services-portlet.msuserscore/find-by-current-user")
    Call<ResponseBody> getScoreOfUser();

    @FormUrlEncoded
    @POST("markshark-services-portlet.msclientdevicev2/find")
    Call<ResponseBody> getActiveDevice(@Field("userId") String studentId);

    /**
     * Two overloads of create post to the same path; this one sends only deviceId and remarks.
     */
    @FormUrlEncoded
    @POST("markshark-services-portlet.msclientdevicev2/create")
    Call<ResponseBody> create(@Field("deviceId") String deviceId,
                              @Field("remarks") String remarks);
    /**
     * The form field names, not the parameter names, decide what is sent: the argument named
     * remarks goes out as packageName and the one named deviceModel as remarks.
     */
    @FormUrlEncoded
    @POST("markshark-services-portlet.msclientdevicev2/create")
    Call<ResponseBody> create(@Field("userId") String studentId,
                              @Field("deviceId") String deviceId,
                              @Field("packageName") String remarks,
                              @Field("remarks") String deviceModel);

    @Headers("Content-Type: application/json")
    @POST("https://support.learnapp.example:4004/api/quiz_users/deleteUser")
    Call<ResponseBody> deactivateUser(@Body String deactivateUser);

    @POST("markshark-services-portlet.mstimespent/find-by-user")
    Call<ResponseBody> getTimeSpentOfUser();

    @FormUrlEncoded
    @POST("markshark-services-portlet.msnotificationregistration/register-device")
    Call<ResponseBody> registerDeviceandFcmId(@Field("deviceId") String deviceId,
                                              @Field("registrationId") String fcmId);

    @Headers("Content-Type: application/json")
    @POST("https://support.learnapp.example:4004/api/lessons/getlessons")
    Call<ResponseBody> getLessonList(@Body String requestBody);


    /**
     * Attaches a JSON part named attachment with the file name ratings.json, using the same quoted
     * part-name form as sendFeedbackMail.
     */
    @Multipart
    @POST("https://api.mailgun.net/v3/portal.learnapp.example/messages")
    Call<ResponseBody> sendRatingMail(@Header("Authorization") String creds,
                                      @PartMap Map<String, RequestBody> mapBody,
                                      @Part("attachment\"; filename=\"ratings.json") RequestBody jsonToUpload);

    @Multipart
    @POST("https://api.mailgun.net/v3/portal.learnapp.example/messages")
    Call<ResponseBody> sendReportMail(@Header("Authorization") String creds,
                                      @PartMap Map<String, RequestBody> mapBody);
}
