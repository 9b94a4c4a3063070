/*
 * Keeps one paged notifications list for a screen and publishes each load as a Resource through a
 * LiveData. Both load methods ask the API for the current page with 20 items. They post Loading
 * first, then post a Success or an Error from the Retrofit callback. A successful page moves the
 * page counter on and appends its items to the list already held, so repeated calls grow one list.
 * reset() starts again from page 1, and the BaseApp given to setApp is passed to each new
 * ApiClient.
 */
package sk.valretix.tssmonitoring.adapters;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.model.Notifications.Notifications;
import sk.valretix.tssmonitoring.utils.ApiClient;
import sk.valretix.tssmonitoring.utils.Resource;

public class NotificationsViewModel extends ViewModel {
    private MutableLiveData<Resource<Notifications>> result = new MutableLiveData<>();
    private Notifications notifications;
    private int page = 1;
    private BaseApp app;

    // Appends each loaded page to the already loaded notifications
    private Resource<Notifications> handleResponse(Response<Notifications> response){
        if(response.isSuccessful()){
            Notifications notifications = response.body();
            // The page only advances on success, so a failed page is asked for again on the next
            // call. For example, after pages 1 and 2 succeed, page is 3.
            page += 1;
            // The first page's object becomes the accumulator. Later pages add their data into its
            // list, so each Success after that wraps the same object.
            if(this.notifications == null) this.notifications = notifications;
            else this.notifications.getResponse().getData().addAll(notifications.getResponse().getData());
            return new Resource.Success<>((this.notifications != null)?this.notifications:notifications);
        }
        // A non-successful response leaves page and the held list unchanged and carries only the
        // HTTP message.
        return new Resource.Error<>(null, response.message());
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public MutableLiveData<Resource<Notifications>> getResult() {
        return result;
    }

    public void loadNotifications(final String lang){
        // The language goes in the Cookie header as "lang=<code>", not as a query parameter.
        Call<Notifications> notificationsCall = new ApiClient(app).getApiService().getNotifications(page, 20, "lang=" + lang);
        // Loading is posted before the call is enqueued, so observers see it before the result.
        result.postValue(new Resource.Loading<>());
        notificationsCall.enqueue(new Callback<Notifications>() {
            @Override
            public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                result.postValue(handleResponse(response));
            }
            @Override
            public void onFailure(Call<Notifications> call, Throwable t) {
                Log.e("Fleet Monitor", "Chyba " + ((t == null) ?"unknown error":t.getMessage()));
                // A null throwable is reported as "unknown error" rather than risking a null
                // message.
                result.postValue(new Resource.Error<>(null, (t == null) ?"unknown error":t.getMessage()));
            }
        });
    }

    public void loadUnitNotifications(final String lang, final String unitId){
        // This shares page and the held list with loadNotifications, so both append into the same
        // object until reset() is called.
        Call<Notifications> notificationsCall = new ApiClient(app).getApiService().getUnitNotifications(unitId,page, 20, "lang=" + lang);
        result.postValue(new Resource.Loading<>());
        notificationsCall.enqueue(new Callback<Notifications>() {
            @Override
            public void onResponse(Call<Notifications> call, Response<Notifications> response) {
                result.postValue(handleResponse(response));
            }
            @Override
            public void onFailure(Call<Notifications> call, Throwable t) {
                result.postValue(new Resource.Error<>(null, (t == null) ?"unknown error":t.getMessage()));
            }
        });
    }

    /**
     * Nothing is posted here, so observers keep the last Resource until the next load.
     */
    public void reset(){
        page = 1;
        notifications = null;
    }

    public void setApp(BaseApp app) {
        this.app = app;
    }
}
