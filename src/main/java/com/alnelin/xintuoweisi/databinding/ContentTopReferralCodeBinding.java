/*
 * Binds a referral code string and a click handler to a layout with a text view and a copy button.
 * The two setters raise separate dirty bits, and executeBindings applies separate masks: changing
 * the code rewrites only the text, and changing the handler rewires only the button's click
 * listener. Clicks go through one reusable listener object that forwards the clicked view to the
 * handler's copy method. The constructor invalidates everything, so the first pass writes both the
 * text and the listener.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.alnelin.databinding.BR;

public class ContentTopReferralCodeBinding extends ViewDataBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView btnCopy;
    private final android.widget.LinearLayout llRoot;
    public final android.widget.TextView tvReferralCode;
    // variables
    private com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler mHandler;
    private java.lang.String mReferralCode;
    // listeners
    private OnClickListenerImpl mClickListener;

    public ContentTopReferralCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: 0 the root, 1 the code text, 2 the copy button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnCopy = (android.widget.ImageView) bindings[2];
        this.btnCopy.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvReferralCode = (android.widget.TextView) bindings[1];
        this.tvReferralCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the invalidate-all bit is 0x4, because 0x1 and 0x2 belong to the referral
                // code and the handler.
                mDirtyFlags = 0x4L;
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
            // Two ids are accepted, each routed to its own setter; any other id returns false.
            case BR.handler :
                setHandler((com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler) variable);
                return true;
            case BR.referralCode :
                setReferralCode((java.lang.String) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets only bit 0x1, so the next pass rewrites the text and leaves the click listener alone.
     */
    public void setReferralCode(java.lang.String ReferralCode) {
        this.mReferralCode = ReferralCode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.referralCode);
        super.requestRebind();
    }
    public java.lang.String getReferralCode() {
        return mReferralCode;
    }
    /**
     * Sets only bit 0x2, so the next pass refreshes the button's listener without rewriting the
     * text.
     */
    public void setHandler(com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter racing with this pass marks its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String referralCode = mReferralCode;
        com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler handler = mHandler;
        com.alnelin.xintuoweisi.databinding.ContentTopReferralCodeBinding.OnClickListenerImpl handlerCopyAndroidViewViewAndroidViewViewOnClickListenerHandler = null;

        // Mask 0x6 is the handler bit plus the invalidate bit. For example, after only
        // setReferralCode the flags are 0x1, and 0x1 & 0x6 is 0, so the listener is not
        // recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null handler leaves the local listener null, and the write below then clears
                // the button's click listener.
                if (handler != null) {
                    // read handler::copy
                    if (mClickListener == null) {
                        // Created once and reused; later passes only retarget it to the current
                        // handler instead of allocating a new listener.
                        mClickListener = new OnClickListenerImpl();
                    }
                    handlerCopyAndroidViewViewAndroidViewViewOnClickListenerHandler = mClickListener.setValue(handler);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Written under the same 0x6 mask, so the listener is replaced only when the handler
            // changed or everything was invalidated.
            this.btnCopy.setOnClickListener(handlerCopyAndroidViewViewAndroidViewViewOnClickListenerHandler);
        }
        // Mask 0x5 is the referral-code bit plus the invalidate bit, so flags of 0x2 after only
        // setHandler leave the text as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReferralCode, referralCode);
        }
    }
    /**
     * Forwards clicks to whatever handler it was last given. Because it is static and holds no
     * reference to the binding, the binding can retarget one instance through setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler value;
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler value) {
            this.value = value;
            // Returns itself only when a handler was supplied, so a null value produces no
            // listener to attach.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after setValue with a non-null handler,
            // so the field is set by the time a click arrives.
            this.value.copy(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): referralCode
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag mapping end*/
    public static ContentTopReferralCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentTopReferralCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentTopReferralCodeBinding)DataBindingUtil.<ContentTopReferralCodeBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.content_top_referral_code, root, attachToRoot, bindingComponent);
    }
    public static ContentTopReferralCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentTopReferralCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.content_top_referral_code, null, false), bindingComponent);
    }
    public static ContentTopReferralCodeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentTopReferralCodeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view that is not the root of this layout, judged by its layout tag.
        if (!"layout/content_top_referral_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentTopReferralCodeBinding(bindingComponent, view);
    }
}
