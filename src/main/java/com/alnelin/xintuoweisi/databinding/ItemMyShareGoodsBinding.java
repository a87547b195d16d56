/*
 * Binds one ShareGoods item and a MyShareGoodsListActionHandler to the twelve views of the
 * item_my_share_goods layout. Each setter stores its value, sets a dirty bit under the object lock
 * and asks the library to rebind: 0x1 for the item, 0x2 for the handler, 0x4 for a full refresh.
 * executeBindings later takes and clears those bits, then writes only the affected values into the
 * views. The item's fields fill the texts, thumbnail and block visibility. The handler turns the
 * item's state into label text and supplies two click listeners. The bound item becomes the tag of
 * both clickable views, so each callback can find it from the view it receives.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.viewmodel.MyShareGoodsListActionHandler;

import java.util.Date;
import com.alnelin.databinding.BR;

public class ItemMyShareGoodsBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views looked up by id alone,
     * so mapBindings finds every bound view through its binding tag.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private ShareGoods mShareGoods;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView10;
    private final Button mboundView11;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final DraweeView mboundView5;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final LinearLayout mboundView9;
    private OnClickListenerImpl mOnClickListener;
    private OnClickListenerImpl1 mOnClickListener1;
    private MyShareGoodsListActionHandler mActionHandler;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to 0x4.
     * executeBindings tests the masks 0x5 (item), 0x6 (handler) and 0x7 (anything), and each of
     * them includes 0x4, so a full refresh redoes both groups.
     */
    private long mDirtyFlags = -1L;

    public ItemMyShareGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 12 tagged views into an array indexed by binding position. Each view is
        // cast to its type and has its lookup tag cleared, which leaves the tag free for the item
        // that executeBindings stores on the row and the button.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout)bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((LinearLayout)bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView10 = ((TextView)bindings[10]);
        this.mboundView10.setTag(null);
        this.mboundView11 = ((Button)bindings[11]);
        this.mboundView11.setTag(null);
        this.mboundView2 = ((TextView)bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView)bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((TextView)bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((DraweeView)bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((LinearLayout)bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((TextView)bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((TextView)bindings[8]);
        this.mboundView8.setTag(null);
        this.mboundView9 = ((LinearLayout)bindings[9]);
        this.mboundView9.setTag(null);
        // Marks the root as owned by this binding; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing them in, since 0x4 already makes every mask
     * in executeBindings match.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, while executeBindings still has work queued.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic BR id to its typed setter. It returns false for ids this layout does not
     * declare, so callers can tell the value was ignored. An object of the wrong type for a known
     * id fails with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (BR.shareGoods == variableId) {
                setShareGoods((ShareGoods) variable);
            }
            else if (BR.actionHandler == variableId) {
                setActionHandler((MyShareGoodsListActionHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * The bit is set inside the lock so it cannot interleave with executeBindings taking and
     * clearing the flags. The views change only when the requested rebind runs, not during this
     * call.
     */
    public void setShareGoods(ShareGoods ShareGoods) {
        this.mShareGoods = ShareGoods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareGoods);
        super.requestRebind();
    }
    public ShareGoods getShareGoods() {
        return mShareGoods;
    }
    /**
     * Same pattern with bit 0x2. A new handler rebuilds the click listeners and the state label.
     */
    public void setActionHandler(MyShareGoodsListActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public MyShareGoodsListActionHandler getActionHandler() {
        return mActionHandler;
    }

    /**
     * No observable fields are registered (the constructor passes 0 to super), so there is never a
     * field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits in one locked step. A setter that runs after this point
        // sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener actionHandlerOnCreateShareGoods = null;
        java.lang.String createTimeStr = null;
        java.lang.Boolean hasShareGoods = null;
        int hasShareGoodsGone = 0;
        java.lang.Integer state = null;
        java.lang.String title = null;
        java.lang.String content = null;
        java.lang.String goodsName = null;
        Date createTime = null;
        com.alnelin.xintuoweisi.entity.ShareGoods ShareGoods = mShareGoods;
        java.lang.String thumbnail = null;
        int hasShareGoodsVisible = 0;
        android.view.View.OnClickListener actionHandlerOnShareGoodsDatail = null;
        java.lang.String stateType = null;
        com.alnelin.xintuoweisi.viewmodel.MyShareGoodsListActionHandler ActionHandler = mActionHandler;

        // Item fields are read only under 0x1 or 0x4. On a handler-only change they stay null, but
        // they are also not written to the views in that case.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // A null item leaves every field null. The texts and thumbnail are then cleared,
                // and the visibility ints stay at 0.
                if (ShareGoods != null) {
                    hasShareGoods = ShareGoods.getHasShareGoods();
                    title = ShareGoods.getTitle();
                    content = ShareGoods.getContent();
                    goodsName = ShareGoods.getGoodsName();
                    createTime = ShareGoods.getCreateTimeStr();
                    thumbnail = ShareGoods.getThumbnail();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (hasShareGoods != null && hasShareGoods) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                }
                // If hasShareGoods is null, both ints keep 0, which equals View.VISIBLE, so all
                // three blocks show. Example: true makes mboundView1 and mboundView6 VISIBLE and
                // mboundView9 GONE; false gives the reverse.
                if (hasShareGoods != null) {
                    // the goods-info block shows only when the share is still missing
                    hasShareGoodsGone = hasShareGoods ? View.GONE : View.VISIBLE;
                    hasShareGoodsVisible = hasShareGoods ? View.VISIBLE : View.GONE;
                }
                // getCreateTimeStr returns a Date; it is formatted with a 24-hour pattern into the
                // shape yyyy-MM-dd HH:mm:ss.
                createTimeStr = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", createTime);
            }
            // State is read outside the 0x5 block because the label depends on both the item and
            // the handler, so a handler-only change must still look it up.
            if (ShareGoods != null) {
                // read ShareGoods.state
                state = ShareGoods.getState();
            }
            // Without a handler, stateType stays null and mboundView2 is cleared. getStateType can
            // also be passed a null state when the item or its state is null.
            if (ActionHandler != null) {
                stateType = ActionHandler.getStateType(state);
            }
            // Both listener objects are created once and then reused, with setValue swapping in
            // the current handler. When the handler is null, both listener locals stay null, so
            // the views below lose their click listeners.
            if ((dirtyFlags & 0x6L) != 0 && ActionHandler != null) {
                OnClickListenerImpl createListener;
                if (this.mOnClickListener == null) {
                    createListener = new OnClickListenerImpl();
                    this.mOnClickListener = createListener;
                } else {
                    createListener = this.mOnClickListener;
                }
                actionHandlerOnCreateShareGoods = createListener.setValue(ActionHandler);
                OnClickListenerImpl1 detailListener;
                if (this.mOnClickListener1 == null) {
                    detailListener = new OnClickListenerImpl1();
                    this.mOnClickListener1 = detailListener;
                } else {
                    detailListener = this.mOnClickListener1;
                }
                actionHandlerOnShareGoodsDatail = detailListener.setValue(ActionHandler);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The whole row fires the detail action and button 11 the create action. Each callback
            // receives the clicked view, whose tag holds the item.
            this.mboundView0.setOnClickListener(actionHandlerOnShareGoodsDatail);
            this.mboundView11.setOnClickListener(actionHandlerOnCreateShareGoods);
        }
        // Item-dependent writes. The item goes into the row and button tags, goodsName appears in
        // both mboundView7 and mboundView10, and the visibility ints decide which blocks show.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setTag(ShareGoods);
            this.mboundView1.setVisibility(hasShareGoodsVisible);
            TextViewBindingAdapter.setText(this.mboundView10, goodsName);
            this.mboundView11.setTag(ShareGoods);
            TextViewBindingAdapter.setText(this.mboundView3, title);
            TextViewBindingAdapter.setText(this.mboundView4, createTimeStr);
            this.mboundView5.setUrl(thumbnail);
            this.mboundView6.setVisibility(hasShareGoodsVisible);
            TextViewBindingAdapter.setText(this.mboundView7, goodsName);
            TextViewBindingAdapter.setText(this.mboundView8, content);
            this.mboundView9.setVisibility(hasShareGoodsGone);
        }
        // The state label is refreshed on any change because it uses both the item's state and the
        // handler.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, stateType);
        }
    }

    /**
     * Inflates through DataBindingUtil so the library creates this binding for the layout;
     * attachToRoot has LayoutInflater's usual meaning.
     */
    public static ItemMyShareGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyShareGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                  DataBindingComponent bindingComponent) {
        return (ItemMyShareGoodsBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_share_goods, root,
                attachToRoot, bindingComponent);
    }

    public static ItemMyShareGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then binds the resulting root view.
     */
    public static ItemMyShareGoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_my_share_goods, null, false), bindingComponent);
    }

    public static ItemMyShareGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyShareGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's root marker tag is accepted. Any other view,
        // including one from a different layout, throws RuntimeException before the constructor
        // runs.
        if (!"layout/item_my_share_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyShareGoodsBinding(bindingComponent, view);
    }

    /**
     * Click adapter for the detail action. setValue returns null for a null handler, so the view
     * gets no listener, and onClick relies on a non-null handler having been stored.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MyShareGoodsListActionHandler value;

        public OnClickListenerImpl1 setValue(MyShareGoodsListActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onShareGoodsDatail(arg0);
        }
    }

    /**
     * Same adapter for the create action, passing the clicked view to onCreateShareGoods.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private MyShareGoodsListActionHandler value;

        public OnClickListenerImpl setValue(MyShareGoodsListActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onCreateShareGoods(arg0);
        }
    }
}
