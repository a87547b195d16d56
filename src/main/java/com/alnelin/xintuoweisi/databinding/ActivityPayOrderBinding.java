/*
 * Binds the pay-order screen layout to three inputs: an Order, a PayOrderActivity.ViewController
 * and a PayOrderActionHandler. Each setter sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then reads those bits and recomputes only the texts, visibilities and listeners
 * whose inputs changed, before pushing them into the views. The Order and the controller are
 * observed in slots 0 and 1, so a whole-object change notification from either also marks its bit
 * dirty; replacing the action handler is the only thing that marks its bit. Small listener stub
 * classes forward view events to the current handler and are reused across rebinds. The static
 * inflate and bind factories build the binding from the activity_pay_order layout.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.Order;
import com.alnelin.xintuoweisi.entity.PayWay;
import com.alnelin.xintuoweisi.ui.activity.PayOrderActivity;
import com.alnelin.xintuoweisi.viewmodel.PayOrderActionHandler;
import com.alnelin.databinding.BR;

public class ActivityPayOrderBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that carry an id but no binding expression to their slot in the bindings array.
     * Slots 16 to 18 follow the bound views in slots 0 to 15, which gives the array size of 19
     * used in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_container, 16);
        sViewsWithIds.put(R.id.order_item_container, 17);
        sViewsWithIds.put(R.id.redpackage_container, 18);
    }
    // views
    public final android.widget.ScrollView contentContainer;
    /**
     * The mboundView fields hold views that have expressions in the layout but no public id; the
     * number in each name is the view's slot in the bindings array.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.Button mboundView15;
    private final android.widget.TextView mboundView2;
    private final android.widget.RelativeLayout mboundView3;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.RelativeLayout mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    public final com.alnelin.ui.widget.AutoHeightListView orderItemContainer;
    public final android.widget.RadioGroup otherPayway;
    public final android.widget.CheckBox payBalanceCheckbox;
    public final android.widget.RadioButton paywayAlipay;
    public final android.widget.RadioButton paywayWechat;
    public final com.alnelin.ui.widget.AutoHeightListView redpackageContainer;
    // variables
    private Order mOrder;
    /**
     * Spelled as the layout variable viewContorller, which the BR id and the getter and setter all
     * share.
     */
    private PayOrderActivity.ViewController mViewContorller;
    private PayOrderActionHandler mActionHandler;
    // listeners
    private OnClickListenerImpl mToggleRedPackageListener;
    private OnCheckedChangeListe mUseBalanceListener;
    private OnCheckedChangeListe1 mPayWayListener;
    private OnClickListenerImpl1 mPayListener;
    private OnClickListenerImpl2 mToggleOrderItemListener;

    /**
     * The 2 passed to super is the number of observable variable slots: order and viewContorller.
     * Calling setTag(null) clears the binding tags that the layout put on each bound view. The
     * closing invalidateAll schedules the first full binding pass.
     */
    public ActivityPayOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.contentContainer = (android.widget.ScrollView) bindings[16];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.orderItemContainer = (com.alnelin.ui.widget.AutoHeightListView) bindings[17];
        this.otherPayway = (android.widget.RadioGroup) bindings[12];
        this.otherPayway.setTag(null);
        this.payBalanceCheckbox = (android.widget.CheckBox) bindings[9];
        this.payBalanceCheckbox.setTag(null);
        this.paywayAlipay = (android.widget.RadioButton) bindings[13];
        this.paywayAlipay.setTag(null);
        this.paywayWechat = (android.widget.RadioButton) bindings[14];
        this.paywayWechat.setTag(null);
        this.redpackageContainer = (com.alnelin.ui.widget.AutoHeightListView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x8 is set, yet it acts as "everything dirty": each mask tested in executeBindings
     * (0x9, 0xa, 0xc) includes 0x8. For example, 0x8 & 0x9 = 0x8, which is non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true from the moment a setter or invalidateAll sets a bit until executeBindings
     * takes the flags and resets them to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id and returns false for ids this layout does not declare. A value of
     * the wrong type for a known id fails with a ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.order == variableId) {
            setOrder((Order) variable);
        }
        else if (BR.viewContorller == variableId) {
            setViewContorller((PayOrderActivity.ViewController) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((PayOrderActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the slot-0 observer from the previous order to this one, so later
     * notifications reach onFieldChange with localFieldId 0. Bit 0x1 marks every view derived from
     * the order.
     */
    public void setOrder(Order Order) {
        updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
    public Order getOrder() {
        return mOrder;
    }
    /**
     * Same pattern in slot 1: the controller is observed, and bit 0x2 marks the two section
     * visibilities.
     */
    public void setViewContorller(PayOrderActivity.ViewController viewContorller) {
        updateRegistration(1, viewContorller);
        this.mViewContorller = viewContorller;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewContorller);
        super.requestRebind();
    }
    public PayOrderActivity.ViewController getViewContorller() {
        return mViewContorller;
    }
    /**
     * The handler is not registered as an observable, so nothing inside it triggers a rebind. Only
     * replacing it sets bit 0x4, which re-wires the listeners.
     */
    public void setActionHandler(PayOrderActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public PayOrderActionHandler getActionHandler() {
        return mActionHandler;
    }

    /**
     * Routes a change notification to the handler for its slot. Returning true tells the base
     * class the binding is now dirty and needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((Order) object, fieldId);
            case 1 :
                return onChangeViewContorll((PayOrderActivity.ViewController) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the order dirty. A notification for a
     * single property id returns false and causes no rebind.
     */
    private boolean onChangeOrder(Order Order, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for the controller: only BR._all sets bit 0x2.
     */
    private boolean onChangeViewContorll(PayOrderActivity.ViewController ViewContorller, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock. A setter that runs during this pass
     * therefore sets a fresh bit for the next pass instead of losing its change.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer orderRedPackageCost = null;
        boolean orderUseOtherPayWay = false;
        java.lang.Integer orderBalance = null;
        java.lang.Integer orderTotal = null;
        java.lang.Integer orderBalanceCost = null;
        java.lang.Integer orderOtherPayCost = null;
        java.lang.String redPackageCostText = null;
        java.lang.String balanceText = null;
        java.lang.String totalText = null;
        java.lang.String balanceCostText = null;
        java.lang.String otherPayCostText = null;
        int useOtherPayWayVisibility = 0;
        int redPackageCostVisibility = 0;
        int otherPayCostVisibility = 0;
        boolean viewControllerShowRepackages = false;
        boolean viewControllerShowOrderItems = false;
        int showRepackagesVisibility = 0;
        int showOrderItemsVisibility = 0;
        View.OnClickListener actionHandlerToggleRedPackage = null;
        CompoundButton.OnCheckedChangeListener actionHandlerUseBalanceChecked = null;
        RadioGroup.OnCheckedChangeListener actionHandlerPayWayChanged = null;
        View.OnClickListener actionHandlerPay = null;
        View.OnClickListener actionHandlerToggleOrderItem = null;
        Order order = mOrder;
        PayOrderActivity.ViewController viewContorller = mViewContorller;
        PayOrderActionHandler actionHandler = mActionHandler;

        // On a full invalidate, records which branch each payment-enable constant takes as local
        // dirty bits. The radio button updates further down read the constants directly.
        if ((dirtyFlags & 0x8L) != 0) {
            if (Constants.WECHATPAY_ENABLE) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if (Constants.ALIPAY_ENABLE) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // 0x9 selects the order bit 0x1 or a full invalidate 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null order, the Integer locals stay null and orderUseOtherPayWay stays
                // false. Concatenating null produces the text "null", while safeUnbox turns null
                // into 0, so both cost views end up GONE.
                if (order != null) {
                    // read order.redPackageCost
                    orderRedPackageCost = order.getRedPackageCost();
                    // read order.isUseOtherPayWay
                    orderUseOtherPayWay = order.isUseOtherPayWay();
                    // read order.balance
                    orderBalance = order.getBalance();
                    // read order.total
                    orderTotal = order.getTotal();
                    // read order.balanceCost
                    orderBalanceCost = order.getBalanceCost();
                    // read order.otherPayCost
                    orderOtherPayCost = order.getOtherPayCost();
                }

                // Records the chosen branch as a local dirty bit; the visibility itself is
                // computed below.
                if (orderUseOtherPayWay) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

            // Example: a redPackageCost of 5 gives the money_unit string followed by "5". Because
            // 5 > 0 the view is VISIBLE; a cost of 0 or null hides it with GONE.
            redPackageCostText = getRoot().getResources().getString(R.string.money_unit) + orderRedPackageCost;
            // read order.redPackageCost > 0
            boolean redPackageCostPositive = safeUnbox(orderRedPackageCost) > 0;
            useOtherPayWayVisibility = (orderUseOtherPayWay) ? (View.VISIBLE) : (View.GONE);
            // Produces "(" + account_balance + ":" + balance + snatch_coin + ")". For example, a
            // balance of 30 gives the two resource strings around ":30".
            balanceText = "(" + getRoot().getResources().getString(R.string.account_balance) + ":" + orderBalance
                    + getRoot().getResources().getString(R.string.snatch_coin) + ")";
            // The total shows its number followed by the snatch_coin string. The three cost texts
            // instead put the money_unit string first.
            totalText = orderTotal + getRoot().getResources().getString(R.string.snatch_coin);
            balanceCostText = getRoot().getResources().getString(R.string.money_unit) + orderBalanceCost;
            otherPayCostText = getRoot().getResources().getString(R.string.money_unit) + orderOtherPayCost;
            // read order.otherPayCost > 0
            boolean otherPayCostPositive = safeUnbox(orderOtherPayCost) > 0;

                // Records the branch for each positive check as local dirty bits. The visibility
                // values actually used are computed just below.
                if(redPackageCostPositive) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if(otherPayCostPositive) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

            redPackageCostVisibility = (redPackageCostPositive) ? (View.VISIBLE) : (View.GONE);
            otherPayCostVisibility = (otherPayCostPositive) ? (View.VISIBLE) : (View.GONE);
        }
        // 0xa selects the controller bit 0x2 or a full invalidate 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null controller leaves both flags false, so the order-items and red-package
                // sections are GONE.
                if (viewContorller != null) {
                    // read viewContorller.showRepackages
                    viewControllerShowRepackages = viewContorller.isShowRepackages();
                    // read viewContorller.showOrderItems
                    viewControllerShowOrderItems = viewContorller.isShowOrderItems();
                }

                // Branch bits recorded locally; the visibilities follow.
                if(viewControllerShowRepackages) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                if(viewControllerShowOrderItems) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

            showRepackagesVisibility = (viewControllerShowRepackages) ? (View.VISIBLE) : (View.GONE);
            showOrderItemsVisibility = (viewControllerShowOrderItems) ? (View.VISIBLE) : (View.GONE);
        }
        // 0xc selects the handler bit 0x4 or a full invalidate 0x8. With a null handler every
        // listener local stays null, so the assignments below clear any listeners set on the views
        // earlier.
        if ((dirtyFlags & 0xcL) != 0) {
                        if (actionHandler != null) {
                            // read actionHandler::onToggleRedPackage
                            actionHandlerToggleRedPackage = (((mToggleRedPackageListener == null) ? (mToggleRedPackageListener = new OnClickListenerImpl()) : mToggleRedPackageListener).setValue(actionHandler));
                            // read actionHandler::onUseBalanceChecked
                            actionHandlerUseBalanceChecked = (((mUseBalanceListener == null) ? (mUseBalanceListener = new OnCheckedChangeListe()) : mUseBalanceListener).setValue(actionHandler));
                            // read actionHandler::onPayWayChanged
                            actionHandlerPayWayChanged = (((mPayWayListener == null) ? (mPayWayListener = new OnCheckedChangeListe1()) : mPayWayListener).setValue(actionHandler));
                            // read actionHandler::onPay
                            actionHandlerPay = (((mPayListener == null) ? (mPayListener = new OnClickListenerImpl1()) : mPayListener).setValue(actionHandler));
                            // read actionHandler::onToggleOrderItem
                            actionHandlerToggleOrderItem = (((mToggleOrderItemListener == null) ? (mToggleOrderItemListener = new OnClickListenerImpl2()) : mToggleOrderItemListener).setValue(actionHandler));
                        }
                // The layout view in slot 1 toggles the order-item list, the button in slot 15
                // pays, and the layout in slot 4 toggles the red packages.
                this.mboundView1.setOnClickListener(actionHandlerToggleOrderItem);
                this.mboundView15.setOnClickListener(actionHandlerPay);
                this.mboundView4.setOnClickListener(actionHandlerToggleRedPackage);
                // Passing a null InverseBindingListener means no two-way binding. Checked changes
                // on the radio group and the checkbox are only forwarded to the handler and never
                // written back to a variable.
                RadioGroupBindingAdapter.setListeners(this.otherPayway, actionHandlerPayWayChanged, (InverseBindingListener) null);
                CompoundButtonBindingAdapter.setListeners(this.payBalanceCheckbox, actionHandlerUseBalanceChecked, (InverseBindingListener) null);
            }
        // Pushes the values derived from the order. Only the order-dependent views are touched.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView10.setVisibility(useOtherPayWayVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, otherPayCostText);
            this.mboundView11.setVisibility(otherPayCostVisibility);
            // The pay button carries the current order as its tag. onPay receives this same view
            // as its argument.
            this.mboundView15.setTag(order);
            TextViewBindingAdapter.setText(this.mboundView2, totalText);
            TextViewBindingAdapter.setText(this.mboundView5, redPackageCostText);
            this.mboundView5.setVisibility(redPackageCostVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, balanceText);
            TextViewBindingAdapter.setText(this.mboundView8, balanceCostText);
        }
        // The view in slot 3 follows showOrderItems and the view in slot 6 follows showRepackages.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView3.setVisibility(showOrderItemsVisibility);
            this.mboundView6.setVisibility(showRepackagesVisibility);
        }
        // Runs only on a full invalidate. The radio buttons are tagged with the pay way codes 1
        // and 2, labelled through PayWay.getPayWayName, and shown according to the enable
        // constants. A later change to those constants has no effect until invalidateAll runs
        // again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.paywayAlipay.setTag(Integer.valueOf(1));
            TextViewBindingAdapter.setText(this.paywayAlipay, PayWay.getPayWayName(1));
            this.paywayAlipay.setVisibility(Constants.ALIPAY_ENABLE ? View.VISIBLE : View.GONE);
            this.paywayWechat.setTag(Integer.valueOf(2));
            TextViewBindingAdapter.setText(this.paywayWechat, PayWay.getPayWayName(2));
            this.paywayWechat.setVisibility(Constants.WECHATPAY_ENABLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Overloads without a component use the default one from DataBindingUtil.
     */
    public static ActivityPayOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates into the given parent through DataBindingUtil, which builds the binding for this
     * layout.
     */
    public static ActivityPayOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPayOrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_pay_order, root, attachToRoot, bindingComponent);
    }
    public static ActivityPayOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and not attached, then binds the resulting root through bind.
     */
    public static ActivityPayOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_pay_order, null, false), bindingComponent);
    }
    public static ActivityPayOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root of a layout processed by data binding carries the tag checked here. A view from any
     * other layout fails with a RuntimeException instead of a wrong cast later.
     */
    public static ActivityPayOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_pay_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayOrderBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that the current binding pass set; it is replaced on each rebind.
         */
        private PayOrderActionHandler value;
        /**
         * Returns null when the handler is null, so the result can be handed straight to the view
         * and clears its listener. The stub itself stays cached for reuse.
         */
        public OnClickListenerImpl setValue(PayOrderActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards a click on the red-package header to onToggleRedPackage, passing the clicked
         * view.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleRedPackage(arg0); 
        }
    }
    /**
     * Forwards balance checkbox changes to onUseBalanceChecked.
     */
    public static class OnCheckedChangeListe implements android.widget.CompoundButton.OnCheckedChangeListener{
        private PayOrderActionHandler value;
        /**
         * Same null-to-null rule as the click stub: a null handler gives no listener.
         */
        public OnCheckedChangeListe setValue(PayOrderActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.value.onUseBalanceChecked(arg0, arg1); 
        }
    }
    /**
     * Forwards radio group changes to onPayWayChanged.
     */
    public static class OnCheckedChangeListe1 implements android.widget.RadioGroup.OnCheckedChangeListener{
        private PayOrderActionHandler value;
        public OnCheckedChangeListe1 setValue(PayOrderActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            this.value.onPayWayChanged(arg0, arg1); 
        }
    }
    /**
     * Forwards clicks on the pay button to onPay.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PayOrderActionHandler value;
        public OnClickListenerImpl1 setValue(PayOrderActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPay(arg0); 
        }
    }
    /**
     * Forwards clicks on the order-item header to onToggleOrderItem.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PayOrderActionHandler value;
        /**
         * Same null-to-null rule as the other stubs, so a missing handler clears the click
         * listener.
         */
        public OnClickListenerImpl2 setValue(PayOrderActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToggleOrderItem(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
