/*
 * Shows one winning record's detail by copying a MyWinningRecordDetail and a
 * MyWinningRecordDetailActionHandler into the screen's views. Each setter stores its variable,
 * sets a dirty bit and requests a rebind. executeBindings later reads and clears those bits under
 * the object lock, pulls the state, logistics, goods and receiving address from the detail, and
 * pushes texts, visibilities, a tag and a click listener into the views. A nested goods-info
 * binding receives the goods object and is flushed at the end of every pass. The static inflate
 * and bind methods build instances from the layout, and bind refuses a view whose tag does not
 * match.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.xintuoweisi.R;
import com.alnelin.databinding.BR;

public class ActivityMyWinningRecordDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Reserves 13 binding slots; slot 9 hosts the included goods-info layout, whose binding lands
     * in slot 10.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(9,
            new String[] {"item_my_winning_record_goodsinfo"},
            new int[] {10},
            new int[] {com.alnelin.xintuoweisi.R.layout.item_my_winning_record_goodsinfo});
        // Views that have ids but no expressions get slots 11 and 12, which become the public
        // contentContainer and stateListview fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alnelin.xintuoweisi.R.id.content_container, 11);
        sViewsWithIds.put(com.alnelin.xintuoweisi.R.id.state_listview, 12);
    }
    // views
    public final android.widget.ScrollView contentContainer;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.LinearLayout mboundView9;
    /**
     * Binding of the included goods-info layout; it receives the goods object and is invalidated
     * and flushed along with this binding.
     */
    private final com.alnelin.xintuoweisi.databinding.ItemMyWinningRecordGoodsinfoBinding mboundView91;
    public final android.widget.ListView stateListview;
    // variables
    private com.alnelin.xintuoweisi.entity.MyWinningRecordDetail mMyWinningRecordDeta;
    private com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailActionHandler mActionHandler;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public ActivityMyWinningRecordDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes zero observed fields, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Fills all 13 slots by walking the inflated tree, including the included layout's binding
        // at index 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.contentContainer = (android.widget.ScrollView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings finds these views through their layout tags; once a view is located, its tag
        // is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView91 = (com.alnelin.xintuoweisi.databinding.ItemMyWinningRecordGoodsinfoBinding) bindings[10];
        this.stateListview = (android.widget.ListView) bindings[12];
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 falls inside both masks, 0x5 for the detail and 0x6
                // for the handler, so every section reruns.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView91.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is still pending if only the included goods-info binding has unapplied changes.
        if (mboundView91.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an unknown id, so a caller can tell that this layout does not declare
        // that variable.
        boolean variableSet = true;
        switch (variableId) {
            case BR.myWinningRecordDetail :
                setMyWinningRecordDetail((com.alnelin.xintuoweisi.entity.MyWinningRecordDetail) variable);
                return true;
            case BR.actionHandler :
                setActionHandler((com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailActionHandler) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 reruns only the detail-driven part of executeBindings; the listener section is left
     * alone.
     */
    public void setMyWinningRecordDetail(com.alnelin.xintuoweisi.entity.MyWinningRecordDetail myWinningRecordDetail) {
        this.mMyWinningRecordDeta = myWinningRecordDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myWinningRecordDetail);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.MyWinningRecordDetail getMyWinningRecordDetail() {
        return mMyWinningRecordDeta;
    }
    /**
     * Bit 0x2 reruns only the click-listener section, so a handler change leaves the texts
     * untouched.
     */
    public void setActionHandler(com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailActionHandler getActionHandler() {
        return mActionHandler;
    }

    /**
     * No observable fields are registered, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy of the flags; the branch bits ORed in below live only in that
        // copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears under the lock, so a setter called while views are being updated sets fresh
            // bits and schedules another pass.
            mDirtyFlags = 0;
        }
        boolean myWinningRecordDetailState3 = false;
        java.lang.String myWinningRecordLogisticsLogisticsNoJavaLangString = null;
        android.view.View.OnClickListener actionHandlerOnGoodsTimesItemClickAndroidViewViewOnClickListener = null;
        java.lang.String myWinningRecordReceviceAddressAddress = null;
        com.alnelin.xintuoweisi.entity.MyWinningRecordDetail myWinningRecordDetail = mMyWinningRecordDeta;
        java.lang.String myWinningRecordLogisticsLogisticsName = null;
        com.alnelin.xintuoweisi.entity.GoodsTimes myWinningRecordDetailPrizeGoodsTimesGoodsprice = null;
        java.lang.String stringValueOfMyWinningRecordDetailPrizeGoodsTimesOfferTimesGoodsTimes = null;
        int mView1VisibilityInt32Zero = 0;
        com.alnelin.xintuoweisi.entity.MyWinningLogistics myWinningRecordLogistics = null;
        java.lang.Integer myWinningRecordDetailPrizeGoodsTimesOfferTimes = null;
        java.lang.String myWinningRecordReceviceAddressMobileNo = null;
        java.lang.String myWinningRecordReceviceAddressReceiver = null;
        boolean myWinningRecordDetailState2 = false;
        java.lang.Integer integer = null;
        int myWinningRecordDetailState = 0;
        com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailActionHandler actionHandler = mActionHandler;
        com.alnelin.xintuoweisi.entity.MyWinningReceviceAddress myWinningRecordReceviceAddress = null;
        java.lang.String logisticsNoText = null;
        java.lang.String logisticsNameText = null;

        // For example, after only setMyWinningRecordDetail the flags are 0x1: 0x1 & 0x5 is nonzero
        // and this block runs, while 0x1 & 0x6 is zero and the listener stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {

                if (myWinningRecordDetail != null) {
                    // read myWinningRecordDetail.state
                    integer = myWinningRecordDetail.getState();
                    // read myWinningRecordDetail.logistics
                    myWinningRecordLogistics = myWinningRecordDetail.getLogistics();
                    // read myWinningRecordDetail.goodsTimes
                    myWinningRecordDetailPrizeGoodsTimesGoodsprice = myWinningRecordDetail.getGoodsTimes();
                    // read myWinningRecordDetail.receviceAddress
                    myWinningRecordReceviceAddress = myWinningRecordDetail.getReceviceAddress();
                }

                // A null state leaves both comparisons false, so both state-driven sections end up
                // GONE.
                if (integer != null) {
                    // read myWinningRecordDetail.state > 2
                    myWinningRecordDetailState2 = (integer) > (2);
                    // read myWinningRecordDetail.state > 3
                    myWinningRecordDetailState3 = (integer) > (3);
                }
            // Records which branch of each state comparison was taken in the local flag copy.
            if((dirtyFlags & 0x5L) != 0) {
                if(myWinningRecordDetailState2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(myWinningRecordDetailState3) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                if (myWinningRecordLogistics != null) {
                    // read myWinningRecordDetail.logistics.logisticsNo
                    myWinningRecordLogisticsLogisticsNoJavaLangString = myWinningRecordLogistics.getLogisticsNo();
                    // read myWinningRecordDetail.logistics.logisticsName
                    myWinningRecordLogisticsLogisticsName = myWinningRecordLogistics.getLogisticsName();
                }

                // The goods name feeds mboundView2, and the goods id becomes the tag of the
                // clickable goods row.
                if (myWinningRecordDetailPrizeGoodsTimesGoodsprice != null) {
                    // read myWinningRecordDetail.goodsTimes.goodsName
                    stringValueOfMyWinningRecordDetailPrizeGoodsTimesOfferTimesGoodsTimes = myWinningRecordDetailPrizeGoodsTimesGoodsprice.getGoodsName();
                    // read myWinningRecordDetail.goodsTimes.id
                    myWinningRecordDetailPrizeGoodsTimesOfferTimes = myWinningRecordDetailPrizeGoodsTimesGoodsprice.getId();
                }

                if (myWinningRecordReceviceAddress != null) {
                    // read myWinningRecordDetail.receviceAddress.address
                    myWinningRecordReceviceAddressAddress = myWinningRecordReceviceAddress.getAddress();
                    // read myWinningRecordDetail.receviceAddress.mobileNo
                    myWinningRecordReceviceAddressMobileNo = myWinningRecordReceviceAddress.getMobileNo();
                    // read myWinningRecordDetail.receviceAddress.receiver
                    myWinningRecordReceviceAddressReceiver = myWinningRecordReceviceAddress.getReceiver();
                }

            // read myWinningRecordDetail.state > 3 ? View.VISIBLE : View.GONE
            mView1VisibilityInt32Zero = ((myWinningRecordDetailState3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read myWinningRecordDetail.state > 2 ? View.VISIBLE : View.GONE
            myWinningRecordDetailState = ((myWinningRecordDetailState2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // Joins the localized label, ": " and the number; a null logistics number is appended
            // by StringBuilder as the text null.
            logisticsNoText = new StringBuilder()
                    .append(getRoot().getResources().getString(R.string.logistics_number)).append(": ")
                    .append(myWinningRecordLogisticsLogisticsNoJavaLangString).toString();
            logisticsNameText = new StringBuilder()
                    .append(getRoot().getResources().getString(R.string.logistics_name)).append(": ")
                    .append(myWinningRecordLogisticsLogisticsName).toString();
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null handler the listener variable stays null, and mboundView9 then gets its
            // click listener cleared below.
            if (actionHandler != null) {
                // read actionHandler::onGoodsTimesItemClick
                OnClickListenerImpl impl;
                // Reuses the one listener instance and only swaps the handler it forwards to.
                if (mAndroidViewViewOnCl == null) {
                    impl = new OnClickListenerImpl();
                    mAndroidViewViewOnCl = impl;
                } else {
                    impl = mAndroidViewViewOnCl;
                }
                // setValue returns null when handed a null handler, so no listener points at a
                // missing target.
                actionHandlerOnGoodsTimesItemClickAndroidViewViewOnClickListener = impl.setValue(actionHandler);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Logistics rows are shown only for state above 3, while the address rows at
            // mboundView5 need state above 2.
            this.mboundView1.setVisibility(mView1VisibilityInt32Zero);

            TextViewBindingAdapter.setText(this.mboundView2, stringValueOfMyWinningRecordDetailPrizeGoodsTimesOfferTimesGoodsTimes);
            TextViewBindingAdapter.setText(this.mboundView3, logisticsNameText);
            TextViewBindingAdapter.setText(this.mboundView4, logisticsNoText);
            this.mboundView5.setVisibility(myWinningRecordDetailState);
            TextViewBindingAdapter.setText(this.mboundView6, myWinningRecordReceviceAddressReceiver);
            TextViewBindingAdapter.setText(this.mboundView7, myWinningRecordReceviceAddressMobileNo);
            TextViewBindingAdapter.setText(this.mboundView8, myWinningRecordReceviceAddressAddress);

            // The view passed to onGoodsTimesItemClick is mboundView9, so the handler can read the
            // goods id from its tag.
            this.mboundView9.setTag(myWinningRecordDetailPrizeGoodsTimesOfferTimes);
            // The included layout renders the goods object itself; a null goods object is passed
            // through unchanged.
            mboundView91.setGoodsTimes(myWinningRecordDetailPrizeGoodsTimesGoodsprice);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView9.setOnClickListener(actionHandlerOnGoodsTimesItemClickAndroidViewViewOnClickListener);
        }
        // Runs on every pass, even when neither mask matched, so the included layout's own pending
        // changes are applied.
        mboundView91.executePendingBindings();
    }

    /**
     * Uses the default binding component; the overload below inflates through DataBindingUtil and
     * may attach to the given parent.
     */
    public static ActivityMyWinningRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyWinningRecordDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyWinningRecordDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_winning_record_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyWinningRecordDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the resulting root.
     */
    public static ActivityMyWinningRecordDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_winning_record_detail, null, false), bindingComponent);
    }
    public static ActivityMyWinningRecordDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyWinningRecordDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, or one with no tag,
        // throws a RuntimeException.
        if (!"layout/activity_my_winning_record_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyWinningRecordDetailBinding(bindingComponent, view);
    }

	// callback impls
	public static class OnClickListenerImpl implements android.view.View.OnClickListener{
		/**
		 * Handler that clicks are forwarded to; it is replaced on each rebind that sets a non-null
		 * handler.
		 */
		private com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailActionHandler value;
        /**
         * Returning null for a null handler lets the caller install no listener instead of one
         * with nothing to call.
         */
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
		@Override
		public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // for a null handler.
            this.value.onGoodsTimesItemClick(arg0);
		}
	}
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
