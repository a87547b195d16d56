/*
 * Keeps one share-post row's views in step with a ShareGoods and a ShareGoodsActionHandler. Each
 * setter records its variable as a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes the flags under the lock and updates only the views those bits touch. The static inflate
 * and bind factories create the row view and check its layout tag. The constructor then caches the
 * views and marks everything dirty, so the first pass fills them all.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.ShareGoods;
import com.alnelin.xintuoweisi.viewmodel.ShareGoodsActionHandler;

import java.util.Date;
import com.alnelin.databinding.BR;

/**
 * Binds one share post row of item_share_goods_share to a ShareGoods and a
 * ShareGoodsActionHandler. The row's image strip (share_goods_share_order_recycler_view) is filled
 * by the adapter, not by this binding. Dirty bits: 0x1 the ShareGoods, 0x2 the handler, 0x4 a
 * full rebind.
 */
public class ItemShareGoodsShareBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 7 follows the root at 0 and the six tagged bound views, so mapBindings is asked
        // for 8 slots.
        sViewsWithIds.put(R.id.share_goods_share_order_recycler_view, 7);
    }
    // views
    private final LinearLayout mboundView0;
    private final DraweeView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    public final RecyclerView shareGoodsShareOrderRecyclerView;
    // variables
    private ShareGoods mShareGoods;
    private ShareGoodsActionHandler mActionHandler;
    /**
     * Click listener reused across rebinds; it is created only when a non-null handler is first
     * bound.
     */
    private OnClickListenerImpl mActionHandlerOnItemClick;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemShareGoodsShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Views 1 to 6 are found by their binding_N tags, the image strip (7) by its id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each found view's binding tag is cleared; the root's plain tag later holds the
        // ShareGoods set in executeBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (DraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.shareGoodsShareOrderRecyclerView = (RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Schedules a pass instead of binding now; executeBindings runs later and reads the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x4 from invalidateAll, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id, so callers that set variables generically can tell it
        // was not used.
        boolean variableSet = true;
        if (BR.shareGoods == variableId) {
            setShareGoods((ShareGoods) variable);
        } else if (BR.actionHandler == variableId) {
            setActionHandler((ShareGoodsActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShareGoods(ShareGoods shareGoods) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also sees the new value.
        this.mShareGoods = shareGoods;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shareGoods);
        super.requestRebind();
    }

    public ShareGoods getShareGoods() {
        return mShareGoods;
    }

    public void setActionHandler(ShareGoodsActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    public ShareGoodsActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setter called during this pass marks the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass uses one consistent pair, even if a setter
        // runs meanwhile and marks the next pass.
        ShareGoods shareGoods = mShareGoods;
        ShareGoodsActionHandler actionHandler = mActionHandler;
        String userHeadImg = null;
        String userNickName = null;
        Date createTime = null;
        String createTimeStr = null;
        String title = null;
        String content = null;
        String goodsName = null;
        String goodsNameText = null;
        View.OnClickListener actionHandlerOnItemClick = null;

        // Mask 0x5 runs the row data block when the ShareGoods changed or on a full rebind; 0x6
        // does the same for the handler.
        if ((dirtyFlags & 0x5L) != 0) {
            if (shareGoods != null) {
                userHeadImg = shareGoods.getUserHeadImg();
                userNickName = shareGoods.getUserNickName();
                createTime = shareGoods.getCreateTimeStr();
                title = shareGoods.getTitle();
                content = shareGoods.getContent();
                goodsName = shareGoods.getGoodsName();
            }
            // A null ShareGoods leaves createTime null, which formatDate turns into an empty
            // string.
            createTimeStr = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", createTime);
            // e.g. "获奖商品: Phone"
            goodsNameText = getRoot().getResources().getString(R.string.winning_goods_name) + ": " + goodsName;
        }
        // With a null handler, actionHandlerOnItemClick stays null, so the root's click listener
        // is cleared below.
        if ((dirtyFlags & 0x6L) != 0 && actionHandler != null) {
            // One listener is made once and pointed at the current handler.
            if (mActionHandlerOnItemClick == null) {
                mActionHandlerOnItemClick = new OnClickListenerImpl();
            }
            // Because the same instance is rebound, any earlier reference to it now forwards
            // clicks to the new handler.
            actionHandlerOnItemClick = mActionHandlerOnItemClick.setValue(actionHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs even when the listener is null, which removes a stale listener after the
            // handler is unset.
            this.mboundView0.setOnClickListener(actionHandlerOnItemClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The handler gets only the clicked view, so the row carries its ShareGoods on the tag.
            this.mboundView0.setTag(shareGoods);
            // A null ShareGoods passes null image and text values, clearing the row apart from the
            // goods label line.
            this.mboundView1.setUrl(userHeadImg);
            TextViewBindingAdapter.setText(this.mboundView2, userNickName);
            TextViewBindingAdapter.setText(this.mboundView3, createTimeStr);
            TextViewBindingAdapter.setText(this.mboundView4, title);
            TextViewBindingAdapter.setText(this.mboundView5, content);
            TextViewBindingAdapter.setText(this.mboundView6, goodsNameText);
        }
    }

    public static ItemShareGoodsShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareGoodsShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate item_share_goods_share and return its binding, attaching it
        // to root only if requested.
        return DataBindingUtil.<ItemShareGoodsShareBinding>inflate(inflater, R.layout.item_share_goods_share, root,
                attachToRoot, bindingComponent);
    }

    public static ItemShareGoodsShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareGoodsShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied, then binds the
        // view directly.
        return bind(inflater.inflate(R.layout.item_share_goods_share, null, false), bindingComponent);
    }

    public static ItemShareGoodsShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareGoodsShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout throws instead of being bound.
        if (!"layout/item_share_goods_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShareGoodsShareBinding(bindingComponent, view);
    }

    /**
     * Forwards a row click to whichever handler was last set; it is static, so it holds no
     * reference to the binding.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ShareGoodsActionHandler value;

        public OnClickListenerImpl setValue(ShareGoodsActionHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller clear the view's listener instead
            // of installing one that would call a null value.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onItemClick(arg0);
        }
    }
}
