/*
 * Binds a User to a header layout: the avatar view gets the user's head image URL, one text view
 * gets the nickname and another gets "ID:" followed by the user name. Calling setUser or
 * setVariable raises a dirty bit and schedules a rebind. executeBindings later snapshots and
 * clears the bits under the object's lock, then writes all three views in one pass. The
 * constructor picks up the four views from the inflated root and invalidates everything, so the
 * first pass fills the views even before any user is set.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.alnelin.databinding.BR;

public class ContentHeaderPersonalCenterBinding extends ViewDataBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
    // views
    public final com.alnelin.ui.widget.DraweeView dvAvatar;
    private final android.widget.LinearLayout llRoot;
    private final android.widget.TextView tvNickName;
    private final android.widget.TextView tvId;
    // variables
    private com.alnelin.xintuoweisi.entity.User mUser;

    public ContentHeaderPersonalCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root hierarchy and returns 4 slots: 0 the root, 1 the avatar, 2
        // the nickname, 3 the id text. Each view's tag is cleared once it has been picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dvAvatar = (com.alnelin.ui.widget.DraweeView) bindings[1];
        this.dvAvatar.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[2];
        this.tvNickName.setTag(null);
        this.tvId = (android.widget.TextView) bindings[3];
        this.tvId.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit. The constructor's call here replaces the
                // all-ones starting value of mDirtyFlags with just this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it came from setUser or from invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Returns true only for the user id, so a caller can tell that any other variable does
            // not belong to this layout.
            case BR.user :
                setUser((com.alnelin.xintuoweisi.entity.User) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the reference and marks bit 0x1 even for the same or a null user. The views are
     * written only on the next executeBindings pass, not here.
     */
    public void setUser(com.alnelin.xintuoweisi.entity.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setUser that arrives during this pass
            // sets its bit again, so the next pass handles it instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUserName = null;
        java.lang.String userHeadImg = null;
        com.alnelin.xintuoweisi.entity.User user = mUser;
        java.lang.String userNickName = null;
        java.lang.String stringFormatIDUserUserName = null;

        // Mask 0x3 covers the user bit 0x1 and the invalidate bit 0x2. For example, after only
        // setUser the flags are 0x1, and 0x1 & 0x3 is non-zero, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null user all three values stay null, and string concatenation then gives
                // tvId the text "ID:null".
                if (user != null) {
                    // read user.userName
                    userUserName = user.getUserName();
                    // read user.headImg
                    userHeadImg = user.getHeadImg();
                    // read user.nickName
                    userNickName = user.getNickName();
                }

                // read ("ID:") + (user.userName)
                stringFormatIDUserUserName = ("ID:") + (userUserName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same mask guards the writes, so the avatar URL and both texts are always pushed
            // together from one consistent read of the user.
            this.dvAvatar.setUrl(userHeadImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, userNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, stringFormatIDUserUserName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag mapping end*/
    public static ContentHeaderPersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentHeaderPersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentHeaderPersonalCenterBinding)DataBindingUtil.<ContentHeaderPersonalCenterBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.content_header_personal_center, root, attachToRoot, bindingComponent);
    }
    public static ContentHeaderPersonalCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentHeaderPersonalCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes through the same tag check
        // as bind.
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.content_header_personal_center, null, false), bindingComponent);
    }
    public static ContentHeaderPersonalCenterBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentHeaderPersonalCenterBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Accepts only the root view of this layout, identified by its layout tag; any other view,
        // including one with no tag, makes this throw.
        if (!"layout/content_header_personal_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentHeaderPersonalCenterBinding(bindingComponent, view);
    }
}
