/*
 * Collects the pages of a tabbed pager in the order they are added, so a pager adapter can use
 * size() as the tab count and get(position) for each tab's icon, title and fragment.
 */
package in.cyvozo.android.util;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** The pages of a tabbed pager, in order: each with its tab icon, title and fragment. */
public class JTPagerBuilder {

    private final List<Page> pages;

    public JTPagerBuilder(int capacity) {
        // The capacity only presizes the list, so adding more pages than that still works.
        pages = new ArrayList<>(capacity);
    }

    public void add(Page page) {
        pages.add(page);
    }

    public Page get(int position) {
        return pages.get(position);
    }

    public int size() {
        return pages.size();
    }

    public static class Page {
        public final int iconRes;
        public final String title;
        public final Fragment fragment;

        public Page(int iconRes, String title, Fragment fragment) {
            this.iconRes = iconRes;
            this.title = title;
            this.fragment = fragment;
        }
    }
}
