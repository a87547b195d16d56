/*
 * Binds one red-envelope list item whose root RelativeLayout holds an included
 * content_red_envelope layout. It passes the RedEnvelope variable to that included binding and
 * never touches a view itself. Setting the envelope marks a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the bits under the object lock and pushes the value down.
 * Invalidation, pending-binding checks and executePendingBindings all carry through to the
 * included binding, so the two stay in step.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.alnelin.xintuoweisi.entity.RedEnvelope;
import com.alnelin.databinding.BR;

public class ItemRedEnvelopeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two bound views in total: the include sits inside view 0, the root, and its binding
        // lands in slot 1 of the array that mapBindings builds.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"content_red_envelope"},
            new int[] {1},
            new int[] {com.alnelin.xintuoweisi.R.layout.content_red_envelope});
        sViewsWithIds = null;
    }
    // views
    private final com.alnelin.xintuoweisi.databinding.ContentRedEnvelopeBinding mboundView0;
    private final android.widget.RelativeLayout mboundRelativeLayout;
    // variables
    private RedEnvelope mRedEnvelope;

    /**
     * Bit 0x1 means the envelope changed and 0x2 means everything must be rebound; starting at -1
     * sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemRedEnvelopeBinding(android.databinding.DataBindingComponent bindingComponent,
                                  View   root) 
    { 
        super(bindingComponent, 
              root, 
              0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.mboundView0 = (com.alnelin.xintuoweisi.databinding.ContentRedEnvelopeBinding) bindings[1]; 
         this.mboundRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag from the root view before setRootTag stores this binding on it.
        this.mboundRelativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts too, even when this binding's own flags are
        // clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.redEnvelope, so a caller can offer a variable to any
     * binding and see whether it was taken.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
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

    /**
     * No observable fields are registered (the constructor passes 0), so this callback never
     * causes a rebind.
     */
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

        RedEnvelope redEnvelope = mRedEnvelope;
        // 0x3 covers both an envelope change and a full invalidate; a null envelope is passed down
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setRedEnvelope(redEnvelope);
        }
        // Runs every time, so the include flushes its own pending bindings in the same pass.
        mboundView0.executePendingBindings();
    }

    public static ItemRedEnvelopeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRedEnvelopeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemRedEnvelopeBinding)android.databinding.DataBindingUtil.<ItemRedEnvelopeBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_red_envelope, root, attachToRoot, bindingComponent);
    }
    public static ItemRedEnvelopeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRedEnvelopeBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_red_envelope, null, false), bindingComponent);
    }
    public static ItemRedEnvelopeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemRedEnvelopeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag is the item_red_envelope layout tag is accepted; any other view
        // throws RuntimeException.
        if (!"layout/item_red_envelope_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRedEnvelopeBinding(bindingComponent, view);
    }
}
