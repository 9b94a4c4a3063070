/*
 * An immutable three-part header value. It is Serializable, so it can be put into a Bundle or an
 * Intent extra.
 */
package sk.valretix.tssmonitoring.entities;

import java.io.Serializable;

// Header row of the unit list: customer / centre / sub-centre
public class UnitGroupHeader implements Serializable {
    /**
     * The fixed version id keeps serialized instances readable as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = 1L;

    private String level0;
    private String level1;
    private String level2;

    public UnitGroupHeader(String level0, String level1, String level2) {
        this.level0 = level0;
        this.level1 = level1;
        this.level2 = level2;
    }

    public String getLevel0() {
        return level0;
    }

    public String getLevel1() {
        return level1;
    }

    public String getLevel2() {
        return level2;
    }
}
