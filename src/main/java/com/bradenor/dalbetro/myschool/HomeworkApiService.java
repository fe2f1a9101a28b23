/*
 * Retrofit interface with one POST call that sends a raw string body as JSON and returns the
 * untyped response.
 */
package com.bradenor.dalbetro.myschool;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HomeworkApiService {

    @Headers({
            "Content-Type: application/json"
    })
    @POST("/api/lessons/getlessons")
    Call<ResponseBody> getLessonList(@Body String requestContent);

}
