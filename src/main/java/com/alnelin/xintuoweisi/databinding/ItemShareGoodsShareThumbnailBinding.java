/*
 * Holds the string given to setStr or setVariable and passes it to the DraweeView's setUrl during
 * a rebind. The setters and invalidateAll only record dirty bits under the object's lock and
 * request a rebind. executeBindings later takes and clears those bits, and it pushes the stored
 * string when any of them is set. The static inflate overloads build the layout and reach the
 * constructor through DataBindingUtil or through bind, which checks the root's tag first.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

/**
 * Binds one image URL string into the DraweeView of item_share_goods_share_thumbnail (a photo in
 * a share post row's strip). Dirty bits: 0x1 the string, 0x2 a full rebind.
 */
public class ItemShareGoodsShareThumbnailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout includes no other bound layouts and no views are looked
        // up by id, so mapBindings has nothing extra to map.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final DraweeView mboundView1;
    // variables
    private String mStr;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * Fills both view fields from the mapped slots, clears their layout tags, ties the binding to
     * the root, and ends with invalidateAll. The first pass therefore runs even though nothing has
     * been set, and setUrl receives null.
     */
    public ItemShareGoodsShareThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two views: the root at 0 and the DraweeView at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (DraweeView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending 0x1 bit, and the string is still bound because
            // 0x2 alone also passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the str id is accepted, and any other id returns false. A non-String value for str
        // fails the cast with ClassCastException.
        if (BR.str == variableId) {
            setStr((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStr(String str) {
        this.mStr = str;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.str);
        super.requestRebind();
    }

    public String getStr() {
        return mStr;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setStr that arrives during the
        // pass sets fresh bits and triggers another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String str = mStr;
        // 0x3 matches either the str bit or the full-rebind bit. For example, flags 0x2 right
        // after construction still call setUrl(null).
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setUrl(str);
        }
    }

    public static ItemShareGoodsShareThumbnailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareGoodsShareThumbnailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                              DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemShareGoodsShareThumbnailBinding>inflate(inflater,
                R.layout.item_share_goods_share_thumbnail, root, attachToRoot, bindingComponent);
    }

    public static ItemShareGoodsShareThumbnailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareGoodsShareThumbnailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the root's layout params from the XML are not applied. The inflated
        // view then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_share_goods_share_thumbnail, null, false), bindingComponent);
    }

    public static ItemShareGoodsShareThumbnailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareGoodsShareThumbnailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or an untagged view, throws a RuntimeException
        // that quotes its tag.
        if (!"layout/item_share_goods_share_thumbnail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShareGoodsShareThumbnailBinding(bindingComponent, view);
    }
}
