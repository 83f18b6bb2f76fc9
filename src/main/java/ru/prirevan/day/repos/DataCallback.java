/*
 * Turns a Retrofit answer either into an onData call with the payload or into a snackbar on the
 * given view.
 */
package ru.prirevan.day.repos;

import android.support.design.widget.Snackbar;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.prirevan.day.model.ResponseModel;

public abstract class DataCallback<T> implements Callback<ResponseModel<T>> {

    private View view = null;

    public DataCallback(View view) {
        this.view = view;
    }

    protected abstract void onData(T data);

    @Override
    public void onResponse(Call<ResponseModel<T>> call, Response<ResponseModel<T>> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // A body whose status is false, or whose data is null, is dropped without any
                // message.
                if (response.body().isStatus() && response.body().getData() != null) {
                    onData(response.body().getData());
                }
            } else {
                // Reached for a successful answer with no body, such as a 204.
                Snackbar.make(view, "Empty Body!", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // message() is the HTTP reason phrase, so a "500 Broken" status shows "Broken".
            Snackbar.make(view, response.message(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<T>> call, Throwable throwable) {
        // For network failures, the exception's own message is shown.
        Snackbar.make(view, throwable.getMessage(), Snackbar.LENGTH_SHORT).show();
    }
}
