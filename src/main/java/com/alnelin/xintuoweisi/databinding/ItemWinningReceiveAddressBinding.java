/*
 * Binds one receiving address to a selectable row. The row shows receiver, tel and detail-address
 * texts, a marker visible only for a default address, a check mark visible only when the address
 * id equals checkedAddressId, and an image whose click calls onEditAddress. Callers set three
 * variables: setCheckedAddressId (bit 0x1), setHandler (0x2) and setReceiveAddress (0x4);
 * invalidateAll sets 0x8 for a full refresh. Each setter marks its bit and schedules
 * executeBindings, which takes and clears the bits under the lock and updates only the views whose
 * inputs changed. Taps on the inner LinearLayout go to the handler's onItemClick.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

@SuppressWarnings("unchecked")
public class ItemWinningReceiveAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.right to slot 8, so mapBindings also finds that view and exposes it as the public
     * field right; no binding expression uses it, and executeBindings never updates it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right, 8);
    }
    // views
    public final android.widget.ImageView ivChecked;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.ImageView mboundView7;
    public final android.widget.LinearLayout right;
    // variables
    private java.lang.Integer mCheckedAddressId;
    private com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler mHandler;
    private com.alnelin.xintuoweisi.entity.ReceiveAddress mReceiveAddress;

    // listeners
    private OnClickListenerImpl mOnClickListener;
    private OnClickListenerImpl1 mOnClickListener1;

    /**
     * OnClickListenerImpl forwards clicks to onEditAddress and OnClickListenerImpl1 forwards them
     * to onItemClick. Each is created once, kept in mOnClickListener or mOnClickListener1, and
     * pointed at the current handler on each pass.
     */
    static public class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler value;
        /**
         * A null handler yields null, so the view's listener is cleared rather than set to a
         * listener holding null.
         */
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditAddress(arg0); 
        }
    }
    static public class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler value;
        public OnClickListenerImpl1 setValue(com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;
    public ItemWinningReceiveAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 to 7 for bound views and 8 for right, which comes from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivChecked = (android.widget.ImageView) bindings[1];
        this.ivChecked.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // right is the only view whose tag is not cleared; nothing in this class touches it again.
        this.right = (android.widget.LinearLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside all three masks 0xd, 0xc and 0xa, so on its own it triggers
                // every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags, for example right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and change nothing; a value of the wrong type fails with
        // ClassCastException at the cast.
        boolean variableSet = true;
            if (BR.checkedAddressId == variableId) {
                setCheckedAddressId((java.lang.Integer) variable);
            }
            else if (BR.handler == variableId) {
                setHandler((com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler) variable);
            }
            else if (BR.receiveAddress == variableId) {
                setReceiveAddress((com.alnelin.xintuoweisi.entity.ReceiveAddress) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setCheckedAddressId(java.lang.Integer CheckedAddressId) {
        // Only the dirty bit is set under the lock. notifyPropertyChanged informs observers of
        // this binding, and requestRebind schedules executeBindings, so several setters in a row
        // lead to a single pass.
        this.mCheckedAddressId = CheckedAddressId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkedAddressId);
        super.requestRebind();
    }
    public java.lang.Integer getCheckedAddressId() {
        return mCheckedAddressId;
    }
    public void setHandler(com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler Handler) {
        // Bit 0x2 reaches only the listener blocks guarded by 0xa.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler getHandler() {
        return mHandler;
    }
    public void setReceiveAddress(com.alnelin.xintuoweisi.entity.ReceiveAddress ReceiveAddress) {
        // Bit 0x4 is in both 0xc and 0xd, because the address feeds both the texts and the
        // check-mark comparison.
        this.mReceiveAddress = ReceiveAddress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.receiveAddress);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.ReceiveAddress getReceiveAddress() {
        return mReceiveAddress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false; nothing is registered for field-level changes, so the views follow a
        // ReceiveAddress only when a setter or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step; a setter that runs during the pass
        // sets a new bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int receiveAddressIsDefaultViewGONEViewVISIBLE = 0;
        java.lang.Integer checkedAddressId = mCheckedAddressId;
        boolean receiveAddressIsDefault = false;
        java.lang.String receiveAddressDetailAddress = null;
        java.lang.String receiveAddressReceiver = null;
        java.lang.String receiveAddressTel = null;
        com.alnelin.xintuoweisi.viewmodel.SelectReceiveAddressHandler handler = mHandler;
        java.lang.Integer receiveAddressId = null;
        android.view.View.OnClickListener handlerOnEditAddressAndroidViewViewAndroidDatabindingAdapterOnClick = null;
        com.alnelin.xintuoweisi.entity.ReceiveAddress receiveAddress = mReceiveAddress;
        int ivCheckedViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener handlerOnItemClickAndroidViewViewAndroidDatabindingAdapterOnClick = null;

        // Mask 0xd covers the checked id, the address and full refresh, which are all the inputs
        // of the check-mark visibility.
        if ((dirtyFlags & 0xdL) != 0) {

            // Mask 0xc leaves out the checked id. For example, after only setCheckedAddressId the
            // flags are 0x1: 0x1 & 0xd is nonzero but 0x1 & 0xc is zero, so the address texts are
            // not reread, while the id below still is.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null address the locals stay null and false, so the default marker
                    // becomes GONE and the three texts receive null.
                    if (receiveAddress != null) {
                        // read receiveAddress.default_
                        receiveAddressIsDefault = receiveAddress.isDefault();
                        // read receiveAddress.detailAddress
                        receiveAddressDetailAddress = receiveAddress.getDetailAddress();
                        // read receiveAddress.receiver
                        receiveAddressReceiver = receiveAddress.getReceiver();
                        // read receiveAddress.tel
                        receiveAddressTel = receiveAddress.getTel();
                    }
                    if ((dirtyFlags & 0xcL) != 0) {
                        if (receiveAddressIsDefault) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }

                    // read receiveAddress.default_ ? View.VISIBLE : View.GONE
                    receiveAddressIsDefaultViewGONEViewVISIBLE = ((receiveAddressIsDefault) ? (View.VISIBLE) : (View.GONE));
            }

                // The id is read outside the 0xc block because the comparison must also run when
                // only checkedAddressId changed. Example: a checked id of 5 and an address id of 5
                // give true and VISIBLE, and 5 against 7 gives GONE. If both are null, for
                // instance a null address with no selection, the result is true and the mark
                // shows.
                if (receiveAddress != null) {
                    // read receiveAddress.id
                    receiveAddressId = receiveAddress.getId();
                }
                // compares the id values, not the Integer references
                boolean checkedAddressIdEqualsReceiveAddressId = (checkedAddressId == null) ? (receiveAddressId == null) : checkedAddressId.equals(receiveAddressId);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (checkedAddressIdEqualsReceiveAddressId) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read checkedAddressId == receiveAddress.id ? View.VISIBLE : View.GONE
                ivCheckedViewGONEViewVISIBLE = ((checkedAddressIdEqualsReceiveAddressId) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0xa is the handler bit or full refresh; changes to the address or checked id leave
        // both listeners untouched.
        if ((dirtyFlags & 0xaL) != 0) {


                // Each listener object is made at most once and then has its handler replaced; a
                // null handler leaves both locals null, which clears both listeners below.
                if (handler != null) {
                    // read handler::onEditAddress
                    handlerOnEditAddressAndroidViewViewAndroidDatabindingAdapterOnClick = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(handler));
                    // read handler::onItemClick
                    handlerOnItemClickAndroidViewViewAndroidDatabindingAdapterOnClick = (((mOnClickListener1 == null) ? (mOnClickListener1 = new OnClickListenerImpl1()) : mOnClickListener1).setValue(handler));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Only the visibility of ivChecked is bound; it runs for any change in the checked id,
            // the address or a full refresh.
            this.ivChecked.setVisibility(ivCheckedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The item click goes to the inner LinearLayout, not the root RelativeLayout, and the
            // edit click goes to the separate ImageView.
            this.mboundView2.setOnClickListener(handlerOnItemClickAndroidViewViewAndroidDatabindingAdapterOnClick);
            this.mboundView7.setOnClickListener(handlerOnEditAddressAndroidViewViewAndroidDatabindingAdapterOnClick);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The current address is stored in the tag of both clickable views, the same views
            // that get the handler's listeners, and is replaced whenever the address bit or the
            // full-refresh bit is set.
            this.mboundView2.setTag(receiveAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, receiveAddressReceiver);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, receiveAddressTel);
            // The default marker uses the visibility computed in the 0xc block: VISIBLE only when
            // isDefault is true.
            this.mboundView5.setVisibility(receiveAddressIsDefaultViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, receiveAddressDetailAddress);
            this.mboundView7.setTag(receiveAddress);
        }
    }
    /**
     * Uses the default DataBindingComponent; the four-argument form inflates
     * item_winning_receive_address through DataBindingUtil, optionally attaching it to root.
     */
    public static ItemWinningReceiveAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWinningReceiveAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemWinningReceiveAddressBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_winning_receive_address, root, attachToRoot, bindingComponent);
    }
    public static ItemWinningReceiveAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then goes through bind, so the tag check applies.
     */
    public static ItemWinningReceiveAddressBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_winning_receive_address, null, false), bindingComponent);
    }
    public static ItemWinningReceiveAddressBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWinningReceiveAddressBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not the item_winning_receive_address root tag, throwing a
        // RuntimeException that includes the tag found, before any child is cast.
        if (!"layout/item_winning_receive_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWinningReceiveAddressBinding(bindingComponent, view);
    }
}
