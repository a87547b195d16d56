/*
 * Shows a LoginUser's profile on the account screen: avatar, user name, nick name, gender,
 * birthday, mobile number, a reward line, and whether the account security row appears.
 * setLoginUser or setVariable stores the entity, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, reads the entity and its nested
 * User in one pass, and writes every text, the avatar URL and two visibilities. No observable
 * fields are registered, so edits inside a LoginUser that is already set show up only after
 * setLoginUser is called again or everything is invalidated.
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

import com.alnelin.util.DateHelper;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.User;
import com.alnelin.databinding.BR;

public class ActivityMyAccountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 9 to 23 of the bindings
     * array. Slots 0 to 8 hold the tagged bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means loginUser was replaced and 0x2 means a full invalidate. Bits from 0x4 up are
     * scratch flags set only inside executeBindings. The starting value -1 marks everything dirty
     * until invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1;
    public final com.alnelin.ui.widget.DraweeView dvAvatar;
    public final android.widget.ImageView idArrow;
    public final android.widget.LinearLayout llContainer;
    public final android.widget.RelativeLayout rlAboutTtlife;
    public final android.widget.RelativeLayout rlAccountSecurity;
    public final android.widget.RelativeLayout rlAvatar;
    public final android.widget.RelativeLayout rlBirthday;
    public final android.widget.RelativeLayout rlCheckUpdate;
    public final android.widget.RelativeLayout rlClearCache;
    public final android.widget.RelativeLayout rlCommonProblem;
    public final android.widget.RelativeLayout rlGender;
    public final android.widget.RelativeLayout rlId;
    public final android.widget.RelativeLayout rlMobileNo;
    public final android.widget.RelativeLayout rlNickName;
    public final android.widget.RelativeLayout rlReferralCodeReward;
    public final android.widget.TextView tvBirthday;
    public final android.widget.TextView tvCacheSize;
    public final android.widget.TextView tvGender;
    public final android.widget.TextView tvId;
    public final android.widget.TextView tvLogout;
    public final android.widget.TextView tvMobileNo;
    public final android.widget.TextView tvNickName;
    public final android.widget.TextView tvReferralCodeReward;
    public final android.widget.TextView tvVersion;
    /**
     * May be null. Every derived value then keeps its default, as traced in executeBindings.
     */
    private com.alnelin.xintuoweisi.entity.LoginUser mLoginUser;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_avatar, 9);
        sViewsWithIds.put(R.id.id_arrow, 10);
        sViewsWithIds.put(R.id.rl_id, 11);
        sViewsWithIds.put(R.id.rl_nick_name, 12);
        sViewsWithIds.put(R.id.rl_gender, 13);
        sViewsWithIds.put(R.id.rl_birthday, 14);
        sViewsWithIds.put(R.id.rl_referral_code_reward, 15);
        sViewsWithIds.put(R.id.rl_mobile_no, 16);
        sViewsWithIds.put(R.id.rl_common_problem, 17);
        sViewsWithIds.put(R.id.rl_check_update, 18);
        sViewsWithIds.put(R.id.tv_version, 19);
        sViewsWithIds.put(R.id.rl_about_ttlife, 20);
        sViewsWithIds.put(R.id.rl_clear_cache, 21);
        sViewsWithIds.put(R.id.tv_cache_size, 22);
        sViewsWithIds.put(R.id.tv_logout, 23);
    }
    
    public ActivityMyAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 24 slots in all: the fifteen ids in sViewsWithIds take slots 9 to 23, and the nine
        // tagged views take slots 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.dvAvatar = (com.alnelin.ui.widget.DraweeView) bindings[1];
        this.dvAvatar.setTag(null);
        this.idArrow = (android.widget.ImageView) bindings[10];
        // Slot 0 is the root container itself, which is why its tag is cleared like the other
        // bound views.
        this.llContainer = (android.widget.LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        this.rlAboutTtlife = (android.widget.RelativeLayout) bindings[20];
        this.rlAccountSecurity = (android.widget.RelativeLayout) bindings[8];
        this.rlAccountSecurity.setTag(null);
        this.rlAvatar = (android.widget.RelativeLayout) bindings[9];
        this.rlBirthday = (android.widget.RelativeLayout) bindings[14];
        this.rlCheckUpdate = (android.widget.RelativeLayout) bindings[18];
        this.rlClearCache = (android.widget.RelativeLayout) bindings[21];
        this.rlCommonProblem = (android.widget.RelativeLayout) bindings[17];
        this.rlGender = (android.widget.RelativeLayout) bindings[13];
        this.rlId = (android.widget.RelativeLayout) bindings[11];
        this.rlMobileNo = (android.widget.RelativeLayout) bindings[16];
        this.rlNickName = (android.widget.RelativeLayout) bindings[12];
        this.rlReferralCodeReward = (android.widget.RelativeLayout) bindings[15];
        this.tvBirthday = (android.widget.TextView) bindings[5];
        this.tvBirthday.setTag(null);
        this.tvCacheSize = (android.widget.TextView) bindings[22];
        this.tvGender = (android.widget.TextView) bindings[4];
        this.tvGender.setTag(null);
        this.tvId = (android.widget.TextView) bindings[2];
        this.tvId.setTag(null);
        this.tvLogout = (android.widget.TextView) bindings[23];
        this.tvMobileNo = (android.widget.TextView) bindings[7];
        this.tvMobileNo.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[3];
        this.tvNickName.setTag(null);
        this.tvReferralCodeReward = (android.widget.TextView) bindings[6];
        this.tvReferralCodeReward.setTag(null);
        this.tvVersion = (android.widget.TextView) bindings[19];
        setRootTag(root);
        // Schedules the first bind, so the texts and visibilities are written even before any user
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone falls inside the 0x3 mask that executeBindings tests, so a full
                // invalidate redraws every bound view.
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
            // loginUser is the only variable this layout knows. Any other id returns false and
            // changes nothing.
            if (BR.loginUser == variableId) {
                setLoginUser((com.alnelin.xintuoweisi.entity.LoginUser) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setLoginUser(com.alnelin.xintuoweisi.entity.LoginUser loginUser) {
        // Stores the user, flags bit 0x1 and asks for a rebind. The views are not written until
        // executeBindings runs.
        this.mLoginUser = loginUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the loginUser property changed.
        notifyPropertyChanged(BR.loginUser);
        super.requestRebind();
    }
    public com.alnelin.xintuoweisi.entity.LoginUser getLoginUser() {
        return mLoginUser;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so no field change is ever reported
        // and only setLoginUser or invalidateAll cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setLoginUser call during this pass
        // sets a new bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginUserUserGenderStr = null;
        java.lang.String canReceiveRewardsAccountText = null;
        boolean loginUserFromThirdpart = false;
        java.lang.String loginUserUserMobileNo = null;
        int rlAccountSecurityVisibility = 0;
        int tvReferralCodeRewardVisibility = 0;
        com.alnelin.xintuoweisi.entity.LoginUser loginUser = mLoginUser;
        com.alnelin.xintuoweisi.entity.User loginUserUser = null;
        java.lang.String loginUserUserNameText = null;
        java.lang.String loginUserUserNickName = null;
        java.lang.String loginUserUserHeadImg = null;
        java.util.Date loginUserUserBirthday = null;
        java.lang.String loginUserUserName = null;
        java.lang.Integer loginUserPrizeAmount = null;
        java.lang.Integer loginUserUserGender = null;
        java.lang.String loginUserUserBirthdayText = null;

        // Mask 0x3 means a new user or a full invalidate. With a null loginUser, the third-party
        // flag stays false and the prize amount and nested user stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (loginUser != null) {
                    loginUserFromThirdpart = loginUser.isFromThirdpart();
                    loginUserUser = loginUser.getUser();
                    loginUserPrizeAmount = loginUser.getPrizeAmount();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (loginUserFromThirdpart) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // account security is hidden for third-party logins
                if (loginUserFromThirdpart) {
                    rlAccountSecurityVisibility = 8;
                }
                else {
                    rlAccountSecurityVisibility = 0;
                }
                // safeUnbox maps a null prize amount to 0, so a missing amount hides the reward
                // line just as an explicit 0 does.
                boolean loginUserPrizeAmountIsZero = safeUnbox(loginUserPrizeAmount) == 0;
                // The text is built even when the line will be hidden. The boxed amount is passed
                // to the format unchanged, so a null amount reaches the resource's placeholder as
                // null.
                canReceiveRewardsAccountText = String.format(this.getRoot().getResources().getString(R.string.can_receive_rewards_account), loginUserPrizeAmount);
            if ((dirtyFlags & 0x3L) != 0) {
                if (loginUserPrizeAmountIsZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // A null nested User leaves every profile value null, and the setters below
                // receive those nulls.
                if (loginUserUser != null) {
                    loginUserUserMobileNo = loginUserUser.getMobileNo();
                    loginUserUserNickName = loginUserUser.getNickName();
                    loginUserUserHeadImg = loginUserUser.getHeadImg();
                    loginUserUserBirthday = loginUserUser.getBirthday();
                    loginUserUserName = loginUserUser.getUserName();
                    loginUserUserGender = loginUserUser.getGender();
                }
                // Example: a prize amount of 5 gives visibility 0 and the line shows; an amount of
                // 0 or null gives 8 and the line is gone.
                if (loginUserPrizeAmountIsZero) {
                    tvReferralCodeRewardVisibility = 8;
                }
                else {
                    tvReferralCodeRewardVisibility = 0;
                }
                // Formats the birthday with DateHelper using the year-month-day pattern
                // "yyyy-MM-dd".
                loginUserUserBirthdayText = DateHelper.formatDate("yyyy-MM-dd", loginUserUserBirthday);
                // String.valueOf on a null user name yields the four-letter text "null". The other
                // text fields pass null to setText as it is.
                loginUserUserNameText = String.valueOf(loginUserUserName);
                // User.getGenderStr turns the gender code, which may be null, into the display
                // text.
                loginUserUserGenderStr = User.getGenderStr(loginUserUserGender);
        }
        // Every bound view is written in this one block. Nothing is touched unless bit 0x1 or 0x2
        // was pending.
        if ((dirtyFlags & 0x3L) != 0) {
            this.dvAvatar.setUrl(loginUserUserHeadImg);
            this.rlAccountSecurity.setVisibility(rlAccountSecurityVisibility);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, which avoids a needless relayout.
            TextViewBindingAdapter.setText(this.tvBirthday, loginUserUserBirthdayText);
            TextViewBindingAdapter.setText(this.tvGender, loginUserUserGenderStr);
            TextViewBindingAdapter.setText(this.tvId, loginUserUserNameText);
            TextViewBindingAdapter.setText(this.tvMobileNo, loginUserUserMobileNo);
            TextViewBindingAdapter.setText(this.tvNickName, loginUserUserNickName);
            TextViewBindingAdapter.setText(this.tvReferralCodeReward, canReceiveRewardsAccountText);
            this.tvReferralCodeReward.setVisibility(tvReferralCodeRewardVisibility);
        }
    }

    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root, which is cast
        // to this class.
        return (ActivityMyAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_account, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies here too.
        return bind(inflater.inflate(R.layout.activity_my_account, null, false), bindingComponent);
    }
    public static ActivityMyAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, throws
        // before any child view is cast.
        if (!"layout/activity_my_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAccountBinding(bindingComponent, view);
    }
}
