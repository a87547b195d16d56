/*
 * Shows SlideImage entries as image rows in a ListView. Each row loads its image URL into a
 * DraweeView and launches a screen when tapped. The tap follows the same action rules as
 * GoodsSlideAdapter: type 1 opens WebActivity with the value as url, type 2 opens
 * GoodsInfoActivity with the value parsed into an integer goods_id, and other types do nothing.
 * The list given to the constructor is held as is and read on every call.
 */
package com.alnelin.xintuoweisi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.socks.library.KLog;
import com.alnelin.ContextManager;
import com.alnelin.ui.widget.DraweeView;
import com.alnelin.xintuoweisi.R;
import com.alnelin.xintuoweisi.entity.SlideImage;
import com.alnelin.xintuoweisi.ui.activity.GoodsInfoActivity;
import com.alnelin.xintuoweisi.ui.activity.WebActivity;

import java.util.List;

public class GoodsSlideListAdapter extends BaseAdapter {


    List<SlideImage> data;
    LayoutInflater mInflater;
    Context context;

    public GoodsSlideListAdapter(Context context, List<SlideImage> data) {
        this.context = context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so the image URL and click listener below are set
        // on every call to overwrite the previous item's.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_listview_remen, null);
        DraweeView mImage = (DraweeView) convertView.findViewById(R.id.image_thumbnail);
        final SlideImage mSlideImage = data.get(position);
        mImage.setUrl(mSlideImage.getImageUrl());
        mImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Exceptions from building or starting the intent, such as a non-numeric type-2
                // value, are logged with KLog rather than thrown from the tap.
                try {
                    Intent intent = obtainIntent(mSlideImage);
                    if (intent != null) {
                        ContextManager.startActivity(v.getContext(), intent);
                    }
                } catch (Exception e) {
                    KLog.e(e);
                }
            }
        });
        return convertView;
    }
    private Intent obtainIntent(SlideImage slideImage) {
        Intent intent = new Intent();
        switch (slideImage.getActionType()) {
            case 1:
                // Intents are built with the constructor's context, while onClick starts them with
                // the tapped view's context.
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url", slideImage.getValue());
                break;
            case 2:
                intent.setClass(context, GoodsInfoActivity.class);
                intent.putExtra("goods_id", Integer.valueOf(slideImage.getValue()));
                break;
            default:
                intent = null;
                break;
        }
        return intent;
    }
}
