/*
 * Shows search hints as rows of the layout the caller passes in, writing each hint's name into
 * that row's name_tv view and nothing else.
 */
package com.norsalia.users.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsalia.users.R;
import com.norsalia.users.beans.HomeSearchingHint;

public class HomeSearchingHintListAdapter extends BaseQuickAdapter<HomeSearchingHint, BaseViewHolder> {

    public HomeSearchingHintListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchingHint item) {
        helper.setText(R.id.name_tv, item.getName());
    }
}
