/*
 * GoogleHelper is a singleton reached through INSTANCE, and all three of its methods (init,
 * checkOrder and bindVerify) have empty bodies, so calling them has no effect.
 */
package com.talrera.compose.google;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;

public final class GoogleHelper {

    @NotNull
    public final static GoogleHelper INSTANCE = new GoogleHelper();

    public final void init(@NotNull Activity activity) {
    }

    public final void checkOrder(@NotNull Context context) {
    }

    public final void bindVerify(@Nullable String url, @Nullable Retrofit retrofit) {
    }


}
