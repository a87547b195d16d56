/*
 * Binds one row's RadioButton to an Integer payway code: the code goes on the button's tag and
 * PayWay.getPayWayName of it becomes the button's text. Callers build the binding through inflate
 * or bind and then set the code with setPayway or setVariable. The setter marks the binding dirty
 * and asks for a rebind, and the rebind later runs executeBindings. The setters and
 * executeBindings share the mDirtyFlags bit set, guarded by the object lock: setters raise bits,
 * and executeBindings takes and clears them in one step before it touches the view.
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
import android.widget.RadioButton;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.PayWay;
import com.alnelin.databinding.BR;

public class ItemPayOrderPaywayBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RadioButton payWayRadioButton;
    // variables
    private Integer mPayway;

    /**
     * Bit 0x1 marks a new payway and bit 0x2 marks a full refresh. The -1 start value is replaced
     * as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemPayOrderPaywayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.payWayRadioButton = (RadioButton) bindings[0];
        // Clearing the tag here frees it for executeBindings, which stores the payway code on it.
        this.payWayRadioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing leaves only the full-refresh bit. A pending 0x1 bit can
            // be dropped safely because mask 0x3 in executeBindings rebinds on either bit.
            mDirtyFlags = 2L;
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
            // Unknown ids fall through to default and return false, so a caller can tell that this
            // binding has no such variable.
            case BR.payway :
                setPayway((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPayway(Integer Payway) {
        // The field is written before the dirty bit is raised, so the pass that sees the bit also
        // sees the new value.
        this.mPayway = Payway;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payway);
        super.requestRebind();
    }

    public Integer getPayway() {
        return mPayway;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. A setter that runs after this point
            // raises a fresh bit for the next pass instead of having it wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer payway = mPayway;
        String payWayName = null;

        // Mask 0x3 catches either bit. Right after construction the flags are 0x2, and 0x2 & 0x3 =
        // 0x2, so the row is filled. After setPayway alone the flags are 0x1, and the row is also
        // rebound.
        if ((dirtyFlags & 0x3L) != 0) {
            payWayName = PayWay.getPayWayName(payway);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Tag and text both come from the same local copy of mPayway, so after a pass they
            // always match.
            this.payWayRadioButton.setTag(payway);
            TextViewBindingAdapter.setText(this.payWayRadioButton, payWayName);
        }
    }

    public static ItemPayOrderPaywayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayOrderPaywayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemPayOrderPaywayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_pay_order_payway, root, attachToRoot, bindingComponent);
    }
    public static ItemPayOrderPaywayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayOrderPaywayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This overload inflates with no parent and without attaching, then passes the view
        // through the same tag check in bind.
        return bind(inflater.inflate(R.layout.item_pay_order_payway, null, false), bindingComponent);
    }
    public static ItemPayOrderPaywayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayOrderPaywayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted. Any other view, including one with
        // no tag, makes bind throw a RuntimeException.
        if (!"layout/item_pay_order_payway_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPayOrderPaywayBinding(bindingComponent, view);
    }
}
