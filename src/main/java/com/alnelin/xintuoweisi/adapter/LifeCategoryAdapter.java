/*
 * Fills a data-bound list with ten fixed life categories, each made of an icon, a name from string
 * resources and a URL constant. initData builds them when the adapter is constructed, so they are
 * present before the first display. Clicking a row reads the LifeCategory from the view's tag. A
 * category whose name equals the life_friends string opens LifeFriendsActivity. Any other category
 * opens WebActivity with its name as the title and its URL.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelin.ContextManager;
import com.alnelin.databinding.adapter.DataBindingListAdapter;
import com.alnelin.xintuoweisi.Constants;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.databinding.ItemLifeCategoryBinding;
import com.alnelin.xintuoweisi.entity.LifeCategory;
import com.alnelin.xintuoweisi.ui.activity.LifeFriendsActivity;
import com.alnelin.xintuoweisi.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class LifeCategoryAdapter extends DataBindingListAdapter<LifeCategory> implements View.OnClickListener {


    public LifeCategoryAdapter(Context context) {
        super(context);
        // Runs after super so that getContext is available for loading drawables and strings.
        initData();
    }

    @Override
    public ViewHolder onCreateViewHolder(int position, ViewGroup parent) {
        ItemLifeCategoryBinding binding = ItemLifeCategoryBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        // This adapter is the click handler bound into every row.
        binding.setActionHandler(this);
        return new ViewHolder(binding);
    }

    @Override
    public void onBind(ViewHolder holder, int position, ViewDataBinding viewDataBinding) {
        ItemLifeCategoryBinding binding = (ItemLifeCategoryBinding) viewDataBinding;
        binding.setLifeCategory(getItem(position));
    }

    @Override
    public void onClick(View v) {
        // The tag holds the LifeCategory bound to the clicked row.
        LifeCategory category = (LifeCategory) v.getTag();
        // Matches by display name, so the result depends on the string resources for the current
        // locale. Both sides are read through the same context.
        if(category.getName().equals(getContext().getString(R.string.life_friends))){
            ContextManager.startActivity(getContext(), LifeFriendsActivity.class);
        }else{
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("title", category.getName());
            intent.putExtra("url", category.getUrl());
            ContextManager.startActivity(getContext(), intent);
        }


    }
    /**
     * Builds the categories in display order; the order of the add calls is the order on screen.
     * Each block reuses dra, name and url and creates a new LifeCategory from them.
     */
    void initData(){
        List<LifeCategory> lifeCategoryList = new ArrayList<LifeCategory>();
        Drawable dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_delegate_drivice);
        String name = getContext().getString(R.string.life_delegate_drive);
        String url = Constants.API_LIFE_DELEGATE_DRIVE_URL;
        LifeCategory category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_activity);
        name = getContext().getString(R.string.life_activity);
        url = Constants.API_LIFE_ACTIVITY_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_job);
        name = getContext().getString(R.string.life_recruitmen);
        url = Constants.API_LIFE_JOB_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_flower);
        name = getContext().getString(R.string.life_flower);
        url = Constants.API_LIFE_FLOWER_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_mic_business);
        name = getContext().getString(R.string.life_mic_business);
        url = Constants.API_LIFE_MIC_BUSINESS_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_business);
        name = getContext().getString(R.string.life_business);
        url = Constants.API_LIFE_BUSINESS_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_food);
        name = getContext().getString(R.string.life_food);
        // The food entry is paired with the FUN_FOOD URL constant.
        url = Constants.API_LIFE_FUN_FOOD_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_convenience);
        name = getContext().getString(R.string.life_convenience);
        url = Constants.API_LIFE_CONVENIENCE_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_entertainment);
        name = getContext().getString(R.string.life_entertainment);
        // The entertainment entry is paired with the ROOFTOP_GOSSIP URL constant.
        url = Constants.API_LIFE_ROOFTOP_GOSSIP_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        dra = getContext().getResources().getDrawable(R.mipmap.icon_life_category_up_bring);
        name = getContext().getString(R.string.life_upbring);
        url = Constants.API_LIFE_UP_BRING_URL;
        category = new LifeCategory(dra, name, url);
        lifeCategoryList.add(category);
        // All ten categories are handed to the adapter in one call after the list is complete.
        addItems(lifeCategoryList);
    }
}
