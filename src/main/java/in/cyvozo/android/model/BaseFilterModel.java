/*
 * Models one filter-list row: its label and whether the user picked it. Only userSelected can
 * change after construction. The only constructor makes a single-dimensional, non-parent row with
 * an empty child list.
 */
package in.cyvozo.android.model;

import java.util.ArrayList;

/** A row of a filter list, e.g. a language; single-dimensional rows have no children. */
public class BaseFilterModel {
    private final String label;
    private final boolean singleDimensional;
    private final boolean parent;
    /**
     * The list is created once and never replaced. getBaseFilterModels() returns this same list,
     * so anything a caller adds to it makes hasChildren() return true.
     */
    private final ArrayList<BaseFilterModel> baseFilterModels = new ArrayList<>();
    private boolean userSelected;

    public BaseFilterModel(String label, boolean userSelected) {
        this.label = label;
        this.userSelected = userSelected;
        this.singleDimensional = true;
        this.parent = false;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSingleDimensional() {
        return singleDimensional;
    }

    public boolean isParent() {
        return parent;
    }

    public boolean hasChildren() {
        return !baseFilterModels.isEmpty();
    }

    public ArrayList<BaseFilterModel> getBaseFilterModels() {
        return baseFilterModels;
    }

    public boolean isUserSelected() {
        return userSelected;
    }

    public void setUserSelected(boolean userSelected) {
        this.userSelected = userSelected;
    }
}
