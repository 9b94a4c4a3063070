/*
 * A row model for the customer filter, with a fixed id, name and level. The checked flag is its
 * only mutable state.
 */
package sk.valretix.tssmonitoring.entities;

// A customer (level 0), centre (level 1) or sub-centre (level 2) in the unit filter
public class Customer2 {

    private String id;
    private String name;
    private int level;
    /**
     * Changed only through setChecked; CustomerListActivity flips it on each tap.
     */
    private boolean checked;

    public Customer2(String id, String name, int level, boolean checked) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
