/*
 * Binds a RedEnvelope to a layout of four text views that show its amount, category, balance and
 * expiry. Setting the envelope raises dirty bit 0x1 and schedules a rebind. executeBindings reads
 * money, category, balance and expiry time once, builds the display strings from them and from
 * string resources, and then writes all four text views together. Three more views, two images and
 * a container, are found by resource id and exposed as fields but are never written by this
 * binding.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class ContentRedEnvelopeBinding extends ViewDataBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Maps view ids to slots 5, 6 and 7 so mapBindings finds these views by id rather than by
         * a binding tag. Slots 0 to 4 hold the tagged views.
         */
        private static final SparseIntArray sViewsWithIds = new SparseIntArray();
        static {
                sViewsWithIds.put(R.id.iv_red_envelope_bg, 5);
                sViewsWithIds.put(R.id.ll_left, 6);
                sViewsWithIds.put(R.id.iv_red_envelope_state, 7);
        }
    // views
    public final android.widget.ImageView ivRedEnvelopeBg;
    public final android.widget.ImageView ivRedEnvelopeState;
    public final android.widget.LinearLayout llLeft;
    private final android.widget.LinearLayout llRoot;
    private final android.widget.TextView tvMoney;
    private final android.widget.TextView tvCategory;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView tvBalance;
    private final android.widget.TextView tvExpiredTime;
    // variables
    private com.alnelin.xintuoweisi.entity.RedEnvelope mRedEnvelope;

    public ContentRedEnvelopeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: five tagged views (the root and four text views) plus the three views located
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // These id-located views carry no binding expression, so unlike the text views their tags
        // are not cleared.
        this.ivRedEnvelopeBg = (android.widget.ImageView) bindings[5];
        this.ivRedEnvelopeState = (android.widget.ImageView) bindings[7];
        this.llLeft = (android.widget.LinearLayout) bindings[6];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvMoney = (android.widget.TextView) bindings[1];
        this.tvMoney.setTag(null);
        this.tvCategory = (android.widget.TextView) bindings[2];
        this.tvCategory.setTag(null);
        this.tvBalance = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[3];
        this.tvBalance.setTag(null);
        this.tvExpiredTime = (android.widget.TextView) bindings[4];
        this.tvExpiredTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next pass recompute every text even when no envelope has been
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero mask means an envelope change or a full invalidation is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only the redEnvelope id is handled; any other id returns false.
            case BR.redEnvelope :
                setRedEnvelope((com.alnelin.xintuoweisi.entity.RedEnvelope) variable);
                return true;
        }
        return false;
    }

    /**
     * Marks bit 0x1 on every call, including a null or unchanged envelope. The text views change
     * only on the next pass.
     */
    public void setRedEnvelope(com.alnelin.xintuoweisi.entity.RedEnvelope RedEnvelope) {
        this.mRedEnvelope = RedEnvelope;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.redEnvelope);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.RedEnvelope getRedEnvelope() {
        return mRedEnvelope;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a setter that runs during this pass
            // queue its change for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer redEnvelopeMoney = null;
        java.lang.Integer redEnvelopeEnvelopeCategory = null;
        java.lang.String redEnvelopeExpireTimeFormatDateYyyyMMddHHMmSsRedEnvelopeExpireTime = null;
        java.lang.String redEnvelopeExpireTimeFormatDateYyyyMMddHHMmSs = null;
        java.lang.String redEnvelopeGetRedEnvelopeCategoryStrRedEnvelopeEnvelopeCategory = null;
        java.lang.String tvStrBalanceRedEnvelopeBalanceYuan = null;
        com.alnelin.xintuoweisi.entity.RedEnvelope redEnvelope = mRedEnvelope;
        java.lang.String balanceText = null;
        java.lang.String StringBalanceRedEnvelopeBalance = null;
        java.lang.Integer redEnvelopeBalance = null;
        java.util.Date redEnvelopeExpireTime = null;
        java.lang.String redEnvelopeMoneyYuan = null;

        // Every string is built before any view is touched, and resource texts are looked up on
        // each pass rather than cached. The money text is the amount plus the yuan label, so 100
        // becomes "100<yuan>". The expiry text is the expired_time label, ": ", then the date
        // formatted as "yyyy-MM-dd HH:mm:ss". The balance text grows in three steps: the balance
        // label plus ": {c:warning=" plus the number, then the yuan label, then "}". For example,
        // 25 becomes "<balance>: {c:warning=25<yuan>}".
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null envelope all four raw values stay null, and the formatting and
                // category lookups below still run with null arguments. Concatenation turns a null
                // money or balance into the text "null".
                if (redEnvelope != null) {
                    // read redEnvelope.money
                    redEnvelopeMoney = redEnvelope.getMoney();
                    // read redEnvelope.envelopeCategory
                    redEnvelopeEnvelopeCategory = redEnvelope.getEnvelopeCategory();
                    // read redEnvelope.balance
                    redEnvelopeBalance = redEnvelope.getBalance();
                    // read redEnvelope.expireTime
                    redEnvelopeExpireTime = redEnvelope.getExpireTime();
                }

                // read DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", redEnvelope.expireTime)
                redEnvelopeExpireTimeFormatDateYyyyMMddHHMmSs = com.alnelin.util.DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", redEnvelopeExpireTime);
                // read RedEnvelope.getRedEnvelopeCategoryStr(redEnvelope.envelopeCategory)
                redEnvelopeGetRedEnvelopeCategoryStrRedEnvelopeEnvelopeCategory = com.alnelin.xintuoweisi.entity.RedEnvelope.getRedEnvelopeCategoryStr(redEnvelopeEnvelopeCategory);
                // read (@string/balance) + (": {c:warning=") + (redEnvelope.balance)
                StringBalanceRedEnvelopeBalance = (getRoot().getResources().getString(R.string.balance)) + (": {c:warning=") + (redEnvelopeBalance);
                // read (redEnvelope.money) + (@string/yuan)
                redEnvelopeMoneyYuan = (redEnvelopeMoney) + (getRoot().getResources().getString(R.string.yuan));
                // read (@string/expired_time) + (": ") + (DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", redEnvelope.expireTime))
                redEnvelopeExpireTimeFormatDateYyyyMMddHHMmSsRedEnvelopeExpireTime = (getRoot().getResources().getString(R.string.expired_time)) + (": ") + (redEnvelopeExpireTimeFormatDateYyyyMMddHHMmSs);
                // read (@string/balance) + (": {c:warning=") + (redEnvelope.balance) + (@string/yuan)
                tvStrBalanceRedEnvelopeBalanceYuan = (StringBalanceRedEnvelopeBalance) + (getRoot().getResources().getString(R.string.yuan));
                // read (@string/balance) + (": {c:warning=") + (redEnvelope.balance) + (@string/yuan) + ("}")
                balanceText = (tvStrBalanceRedEnvelopeBalanceYuan) + ("}");
        }
        // Same 0x3 mask as the computation above, so the four texts are always written together
        // from one read.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, redEnvelopeMoneyYuan);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, redEnvelopeGetRedEnvelopeCategoryStrRedEnvelopeEnvelopeCategory);
            // tvBalance receives the braced text unchanged through the standard TextView adapter;
            // this binding does no parsing of the {c:warning=...} part itself.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, balanceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpiredTime, redEnvelopeExpireTimeFormatDateYyyyMMddHHMmSsRedEnvelopeExpireTime);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): redEnvelope
        flag 1 (0x2L): null
        flag mapping end*/
    public static ContentRedEnvelopeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below inflates through DataBindingUtil,
        // which creates the binding itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContentRedEnvelopeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentRedEnvelopeBinding)DataBindingUtil.<ContentRedEnvelopeBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.content_red_envelope, root, attachToRoot, bindingComponent);
    }
    public static ContentRedEnvelopeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ContentRedEnvelopeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root's tag through
        // bind.
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.content_red_envelope, null, false), bindingComponent);
    }
    public static ContentRedEnvelopeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ContentRedEnvelopeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag, so binding any other view throws with the
        // tag it actually found.
        if (!"layout/content_red_envelope_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentRedEnvelopeBinding(bindingComponent, view);
    }
}
