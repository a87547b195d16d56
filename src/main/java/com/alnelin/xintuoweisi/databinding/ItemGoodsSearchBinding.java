/*
 * Binds one GoodsTimes item and an optional GoodsSearchItemActionHandler to a search-result row: a
 * thumbnail, a badge, the name, progress text and bar, total and remaining counts, and two click
 * targets. Each setter stores its value, sets a dirty bit and asks for a rebind. executeBindings
 * later takes and clears the bits and rewrites only the views tied to the changed inputs. Bit 0x1
 * marks the item, 0x2 the handler and 0x4 a full refresh, so mask 0x5 selects the item views and
 * mask 0x6 the listeners. The static inflate and bind methods build instances from the
 * item_goods_search layout.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.ui.widget.ColorTextView;
import com.alnelin.xintuoweisi.viewmodel.GoodsSearchItemActionHandler;
import com.alnelin.databinding.BR;

public class ItemGoodsSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bits, read and written only under synchronized(this) so setters on other
     * threads and executeBindings don't lose bits. The constructor replaces the starting -1 with
     * 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    public final ImageView btnAddToList;
    public final ProgressBar progressBar;
    private final LinearLayout rootLayout;
    public final DraweeView imageThumbnail;
    private final TextView nameText;
    private final TextView progressText;
    private final TextView totalTimesText;
    private final ColorTextView needText;
    private final ImageView tenYuanBadge;

    private GoodsTimes mGoodsTimes;
    private GoodsSearchItemActionHandler mActionHandler;

    public ItemGoodsSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds the nine bound views of the layout, and the casts below rely on each index holding
        // that view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnAddToList = (ImageView) bindings[8];
        // Clearing the tag used to locate the view frees it for the item object that
        // executeBindings stores on btnAddToList and rootLayout.
        this.btnAddToList.setTag(null);
        this.imageThumbnail = (DraweeView) bindings[1];
        this.imageThumbnail.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.needText = (ColorTextView) bindings[7];
        this.needText.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.progressText = (TextView) bindings[4];
        this.progressText.setTag(null);
        this.tenYuanBadge = (ImageView) bindings[2];
        this.tenYuanBadge.setTag(null);
        this.totalTimesText = (TextView) bindings[6];
        this.totalTimesText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind fills every view even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including a full refresh from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable by its BR id; an id this layout does not use leaves everything
        // unchanged and returns false.
        boolean variableSet = true;
            if (BR.actionHandler == variableId) {
                setActionHandler((GoodsSearchItemActionHandler) variable);
            }
            else     if (BR.goodsTimes == variableId) {
                setGoodsTimes((GoodsTimes) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setGoodsTimes(GoodsTimes GoodsTimes) {
        this.mGoodsTimes = GoodsTimes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers, then schedules executeBindings; the rebind is not run here.
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }
    public GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }
    public void setActionHandler(GoodsSearchItemActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public GoodsSearchItemActionHandler getActionHandler() {
        return mActionHandler;
    }

    /**
     * No observable fields are tracked, so changes made inside the GoodsTimes object after
     * setGoodsTimes do not refresh the row; call the setter again to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear the bits in one locked step, so a setter that runs during this
            // bind sets fresh bits and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer goodsTimesProgress = null;
        java.lang.Boolean goodsTimesIsTenYuan = null;
        java.lang.String stringValueOfGoodsTimesProgress = null;
        GoodsTimes goodsTimes = mGoodsTimes;
        java.lang.String goodsTimesGoodsName = null;
        java.lang.Integer goodsTimesTotalTimes = null;
        java.lang.String stringValueOfGoodsTimesTotalTimes = null;
        java.lang.String goodsTimesThumbnail = null;
        int tenYuanBadgeIsTenYuanVisibility = 0;
        java.lang.Integer value = null;
        java.lang.Integer goodsTimesBuyTimes = null;
        java.lang.String stringValueOfCGoodsTimesGoodsTimesTotalTimesTotalTimePositionGoodsTimesBuyTimesBuyTimes = null;
        GoodsSearchItemActionHandler actionHandler = mActionHandler;
        View.OnClickListener actionHandlerOnItemClickAndroidViewViewOnClickListener = null;
        View.OnClickListener actionHandlerOnAddToListClickAndroidViewViewOnClickListener = null;

        // Item fields are read only when the item or a full refresh is dirty; a null item leaves
        // every value null, and safeUnbox later turns the null numbers into 0.
        if ((dirtyFlags & 0x5L) != 0) {



            if (goodsTimes != null) {
                // read goodsTimes.progress
                goodsTimesProgress = goodsTimes.getProgress();
                // read goodsTimes.isTenYuan
                goodsTimesIsTenYuan = goodsTimes.getIsTenYuan();
                // read goodsTimes.goodsName
                goodsTimesGoodsName = goodsTimes.getGoodsName();
                // read goodsTimes.totalTimes
                goodsTimesTotalTimes = goodsTimes.getTotalTimes();
                // read goodsTimes.thumbnail
                goodsTimesThumbnail = goodsTimes.getThumbnail();
                // read goodsTimes.buyTimes
                goodsTimesBuyTimes = goodsTimes.getBuyTimes();
            }


            if (((dirtyFlags & 0x5L) != 0)) {
                if (safeUnbox(goodsTimesIsTenYuan)) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read (goodsTimes.progress) + ("%")
            stringValueOfGoodsTimesProgress = (goodsTimesProgress) + ("%");
            // read (goodsTimes.totalTimes) - (goodsTimes.buyTimes)
            value = safeUnbox(goodsTimesTotalTimes) - safeUnbox(goodsTimesBuyTimes);
            // read (goodsTimes.isTenYuan)?(0):(8)
            if (goodsTimesIsTenYuan != null) {
                // 0 and 8 are View.VISIBLE and View.GONE; with a null isTenYuan the badge keeps
                // the default 0 and stays visible.
                tenYuanBadgeIsTenYuanVisibility = ((goodsTimesIsTenYuan) ? (0) : (8));
            }
            // read (getRoot().getResources().getString(R.string.need)) + (value)
            stringValueOfCGoodsTimesGoodsTimesTotalTimesTotalTimePositionGoodsTimesBuyTimesBuyTimes = ((getRoot().getResources().getString(R.string.need)) + (value));
            // read (getRoot().getResources().getString(R.string.totaltimes)) + (goodsTimes.totalTimes)
            stringValueOfGoodsTimesTotalTimes = (getRoot().getResources().getString(R.string.totaltimes)) + (goodsTimesTotalTimes);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The two listener objects are created once and reused, with setValue swapping the
                // handler they call; with no handler both stay null and the views' click listeners
                // are cleared.
                if (actionHandler != null) {
                    // read actionHandler::onItemClick
                    actionHandlerOnItemClickAndroidViewViewOnClickListener = (((mItemClickListener == null) ? (mItemClickListener = new OnClickListenerImpl()) : mItemClickListener).setValue(actionHandler));
                    // read actionHandler::onAddToListClick
                    actionHandlerOnAddToListClickAndroidViewViewOnClickListener = (((mAddToListClickListener == null) ? (mAddToListClickListener = new OnClickListenerImpl1()) : mAddToListClickListener).setValue(actionHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnAddToList.setOnClickListener(actionHandlerOnAddToListClickAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(actionHandlerOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The item is stored as the tag of both click targets, so code that receives the
            // clicked view can read the item back from it.
            this.btnAddToList.setTag(goodsTimes);
            this.imageThumbnail.setUrl(goodsTimesThumbnail);
            this.rootLayout.setTag(goodsTimes);
            this.tenYuanBadge.setVisibility(tenYuanBadgeIsTenYuanVisibility);
            TextViewBindingAdapter.setText(this.nameText, goodsTimesGoodsName);
            // Progress text is the raw progress plus a percent sign, e.g. progress 45 gives "45%",
            // while the bar below gets 45 as an int.
            TextViewBindingAdapter.setText(this.progressText, stringValueOfGoodsTimesProgress);
            TextViewBindingAdapter.setText(this.totalTimesText, stringValueOfGoodsTimesTotalTimes);
            // Remaining count is totalTimes minus buyTimes appended to the need string, e.g. total
            // 100 and bought 30 give need + "70"; a null count is treated as 0.
            TextViewBindingAdapter.setText(this.needText, stringValueOfCGoodsTimesGoodsTimesTotalTimesTotalTimePositionGoodsTimesBuyTimesBuyTimes);
            this.progressBar.setProgress(safeUnbox(goodsTimesProgress));
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements View.OnClickListener{
        private GoodsSearchItemActionHandler value;
        public OnClickListenerImpl setValue(GoodsSearchItemActionHandler value) {
            this.value = value;
            // Returns null for a null handler so the caller's setOnClickListener removes the
            // listener instead of installing one that would call a null handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view, the root row, to the handler held by the last setValue.
            this.value.onItemClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private GoodsSearchItemActionHandler value;
        public OnClickListenerImpl1 setValue(GoodsSearchItemActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the add-to-list button view to the handler's onAddToListClick.
            this.value.onAddToListClick(arg0); 
        }
    }
    /**
     * Cached per binding and filled lazily by executeBindings, then kept across rebinds so only
     * the handler reference changes.
     */
    private OnClickListenerImpl mItemClickListener;
    private OnClickListenerImpl1 mAddToListClickListener;
    public static ItemGoodsSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_goods_search through DataBindingUtil, which creates and returns the
        // binding for the new view, optionally attached to root.
        return DataBindingUtil.<ItemGoodsSearchBinding>inflate(inflater, R.layout.item_goods_search, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodsSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so layout params from a parent are not
        // applied.
        return bind(inflater.inflate(R.layout.item_goods_search, null, false), bindingComponent);
    }
    public static ItemGoodsSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag marks it as the root of this layout can be bound; any other view,
        // including one with a null tag, raises a RuntimeException.
        if (!"layout/item_goods_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsSearchBinding(bindingComponent, view);
    }
}
