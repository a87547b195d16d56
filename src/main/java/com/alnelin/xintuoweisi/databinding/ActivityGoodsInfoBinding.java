/*
 * Binds a GoodsTimes entity to the goods info screen and decides which of three bottom bars is
 * shown. A caller passes the entity through setGoodsTimes or setVariable, which set a dirty bit
 * and request a rebind. Later, executeBindings takes and clears the dirty bits under the object
 * lock, derives revoke and state flags from the entity, and applies the three visibilities. The
 * static factories inflate or wrap the activity_goods_info layout and give its root to the
 * constructor, which takes the child views from the bindings array.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class ActivityGoodsInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array,
     * slots 4 to 9. Slots 0 to 3 hold the tagged bound views instead.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 for a whole-list change, 0x2 for a new goodsTimes and 0x4 for a
     * full invalidate. Bits from 0x8 up are scratch flags set only inside executeBindings. The
     * field starts at -1, so every bit is pending until the constructor's invalidateAll replaces
     * it.
     */
    private long mDirtyFlags = -1;
    public final android.widget.LinearLayout bottomBarNewperiod;
    public final android.widget.LinearLayout bottomBarRevoke;
    public final android.widget.LinearLayout bottomBarThisperiod;
    public final android.widget.Button btnAddToList;
    public final android.widget.Button btnGotoNewperiod;
    public final android.widget.Button btnSnatch;
    public final android.widget.LinearLayout contentContainer;
    public final android.widget.ImageView imageView;
    private final android.widget.LinearLayout mboundView0;
    public final com.handmark.pulltorefresh.library.PullToRefreshListView mainPulltorefreshView;
    /**
     * May be null. In that case the revoke flag stays false and the state unboxes to 0, so all
     * three bottom bars end up gone.
     */
    private com.alnelin.xintuoweisi.entity.GoodsTimes mGoodsTimes;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.content_container, 5);
        sViewsWithIds.put(R.id.main_pulltorefresh_view, 6);
        sViewsWithIds.put(R.id.btn_add_to_list, 7);
        sViewsWithIds.put(R.id.btn_snatch, 8);
        sViewsWithIds.put(R.id.btn_goto_newperiod, 9);
    }
    
    public ActivityGoodsInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Walks the root view tree and fills a 10-slot array: tagged bound views go to slots 0 to
        // 3, and the ids from sViewsWithIds go to slots 4 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomBarNewperiod = (android.widget.LinearLayout) bindings[2];
        // The binder used this tag to find the view, so it is cleared once the view is in hand.
        this.bottomBarNewperiod.setTag(null);
        this.bottomBarRevoke = (android.widget.LinearLayout) bindings[3];
        this.bottomBarRevoke.setTag(null);
        this.bottomBarThisperiod = (android.widget.LinearLayout) bindings[1];
        this.bottomBarThisperiod.setTag(null);
        this.btnAddToList = (android.widget.Button) bindings[7];
        this.btnGotoNewperiod = (android.widget.Button) bindings[9];
        this.btnSnatch = (android.widget.Button) bindings[8];
        this.contentContainer = (android.widget.LinearLayout) bindings[5];
        this.imageView = (android.widget.ImageView) bindings[4];
        this.mainPulltorefreshView = (com.handmark.pulltorefresh.library.PullToRefreshListView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so DataBindingUtil can return the same binding for that
        // view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the bar visibilities even if
        // no entity is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone is enough because executeBindings tests
                // the mask 0x6, which covers both this bit and the goodsTimes bit.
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
            // Unknown ids return false, which lets a caller that sets variables by id detect that
            // this layout lacks one. shoppingCarList returns true but is not stored.
            if (BR.goodsTimes == variableId) {
                setGoodsTimes((com.alnelin.xintuoweisi.entity.GoodsTimes) variable);
            }
            else if (BR.shoppingCarList == variableId) {
                // shoppingCarList is accepted but not bound
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setShoppingCarList(android.databinding.ObservableArrayList shoppingCarList) {
    }
    public android.databinding.ObservableArrayList getShoppingCarList() {
        return null;
    }
    public void setGoodsTimes(com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes) {
        // Stores the entity, then flags bit 0x2 and asks for a rebind. The views change only when
        // executeBindings runs, not inside this call.
        this.mGoodsTimes = goodsTimes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the goodsTimes property changed.
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the shopping cart list. Any other local id reports no change.
            case 0 :
                return onChangeShoppingCarL((android.databinding.ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShoppingCarL(android.databinding.ObservableArrayList shoppingCarList, int fieldId) {
        switch (fieldId) {
            // Only a whole-list change (BR._all) sets bit 0x1 and returns true. Other field ids
            // return false.
            case BR._all:
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A change made during this pass therefore
        // sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int goodsTimesRevokeVisibility = 0;
        boolean goodsTimesNotRevoke = false;
        boolean goodsTimesIsRevoke = false;
        boolean goodsTimesStateIsOne = false;
        boolean goodsTimesStateAboveOne = false;
        int bottomBarNewperiodVisibility = 0;
        int bottomBarThisperiodVisibility = 0;
        com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes = mGoodsTimes;
        java.lang.Integer goodsTimesState = null;

        // Mask 0x6 means goodsTimes was replaced or everything was invalidated. A null entity
        // counts as not revoked.
        if ((dirtyFlags & 0x6L) != 0) {
                if (goodsTimes != null) {
                    goodsTimesIsRevoke = goodsTimes.isRevoke();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (goodsTimesIsRevoke) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // 0 is View.VISIBLE and 8 is View.GONE, so the revoke bar shows only for a revoked
                // entity.
                if (goodsTimesIsRevoke) {
                    goodsTimesRevokeVisibility = 0;
                }
                else {
                    goodsTimesRevokeVisibility = 8;
                }
                goodsTimesNotRevoke = !goodsTimesIsRevoke;
            if ((dirtyFlags & 0x6L) != 0) {
                if (goodsTimesNotRevoke) {
                        // Bit 0x40 requests the state == 1 test and bit 0x100 the state > 1 test.
                        // They are set only when the entity is not revoked, so the state is never
                        // read for a revoked one.
                        dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
                else {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                }
            }
        }
        // the state is only read while the goods times is not revoked
        if ((dirtyFlags & 0x140L) != 0) {
                if (goodsTimes != null) {
                    goodsTimesState = goodsTimes.getState();
                }
            if ((dirtyFlags & 0x40L) != 0) {
                // safeUnbox turns a null state into 0, so a missing state, like a missing entity,
                // is neither one nor above one.
                goodsTimesStateIsOne = safeUnbox(goodsTimesState) == 1;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                goodsTimesStateAboveOne = safeUnbox(goodsTimesState) > 1;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Example: not revoked with state 1 shows only the this-period bar; state 3 shows
                // only the new-period bar; state 0 hides both. A revoked entity hides both and
                // shows only the revoke bar.
                boolean showThisperiod = goodsTimesNotRevoke ? goodsTimesStateIsOne : false;
                boolean showNewperiod = goodsTimesNotRevoke ? goodsTimesStateAboveOne : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if (showThisperiod) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (showNewperiod) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                if (showThisperiod) {
                    bottomBarThisperiodVisibility = 0;
                }
                else {
                    bottomBarThisperiodVisibility = 8;
                }
                if (showNewperiod) {
                    bottomBarNewperiodVisibility = 0;
                }
                else {
                    bottomBarNewperiodVisibility = 8;
                }
        }
        // The views are written only when a goodsTimes-related bit was pending. A pass started by
        // bit 0x1 alone leaves the visibilities unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomBarNewperiod.setVisibility(bottomBarNewperiodVisibility);
            this.bottomBarRevoke.setVisibility(goodsTimesRevokeVisibility);
            this.bottomBarThisperiod.setVisibility(bottomBarThisperiodVisibility);
        }
    }

    public static ActivityGoodsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGoodsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root, which is cast
        // to this class.
        return (ActivityGoodsInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_goods_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityGoodsInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGoodsInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies here too.
        return bind(inflater.inflate(R.layout.activity_goods_info, null, false), bindingComponent);
    }
    public static ActivityGoodsInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGoodsInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout. Any other view, including one with
        // no tag, throws before any child is cast.
        if (!"layout/activity_goods_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodsInfoBinding(bindingComponent, view);
    }
}
