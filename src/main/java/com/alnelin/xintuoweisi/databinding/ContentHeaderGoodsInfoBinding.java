/*
 * Binds a goods-period header layout to three variables: a GoodsTimes entity, a count-down finish
 * listener and a GoodsTimesActionHandler. Each setter stores its variable, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock. It then pushes only the affected values into the views: entity-derived text,
 * visibility and tags for bit 0x1, the finish listener for 0x2, and click listeners for 0x4, with
 * 0x8 forcing all three. The nested listener classes forward clicks to the handler, and the static
 * inflate and bind methods build instances from the content_header_goods_info layout.
 */
package com.alnelin.xintuoweisi.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;

import java.util.Date;
import com.alnelin.databinding.BR;

public class ContentHeaderGoodsInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because no included layouts are passed to mapBindings, so every view comes from
     * the root's own hierarchy.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots; these two views are found by their id rather than by a
     * binding tag, and get slots 30 and 31 after the tagged views in slots 0 to 29.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.goods_slideview, 30);
        sViewsWithIds.put(R.id.snatch_number_container, 31);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundView field is named by its slot in the bindings array, so mboundView10 is
     * bindings[10]; slots 1, 3 and 6 go to the public fields stateview, titleview and progressBar
     * instead.
     */
    private final android.widget.TextView mboundView10;
    private final com.alnelin.ui.widget.CountDownView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.LinearLayout mboundView13;
    private final com.alnelin.ui.widget.DraweeView mboundView14;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView17;
    private final android.widget.TextView mboundView18;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView19;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView20;
    private final android.widget.TextView mboundView21;
    private final android.widget.Button mboundView22;
    private final android.widget.TextView mboundView23;
    private final android.widget.LinearLayout mboundView24;
    private final com.alnelin.xintuoweisi.ui.widget.ColorTextView mboundView25;
    private final android.widget.RelativeLayout mboundView26;
    private final android.widget.LinearLayout mboundView27;
    private final android.widget.LinearLayout mboundView28;
    private final android.widget.LinearLayout mboundView29;
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.LinearLayout mboundView9;
    public final android.widget.ProgressBar progressBar;
    /**
     * Public views that callers reach directly; goodsSlideview and snatchNumberContainer receive
     * no values from executeBindings.
     */
    public final com.alnelin.ui.widget.SlideView goodsSlideview;
    public final GridView snatchNumberContainer;
    public final com.alnelin.xintuoweisi.ui.widget.GoodsInfoStateView stateview;
    public final com.alnelin.xintuoweisi.ui.widget.ColorTextView titleview;
    /**
     * Holds the last values given to the setters; executeBindings copies them into locals so one
     * pass sees a single consistent set.
     */
    private com.alnelin.xintuoweisi.entity.GoodsTimes mGoodsTimes;
    private com.alnelin.ui.widget.CountDownView.OnFinishListener mOnCountDownFinishLi;
    private com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler mActionHandler;
    /**
     * Each listener object is created the first time a non-null handler is bound and is then
     * reused, with only its handler swapped, on later passes.
     */
    private OnClickListenerImpl mInfoDetailImpl;
    private OnClickListenerImpl1 mShareGoodsImpl;
    private OnClickListenerImpl2 mMySnatchRecordImpl;
    private OnClickListenerImpl3 mWinningInfoImpl;
    private OnClickListenerImpl4 mComputeDetailImpl;
    private OnClickListenerImpl5 mHistoryPeriodImpl;
    /**
     * Bits 0x1, 0x2 and 0x4 mark the entity, finish listener and action handler as changed, and
     * 0x8 forces a full rebind. The initial -1 marks everything pending until the constructor's
     * invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ContentHeaderGoodsInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final 0 tells the base class that no observable fields are tracked, matching
        // onFieldChange, which always returns false.
        super(bindingComponent, root, 0);
        // Walks the inflated tree and returns 32 slots, filling them from layout tags and from the
        // id map above.
        Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.goodsSlideview = (com.alnelin.ui.widget.SlideView) bindings[30];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once a view is placed in its slot, its layout tag is cleared, leaving setTag free for
        // the values executeBindings stores later (ids on the winner and action rows).
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.alnelin.ui.widget.CountDownView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.alnelin.ui.widget.DraweeView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.Button) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.RelativeLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag("{@goodsTimes.detailsHtmlUrl}");
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[6];
        this.progressBar.setTag(null);
        // This view and goodsSlideview were found by id, so their tags are not cleared here.
        this.snatchNumberContainer = (GridView) bindings[31];
        this.stateview = (com.alnelin.xintuoweisi.ui.widget.GoodsInfoStateView) bindings[1];
        this.stateview.setTag(null);
        this.titleview = (com.alnelin.xintuoweisi.ui.widget.ColorTextView) bindings[3];
        this.titleview.setTag(null);
        // Links the root view to this binding before the first pass is scheduled.
        setRootTag(root);
        // Schedules the first full pass, so the views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which loses nothing, since 0x8 is part of all three
                // masks (0x9, 0xa, 0xc) that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the lone 0x8 from invalidateAll, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored; a matching id is cast to the setter's type.
        boolean variableSet = true;
        if (BR.goodsTimes == variableId) {
            setGoodsTimes((com.alnelin.xintuoweisi.entity.GoodsTimes) variable);
        }
        else if (BR.onCountDownFinishListener == variableId) {
            setOnCountDownFinishListener((com.alnelin.ui.widget.CountDownView.OnFinishListener) variable);
        }
        else if (BR.actionHandler == variableId) {
            setActionHandler((com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before its dirty bit is set, so a pass that sees the bit also sees the
     * new value. The views themselves change only when the requested rebind runs executeBindings.
     */
    public void setGoodsTimes(com.alnelin.xintuoweisi.entity.GoodsTimes GoodsTimes) {
        this.mGoodsTimes = GoodsTimes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsTimes);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.GoodsTimes getGoodsTimes() {
        return mGoodsTimes;
    }
    /**
     * Only bit 0x2 is set, so a rebind from this setter touches nothing but the count-down view's
     * finish listener.
     */
    public void setOnCountDownFinishListener(com.alnelin.ui.widget.CountDownView.OnFinishListener OnCountDownFinishListener) {
        this.mOnCountDownFinishLi = OnCountDownFinishListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onCountDownFinishListener);
        super.requestRebind();
    }
    public com.alnelin.ui.widget.CountDownView.OnFinishListener getOnCountDownFinishListener() {
        return mOnCountDownFinishLi;
    }
    /**
     * Sets bit 0x4. For example, flags 0x4 give 0x4 & 0xc = 4, so the click listeners are rebound,
     * but 0x4 & 0x9 = 0, so no text or visibility is recomputed.
     */
    public void setActionHandler(com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock. A setter that runs during this pass
        // sets a fresh bit and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long goodsTimesDurationUntilOpenTime = 0;
        java.lang.String countDownText = null;
        java.lang.Integer goodsTimesId = null;
        java.lang.String goodsNoValueText = null;
        android.view.View.OnClickListener actionHandlerOnInfoDetailClickAndroidViewViewOnClickListener = null;
        java.lang.Integer goodsTimesWinnerBuyTimes = null;
        android.view.View.OnClickListener actionHandlerOnShareGoodsClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean canGetCqsscnoJavaLangBooleanFalse = null;
        java.lang.Boolean goodsTimesIsTenYuan = null;
        android.view.View.OnClickListener actionHandlerOnMySnatchRecordClickAndroidViewViewOnClickListener = null;
        java.lang.String thisPeriodBuyTimesText = null;
        java.lang.String openTimeText = null;
        java.lang.String goodsTimesWinngNo = null;
        java.lang.String goodsTimesGoodsName = null;
        Date goodsTimesOpenTime = null;
        java.lang.String totalTimesText = null;
        android.view.View.OnClickListener actionHandlerOnWinningInfoClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean goodsTimesIsTakePartIn = null;
        int stateOneVisibility = 0;
        int stateTwoVisibility = 0;
        int waitingCqsscnoVisibility = 0;
        java.lang.String titleText = null;
        // The three variables are read once into locals here, and each later step uses these
        // copies rather than the fields.
        com.alnelin.xintuoweisi.entity.GoodsTimes goodsTimes = mGoodsTimes;
        int stateThreeVisibility = 0;
        java.lang.Integer goodsTimesWinnerId = null;
        com.alnelin.ui.widget.CountDownView.OnFinishListener onCountDownFinishListener = mOnCountDownFinishLi;
        java.lang.Integer goodsTimesMyBuyTime = null;
        java.lang.String userIdText = null;
        android.view.View.OnClickListener actionHandlerOnComputeDetailClickAndroidViewViewOnClickListener = null;
        java.lang.String goodsTimesWinnerAvater = null;
        int goodsTimesIsTakePartInVisibility = 0;
        java.lang.String goodsTimesWinnerNickName = null;
        int goodsTimesNotTakePartInVisibility = 0;
        boolean stateIsTwo = false;
        java.lang.String goodsTimesWinnerUserName = null;
        java.lang.Integer goodsTimesProgress = null;
        java.lang.Boolean goodsTimesCanGetCqsscno = null;
        java.lang.Integer goodsTimesNeed = null;
        java.lang.String goodsTimesWinnerAddress = null;
        java.lang.String yourBuyTimesText = null;
        java.lang.String goodsNoText = null;
        java.lang.String goodsTimesTimesNo = null;
        java.lang.String goodsTimesGoodsTip = null;
        java.lang.Integer goodsTimesTotalTimes = null;
        int goodsTimesIsTenYuanVisibility = 0;
        java.lang.String needText = null;
        java.lang.String winnerText = null;
        com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler actionHandler = mActionHandler;
        android.view.View.OnClickListener actionHandlerOnHistoryPeriodClickAndroidViewViewOnClickListener = null;
        java.lang.Integer goodsTimesState = null;

        // The whole block runs when goodsTimes changed (0x1) or on a full rebind (0x8). On those
        // passes, isTenYuan, isTakePartIn, state and progress are unboxed below, with null read
        // as false or 0.
        if ((dirtyFlags & 0x9L) != 0) {
                // When goodsTimes is null, every local keeps its initial null or 0. State then
                // unboxes to 0, so all three state panels are GONE, and a duration of 0 selects
                // the wait_computing text.
                if (goodsTimes != null) {
                    // read goodsTimes.durationUntilOpenTime
                    goodsTimesDurationUntilOpenTime = goodsTimes.getDurationUntilOpenTime();
                    // read goodsTimes.id
                    goodsTimesId = goodsTimes.getId();
                    // read goodsTimes.winnerBuyTimes
                    goodsTimesWinnerBuyTimes = goodsTimes.getWinnerBuyTimes();
                    // read goodsTimes.isTenYuan
                    goodsTimesIsTenYuan = goodsTimes.getIsTenYuan();
                    // read goodsTimes.winngNo
                    goodsTimesWinngNo = goodsTimes.getWinngNo();
                    // read goodsTimes.goodsName
                    goodsTimesGoodsName = goodsTimes.getGoodsName();
                    // read goodsTimes.openTime
                    goodsTimesOpenTime = goodsTimes.getOpenTime();
                    // read goodsTimes.isTakePartIn
                    goodsTimesIsTakePartIn = goodsTimes.getIsTakePartIn();
                    // read goodsTimes.winnerId
                    goodsTimesWinnerId = goodsTimes.getWinnerId();
                    // read goodsTimes.myBuyTime
                    goodsTimesMyBuyTime = goodsTimes.getMyBuyTime();
                    // read goodsTimes.winnerAvater
                    goodsTimesWinnerAvater = goodsTimes.getWinnerAvater();
                    // read goodsTimes.winnerNickName
                    goodsTimesWinnerNickName = goodsTimes.getWinnerNickName();
                    // read goodsTimes.winnerUserName
                    goodsTimesWinnerUserName = goodsTimes.getWinnerUserName();
                    // read goodsTimes.progress
                    goodsTimesProgress = goodsTimes.getProgress();
                    // read goodsTimes.need
                    goodsTimesNeed = goodsTimes.getNeed();
                    // read goodsTimes.winnerAddress
                    goodsTimesWinnerAddress = goodsTimes.getWinnerAddress();
                    // read goodsTimes.timesNo
                    goodsTimesTimesNo = goodsTimes.getTimesNo();
                    // read goodsTimes.goodsTip
                    goodsTimesGoodsTip = goodsTimes.getGoodsTip();
                    // read goodsTimes.totalTimes
                    goodsTimesTotalTimes = goodsTimes.getTotalTimes();
                    // read goodsTimes.state
                    goodsTimesState = goodsTimes.getState();
                }
            // These branches add bits to the local copy only and never to mDirtyFlags. Of all the
            // bits added in this pass, only 0x200000 is tested again later.
            if((dirtyFlags & 0x9L) != 0) {
                if(safeUnbox(goodsTimesIsTenYuan)) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(safeUnbox(goodsTimesIsTakePartIn)) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
                    // read goodsTimes.durationUntilOpenTime > 0
                    boolean goodsTimesDurationUntilOpenTimeLong0 = (goodsTimesDurationUntilOpenTime) > (0L);
                    // read @string/this_period_buytimes + ": {c:danger=" + goodsTimes.winnerBuyTimes
                    java.lang.String thisPeriodBuyTimesPrefix = getRoot().getResources().getString(R.string.this_period_buytimes) + ": {c:danger=" + goodsTimesWinnerBuyTimes;
                    // read goodsTimes.goodsName + " {c:danger="
                    java.lang.String goodsNamePrefix = goodsTimesGoodsName + " {c:danger=";
                    // read goodsTimes.openTime formatted
                    java.lang.String openTimeFormatted = DateHelper.formatDate("yyyy-MM-dd HH:mm:ss.SSS", goodsTimesOpenTime);
                    // read @string/your_buytimes + ": {c:danger=" + goodsTimes.myBuyTime
                    java.lang.String yourBuyTimesPrefix = getRoot().getResources().getString(R.string.your_buytimes) + ": {c:danger=" + goodsTimesMyBuyTime;
                    // read @string/winner + ":  {c:info=" + goodsTimes.winnerNickName
                    java.lang.String winnerPrefix = getRoot().getResources().getString(R.string.winner) + ":  {c:info=" + goodsTimesWinnerNickName;
                    // read @string/user_id + ": " + goodsTimes.winnerUserName
                    userIdText = getRoot().getResources().getString(R.string.user_id) + ": " + goodsTimesWinnerUserName;
                    // String.valueOf is used for the Integer-to-text conversions; for example, a
                    // need of 12 gives the text 12, which goes to mboundView8.
                    needText = java.lang.String.valueOf(goodsTimesNeed);
                    java.lang.String timesNoValue = java.lang.String.valueOf(goodsTimesTimesNo);
                    // read @string/goodstimes_no + ": " + goodsTimes.timesNo
                    goodsNoText = getRoot().getResources().getString(R.string.goodstimes_no) + ": " + goodsTimesTimesNo;
                    // totalTimesValue is appended to the totaltimes string without a separator;
                    // for example, 100 becomes that string followed directly by 100.
                    java.lang.String totalTimesValue = java.lang.String.valueOf(goodsTimesTotalTimes);
                    // read goodsTimes.state == 1
                    boolean stateIsOne = safeUnbox(goodsTimesState) == 1;
                    // read goodsTimes.state == 3
                    boolean stateIsThree = safeUnbox(goodsTimesState) == 3;
                    // read goodsTimes.state == 2
                    stateIsTwo = safeUnbox(goodsTimesState) == 2;
            // Tests whether the opening time is still ahead. A duration of 5000 makes this true,
            // so the count-down text is empty and the count-down view counts 5000 ms; a duration
            // of 0 or less shows the wait_computing string instead.
            if((dirtyFlags & 0x9L) != 0) {
                if(goodsTimesDurationUntilOpenTimeLong0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // State 1 is the only value that makes mboundView4 visible; any other value, including
            // a null state unboxed to 0, hides it.
            if((dirtyFlags & 0x9L) != 0) {
                if(stateIsOne) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // State 3 alone shows mboundView13, the winner row whose tag later holds winnerId.
            if((dirtyFlags & 0x9L) != 0) {
                if(stateIsThree) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // State 2 shows mboundView9 and also sets 0x200000. That bit is what later makes this
            // pass read canGetCqsscno, so the flag is fetched only for state 2.
            if((dirtyFlags & 0x9L) != 0) {
                if(stateIsTwo) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x100000L;
                }
            }
                // The value may still be null here, so it is checked before it is unboxed.
                if (goodsTimesIsTenYuan != null) {
                    // read goodsTimes.isTenYuan ? View.VISIBLE : View.GONE
                    goodsTimesIsTenYuanVisibility = (goodsTimesIsTenYuan) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // The two visibilities are exact opposites, so one of mboundView23 and
                // mboundView24 is shown; if isTakePartIn is null, both keep 0, which equals
                // View.VISIBLE.
                if (goodsTimesIsTakePartIn != null) {
                    // read goodsTimes.isTakePartIn ? View.VISIBLE : View.GONE
                    goodsTimesIsTakePartInVisibility = (goodsTimesIsTakePartIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read !goodsTimes.isTakePartIn ? View.VISIBLE : View.GONE
                    goodsTimesNotTakePartInVisibility = (goodsTimesIsTakePartIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }
                    // read durationUntilOpenTime > 0 ? "" : @string/wait_computing
                    countDownText = goodsTimesDurationUntilOpenTimeLong0 ? "" : getRoot().getResources().getString(R.string.wait_computing);
                    // Wraps the winner's buy count in a {c:danger=...} span for a ColorTextView.
                    // For example, 5 gives this_period_buytimes + ": {c:danger=5}" + times.
                    thisPeriodBuyTimesText = thisPeriodBuyTimesPrefix + "}" + getRoot().getResources().getString(R.string.times);
                    // For example, goodsName Phone and goodsTip New give "Phone {c:danger=New}" as
                    // the title.
                    titleText = goodsNamePrefix + goodsTimesGoodsTip + "}";
                    // The opening time is formatted with millisecond precision, such as 2000-01-01
                    // 12:00:00.000, and then prefixed with the open_time label and ": ".
                    openTimeText = getRoot().getResources().getString(R.string.open_time) + ": " + openTimeFormatted;
                    yourBuyTimesText = yourBuyTimesPrefix + "}" + getRoot().getResources().getString(R.string.times);
                    winnerText = winnerPrefix + "}";
                    // Unlike goodsNoText, which puts ": " between label and number, this joins the
                    // goodstimes_no label and the period number directly.
                    goodsNoValueText = getRoot().getResources().getString(R.string.goodstimes_no) + timesNoValue;
                    totalTimesText = getRoot().getResources().getString(R.string.totaltimes) + totalTimesValue;
                    // read goodsTimes.state == 1 ? View.VISIBLE : View.GONE
                    stateOneVisibility = stateIsOne ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read goodsTimes.state == 3 ? View.VISIBLE : View.GONE
                    stateThreeVisibility = stateIsThree ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read goodsTimes.state == 2 ? View.VISIBLE : View.GONE
                    stateTwoVisibility = stateIsTwo ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
            // Runs when the handler changed (0x4) or on a full rebind (0x8). If the handler is
            // null, every listener local stays null, and the views below lose their click
            // listeners.
            if((dirtyFlags & 0xcL) != 0) {
                    if (actionHandler != null) {
                        // read actionHandler::onInfoDetailClick
                        actionHandlerOnInfoDetailClickAndroidViewViewOnClickListener = (((mInfoDetailImpl == null) ? (mInfoDetailImpl = new OnClickListenerImpl()) : mInfoDetailImpl).setValue(actionHandler));
                        // read actionHandler::onShareGoodsClick
                        actionHandlerOnShareGoodsClickAndroidViewViewOnClickListener = (((mShareGoodsImpl == null) ? (mShareGoodsImpl = new OnClickListenerImpl1()) : mShareGoodsImpl).setValue(actionHandler));
                        // read actionHandler::onMySnatchRecordClick
                        actionHandlerOnMySnatchRecordClickAndroidViewViewOnClickListener = (((mMySnatchRecordImpl == null) ? (mMySnatchRecordImpl = new OnClickListenerImpl2()) : mMySnatchRecordImpl).setValue(actionHandler));
                        // read actionHandler::onWinningInfoClick
                        actionHandlerOnWinningInfoClickAndroidViewViewOnClickListener = (((mWinningInfoImpl == null) ? (mWinningInfoImpl = new OnClickListenerImpl3()) : mWinningInfoImpl).setValue(actionHandler));
                        // read actionHandler::onComputeDetailClick
                        actionHandlerOnComputeDetailClickAndroidViewViewOnClickListener = (((mComputeDetailImpl == null) ? (mComputeDetailImpl = new OnClickListenerImpl4()) : mComputeDetailImpl).setValue(actionHandler));
                        // read actionHandler::onHistoryPeriodClick
                        actionHandlerOnHistoryPeriodClickAndroidViewViewOnClickListener = (((mHistoryPeriodImpl == null) ? (mHistoryPeriodImpl = new OnClickListenerImpl5()) : mHistoryPeriodImpl).setValue(actionHandler));
                    }
            }
        // Entered only when state is 2, because 0x200000 is added to the local flags only in that
        // branch.
        if((dirtyFlags & 0x200000L) != 0) {
            if(goodsTimes != null) {
                // read goodsTimes.canGetCqsscno
                goodsTimesCanGetCqsscno = goodsTimes.getCanGetCqsscno();
            }
                // read !goodsTimes.canGetCqsscno
                canGetCqsscnoJavaLangBooleanFalse = !goodsTimesCanGetCqsscno;
        }
            // Shows mboundView12 only when state is 2 and canGetCqsscno is false. For example,
            // state 2 with the flag false gives VISIBLE, and state 1 gives GONE without the flag
            // being read.
            if((dirtyFlags & 0x9L) != 0) {
                    // read goodsTimes.state == 2 ? !goodsTimes.canGetCqsscno : false
                    java.lang.Boolean javaLangBooleanFalse = stateIsTwo ? canGetCqsscnoJavaLangBooleanFalse.booleanValue() : false;
            if((dirtyFlags & 0x9L) != 0) {
                if(javaLangBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // The result is boxed, so it is checked for null before being turned into a
                // visibility.
                if (javaLangBooleanFalse != null) {
                    // read (goodsTimes.state == 2 ? !goodsTimes.canGetCqsscno : false) ? View.VISIBLE : View.GONE
                    waitingCqsscnoVisibility = (javaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }
        // Pushes every entity-derived value into its view in a single step, so one rebind can
        // never leave some views showing the old entity and others the new one.
        if ((dirtyFlags & 0x9L) != 0) {
            // The same goodsNoText is written to both mboundView10 and mboundView18.
            TextViewBindingAdapter.setText(this.mboundView10, goodsNoText);
            TextViewBindingAdapter.setText(this.mboundView11, countDownText);
            // The count-down gets the raw duration as its remaining milliseconds, even when the
            // duration is 0 or less and the text shows wait_computing.
            this.mboundView11.setMillisUntilFinished(goodsTimesDurationUntilOpenTime);
            this.mboundView12.setVisibility(waitingCqsscnoVisibility);
            // The winner row carries winnerId as its tag, so the View that its click listener
            // passes to onWinningInfoClick carries that id.
            this.mboundView13.setTag(goodsTimesWinnerId);
            this.mboundView13.setVisibility(stateThreeVisibility);
            this.mboundView14.setUrl(goodsTimesWinnerAvater);
            TextViewBindingAdapter.setText(this.mboundView15, winnerText);
            TextViewBindingAdapter.setText(this.mboundView16, goodsTimesWinnerAddress);
            TextViewBindingAdapter.setText(this.mboundView17, userIdText);
            TextViewBindingAdapter.setText(this.mboundView18, goodsNoText);
            TextViewBindingAdapter.setText(this.mboundView19, thisPeriodBuyTimesText);
            this.mboundView2.setVisibility(goodsTimesIsTenYuanVisibility);
            TextViewBindingAdapter.setText(this.mboundView20, openTimeText);
            TextViewBindingAdapter.setText(this.mboundView21, goodsTimesWinngNo);
            this.mboundView23.setVisibility(goodsTimesNotTakePartInVisibility);
            this.mboundView24.setVisibility(goodsTimesIsTakePartInVisibility);
            TextViewBindingAdapter.setText(this.mboundView25, yourBuyTimesText);
            // Three action rows carry the goods id as their tag, so the View their handlers
            // receive holds that id.
            this.mboundView26.setTag(goodsTimesId);
            this.mboundView28.setTag(goodsTimesId);
            this.mboundView29.setTag(goodsTimesId);
            this.mboundView4.setVisibility(stateOneVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, goodsNoValueText);
            TextViewBindingAdapter.setText(this.mboundView7, totalTimesText);
            TextViewBindingAdapter.setText(this.mboundView8, needText);
            this.mboundView9.setVisibility(stateTwoVisibility);
            // The progress value is unboxed, with null read as 0.
            this.progressBar.setProgress(safeUnbox(goodsTimesProgress));
            // The boxed state is passed unchanged, unlike the safeUnbox calls above.
            this.stateview.setState(goodsTimesState);
            TextViewBindingAdapter.setText(this.titleview, titleText);
        }
        // The finish listener is set when it changed (0x2) or on a full rebind (0x8),
        // independently of the entity values.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView11.setOnFinishListener(onCountDownFinishListener);
        }
        // Each clickable row gets its own listener object, and each object calls a different
        // handler method.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView13.setOnClickListener(actionHandlerOnWinningInfoClickAndroidViewViewOnClickListener);
            this.mboundView22.setOnClickListener(actionHandlerOnComputeDetailClickAndroidViewViewOnClickListener);
            this.mboundView26.setOnClickListener(actionHandlerOnMySnatchRecordClickAndroidViewViewOnClickListener);
            this.mboundView27.setOnClickListener(actionHandlerOnInfoDetailClickAndroidViewViewOnClickListener);
            this.mboundView28.setOnClickListener(actionHandlerOnHistoryPeriodClickAndroidViewViewOnClickListener);
            this.mboundView29.setOnClickListener(actionHandlerOnShareGoodsClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to; it is replaced on each pass in which the handler
         * is rebound.
         */
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value;
        /**
         * Returns null for a null handler, so a view given this result has its click listener
         * removed instead of keeping one with nothing to call.
         */
        public OnClickListenerImpl setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onInfoDetailClick on the handler set most recently.
            this.value.onInfoDetailClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards to onShareGoodsClick, the listener used
     * for mboundView29.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value;
        public OnClickListenerImpl1 setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareGoodsClick(arg0); 
        }
    }
    /**
     * Forwards to onMySnatchRecordClick, the listener used for mboundView26.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value;
        public OnClickListenerImpl2 setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMySnatchRecordClick(arg0); 
        }
    }
    /**
     * Forwards to onWinningInfoClick, the listener used for the winner row mboundView13.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value;
        public OnClickListenerImpl3 setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWinningInfoClick(arg0); 
        }
    }
    /**
     * Forwards to onComputeDetailClick, the listener used for the button mboundView22.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value;
        public OnClickListenerImpl4 setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onComputeDetailClick(arg0); 
        }
    }
    /**
     * Forwards to onHistoryPeriodClick, the listener used for mboundView28.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value;
        public OnClickListenerImpl5 setValue(com.alnelin.xintuoweisi.viewmodel.GoodsTimesActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onHistoryPeriodClick(arg0); 
        }
    }
    /**
     * Uses the default binding component and delegates to the four-argument inflate.
     */
    public static ContentHeaderGoodsInfoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContentHeaderGoodsInfoBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, optionally attaching it, and returns its
        // binding cast to this type.
        return android.databinding.DataBindingUtil.<ContentHeaderGoodsInfoBinding>inflate(inflater, com.alnelin.xintuoweisi.R.layout.content_header_goods_info, root, attachToRoot, bindingComponent);
    }
    public static ContentHeaderGoodsInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContentHeaderGoodsInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below applies to
        // this path too.
        return bind(inflater.inflate(com.alnelin.xintuoweisi.R.layout.content_header_goods_info, null, false), bindingComponent);
    }
    public static ContentHeaderGoodsInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContentHeaderGoodsInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view, including one with no tag,
        // raises a RuntimeException that names the tag it found.
        if (!"layout/content_header_goods_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentHeaderGoodsInfoBinding(bindingComponent, view);
    }
}
