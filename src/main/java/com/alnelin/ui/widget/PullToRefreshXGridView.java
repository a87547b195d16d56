/*
 * Plugs XGridView into the pull-to-refresh library's adapter-view base by giving it the vertical
 * direction and the grid it creates. The inner subclass sends setEmptyView calls to the wrapper,
 * while setEmptyViewInternal sets the view on the grid itself. Its overScrollBy passes over-scroll
 * to OverscrollHelper, so scrolling past an edge can become a pull.
 */
package com.alnelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh over an XGridView, so the grid can take header and footer views.
 */
public class PullToRefreshXGridView extends PullToRefreshAdapterViewBase<XGridView> {

    public PullToRefreshXGridView(Context context) {
        super(context);
    }

    public PullToRefreshXGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected final XGridView createRefreshableView(Context context, AttributeSet attrs) {
        XGridView gridView = new InternalXGridView(context, attrs);
        // The id comes from the library's R, imported above, not from the app's resources.
        gridView.setId(R.id.gridview);
        return gridView;
    }

    final class InternalXGridView extends XGridView implements EmptyViewMethodAccessor {

        public InternalXGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Goes to the wrapper's setEmptyView rather than the grid's own.
            PullToRefreshXGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Calls GridView's setEmptyView directly, bypassing the override above, which would
            // only send the view back to the wrapper.
            super.setEmptyView(emptyView);
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                       int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // Runs after super so that the grid's own over-scroll still happens; super's result is
            // what gets returned.
            OverscrollHelper.overScrollBy(PullToRefreshXGridView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }
}
