/*
 * Binds the pay-result screen's views to three inputs: a Boolean load flag, a GoodsPayResult and a
 * GoodsPayResultActionHandler. Each setter stores its value, ORs its own bit into mDirtyFlags and
 * requests a rebind. When executeBindings runs, it takes and clears the flags under the lock and
 * updates only the view groups whose masks match. The load flag decides which of two views is
 * shown, the result's description fills a text view, and the handler is wrapped in three reusable
 * click listeners. Instances come from the static inflate and bind methods, and bind checks the
 * root's layout tag before constructing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.ui.widget.TopBar;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.GoodsPayResult;
import com.alnelin.xintuoweisi.viewmodel.GoodsPayResultActionHandler;
import com.alnelin.databinding.BR;

public class ActivityPayresultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so views that carry an id but no bound
     * expression can be found; it is filled in the static block at the end of the class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Found through sViewsWithIds at slot 7; no expression writes to it, so callers configure it
     * directly.
     */
    public final ListView snatchList;
    private Boolean mIsLoaded;
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    private final Button mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final ImageView mboundView5;
    /**
     * Bit 1 is the load flag, 2 the pay result, 4 the action handler and 8 a full invalidation.
     * The initial -1 is replaced when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private GoodsPayResult mPayResult;
    public final TopBar topbar;
    private GoodsPayResultActionHandler mActionHandler;
    /**
     * The listener objects are cached, so a later rebind only swaps the handler inside them
     * instead of allocating new ones.
     */
    private OnClickListenerImpl mWatchClickListener;
    private OnClickListenerImpl1 mContinueClickListener;
    private OnClickListenerImpl2 mRefreshClickListener;

    public ActivityPayresultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills eight slots: indices 0 to 5 are the tagged bound views, and 6 and 7
        // come from the id table.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker used to locate the view during mapping; the
        // root keeps its own tag through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.snatchList = (ListView) bindings[7];
        this.topbar = (TopBar) bindings[6];
        setRootTag(root);
        // This schedules the first full bind, so the views are populated even if no setter is ever
        // called.
        invalidateAll();
    }

    public void invalidateAll() {

        synchronized (this) {
            // Setting bit 8 alone is enough, because every mask in executeBindings (9, 10 and 12)
            // includes 8, so all three view groups refresh.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {

        synchronized (this) {
            // A nonzero value means some setter call or invalidation has not yet been applied to
            // the views.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true only for the three ids this layout uses, so the caller can tell whether the
     * variable was accepted.
     */
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {
            case BR.actionHandler:
                setActionHandler((GoodsPayResultActionHandler) variable);
                return true;
            case BR.isLoaded:
                setIsLoaded((Boolean) variable);
                return true;
            // The literal id 28 selects setPayResult, while the other two cases use BR constants.
            case 28:
                setPayResult((GoodsPayResult) variable);
                return true;
            default:
                return false;
        }
    }

    public void setIsLoaded(Boolean IsLoaded) {
        mIsLoaded = IsLoaded;
        synchronized (this) {
            // Mask 9 picks up this bit and recomputes the visibility of mboundView3 and
            // mboundView5.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.isLoaded);
        super.requestRebind();
    }

    public Boolean getIsLoaded() {
        return mIsLoaded;
    }

    public void setPayResult(GoodsPayResult payResult) {
        mPayResult = payResult;
        synchronized (this) {
            // Mask 10 picks up this bit and rewrites the description text.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.payResult);
        super.requestRebind();
    }

    public GoodsPayResult getPayResult() {
        return mPayResult;
    }

    public void setActionHandler(GoodsPayResultActionHandler Handler) {
        mActionHandler = Handler;
        synchronized (this) {
            // Mask 12 picks up this bit and rebuilds and reattaches all three click listeners.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    public GoodsPayResultActionHandler getActionHandler() {
        return mActionHandler;
    }

    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying the flags and zeroing them under the lock means a setter that runs during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int androidDatabindingViewDataBindingSafeUnboxMIsLoadedMboundView3AndroidViewViewGONEMboundView5AndroidViewInt0 = 0;
        View.OnClickListener androidViewViewOnClickListenerMWatchClickListenerGoodsPayResultActionHandlerOnWatchSnatchRecordClickActionHandler = null;
        Boolean isLoaded = this.mIsLoaded;
        GoodsPayResult payResult = this.mPayResult;
        String payResultDescr = null;
        OnClickListenerImpl2 androidViewViewOnClickListenerMRefreshClickListener = null;
        int isLoadedMboundView3AndroidViewViewGONEMboundView5AndroidViewInt0 = 0;
        Boolean androidDatabindingViewDataBindingSafeUnboxIsLoaded = false;
        OnClickListenerImpl1 androidViewViewOnClickListenerMContinueClickListener = null;
        GoodsPayResultActionHandler actionHandler = this.mActionHandler;
        // A null isLoaded leaves the unboxed value at false, so null behaves exactly like false.
        if (!((9 & dirtyFlags) == 0 || isLoaded == null)) {
            androidDatabindingViewDataBindingSafeUnboxIsLoaded = isLoaded;
        }
        if ((9 & dirtyFlags) != 0) {
            if (androidDatabindingViewDataBindingSafeUnboxIsLoaded) {
                dirtyFlags |= 32;
            } else {
                dirtyFlags |= 16;
            }
        }
        if ((9 & dirtyFlags) != 0) {
            // This value is for mboundView3: true gives 0 (View.VISIBLE) and false gives 8
            // (View.GONE).
            androidDatabindingViewDataBindingSafeUnboxMIsLoadedMboundView3AndroidViewViewGONEMboundView5AndroidViewInt0 = androidDatabindingViewDataBindingSafeUnboxIsLoaded ? 0 : 8;
        }
        Boolean androidDatabindingViewDataBindingSafeUnboxIsLoadedResultNot = !androidDatabindingViewDataBindingSafeUnboxIsLoaded;
        if ((9 & dirtyFlags) != 0) {
            if (androidDatabindingViewDataBindingSafeUnboxIsLoadedResultNot) {
                dirtyFlags |= 128;
            } else {
                dirtyFlags |= 64;
            }
        }
        if ((9 & dirtyFlags) != 0) {
            // This is the inverse value, for mboundView5. For example, isLoaded true gives
            // mboundView3 0 and mboundView5 8, while null or false gives 8 and 0, so exactly one
            // of the two is visible.
            isLoadedMboundView3AndroidViewViewGONEMboundView5AndroidViewInt0 = androidDatabindingViewDataBindingSafeUnboxIsLoadedResultNot ? 0 : 8;
        }
        if ((10 & dirtyFlags) != 0) {
            // A null payResult leaves payResultDescr null, and that null is what is passed to the
            // text view.
            if (payResult != null) {
                payResultDescr = payResult.getDescr();
            }
        }
        // A handler change or a full invalidation rebuilds all three listeners together. A null
        // handler makes all three null, which detaches them from their views.
        if ((12 & dirtyFlags) != 0) {
            if (actionHandler == null) {
                androidViewViewOnClickListenerMWatchClickListenerGoodsPayResultActionHandlerOnWatchSnatchRecordClickActionHandler = null;
            } else {
                OnClickListenerImpl androidViewViewOnClickListenerImpl;
                // The listener is created lazily on the first non-null handler and then reused on
                // every later pass.
                if (this.mWatchClickListener == null) {
                    androidViewViewOnClickListenerImpl = new OnClickListenerImpl();
                    this.mWatchClickListener = androidViewViewOnClickListenerImpl;
                } else {
                    androidViewViewOnClickListenerImpl = this.mWatchClickListener;
                }
                // Here the handler is non-null, so setValue returns the listener itself.
                androidViewViewOnClickListenerMWatchClickListenerGoodsPayResultActionHandlerOnWatchSnatchRecordClickActionHandler = androidViewViewOnClickListenerImpl.setValue(actionHandler);
            }
            if (actionHandler == null) {
                androidViewViewOnClickListenerMContinueClickListener = null;
            } else {
                OnClickListenerImpl1 androidViewViewOnClickListenerImpl1;
                if (this.mContinueClickListener == null) {
                    androidViewViewOnClickListenerImpl1 = new OnClickListenerImpl1();
                    this.mContinueClickListener = androidViewViewOnClickListenerImpl1;
                } else {
                    androidViewViewOnClickListenerImpl1 = this.mContinueClickListener;
                }
                androidViewViewOnClickListenerMContinueClickListener = androidViewViewOnClickListenerImpl1.setValue(actionHandler);
            }
            if (actionHandler == null) {
                androidViewViewOnClickListenerMRefreshClickListener = null;
            } else {
                OnClickListenerImpl2 androidViewViewOnClickListenerImpl2;
                if (this.mRefreshClickListener == null) {
                    androidViewViewOnClickListenerImpl2 = new OnClickListenerImpl2();
                    this.mRefreshClickListener = androidViewViewOnClickListenerImpl2;
                } else {
                    androidViewViewOnClickListenerImpl2 = this.mRefreshClickListener;
                }
                androidViewViewOnClickListenerMRefreshClickListener = androidViewViewOnClickListenerImpl2.setValue(actionHandler);
            }
        }
        if ((12 & dirtyFlags) != 0) {
            // mboundView1 forwards to onContinueSnatchClick, mboundView2 to
            // onWatchSnatchRecordClick and mboundView5 to onRefreshClick. mboundView5 is the same
            // view whose visibility follows the inverted load flag.
            this.mboundView1.setOnClickListener(androidViewViewOnClickListenerMContinueClickListener);
            this.mboundView2.setOnClickListener(androidViewViewOnClickListenerMWatchClickListenerGoodsPayResultActionHandlerOnWatchSnatchRecordClickActionHandler);
            this.mboundView5.setOnClickListener(androidViewViewOnClickListenerMRefreshClickListener);
        }
        if ((9 & dirtyFlags) != 0) {
            this.mboundView3.setVisibility(androidDatabindingViewDataBindingSafeUnboxMIsLoadedMboundView3AndroidViewViewGONEMboundView5AndroidViewInt0);
            this.mboundView5.setVisibility(isLoadedMboundView3AndroidViewViewGONEMboundView5AndroidViewInt0);
        }
        if ((10 & dirtyFlags) != 0) {
            // The description is written only when the pay result changed or everything was
            // invalidated.
            TextViewBindingAdapter.setText(this.mboundView4, payResultDescr);
        }
    }

    public static ActivityPayresultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPayresultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPayresultBinding) DataBindingUtil.inflate(inflater, R.layout.activity_payresult, root, attachToRoot, bindingComponent);
    }

    public static ActivityPayresultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPayresultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_payresult, null, false), bindingComponent);
    }

    public static ActivityPayresultBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPayresultBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other tag, including none, throws a
        // RuntimeException that reports the tag it found.
        if ("layout/activity_payresult_0".equals(view.getTag())) {
            return new ActivityPayresultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Registers the top bar and the list at slots 6 and 7, the two slots past the tagged
        // views.
        sViewsWithIds.put(R.id.topbar, 6);
        sViewsWithIds.put(R.id.snatch_list, 7);
    }

    /**
     * Holds the current handler and forwards clicks to its onWatchSnatchRecordClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private GoodsPayResultActionHandler value;

        public OnClickListenerImpl setValue(GoodsPayResultActionHandler value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings hand null straight to
            // setOnClickListener, so onClick is never attached with a null handler.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onWatchSnatchRecordClick(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, but it forwards clicks to onContinueSnatchClick.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private GoodsPayResultActionHandler value;

        public OnClickListenerImpl1 setValue(GoodsPayResultActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onContinueSnatchClick(arg0);
        }
    }

    /**
     * Same pattern again, but it forwards clicks to onRefreshClick.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private GoodsPayResultActionHandler value;

        public OnClickListenerImpl2 setValue(GoodsPayResultActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onRefreshClick(arg0);
        }
    }
}
