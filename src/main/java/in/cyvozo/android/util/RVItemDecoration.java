/*
 * Sets each grid item's offsets so that column gaps, row gaps and edges are all one spacing wide;
 * RecyclerView asks for the offsets of every child.
 */
package in.cyvozo.android.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: the same gap between columns, between rows and
 * around the edges.
 */
public class RVItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public RVItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With spanCount 3 and spacing 30, the left/right offsets are 30/10 for column 0, 20/20
        // for column 1 and 10/30 for column 2, so each inner gap is 10+20 = 30 and each edge is
        // 30.
        int column = position % spanCount;
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap, and every row's bottom offset makes the gap below it.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
