/*
 * Binds one list row for a goods-times entry, copying a GoodsTimes record, a computing flag, a
 * count-down finish listener and an action handler into thirteen views. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind; executeBindings later takes a snapshot
 * of the bits and clears them under the lock, then refreshes only the views that depend on those
 * bits. The count-down view's visibility depends on both the computing flag and the record's open
 * time, so a change to either one refreshes it. The static inflate and bind methods are the entry
 * points, and all of them end in the constructor.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelin.ui.widget.CountDownView;
import com.alnelin.ui.widget.DraweeView;
import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.ui.widget.ColorTextView;
import com.alnelin.xintuoweisi.viewmodel.GoodsTimesNewestActionHandler;

import java.util.Date;
import com.alnelin.databinding.BR;

public class ItemGoodstimesNewestOpenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N] from the constructor, so the field's number is also the
     * view's slot in the mapped array.
     */
    private final DraweeView mboundView1;
    private final ColorTextView mboundView10;
    private final ColorTextView mboundView11;
    private final ColorTextView mboundView12;
    private final TextView mboundView2;
    private final LinearLayout mboundView3;
    private final ColorTextView mboundView4;
    private final TextView mboundView5;
    private final CountDownView mboundView6;
    private final LinearLayout mboundView7;
    private final ColorTextView mboundView8;
    private final ColorTextView mboundView9;
    // variables
    private GoodsTimesNewestActionHandler mActionHandler;
    /**
     * Passed to the count-down view (mboundView6) only when bit 0x4 is dirty.
     */
    private CountDownView.OnFinishListener mOnCountDownFinishLi;
    private GoodsTimes mGoodsTimes;
    private Boolean mIsComputing;
    /**
     * Created lazily in executeBindings and then reused on later rebinds; only the handler it
     * wraps is replaced.
     */
    private OnClickListenerImpl mClickListener;
    /**
     * Bit meanings follow from the setters: 0x1 isComputing, 0x2 goodsTimes, 0x4 finish listener,
     * 0x8 action handler, 0x10 invalidateAll. Higher bits are set inside executeBindings on the
     * local copy only.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodstimesNewestOpenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 13 views into slots 0 to 12, which the lines below cast to their concrete
        // widget types.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout-generated tag so it is not confused with the tags that executeBindings
        // sets later on mboundView0 and mboundView6.
        this.mboundView0.setTag(null);
        this.mboundView1 = (DraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ColorTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ColorTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ColorTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ColorTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (CountDownView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ColorTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ColorTextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is covered by every mask that executeBindings tests (0x11, 0x12, 0x13,
                // 0x14, 0x18), so a full invalidation reruns every step.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter since the last executeBindings counts as pending;
            // executeBindings resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id this layout does not declare, so the caller can tell that the
        // variable was ignored.
        boolean variableSet = true;
        switch (variableId) {
            case BR.actionHandler :
                setActionHandler((GoodsTimesNewestActionHandler) variable);
                break;
            case BR.onCountDownFinishListener :
                setOnCountDownFinishListener((CountDownView.OnFinishListener) variable);
                break;
            // The literal ids 6 and 12 lead to setGoodsTimes and setIsComputing, the same as the
            // named BR cases above them.
            case 6 :
                setGoodsTimes((GoodsTimes) variable);
                break;
            case 12 :
                setIsComputing((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its dirty bit under the lock,
     * notify, then request a rebind. Several setter calls in a row can therefore share one
     * executeBindings pass.
     */
    public void setIsComputing(Boolean IsComputing) {
        this.mIsComputing = IsComputing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isComputing);
        super.requestRebind();
    }
    public Boolean getIsComputing() {
        return mIsComputing;
    }
    public void setGoodsTimes(GoodsTimes GoodsTimes) {
        this.mGoodsTimes = GoodsTimes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }
    public GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }
    public void setOnCountDownFinishListener(CountDownView.OnFinishListener OnCountDownFinishLi) {
        this.mOnCountDownFinishLi = OnCountDownFinishLi;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onCountDownFinishListener);
        super.requestRebind();
    }
    public CountDownView.OnFinishListener getOnCountDownFinishListener() {
        return mOnCountDownFinishLi;
    }
    public void setActionHandler(GoodsTimesNewestActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public GoodsTimesNewestActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes made inside a GoodsTimes object do not
        // refresh the row; setGoodsTimes must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the bits and then zeroing them under the lock means a setter that runs
            // during this pass sets fresh bits and requests another rebind, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String buyTimesText = null;
        Integer goodsTimesId = null;
        String winnerText = null;
        String goodsTimesWinnerNickName = null;
        Integer goodsTimesWinnerBuyTimes = null;
        View.OnClickListener actionHandlerOnItemClick = null;
        String luckNumberText = null;
        boolean countDownShown = false;
        String openTimeText = null;
        String winngNo = null;
        int isComputingVisibility = 0;
        String goodsName = null;
        String goodsTimesTimesNo = null;
        boolean goodsTimesOpenTimeNotNull = false;
        Date goodsTimesOpenTime = null;
        String goodsTimesThumbnail = null;
        Boolean notComputing = null;
        Boolean isComputing = mIsComputing;
        String goodsTimesNoText = null;
        int state2Visibility = 0;
        int countDownVisibility = 0;
        GoodsTimes goodsTimes = mGoodsTimes;
        int state3Visibility = 0;
        CountDownView.OnFinishListener onCountDownFinishLi = mOnCountDownFinishLi;
        GoodsTimesNewestActionHandler actionHandler = mActionHandler;
        String timesNoText = null;
        Integer goodsTimesState = null;

        // 0x13 covers isComputing, goodsTimes and invalidateAll, because the count-down visibility
        // depends on both the flag and the record's open time.
        if ((dirtyFlags & 0x13L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // A null isComputing falls through to the else branch and is treated as false.
                if (isComputing != null && isComputing) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // Shows mboundView5 only when the flag is exactly Boolean.TRUE; both null and
                // false hide it.
                isComputingVisibility = Boolean.TRUE.equals(isComputing) ? View.VISIBLE : View.GONE;
            }
            // A null isComputing counts as not computing, so the count down may still show. In
            // that case the computing label is hidden.
            notComputing = !Boolean.TRUE.equals(isComputing);
            // Bit 0x40 set here makes the open-time check further down run. It is set only when
            // not computing, since the open time does not matter otherwise.
            if ((dirtyFlags & 0x13L) != 0) {
                if (notComputing) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // With a null record every field stays null, and the string concatenations below then
            // put the word "null" into the texts, for example the buy-times resource string
            // followed by "null".
            if (goodsTimes != null) {
                // read goodsTimes.id
                goodsTimesId = goodsTimes.getId();
                // read goodsTimes.winnerNickName
                goodsTimesWinnerNickName = goodsTimes.getWinnerNickName();
                // read goodsTimes.winnerBuyTimes
                goodsTimesWinnerBuyTimes = goodsTimes.getWinnerBuyTimes();
                // read goodsTimes.winngNo
                winngNo = goodsTimes.getWinngNo();
                // read goodsTimes.goodsName
                goodsName = goodsTimes.getGoodsName();
                // read goodsTimes.timesNo
                goodsTimesTimesNo = goodsTimes.getTimesNo();
                // read goodsTimes.openTime
                goodsTimesOpenTime = goodsTimes.getOpenTime();
                // read goodsTimes.thumbnail
                goodsTimesThumbnail = goodsTimes.getThumbnail();
                // read goodsTimes.state
                goodsTimesState = goodsTimes.getState();
            }

            // read (@string/goodstimes_newest_open_winner) + ({c:i=) + (goodsTimes.winnerNickName)
            String winnerPrefix = this.getRoot().getResources().getString(R.string.goodstimes_newest_open_winner) + "{c:i=" + goodsTimesWinnerNickName;
            // read (@string/goodstimes_newest_open_buytimes) + (goodsTimes.winnerBuyTimes)
            buyTimesText = this.getRoot().getResources().getString(R.string.goodstimes_newest_open_buytimes) + goodsTimesWinnerBuyTimes;
            // read (@string/goodstimes_newest_open_luck_number) + ({c:w=) + (goodsTimes.winngNo)
            String luckNumberPrefix = this.getRoot().getResources().getString(R.string.goodstimes_newest_open_luck_number) + "{c:w=" + winngNo;
            // read (@string/goodstimes_no) + (:) + (goodsTimes.timesNo)
            goodsTimesNoText = this.getRoot().getResources().getString(R.string.goodstimes_no) + ":" + goodsTimesTimesNo;
            // read (@string/goodstimes_newest_open_times_no) + (goodsTimes.timesNo)
            timesNoText = this.getRoot().getResources().getString(R.string.goodstimes_newest_open_times_no) + goodsTimesTimesNo;
            // Uses the pattern with minutes precision; a row refreshes this text only when bit 0x2
            // or 0x10 is dirty.
            String openTimeFormatted = DateHelper.formatDate("yyyy-MM-dd HH:mm", goodsTimesOpenTime);
            // A null state matches neither 2 nor 3, so both state layouts (mboundView3 and
            // mboundView7) end up hidden.
            boolean goodsTimesStateIs2 = goodsTimesState != null && goodsTimesState.intValue() == 2;
            boolean goodsTimesStateIs3 = goodsTimesState != null && goodsTimesState.intValue() == 3;
            if ((dirtyFlags & 0x12L) != 0) {
                if (goodsTimesStateIs2) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (goodsTimesStateIs3) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Closes the brace that was opened in winnerPrefix, so the nickname ends up wrapped
            // between "{c:i=" and "}" in the ColorTextView text.
            winnerText = winnerPrefix + "}";
            luckNumberText = luckNumberPrefix + "}";
            // read (@string/goodstimes_newest_open_open_time) + (formatted goodsTimes.openTime)
            openTimeText = this.getRoot().getResources().getString(R.string.goodstimes_newest_open_open_time) + openTimeFormatted;
            // The two states are checked separately, so for any non-null state at most one of
            // mboundView3 and mboundView7 is visible.
            state2Visibility = goodsTimesStateIs2 ? View.VISIBLE : View.GONE;
            state3Visibility = goodsTimesStateIs3 ? View.VISIBLE : View.GONE;
        }
        // A null handler leaves actionHandlerOnItemClick null, and the root then gets a null click
        // listener.
        if (((dirtyFlags & 0x18L) != 0) && (actionHandler != null)) {
                if(mClickListener == null) {
                    mClickListener = new OnClickListenerImpl();
                }
            // setValue returns the same instance, so the root keeps one listener object while the
            // handler inside it changes.
            actionHandlerOnItemClick = mClickListener.setValue(actionHandler);
        }
        // Reads the open time again here because the goodsTimes block above is skipped when only
        // isComputing changed. Example: only setIsComputing(false) was called, so the flags are
        // 0x1, bit 0x40 gets set, and the open time is read here.
        if ((dirtyFlags & 0x40L) != 0) {
            if (goodsTimes != null) {
                goodsTimesOpenTime = goodsTimes.getOpenTime();
            }
            goodsTimesOpenTimeNotNull = goodsTimesOpenTime != null;
        }
        // notComputing is always non-null inside this block, because the first block, guarded by
        // the same mask, sets it.
        if ((dirtyFlags & 0x13L) != 0) {
            // the count down shows only while not computing and an open time is known
            if (notComputing != null) {
                if (notComputing) {
                    countDownShown = goodsTimesOpenTimeNotNull;
                }
                else {
                    countDownShown = false;
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (countDownShown) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Example: not computing and an open time that is not null gives VISIBLE; computing,
            // or a null open time, gives GONE.
            countDownVisibility = countDownShown ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Runs when the handler changes or on a full invalidation, so replacing the handler
            // with null also removes the row's click response.
            this.mboundView0.setOnClickListener(actionHandlerOnItemClick);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Stores the record id on the root view and the whole record on the count-down view;
            // both views lose these tags when the record is null.
            this.mboundView0.setTag(goodsTimesId);
            this.mboundView1.setUrl(goodsTimesThumbnail);
            TextViewBindingAdapter.setText(this.mboundView10,
                buyTimesText);
            TextViewBindingAdapter.setText(this.mboundView11,
                luckNumberText);
            TextViewBindingAdapter.setText(this.mboundView12,
                openTimeText);
            TextViewBindingAdapter.setText(this.mboundView2,
                goodsName);
            // Only the visibilities that depend on state are applied here; the computing-related
            // views are handled under their own masks below.
            this.mboundView3.setVisibility(state2Visibility);
            TextViewBindingAdapter.setText(this.mboundView4,
                goodsTimesNoText);
            this.mboundView6.setTag(goodsTimes);
            // The count-down view receives the open time even while hidden, so it is already set
            // when the computing flag later turns false.
            this.mboundView6.setFinishDate(goodsTimesOpenTime);
            this.mboundView7.setVisibility(state3Visibility);
            TextViewBindingAdapter.setText(this.mboundView8,
                timesNoText);
            TextViewBindingAdapter.setText(this.mboundView9,
                winnerText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Bit 0x2 alone does not change mboundView5, because its visibility depends only on
            // the computing flag.
            this.mboundView5.setVisibility(isComputingVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Uses the combined result worked out above, so a change to either the flag or the
            // record updates this visibility.
            this.mboundView6.setVisibility(countDownVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Passes the listener on as it is, including null.
            this.mboundView6.setOnFinishListener(onCountDownFinishLi);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private GoodsTimesNewestActionHandler value;
        /**
         * Returning null for a null handler gives the caller no listener at all, rather than one
         * wrapping a null handler.
         */
        public OnClickListenerImpl setValue(GoodsTimesNewestActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Hands the clicked view on to the handler stored by the most recent setValue.
            this.value.onItemClick(arg0);
        }
    }
    /**
     * These overloads fill in the default DataBindingComponent when the caller passes none.
     */
    public static ItemGoodstimesNewestOpenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodstimesNewestOpenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemGoodstimesNewestOpenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_goodstimes_newest_open, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodstimesNewestOpenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodstimesNewestOpenBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout's tag check below is
        // applied here as well.
        return bind(inflater.inflate(R.layout.item_goodstimes_newest_open, null, false), bindingComponent);
    }
    public static ItemGoodstimesNewestOpenBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodstimesNewestOpenBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and is rejected here,
        // before any casts in the constructor can fail.
        if (!"layout/item_goodstimes_newest_open_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodstimesNewestOpenBinding(bindingComponent, view);
    }
}
