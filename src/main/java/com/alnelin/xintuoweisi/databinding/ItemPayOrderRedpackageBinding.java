/*
 * Binds a row to a RedEnvelope and a PayOrderActionHandler. The row holds a checkbox whose tag
 * carries the envelope, an included content_red_envelope layout that receives the envelope, and a
 * check listener that forwards to the handler. Each of the two inputs raises its own bit in
 * mDirtyFlags, and executeBindings updates only the views tied to the bits it finds. The included
 * layout's binding is invalidated, polled and executed together with this one, so one pass
 * refreshes both layouts. One OnCheckedChangeListe instance is created on first need and then
 * reused for later handlers.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.xintuoweisi.viewmodel.PayOrderActionHandler;
import com.alnelin.databinding.BR;

public class ItemPayOrderRedpackageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(4);
        // The view at binding index 1 hosts the included content_red_envelope layout, and that
        // layout's own binding is placed at index 3 of the bindings array.
        sIncludes.setIncludes(1,
            new String[] {"content_red_envelope"},
            new int[] {3},
            new int[] {R.layout.content_red_envelope});
        sViewsWithIds = null;
    }
    // views
    public final CheckBox payBalanceCheckbox;
    private final LinearLayout rootLayout;
    private final RelativeLayout redPackageLayout;
    private final ContentRedEnvelopeBinding contentRedEnvelopeBinding;
    // variables
    private RedEnvelope mRedPackage;
    private PayOrderActionHandler mActionHandler;
    // listeners
    private OnCheckedChangeListe mOnCheckedChangeListener;

    /**
     * Bit 0x1 marks a new redPackage, 0x2 a new actionHandler, and 0x4 a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemPayOrderRedpackageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.redPackageLayout = (RelativeLayout) bindings[1];
        this.redPackageLayout.setTag(null);
        // The included layout has its own ViewDataBinding, so this class has to pass invalidation,
        // pending checks and execution on to it.
        this.contentRedEnvelopeBinding = (ContentRedEnvelopeBinding) bindings[3];
        this.payBalanceCheckbox = (CheckBox) bindings[2];
        this.payBalanceCheckbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Without this call, a full refresh would leave the included layout showing its old data.
        contentRedEnvelopeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because this class's
        // executeBindings is what runs it.
        if (contentRedEnvelopeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.redPackage :
                setRedPackage((RedEnvelope) variable);
                break;
            // Id 1 is matched as a literal number and routes to setActionHandler.
            case 1 :
                setActionHandler((PayOrderActionHandler) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRedPackage(RedEnvelope RedPackage) {
        this.mRedPackage = RedPackage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.redPackage);
        super.requestRebind();
    }
    public RedEnvelope getRedPackage() {
        return mRedPackage;
    }
    public void setActionHandler(PayOrderActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public PayOrderActionHandler getActionHandler() {
        return mActionHandler;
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
        RedEnvelope redPackage = mRedPackage;
        PayOrderActionHandler actionHandler = mActionHandler;
        CompoundButton.OnCheckedChangeListener actionHandlerOnRedPackageCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        // Mask 0x6 means the handler changed or a full refresh is due. When the handler is null,
        // the listener local stays null.
        if ((dirtyFlags & 0x6L) != 0) {
            // The shared OnCheckedChangeListe is built once and afterwards only re-pointed at the
            // current handler, so repeated setActionHandler calls allocate no new listeners.
            if (actionHandler != null) {
                // read actionHandler::onRedPackageChecked
                actionHandlerOnRedPackageCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mOnCheckedChangeListener == null) ? (mOnCheckedChangeListener = new OnCheckedChangeListe()) : mOnCheckedChangeListener).setValue(actionHandler));
            }
        }
        // Mask 0x5 means the envelope changed or a full refresh is due. After setRedPackage alone
        // the flags are 0x1: 0x1 & 0x5 = 1, so the envelope is pushed, while 0x1 & 0x6 = 0, so the
        // listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.contentRedEnvelopeBinding.setRedEnvelope(redPackage);
            this.payBalanceCheckbox.setTag(redPackage);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passing a null listener here removes the checkbox's check listener, so a null
            // handler leaves the checkbox with no callback. No inverse listener is ever set.
            CompoundButtonBindingAdapter.setListeners(this.payBalanceCheckbox, actionHandlerOnRedPackageCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener, (InverseBindingListener)null);
        }
        // This runs the included binding's pending pass right away, so both layouts show the same
        // snapshot of the envelope.
        contentRedEnvelopeBinding.executePendingBindings();
    }

    public static ItemPayOrderRedpackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayOrderRedpackageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemPayOrderRedpackageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_pay_order_redpackage, root, attachToRoot, bindingComponent);
    }
    public static ItemPayOrderRedpackageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayOrderRedpackageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_pay_order_redpackage, null, false), bindingComponent);
    }
    public static ItemPayOrderRedpackageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPayOrderRedpackageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected with a RuntimeException.
        if (!"layout/item_pay_order_redpackage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPayOrderRedpackageBinding(bindingComponent, view);
    }
    /**
     * Adapts the checkbox callback to PayOrderActionHandler.onRedPackageChecked, and each binding
     * keeps at most one instance.
     */
    public static class OnCheckedChangeListe implements CompoundButton.OnCheckedChangeListener{
        private PayOrderActionHandler value;
        public OnCheckedChangeListe setValue(PayOrderActionHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener at all, rather
            // than one with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            // Passes the button and its new checked state straight through. value is non-null
            // whenever this listener is attached, because setValue returns null otherwise.
            this.value.onRedPackageChecked(arg0, arg1);
        }
    }
}
