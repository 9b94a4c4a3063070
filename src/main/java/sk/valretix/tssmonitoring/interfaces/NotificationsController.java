/*
 * Contract for a component that loads one unit's notifications by language and unit id, exposes
 * the view model holding them, and takes a fragment to attach.
 */
package sk.valretix.tssmonitoring.interfaces;

import androidx.fragment.app.Fragment;

import sk.valretix.tssmonitoring.entities.NotificationsViewModel;

public interface NotificationsController {
    void loadUnit(String lang, String unitId);
    NotificationsViewModel getViewModel();
    void attachFragment(Fragment f);
}
