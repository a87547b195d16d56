/*
 * Binds one credit-record row. A Credit supplies a description, an obtain time formatted with the
 * pattern "yyyy-MM-dd HH:mm", and an integer amount, each shown as text in its own view. setCredit
 * stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and rewrites all three texts when either that bit or the
 * invalidate bit 0x2 is set. Rows are created through inflate or bind, both of which end in a root
 * tag check.
 */
package com.alnelin.xintuoweisi.databinding;

import android.view.View;
import com.alnelin.databinding.BR;

public class ItemCreditRecordBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every view this class needs has a binding expression, so no views are looked up by id
        // and the slot array holds only the root and the three text views.
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout mRootLayout;
    private final android.widget.TextView mDescrView;
    private final android.widget.TextView mDateView;
    private final android.widget.TextView mAmountView;
    // variables
    private com.alnelin.xintuoweisi.entity.Credit mCredit;

    public ItemCreditRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot indices are 0 root layout, 1 description, 2 date, 3 amount; the casts below depend
        // on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDescrView = (android.widget.TextView) bindings[1];
        this.mDescrView.setTag(null);
        this.mDateView = (android.widget.TextView) bindings[2];
        this.mDateView.setTag(null);
        this.mAmountView = (android.widget.TextView) bindings[3];
        this.mAmountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only the invalidate bit, dropping a pending 0x1; nothing
                // is skipped, because executeBindings tests both bits with mask 0x3.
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
        boolean variableSet = true;
        switch (variableId) {
            // Unknown ids return false without changing anything; a value that is not a Credit
            // fails the cast with ClassCastException.
            case BR.credit :
                setCredit((com.alnelin.xintuoweisi.entity.Credit) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setCredit(com.alnelin.xintuoweisi.entity.Credit credit) {
        // Each call schedules a rebind, even with the same object. This is the only way changes
        // inside the Credit reach the views, since onFieldChange observes nothing.
        this.mCredit = credit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.credit);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.Credit getCredit() {
        return mCredit;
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
            // The snapshot and the reset happen together under the lock, so a setCredit that races
            // with binding leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
            com.alnelin.xintuoweisi.entity.Credit credit = mCredit;
            java.util.Date creditObtainTime = null;
            java.lang.String creditDescr = null;
            java.lang.String dateHelperFormatDateCreditObtainTimeYyyyMmDdHhMm = null;
            java.lang.String creditAmountToString = null;
            java.lang.Integer creditAmount = null;

            if ((dirtyFlags & 0x3L) != 0) {

                    // A null credit leaves the description, time and amount all null.
                    if (credit != null) {
                        // read credit.obtainTime
                        creditObtainTime = credit.getObtainTime();
                        // read credit.descr
                        creditDescr = credit.getDescr();
                        // read credit.amount
                        creditAmount = credit.getAmount();
                    }


                    // read DateHelper.formatDate("yyyy-MM-dd HH:mm", credit.obtainTime)
                    dateHelperFormatDateCreditObtainTimeYyyyMmDdHhMm = com.alnelin.util.DateHelper.formatDate("yyyy-MM-dd HH:mm", creditObtainTime);
                    // read String.valueOf(credit.amount)
                    creditAmountToString = java.lang.String.valueOf(creditAmount);
            }
        // String.valueOf(Object) is the overload chosen for the Integer. An amount of 25 therefore
        // shows as "25", while a null credit or a null amount shows the four characters "null"
        // rather than an empty view.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDescrView, creditDescr);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDateView, dateHelperFormatDateCreditObtainTimeYyyyMmDdHhMm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mAmountView, creditAmountToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemCreditRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditRecordBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemCreditRecordBinding)android.databinding.DataBindingUtil.<ItemCreditRecordBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_credit_record, root, attachToRoot, bindingComponent);
    }
    public static ItemCreditRecordBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditRecordBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_credit_record, null, false), bindingComponent);
    }
    public static ItemCreditRecordBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemCreditRecordBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Direct bind calls and every inflate variant end here; a root whose tag is not this row
        // layout's marker throws RuntimeException.
        if (!"layout/item_credit_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreditRecordBinding(bindingComponent, view);
    }
}
