/*
 * Connects FuellingFragment to its inflated layout. The constructor looks up every required view,
 * stores the typed ones in the fragment's fields and attaches click and focus listeners that call
 * the fragment's handlers. Clicks on the date and time labels go to selectDateOrTime. Price and
 * quantity focus changes go to insertValues. The fuel, quantity and currency labels and titles go
 * to the matching change method, and the add button goes to addFuelling. unbind clears the fields
 * and detaches each listener, and it can run only once.
 */
package sk.valretix.tssmonitoring.fragments.unit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class FuellingFragment_ViewBinding implements Unbinder {
  private FuellingFragment target;

  /**
   * One reference is kept per view that has a listener, including the add button and the title
   * views, which have no field on the fragment. This lets unbind detach each listener.
   */
  private View viewDateSelector;

  private View viewTimeSelector;

  private View viewPrice;

  private View viewQuantity;

  private View viewFuel;

  private View viewQuantityTitle;

  private View viewQuantityShortcut;

  private View viewPriceShortcut;

  private View viewAddFuellingButton;

  private View viewFuelTitle;

  private View viewPriceTitle;

  public FuellingFragment_ViewBinding(FuellingFragment target, View view) {
    this.target = target;

    // The text names the field and method, and it is used in the error thrown when the layout has
    // no such id.
    View dateSelectorView = Utils.findRequiredView(view, R.id.dateSelector, "field 'dateSelector' and method 'selectDateOrTime'");
    target.dateSelector = Utils.castView(dateSelectorView, R.id.dateSelector, "field 'dateSelector'", TextView.class);
    viewDateSelector = dateSelectorView;
    // The debouncing listener calls selectDateOrTime with the tapped view. That method tells date
    // from time by the view's id, so both labels share one handler.
    dateSelectorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDateOrTime(v);
      }
    });
    View timeSelectorView = Utils.findRequiredView(view, R.id.timeSelector, "field 'timeSelector' and method 'selectDateOrTime'");
    target.timeSelector = Utils.castView(timeSelectorView, R.id.timeSelector, "field 'timeSelector'", TextView.class);
    viewTimeSelector = timeSelectorView;
    timeSelectorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDateOrTime(v);
      }
    });
    View priceView = Utils.findRequiredView(view, R.id.price, "field 'price' and method 'insertValues'");
    target.price = Utils.castView(priceView, R.id.price, "field 'price'", EditText.class);
    viewPrice = priceView;
    // Focus changes in both directions are forwarded; insertValues acts only when hasFocus is
    // true.
    priceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.insertValues(v, hasFocus);
      }
    });
    View quantityView = Utils.findRequiredView(view, R.id.quantity, "field 'quantity' and method 'insertValues'");
    target.quantity = Utils.castView(quantityView, R.id.quantity, "field 'quantity'", EditText.class);
    viewQuantity = quantityView;
    quantityView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.insertValues(v, hasFocus);
      }
    });
    View fuelView = Utils.findRequiredView(view, R.id.fuel, "field 'fuel' and method 'changeFuel'");
    target.fuel = Utils.castView(fuelView, R.id.fuel, "field 'fuel'", TextView.class);
    viewFuel = fuelView;
    fuelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeFuel();
      }
    });
    // quantityTitle and quantityShortcut both call changeQuantity, so a tap on either one cycles
    // the unit.
    View quantityTitleView = Utils.findRequiredView(view, R.id.quantity_title, "field 'quantityTitle' and method 'changeQuantity'");
    target.quantityTitle = Utils.castView(quantityTitleView, R.id.quantity_title, "field 'quantityTitle'", TextView.class);
    viewQuantityTitle = quantityTitleView;
    quantityTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeQuantity();
      }
    });
    View quantityShortcutView = Utils.findRequiredView(view, R.id.quantity_shortcut, "field 'quantityShortcut' and method 'changeQuantity'");
    target.quantityShortcut = Utils.castView(quantityShortcutView, R.id.quantity_shortcut, "field 'quantityShortcut'", TextView.class);
    viewQuantityShortcut = quantityShortcutView;
    quantityShortcutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeQuantity();
      }
    });
    View priceShortcutView = Utils.findRequiredView(view, R.id.price_shortcut, "field 'priceShortcut' and method 'changeCurrency'");
    target.priceShortcut = Utils.castView(priceShortcutView, R.id.price_shortcut, "field 'priceShortcut'", TextView.class);
    viewPriceShortcut = priceShortcutView;
    priceShortcutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCurrency();
      }
    });
    // These two views are only stored and have no listeners, so unbind does not keep references to
    // them.
    target.fuelingsList = Utils.findRequiredViewAsType(view, R.id.fuelings_list, "field 'fuelingsList'", RecyclerView.class);
    target.full = Utils.findRequiredViewAsType(view, R.id.full, "field 'full'", CheckBox.class);
    // The add button has no fragment field; it is looked up only to attach the addFuelling click.
    viewAddFuellingButton = Utils.findRequiredView(view, R.id.add_fuelling_button, "method 'addFuelling'");
    viewAddFuellingButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addFuelling();
      }
    });
    // The fuel and price title views only add extra tap targets for changeFuel and changeCurrency.
    viewFuelTitle = Utils.findRequiredView(view, R.id.fuel_title, "method 'changeFuel'");
    viewFuelTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeFuel();
      }
    });
    viewPriceTitle = Utils.findRequiredView(view, R.id.price_title, "method 'changeCurrency'");
    viewPriceTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCurrency();
      }
    });
  }

  @Override
  public void unbind() {
    FuellingFragment target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSelector = null;
    target.timeSelector = null;
    target.price = null;
    target.quantity = null;
    target.fuel = null;
    target.quantityTitle = null;
    target.quantityShortcut = null;
    target.priceShortcut = null;
    target.fuelingsList = null;
    target.full = null;

    // Listeners are removed before each reference is dropped, so none of these views can call back
    // into the fragment after unbind.
    viewDateSelector.setOnClickListener(null);
    viewDateSelector = null;
    viewTimeSelector.setOnClickListener(null);
    viewTimeSelector = null;
    viewPrice.setOnFocusChangeListener(null);
    viewPrice = null;
    viewQuantity.setOnFocusChangeListener(null);
    viewQuantity = null;
    viewFuel.setOnClickListener(null);
    viewFuel = null;
    viewQuantityTitle.setOnClickListener(null);
    viewQuantityTitle = null;
    viewQuantityShortcut.setOnClickListener(null);
    viewQuantityShortcut = null;
    viewPriceShortcut.setOnClickListener(null);
    viewPriceShortcut = null;
    viewAddFuellingButton.setOnClickListener(null);
    viewAddFuellingButton = null;
    viewFuelTitle.setOnClickListener(null);
    viewFuelTitle = null;
    viewPriceTitle.setOnClickListener(null);
    viewPriceTitle = null;
  }
}
