/*
 * Binds a MyWinningRecord and a WinningRecordActionHandler to the item_my_winning_record layout,
 * which embeds item_my_winning_record_goodsinfo through a child binding. Setters set dirty bits
 * (0x1 record, 0x2 handler, 0x4 full refresh) and request a rebind. executeBindings clears those
 * bits, hands the record's goodsTimes to the child, and shows a state string coloured by the
 * numeric state. It also sets a row click listener that forwards to the handler. Full invalidation
 * and the pending check both include the child, and each pass ends by running the child's pending
 * bindings.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.entity.MyWinningRecord;
import com.alnelin.xintuoweisi.entity.MyWinningRecordState;
import com.alnelin.xintuoweisi.viewmodel.WinningRecordActionHandler;
import com.alnelin.databinding.BR;

public class ItemMyWinningRecordBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // One include on the root (index 0): the goodsinfo layout takes slot 2 of the three-slot
        // bindings array, so mapBindings puts a binding object there instead of a view.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"item_my_winning_record_goodsinfo"}, new int[]{2}, new int[]{R.layout.item_my_winning_record_goodsinfo});

        sViewsWithIds = null;
    }

    private OnClickListenerImpl mOnClickListener;
    /**
     * Child binding for the included goodsinfo layout; the root LinearLayout is mboundView01.
     */
    private final ItemMyWinningRecordGoodsinfoBinding mboundView0;
    private final LinearLayout mboundView01;
    private final TextView mboundView1;
    private MyWinningRecord mMyWinningRecord;
    private WinningRecordActionHandler mWinningRecordActionHandler;

    private long mDirtyFlags = -1L;

    public ItemMyWinningRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        // Slot 2 holds the included layout's binding object, not a view, which is why no tag is
        // cleared here.
        mboundView0 = (ItemMyWinningRecordGoodsinfoBinding) bindings[2];

        mboundView01 = (LinearLayout) bindings[0];
        mboundView01.setTag(null);

        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Also invalidates the child so its views are recomputed as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in the child counts here too, because executeBindings runs the child's bindings
     * as its last step.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The handler uses the id BR.myWinningRecordActionHandler, not a plain actionHandler id.
     * Unknown ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.myWinningRecord == variableId) {
            setMyWinningRecord((MyWinningRecord) variable);
        } else if (BR.myWinningRecordActionHandler == variableId) {
            setMyWinningRecordActionHandler((WinningRecordActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is set under the lock so it cannot be lost between executeBindings' snapshot and
     * clear; the views update on the requested rebind.
     */
    public void setMyWinningRecord(MyWinningRecord MyWinningRecord) {
        this.mMyWinningRecord = MyWinningRecord;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myWinningRecord);
        super.requestRebind();
    }

    public MyWinningRecord getMyWinningRecord() {
        return mMyWinningRecord;
    }

    /**
     * Bit 0x2: only the row click listener depends on the handler.
     */
    public void setMyWinningRecordActionHandler(WinningRecordActionHandler ActionHandler) {
        this.mWinningRecordActionHandler = ActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.myWinningRecordActionHandler);
        super.requestRebind();
    }

    public WinningRecordActionHandler getMyWinningRecordActionHandler() {
        return mWinningRecordActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits atomically; later setter calls cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnelin.xintuoweisi.entity.MyWinningRecord MyWinningRecord = mMyWinningRecord;
        android.view.View.OnClickListener myWinningRecordActionHandlerOnItemClick = null;
        boolean stateSuccess = false;
        com.alnelin.xintuoweisi.viewmodel.WinningRecordActionHandler myWinningRecordActionHandler = mWinningRecordActionHandler;
        java.lang.Integer state = null;
        int stateTextColor = 0;
        GoodsTimes goodsTimes = null;
        int stateDefaultColor = 0;
        java.lang.String mboundView1AndroidTextMyWinningRecordStateString = null;

        // safeUnbox turns a null state into 0, so a missing record or state is treated as state 0:
        // not success, and a state string for 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (MyWinningRecord != null) {
                // read MyWinningRecord.state
                state = MyWinningRecord.getState();
                // read MyWinningRecord.goodsTimes
                goodsTimes = MyWinningRecord.getGoodsTimes();
            }

            // read MyWinningRecord.state == 5
            if (safeUnbox(state) == 5) {
                stateSuccess = true;
            } else {
                stateSuccess = false;
            }

            // read MyWinningRecordState.getStateString(MyWinningRecord.state)
            mboundView1AndroidTextMyWinningRecordStateString = MyWinningRecordState.getStateString(safeUnbox(state));

            // Bit 0x8 is set only inside this pass and only when the state is not 5. It gates the
            // fallback-colour lookup below, so a success state skips those resource reads.
            if ((dirtyFlags & 0x5L) != 0) {
                if (stateSuccess) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // The listener object is reused across passes. With a null handler the local stays null,
        // and the row's click listener is removed.
        if ((dirtyFlags & 0x6L) != 0 && myWinningRecordActionHandler != null) {
            OnClickListenerImpl itemClickListener;
            if (this.mOnClickListener == null) {
                itemClickListener = new OnClickListenerImpl();
                this.mOnClickListener = itemClickListener;
            } else {
                itemClickListener = this.mOnClickListener;
            }
            myWinningRecordActionHandlerOnItemClick = itemClickListener.setValue(myWinningRecordActionHandler);
        }

        // Runs only for a non-success state. Example: state 0 (including null) through 2 picks
        // primary, while 3, 4 or above 5 picks info.
        if ((dirtyFlags & 0x8L) != 0) {
            // read MyWinningRecord.state <= 2
            boolean stateNotFinished;
            if (safeUnbox(state) <= 2) {
                stateNotFinished = true;
            } else {
                stateNotFinished = false;
            }

            if ((dirtyFlags & 0x8L) != 0) {
                if (stateNotFinished) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read MyWinningRecord.state <= 2 ? @color/primary : @color/info
            if (stateNotFinished) {
                stateDefaultColor = DynamicUtil.getColorFromResource(getRoot(), R.color.primary);
            } else {
                stateDefaultColor = DynamicUtil.getColorFromResource(getRoot(), R.color.info);
            }
        }

        // Example: state 5 shows share_goods_success; state 1 shows the primary colour chosen
        // above.
        if ((dirtyFlags & 0x5L) != 0) {
            if (stateSuccess) {
                stateTextColor = DynamicUtil.getColorFromResource(getRoot(), R.color.share_goods_success);
            } else {
                stateTextColor = stateDefaultColor;
            }
        }

        // The record is stored as the root tag, so the onItemClick callback can read it from the
        // clicked view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setGoodsTimes(goodsTimes);
            this.mboundView01.setTag(MyWinningRecord);
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidTextMyWinningRecordStateString);
            this.mboundView1.setTextColor(stateTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setOnClickListener(myWinningRecordActionHandlerOnItemClick);
        }
        // Always runs, even with no bits set here, so the child applies its own pending changes,
        // including goodsTimes set just above.
        this.mboundView0.executePendingBindings();
    }

    public static ItemMyWinningRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyWinningRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     DataBindingComponent bindingComponent) {
        return (ItemMyWinningRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_winning_record, root,
                attachToRoot, bindingComponent);
    }

    public static ItemMyWinningRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyWinningRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_my_winning_record, null, false), bindingComponent);
    }

    public static ItemMyWinningRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyWinningRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root marker tag with RuntimeException.
        if (!"layout/item_my_winning_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyWinningRecordBinding(bindingComponent, view);
    }

    /**
     * setValue returns null for a null handler, so no listener is installed; onClick relies on a
     * non-null handler having been stored.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private WinningRecordActionHandler value;

        public OnClickListenerImpl setValue(WinningRecordActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(android.view.View arg0) {
            value.onItemClick(arg0);
        }
    }
}
