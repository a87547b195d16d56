/*
 * Binds one row of a winning record's state timeline to its views: a status label, a hint, a
 * timestamp and three action buttons (confirm address, confirm receipt, share). Three setters
 * store the record detail, the state and an action handler, mark a dirty bit and request a rebind.
 * executeBindings later reads a snapshot of those bits and recomputes only the views that depend
 * on what changed. Visibility follows the state number together with the current and finished
 * flags. Clicks reach the handler through cached listener objects, and each button's tag carries
 * the detail.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.MyWinningRecordDetail;
import com.alnelin.xintuoweisi.entity.MyWinningRecordState;
import com.alnelin.xintuoweisi.viewmodel.MyWinningRecordDetailStateActionHandler;

import java.util.Date;
import com.alnelin.databinding.BR;

public class ItemMyWinningRecordDetailStateBinding extends ViewDataBinding {

    private final RelativeLayout mboundView0;
    public final ImageView headImg;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final Button mboundView4;
    private final Button mboundView5;
    private final Button mboundView6;
    /**
     * Listener objects are created once and reused on later rebinds; only the handler they forward
     * to is swapped.
     */
    private OnClickListenerImpl1 mMyStateActionHanderConfirmAddressAndroidViewViewOnClickListener;
    private OnClickListenerImpl mMyStateActionHanderConfirmReceiptAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mMyStateActionHanderShareGoodsAndroidViewViewOnClickListener;
    private MyWinningRecordDetailStateActionHandler mMyStateActionHander;
    private MyWinningRecordDetail mMyWinningRecordDeta;
    private MyWinningRecordState mMyWinningRecordStat;
    /**
     * Bit 0x2 marks the detail, 0x4 the state, 0x8 the handler and 0x10 a full refresh. Higher
     * bits are set only inside executeBindings to record which branch each condition took.
     * Starting at -1 keeps the binding pending until the constructor's invalidateAll replaces it
     * with 0x10.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views found by id rather than by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the head image in slot 7, after the seven tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.head_img, 7);
    }

    public ItemMyWinningRecordDetailStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects eight views from the inflated tree; slots 0 to 6 come from the layout's binding
        // tags and slot 7 from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.headImg = (android.widget.ImageView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Binding tags are cleared once the views are found, so the tag slot is free; the buttons
        // later reuse it for the detail object.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even if no
        // variable was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x10 already falls inside each of
            // the masks 0x12, 0x14 and 0x18 that executeBindings tests.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case BR.isAlreadyShare :
                // isAlreadyShare is accepted but not bound
                break;
            case BR.myStateActionHander :
                setMyStateActionHander((MyWinningRecordDetailStateActionHandler) variable);
                break;
            case 22 :
                setMyWinningRecordDetail((MyWinningRecordDetail) variable);
                break;
            case 23 :
                setMyWinningRecordState((MyWinningRecordState) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setIsAlreadyShare(Boolean IsAlreadyShare) {
    }
    public Boolean getIsAlreadyShare() {
        return null;
    }
    /**
     * Like the other two setters, this stores the value, sets its own dirty bit under the lock,
     * notifies observers and schedules a rebind. A null detail is stored as is and later written
     * to the button tags.
     */
    public void setMyWinningRecordDetail(MyWinningRecordDetail MyWinningRecordDetail) {
        this.mMyWinningRecordDeta = MyWinningRecordDetail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.myWinningRecordDetail);
        super.requestRebind();
    }
    public MyWinningRecordDetail getMyWinningRecordDetail() {
        return mMyWinningRecordDeta;
    }
    public void setMyWinningRecordState(MyWinningRecordState MyWinningRecordState) {
        this.mMyWinningRecordStat = MyWinningRecordState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.myWinningRecordState);
        super.requestRebind();
    }
    public MyWinningRecordState getMyWinningRecordState() {
        return mMyWinningRecordStat;
    }
    public void setMyStateActionHander(MyWinningRecordDetailStateActionHandler MyStateActionHander) {
        this.mMyStateActionHander = MyStateActionHander;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.myStateActionHander);
        super.requestRebind();
    }
    public MyWinningRecordDetailStateActionHandler getMyStateActionHander() {
        return mMyStateActionHander;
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
        Date myStateTime = null;
        MyWinningRecordDetail myWinningRecordDeta = mMyWinningRecordDeta;
        int myStateHintVisibility = 0;
        Boolean isCurrStateAndState5 = null;
        int myStateFinishVisibility = 0;
        boolean isState4 = false;
        View.OnClickListener myStateActionHanderConfirmReceiptAndroidViewViewOnClickListener = null;
        int confirmReceiptVisibility = 0;
        Boolean myStateIsCurrState = null;
        String myStateStateString = null;
        int confirmAddressVisibility = 0;
        MyWinningRecordState myWinningRecordState = mMyWinningRecordStat;
        boolean isState5 = false;
        View.OnClickListener myStateActionHanderConfirmAddressAndroidViewViewOnClickListener = null;
        boolean isCurrStateAndState3 = false;
        int myStateTextColor = 0;
        Integer myStateState = null;
        int shareVisible = 0;
        boolean isState3 = false;
        boolean isState2 = false;
        Boolean notFinish = null;
        String myStateTimeText = null;
        boolean isState5IfCurrState = false;
        MyWinningRecordDetailStateActionHandler myStateActionHander = mMyStateActionHander;
        View.OnClickListener myStateActionHanderShareGoodsAndroidViewViewOnClickListener = null;
        Boolean myStateIsFinish = null;
        Boolean canShare = null;
        // The state block runs when the state changed or on a full refresh; detail-only or
        // handler-only changes skip every view update.
        if ((dirtyFlags & 0x14L) != 0) {
            if (myWinningRecordState != null) {
                // read mMyWinningRecordStat fields
                myStateTime = myWinningRecordState.getTime();
                myStateIsCurrState = myWinningRecordState.getIsCurrState();
                myStateStateString = myWinningRecordState.getStateString();
                myStateState = myWinningRecordState.getState();
                myStateIsFinish = myWinningRecordState.getIsFinish();
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // The current-state branch sets 0x40000, and only that bit lets isState3 be
                // computed further down. For a state that is not current, isState3 stays false.
                if (myStateIsCurrState) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x4000000L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // Records the finished branch; 0x400 or 0x200 is noted, but only the boxed value
                // itself feeds the visibility below.
                if (myStateIsFinish) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Produces text such as "2016-03-08 14:05" from the state's time.
            myStateTimeText = DateHelper.formatDate("yyyy-MM-dd HH:mm", myStateTime);
            // The state number is compared with 4, 5 and 2 here and with 3 later; each match
            // decides one of the rules below.
            isState4 = (myStateState.intValue() == 4);
            isState5 = (myStateState.intValue() == 5);
            isState2 = (myStateState.intValue() == 2);
            if ((dirtyFlags & 0x14L) != 0) {
                if (isState4) {
                    dirtyFlags |= 0x10000000L;
                }
                else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (isState5) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (isState2) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Visibility 0 is VISIBLE and 8 is GONE, so a finished state shows its time and an
            // unfinished one hides it.
            if (myStateIsFinish != null) {
                // the time is only shown for finished states
                myStateFinishVisibility = myStateIsFinish ? 0 : 8;
            }
        }
        // Listeners are refreshed when the handler changed or on a full refresh. With a null
        // handler all three stay null, which clears the buttons' click listeners.
        if ((dirtyFlags & 0x18L) != 0) {
                if (myStateActionHander != null) {
                    // read myStateActionHander::confirmReceipt
                    myStateActionHanderConfirmReceiptAndroidViewViewOnClickListener = (((mMyStateActionHanderConfirmReceiptAndroidViewViewOnClickListener == null) ? (mMyStateActionHanderConfirmReceiptAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMyStateActionHanderConfirmReceiptAndroidViewViewOnClickListener).setValue(myStateActionHander));
                    // read myStateActionHander::confirmAddress
                    myStateActionHanderConfirmAddressAndroidViewViewOnClickListener = (((mMyStateActionHanderConfirmAddressAndroidViewViewOnClickListener == null) ? (mMyStateActionHanderConfirmAddressAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mMyStateActionHanderConfirmAddressAndroidViewViewOnClickListener).setValue(myStateActionHander));
                    // read myStateActionHander::shareGoods
                    myStateActionHanderShareGoodsAndroidViewViewOnClickListener = (((mMyStateActionHanderShareGoodsAndroidViewViewOnClickListener == null) ? (mMyStateActionHanderShareGoodsAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mMyStateActionHanderShareGoodsAndroidViewViewOnClickListener).setValue(myStateActionHander));
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Each combination is true only when the state number matches and this state is the
            // current one. For example, state 4 that is not current hides the confirm-receipt
            // button.
            isCurrStateAndState5 = isState5 ? myStateIsCurrState.booleanValue() : false;
            Boolean isCurrStateAndState2 = isState2 ? myStateIsCurrState.booleanValue() : false;
            Boolean isCurrStateAndState4 = isState4 ? myStateIsCurrState.booleanValue() : false;
            if ((dirtyFlags & 0x14L) != 0) {
                if (isCurrStateAndState5) {
                    dirtyFlags |= 0x40000000L;
                }
                else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (isCurrStateAndState2) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (isCurrStateAndState4) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (myStateIsCurrState != null) {
                // Drives the text colour: the label is highlighted only for state 5 when it is
                // current.
                isState5IfCurrState = myStateIsCurrState ? isState5 : false;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (isState5IfCurrState) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Confirm address (button 4) shows only for current state 2; confirm receipt (button
            // 5) only for current state 4.
            if (isCurrStateAndState2 != null) {
                confirmAddressVisibility = isCurrStateAndState2 ? 0 : 8;
            }
            if (isCurrStateAndState4 != null) {
                confirmReceiptVisibility = isCurrStateAndState4 ? 0 : 8;
            }
            // the current state 5 is highlighted
            if (isState5IfCurrState) {
                // The colour is read from resources on every state rebind, through the root view's
                // context.
                myStateTextColor = DynamicUtil.getColorFromResource(getRoot(), R.color.share_goods_success);
            }
            else {
                myStateTextColor = DynamicUtil.getColorFromResource(getRoot(), R.color.text_normal);
            }
        }
        // 0x40000 was set above only when the state is current, so isState3 is computed only then.
        if ((dirtyFlags & 0x40000L) != 0) {
            isState3 = (myStateState.intValue() == 3);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (myStateIsCurrState != null) {
                isCurrStateAndState3 = myStateIsCurrState ? isState3 : false;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (isCurrStateAndState3) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        // 0x40400000 covers the bits for current state 5 (0x40000000) and current state 3
        // (0x400000). notFinish is computed only when one of them holds, which are the only cases
        // that read it.
        if ((dirtyFlags & 0x40400000L) != 0) {
            notFinish = !myStateIsFinish;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The hint shows only for current state 3 that is not finished. For example, state 3,
            // current, isFinish false gives showHint true and visibility 0; with isFinish true the
            // hint is gone.
            Boolean showHint = isCurrStateAndState3 ? notFinish.booleanValue() : false;
            if ((dirtyFlags & 0x14L) != 0) {
                if (showHint) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (isCurrStateAndState5 != null) {
                // Sharing is offered only for current state 5 that is not finished. For example,
                // state 5, current, isFinish false gives canShare true, so button 6 shows, the
                // label takes the success colour and the time stays hidden.
                canShare = isCurrStateAndState5.booleanValue() ? notFinish.booleanValue() : false;
            }
            if ((dirtyFlags & 0x14L) != 0) {
                if (canShare) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if (showHint != null) {
                myStateHintVisibility = showHint ? 0 : 8;
            }
            if (canShare != null) {
                shareVisible = canShare ? 0 : 8;
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // Writes every state-derived value in one group, so the label, hint, time and
                // buttons always reflect the same snapshot.
                TextViewBindingAdapter.setText(mboundView1, myStateStateString);
                mboundView1.setTextColor(myStateTextColor);
                mboundView2.setVisibility(myStateHintVisibility);
                TextViewBindingAdapter.setText(mboundView3, myStateTimeText);
                mboundView3.setVisibility(myStateFinishVisibility);
                mboundView4.setVisibility(confirmAddressVisibility);
                mboundView5.setVisibility(confirmReceiptVisibility);
                mboundView6.setVisibility(shareVisible);
            }
            // Button 4 forwards to confirmAddress, button 5 to confirmReceipt and button 6 to
            // shareGoods.
            if ((dirtyFlags & 0x18L) != 0) {
                this.mboundView4.setOnClickListener(myStateActionHanderConfirmAddressAndroidViewViewOnClickListener);
                this.mboundView5.setOnClickListener(myStateActionHanderConfirmReceiptAndroidViewViewOnClickListener);
                this.mboundView6.setOnClickListener(myStateActionHanderShareGoodsAndroidViewViewOnClickListener);
            }
            // Every button carries the current detail object in its tag, and each click passes the
            // clicked button itself to the handler.
            if ((dirtyFlags & 0x12L) != 0) {
                this.mboundView4.setTag(myWinningRecordDeta);
                this.mboundView5.setTag(myWinningRecordDeta);
                this.mboundView6.setTag(myWinningRecordDeta);
            }
        }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Forwards a click to the handler's confirmAddress. The other two listener classes do the
         * same for confirmReceipt and shareGoods.
         */
        private MyWinningRecordDetailStateActionHandler value;
        public OnClickListenerImpl1 setValue(MyWinningRecordDetailStateActionHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener and remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirmAddress(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MyWinningRecordDetailStateActionHandler value;
        public OnClickListenerImpl setValue(MyWinningRecordDetailStateActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirmReceipt(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MyWinningRecordDetailStateActionHandler value;
        public OnClickListenerImpl2 setValue(MyWinningRecordDetailStateActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareGoods(arg0);
        }
    }
    /**
     * Both inflate forms that take a parent go through DataBindingUtil with this row's layout. The
     * default component is used when none is given.
     */
    public static ItemMyWinningRecordDetailStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWinningRecordDetailStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMyWinningRecordDetailStateBinding) DataBindingUtil.<ItemMyWinningRecordDetailStateBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.item_my_winning_record_detail_state, root, attachToRoot, bindingComponent);
    }
    public static ItemMyWinningRecordDetailStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWinningRecordDetailStateBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the new view through the tag
        // check in bind.
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.item_my_winning_record_detail_state, null, false), bindingComponent);
    }
    public static ItemMyWinningRecordDetailStateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMyWinningRecordDetailStateBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose root tag matches this layout. Any other view, including one
        // with no tag, throws instead of being bound with the wrong slots.
        if (!"layout/item_my_winning_record_detail_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyWinningRecordDetailStateBinding(bindingComponent, view);
    }
}
