/*
 * Binds one ShareGoods object to the views of the share-goods detail layout. The static factories
 * inflate or bind a tagged root view, and the constructor maps 13 views from it. Setters record
 * changes in mDirtyFlags and then ask for a rebind. executeBindings takes and clears those flags
 * under the instance lock, reads each ShareGoods field once, builds the labelled lines for the
 * ColorTextView widgets from string resources, and pushes everything to the views in one pass.
 * Every access to mDirtyFlags is synchronized on the binding, so a setter called during a pass
 * only marks the binding dirty again.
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

public class ActivityShareGoodsDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts. sViewsWithIds maps the two layout ids looked up by view id to
     * slots 11 and 12 of the bindings array, after the expression-bound views in slots 0 to 10.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 11);
        sViewsWithIds.put(R.id.bask_single_imgs_lists, 12);
    }
    // views
    public final com.alnelin.ui.widget.AutoHeightListView baskSingleImgsLists;
    public final android.widget.ScrollView contentContainer;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView contentText;
    private final android.widget.TextView titleText;
    private final android.widget.TextView nickNameText;
    private final android.widget.TextView dateText;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView winningText;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView goodsTimesText;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView buyTimesText;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView luckNumText;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView openTimeText;
    public final com.alnelin.ui.widget.TopBar shareGoodsDatailTopbar;
    // variables
    private com.alnelin.xintuoweisi.entity.ShareGoods mShareGoods;

    /**
     * Passes 0 as the observed-field count, so no observable field is watched and only setter
     * calls make the binding dirty.
     */
    public ActivityShareGoodsDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's view tree into a 13-slot array, and the casts below depend
        // on the layout keeping each view at its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.baskSingleImgsLists = (com.alnelin.ui.widget.AutoHeightListView) bindings[12];
        this.contentContainer = (android.widget.ScrollView) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each expression-bound view has its tag cleared once it is mapped; the two id-mapped
        // views at slots 11 and 12 are left as they are.
        this.rootLayout.setTag(null);
        this.contentText = (android.widget.TextView) bindings[10];
        this.contentText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.nickNameText = (android.widget.TextView) bindings[3];
        this.nickNameText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        this.winningText = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[5];
        this.winningText.setTag(null);
        this.goodsTimesText = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[6];
        this.goodsTimesText.setTag(null);
        this.buyTimesText = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[7];
        this.buyTimesText.setTag(null);
        this.luckNumText = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[8];
        this.luckNumText.setTag(null);
        this.openTimeText = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[9];
        this.openTimeText.setTag(null);
        this.shareGoodsDatailTopbar = (com.alnelin.ui.widget.TopBar) bindings[1];
        this.shareGoodsDatailTopbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // ShareGoods is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 is the catch-all flag and lies inside the 0xa mask
                // that executeBindings tests, so one full pass follows: 0x8 & 0xa = 0x8, which is
                // non-zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the three ids handled below and false for any other, which tells the
        // caller whether the id belongs to this layout. BR.constants and BR.actionHandler are
        // accepted but change no view.
        boolean variableSet = true;
        switch(variableId) {
            // constants and actionHandler are accepted but not bound
            case BR.actionHandler :
            case BR.constants :
                break;
            case BR.shareGoods :
                setShareGoods((com.alnelin.xintuoweisi.entity.ShareGoods) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setConstants(com.alnelin.xintuoweisi.Constants Constants) {
    }
    public com.alnelin.xintuoweisi.Constants getConstants() {
        return null;
    }
    /**
     * The field is assigned before the flag is set. The 0x2 bit lies in the 0xa mask, so the next
     * pass rereads every ShareGoods field, even if the same object is set again. A null argument
     * is accepted and takes the null path in executeBindings.
     */
    public void setShareGoods(com.alnelin.xintuoweisi.entity.ShareGoods ShareGoods) {
        this.mShareGoods = ShareGoods;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding about the shareGoods property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.shareGoods);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.ShareGoods getShareGoods() {
        return mShareGoods;
    }
    public void setActionHandler(com.alnelin.xintuoweisi.viewmodel.ShareGoodsActionHandler ActionHandler) {
    }
    public com.alnelin.xintuoweisi.viewmodel.ShareGoodsActionHandler getActionHandler() {
        return null;
    }

    /**
     * Always false, because the constructor registered no observable fields and there is nothing
     * to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the shared flags in one synchronized block. A setter that runs during
        // this pass therefore sets fresh bits and triggers another pass, and its change is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer shareGoodsLuckNum = null;
        java.lang.String shareGoodsUserNickName = null;
        java.lang.String androidDatabindingInflateStringOfShareGoodsLuckNum = null;
        java.lang.Integer shareGoodsGoodsTimesName = null;
        java.lang.String shareGoodsOpenTimeFormat = null;
        java.lang.String shareGoodsTitle = null;
        java.lang.String stringValueOfShareGoodsGoodsTimesName = null;
        java.lang.String shareGoodsContent = null;
        java.lang.String androidDatabindingInflateStringOfShareGoodsWinngUserBuyTimes = null;
        java.lang.String androidDatabindingInflateStringOfShareGoodsGoodsTimesName = null;
        java.lang.String androidDatabindingInflateStringOfShareGoodsOpenTimeFormat = null;
        java.lang.String androidDatabindingInflateStringOfShareGoodsGoodsName = null;
        java.util.Date shareGoodsOpenTimeStr = null;
        java.lang.String shareGoodsGoodsName = null;
        java.util.Date shareGoodsCreateTimeStr = null;
        // The variable is read once into a local, so a concurrent setShareGoods cannot change it
        // part way through this pass.
        com.alnelin.xintuoweisi.entity.ShareGoods shareGoods = mShareGoods;
        java.lang.String shareGoodsCreateTimeStr1 = null;
        java.lang.Integer shareGoodsWinngUserBuyTimes = null;
        java.lang.String stringValueOfShareGoodsWinngUserBuyTimes = null;
        java.lang.String stringValueOfShareGoodsLuckNum = null;
        java.lang.String shareGoodsRightText = null;
        java.lang.Integer shareGoodsState = null;

        // The 0xa mask joins the shareGoods flag 0x2 and the catch-all 0x8, and either one
        // rebuilds every value below.
        if ((dirtyFlags & 0xaL) != 0) {

                // When shareGoods is null, every field local stays null and the code below still
                // runs. String.valueOf on a null Integer returns "null", and concatenation turns a
                // null into "null". The luck line, for example, becomes the luck_number resource
                // followed by ": {c:warning=null}".
                if (shareGoods != null) {
                    // read shareGoods.userNickName
                    shareGoodsUserNickName = shareGoods.getUserNickName();
                    // read shareGoods.luckNum
                    shareGoodsLuckNum = shareGoods.getLuckNum();
                    // read shareGoods.state
                    shareGoodsState = shareGoods.getState();
                    // read shareGoods.title
                    shareGoodsTitle = shareGoods.getTitle();
                    // read shareGoods.content
                    shareGoodsContent = shareGoods.getContent();
                    // read shareGoods.goodsName
                    shareGoodsGoodsName = shareGoods.getGoodsName();
                    // read shareGoods.createTimeStr
                    shareGoodsCreateTimeStr = shareGoods.getCreateTimeStr();
                    // read shareGoods.goodsTimesName
                    shareGoodsGoodsTimesName = shareGoods.getGoodsTimesName();
                    // read shareGoods.openTimeStr
                    shareGoodsOpenTimeStr = shareGoods.getOpenTimeStr();
                    // read shareGoods.winngUserBuyTimes
                    shareGoodsWinngUserBuyTimes = shareGoods.getWinngUserBuyTimes();
                }

                // read String.valueOf(shareGoods.luckNum)
                stringValueOfShareGoodsLuckNum = String.valueOf(shareGoodsLuckNum);
            boolean shareGoodsStateEquals3 = false;

                // read shareGoods.state == 3
                shareGoodsStateEquals3 = shareGoodsState != null && shareGoodsState.intValue() == 3;
                // read (getRoot().getResources().getString(R.string.winning_goods_name)) + (": {c:info=") + (shareGoods.goodsName) + ("}")
                androidDatabindingInflateStringOfShareGoodsGoodsName = (getRoot().getResources().getString(R.string.winning_goods_name)) + (": {c:info=") + (shareGoodsGoodsName) + ("}");
                // read DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", shareGoods.createTimeStr)
                shareGoodsCreateTimeStr1 = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss", shareGoodsCreateTimeStr);
                // read String.valueOf(shareGoods.goodsTimesName)
                stringValueOfShareGoodsGoodsTimesName = String.valueOf(shareGoodsGoodsTimesName);
                // read DateHelper.formatDate("yyyy-MM-dd HH:mm:ss.SSS", shareGoods.openTimeStr)
                shareGoodsOpenTimeFormat = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss.SSS", shareGoodsOpenTimeStr);
                // read String.valueOf(shareGoods.winngUserBuyTimes)
                stringValueOfShareGoodsWinngUserBuyTimes = String.valueOf(shareGoodsWinngUserBuyTimes);
            // Sets 0x20 when the state is 3 and 0x10 otherwise, in the local copy only;
            // mDirtyFlags is not touched here.
            if((dirtyFlags & 0xaL) != 0) {
                if(shareGoodsStateEquals3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (getRoot().getResources().getString(R.string.luck_number)) + (": {c:warning=") + (String.valueOf(shareGoods.luckNum)) + ("}")
                androidDatabindingInflateStringOfShareGoodsLuckNum = (getRoot().getResources().getString(R.string.luck_number)) + (": {c:warning=") + (stringValueOfShareGoodsLuckNum) + ("}");
                // read shareGoods.state == 3 ? "编辑" : ""
                shareGoodsRightText = ((shareGoodsStateEquals3) ? ("编辑") : (""));
                // read (getRoot().getResources().getString(R.string.this_period_goodstimes_no)) + (": {c:low1=") + (String.valueOf(shareGoods.goodsTimesName)) + ("}")
                androidDatabindingInflateStringOfShareGoodsGoodsTimesName = (getRoot().getResources().getString(R.string.this_period_goodstimes_no)) + (": {c:low1=") + (stringValueOfShareGoodsGoodsTimesName) + ("}");
                // read (getRoot().getResources().getString(R.string.open_time)) + (": {c:#666666=") + (formatted shareGoods.openTimeStr) + ("}")
                androidDatabindingInflateStringOfShareGoodsOpenTimeFormat = (getRoot().getResources().getString(R.string.open_time)) + (": {c:#666666=") + (shareGoodsOpenTimeFormat) + ("}");
                // read (getRoot().getResources().getString(R.string.this_period_buy)) + (": {c:warning=") + (String.valueOf(shareGoods.winngUserBuyTimes)) + ("}") + (getRoot().getResources().getString(R.string.times))
                androidDatabindingInflateStringOfShareGoodsWinngUserBuyTimes = (getRoot().getResources().getString(R.string.this_period_buy)) + (": {c:warning=") + (stringValueOfShareGoodsWinngUserBuyTimes) + ("}") + (getRoot().getResources().getString(R.string.times));
        }
        // All ten views are written together whenever any value was rebuilt, so no view keeps a
        // value from an earlier ShareGoods.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, shareGoodsContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, shareGoodsTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, shareGoodsUserNickName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, shareGoodsCreateTimeStr1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.winningText, androidDatabindingInflateStringOfShareGoodsGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsTimesText, androidDatabindingInflateStringOfShareGoodsGoodsTimesName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyTimesText, androidDatabindingInflateStringOfShareGoodsWinngUserBuyTimes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.luckNumText, androidDatabindingInflateStringOfShareGoodsLuckNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.openTimeText, androidDatabindingInflateStringOfShareGoodsOpenTimeFormat);
            // setRightText receives "" rather than null when the state is not 3.
            this.shareGoodsDatailTopbar.setRightText(shareGoodsRightText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): shareGoods
        flag 3 (0x8L): null
        flag 4 (0x10L): !(shareGoods.state == 3)
        flag 5 (0x20L): shareGoods.state == 3
    flag mapping end*/

    public static ActivityShareGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil; the overload below lets a
        // caller supply another one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareGoodsDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the parent, so the view is attached only when
        // attachToRoot is true. The cast relies on that call returning this binding type for this
        // layout.
        return (ActivityShareGoodsDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater,
            R.layout.activity_share_goods_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityShareGoodsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareGoodsDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so this path also gets the tag
        // check.
        return bind(inflater.inflate(R.layout.activity_share_goods_detail, null, false), bindingComponent);
    }
    public static ActivityShareGoodsDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShareGoodsDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout must carry the tag "layout/activity_share_goods_detail_0". A
        // view with any other tag, or none, makes bind throw, so no binding is built over a
        // different layout.
        if (!"layout/activity_share_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareGoodsDetailBinding(bindingComponent, view);
    }
}
