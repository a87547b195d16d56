/*
 * Binds one goods-times item view. It shows a thumbnail, a name, a round-number line and a winner
 * line, plus an opening section and an opened section chosen by the entry's state, and a countdown
 * shown only while not computing and when an open time exists. Each setter stores its variable,
 * sets its own bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock, derives values only for the dirty inputs, and writes them to the
 * views. Bits 0x1, 0x2, 0x4 and 0x8 track isComputing, goodsTimes, the countdown finish listener
 * and the action handler, and 0x10 forces a full rebind.
 */
package com.alnelin.xintuoweisi.databinding;

import android.view.View;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class ItemGoodstimesNewestOpenMainBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both are null, so mapBindings collects no included layouts and no id-only views, only the
     * eight views tagged by the layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final com.alnelin.ui.widget.DraweeView thumbnailView;
    private final android.widget.TextView goodsNameView;
    private final android.widget.LinearLayout openingLayout;
    private final com.alnelin.ui.widget.CountDownView countDownView;
    private final android.widget.LinearLayout openedLayout;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView timesNoView;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView winnerView;
    // variables
    private com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler mActionHandler;
    private java.lang.Boolean mIsComputing;
    private com.alnelin.xintuoweisi.entity.GoodsTimes mGoodsTimes;
    private com.alnelin.ui.widget.CountDownView.OnFinishListener mOnCountDownFinishLi;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemGoodstimesNewestOpenMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills eight slots. The casts below rely on the layout's tagged views landing at indices
        // 0 to 7 in this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag left by the layout so the tag slot is free; executeBindings later
        // stores the entity id here and the whole entity on the countdown view.
        this.rootLayout.setTag(null);
        this.thumbnailView = (com.alnelin.ui.widget.DraweeView) bindings[1];
        this.thumbnailView.setTag(null);
        this.goodsNameView = (android.widget.TextView) bindings[2];
        this.goodsNameView.setTag(null);
        this.openingLayout = (android.widget.LinearLayout) bindings[3];
        this.openingLayout.setTag(null);
        this.countDownView = (com.alnelin.ui.widget.CountDownView) bindings[4];
        this.countDownView.setTag(null);
        this.openedLayout = (android.widget.LinearLayout) bindings[5];
        this.openedLayout.setTag(null);
        this.timesNoView = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[6];
        this.timesNoView.setTag(null);
        this.winnerView = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[7];
        this.winnerView.setTag(null);
        // Associates this binding with the root view so the data binding library can find it from
        // the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x10 alone matches every mask checked in
                // executeBindings (0x13, 0x12, 0x18 and 0x14), so all views are rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until the next executeBindings clears the flags.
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
     * Routes a generated BR id to its typed setter. An id this layout does not declare returns
     * false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.actionHandler == variableId) {
            setActionHandler((com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler) variable);
        }
        else if (BR.isComputing == variableId) {
            setIsComputing((java.lang.Boolean) variable);
        }
        else if (BR.goodsTimes == variableId) {
            setGoodsTimes((com.alnelin.xintuoweisi.entity.GoodsTimes) variable);
        }
        else if (BR.onCountDownFinishListener == variableId) {
            setOnCountDownFinishListener((com.alnelin.ui.widget.CountDownView.OnFinishListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows this order: store the field, set its bit under the lock, notify
     * property observers, then schedule a rebind. Views change only when executeBindings runs.
     */
    public void setIsComputing(java.lang.Boolean IsComputing) {
        this.mIsComputing = IsComputing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isComputing);
        super.requestRebind();
    }
    public java.lang.Boolean getIsComputing() {
        return mIsComputing;
    }
    public void setGoodsTimes(com.alnelin.xintuoweisi.entity.GoodsTimes GoodsTimes) {
        this.mGoodsTimes = GoodsTimes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }
    public void setOnCountDownFinishListener(com.alnelin.ui.widget.CountDownView.OnFinishListener OnCountDownFinishListener) {
        this.mOnCountDownFinishLi = OnCountDownFinishListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onCountDownFinishListener);
        super.requestRebind();
    }
    public com.alnelin.ui.widget.CountDownView.OnFinishListener getOnCountDownFinishListener() {
        return mOnCountDownFinishLi;
    }
    public void setActionHandler(com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock means a setter called during this
        // pass sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer goodsTimesId = null;
        java.lang.String winnerText = null;
        java.lang.String goodsTimesWinnerNickName = null;
        android.view.View.OnClickListener rootClickListener = null;
        boolean countDownShown = false;
        java.lang.String goodsTimesGoodsName = null;
        java.lang.String goodsTimesTimesNo = null;
        boolean goodsTimesOpenTimeNotNull = false;
        java.util.Date goodsTimesOpenTime = null;
        java.lang.String goodsTimesThumbnail = null;
        java.lang.Boolean notComputing = null;
        java.lang.Boolean isComputing = mIsComputing;
        int openingVisibility = 0;
        int countDownVisibility = 0;
        com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes = mGoodsTimes;
        int openedVisibility = 0;
        com.alnelin.ui.widget.CountDownView.OnFinishListener onCountDownFinishListener = mOnCountDownFinishLi;
        com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler actionHandler = mActionHandler;
        java.lang.String timesNoText = null;
        java.lang.Integer goodsTimesState = null;

        // Runs when isComputing (0x1), goodsTimes (0x2) or a full rebind (0x10) is dirty. The
        // isComputing value is unboxed here to compute its negation.
        if ((dirtyFlags & 0x13L) != 0) {
            // read !isComputing
            notComputing = !isComputing;

            if((dirtyFlags & 0x13L) != 0) {
                // Bit 0x40 marks the not-computing case, and only then is the open time checked
                // further down.
                if(notComputing) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Runs when goodsTimes or a full rebind is dirty. With a null goodsTimes every value read
        // here stays null.
        if ((dirtyFlags & 0x12L) != 0) {
            if (goodsTimes != null) {
                // read goodsTimes.id
                goodsTimesId = goodsTimes.getId();
                // read goodsTimes.winnerNickName
                goodsTimesWinnerNickName = goodsTimes.getWinnerNickName();
                // read goodsTimes.goodsName
                goodsTimesGoodsName = goodsTimes.getGoodsName();
                // read goodsTimes.timesNo
                goodsTimesTimesNo = goodsTimes.getTimesNo();
                // read goodsTimes.openTime
                goodsTimesOpenTime = goodsTimes.getOpenTime();
                // read goodsTimes.thumbnail
                goodsTimesThumbnail = goodsTimes.getThumbnail();
                // read goodsTimes.state
                goodsTimesState = goodsTimes.getState();
            }
            // read @string/goodstimes_newest_open_winner + "{c:i=" + goodsTimes.winnerNickName
            java.lang.String winnerPrefix = new StringBuilder()
                .append(getRoot().getResources().getString(R.string.goodstimes_newest_open_winner))
                .append("{c:i=")
                .append(goodsTimesWinnerNickName).toString();
            // read @string/goodstimes_newest_open_times_no + goodsTimes.timesNo
            timesNoText = new StringBuilder()
                .append(getRoot().getResources().getString(R.string.goodstimes_newest_open_times_no))
                .append(goodsTimesTimesNo).toString();
            // read goodsTimes.state == 2
            boolean isStateTwo = safeUnbox(goodsTimesState) == 2;
            // read goodsTimes.state == 3
            boolean isStateThree = safeUnbox(goodsTimesState) == 3;

            // safeUnbox turns a null state into 0, which matches neither 2 nor 3. Example: state 2
            // gives openingVisibility 0 (VISIBLE) and openedVisibility 8 (GONE); state 3 gives the
            // reverse; a null state or entity makes both sections GONE.
            if((dirtyFlags & 0x12L) != 0) {
                if(isStateTwo) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(isStateThree) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // close the winner markup
            winnerText = new StringBuilder().append(winnerPrefix).append("}").toString();
            // read goodsTimes.state == 2 ? View.VISIBLE : View.GONE
            openingVisibility = isStateTwo ? 0 : 8;
            // read goodsTimes.state == 3 ? View.VISIBLE : View.GONE
            openedVisibility = isStateThree ? 0 : 8;
        }
        // A click listener is built only for a non-null handler. Otherwise rootClickListener stays
        // null, and the root's listener is cleared below whenever bit 0x8 or 0x10 is dirty.
        if ((dirtyFlags & 0x18L) != 0 && actionHandler != null) {
            OnClickListenerImpl impl;
            // One listener object is created once and reused, with only its handler swapped on
            // later passes.
            if (mAndroidViewViewOnCl == null) {
                impl = new OnClickListenerImpl();
                mAndroidViewViewOnCl = impl;
            }
            else {
                impl = mAndroidViewViewOnCl;
            }
            rootClickListener = impl.setValue(actionHandler);
        }
        // Reached only when not computing, because bit 0x40 is set only in that branch. The open
        // time is read again so this check holds even when goodsTimes itself was not dirty.
        if ((dirtyFlags & 0x40L) != 0) {
            // read goodsTimes.openTime != null
            if (goodsTimes != null) {
                goodsTimesOpenTime = goodsTimes.getOpenTime();
            }
            goodsTimesOpenTimeNotNull = goodsTimesOpenTime != null;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // read !isComputing ? goodsTimes.openTime != null : false
            if (notComputing != null) {
                // Example: isComputing false with an open time gives true, so visibility is 0
                // (VISIBLE). isComputing true gives false and 8 (GONE), whatever the time.
                countDownShown = notComputing ? goodsTimesOpenTimeNotNull : false;
            }

            if((dirtyFlags & 0x13L) != 0) {
                if(countDownShown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            // read ... ? View.VISIBLE : View.GONE
            countDownVisibility = countDownShown ? 0 : 8;
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Passing null removes any earlier listener, so a cleared handler stops clicks from
            // reaching the old one.
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The root carries the entity id and the countdown view carries the whole entity, both
            // readable later through getTag on those views.
            this.rootLayout.setTag(goodsTimesId);
            this.thumbnailView.setUrl(goodsTimesThumbnail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameView, goodsTimesGoodsName);
            this.openingLayout.setVisibility(openingVisibility);
            this.countDownView.setTag(goodsTimes);
            // Receives the open time as read, which may be null when the entity or its open time
            // is missing.
            this.countDownView.setFinishDate(goodsTimesOpenTime);
            this.openedLayout.setVisibility(openedVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timesNoView, timesNoText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.winnerView, winnerText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Checked against 0x13 because countdown visibility depends on both isComputing and
            // goodsTimes.
            this.countDownView.setVisibility(countDownVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Updated only when the finish listener (0x4) or a full rebind is dirty.
            this.countDownView.setOnFinishListener(onCountDownFinishListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler value;
        /**
         * Returns null for a null handler, so executeBindings passes null to setOnClickListener
         * instead of this object.
         */
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, here the root layout, to the handler's onItemClick.
            this.value.onItemClick(arg0);
        }
    }
    /**
     * The overloads without a component fall back to DataBindingUtil's default component.
     */
    public static ItemGoodstimesNewestOpenMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodstimesNewestOpenMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemGoodstimesNewestOpenMainBinding)android.databinding.DataBindingUtil.<ItemGoodstimesNewestOpenMainBinding>inflate(inflater, R.layout.item_goodstimes_newest_open_main, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodstimesNewestOpenMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, then validates and wraps the view through bind.
     */
    public static ItemGoodstimesNewestOpenMainBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_goodstimes_newest_open_main, null, false), bindingComponent);
    }
    public static ItemGoodstimesNewestOpenMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodstimesNewestOpenMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying the tag the layout sets for this binding is accepted. Any other
        // view throws a RuntimeException that names its tag.
        if (!"layout/item_goodstimes_newest_open_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodstimesNewestOpenMainBinding(bindingComponent, view);
    }
}
