/*
 * Connects UnitListFragment to its inflated layout. The constructor looks up the list, empty-state
 * and search views and stores them in the fragment's fields. It also forwards list item taps to
 * selectUnit with the tapped position. unbind reverses all of this, and it may be called only
 * once.
 */
package sk.valretix.tssmonitoring.fragments.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sk.valretix.tssproteng.R;

public class UnitListFragment_ViewBinding implements Unbinder {
  private UnitListFragment target;

  /**
   * Kept so unbind can detach the item click listener after the fragment's own field has been
   * cleared.
   */
  private View viewListView;

  public UnitListFragment_ViewBinding(UnitListFragment target, View view) {
    this.target = target;

    // The text argument names the field and method, and appears in the error if the layout lacks
    // this id.
    View listView = Utils.findRequiredView(view, R.id.list_view, "field 'listView' and method 'selectUnit'");
    target.listView = Utils.castView(listView, R.id.list_view, "field 'listView'", ListView.class);
    viewListView = listView;
    ((AdapterView<?>) listView).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View itemView, int position,
        long id) {
          target.selectUnit(position);
        }
      });
    target.empty = Utils.findRequiredViewAsType(view, R.id.empty, "field 'empty'", TextView.class);
    target.searchText = Utils.findRequiredViewAsType(view, R.id.search_text, "field 'searchText'", EditText.class);
  }

  @Override
  public void unbind() {
    UnitListFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.empty = null;
    target.searchText = null;

    ((AdapterView<?>) viewListView).setOnItemClickListener(null);
    viewListView = null;
  }
}
