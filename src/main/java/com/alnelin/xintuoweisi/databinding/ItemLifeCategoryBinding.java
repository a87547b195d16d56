/*
 * Binds one life-category item: the category's icon and name go to an image view and a text view,
 * and clicks on the root are forwarded to a supplied click listener. Setters record bit 0x1 for
 * the category and 0x2 for the handler, and invalidateAll records 0x4. executeBindings takes and
 * clears these bits under the lock and updates only the views whose inputs changed. The root's tag
 * is set to the category object, and the listener is attached to that same root, so the view a
 * click reports carries its category.
 */
package com.alnelin.xintuoweisi.databinding;

import android.view.View;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class ItemLifeCategoryBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings gathers only the three views tagged in the layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView nameView;
    // variables
    private android.view.View.OnClickListener mActionHandler;
    private com.alnelin.xintuoweisi.entity.LifeCategory mLifeCategory;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemLifeCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills three slots. The casts below rely on the root, icon and name arriving at indices
        // 0, 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        // Associates this binding with the root view, and invalidateAll then schedules a full
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x4 falls inside both masks used in executeBindings
                // (0x5 and 0x6), so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any BR id other than actionHandler or lifeCategory, and then stores
     * nothing.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.actionHandler == variableId) {
            setActionHandler((android.view.View.OnClickListener) variable);
        }
        else if (BR.lifeCategory == variableId) {
            setLifeCategory((com.alnelin.xintuoweisi.entity.LifeCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the category, sets bit 0x1 under the lock, notifies observers, and defers view
     * updates to executeBindings.
     */
    public void setLifeCategory(com.alnelin.xintuoweisi.entity.LifeCategory LifeCategory) {
        this.mLifeCategory = LifeCategory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifeCategory);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.LifeCategory getLifeCategory() {
        return mLifeCategory;
    }
    public void setActionHandler(android.view.View.OnClickListener ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getActionHandler() {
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
            // Taking and clearing the flags under one lock keeps bits that a setter sets during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener rootClickListener = null;
        android.graphics.drawable.Drawable lifeCategoryIcon = null;
        java.lang.String lifeCategoryName = null;
        com.alnelin.xintuoweisi.entity.LifeCategory lifeCategory = mLifeCategory;
        android.view.View.OnClickListener actionHandler = mActionHandler;

        // Runs when the category or a full rebind is dirty. A null category yields a null icon and
        // name, which clear the image and the text below.
        if ((dirtyFlags & 0x5L) != 0) {


                // read lifeCategory.icon
                lifeCategoryIcon = (lifeCategory != null) ? lifeCategory.getIcon() : null;
                // read lifeCategory.name
                lifeCategoryName = (lifeCategory != null) ? lifeCategory.getName() : null;
        }
        // The shared listener object is created on first use and only has its target replaced
        // afterward. With no handler, rootClickListener stays null.
        if ((dirtyFlags & 0x6L) != 0 && actionHandler != null) {
            OnClickListenerImpl impl;
            if (mAndroidViewViewOnCl == null) {
                impl = new OnClickListenerImpl();
                mAndroidViewViewOnCl = impl;
            }
            else {
                impl = mAndroidViewViewOnCl;
            }
            rootClickListener = impl.setValue(actionHandler);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener removes any earlier one when the handler is cleared.
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The whole category object becomes the root's tag, readable from the view that
            // onClick receives.
            this.rootLayout.setTag(lifeCategory);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, lifeCategoryIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, lifeCategoryName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null when given null, so the root gets no listener instead of this wrapper.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates to the wrapped listener with the same clicked view.
            this.value.onClick(arg0);
        }
    }
    public static ItemLifeCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemLifeCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemLifeCategoryBinding)android.databinding.DataBindingUtil.<ItemLifeCategoryBinding>inflate(inflater, R.layout.item_life_category, root, attachToRoot, bindingComponent);
    }
    public static ItemLifeCategoryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then checks the view's tag and wraps it through bind.
     */
    public static ItemLifeCategoryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_life_category, null, false), bindingComponent);
    }
    public static ItemLifeCategoryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemLifeCategoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root carrying the tag the layout sets for this binding. Any other view
        // throws a RuntimeException that names the tag it found.
        if (!"layout/item_life_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLifeCategoryBinding(bindingComponent, view);
    }
}
