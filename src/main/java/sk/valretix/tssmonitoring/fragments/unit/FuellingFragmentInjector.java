package sk.valretix.tssmonitoring.fragments.unit;

import sk.valretix.tssmonitoring.di.ApiService;

public final class FuellingFragmentInjector {
  public static void injectBus(FuellingFragment instance, ApiService object) {
    instance.api = object;
  }
}
