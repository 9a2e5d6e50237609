/*
 * Declares the Retrofit GET endpoints for cards: album, series and card lists, card upgrade, chip
 * balance, card tasks, identification and task rewards. Each method returns an unexecuted Call of
 * a BaseEntity wrapping the matching bean. The caller decides between execute and enqueue. Every
 * parameter is sent as a URL query value under the annotated name.
 */
package com.talrera.wawaji.card;

import com.talrera.compose.bean.BaseEntity;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CardService {

    @NotNull
    @GET("activity/card/userCardList")
    Call<BaseEntity<CardAlbumInfo>> cardAlbumList(@Query("seriesId") @NotNull String seriesId);

    @NotNull
    @GET("activity/card/seriesList")
    Call<BaseEntity<CardSeriesInfo>> reqSeriesList();

    @NotNull
    @GET("activity/card/cardList")
    Call<BaseEntity<CardInfo>> reqCardList(@Query("seriesId") @NotNull String seriesId);

    /**
     * Both ids go into the URL query, because this upgrade action is also a GET.
     */
    @NotNull
    @GET("activity/card/goUpCard")
    Call<BaseEntity<CardUpInfo>> reqCardGoUp(
            @Query("cardId") @NotNull String cardId,@Query("seriesId") @NotNull String seriesId
    );

    @NotNull
    @GET("activity/card/chipAmount")
    Call<BaseEntity<CardAmountInfo>> reqCardAmount(
            @Query("checkCan") int checkCan
    );

    @NotNull
    @GET("activity/card/userCardTask")
    Call<BaseEntity<CardTaskListInfo>> collectCardTasks();

    @NotNull
    @GET("activity/card/identify")
    Call<BaseEntity<CardIdentifyInfo>> cardIdentify(
            @Query("seriesId") @NotNull String seriesId, @Query("type") int type
    );

    @NotNull
    @GET("activity/card/awardChip")
    Call<BaseEntity<CardTaskGetInfo>> cardTaskGetAward(
            @Query("taskType") int taskType
    );
}
