/*
 * Binds one notice row: a Notice supplies the title, a formatted send time and an id stored as the
 * row's tag, and a NoticeListActionHandler supplies the row's click target. Each setter sets its
 * own dirty bit, 0x1 for the notice and 0x2 for the handler, while invalidateAll sets 0x4, and
 * then requests a rebind. executeBindings takes and clears the bits and refreshes only the views
 * whose mask matches. Instances come from inflate, or from bind after the layout tag check.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class ItemNoticeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * These two views are public so callers can reach them directly, but executeBindings
     * overwrites their text whenever the notice changes.
     */
    public final android.widget.TextView tvNoticeTime;
    public final android.widget.TextView tvNoticeTitle;
    private final android.widget.LinearLayout mboundView0;
    private com.alnelin.xintuoweisi.entity.Notice mNotice;
    private com.alnelin.xintuoweisi.viewmodel.NoticeListActionHandler mActionHandler;
    /**
     * A single click listener kept across passes; later handler changes only swap the handler it
     * holds.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    /**
     * executeBindings uses the mask 0x5 for the notice views and 0x6 for the click listener, so
     * the 0x4 set by invalidateAll refreshes both.
     */
    private long mDirtyFlags = -1L;

    public ItemNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root layout at 0, the title at 1 and the time at 2, matching the casts
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNoticeTime = (android.widget.TextView) bindings[2];
        this.tvNoticeTime.setTag(null);
        this.tvNoticeTitle = (android.widget.TextView) bindings[1];
        this.tvNoticeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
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
        // The literal id 1 selects the action handler, BR.notice selects the notice, and any other
        // id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case BR.notice :
                setNotice((com.alnelin.xintuoweisi.entity.Notice) variable);
                break;
            case 1 :
                setActionHandler((com.alnelin.xintuoweisi.viewmodel.NoticeListActionHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public com.alnelin.xintuoweisi.entity.Notice getNotice() {
        return mNotice;
    }

    /**
     * Bit 0x1 makes the next pass rewrite the title, the time and the root tag, but not the click
     * listener.
     */
    public void setNotice(com.alnelin.xintuoweisi.entity.Notice notice) {
        this.mNotice = notice;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notice);
        super.requestRebind();
    }

    public com.alnelin.xintuoweisi.viewmodel.NoticeListActionHandler getActionHandler() {
        return mActionHandler;
    }

    /**
     * Bit 0x2 makes the next pass rebuild only the click listener, leaving the texts and the tag
     * untouched.
     */
    public void setActionHandler(com.alnelin.xintuoweisi.viewmodel.NoticeListActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside a Notice need another setNotice
        // call to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so that updates arriving during this
        // pass schedule a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date noticeSendTime = null;
        com.alnelin.xintuoweisi.entity.Notice notice = mNotice;
        com.alnelin.xintuoweisi.viewmodel.NoticeListActionHandler actionHandler = mActionHandler;
        java.lang.Integer noticeId = null;
        java.lang.String stringFormatNoticeSendTimeYyyyMmDdHhMm = null;
        java.lang.String noticeTitle = null;
        android.view.View.OnClickListener actionHandlerOnItemClick = null;

        // With a null notice, the title and id stay null, and the time text is whatever
        // DateHelper.formatDate returns for a null date.
        if ((dirtyFlags & 0x5L) != 0) {


            if (notice != null) {
                // read notice.sendTime
                noticeSendTime = notice.getSendTime();
                // read notice.title
                noticeTitle = notice.getTitle();
                // read notice.id
                noticeId = notice.getId();
            }


            // read DateHelper.formatDate("yyyy-MM-dd HH:mm", noticeSendTime)
            stringFormatNoticeSendTimeYyyyMmDdHhMm = com.alnelin.util.DateHelper.formatDate("yyyy-MM-dd HH:mm", noticeSendTime);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null handler the listener stays null and the row's click listener is removed.
            // Otherwise setValue returns the same cached object, which is attached again holding
            // the new handler.
            if (actionHandler != null) {
                // read actionHandler::onItemClick, reusing the cached listener
                actionHandlerOnItemClick = ((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(actionHandler);
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // A click on the root view calls onItemClick on the current handler and passes this
            // root view.
            this.mboundView0.setOnClickListener(actionHandlerOnItemClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The root view's plain tag holds the notice id as an Integer, or null when there is
            // no notice; this is the same view that the handler receives on click.
            this.mboundView0.setTag(noticeId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoticeTime, stringFormatNoticeSendTimeYyyyMmDdHhMm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoticeTitle, noticeTitle);
        }
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates item_notice under root, attaches it only when
        // attachToRoot is true, and returns this binding.
        return (ItemNoticeBinding) DataBindingUtil.inflate(inflater, R.layout.item_notice, root, attachToRoot,
                bindingComponent);
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, which runs the tag check below.
        return bind(inflater.inflate(R.layout.item_notice, null, false), bindingComponent);
    }

    public static ItemNoticeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemNoticeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly "layout/item_notice_0" makes this throw, including a
        // view with no tag.
        if (!"layout/item_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNoticeBinding(bindingComponent, view);
    }

    /**
     * Adapts a handler to View.OnClickListener. setValue returns null for a null handler, so its
     * result can go straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.NoticeListActionHandler value;
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.NoticeListActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler most recently passed to setValue.
            this.value.onItemClick(arg0); 
        }
    }
}
