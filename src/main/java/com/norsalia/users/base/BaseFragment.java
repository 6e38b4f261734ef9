/*
 * Base fragment that inflates the subclass layout without attaching it to the container, binds
 * annotated fields to that view, then calls initView before returning it, so bound fields are
 * usable there.
 */
package com.norsalia.users.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public abstract int getLayout();

    public abstract void initView(View view);
}
