/*
 * Binds one SnatchRecord and one SnatchRecordActionHandler to the seventeen views of the
 * item_snatch_record layout. The setters store a value, set a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under a lock, reads the record's
 * getters, builds labels from string resources and picks visibilities from goodTimesState. It then
 * writes only the views whose inputs changed. Click listeners that wrap the handler are created
 * once and reused, and the static inflate and bind entry points produce instances after checking
 * the root view's layout tag.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.SnatchRecord;
import com.alnelin.xintuoweisi.ui.widget.ColorTextView;
import com.alnelin.xintuoweisi.viewmodel.SnatchRecordActionHandler;

import java.util.Date;
import com.alnelin.databinding.BR;

/**
 * Keeps the bound views, the two variables and the dirty bits; any thread may set the variables,
 * and the view writes happen in executeBindings.
 */
public class ItemSnatchRecordBinding extends ViewDataBinding {

    /**
     * Both tables are null, so mapBindings gets no include table and no view-id table when it
     * collects the layout's bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Wrapped by the four listener classes below; a change only rewires click listeners and never
     * touches the record-derived texts.
     */
    private SnatchRecordActionHandler mActionHandler;
    /**
     * Created the first time a non-null handler is bound and reused afterwards; only setValue is
     * called again, so rebinding allocates no new listeners.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;
    private OnClickListenerImpl2 mAndroidViewViewOnCl2;
    private OnClickListenerImpl3 mAndroidViewViewOnCl3;
    /**
     * Read by every record-driven view update; changes inside the object are not observed, so
     * callers must call setRecord again or invalidateAll to refresh the row.
     */
    private SnatchRecord mRecord;
    
    // 0x1: record, 0x2: actionHandler, 0x4: full rebind
    private long mDirtyFlags = -1L;


    /**
     * Bound views are named by their index in the mapBindings array; index 4 is exposed as
     * progressBar instead.
     */
    private final LinearLayout mboundView0;

    private final DraweeView mboundView1;

    private final TextView mboundView10;

    private final ColorTextView mboundView11;

    private final LinearLayout mboundView12;

    private final ColorTextView mboundView13;

    private final ColorTextView mboundView14;

    private final ColorTextView mboundView15;

    private final TextView mboundView16;

    private final TextView mboundView2;

    private final TextView mboundView3;

    private final TextView mboundView5;

    private final TextView mboundView6;

    private final FrameLayout mboundView7;

    private final Button mboundView8;

    private final ColorTextView mboundView9;

