/*
 * Binds one goods-category row. The category's image URL goes to a DraweeView, its name goes to a
 * text view, and the category object itself becomes the root layout's tag. A caller-supplied click
 * handler is attached to the root through a reusable forwarding wrapper. The two variables have
 * separate dirty bits, 0x1 for the category and 0x2 for the handler, and 0x4 means rebind
 * everything, so executeBindings refreshes only the parts whose inputs changed. Because the
 * clicked root carries the category as its tag, one handler shared by many rows can tell which
 * category was pressed by calling getTag on the view it receives.
 */
package com.alnelin.xintuoweisi.databinding;

import android.view.View;
import com.alnelin.databinding.BR;

public class ItemGoodsCategoryListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    private final android.widget.RelativeLayout mRootLayout;
    private final com.alnelin.ui.widget.DraweeView mImageView;
    private final android.widget.TextView mNameView;
    // variables
    private com.alnelin.xintuoweisi.entity.GoodsCategory mCategory;
    private android.view.View.OnClickListener mItemOnClickActionHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewOnClickListener;

    public ItemGoodsCategoryListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, 1 the image, 2 the name.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (com.alnelin.ui.widget.DraweeView) bindings[1];
        this.mImageView.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[2];
        this.mNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit here is 0x4 because 0x1 and 0x2 are taken by the two
                // variables.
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
        boolean variableSet = true;
        // Either variable can be set by id; other ids return false, and a value of the wrong type
        // fails its cast with ClassCastException.
        switch (variableId) {
            case BR.category :
                setCategory((com.alnelin.xintuoweisi.entity.GoodsCategory) variable);
                break;
            case BR.itemOnClickActionHandler :
                setItemOnClickActionHandler((android.view.View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setCategory(com.alnelin.xintuoweisi.entity.GoodsCategory category) {
        this.mCategory = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.GoodsCategory getCategory() {
        return mCategory;
    }
    public void setItemOnClickActionHandler(android.view.View.OnClickListener ItemOnClickActionHandler) {
        this.mItemOnClickActionHandler = ItemOnClickActionHandler;
        synchronized(this) {
            // Only bit 0x2 is set, so a handler change alone reattaches the click listener without
            // reloading the image or the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemOnClickActionHandler);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getItemOnClickActionHandler() {
        return mItemOnClickActionHandler;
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
            com.alnelin.xintuoweisi.entity.GoodsCategory category = mCategory;
            java.lang.String categoryName = null;
            java.lang.String categoryImageUrl = null;
            android.view.View.OnClickListener itemOnClickActionHandler = mItemOnClickActionHandler;
            OnClickListenerImpl androidViewOnClickListener = null;

            // Mask 0x5 is the category bit or the invalidate bit. For example, flags of 0x2 after
            // a handler change give 0x2 & 0x5 = 0, so the category is not re-read.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (category != null) {
                        // read category.name
                        categoryName = category.getName();
                        // read category.imageUrl
                        categoryImageUrl = category.getImageUrl();
                    }
            }
            // Mask 0x6 is the handler bit or the invalidate bit; with a null handler the local
            // stays null and the root's click listener is cleared.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (itemOnClickActionHandler != null) {
                        // read itemOnClickActionHandler::onClick
                        if (mAndroidViewOnClickListener == null) {
                            // The wrapper is created only once and kept across rebinds; later
                            // handler changes only swap its target.
                            mAndroidViewOnClickListener = new OnClickListenerImpl();
                        }
                        androidViewOnClickListener = mAndroidViewOnClickListener.setValue(itemOnClickActionHandler);
                    }
            }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mRootLayout.setOnClickListener(androidViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Sets the tag that the constructor cleared, so the view passed to onClick, which is
            // this root, yields the category through getTag.
            this.mRootLayout.setTag(category);
            this.mImageView.setUrl(categoryImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, categoryName);
        }
    }
    /**
     * Forwards each click to whichever handler was last stored by setValue; onClick receives the
     * root layout as its view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null value yields null, so the caller attaches no listener at all instead of a
            // wrapper with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemGoodsCategoryListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsCategoryListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemGoodsCategoryListBinding)android.databinding.DataBindingUtil.<ItemGoodsCategoryListBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_goods_category_list, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodsCategoryListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsCategoryListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_goods_category_list, null, false), bindingComponent);
    }
    public static ItemGoodsCategoryListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsCategoryListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this row layout's marker throws RuntimeException before any
        // binding is built.
        if (!"layout/item_goods_category_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsCategoryListBinding(bindingComponent, view);
    }
}
