/*
 * Binds one winning-record logistics entry to a row layout made of a root LinearLayout, a
 * DraweeView thumbnail and four TextViews. Callers get an instance through inflate or bind, then
 * pass in the entry with setMyWinngLogistics and the click handler with
 * setMyWinningLogisticsActionHandler. Each setter sets a bit in mDirtyFlags and schedules a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the views whose inputs changed. Bit 0x1 stands for the entry, 0x2 for the handler and 0x4
 * for a full refresh from invalidateAll.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

@SuppressWarnings("unchecked")
public class ItemWinningLogisticsBinding extends ViewDataBinding {

    /**
     * With no includes and no id map, mapBindings finds the six views only by their binding slot
     * numbers 0 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * mboundView0 to mboundView5 hold slots 0 to 5 from mapBindings; they are private, so outside
     * code reaches the row only through the variables and getRoot.
     */
    private final android.widget.LinearLayout mboundView0;
    private final com.alnelin.ui.widget.DraweeView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    // variables
    private com.alnelin.xintuoweisi.entity.MyWinngLogistics mMyWinngLogistics;
    private com.alnelin.xintuoweisi.viewmodel.WinningLogisticsActionHandler mMyWinningLogisticsActionHandler;

    // listeners
    private OnClickListenerImpl mOnClickListener;

    /**
     * This listener is stored in mOnClickListener and reused on each rebind; it forwards every
     * click on the row to the handler's onItemClick with the clicked view.
     */
    static public class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.WinningLogisticsActionHandler value;
        /**
         * Returns itself for a non-null handler and null otherwise, so a null handler makes
         * setOnClickListener clear the row's listener instead of installing one.
         */
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.WinningLogisticsActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4, which
     * on its own selects every view update in executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ItemWinningLogisticsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, one per bound view; the casts below expect a LinearLayout at slot 0, a
        // DraweeView at 1 and TextViews at 2 to 5, and a mismatch fails here with
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared; for the root this matters because executeBindings later stores the
        // logistics entry in that tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.alnelin.ui.widget.DraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Registers this binding on the root view; invalidateAll then queues the first full pass,
        // so the row is filled even if no variable is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 already passes both the 0x5 and 0x6 tests,
                // so earlier bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is waiting, including the full-refresh bit from the
            // constructor, until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on the BR ids; an id that matches neither variable leaves the views alone and
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
            if (BR.myWinngLogistics == variableId) {
                setMyWinngLogistics((com.alnelin.xintuoweisi.entity.MyWinngLogistics) variable);
            }
            else if (BR.myWinningLogisticsActionHandler == variableId) {
                setMyWinningLogisticsActionHandler((com.alnelin.xintuoweisi.viewmodel.WinningLogisticsActionHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setMyWinngLogistics(com.alnelin.xintuoweisi.entity.MyWinngLogistics MyWinngLogistics) {
        // Only the dirty bit is guarded by the lock. notifyPropertyChanged informs observers of
        // this binding, and requestRebind schedules executeBindings rather than running it, so
        // setting both variables in a row leads to a single pass.
        this.mMyWinngLogistics = MyWinngLogistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myWinngLogistics);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.MyWinngLogistics getMyWinngLogistics() {
        return mMyWinngLogistics;
    }
    public void setMyWinningLogisticsActionHandler(com.alnelin.xintuoweisi.viewmodel.WinningLogisticsActionHandler MyWinningLogisticsActionHandler) {
        // Same pattern as the entry setter, using bit 0x2, which only the listener blocks test.
        this.mMyWinningLogisticsActionHandler = MyWinningLogisticsActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.myWinningLogisticsActionHandler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.viewmodel.WinningLogisticsActionHandler getMyWinningLogisticsActionHandler() {
        return mMyWinningLogisticsActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because neither variable is observed field by field; only the setters and
        // invalidateAll trigger updates.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step, so a setter that runs during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date myWinngLogisticsCreateTime = null;
        java.lang.Integer myWinngLogisticsId = null;
        com.alnelin.xintuoweisi.viewmodel.WinningLogisticsActionHandler myWinningLogisticsActionHandler = mMyWinningLogisticsActionHandler;
        java.lang.String myWinngLogisticsGoodsName = null;
        int myWinngLogisticsState = 0;
        java.lang.String myWinngLogisticsLogisticsNo = null;
        com.alnelin.xintuoweisi.entity.MyWinngLogistics myWinngLogistics = mMyWinngLogistics;
        java.lang.String myWinngLogisticsLogisticsName = null;
        java.lang.String myWinngLogisticsGoodsThumbnail = null;
        java.lang.String myWinngLogisticsTitleText = null;
        java.lang.String myWinngLogisticsStateText = null;
        java.lang.String myWinngLogisticsLogisticsNoText = null;
        android.view.View.OnClickListener myWinningLogisticsActionHandlerOnItemClickAndroidViewViewAndroidDatabindingAdapterOnClick = null;

        // Mask 0x5 is the entry bit or the full-refresh bit. For example, after only
        // setMyWinngLogistics the flags are 0x1: 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero, so
        // the texts and image refresh and the click listener stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null entry every read is skipped, so the locals keep null or a state of
                // 0; those values are still passed to the date and state helpers and concatenated
                // into the texts.
                if (myWinngLogistics != null) {
                    // read myWinngLogistics.createTime
                    myWinngLogisticsCreateTime = myWinngLogistics.getCreateTime();
                    // read myWinngLogistics.id
                    myWinngLogisticsId = myWinngLogistics.getId();
                    // read myWinngLogistics.state
                    myWinngLogisticsState = myWinngLogistics.getState();
                    // read myWinngLogistics.goodsThumbnail
                    myWinngLogisticsGoodsThumbnail = myWinngLogistics.getGoodsThumbnail();
                    // read myWinngLogistics.logisticsName
                    myWinngLogisticsLogisticsName = myWinngLogistics.getLogisticsName();
                    // read myWinngLogistics.logisticsNo
                    myWinngLogisticsLogisticsNo = myWinngLogistics.getLogisticsNo();
                    // read myWinngLogistics.goodsName
                    myWinngLogisticsGoodsName = myWinngLogistics.getGoodsName();
                }


                // read DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", myWinngLogistics.createTime)
                java.lang.String myWinngLogisticsCreateTimeText = com.alnelin.util.DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", myWinngLogisticsCreateTime);
                // read MyWinningRecordState.getStateString(myWinngLogistics.state)
                java.lang.String myWinngLogisticsStateString = com.alnelin.xintuoweisi.entity.MyWinningRecordState.getStateString(myWinngLogisticsState);
                // read di + id + qi + goodsName
                myWinngLogisticsTitleText = getRoot().getResources().getString(R.string.di) + myWinngLogisticsId + getRoot().getResources().getString(R.string.qi) + myWinngLogisticsGoodsName;
                // read logistics_num + logisticsNo
                myWinngLogisticsLogisticsNoText = getRoot().getResources().getString(R.string.logistics_num) + myWinngLogisticsLogisticsNo;
                // read logistics_state + " " + formatted createTime + " " + state string
                myWinngLogisticsStateText = getRoot().getResources().getString(R.string.logistics_state) + " " + myWinngLogisticsCreateTimeText + " " + myWinngLogisticsStateString;
        }
        // Mask 0x6 is the handler bit or the full-refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null handler leaves the local listener null, so the row's click listener is
                // removed below. The listener object is created once, and after that only its
                // handler is swapped.
                if (myWinningLogisticsActionHandler != null) {
                    // read myWinningLogisticsActionHandler::onItemClick
                    myWinningLogisticsActionHandlerOnItemClickAndroidViewViewAndroidDatabindingAdapterOnClick = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setValue(myWinningLogisticsActionHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs whenever the handler changed, including a change to null, so removing the
            // handler also removes the listener.
            this.mboundView0.setOnClickListener(myWinningLogisticsActionHandlerOnItemClickAndroidViewViewAndroidDatabindingAdapterOnClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Stores the current entry in the tag of the root, which is the same view that gets
            // the click listener.
            this.mboundView0.setTag(myWinngLogistics);
            // The thumbnail URL goes to the DraweeView's setUrl. The four TextViews then receive
            // the title, state line, logistics name and logistics number texts built above.
            this.mboundView1.setUrl(myWinngLogisticsGoodsThumbnail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, myWinngLogisticsTitleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, myWinngLogisticsStateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, myWinngLogisticsLogisticsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, myWinngLogisticsLogisticsNoText);
        }
    }

    /**
     * Uses the default DataBindingComponent; the four-argument form inflates
     * item_winning_logistics through DataBindingUtil, optionally attaching it to root.
     */
    public static ItemWinningLogisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWinningLogisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemWinningLogisticsBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_winning_logistics, root, attachToRoot, bindingComponent);
    }
    public static ItemWinningLogisticsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the tag check
     * applies.
     */
    public static ItemWinningLogisticsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_winning_logistics, null, false), bindingComponent);
    }
    public static ItemWinningLogisticsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemWinningLogisticsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of item_winning_logistics carries this tag. Any other view is refused with a
        // RuntimeException naming the tag it had, before the constructor casts its children.
        if (!"layout/item_winning_logistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWinningLogisticsBinding(bindingComponent, view);
    }
}
