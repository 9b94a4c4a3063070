package sk.valretix.tssmonitoring.fragments.unit;

import sk.valretix.tssmonitoring.di.ApiService;

public final class NotificationsFragmentInjector {
  public static void injectBus(NotificationsFragment instance, ApiService object) {
    instance.notificationsApi = object;
  }
}
