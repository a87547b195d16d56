/*
 * Fills a row with a goods name and a labelled goods-times text read from a GoodsPayResultSnatch.
 * It also exposes a grid and a mask layout that this binding never writes. setSnatch stores the
 * object and raises bit 0x1, and invalidateAll sets the flags to 0x2. executeBindings takes and
 * clears the bits under the lock and, when either bit is set, rebuilds both texts. The grid and
 * the mask are located by view id, and callers reach them through the public fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelin.ui.widget.AutoHeightGridView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsPayResultSnatch;
import com.alnelin.databinding.BR;

public class ItemPayresultSnatchRecordBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map two views to binding indexes 3 and 4, so mapBindings finds them by id.
        // Nothing in this class fills them, so their content comes from elsewhere.
        sViewsWithIds.put(R.id.snatch_recode_grid, 3);
        sViewsWithIds.put(R.id.mask_grid, 4);
    }
    // views
    public final RelativeLayout maskGrid;
    private final LinearLayout rootLayout;
    private final TextView goodsNameView;
    private final TextView goodsTimesView;
    public final AutoHeightGridView snatchRecodeGrid;
    // variables
    private GoodsPayResultSnatch mSnatch;

    private long mDirtyFlags = -1L;

    public ItemPayresultSnatchRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.maskGrid = (RelativeLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsNameView = (TextView) bindings[1];
        this.goodsNameView.setTag(null);
        this.goodsTimesView = (TextView) bindings[2];
        this.goodsTimesView.setTag(null);
        // snatchRecodeGrid and maskGrid are found by id, so unlike the bound text views their tags
        // are not cleared.
        this.snatchRecodeGrid = (AutoHeightGridView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x2 forces both texts to be rebuilt on the next pass,
                // whatever bits were pending before.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Any other id returns false and leaves mSnatch as it was.
            case BR.snatch :
                setSnatch((GoodsPayResultSnatch) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSnatch(GoodsPayResultSnatch Snatch) {
        this.mSnatch = Snatch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.snatch);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls before the pass merge into one update.
        super.requestRebind();
    }
    public GoodsPayResultSnatch getSnatch() {
        return mSnatch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String goodsNameSnatch = null;
        String snatchGoodsTimesName = null;
        String androidTextPayresultGoodsTimes = null;
        GoodsPayResultSnatch snatch = mSnatch;

        // Mask 0x3 covers a new snatch (0x1) and a full refresh (0x2). The times text is the
        // payresult_goodstimes_no string, then a colon, then the times name: a resource value "N"
        // with name "5" shows "N:5".
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null snatch, both read values stay null, but the label is still assembled
            // below from the resource string.
            if (snatch != null) {
                // read snatch.goodsName
                goodsNameSnatch = snatch.getGoodsName();
                // read snatch.goodsTimesName
                snatchGoodsTimesName = snatch.getGoodsTimesName();
            }
            // read @string/payresult_goodstimes_no
            androidTextPayresultGoodsTimes = getRoot().getResources().getString(R.string.payresult_goodstimes_no) + ":";
            // read @string/payresult_goodstimes_no + ":" + snatchGoodsTimesName
            androidTextPayresultGoodsTimes = androidTextPayresultGoodsTimes + snatchGoodsTimesName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are set in the same pass from one local copy of mSnatch, so they always
            // describe the same object.
            TextViewBindingAdapter.setText(this.goodsNameView, goodsNameSnatch);
            TextViewBindingAdapter.setText(this.goodsTimesView, androidTextPayresultGoodsTimes);
        }
    }

    public static ItemPayresultSnatchRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayresultSnatchRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemPayresultSnatchRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_payresult_snatch_record, root, attachToRoot, bindingComponent);
    }
    public static ItemPayresultSnatchRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayresultSnatchRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This overload inflates with no parent and without attaching, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_payresult_snatch_record, null, false), bindingComponent);
    }
    public static ItemPayresultSnatchRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayresultSnatchRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root view whose tag does not name this layout makes bind throw a RuntimeException.
        if (!"layout/item_payresult_snatch_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPayresultSnatchRecordBinding(bindingComponent, view);
    }
}
