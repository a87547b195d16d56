/*
 * Binds one winning-record row: a GoodsTimes entity becomes an image URL, a goods name and five
 * labelled text lines, shown on the eight views that mapBindings finds in the root view. Setting
 * goodsTimes or calling invalidateAll sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock, reads each property once, builds the
 * labels from string resources and writes them to the views. Instances come from the static
 * inflate or bind methods, which reach the constructor only for a root view whose tag matches this
 * layout.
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

public class ItemMyWinningRecordGoodsinfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final com.alnelin.ui.widget.DraweeView mboundView1;
    private final android.widget.LinearLayout mboundView0;
    private com.alnelin.xintuoweisi.entity.GoodsTimes mGoodsTimes;
    /**
     * Bit 0x1 marks a new goodsTimes and 0x2 a full invalidation, and executeBindings tests both
     * with the mask 0x3. The starting value of -1 is replaced with 0x2 by the invalidateAll call
     * at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemMyWinningRecordGoodsinfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 8 sizes the array for views tagged 0 to 7, and each slot is cast to the
        // widget type the layout holds there, so a change to the layout also needs a change to
        // these casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView1 = (com.alnelin.ui.widget.DraweeView) bindings[1];
        // Each view's binding tag is cleared once it has been mapped, which leaves its plain tag
        // empty.
        this.mboundView1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first binding pass fill every view, even before
        // setGoodsTimes is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so any pending 0x1 bit is dropped; that is harmless
            // because 0x2 is also inside the 0x3 mask that refreshes every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the invalidation set by the constructor.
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
            case BR.goodsTimes :
                setGoodsTimes((com.alnelin.xintuoweisi.entity.GoodsTimes) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public com.alnelin.xintuoweisi.entity.GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }

    /**
     * The field is written before bit 0x1 is set, so a pass that sees the bit also reads this
     * entity. Null is accepted; the texts then show the word null for the missing values and an
     * empty open-time line.
     */
    public void setGoodsTimes(com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes) {
        this.mGoodsTimes = goodsTimes;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change made inside a GoodsTimes object does
        // not trigger a rebind; setGoodsTimes has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter call during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer goodsTimesWinnerBuyTimes = null;
        java.lang.String thisPeriodBuytimesC = null;
        java.lang.String openTimeC = null;
        java.lang.Integer goodsTimesTotalTimes = null;
        java.util.Date goodsTimesOpenTime = null;
        java.lang.String goodsTimesWinngNo = null;
        java.lang.String timesNoC = null;
        java.lang.String luckNumberC = null;
        com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes = mGoodsTimes;
        java.lang.String stringFormatOpenTimeJavaLangObject = null;
        java.lang.String totaltimesC = null;
        java.lang.String goodsTimesTimesNoC = null;
        java.lang.String goodsTimesGoodsName = null;
        java.lang.String goodsTimesThumbnail = null;
        java.lang.String openTimeCStringEmptyOpenTimeC = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null entity all getters are skipped, but the labels below are still built,
            // and string concatenation turns each missing number or id into the text null, for
            // example the totaltimes string followed by ": null".
            if (goodsTimes != null) {
                // read goodsTimes.winnerBuyTimes
                goodsTimesWinnerBuyTimes = goodsTimes.getWinnerBuyTimes();
                // read goodsTimes.winngNo
                goodsTimesWinngNo = goodsTimes.getWinngNo();
                // read goodsTimes.goodsName
                goodsTimesGoodsName = goodsTimes.getGoodsName();
                // read goodsTimes.timesNo
                goodsTimesTimesNoC = goodsTimes.getTimesNo();
                // read goodsTimes.totalTimes
                goodsTimesTotalTimes = goodsTimes.getTotalTimes();
                // read goodsTimes.openTime
                goodsTimesOpenTime = goodsTimes.getOpenTime();
                // read goodsTimes.thumbnail
                goodsTimesThumbnail = goodsTimes.getThumbnail();
            }


            // read @string/this_period_buytimes
            thisPeriodBuytimesC = getRoot().getResources().getString(R.string.this_period_buytimes);
            // read @string/this_period_buytimes + ": " + (goodsTimesWinnerBuyTimes)
            thisPeriodBuytimesC = thisPeriodBuytimesC + ": " + (goodsTimesWinnerBuyTimes);
            // read @string/luck_number
            luckNumberC = getRoot().getResources().getString(R.string.luck_number);
            // read @string/luck_number+": {c:danger="+goodsTimesWinngNo
            luckNumberC = luckNumberC+": {c:danger="+goodsTimesWinngNo;
            // read @string/goodstimes_no
            timesNoC = getRoot().getResources().getString(R.string.goodstimes_no);
            // read @string/goodstimes_no + ": " + goodsTimesTimesNo
            timesNoC = timesNoC + ": " + goodsTimesTimesNoC;
            // read @string/totaltimes
            totaltimesC = getRoot().getResources().getString(R.string.totaltimes);
            // read @string/totaltimes + ": " + (goodsTimesTotalTimes)
            totaltimesC = totaltimesC + ": " + (goodsTimesTotalTimes);
        // Still inside the 0x3 block, this chooses the open-time path by adding a bit that lives
        // only in this local copy: 0x8 when there is no open time, 0x4 when it must be formatted.
        if ((dirtyFlags & 0x3L) != 0) {
            // 0x8L: no open time, 0x4L: open time has to be formatted
            if(goodsTimesOpenTime == null) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }



            // read (@string/luck_number+": {c:danger="+goodsTimesWinngNo)+"}"
            luckNumberC = (luckNumberC)+"}";
        }
        // This runs only on the 0x4 path, so formatDate never receives a null date here. The
        // result is the open_time string, then ": ", then the date in the form yyyy-MM-dd
        // HH:mm:ss.
        if ((dirtyFlags & 0x4L) != 0) {
            // read DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", goodsTimesOpenTime)
            stringFormatOpenTimeJavaLangObject = com.alnelin.util.DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", goodsTimesOpenTime);

            // read @string/open_time
            openTimeC = getRoot().getResources().getString(R.string.open_time);
            // read @string/open_time + ": " + (stringFormatOpenTimeJavaLangObject)
            stringFormatOpenTimeJavaLangObject = openTimeC + ": " + (stringFormatOpenTimeJavaLangObject);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A missing open time shows as an empty line, not as a label followed by null;
            // stringFormatOpenTimeJavaLangObject is still null on this path and must not be used.
            if(goodsTimesOpenTime == null) {

                    openTimeCStringEmptyOpenTimeC = "";
            }
            else {

                    openTimeCStringEmptyOpenTimeC = stringFormatOpenTimeJavaLangObject;
            }
        }

        // Views are written only when goodsTimes changed or everything was invalidated; with both
        // 0x3 bits clear, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The thumbnail URL is passed unchanged to DraweeView.setUrl, including when it is
            // null.
            this.mboundView1.setUrl(goodsTimesThumbnail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goodsTimesGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, totaltimesC);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, timesNoC);
            // The ColorTextView receives the winning number wrapped in "{c:danger=...}". For
            // example, winngNo 12 gives the luck_number string followed by ": {c:danger=12}".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, luckNumberC);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, thisPeriodBuytimesC);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, openTimeCStringEmptyOpenTimeC);
        }
    }

    public static ItemMyWinningRecordGoodsinfoBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil.inflate, which inflates the layout with root as its parent,
     * attaches it only if attachToRoot is true, and returns the binding cast to this class.
     */
    public static ItemMyWinningRecordGoodsinfoBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMyWinningRecordGoodsinfoBinding) DataBindingUtil.inflate(inflater,
                R.layout.item_my_winning_record_goodsinfo, root, attachToRoot, bindingComponent);
    }

    public static ItemMyWinningRecordGoodsinfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyWinningRecordGoodsinfoBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, and then goes through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.item_my_winning_record_goodsinfo, null, false), bindingComponent);
    }

    public static ItemMyWinningRecordGoodsinfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyWinningRecordGoodsinfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly "layout/item_my_winning_record_goodsinfo_0" is
        // accepted. Any other view, including one with no tag, throws before the constructor can
        // cast its children.
        if (!"layout/item_my_winning_record_goodsinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyWinningRecordGoodsinfoBinding(bindingComponent, view);
    }

    /**
     * The remaining text views, cached once by the constructor and written only by
     * executeBindings.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
}
