/*
 * Binds one history row to a GoodsTimesHistory entity and a GoodsTimesHistoryActionHandler. The
 * setters record dirty bits and request a rebind. executeBindings then takes and clears the bits
 * under the object lock, builds label strings from string resources and entity fields, and picks
 * which of two sections to show from the entity's state. The handler is wrapped in two reusable
 * listeners, one for the whole row and one for mboundView6, and those two views carry the history
 * id and the winning user id as tags. Instances come from inflate and bind, which require the
 * layout's root tag.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import com.alnelin.databinding.BR;

/**
 * Holds twelve mapped views, the two variables and a dirty-bit word where bit 0x1 marks the
 * history, 0x2 the handler and 0x4 a full refresh.
 */
public class ItemGoodstimesHistoryBinding extends ViewDataBinding  {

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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Visible only when the history state is 2.
     */
    private final android.widget.LinearLayout mboundView1;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView10;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView11;
    private final android.widget.TextView mboundView2;
    /**
     * Visible only when the history state is 3.
     */
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    /**
     * Carries the winner-click listener, and the winning user id as its tag.
     */
    private final android.widget.LinearLayout mboundView6;
    /**
     * Receives the winner's head image value through setUrl.
     */
    private final com.alnelin.ui.widget.DraweeView mboundView7;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView8;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView9;
    // variables
    private com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler mActionHandler;
    /**
     * Bound history entity; its fields are read only when bit 0x1 or 0x4 is set, so changes inside
     * it show only after setHistory or invalidateAll.
     */
    private com.alnelin.xintuoweisi.entity.GoodsTimesHistory mHistory;
    // listeners
    private OnClickListenerImpl mItemClickListener;
    /**
     * Created on the first bind with a non-null handler and reused afterwards, so only its target
     * changes when the handler is replaced.
     */
    private OnClickListenerImpl1 mWinnerClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding for a root view whose layout tag has already been checked by bind.
     */
    public ItemGoodstimesHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps the twelve tagged views by binding index; each cast below depends on that index
        // holding that view type.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing each binding tag frees the tag slot; executeBindings later stores ids on the
        // root and on mboundView6.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.alnelin.ui.widget.DraweeView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so the binding library can find it from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even with no variables set.
        invalidateAll();
    }
    
    /**
     * Replaces all pending bits with 0x4, which both the 0x5 history mask and the 0x6 handler mask
     * match, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work; the read uses the same lock as the
     * setters.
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
     * not declare; a wrongly typed value throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.history :
                setHistory((com.alnelin.xintuoweisi.entity.GoodsTimesHistory) variable);
                break;
            case BR.actionHandler :
                setActionHandler((com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler) variable);
                break;
            default :
                variableSet = false;
                break;
        }            return variableSet;
    }

    /**
     * Stores the history before setting bit 0x1 so the scheduled bind reads the new value; null is
     * accepted and leaves every history value null.
     */
    public void setHistory(com.alnelin.xintuoweisi.entity.GoodsTimesHistory history) {
        this.mHistory = history;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.history);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.GoodsTimesHistory getHistory() {
        return mHistory;
    }
    /**
     * Same pattern as setHistory with bit 0x2, which only the listener steps of executeBindings
     * test.
     */
    public void setActionHandler(com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler getActionHandler() {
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
     * Applies pending changes in three steps: derive history values under mask 0x5, build
     * listeners under mask 0x6, then write to views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits together means a setter called during binding sets fresh
        // bits and causes another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserBuyTimes = null;
        int stateThreeVisibility = 0;
        java.lang.String goodsTimesNoText = null;
        java.lang.String userIdText = null;
        java.lang.Integer comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetId = null;
        java.lang.String winnerText = null;
        android.view.View.OnClickListener mboundView0ComAlnelinXintuoweisiViewmodelGoodsTimesHistoryActionHandlerOnItemClickAndroid1ViewViewOnClickListener = null;
        java.lang.String comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetTimes = null;
        java.lang.String comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserHeadImg = null;
        int stateTwoVisibility = 0;
        java.lang.String comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngNumber = null;
        java.lang.String luckNumberText = null;
        java.util.Date comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetOpenTime = null;
        java.lang.String comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserName = null;
        java.lang.String comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserIdentity = null;
        android.view.View.OnClickListener mboundView6ComAlnelinXintuoweisiViewmodelGoodsTimesHistoryActionHandlerOnWinnerClickAndroid1ViewViewOnClickListener = null;
        java.lang.String buyTimesText = null;
        java.lang.String openTimeText = null;
        java.lang.Integer comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserId = null;
        com.alnelin.xintuoweisi.entity.GoodsTimesHistory history = mHistory;
        java.lang.Integer mHistoryState = null;
        com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler actionHandler = mActionHandler;

        // Runs when the history changed (0x1) or a full refresh is pending (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null history every local stays null and the state reads as 0, which hides
                // both state sections.
                if (history != null) {
                    // read history.winngUserBuyTimes
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserBuyTimes = history.getWinngUserBuyTimes();
                    // read history.id
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetId = history.getId();
                    // read history.times
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetTimes = history.getTimes();
                    // read history.winngUserHeadImg
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserHeadImg = history.getWinngUserHeadImg();
                    // read history.winngNumber
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngNumber = history.getWinngNumber();
                    // read history.openTime
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetOpenTime = history.getOpenTime();
                    // read history.winngUserName
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserName = history.getWinngUserName();
                    // read history.winngUserIdentity
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserIdentity = history.getWinngUserIdentity();
                    // read history.winngUserId
                    comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserId = history.getWinngUserId();
                    // read history.state
                    mHistoryState = history.getState();
                }


                // Labels are a string resource, a colon and a field value; three of them wrap the
                // value in brace markers passed unchanged to a ColorTextView, so winngUserBuyTimes
                // 5 ends up as R.string.buytimes, then ":{c:d=5}", then R.string.times.
                java.lang.String buyTimesPrefix = getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.buytimes) + ":" + "{c:d=" + comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserBuyTimes;
                goodsTimesNoText = getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.goodstimes_no) + ":" + comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetTimes;
                java.lang.String luckNumberPrefix = getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.luck_number) + ":" + "{c:d=" + comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngNumber;
                // The open time is formatted with the pattern yyyy-MM-dd HH:mm:ss before
                // R.string.open_time and a colon are put in front of it.
                java.lang.String formattedOpenTime = com.alnelin.util.DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetOpenTime);
                java.lang.String winnerPrefix = getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.winner) + ":" + "{c:i=" + comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserName;
                java.lang.String userIdPrefix = getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.user_id) + ":" + comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserIdentity;
                // read (history.state) == (3)
                boolean stateIsThree = safeUnbox(mHistoryState) == 3;
                // read (history.state) == (2)
                boolean stateIsTwo = safeUnbox(mHistoryState) == 2;

                if((dirtyFlags & 0x5L) != 0) {
                    if(stateIsThree) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(stateIsTwo) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // The closing braces complete the marker strings opened above.
                buyTimesText = buyTimesPrefix + "}";
                luckNumberText = luckNumberPrefix + "}";
                openTimeText = getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.open_time) + ":" + formattedOpenTime;
                winnerText = winnerPrefix + "}";
                // The user id label ends with R.string.unique_user_identity after the identity
                // value.
                userIdText = userIdPrefix + getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.unique_user_identity);
                // read (history.state) == (3) ? View.VISIBLE : View.GONE
                stateThreeVisibility = stateIsThree ? android.view.View.VISIBLE : android.view.View.GONE;
                // read (history.state) == (2) ? View.VISIBLE : View.GONE
                stateTwoVisibility = stateIsTwo ? android.view.View.VISIBLE : android.view.View.GONE;
                // The times suffix is added after the closing brace, so it stays outside the
                // marked part.
                buyTimesText = buyTimesText + getRoot().getResources().getString(com.alnelin.xintuoweisi.R.string.times);
        }
        // Runs when the handler changed (0x2) or a full refresh is pending (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null handler both listener locals stay null, and the view step below
                // passes null to setOnClickListener.
                if(actionHandler != null) {
                    // read actionHandler::onItemClick
                    mboundView0ComAlnelinXintuoweisiViewmodelGoodsTimesHistoryActionHandlerOnItemClickAndroid1ViewViewOnClickListener = (((mItemClickListener == null) ? (mItemClickListener = new OnClickListenerImpl()) : mItemClickListener).setValue(actionHandler));
                    // read actionHandler::onWinnerClick
                    mboundView6ComAlnelinXintuoweisiViewmodelGoodsTimesHistoryActionHandlerOnWinnerClickAndroid1ViewViewOnClickListener = (((mWinnerClickListener == null) ? (mWinnerClickListener = new OnClickListenerImpl1()) : mWinnerClickListener).setValue(actionHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null here replaces the previous listener with none.
            this.mboundView0.setOnClickListener(mboundView0ComAlnelinXintuoweisiViewmodelGoodsTimesHistoryActionHandlerOnItemClickAndroid1ViewViewOnClickListener);
            this.mboundView6.setOnClickListener(mboundView6ComAlnelinXintuoweisiViewmodelGoodsTimesHistoryActionHandlerOnWinnerClickAndroid1ViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The row tag is the history id and mboundView6's tag is the winning user id; these
            // are the views that onItemClick and onWinnerClick receive.
            this.mboundView0.setTag(comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetId);
            // State 2 shows mboundView1 and state 3 shows mboundView3; any other state, including
            // null, which safeUnbox reads as 0, hides both.
            this.mboundView1.setVisibility(stateTwoVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, luckNumberText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, buyTimesText);
            // The same goodsTimesNoText is written to both mboundView2 and mboundView4.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodsTimesNoText);
            this.mboundView3.setVisibility(stateThreeVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, goodsTimesNoText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, openTimeText);
            this.mboundView6.setTag(comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserId);
            this.mboundView7.setUrl(comAlnelinXintuoweisiViewmodelGoodsTimesHistoryVmGetWinngUserHeadImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, winnerText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, userIdText);
        }
    }
    /**
     * Forwards a row click to the handler's onItemClick with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler value;
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    /**
     * Forwards a click on mboundView6 to the handler's onWinnerClick with the clicked view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler value;
        public OnClickListenerImpl1 setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesHistoryActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWinnerClick(arg0); 
        }
    }
    /** Inflates the layout and binds to the root view. */
    public static ItemGoodstimesHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Inflates the layout and binds to the root view. */
    public static ItemGoodstimesHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding.
        return (ItemGoodstimesHistoryBinding)android.databinding.DataBindingUtil.<ItemGoodstimesHistoryBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_goodstimes_history, root, attachToRoot, bindingComponent);
    }
    /** Inflates a view and binds to the root view. */
    public static ItemGoodstimesHistoryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Inflates a view and binds to the root view. */
    public static ItemGoodstimesHistoryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check applies
        // here too.
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_goodstimes_history, null, false), bindingComponent);
    }
    /** Binds to an already inflated view. */
    public static ItemGoodstimesHistoryBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /** Binds to an already inflated view. */
    public static ItemGoodstimesHistoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // check tag
        Object tag = view.getTag();
        // The root must carry this exact layout tag; any other view, including one with a null
        // tag, throws instead of reaching the index-based casts.
        if(!"layout/item_goodstimes_history_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemGoodstimesHistoryBinding(bindingComponent  , view);
    }
}
