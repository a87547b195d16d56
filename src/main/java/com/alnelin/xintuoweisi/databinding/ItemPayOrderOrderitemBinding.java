/*
 * Binds one order line on the pay-order screen: the OrderItem's goods name goes to a plain
 * TextView, and its quantity, wrapped in "{c:w=...}" and followed by the times string, goes to a
 * ColorTextView. setOrderItem sets bit 0x1 and invalidateAll sets 0x2. executeBindings refreshes
 * both views when either bit in 0x3 is set. Instances come from inflate, or from bind after the
 * layout tag check.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class ItemPayOrderOrderitemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView2;
    private final android.widget.RelativeLayout mboundView0;
    private com.alnelin.xintuoweisi.entity.OrderItem mOrderItem;
    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 0x2 so the first
     * pass fills both views.
     */
    private long mDirtyFlags = -1L;

    public ItemPayOrderOrderitemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root RelativeLayout at 0, the goods name at 1 and the quantity at 2,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops any pending 0x1, which is harmless because both bits trigger the
            // same refresh.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.orderItem is accepted; any other id returns false, and a non-OrderItem value
        // throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case BR.orderItem :
                setOrderItem((com.alnelin.xintuoweisi.entity.OrderItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public com.alnelin.xintuoweisi.entity.OrderItem getOrderItem() {
        return mOrderItem;
    }

    public void setOrderItem(com.alnelin.xintuoweisi.entity.OrderItem orderItem) {
        // Null is accepted; the name view then receives null and the quantity text shows 0.
        this.mOrderItem = orderItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field observers are registered, so changes inside an OrderItem show only after
        // setOrderItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so updates made during this pass set
        // new bits.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alnelin.xintuoweisi.entity.OrderItem orderItem = mOrderItem;
        java.lang.String quantityWp = null;
        java.lang.String quantityCOrderItemQuantity = null;
        // This int starts at 0, so a null orderItem shows a quantity of 0 rather than null.
        int orderItemQuantity = 0;
        java.lang.String orderItemGoodsName = null;

        // For example, quantity 3 gives "{c:w=3}" directly followed by the times string with no
        // space, and a null orderItem gives "{c:w=0}" plus that string.
        if ((dirtyFlags & 0x3L) != 0) {


            if (orderItem != null) {
                // read orderItem.quantity
                orderItemQuantity = orderItem.getQuantity();
                // read orderItem.goodsName
                orderItemGoodsName = orderItem.getGoodsName();
            }


            // read "{c:w="+orderItemQuantity
            quantityCOrderItemQuantity = "{c:w="+orderItemQuantity;
            // read (quantityCOrderItemQuantity)+"}"
            quantityWp = (quantityCOrderItemQuantity)+"}";
            // read (quantityWp)+@string/times
            quantityWp = (quantityWp)+getRoot().getResources().getString(R.string.times);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The quantity markup goes to the ColorTextView unchanged, and the goods name goes to
            // the plain TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, quantityWp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, orderItemGoodsName);
        }
    }

    public static ItemPayOrderOrderitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPayOrderOrderitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates item_pay_order_orderitem under root, attaches it only
        // if attachToRoot is true, and returns this binding.
        return (ItemPayOrderOrderitemBinding) DataBindingUtil.inflate(inflater, R.layout.item_pay_order_orderitem, root,
                attachToRoot, bindingComponent);
    }

    public static ItemPayOrderOrderitemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPayOrderOrderitemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_pay_order_orderitem, null, false), bindingComponent);
    }

    public static ItemPayOrderOrderitemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPayOrderOrderitemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged exactly "layout/item_pay_order_orderitem_0" is accepted; any other
        // tag, or no tag at all, throws before any child is cast.
        if (!"layout/item_pay_order_orderitem_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPayOrderOrderitemBinding(bindingComponent, view);
    }

    /**
     * The goods name view, cached once in the constructor and written only by executeBindings.
     */
    private final android.widget.TextView mboundView1;
}
