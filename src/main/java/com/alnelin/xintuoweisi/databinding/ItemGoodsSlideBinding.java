/*
 * Binds one SlideImage to a slide row by passing its image URL to the DraweeView thumbnail.
 * setSlideImage stores the value, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2
 * for a full refresh, and executeBindings acts when either bit is set. The static inflate and bind
 * methods build instances from the item_goods_slide layout.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.SlideImage;
import com.alnelin.databinding.BR;

public class ItemGoodsSlideBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits guarded by synchronized(this): 0x1 for the slide image, 0x2 for a full refresh.
     * The constructor's invalidateAll replaces the starting -1.
     */
    private long mDirtyFlags = -1;
    public final DraweeView imageThumbnail;
    private final RelativeLayout rootLayout;

    private SlideImage mSlideImage;

    public ItemGoodsSlideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds the two bound views, the RelativeLayout root at index 0 and the thumbnail at index
        // 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageThumbnail = (DraweeView) bindings[1];
        this.imageThumbnail.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty so the first bind sets the thumbnail URL even if no slide
        // image is ever set.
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
            // Only the slideImage id is accepted; other ids return false without changing state.
            if (BR.slideImage == variableId) {
                setSlideImage((SlideImage) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setSlideImage(SlideImage SlideImage) {
        this.mSlideImage = SlideImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.slideImage);
        // Schedules executeBindings rather than running it here.
        super.requestRebind();
    }
    public SlideImage getSlideImage() {
        return mSlideImage;
    }

    /**
     * Nothing is observed, so changes inside the SlideImage after setSlideImage need another call
     * to refresh the view.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits together under the lock so a concurrent setter's bit
            // survives for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String slideImageImageUrl = null;
        SlideImage slideImage = mSlideImage;


        // With a null slide image the URL stays null and is still passed to setUrl below.
        if (((dirtyFlags & 0x3L) != 0) && (slideImage != null)) {

            // read slideImage.imageUrl
            slideImageImageUrl = slideImage.getImageUrl();
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageThumbnail.setUrl(slideImageImageUrl);
        }
    }
    public static ItemGoodsSlideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSlideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGoodsSlideBinding>inflate(inflater, R.layout.item_goods_slide, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodsSlideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSlideBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly.
        return bind(inflater.inflate(R.layout.item_goods_slide, null, false), bindingComponent);
    }
    public static ItemGoodsSlideBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSlideBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the root of item_goods_slide with a RuntimeException, so
        // a view from another layout is never cast by the constructor.
        if (!"layout/item_goods_slide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsSlideBinding(bindingComponent, view);
    }
}
