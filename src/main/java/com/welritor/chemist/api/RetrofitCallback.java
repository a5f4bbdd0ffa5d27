package com.welritor.chemist.api;

import com.welritor.chemist.activity.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback of an activity's API call: passes the response or the failure on to the given
 * callback. Each caller shows and hides its own indicator (progress dialog, progress bar, swipe
 * spinner or none while typing a search) and checks the response itself, so both are left to it.
 */
public class RetrofitCallback<T> implements Callback<T> {

    private final Callback<T> callback;

    public RetrofitCallback(BaseActivity activity, Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        callback.onFailure(call, t);
    }
}
