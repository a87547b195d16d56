/*
 * Binds a single image slide. The imageUrl variable is passed to the DraweeView's setUrl, and that
 * view is also exposed as the public imageThumbnail field. setImageUrl sets dirty bit 0x1 and
 * requests a rebind. executeBindings calls setUrl when that bit or the invalidate bit 0x2 is set,
 * after taking and clearing the flags under the lock.
 */
package com.alnelin.xintuoweisi.databinding;

import android.view.View;
import com.alnelin.databinding.BR;

public class ItemGoodsInfoSlideBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no views looked up by id; both slots, the root layout and the image, are
        // filled by mapBindings from bound views.
        sViewsWithIds = null;
    }

    // views
    private final android.widget.RelativeLayout mRootLayout;
    public final com.alnelin.ui.widget.DraweeView imageThumbnail;
    // variables
    private String mImageUrl;

    public ItemGoodsInfoSlideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 1 is the image and slot 0 is the root; the casts below depend on these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageThumbnail = (com.alnelin.ui.widget.DraweeView) bindings[1];
        this.imageThumbnail.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        switch (variableId) {
            case BR.imageUrl :
                setImageUrl((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(String imageUrl) {
        // Each call rebinds, even with an unchanged or null URL, and setUrl is then called again
        // with that value.
        this.mImageUrl = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here; the only variable is a String, so a new URL arrives only
        // through setImageUrl.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags in the same locked step as reading them means a setImageUrl made
            // during binding keeps its bit set for the following pass.
            mDirtyFlags = 0;
        }
            java.lang.String imageUrl = mImageUrl;

        // Flags of 0x1 after a set, or 0x2 after invalidateAll, both match mask 0x3; if this runs
        // with no bits set, setUrl is not called.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageThumbnail.setUrl(imageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemGoodsInfoSlideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsInfoSlideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemGoodsInfoSlideBinding)android.databinding.DataBindingUtil.<ItemGoodsInfoSlideBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_goods_info_slide, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodsInfoSlideBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsInfoSlideBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_goods_info_slide, null, false), bindingComponent);
    }
    public static ItemGoodsInfoSlideBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsInfoSlideBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this slide layout's marker throws RuntimeException; both bind
        // and the parentless inflate variant pass through this check.
        if (!"layout/item_goods_info_slide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsInfoSlideBinding(bindingComponent, view);
    }
}
