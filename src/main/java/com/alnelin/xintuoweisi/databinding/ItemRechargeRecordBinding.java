/*
 * Shows one RechargeRecord as three texts. The first is the amount after the money_unit string,
 * the second is the name PayWay.getPayWayName gives for the pay-way code, and the third is the
 * time formatted as "yyyy-MM-dd HH:mm" by DateHelper. setRechargeRecord stores the record and
 * raises bit 0x1, and invalidateAll sets the flags to 0x2. executeBindings takes and clears the
 * bits under the lock, then recomputes and writes all three strings when either bit is set. The
 * TextViews are public fields, and instances come from the inflate overloads or from bind on a
 * correctly tagged view.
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

import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.PayWay;
import com.alnelin.xintuoweisi.entity.RechargeRecord;

import java.util.Date;
import com.alnelin.databinding.BR;

public class ItemRechargeRecordBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView tvMoney;
    public final TextView tvPayWay;
    public final TextView tvRechargeTime;
    private final LinearLayout rootLayout;
    // variables
    private RechargeRecord mRechargeRecord;

    private long mDirtyFlags = -1L;

    public ItemRechargeRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Binding indexes do not follow field order: tvMoney is index 3, tvPayWay is index 1 and
        // tvRechargeTime is index 2.
        this.tvMoney = (TextView) bindings[3];
        this.tvMoney.setTag(null);
        this.tvPayWay = (TextView) bindings[1];
        this.tvPayWay.setTag(null);
        this.tvRechargeTime = (TextView) bindings[2];
        this.tvRechargeTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x2 marks every text for rebinding, regardless of which
            // bits were pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Any other id returns false and leaves mRechargeRecord as it was.
            case BR.rechargeRecord:
                setRechargeRecord((RechargeRecord) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRechargeRecord(RechargeRecord RechargeRecord) {
        this.mRechargeRecord = RechargeRecord;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that rechargeRecord changed, and requestRebind then
        // schedules the pass that rewrites the views.
        notifyPropertyChanged(BR.rechargeRecord);
        super.requestRebind();
    }

    public RechargeRecord getRechargeRecord() {
        return mRechargeRecord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RechargeRecord rechargeRecord = mRechargeRecord;
        String androidTextMoneyUnitMoney = null;
        String payWayName = null;
        Date rechargeTime = null;
        String dateFormatFormatDateYyyyMMddHHMMRechargeTime = null;
        // These are the values used when the record is null: the pay-way code stays 0, the time
        // and amount stay null, and all of them still go through the formatting below.
        int rechargeRecordPayWay = 0;
        Integer money = null;

        // Mask 0x3 matches a new record (0x1) or a full refresh (0x2). Right after construction
        // the flags are 0x2, so the three strings are computed even before any record is set.
        if ((dirtyFlags & 0x3L) != 0) {

            // Fields are read only through a non-null record, but every formatting step after this
            // block runs in either case.
            if (rechargeRecord != null) {
                // read rechargeRecord.rechargeTime
                rechargeTime = rechargeRecord.getRechargeTime();
                // read rechargeRecord.money
                money = rechargeRecord.getMoney();
                // read rechargeRecord.payWay
                rechargeRecordPayWay = rechargeRecord.getPayWay();
            }

            // read com.alnelin.util.DateHelper.formatDate("yyyy-MM-dd HH:mm",rechargeTime)
            dateFormatFormatDateYyyyMMddHHMMRechargeTime = DateHelper.formatDate("yyyy-MM-dd HH:mm", rechargeTime);
            // read @string/money_unit
            androidTextMoneyUnitMoney = getRoot().getResources().getString(R.string.money_unit);
            // read @string/money_unit + money
            androidTextMoneyUnitMoney = androidTextMoneyUnitMoney + money;
            // read com.alnelin.xintuoweisi.entity.PayWay.getPayWayName(rechargeRecordPayWay)
            payWayName = PayWay.getPayWayName(rechargeRecordPayWay);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written in one pass from the same local record, so amount,
            // method and time always come from one record.
            TextViewBindingAdapter.setText(this.tvMoney, androidTextMoneyUnitMoney);
            TextViewBindingAdapter.setText(this.tvPayWay, payWayName);
            TextViewBindingAdapter.setText(this.tvRechargeTime, dateFormatFormatDateYyyyMMddHHMMRechargeTime);
        }
    }

    public static ItemRechargeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRechargeRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemRechargeRecordBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_recharge_record, root, attachToRoot, bindingComponent);
    }

    public static ItemRechargeRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRechargeRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This overload inflates with no parent and without attaching, then runs the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.item_recharge_record, null, false), bindingComponent);
    }

    public static ItemRechargeRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRechargeRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag does not name this layout makes bind throw, which catches views
        // inflated from a different layout.
        if (!"layout/item_recharge_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRechargeRecordBinding(bindingComponent, view);
    }
}
