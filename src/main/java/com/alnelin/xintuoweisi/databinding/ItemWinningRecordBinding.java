/*
 * Binds one winning-record list item. It keeps a WinningRecord and a WinningRecordActionHandler,
 * and setting either one marks a dirty bit. On the next binding pass it hands the record's
 * GoodsTimes to the included goods-info binding, tags the item layout with the record, and
 * attaches a click listener that calls the handler. Bit 0x1 stands for the record, 0x2 for the
 * handler and 0x4 for a full invalidate. Setters only flag and schedule work; the views change in
 * executeBindings, which then runs the child binding's pending work. Instances come from the
 * inflate or bind factories.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.WinningRecord;
import com.alnelin.xintuoweisi.viewmodel.WinningRecordActionHandler;
import com.alnelin.databinding.BR;

public class ItemWinningRecordBinding extends ViewDataBinding {

    /**
     * Describes one included layout, item_my_winning_record_goodsinfo, placed inside view slot 0
     * and bound into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0,
                new String[]{"item_my_winning_record_goodsinfo"},
                new int[]{1},
                new int[]{R.layout.item_my_winning_record_goodsinfo});
        // No other view in the layout needs an id lookup, so mapBindings receives null for it.
        viewsWithIds = null;
    }

    private final ItemMyWinningRecordGoodsinfoBinding mGoodsInfoBinding;
    private final LinearLayout mItemLayout;
    private WinningRecordActionHandler mActionHandler;
    private WinningRecord mWinningRecord;
    /**
     * Starts with every bit set, so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public ItemWinningRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and fills two slots: 0 is the item LinearLayout and
        // 1 is the binding of the included goods-info layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        mGoodsInfoBinding = (ItemMyWinningRecordGoodsinfoBinding) bindings[1];
        this.mItemLayout = (LinearLayout) bindings[0];
        // The plain tag is emptied here; executeBindings later puts the WinningRecord in it.
        this.mItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR. Because 0x4 overlaps both the 0x5 and 0x6
            // masks, the next pass rebinds the record and the handler alike.
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its views refresh in the same pass.
        mGoodsInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own mask is
        // zero.
        if (mGoodsInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        switch (variableId) {
            case BR.winningRecord:
                setWinningRecord((WinningRecord) variable);
                break;
            case 1:
                setActionHandler((WinningRecordActionHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setWinningRecord(WinningRecord WinningRecord) {
        this.mWinningRecord = WinningRecord;
        synchronized (this) {
            // Only marks the record bit; the views update later, when the requested rebind runs
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.winningRecord);
        super.requestRebind();
    }
    public WinningRecord getWinningRecord() {
        return mWinningRecord;
    }

    public void setActionHandler(WinningRecordActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized (this) {
            // Bit 0x2 makes the next pass rebuild the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public WinningRecordActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask under the lock, so a setter called during the pass sets fresh
        // bits and gets another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsTimes goodsTimesWinningRec = null;
        WinningRecord WinningRecord = mWinningRecord;
        WinningRecordActionHandler actionHandler = mActionHandler;
        android.view.View.OnClickListener actionHandlerOnItemClickAndroidViewViewOnClickListener = null;

        // 0x5 matches the record bit or the invalidate bit. After only setActionHandler the mask
        // is 0x2: 0x2 & 0x5 is 0, so this block is skipped, while 0x2 & 0x6 is 2, so the listener
        // block runs.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null record, goodsTimes stays null and the child binding receives null.
                if (WinningRecord != null) {
                    // read winningRecord.goodsTimes
                    goodsTimesWinningRec = WinningRecord.getGoodsTimes();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // One listener object is reused across passes. With a null handler the local stays
                // null and the layout's listener is removed.
                if (actionHandler != null) {
                    // read actionHandler::onItemClick
                    actionHandlerOnItemClickAndroidViewViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(actionHandler));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mGoodsInfoBinding.setGoodsTimes(goodsTimesWinningRec);
            // Tagging the layout with the record lets a click callback reach the record from the
            // clicked view.
            this.mItemLayout.setTag(WinningRecord);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mItemLayout.setOnClickListener(actionHandlerOnItemClickAndroidViewViewOnClickListener);
        }
        // Runs the child's bindings now, so the goods-info views are current when this pass ends.
        mGoodsInfoBinding.executePendingBindings();
    }
    private OnClickListenerImpl mOnClickListener;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WinningRecordActionHandler value;
        public OnClickListenerImpl setValue(WinningRecordActionHandler value) {
            this.value = value;
            // Returns null for a null handler, so setOnClickListener clears the listener instead
            // of installing one with no handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0);        }
    }
    public static ItemWinningRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWinningRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWinningRecordBinding)DataBindingUtil.<ItemWinningRecordBinding>inflate(inflater, R.layout.item_winning_record, root, attachToRoot, bindingComponent);
    }
    public static ItemWinningRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWinningRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent and then goes through bind, so the layout
        // tag check still applies.
        return bind(inflater.inflate(R.layout.item_winning_record, null, false), bindingComponent);
    }
    public static ItemWinningRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWinningRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from item_winning_record carries a different tag and is rejected
        // with a RuntimeException.
        if (!"layout/item_winning_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWinningRecordBinding(bindingComponent, view);
    }
}
