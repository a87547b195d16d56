/*
 * Binds one GoodsSnatchRecord and an optional GoodsInfoSnatchRecordActionHandler to a
 * purchase-record row showing the avatar, nickname, ip, a formatted buy count and the buy date.
 * Setters store the value, set a dirty bit (0x1 record, 0x2 handler) and request a rebind.
 * invalidateAll sets 0x4, and executeBindings snapshots the bits and updates the record views
 * under mask 0x5 and the row's click listener under mask 0x6. The whole row is the only click
 * target, and it carries the record as its tag.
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

import com.alnelin.ui.widget.DraweeView;
import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsSnatchRecord;
import com.alnelin.xintuoweisi.ui.widget.ColorTextView;
import com.alnelin.xintuoweisi.viewmodel.GoodsInfoSnatchRecordActionHandler;

import java.util.Date;
import com.alnelin.databinding.BR;

public class ItemGoodsSnatchrecordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Guarded by synchronized(this); starts at -1 and is replaced with 0x4 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final DraweeView avatarImage;
    private final TextView nickNameText;
    private final TextView ipText;
    private final ColorTextView buyTimesText;
    private final TextView dateText;

    private GoodsSnatchRecord mSnatchRecord;
    private GoodsInfoSnatchRecordActionHandler mActionHandler;

    public ItemGoodsSnatchrecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Finds the six bound views, and each index cast below must hold the matching widget type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImage = (DraweeView) bindings[1];
        this.avatarImage.setTag(null);
        this.buyTimesText = (ColorTextView) bindings[4];
        this.buyTimesText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.ipText = (TextView) bindings[3];
        this.ipText.setTag(null);
        this.nickNameText = (TextView) bindings[2];
        this.nickNameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        // The cleared tag is later replaced by the record itself in executeBindings.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Full refresh so the first bind writes every text and the avatar before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            // Dispatches by BR id; unknown ids return false and change nothing.
            if (BR.actionHandler == variableId) {
                setActionHandler((GoodsInfoSnatchRecordActionHandler) variable);
            }
            else     if (BR.snatchRecord == variableId) {
                setSnatchRecord((GoodsSnatchRecord) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setSnatchRecord(GoodsSnatchRecord SnatchRecord) {
        this.mSnatchRecord = SnatchRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.snatchRecord);
        // Only schedules the rebind; the views change when executeBindings runs.
        super.requestRebind();
    }
    public GoodsSnatchRecord getSnatchRecord() {
        return mSnatchRecord;
    }

    public void setActionHandler(GoodsInfoSnatchRecordActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public GoodsInfoSnatchRecordActionHandler getActionHandler() {
        return mActionHandler;
    }

    /**
     * No observable fields are tracked, so edits inside the record after setSnatchRecord need
     * another setter call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear the bits in one locked step so bits set during this bind trigger
            // another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsSnatchRecord snatchRecord = mSnatchRecord;
        java.lang.String snatchRecordUserAvater = null;
        Date snatchRecordBuyDate = null;
        java.lang.Integer snatchRecordBuyTimes = null;
        java.lang.String stringValueOfSnatchRecordBuyTimes = null;
        java.lang.String stringSnatchRecordIp = null;
        java.lang.String stringDateUtilFormatDateSnatchRecordBuyDate = null;
        View.OnClickListener actionHandlerOnItemClickAndroidViewViewOnClickListener = null;
        GoodsInfoSnatchRecordActionHandler actionHandler = mActionHandler;
        java.lang.String snatchRecordUserNickName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null record leaves all five fields null, and the strings below are built from
                // those values anyway.
                if (snatchRecord != null) {
                    // read snatchRecord.userAvater
                    snatchRecordUserAvater = snatchRecord.getUserAvater();
                    // read snatchRecord.buyDate
                    snatchRecordBuyDate = snatchRecord.getBuyDate();
                    // read snatchRecord.buyTimes
                    snatchRecordBuyTimes = snatchRecord.getBuyTimes();
                    // read snatchRecord.ip
                    stringSnatchRecordIp = snatchRecord.getIp();
                    // read snatchRecord.userNickName
                    snatchRecordUserNickName = snatchRecord.getUserNickName();
                }
                // read buytimes + ": {c:danger=" + snatchRecord.buyTimes + "}" + times
                stringValueOfSnatchRecordBuyTimes = ((getRoot().getResources().getString(R.string.buytimes)) + ((": {c:danger=") + (snatchRecordBuyTimes))) + ("}") + (getRoot().getResources().getString(R.string.times));
                // read DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", snatchRecord.buyDate)
                stringDateUtilFormatDateSnatchRecordBuyDate = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", snatchRecordBuyDate);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The listener object is created once and reused, with setValue changing only its
                // handler; without a handler the row's click listener is set to null.
                if (actionHandler != null) {
                    // read actionHandler::onItemClick
                    actionHandlerOnItemClickAndroidViewViewOnClickListener = (((mItemClickListener == null) ? (mItemClickListener = new OnClickListenerImpl()) : mItemClickListener).setValue(actionHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setOnClickListener(actionHandlerOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Storing the record on the row lets code that receives the clicked view read the
            // record from its tag.
            this.rootLayout.setTag(snatchRecord);
            this.avatarImage.setUrl(snatchRecordUserAvater);
            // Buy-count text joins the buytimes string, ": {c:danger=", the count, "}" and the
            // times string, e.g. a count of 5 gives buytimes + ": {c:danger=5}" + times, which the
            // ColorTextView receives as its text.
            TextViewBindingAdapter.setText(this.buyTimesText, stringValueOfSnatchRecordBuyTimes);
            // Date text comes from DateHelper.formatDate with the pattern yyyy-MM-dd HH:mm:ss,
            // year first and 24-hour time.
            TextViewBindingAdapter.setText(this.dateText, stringDateUtilFormatDateSnatchRecordBuyDate);
            TextViewBindingAdapter.setText(this.ipText, stringSnatchRecordIp);
            TextViewBindingAdapter.setText(this.nickNameText, snatchRecordUserNickName);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements View.OnClickListener{
        private GoodsInfoSnatchRecordActionHandler value;
        public OnClickListenerImpl setValue(GoodsInfoSnatchRecordActionHandler value) {
            this.value = value;
            // A null handler yields null so the row gets no click listener rather than one calling
            // a null handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked row view to the handler held by the most recent setValue.
            this.value.onItemClick(arg0); 
        }
    }
    /**
     * Lazily created in executeBindings and kept for later rebinds.
     */
    private OnClickListenerImpl mItemClickListener;
    public static ItemGoodsSnatchrecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSnatchrecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_goods_snatchrecord through DataBindingUtil, which builds the binding for
        // the new view and optionally attaches it to root.
        return DataBindingUtil.<ItemGoodsSnatchrecordBinding>inflate(inflater, R.layout.item_goods_snatchrecord, root, attachToRoot, bindingComponent);
    }
    public static ItemGoodsSnatchrecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSnatchrecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the view through bind.
        return bind(inflater.inflate(R.layout.item_goods_snatchrecord, null, false), bindingComponent);
    }
    public static ItemGoodsSnatchrecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemGoodsSnatchrecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root, including one with no tag, raises a
        // RuntimeException before the constructor casts its children.
        if (!"layout/item_goods_snatchrecord_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsSnatchrecordBinding(bindingComponent, view);
    }
}
