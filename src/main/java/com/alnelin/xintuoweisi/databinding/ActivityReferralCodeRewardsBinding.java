/*
 * Binds the referral-code rewards screen, whose content is an included
 * ContentTopReferralCodeBinding nested inside a LinearLayout. Setting the handler or the referral
 * code marks a dirty bit. executeBindings then forwards only the changed values to the included
 * binding and runs its pending bindings in the same pass. Invalidation and pending checks also
 * reach the child, so the whole screen refreshes as one unit.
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

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.viewmodel.ReferralCodeRewardHandler;
import com.alnelin.databinding.BR;

public class ActivityReferralCodeRewardsBinding extends ViewDataBinding {
    /**
     * Sized for three slots. The include is registered at slot 2 inside the layout at slot 1, not
     * inside the root.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ContentTopReferralCodeBinding mboundView11;
    /**
     * Bit 1 is the referral code, bit 2 the handler and bit 4 a full invalidation.
     */
    private long mDirtyFlags = -1;
    private ReferralCodeRewardHandler mHandler;
    private String mReferralCode;

    static {
        sIncludes.setIncludes(1,
                new String[]{"content_top_referral_code"},
                new int[]{2},
                new int[]{R.layout.content_top_referral_code});
        // No views are looked up by id, so mapBindings receives null for the id table.
        sViewsWithIds = null;
    }

    public ActivityReferralCodeRewardsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ContentTopReferralCodeBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The child is invalidated too, so a full refresh reaches the included layout's views.
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included layout counts as pending here.
        return this.mboundView11.hasPendingBindings();
    }

    /**
     * Returns false for any id other than handler and referralCode.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.handler:
                setHandler((ReferralCodeRewardHandler) variable);
                return true;
            case BR.referralCode:
                setReferralCode((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setReferralCode(String ReferralCode) {
        this.mReferralCode = ReferralCode;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.referralCode);
        super.requestRebind();
    }

    public String getReferralCode() {
        return this.mReferralCode;
    }

    public void setHandler(ReferralCodeRewardHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    public ReferralCodeRewardHandler getHandler() {
        return this.mHandler;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock keeps a setter call made during this pass for the
            // next pass.
            this.mDirtyFlags = 0;
        }
        String referralCode = this.mReferralCode;
        ReferralCodeRewardHandler handler = this.mHandler;
        // Mask 6 is handler (2) or invalidation (4), and mask 5 is referral code (1) or
        // invalidation (4). For example, after only setReferralCode the flags are 1: the code is
        // forwarded and the handler is not re-sent.
        if ((dirtyFlags & 6) != 0) {
            this.mboundView11.setHandler(handler);
        }
        if ((dirtyFlags & 5) != 0) {
            this.mboundView11.setReferralCode(referralCode);
        }
        // The child runs its pending bindings on every pass, even when nothing was forwarded to
        // it.
        this.mboundView11.executePendingBindings();
    }

    public static ActivityReferralCodeRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReferralCodeRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityReferralCodeRewardsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_referral_code_rewards, root, attachToRoot, bindingComponent);
    }

    public static ActivityReferralCodeRewardsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReferralCodeRewardsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_referral_code_rewards, null, false), bindingComponent);
    }

    public static ActivityReferralCodeRewardsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReferralCodeRewardsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact layout tag throws a RuntimeException that includes the tag it
        // found.
        if ("layout/activity_referral_code_rewards_0".equals(view.getTag())) {
            return new ActivityReferralCodeRewardsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
