/*
 * Adjusts a GridLayoutManager's column count to the RecyclerView it is attached to.
 * onAttachedToWindow keeps a weak reference to the view and passes the stored span count through
 * calculateSpanCount. If the view has no width yet, a one-shot layout listener repeats the
 * calculation after layout. On tablets the count whose column width lands closest to the target
 * wins; otherwise the default is kept, and since setSpanCount records each value, the next
 * calculation starts from the last result.
 */
package net.mivorio.dev608332.app606497;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager
    extends GridLayoutManager
{
    protected int spanCount;
    /**
     * Weak so the manager does not keep a view alive; it holds null while detached, which makes
     * calculateSpanCount return the default.
     */
    protected WeakReference<RecyclerView> recyclerRef;

    public ColumnGridLayoutManager(Context context, int columnCount) {
        super(context, columnCount);

        recyclerRef = new WeakReference<RecyclerView>(null);
    }

    protected final int calculateSpanCount(int defaultCount)
    {
        RecyclerView recyclerView = recyclerRef.get();

        if (recyclerView != null)
        {
            // A width of 0 means the view has not been laid out; the default is returned now and
            // the listener recalculates after layout.
            if (recyclerView.getWidth() == 0)
            {
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new SpanCountLayoutListener(recyclerView));
            }
            else
            {
                Context context = recyclerView.getContext();

                if (DisplayUtils.isTablet(context))
                {
                    int roomToWork = recyclerView.getWidth();
                    // The target column width: a 1200 px screen with 3 default columns gives 400.
                    int targetWidth = DisplayUtils.getScreenWidth(context) / defaultCount;

                    int newSpanCount = defaultCount;
                    int lastMinWidthDelta = Integer.MAX_VALUE;
                    int minWidthDelta = Integer.MAX_VALUE;

                    // Tries defaultCount up to defaultCount + 8 columns and stops once the gap to
                    // the target grows. In 2000 px with a target of 400, 3 to 6 columns give gaps
                    // of 266, 100, 0 and 67, so 5 wins. A defaultCount of 0 throws
                    // ArithmeticException in the division above.
                    for (int i = 0; i < 9; i++)
                    {
                        int threshold = roomToWork / (defaultCount + i);
                        int delta = Math.abs(threshold - targetWidth);

                        if (delta < minWidthDelta)
                        {
                            newSpanCount = defaultCount + i;
                            minWidthDelta = delta;
                        }
                        else if (delta > lastMinWidthDelta)
                        {
                            break;
                        }

                        lastMinWidthDelta = delta;
                    }

                    return newSpanCount;
                }
            }
        }
        return defaultCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view)
    {
        super.onAttachedToWindow(view);
        recyclerRef = new WeakReference<RecyclerView>(view);

        setSpanCount(calculateSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler)
    {
        super.onDetachedFromWindow(view, recycler);
        recyclerRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount)
    {
        super.setSpanCount(spanCount);
        this.spanCount = spanCount;
    }

    protected final class SpanCountLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView)
        {
            this.recyclerView = recyclerView;
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("NewApi")
        public final void onGlobalLayout()
        {
            // Removing the listener first makes it run only once; the older removal name is needed
            // before API 16.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            else
            {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(calculateSpanCount(spanCount));
        }
    }

}
