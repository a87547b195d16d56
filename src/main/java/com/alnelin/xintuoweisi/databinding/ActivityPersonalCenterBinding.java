/*
 * Binds the personal-center screen, whose root holds an included header layout plus tab and pager
 * views. Its single variable, a User, is forwarded into the included
 * ContentHeaderPersonalCenterBinding during executeBindings. Invalidation and pending-binding
 * checks are passed down to that child, so parent and header stay in step. The tabs and pager are
 * exposed as public fields with no bound expressions.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.User;
import com.alnelin.databinding.BR;

public class ActivityPersonalCenterBinding extends ViewDataBinding {
    /**
     * Sized for four binding slots. The static block registers the header include at slot 1 inside
     * the root at slot 0.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ViewPager mainViewpager;
    private final ContentHeaderPersonalCenterBinding mboundView0;
    private final LinearLayout mboundView01;
    /**
     * Bit 1 marks a new User and bit 2 a full invalidation. The initial -1 is replaced when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final TabLayout tabs;
    private User mUser;

    public ActivityPersonalCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mainViewpager = (ViewPager) bindings[3];
        // The included layout arrives from mapBindings as its own binding object rather than as a
        // view.
        this.mboundView0 = (ContentHeaderPersonalCenterBinding) bindings[1];
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tabs = (TabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {

        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The child is invalidated as well, so the header's own views rebind even when the User is
        // unchanged.
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {

        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the header counts as pending for this binding too.
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the user id is accepted; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {
            case BR.user:
                setUser((User) variable);
                return true;
            default:
                return false;
        }
    }

    public void setUser(User User) {
        this.mUser = User;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    public User getUser() {
        return this.mUser;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        User user = this.mUser;
        // Mask 3 covers the User bit (1) and the invalidation bit (2). For example, after
        // invalidateAll the flags are 2, and 2 & 3 is nonzero, so the header receives the current
        // User even if it is null.
        if ((dirtyFlags & 3) != 0) {
            this.mboundView0.setUser(user);
        }
        // The header is executed on every pass, so its pending changes are applied in the same
        // pass as the parent's.
        this.mboundView0.executePendingBindings();
    }

    public static ActivityPersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPersonalCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_personal_center, root, attachToRoot, bindingComponent);
    }

    public static ActivityPersonalCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_personal_center, null, false), bindingComponent);
    }

    public static ActivityPersonalCenterBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonalCenterBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root without this exact layout tag throws a RuntimeException naming the tag it found.
        if ("layout/activity_personal_center_0".equals(view.getTag())) {
            return new ActivityPersonalCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slots 2 and 3 hold the tabs and the pager, which are located by id because no expression
        // binds them.
        sIncludes.setIncludes(0, new String[]{"content_header_personal_center"}, new int[]{1}, new int[]{R.layout.content_header_personal_center});
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.main_viewpager, 3);
    }
}
