/*
 * Binds a notice-detail layout. A Notice object supplies the title, send time and content that
 * fill three text views. The top bar, content container and pull-to-refresh scroll view are
 * exposed as public fields for the caller to drive directly. Setting the notice marks a dirty bit
 * and requests a rebind; when executeBindings runs, it takes and clears the bits under the
 * object's lock and pushes the values into the views. Instances come from the static inflate or
 * bind methods, and bind rejects any root whose tag does not name this layout.
 */
package com.alnelin.xintuoweisi.databinding;

import android.view.View;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class FragmentNoticeDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry an id but no binding expression are found by id and placed in slots 4
        // to 6, after the four expression-bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.topbar, 4);
        sViewsWithIds.put(R.id.content_container, 5);
        sViewsWithIds.put(R.id.pulltorefresh_view, 6);
    }

    // views
    private final android.widget.LinearLayout mRootLayout;
    private final android.widget.TextView mTitleView;
    private final android.widget.TextView mDateView;
    private final android.widget.TextView mContentView;
    public final android.widget.FrameLayout contentContainer;
    public final com.handmark.pulltorefresh.library.PullToRefreshScrollView pulltorefreshView;
    public final com.alnelin.ui.widget.TopBar topbar;
    // variables
    private com.alnelin.xintuoweisi.entity.Notice mNotice;

    public FragmentNoticeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots in total: 0 is the root, 1 to 3 are the title, date and content views, and 4
        // to 6 come from sViewsWithIds; the casts below rely on exactly this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.contentContainer = (android.widget.FrameLayout) bindings[5];
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mDateView = (android.widget.TextView) bindings[2];
        this.mDateView.setTag(null);
        this.mContentView = (android.widget.TextView) bindings[3];
        this.mContentView.setTag(null);
        this.pulltorefreshView = (com.handmark.pulltorefresh.library.PullToRefreshScrollView) bindings[6];
        this.topbar = (com.alnelin.ui.widget.TopBar) bindings[4];
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by the single invalidate bit before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything and bit 0x1 means the notice changed;
                // executeBindings treats either one as a reason to rewrite all three texts.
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
        switch (variableId) {
            // Only the notice id is recognised; any other id returns false and changes nothing,
            // and a value that is not a Notice fails the cast with ClassCastException.
            case BR.notice :
                setNotice((com.alnelin.xintuoweisi.entity.Notice) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setNotice(com.alnelin.xintuoweisi.entity.Notice notice) {
        // Each call schedules a rebind, even for the same or a null object. Changes made inside
        // the Notice afterwards are not observed because onFieldChange ignores everything, so call
        // this again to refresh the text.
        this.mNotice = notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notice);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.Notice getNotice() {
        return mNotice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setNotice arriving during
            // binding leaves a fresh bit set and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.alnelin.xintuoweisi.entity.Notice notice = mNotice;
            java.util.Date noticeSendTime = null;
            java.lang.String noticeTitle = null;
            java.lang.String dateHelperFormatDateNoticeSendTimeYyyyMmDdHhMm = null;
            java.lang.String noticeContent = null;

            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null notice all three locals stay null, so the title and content
                    // views receive null text and DateHelper.formatDate receives a null date.
                    if (notice != null) {
                        // read notice.title
                        noticeTitle = notice.getTitle();
                        // read notice.sendTime
                        noticeSendTime = notice.getSendTime();
                        // read notice.content
                        noticeContent = notice.getContent();
                    }


                    // read DateHelper.formatDate("yyyy-MM-dd HH:mm", notice.sendTime)
                    dateHelperFormatDateNoticeSendTimeYyyyMmDdHhMm = com.alnelin.util.DateHelper.formatDate("yyyy-MM-dd HH:mm", noticeSendTime);
            }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, noticeTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDateView, dateHelperFormatDateNoticeSendTimeYyyyMmDdHhMm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mContentView, noticeContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentNoticeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNoticeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentNoticeDetailBinding)android.databinding.DataBindingUtil.<FragmentNoticeDetailBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.fragment_notice_detail, root, attachToRoot, bindingComponent);
    }
    public static FragmentNoticeDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNoticeDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // below still applies.
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.fragment_notice_detail, null, false), bindingComponent);
    }
    public static FragmentNoticeDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNoticeDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must name this layout exactly; any other tag, including none, throws
        // RuntimeException.
        if (!"layout/fragment_notice_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNoticeDetailBinding(bindingComponent, view);
    }
}