    /**
     * Index 4 in the bindings array; its visibility and progress come from the record on each
     * 0x5-masked pass.
     */
    public final ProgressBar progressBar;

    
    /**
     * Collects the 17 bound views in one pass over root, clears their layout tags so later setTag
     * calls can hold record ids, and schedules the first full bind.
     */
    public ItemSnatchRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index i in the returned array is the view tagged for binding slot i; each cast must
        // match that slot's widget type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (DraweeView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ColorTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ColorTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ColorTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ColorTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ColorTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Without this first full rebind the row would stay unbound until a setter is called, and
        // the constant countdown text on mboundView11 would never be written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 is inside both the 0x5 and 0x6 masks, so
                // one bit forces the record, listener and constant-text branches together.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has work queued; the read is locked so it agrees with
        // what a setter just marked.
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
        // Returns false for any other id so the caller knows the variable does not belong to this
        // layout; the numeric id 32 routes to setRecord.
        switch(variableId) {
            case BR.actionHandler :
                setActionHandler((SnatchRecordActionHandler) variable);
                break;
            case 32 :
                setRecord((SnatchRecord) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 alone makes the next pass rebuild every record text, tag and visibility while
     * leaving the click listeners as they are.
     */
    public void setRecord(SnatchRecord record) {
        this.mRecord = record;
        // The field write happens outside the lock, but the bit is set under it so executeBindings
        // cannot clear it between the read and the write.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.record);
        super.requestRebind();
    }
    public SnatchRecord getRecord() {
        return mRecord;
    }
    /**
     * Bit 0x2 alone rewires the four click listeners; texts are not rebuilt.
     */
    public void setActionHandler(SnatchRecordActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public SnatchRecordActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer recordGoodsTimesId = null;
        java.lang.String stringFormatRecordBuyTimes = null;
        java.lang.String stringFormatRecordTotalTimes = null;
        android.view.View.OnClickListener ActionHandlerOnAddendAndroidViewViewOnClickListener = null;
        java.lang.Integer recordBuyTimes = null;
        java.lang.String recordWinngNo = null;
        SnatchRecordActionHandler actionHandler = mActionHandler;
        int recordGoodTimesStateEqualsInt2ViewVISIBLEViewGONE = 0;
        java.lang.String recordIsMyselfAppendText = null;
        int recordGoodTimesStateEqualsInt3ViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener ActionHandlerOnItemClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean recordIsMyself = null;
        java.lang.Integer recordGoodTimesState = null;
        SnatchRecord record = mRecord;
        int recordGoodTimesStateEqualsInt1ViewVISIBLEViewGONE = 0;
        int recordGoodTimesStateNotEqualsInt3ViewVISIBLEViewGONE = 0;
        Date recordOpenTime = null;
        boolean recordOpenTimeIsNull = false;
        java.lang.String recordGoodsName = null;
        java.lang.String recordGoodsTimesNo = null;
        java.lang.String stringFormatRecordGoodsTimesNo = null;
        java.lang.String stringFormatRecordWinnerName = null;
        java.lang.String stringFormatRecordWinngNo = null;
        java.lang.String recordIsMyselfCheckNumberText = null;
        java.lang.String recordGoodsThumbnail = null;
        java.lang.Integer recordProgress = null;
        java.lang.Integer recordWinnerId = null;
        java.lang.String stringFormatRecordNeedTimes = null;
        android.view.View.OnClickListener ActionHandlerOnWinnerClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ActionHandlerOnCheckMyNumberClickAndroidViewViewOnClickListener = null;
        java.lang.String stringFormatRecordWinnerBuyTimes = null;
        java.lang.Integer recordNeedTimes = null;
        java.lang.Integer recordWinnerBuyTimes = null;
        java.lang.Integer recordTotalTimes = null;
        java.lang.String stringOpenTime = null;
        java.lang.String stringOpenTimeIsNullRecordOpenTime = null;
        java.lang.String recordWinnerName = null;

        // Runs when the record changed or a full rebind was requested. With a null record every
        // getter value stays null, the state unboxes to 0 and the open time counts as missing.
        if ((dirtyFlags & 0x5L) != 0) {

                if (record != null) {
                    // read record.goodsTimesId
                    recordGoodsTimesId = record.getGoodsTimesId();
                    // read record.buyTimes
                    recordBuyTimes = record.getBuyTimes();
                    // read record.winngNo
                    recordWinngNo = record.getWinngNo();
                    // read record.isMyself
                    recordIsMyself = record.getIsMyself();
                    // read record.goodTimesState
                    recordGoodTimesState = record.getGoodTimesState();
                    // read record.openTime
                    recordOpenTime = record.getOpenTime();
                    // read record.goodsTimesNo
                    recordGoodsTimesNo = record.getGoodsTimesNo();
                    // read record.winnerName
                    recordWinnerName = record.getWinnerName();
                    // read record.goodsName
                    recordGoodsName = record.getGoodsName();
                    // read record.goodsThumbnail
                    recordGoodsThumbnail = record.getGoodsThumbnail();
                    // read record.progress
                    recordProgress = record.getProgress();
                    // read record.winnerId
                    recordWinnerId = record.getWinnerId();
                    // read record.needTimes
                    recordNeedTimes = record.getNeedTimes();
                    // read record.winnerBuyTimes
                    recordWinnerBuyTimes = record.getWinnerBuyTimes();
                    // read record.totalTimes
                    recordTotalTimes = record.getTotalTimes();
                }

                // The branch bits ORed into the local flags from here on record which side of each
                // condition was taken; only 0x2000 is read again, to decide whether to format the
                // open time.
                if ((dirtyFlags & 0x5L) != 0) {
                    // read record.isMyself?
                    dirtyFlags |= safeUnbox(recordIsMyself) ? (0x40L | 0x400L) : (0x20L | 0x200L);
                }

                // safeUnbox turns a null state into 0, which matches none of 1, 2 or 3, so only
                // the progress bar, shown whenever the state is not 3, stays visible.
                boolean recordGoodTimesStateEqualsInt2 = safeUnbox(recordGoodTimesState) == 2;
                boolean recordGoodTimesStateEqualsInt3 = safeUnbox(recordGoodTimesState) == 3;
                boolean recordGoodTimesStateEqualsInt1 = safeUnbox(recordGoodTimesState) == 1;
                boolean recordGoodTimesStateNotEqualsInt3 = safeUnbox(recordGoodTimesState) != 3;
                recordOpenTimeIsNull = recordOpenTime == null;

                // String concatenation prints a null value as "null", so a record missing its
                // periods number shows the label followed by ": null" rather than an empty field.
                stringFormatRecordGoodsTimesNo = getRoot().getResources().getString(R.string.goodstimes_no) + ": " + recordGoodsTimesNo;

                stringFormatRecordNeedTimes = getRoot().getResources().getString(R.string.need) + ": " + recordNeedTimes;

                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= recordGoodTimesStateEqualsInt2 ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= recordGoodTimesStateEqualsInt3 ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= recordGoodTimesStateEqualsInt1 ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= recordGoodTimesStateNotEqualsInt3 ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    // read record.openTime == null?
                    dirtyFlags |= recordOpenTimeIsNull ? 0x4000L : 0x2000L;
                }

                // Guarded because the ternaries below unbox isMyself directly and would throw on
                // null; when it is null both button texts stay null and the views get null text.
                if (recordIsMyself != null) {
                    // read record.isMyself ? @string/snatch_record_append : @string/snatch_record_follow_append
                    recordIsMyselfAppendText = recordIsMyself ? getRoot().getResources().getString(R.string.snatch_record_append) : getRoot().getResources().getString(R.string.snatch_record_follow_append);
                    // read record.isMyself ? @string/check_my_number : @string/check_his_number
                    recordIsMyselfCheckNumberText = recordIsMyself ? getRoot().getResources().getString(R.string.check_my_number) : getRoot().getResources().getString(R.string.check_his_number);
                }

                // The braces segment is passed unchanged to the ColorTextView that shows it, with
                // the lucky number placed inside it.
                stringFormatRecordWinngNo = getRoot().getResources().getString(R.string.luck_number) + ": {c:warning=" + recordWinngNo + "}";

                // State maps to views like this: 1 shows the needed-count view and its frame, 2
                // shows the countdown text, and 3 shows the winner block and hides the progress
                // bar.
                recordGoodTimesStateEqualsInt2ViewVISIBLEViewGONE = recordGoodTimesStateEqualsInt2 ? android.view.View.VISIBLE : android.view.View.GONE;
                recordGoodTimesStateEqualsInt3ViewVISIBLEViewGONE = recordGoodTimesStateEqualsInt3 ? android.view.View.VISIBLE : android.view.View.GONE;
                recordGoodTimesStateEqualsInt1ViewVISIBLEViewGONE = recordGoodTimesStateEqualsInt1 ? android.view.View.VISIBLE : android.view.View.GONE;
                recordGoodTimesStateNotEqualsInt3ViewVISIBLEViewGONE = recordGoodTimesStateNotEqualsInt3 ? android.view.View.VISIBLE : android.view.View.GONE;

                stringFormatRecordWinnerName = getRoot().getResources().getString(R.string.winner) + ": {c:info=" + recordWinnerName + "}";

                // String.valueOf on a null Integer also gives "null", matching the plain
                // concatenation used for the other counts.
                stringFormatRecordTotalTimes = getRoot().getResources().getString(R.string.totaltimes) + ": " + java.lang.String.valueOf(recordTotalTimes);

                // For buyTimes 5 this yields the buytimes label, ": {c:warning=5}", then the times
                // suffix; winnerBuyTimes uses the same pattern for the winner line.
                stringFormatRecordBuyTimes = getRoot().getResources().getString(R.string.buytimes) + ": {c:warning=" + recordBuyTimes + "}" + getRoot().getResources().getString(R.string.times);

                stringFormatRecordWinnerBuyTimes = getRoot().getResources().getString(R.string.buytimes) + ": {c:warning=" + recordWinnerBuyTimes + "}" + getRoot().getResources().getString(R.string.times);
        }

        // Skipped when the handler is null, so the four listener locals stay null and the view
        // writes below remove any listener set on an earlier pass.
        if (((dirtyFlags & 0x6L) != 0) && (actionHandler != null)) {
                // read actionHandler::onAddend
                ActionHandlerOnAddendAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(actionHandler));
                // read actionHandler::onItemClick
                ActionHandlerOnItemClickAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl1 == null) ? (mAndroidViewViewOnCl1 = new OnClickListenerImpl1()) : mAndroidViewViewOnCl1).setValue(actionHandler));
                // read actionHandler::onWinnerClick
                ActionHandlerOnWinnerClickAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl2 == null) ? (mAndroidViewViewOnCl2 = new OnClickListenerImpl2()) : mAndroidViewViewOnCl2).setValue(actionHandler));
                // read actionHandler::onCheckMyNumberClick
                ActionHandlerOnCheckMyNumberClickAndroidViewViewOnClickListener = (((mAndroidViewViewOnCl3 == null) ? (mAndroidViewViewOnCl3 = new OnClickListenerImpl3()) : mAndroidViewViewOnCl3).setValue(actionHandler));
        }

        // Set only inside the record branch when openTime is non-null, so DateHelper.formatDate is
        // called only with a real date.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read @string/open_time + ": " + DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", record.openTime)
            stringOpenTime = getRoot().getResources().getString(R.string.open_time) + ": " + DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", recordOpenTime);
        }

        // A missing open time gives blank text; otherwise the label plus the formatted date, which
        // is empty only if bit 0x2000 was not set.
        if ((dirtyFlags & 0x5L) != 0) {
            // read record.openTime == null ? "" : open time text
            stringOpenTimeIsNullRecordOpenTime = recordOpenTimeIsNull ? "" : stringOpenTime;
        }

        // Handler and full rebinds reach here; the whole row, the check-number text, the winner
        // name and the add button each forward to a different handler method.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(ActionHandlerOnItemClickAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(ActionHandlerOnCheckMyNumberClickAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(ActionHandlerOnWinnerClickAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(ActionHandlerOnAddendAndroidViewViewOnClickListener);
        }

        // Each value is written on every record pass, including nulls, so a reused row never keeps
        // text or visibility from the previous record.
        if ((dirtyFlags & 0x5L) != 0) {
            // The row, the check-number view and the add button carry ids or the record in their
            // tags, where a click callback, which receives the clicked view, can read them.
            this.mboundView0.setTag(recordGoodsTimesId);

            this.mboundView1.setUrl(recordGoodsThumbnail);

            this.mboundView10.setTag(recordGoodsTimesId);
            TextViewBindingAdapter.setText(this.mboundView10, recordIsMyselfCheckNumberText);

            this.mboundView11.setVisibility(recordGoodTimesStateEqualsInt2ViewVISIBLEViewGONE);

            this.mboundView12.setVisibility(recordGoodTimesStateEqualsInt3ViewVISIBLEViewGONE);

            // The winner name view carries the winner id, not the periods id, so its click sees a
            // different tag from the other clickable views.
            this.mboundView13.setTag(recordWinnerId);
            TextViewBindingAdapter.setText(this.mboundView13, stringFormatRecordWinnerName);

            TextViewBindingAdapter.setText(this.mboundView14, stringFormatRecordWinnerBuyTimes);

            TextViewBindingAdapter.setText(this.mboundView15, stringFormatRecordWinngNo);

            TextViewBindingAdapter.setText(this.mboundView16, stringOpenTimeIsNullRecordOpenTime);

            TextViewBindingAdapter.setText(this.mboundView2, recordGoodsName);

            TextViewBindingAdapter.setText(this.mboundView3, stringFormatRecordGoodsTimesNo);

            TextViewBindingAdapter.setText(this.mboundView5, stringFormatRecordTotalTimes);

            TextViewBindingAdapter.setText(this.mboundView6, stringFormatRecordNeedTimes);
            this.mboundView6.setVisibility(recordGoodTimesStateEqualsInt1ViewVISIBLEViewGONE);

            // The frame is tied to state 1 just like the needed-count view, so both appear and
            // disappear together.
            this.mboundView7.setVisibility(recordGoodTimesStateEqualsInt1ViewVISIBLEViewGONE);

            TextViewBindingAdapter.setText(this.mboundView8, recordIsMyselfAppendText);
            this.mboundView8.setTag(record);

            TextViewBindingAdapter.setText(this.mboundView9, stringFormatRecordBuyTimes);

            // A null progress unboxes to 0, so the bar is emptied rather than left at a previous
            // row's value.
            this.progressBar.setProgress(safeUnbox(recordProgress));
            this.progressBar.setVisibility(recordGoodTimesStateNotEqualsInt3ViewVISIBLEViewGONE);
        }
        // This text uses no record data and is only written on the first or a forced full rebind;
        // setRecord never rewrites it.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11,
                    getRoot().getResources().getString(R.string.open_countdown) + ": {c:danger="
                    + getRoot().getResources().getString(R.string.goods_opening) + "}");
        }
    }

    /**
     * Uses the app's default binding component; the overloads differ only in parent, attach flag
     * and component.
     */
    public static ItemSnatchRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSnatchRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                  DataBindingComponent bindingComponent) {
        return (ItemSnatchRecordBinding)DataBindingUtil.<ItemSnatchRecordBinding>inflate(inflater,
                R.layout.item_snatch_record, root, attachToRoot, bindingComponent);
    }
    public static ItemSnatchRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSnatchRecordBinding inflate(LayoutInflater inflater,
                                                  DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the tag in bind; layout params from a
        // parent are therefore not applied.
        return bind(inflater.inflate(R.layout.item_snatch_record, null, false), bindingComponent);
    }
    public static ItemSnatchRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSnatchRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names the layout and its variant, so a view from any other layout is
        // rejected with a RuntimeException before any cast runs.
        if (!"layout/item_snatch_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSnatchRecordBinding(bindingComponent, view);
    }
    /**
     * Forwards the add button's click to onAddend; the same instance is rebound to each new
     * handler through setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SnatchRecordActionHandler value;
        /**
         * Returns null for a null handler so the caller can pass the result straight to
         * setOnClickListener and clear the listener.
         */
        public OnClickListenerImpl setValue(SnatchRecordActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the handler can read the tag set by
            // executeBindings.
            this.value.onAddend(arg0); 
        }
    }
    /**
     * Forwards a click on the whole row to onItemClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SnatchRecordActionHandler value;
        public OnClickListenerImpl1 setValue(SnatchRecordActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
    /**
     * Forwards a click on the winner name view to onWinnerClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SnatchRecordActionHandler value;
        public OnClickListenerImpl2 setValue(SnatchRecordActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWinnerClick(arg0); 
        }
    }
    /**
     * Forwards a click on the check-number text to onCheckMyNumberClick, whether it reads as my
     * number or his number.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private SnatchRecordActionHandler value;
        public OnClickListenerImpl3 setValue(SnatchRecordActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCheckMyNumberClick(arg0); 
        }
    }
}
