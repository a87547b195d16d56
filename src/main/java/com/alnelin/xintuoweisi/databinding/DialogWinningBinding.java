/*
 * Binds a GoodsTimes to a layout with two text views. One shows the goods name; the other shows
 * the times number wrapped as "[<label>:<number>]", where the label comes from a string resource.
 * setGoodsTimes or setVariable raises dirty bit 0x1 and schedules a rebind. executeBindings then
 * reads both values once and writes both views together. The constructor picks up three views and
 * invalidates everything, so the first pass runs even with no GoodsTimes set.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class DialogWinningBinding extends ViewDataBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout flRoot;
    private final android.widget.TextView tvTimesNo;
    private final android.widget.TextView tvGoodsName;
    // variables
    private com.alnelin.xintuoweisi.entity.GoodsTimes mGoodsTimes;

    public DialogWinningBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: 0 the frame root, 1 the times-number text, 2 the goods-name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvTimesNo = (android.widget.TextView) bindings[1];
        this.tvTimesNo.setTag(null);
        this.tvGoodsName = (android.widget.TextView) bindings[2];
        this.tvGoodsName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; it replaces the all-ones starting value when
                // the constructor calls this.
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only the goodsTimes id is handled; any other id returns false.
            case BR.goodsTimes :
                setGoodsTimes((com.alnelin.xintuoweisi.entity.GoodsTimes) variable);
                return true;
        }
        return false;
    }

    /**
     * Marks bit 0x1 on every call, even for a null or unchanged value. The texts are updated only
     * on the next pass.
     */
    public void setGoodsTimes(com.alnelin.xintuoweisi.entity.GoodsTimes GoodsTimes) {
        this.mGoodsTimes = GoodsTimes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock keeps a concurrent setter's bit for the following
            // pass instead of dropping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsTimesTimesNo = null;
        java.lang.String goodsTimesGoodsName = null;
        com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes = mGoodsTimes;
        java.lang.String stringFormatGoodstimesNoGoodsTimesTimesNo = null;

        // Mask 0x3 is the goodsTimes bit plus the invalidate bit. After only setGoodsTimes the
        // flags are 0x1, and 0x1 & 0x3 is non-zero, so both values are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null GoodsTimes both values stay null. Concatenation still builds the
                // bracketed text, which ends in "null]", and tvGoodsName receives null.
                if (goodsTimes != null) {
                    // read goodsTimes.timesNo
                    goodsTimesTimesNo = goodsTimes.getTimesNo();
                    // read goodsTimes.goodsName
                    goodsTimesGoodsName = goodsTimes.getGoodsName();
                }

                // read ("[") + (@string/goodstimes_no) + (":") + (goodsTimes.timesNo) + ("]")
                stringFormatGoodstimesNoGoodsTimesTimesNo = ("[") + (getRoot().getResources().getString(R.string.goodstimes_no)) + (":") + (goodsTimesTimesNo) + ("]");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, a timesNo of "1024" yields "[<label>:1024]", where the label is the
            // goodstimes_no string resource read on this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimesNo, stringFormatGoodstimesNoGoodsTimesTimesNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, goodsTimesGoodsName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsTimes
        flag 1 (0x2L): null
        flag mapping end*/
    public static DialogWinningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; the four-argument overload inflates
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogWinningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogWinningBinding)DataBindingUtil.<DialogWinningBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.dialog_winning, root, attachToRoot, bindingComponent);
    }
    public static DialogWinningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogWinningBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates the root tag through
        // bind.
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.dialog_winning, null, false), bindingComponent);
    }
    public static DialogWinningBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogWinningBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; binding any other view throws, reporting
        // the tag actually found.
        if (!"layout/dialog_winning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWinningBinding(bindingComponent, view);
    }
}
