/*
 * Binds one goods-times list row to a GoodsTimes entity and a GoodsTimesAdapter that handles
 * clicks. Setting either variable through setGoodsTimes, setActionHandler or setVariable records a
 * dirty bit and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the view groups whose inputs changed. Entity data fills the
 * thumbnail, name, total count, remaining count, progress bar and percent text, while the handler
 * is wrapped in two reusable listeners for the row and the add-to-list button. Instances come from
 * the static inflate and bind methods, which require the layout's root tag.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import com.alnelin.databinding.BR;

/**
 * Holds the nine mapped views, the two bound variables and one dirty-bit word: bit 0x1 marks the
 * entity, 0x2 the handler and 0x4 a full refresh.
 */
public class ItemGoodstimesBinding extends ViewDataBinding  {

    /**
     * Both tables are null, so mapBindings looks for no included layouts and no extra views kept
     * only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final android.widget.Button btnAddToList;
    /**
     * Receives the entity's thumbnail value through setUrl on each entity bind.
     */
    public final com.alnelin.ui.widget.DraweeView imageThumbnail;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView textProgress;
    /**
     * Root of the row; it carries the item-click listener and holds the GoodsTimes entity as its
     * tag after each bind.
     */
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView5;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView6;
    /**
     * Shown or hidden according to the entity's isTenYuan value.
     */
    private final android.widget.ImageView mboundView8;
    // variables
    private com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter mActionHandler;
    /**
     * Bound entity, read into locals only when bit 0x1 or 0x4 is set, so changes inside it show
     * only after setGoodsTimes or invalidateAll marks it dirty again.
     */
    private com.alnelin.xintuoweisi.entity.GoodsTimes mGoodsTimes;
    // listeners
    private OnClickListenerImpl mItemClickListener;
    /**
     * Created on the first bind that has a non-null handler and then reused, so a new handler only
     * replaces the target inside the same listener object.
     */
    private OnClickListenerImpl1 mAddToListClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding for a root view whose layout tag has already been checked by bind.
     */
    public ItemGoodstimesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the nine tagged views into an array indexed by binding position; each cast
        // below depends on the layout placing that view type at that index.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnAddToList = (android.widget.Button) bindings[7];
        // Clearing the binding tag on each view frees the tag slot, which executeBindings later
        // fills with the entity on the button and the root.
        this.btnAddToList.setTag(null);
        this.imageThumbnail = (com.alnelin.ui.widget.DraweeView) bindings[1];
        this.imageThumbnail.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.textProgress = (android.widget.TextView) bindings[3];
        this.textProgress.setTag(null);
        // Stores this binding on the root so the binding library can find it from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no variable
        // is ever set.
        invalidateAll();
    }
    
    /**
     * Replaces all pending bits with 0x4, which both the 0x5 entity mask and the 0x6 handler mask
     * match, then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work; the word is read under the same lock the
     * setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id to the typed setter and returns false for ids this layout does
     * not declare; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.goodsTimes :
                setGoodsTimes((com.alnelin.xintuoweisi.entity.GoodsTimes) variable);
                break;
            case BR.actionHandler :
                setActionHandler((com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter) variable);
                break;
            default :
                variableSet = false;
                break;
        }            return variableSet;
    }

    /**
     * Stores the entity before setting bit 0x1 so the bind triggered by requestRebind sees it; a
     * null entity is accepted and makes every entity value null in the next bind.
     */
    public void setGoodsTimes(com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes) {
        this.mGoodsTimes = goodsTimes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners registered on this binding, then schedules the rebind.
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }
    /**
     * Same pattern as setGoodsTimes but with bit 0x2, which only the listener steps of
     * executeBindings test.
     */
    public void setActionHandler(com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter getActionHandler() {
        return mActionHandler;
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes in three steps: compute entity values under mask 0x5, build
     * listeners under mask 0x6, then write to the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a setter that runs during binding sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textProgressAndroidStringResourcesGetStringTextViewPercentTextViewPercentComAlnelinXintuoweisiViewmodelGoodsTimesVmGetProgressPercentTextViewContextAndroidBaseContextAndroidContentContext = null;
        java.lang.String mboundView5AndroidStringResourcesGetStringMboundView5ComAlnelinXintuoweisiViewmodelGoodsTimesVmTotalTimes = null;
        java.lang.String imageThumbnailComAlnelinXintuoweisiViewmodelGoodsTimesVmThumbnail = null;
        android.view.View.OnClickListener mboundView0ComAlnelinXintuoweisiViewmodelGoodsTimesActionHandlerOnItemClickAndroid1ViewViewOnClickListener = null;
        java.lang.String mboundView2ComAlnelinXintuoweisiViewmodelGoodsTimesVmGetGoodsName = null;
        java.lang.Integer comAlnelinXintuoweisiViewmodelGoodsTimesVmGetProgress = null;
        android.view.View.OnClickListener btnAddToListComAlnelinXintuoweisiViewmodelGoodsTimesActionHandlerOnAddToListAndroid1ViewViewOnClickListener = null;
        int tenYuanVisible1Gone = 0;
        java.lang.Boolean comAlnelinXintuoweisiViewmodelGoodsTimesVmGetIsTenYuan = null;
        java.lang.Integer mJavaLangIntegerMTotalTimes = null;
        java.lang.Integer comAlnelinXintuoweisiViewmodelGoodsTimesVmGetBuyTimes = null;
        com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes = mGoodsTimes;
        java.lang.String comAlnelinXintuoweisiViewmodelGoodsTimesVmGetTotalTimes = null;
        com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter actionHandler = mActionHandler;

        // Runs when the entity changed (0x1) or a full refresh is pending (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null entity every local below stays null and the strings are built from
                // those nulls.
                if (goodsTimes != null) {
                    // read goodsTimes.progress
                    comAlnelinXintuoweisiViewmodelGoodsTimesVmGetProgress = goodsTimes.getProgress();
                    // read goodsTimes.isTenYuan
                    comAlnelinXintuoweisiViewmodelGoodsTimesVmGetIsTenYuan = goodsTimes.getIsTenYuan();
                    // read goodsTimes.goodsName
                    mboundView2ComAlnelinXintuoweisiViewmodelGoodsTimesVmGetGoodsName = goodsTimes.getGoodsName();
                    // read goodsTimes.totalTimes
                    mJavaLangIntegerMTotalTimes = goodsTimes.getTotalTimes();
                    // read goodsTimes.thumbnail
                    imageThumbnailComAlnelinXintuoweisiViewmodelGoodsTimesVmThumbnail = goodsTimes.getThumbnail();
                    // read goodsTimes.buyTimes
                    comAlnelinXintuoweisiViewmodelGoodsTimesVmGetBuyTimes = goodsTimes.getBuyTimes();
                }


                // From here the display strings are built; for example, progress 37, totalTimes
                // 100 and buyTimes 37 give the percent text "37%", R.string.totaltimes followed by
                // "100", and a remaining count of 63 appended to R.string.need, while the
                // remaining count is null if either count is null.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(safeUnbox(comAlnelinXintuoweisiViewmodelGoodsTimesVmGetIsTenYuan)) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read (goodsTimes.progress) + ("%")
                textProgressAndroidStringResourcesGetStringTextViewPercentTextViewPercentComAlnelinXintuoweisiViewmodelGoodsTimesVmGetProgressPercentTextViewContextAndroidBaseContextAndroidContentContext = ((comAlnelinXintuoweisiViewmodelGoodsTimesVmGetProgress) + ("%"));
                // read @string/totaltimes + goodsTimes.totalTimes
                mboundView5AndroidStringResourcesGetStringMboundView5ComAlnelinXintuoweisiViewmodelGoodsTimesVmTotalTimes = getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.totaltimes) + mJavaLangIntegerMTotalTimes;
                // read (goodsTimes.totalTimes) - (goodsTimes.buyTimes)
                java.lang.Integer remainingTimes = (mJavaLangIntegerMTotalTimes == null || comAlnelinXintuoweisiViewmodelGoodsTimesVmGetBuyTimes == null) ? null : mJavaLangIntegerMTotalTimes.intValue() - comAlnelinXintuoweisiViewmodelGoodsTimesVmGetBuyTimes.intValue();
            // A null isTenYuan leaves the value at 0, which equals View.VISIBLE, so the marker
            // stays shown; true gives VISIBLE and false gives GONE.
            if (comAlnelinXintuoweisiViewmodelGoodsTimesVmGetIsTenYuan != null) {
                // read isTenYuan ? View.VISIBLE : View.GONE
                tenYuanVisible1Gone = ((comAlnelinXintuoweisiViewmodelGoodsTimesVmGetIsTenYuan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // read @string/need + (goodsTimes.totalTimes - goodsTimes.buyTimes)
                comAlnelinXintuoweisiViewmodelGoodsTimesVmGetTotalTimes = getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.need) + remainingTimes;
        }
        // Runs when the handler changed (0x2) or a full refresh is pending (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null handler both listener locals stay null, and the view step below
                // passes null to setOnClickListener.
                if(actionHandler != null) {
                    // read actionHandler::onItemClick
                    mboundView0ComAlnelinXintuoweisiViewmodelGoodsTimesActionHandlerOnItemClickAndroid1ViewViewOnClickListener = (((mItemClickListener == null) ? (mItemClickListener = new OnClickListenerImpl()) : mItemClickListener).setValue(actionHandler));
                    // read actionHandler::onAddToList
                    btnAddToListComAlnelinXintuoweisiViewmodelGoodsTimesActionHandlerOnAddToListAndroid1ViewViewOnClickListener = (((mAddToListClickListener == null) ? (mAddToListClickListener = new OnClickListenerImpl1()) : mAddToListClickListener).setValue(actionHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null here replaces the previous listener with none.
            this.btnAddToList.setOnClickListener(btnAddToListComAlnelinXintuoweisiViewmodelGoodsTimesActionHandlerOnAddToListAndroid1ViewViewOnClickListener);
            this.mboundView0.setOnClickListener(mboundView0ComAlnelinXintuoweisiViewmodelGoodsTimesActionHandlerOnItemClickAndroid1ViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The entity goes into the tags of the button and the root, which are the views that
            // onAddToList and onItemClick receive.
            this.btnAddToList.setTag(goodsTimes);
            this.imageThumbnail.setUrl(imageThumbnailComAlnelinXintuoweisiViewmodelGoodsTimesVmThumbnail);
            this.mboundView0.setTag(goodsTimes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2ComAlnelinXintuoweisiViewmodelGoodsTimesVmGetGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringResourcesGetStringMboundView5ComAlnelinXintuoweisiViewmodelGoodsTimesVmTotalTimes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, comAlnelinXintuoweisiViewmodelGoodsTimesVmGetTotalTimes);
            this.mboundView8.setVisibility(tenYuanVisible1Gone);
            // safeUnbox turns a null progress into 0 for the bar.
            this.progressBar.setProgress(safeUnbox(comAlnelinXintuoweisiViewmodelGoodsTimesVmGetProgress));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textProgress, textProgressAndroidStringResourcesGetStringTextViewPercentTextViewPercentComAlnelinXintuoweisiViewmodelGoodsTimesVmGetProgressPercentTextViewContextAndroidBaseContextAndroidContentContext);
        }
    }
    /**
     * Forwards a click to the handler's onAddToList with the clicked view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter value;
        public OnClickListenerImpl1 setValue(com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter value) {
            this.value = value;
            // Returning null for a null handler lets the caller hand the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddToList(arg0); 
        }
    }
    /**
     * Forwards a click to the handler's onItemClick with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter value;
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.adapter.GoodsTimesAdapter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    /** Inflates the layout and binds to the root view. */
    public static ItemGoodstimesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Inflates the layout and binds to the root view. */
    public static ItemGoodstimesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding.
        return (ItemGoodstimesBinding)android.databinding.DataBindingUtil.<ItemGoodstimesBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_goodstimes, root, attachToRoot, bindingComponent);
    }
    /** Inflates a view and binds to the root view. */
    public static ItemGoodstimesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Inflates a view and binds to the root view. */
    public static ItemGoodstimesBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the root tag check
        // applies here too.
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_goodstimes, null, false), bindingComponent);
    }
    /** Binds to an already inflated view. */
    public static ItemGoodstimesBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Binds to an already inflated view. */
    public static ItemGoodstimesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // check tag
        Object tag = view.getTag();
        // The root must carry this exact layout tag; any other view, including one with a null
        // tag, throws instead of reaching the index-based casts.
        if(!"layout/item_goodstimes_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemGoodstimesBinding(bindingComponent  , view);
    }
}
