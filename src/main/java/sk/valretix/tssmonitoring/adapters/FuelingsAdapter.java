/*
 * Shows a paged list of fuelings in a RecyclerView: the paging library supplies pages of items,
 * and each bound holder is either filled from a loaded fueling or cleared while its item is still
 * a placeholder.
 */
package sk.valretix.tssmonitoring.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;

import sk.valretix.tssmonitoring.model.Fuelings.Fueling;
import sk.valretix.tssproteng.R;

public class FuelingsAdapter extends PagedListAdapter<Fueling, FuelingsViewHolder> {

    /**
     * The diff callback lets the paged list compare old and new items, so only rows whose fueling
     * changed are rebound.
     */
    public FuelingsAdapter() {
        super(Fueling.DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(FuelingsViewHolder holder, int position) {
        Fueling fueling = getItem(position);
        // items not loaded yet are null placeholders
        if (fueling != null)
            holder.bind(fueling);
        else
            holder.invalidateViews();
    }

    @Override
    public FuelingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View row = inflater.inflate(R.layout.list_item_fuelling, parent, false);
        return new FuelingsViewHolder(row);
    }
}
