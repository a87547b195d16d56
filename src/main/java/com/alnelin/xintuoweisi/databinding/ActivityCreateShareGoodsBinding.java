/*
 * Binds the create-share-goods screen's layout to a GoodsTimes record and a
 * CreateShareGoodsActionHandler. Setting either variable sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the lock and refreshes only the views tied
 * to what changed: the four text lines for the record, and the add-image and submit click
 * listeners for the handler. The static inflate and bind methods build the binding from the
 * activity_create_share_goods layout, and bind checks the root tag first.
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
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsTimes;
import com.alnelin.xintuoweisi.ui.widget.ColorTextView;
import com.alnelin.xintuoweisi.viewmodel.CreateShareGoodsActionHandler;

import java.util.Date;
import com.alnelin.databinding.BR;

public class ActivityCreateShareGoodsBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, mapped to their slots in the bindings array:
     * title 7, content 8, image container 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.image_container, 9);
    }

    public final ImageView btnShareImageAdd;
    public final EditText content;
    public final GridLayout imageContainer;
    private final LinearLayout mboundView0;
    private final ColorTextView mboundView2;
    private final ColorTextView mboundView3;
    private final ColorTextView mboundView4;
    private final ColorTextView mboundView5;
    private final Button mboundView6;
    public final EditText title;
    private GoodsTimes mGoodsTimes;
    private CreateShareGoodsActionHandler mActionHandler;
    /**
     * The listener objects are cached and reused across rebinds; only the handler they forward to
     * is replaced.
     */
    private OnClickListenerImpl mAndroidViewViewOnCl;
    private OnClickListenerImpl1 mAndroidViewViewOnCl1;

    public ActivityCreateShareGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's ten views into one array: slots 0 to 6 are the views carrying
        // binding tags, and slots 7 to 9 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnShareImageAdd = (ImageView) bindings[1];
        // Each tagged view has its binding tag cleared once it is mapped, which frees the tag for
        // other use.
        this.btnShareImageAdd.setTag(null);
        this.content = (EditText) bindings[8];
        this.imageContainer = (GridLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ColorTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ColorTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ColorTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ColorTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.title = (EditText) bindings[7];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; both masks in executeBindings include it, so both the
            // text branch and the listener branch run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a variable changed or a full refresh is pending, and
            // executeBindings has not consumed it yet.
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
            case BR.goodsTimes:
                setGoodsTimes((GoodsTimes) variable);
                break;
            case BR.actionHandler:
                setActionHandler((CreateShareGoodsActionHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setGoodsTimes(GoodsTimes GoodsTimes) {
        this.mGoodsTimes = GoodsTimes;
        synchronized (this) {
            // Bit 0x1 marks the record as changed, which selects the text branch of
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }

    public GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }

    public void setActionHandler(CreateShareGoodsActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized (this) {
            // Bit 0x2 marks the handler as changed, which selects the listener branch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    public CreateShareGoodsActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is watched for field changes, so a change inside GoodsTimes does not
        // trigger a rebind; to show a new value, the record has to be set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset in one synchronized step, so a setter running at the same
        // time lands in the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer goodsTimesWinnerBuyTimes = null;
        String goodsTimesWinngNo = null;
        String goodsTimesGoodsName = null;
        Date goodsTimesOpenTime = null;
        String winningGoodsNameText = null;
        String thisPeriodBuyText = null;
        String luckNumberText = null;
        String openTimeText = null;
        View.OnClickListener actionHandlerOnImageAddAndroidViewViewOnClickListener = null;
        View.OnClickListener actionHandlerOnSubmitAndroidViewViewOnClickListener = null;
        CreateShareGoodsActionHandler actionHandler = mActionHandler;
        GoodsTimes goodsTimes = mGoodsTimes;

        // Mask 0x5 is the record bit 0x1 or the full-refresh bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no record every field stays null, and the string concatenation below writes the
            // text null in its place; the goods-name line, for example, reads the label followed
            // by null.
            if (goodsTimes != null) {
                // read goodsTimes.winnerBuyTimes
                goodsTimesWinnerBuyTimes = goodsTimes.getWinnerBuyTimes();
                // read goodsTimes.winngNo
                goodsTimesWinngNo = goodsTimes.getWinngNo();
                // read goodsTimes.goodsName
                goodsTimesGoodsName = goodsTimes.getGoodsName();
                // read goodsTimes.openTime
                goodsTimesOpenTime = goodsTimes.getOpenTime();
            }

            // The count and the lucky number are each wrapped in {c:warning=...} markup for the
            // ColorTextView views. With 3 buy times, the line becomes the this_period_buy text,
            // then ": {c:warning=3}", then the times text.
            String thisPeriodBuy = getRoot().getResources().getString(R.string.this_period_buy) + ": {c:warning=" + goodsTimesWinnerBuyTimes;
            String luckNumber = getRoot().getResources().getString(R.string.luck_number) + ": {c:warning=" + goodsTimesWinngNo;
            winningGoodsNameText = getRoot().getResources().getString(R.string.winning_goods_name) + goodsTimesGoodsName;
            // The open time is formatted as year-month-day hour:minute:second, and the open_time
            // label is then put in front of it.
            String formattedOpenTime = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", goodsTimesOpenTime);
            luckNumberText = luckNumber + "}";
            openTimeText = getRoot().getResources().getString(R.string.open_time) + ": " + formattedOpenTime;
            thisPeriodBuyText = thisPeriodBuy + "}" + getRoot().getResources().getString(R.string.times);
        }
        // Mask 0x6 is the handler bit 0x2 or the full-refresh bit 0x4; listeners are built only
        // for a non-null handler.
        if ((dirtyFlags & 0x6L) != 0 && actionHandler != null) {
            // read actionHandler::onImageAdd
            if (mAndroidViewViewOnCl == null) {
                mAndroidViewViewOnCl = new OnClickListenerImpl();
            }
            actionHandlerOnImageAddAndroidViewViewOnClickListener = mAndroidViewViewOnCl.setValue(actionHandler);
            // read actionHandler::onSubmit
            if (mAndroidViewViewOnCl1 == null) {
                mAndroidViewViewOnCl1 = new OnClickListenerImpl1();
            }
            actionHandlerOnSubmitAndroidViewViewOnClickListener = mAndroidViewViewOnCl1.setValue(actionHandler);
        }
        // Runs even when the handler is null, so listeners left from an earlier handler are
        // replaced with null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnShareImageAdd.setOnClickListener(actionHandlerOnImageAddAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(actionHandlerOnSubmitAndroidViewViewOnClickListener);
        }
        // The text views are updated only when the record or a full refresh marked them dirty.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, winningGoodsNameText);
            TextViewBindingAdapter.setText(this.mboundView3, thisPeriodBuyText);
            TextViewBindingAdapter.setText(this.mboundView4, luckNumberText);
            TextViewBindingAdapter.setText(this.mboundView5, openTimeText);
        }
    }

    public static ActivityCreateShareGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreateShareGoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCreateShareGoodsBinding) DataBindingUtil
                .<ActivityCreateShareGoodsBinding>inflate(inflater, R.layout.activity_create_share_goods, root, attachToRoot, bindingComponent);
    }

    public static ActivityCreateShareGoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreateShareGoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_create_share_goods, null, false), bindingComponent);
    }

    public static ActivityCreateShareGoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreateShareGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root carries this tag, so any other view, such as one from a different
        // layout, is rejected with a RuntimeException.
        if (!"layout/activity_create_share_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCreateShareGoodsBinding(bindingComponent, view);
    }
    /**
     * Starts with all bits set; field initialisers run before the rest of the constructor body,
     * whose invalidateAll then narrows the value to 0x4.
     */
    private long mDirtyFlags = -1;

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private CreateShareGoodsActionHandler value;

        /**
         * Returns null for a null handler, so the view gets no listener rather than one that would
         * throw on click.
         */
        public OnClickListenerImpl setValue(CreateShareGoodsActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's onImageAdd.
            this.value.onImageAdd(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private CreateShareGoodsActionHandler value;

        /**
         * Works like OnClickListenerImpl.setValue, but for the submit button.
         */
        public OnClickListenerImpl1 setValue(CreateShareGoodsActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the submit button click on to onSubmit.
            this.value.onSubmit(arg0);
        }
    }
}
