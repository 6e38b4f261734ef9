// Stand-in for RecyclerView's LinearLayoutManager.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    /**
     * Empty here; the library's manager lays out and recycles the rows.
     */
    public LinearLayoutManager(Context context) {
    }
}
