/*
 * Binds a referral-code red-envelope item: an ImageView tv and a TextView inside a LinearLayout,
 * driven by a RedEnvelope and a RedEnvelopActionHandler. Each setter marks its own dirty bit and
 * asks for a rebind. executeBindings snapshots and clears the bits, then recomputes only the
 * outputs that depend on the changed variables. The envelope's hasDrawed flag decides which of the
 * two views is visible, and its redPackMoney fills the text. The handler becomes tv's click
 * listener through a reused OnClickListenerImpl.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.databinding.BR;

public class ItemReferralCodeRedEnvelopeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.ImageView tv;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    // variables
    private com.alnelin.xintuoweisi.viewmodel.RedEnvelopActionHandler mActionHandler;
    /**
     * Created lazily on the first non-null handler and reused after that; on each rebind only its
     * target handler is replaced.
     */
    private OnClickListenerImpl mClickListener;
    private RedEnvelope mRedEnvelope;

    /**
     * Bits: 0x1 envelope, 0x2 handler, 0x4 full invalidate. The value -1 marks everything dirty
     * until invalidateAll resets it to 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemReferralCodeRedEnvelopeBinding(android.databinding.DataBindingComponent bindingComponent,
                                              View   root) 
    { 
        super(bindingComponent, 
              root, 
              0);
        // Three bound views: index 0 is the root LinearLayout, 1 is the ImageView tv, 2 is the
        // TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

         this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared from each bound view; tv later reuses its tag to carry the envelope.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tv = (android.widget.ImageView) bindings[1];
        this.tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id; any id other than the two variables returns false and leaves state
     * unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.actionHandler :
                setActionHandler((com.alnelin.xintuoweisi.viewmodel.RedEnvelopActionHandler) variable);
                break;
            case BR.redEnvelope :
                setRedEnvelope((RedEnvelope) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRedEnvelope(RedEnvelope RedEnvelope) {
        this.mRedEnvelope = RedEnvelope;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.redEnvelope);
        super.requestRebind();
    }
    public RedEnvelope getRedEnvelope() {
        return mRedEnvelope;
    }
    public void setActionHandler(com.alnelin.xintuoweisi.viewmodel.RedEnvelopActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.viewmodel.RedEnvelopActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setter that runs during binding sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvVisible = 0;
        java.lang.String rPMNYUANMbStringRedPackMoneyInIResourcesGetStringRId0FString = null;
        com.alnelin.xintuoweisi.viewmodel.RedEnvelopActionHandler actionHandler = mActionHandler;
        boolean hasDrawedGetHasDrawed = false;
        java.lang.Integer redPackMoney = null;
        com.alnelin.xintuoweisi.entity.RedEnvelope redEnvelope = mRedEnvelope;
        int hasDrawedGetHasDrawedInt8Int0 = 0;
        android.view.View.OnClickListener actionHandlerOpenAndroidViewViewOnClickListener = null;

        // 0x5 means the envelope changed or everything was invalidated. hasDrawed true hides tv
        // and shows the text view; false does the reverse. With a null envelope, hasDrawed stays
        // false and redPackMoney stays null, so tv is visible and the text view is gone.
        if ((dirtyFlags & 0x5L) != 0) {
            if (redEnvelope != null) {
                // read redEnvelope.hasDrawed
                hasDrawedGetHasDrawed = redEnvelope.isHasDrawed();
                // read redEnvelope.redPackMoney
                redPackMoney = redEnvelope.getRedPackMoney();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(hasDrawedGetHasDrawed) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read redEnvelope.hasDrawed ? View.GONE : View.VISIBLE
                tvVisible = ((hasDrawedGetHasDrawed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read redEnvelope.hasDrawed ? View.VISIBLE : View.GONE
                hasDrawedGetHasDrawedInt8Int0 = ((hasDrawedGetHasDrawed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (String.valueOf(redEnvelope.redPackMoney)+(@string/yuan).toString())
                rPMNYUANMbStringRedPackMoneyInIResourcesGetStringRId0FString = (java.lang.String.valueOf(redPackMoney)+(getRoot().getResources().getString(R.string.yuan)).toString());
            }
        // 0x6 means the handler changed or everything was invalidated. A null handler yields a
        // null listener; otherwise the shared OnClickListenerImpl is created if needed and pointed
        // at the handler.
        if ((dirtyFlags & 0x6L) != 0) {



                // read (actionHandler == null) ? (null) : (actionHandler::open)
                actionHandlerOpenAndroidViewViewOnClickListener = ((actionHandler == null) ? (null) : (((mClickListener == null) ? (mClickListener = new OnClickListenerImpl()) : mClickListener).setValue(actionHandler)));
        }
        // Applies the envelope results together. The text is String.valueOf(redPackMoney) followed
        // by the yuan string resource, so a money value of 5 gives "5" plus that suffix. tv's tag
        // is set to the envelope, so the view passed to open() on a click carries the envelope and
        // can return it through getTag().
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, rPMNYUANMbStringRedPackMoneyInIResourcesGetStringRId0FString);
            this.mboundView2.setVisibility(hasDrawedGetHasDrawedInt8Int0);
            this.tv.setTag(redEnvelope);
            this.tv.setVisibility(tvVisible);
        }
        // Setting a null listener here removes any earlier click behaviour from tv.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tv.setOnClickListener(actionHandlerOpenAndroidViewViewOnClickListener);
        }
    }

    public static ItemReferralCodeRedEnvelopeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemReferralCodeRedEnvelopeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemReferralCodeRedEnvelopeBinding)android.databinding.DataBindingUtil.<ItemReferralCodeRedEnvelopeBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_referral_code_red_envelope, root, attachToRoot, bindingComponent);
    }
    public static ItemReferralCodeRedEnvelopeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemReferralCodeRedEnvelopeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_referral_code_red_envelope, null, false), bindingComponent);
    }
    public static ItemReferralCodeRedEnvelopeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemReferralCodeRedEnvelopeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects with RuntimeException any view whose tag isn't the
        // item_referral_code_red_envelope layout tag.
        if (!"layout/item_referral_code_red_envelope_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReferralCodeRedEnvelopeBinding(bindingComponent, view);
    }
    /**
     * Forwards each click to the handler's open(View), passing the clicked view, which is tv
     * carrying the envelope as its tag.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.RedEnvelopActionHandler value;
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.RedEnvelopActionHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller can assign the result directly as the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.open(arg0);
        }
    }
}
