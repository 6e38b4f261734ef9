/*
 * Base screen that fixes the setup order for its subclasses: extras first, then the layout is
 * inflated, shown and bound, then initView and doBusiness run. Clicks on views that use the
 * activity as their listener go to widgetClick.
 */
package com.norsalia.users.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // initParms always gets a bundle, empty when the intent has no extras, and it runs before
        // any view exists.
        initParms(extras == null ? new Bundle() : extras);
        View view = View.inflate(this, getLayout(), null);
        setContentView(view);
        // Binding looks views up in the window, so it must follow setContentView.
        ButterKnife.bind(this);
        initView(view);
        doBusiness(this);
    }

    public abstract void initParms(Bundle parms);

    public abstract int getLayout();

    public abstract void initView(View view);

    public abstract void doBusiness(Context mContext);

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void setSheetStatusBar() {
        // The flag replaces every other system UI flag on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
