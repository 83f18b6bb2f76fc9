/*
 * Declares the three server calls that Retrofit implements: one sign's forecast, the news list and
 * one article. Each answer comes wrapped in the status/data envelope.
 */
package ru.prirevan.day.repos;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.prirevan.day.model.ResponseModel;
import ru.prirevan.day.model.news.ArticleDataModel;
import ru.prirevan.day.model.prognoz.PrognozResponseModel;

public interface MainRepository {

    @GET("prognoz")
    Call<PrognozResponseModel> getPrognoz(@Query("id") int id);

    @GET("news")
    Call<ResponseModel<List<ArticleDataModel>>> getNews();

    @GET("article")
    Call<ResponseModel<ArticleDataModel>> getArticle(@Query("id") int id);
}
