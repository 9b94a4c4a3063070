/*
 * Shows a paged list of notifications, either for one unit or for all units, depending on whether
 * the host is a UnitActivity. onCreateView builds the list, a blocking loading dialog and the view
 * model, then starts the first load. Results come back as Resource values that show or dismiss the
 * dialog and fill the adapter. Scrolling to the end after a user drag loads more, and tapping a
 * map notification with GPS opens a NotificationDetailFragment through the host. markAllAsRead
 * posts to the API, updates the badge count, resets the view model and reloads. It needs
 * onCreateView to have run first.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import sk.valretix.tssmonitoring.BaseApp;
import sk.valretix.tssmonitoring.activities.NotificationActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.adapters.NotificationsAdapter;
import sk.valretix.tssmonitoring.adapters.NotificationsViewModel;
import sk.valretix.tssmonitoring.interfaces.NotificationsController;
import sk.valretix.tssmonitoring.di.ApiService;
import shared.data.store.holder.DataHolder;
import sk.valretix.tssmonitoring.model.Notifications.Notification;
import sk.valretix.tssmonitoring.model.Notifications.OpenNotifications;
import sk.valretix.tssmonitoring.utils.DividerItemDecoration;
import sk.valretix.tssmonitoring.utils.RecyclerViewClicks;
import sk.valretix.tssmonitoring.utils.Resource;
import sk.valretix.tssproteng.R;

public class NotificationsFragment extends Fragment {

    @BindView(R.id.notificationList)
    RecyclerView notificationList;
    /**
     * Not assigned in this class; it is used only after the injection call in onCreateView.
     */
    ApiService apiService;

    private NotificationsAdapter adapter;
    private BaseApp app;
    private Activity activity;
    private NotificationsViewModel viewModel;
    private Dialog loadingDialog;

    /**
     * Part of the paging guard in onScrolled; a true value blocks loading more.
     */
    private boolean isLoading = false;
    /**
     * Set by an Error result and cleared by a Success, so paging stops after a failed load until a
     * load succeeds.
     */
    private boolean hasError = false;
    /**
     * Set only by a user drag, so scroll callbacks from layout or programmatic scrolling cannot
     * start a page load on their own.
     */
    private boolean userScrolled = false;

    private void loadNotifications() {
        // In a UnitActivity the host must also implement NotificationsController, or this cast
        // throws; its view model supplies the unit id.
        if (activity instanceof UnitActivity) {
            viewModel.loadUnitNotifications(app.getLanguage(),
                    ((NotificationsController) activity).getViewModel().getUnitId());
        } else {
            viewModel.loadNotifications(app.getLanguage());
        }
    }

    public void markAllAsRead() {
        // On success this dialog is not dismissed here; the result observer dismisses it when the
        // reload delivers a Success.
        loadingDialog.show();
        Call<OpenNotifications> markAllAsReadCall;
        if (activity instanceof UnitActivity) {
            markAllAsReadCall = apiService.openUnitNotifications(((NotificationsController) activity).getViewModel()
                    .getUnitId());
        } else {
            markAllAsReadCall = apiService.openAllNotifications();
        }
        markAllAsReadCall.enqueue(new Callback<OpenNotifications>() {
            @Override
            public void onResponse(Call<OpenNotifications> call, Response<OpenNotifications> response){
                    // Non-2xx responses are routed to onFailure, so HTTP errors and network errors
                    // show the same dialog.
                    if (!response.isSuccessful()) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    app.getBadgeCounter().setCount(response.body().getResponse().getData().getBadge());
                    // The list is reset before reloading, so the read state is refetched rather
                    // than appended to the old pages.
                    viewModel.reset();
                    loadNotifications();
                    Toast.makeText(app, app.getResources()
                            .getString(R.string.read_all_notifications_ok), Toast.LENGTH_SHORT).show();
                }


            @Override
            public void onFailure(Call<OpenNotifications> call, Throwable t) {
                // Dismissed before the attachment check so the dialog never stays up after the
                // fragment has left.
                loadingDialog.dismiss();
                // getResources on a detached fragment throws, so no error dialog is built once the
                // fragment is gone.
                if (!isAdded()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The message depends on connectivity, and only the unexpected case prints the
                // stack trace.
                if (app.isNetworkAvailable()) {
                    builder.setMessage(getResources().getString(R.string.unexpected_error));
                    t.printStackTrace();
                }
                else {
                    builder.setMessage(getResources().getString(R.string.no_internet));
                }
                builder
                        .setPositiveButton("OK", null)
                        .setCancelable(true);
                builder.create().show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater
                .inflate(R.layout.fragment_notifications, container, false);

        notificationList = rootView
                .findViewById(R.id.notificationList);

        ButterKnife.bind(this, rootView);

        activity = getActivity();
        app = (BaseApp) activity.getApplicationContext();
        app.getAppComponent().injectNotificationsFragment(this);

        // Scoped to this fragment, so the same view model and its loaded pages survive a recreated
        // view; setApp is repeated on each creation.
        viewModel = ViewModelProviders.of(this).get(NotificationsViewModel.class);
        viewModel.setApp(app);

        // A non-cancelable, untitled dialog with a transparent background, shown at once to cover
        // the first load.
        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.pop_out_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow()
                .setBackgroundDrawableResource(R.color.transparent);
        loadingDialog.show();

        // The adapter gets true only when the host is a NotificationActivity.
        adapter = new NotificationsAdapter(activity instanceof NotificationActivity);
        notificationList.setAdapter(adapter);
        notificationList.setLayoutManager(new LinearLayoutManager(activity));
        notificationList.addItemDecoration(
                new DividerItemDecoration(app, R.drawable.line_divider_white));
        notificationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finger drag counts as user scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Loads the next page when the last item is visible. For example, with first
                // visible 15, 5 visible and 20 in total, 15 + 5 >= 20 passes. Position -1 from an
                // empty list, lists under 20 items, and scrolls without a prior drag never load.
                if (!isLoading && !hasError && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= 20
                        && userScrolled) {

                    loadNotifications();
                    // Cleared so each further page needs a new drag.
                    userScrolled = false;
                } else {
                    notificationList.setPadding(0, 0, 0, 0);
                }
            }
        });

        // Observe the loading state of the notifications, bound to the lifecycle of this fragment's view.
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success) {
                loadingDialog.dismiss();
                hasError = false;
                // The adapter receives the whole list from the response on every Success, not just
                // the new page.
                adapter.setNotifications(resource.getData().getResponse().getData());
            }

            if (resource instanceof Resource.Loading) {
                loadingDialog.show();
            }

            if (resource instanceof Resource.Error) {
                Log.e("Acme Tracking", "ERROR " + resource.getMessage());
                loadingDialog.hide();
                // Blocks paging until a later Success clears it.
                hasError = true;
            }
        });

        RecyclerViewClicks.addTo(notificationList)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    // The position is looked up in the view model's list, so that list and the
                    // adapter must hold the same items in the same order.
                    Notification notification = viewModel.getNotifications().getResponse().getData().get(position);

                    // Only notifications of view type "map" with GPS data open the detail view;
                    // other taps do nothing.
                    if (notification.getViewType() != null && notification.getViewType().equals("map")
                        && notification.getGps() != null) {
                        // kontrola na GPS
                        DataHolder.getInstance().put("NOTIFICATION", notification);
                        // The notification goes through the DataHolder singleton under the key
                        // NOTIFICATION, not through fragment arguments, and the host must
                        // implement NotificationsController to attach the fragment.
                        NotificationDetailFragment fragment = new NotificationDetailFragment();
                        ((NotificationsController) activity).attachFragment(fragment);
                    }

                });

        // Started after the observer, scroll listener and click handler are in place.
        loadNotifications();

        return rootView;
    }
}
