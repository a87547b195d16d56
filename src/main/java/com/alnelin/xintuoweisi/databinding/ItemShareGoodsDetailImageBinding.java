/*
 * Binds a share goods-detail image item: a LinearLayout root holding a DraweeView whose URL comes
 * from the image string variable. setImage sets dirty bit 0x1 and asks for a rebind, and
 * invalidateAll sets 0x2. executeBindings reads and clears the flags under the lock; if either bit
 * is set, it passes the current string to the view's setUrl. No layouts are included and no
 * observable fields are tracked, so only those two bits drive a rebind.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.alnelin.databinding.BR;

public class ItemShareGoodsDetailImageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.alnelin.ui.widget.DraweeView mboundView1;
    // variables
    private String mImage;

    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll leaves only 0x2, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemShareGoodsDetailImageBinding(android.databinding.DataBindingComponent bindingComponent,
                                            View   root) 
    { 
        super(bindingComponent, 
              root, 
              0);
        // Two bound views: slot 0 is the root LinearLayout, slot 1 is the DraweeView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

         this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.alnelin.ui.widget.DraweeView) bindings[1];
        // Bound views have their tags cleared; the root then gets the binding itself through
        // setRootTag.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
     * Only BR.image is accepted, and other ids return false; a non-null value that isn't a String
     * fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.image :
                setImage((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setImage(String Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.image);
        // The rebind is deferred, so the view only sees the new string after executeBindings runs.
        super.requestRebind();
    }
    public String getImage() {
        return mImage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setImage that lands during binding triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String image = mImage;
        // 0x3 means the image changed or everything was invalidated; a null image is still passed
        // to setUrl.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setUrl(image);
        }
    }

    public static ItemShareGoodsDetailImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemShareGoodsDetailImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemShareGoodsDetailImageBinding)android.databinding.DataBindingUtil.<ItemShareGoodsDetailImageBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_share_goods_detail_image, root, attachToRoot, bindingComponent);
    }
    public static ItemShareGoodsDetailImageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then checks the root's tag through bind.
     */
    public static ItemShareGoodsDetailImageBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_share_goods_detail_image, null, false), bindingComponent);
    }
    public static ItemShareGoodsDetailImageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemShareGoodsDetailImageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag isn't the item_share_goods_detail_image layout tag fails this check and
        // throws RuntimeException.
        if (!"layout/item_share_goods_detail_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShareGoodsDetailImageBinding(bindingComponent, view);
    }
}
