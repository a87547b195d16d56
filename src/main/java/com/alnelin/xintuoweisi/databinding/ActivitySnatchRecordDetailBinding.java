/*
 * Binds one SnatchRecordDetail to the purchase-record detail layout, with the same flow as the
 * share-goods binding. The factories inflate or bind a tagged root, the constructor maps eight
 * views, and setRecordDetail marks the binding dirty. executeBindings takes the flags under lock,
 * reads the record once and writes five TextViews. The buy date is formatted only when it is
 * present; when it is missing, an empty string is shown.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class ActivitySnatchRecordDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Slots 6 and 7 of the bindings array come from these id lookups; slots 0 to 5 hold the root
     * and the five text views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 6);
        sViewsWithIds.put(R.id.snatch_number_container, 7);
    }
    // views
    public final android.widget.LinearLayout contentContainer;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView goodsNameText;
    private final android.widget.TextView goodsTimesNoText;
    private final android.widget.TextView thisPeriodText;
    private final android.widget.TextView buyDateText;
    private final android.widget.TextView buyTimesText;
    public final android.widget.GridView snatchNumberContainer;
    // variables
    private com.alnelin.xintuoweisi.entity.SnatchRecordDetail mRecordDetail;

    public ActivitySnatchRecordDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The eight-slot array matches the indexes used below, so moving a view in the layout
        // would break these casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contentContainer = (android.widget.LinearLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsNameText = (android.widget.TextView) bindings[1];
        this.goodsNameText.setTag(null);
        this.goodsTimesNoText = (android.widget.TextView) bindings[2];
        this.goodsTimesNoText.setTag(null);
        this.thisPeriodText = (android.widget.TextView) bindings[3];
        this.thisPeriodText.setTag(null);
        this.buyDateText = (android.widget.TextView) bindings[4];
        this.buyDateText.setTag(null);
        this.buyTimesText = (android.widget.TextView) bindings[5];
        this.buyTimesText.setTag(null);
        // Like contentContainer, the grid is mapped by id and keeps its tag; only the
        // expression-bound views are cleared.
        this.snatchNumberContainer = (android.widget.GridView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag and is covered by the 0x3 mask in executeBindings, so
                // the first pass fills every text view even with no record set.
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
        // Only BR.recordDetail is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        switch(variableId) {
            case BR.recordDetail :
                setRecordDetail((com.alnelin.xintuoweisi.entity.SnatchRecordDetail) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting null is allowed. The pass then shows an empty date and text built from nulls, such
     * as the goodstimes_no label followed by ": null".
     */
    public void setRecordDetail(com.alnelin.xintuoweisi.entity.SnatchRecordDetail RecordDetail) {
        this.mRecordDetail = RecordDetail;
        synchronized(this) {
            // Flag 0x1 lies in the 0x3 mask, so every view is rewritten on the next pass, even
            // when the same record is set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recordDetail);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.SnatchRecordDetail getRecordDetail() {
        return mRecordDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so a setter called mid-pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordDetailGoodsTimesNo = null;
        java.lang.Integer recordDetailBuyTimes = null;
        java.lang.String androidDatabindingInflateStringOfRecordDetailBuyTimes = null;
        java.lang.String recordDetailBuyTimesText = null;
        java.lang.String recordDetailGoodsName = null;
        // Read once into a local so the whole pass uses one record.
        com.alnelin.xintuoweisi.entity.SnatchRecordDetail recordDetail = mRecordDetail;
        java.lang.String recordDetailBuyDateFormatted = null;
        java.util.Date recordDetailBuyDate = null;
        boolean recordDetailBuyDateIsNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (recordDetail != null) {
                    // read recordDetail.goodsName
                    recordDetailGoodsName = recordDetail.getGoodsName();
                    // read recordDetail.buyDate
                    recordDetailBuyDate = recordDetail.getBuyDate();
                    // read recordDetail.goodsTimesNo
                    recordDetailGoodsTimesNo = recordDetail.getGoodsTimesNo();
                    // read recordDetail.buyTimes
                    recordDetailBuyTimes = recordDetail.getBuyTimes();
                }

                // Computed before any formatting, so the null choice below can decide whether
                // DateHelper.formatDate is called at all.
                recordDetailBuyDateIsNull = (recordDetailBuyDate)==(null);

                // read (getRoot().getResources().getString(R.string.goodstimes_no)) + (": ") + (recordDetail.goodsTimesNo)
                recordDetailGoodsTimesNo = (getRoot().getResources().getString(R.string.goodstimes_no)) + (": ") + (recordDetailGoodsTimesNo);
                // read (recordDetail.buyTimes) + (getRoot().getResources().getString(R.string.times))
                recordDetailBuyTimesText = (recordDetailBuyTimes) + (getRoot().getResources().getString(R.string.times));
            // Sets exactly one of 0x4 (date present) or 0x8 (date missing) in the local flags, and
            // the 0x4 test below relies on that.
            if((dirtyFlags & 0x3L) != 0) {
                if(recordDetailBuyDateIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read (getRoot().getResources().getString(R.string.this_period_buytimes)) + (": ") + (recordDetail.buyTimes) + (getRoot().getResources().getString(R.string.times))
                androidDatabindingInflateStringOfRecordDetailBuyTimes = (getRoot().getResources().getString(R.string.this_period_buytimes)) + (": ") + (recordDetailBuyTimes) + (getRoot().getResources().getString(R.string.times));
        }
        // Reached only when buyDate is non-null, so this class never passes a null date to
        // formatDate. For a missing date, the formatted local stays null.
        if ((dirtyFlags & 0x4L) != 0) {
                // read DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", recordDetail.buyDate)
                recordDetailBuyDateFormatted = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", recordDetailBuyDate);
        }
        String buyDateContent = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // read (recordDetail.buyDate == null) ? ("") : (DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", recordDetail.buyDate))
                buyDateContent = ((recordDetailBuyDateIsNull) ? ("") : (recordDetailBuyDateFormatted));
        }
        // All five text views are written in one step whenever the record flag or the catch-all
        // flag is set, so none keeps a value from an earlier record.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, recordDetailGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsTimesNoText, recordDetailGoodsTimesNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.thisPeriodText, androidDatabindingInflateStringOfRecordDetailBuyTimes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyDateText, buyDateContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyTimesText, recordDetailBuyTimesText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordDetail
        flag 1 (0x2L): null
        flag 2 (0x4L): recordDetail.buyDate != null
        flag 3 (0x8L): recordDetail.buyDate == null
    flag mapping end*/

    public static ActivitySnatchRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySnatchRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySnatchRecordDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater,
            R.layout.activity_snatch_record_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivitySnatchRecordDetailBinding inflate(LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySnatchRecordDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the root tag check below also covers
        // this path.
        return bind(inflater.inflate(R.layout.activity_snatch_record_detail, null, false), bindingComponent);
    }
    public static ActivitySnatchRecordDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySnatchRecordDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged with anything other than "layout/activity_snatch_record_detail_0", or
        // untagged, makes bind throw a RuntimeException that names the tag it found.
        if (!"layout/activity_snatch_record_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySnatchRecordDetailBinding(bindingComponent, view);
    }
}
