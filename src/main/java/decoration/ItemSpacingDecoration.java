package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid. A cell that spans the whole row (a header) gets no
 * gaps. The horizontal gaps include both outer edges when includeSideEdges is set; the vertical
 * gap goes above the first row only when includeTopEdge is set.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeTopEdge;
    private final boolean includeSideEdges;

    public ItemSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing,
                                 boolean includeTopEdge, boolean includeSideEdges) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeTopEdge = includeTopEdge;
        this.includeSideEdges = includeSideEdges;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int column;
        int spanSize = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = params.getSpanIndex();
            spanSize = params.getSpanSize();
        } else {
            column = parent.getChildAdapterPosition(view) % spanCount;
        }
        if (spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (includeSideEdges) {
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
        } else {
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        outRect.bottom = verticalSpacing;
        outRect.top = includeTopEdge ? verticalSpacing : 0;
    }
}
