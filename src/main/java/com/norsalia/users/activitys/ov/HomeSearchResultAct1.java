/*
 * Runs the search result screen, which shows the keyword and a set of tabs, each holding the
 * results for one category. setTabLayout builds one SearchResultFragment1 for each of the six
 * HomeSearchType values, passing the type and keyword, and attaches them to a ViewPager. The pager
 * and the tab bar are each driven by the other's listener. The starting tab comes from shopType
 * after a short delay. SetTabBean events arriving through EventBus move the pager the same way.
 * The back icon, the cancel label and the read-only keyword field all close the screen, which
 * returns to the search entry screen.
 */
package com.norsalia.users.activitys.ov;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.HomeSearchType;
import com.norsalia.users.beans.SetTabBean;
import com.norsalia.users.beans.TabEntity;
import com.norsalia.users.fragments.SearchResultFragment1;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页搜索词汇结果页
 *
 */

public class HomeSearchResultAct1 extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.order_pager)
    ViewPager orderPager;

    private HomeSearchType[] searchTypes;

    private String shopType = "0";
    private String keyWords = "";
    private int type = 0;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>(); //标题集合

    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        // The caller sends "keyWords" with a capital W, unlike the "keywords" key the search screen
        // reads.
        keyWords = parms.getString("keyWords");
        // Missing or empty values fall back to "0". A non-zero type then overrides shopType with
        // its decimal text. For example, type 4 gives "4".
        shopType = parms.getString("shopType");
        type = parms.getInt("type", 0);
        if (TextUtils.isEmpty(shopType)) {
            shopType = "0";
        }
        if (type != 0) {
            shopType = type + "";
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_home_search_result1;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        EventBus.getDefault().register(this);

        searchTv.setText("取消");
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchEt.setText(keyWords);
        // The field only displays the keyword. Focus and cursor are off, and a tap goes to
        // widgetClick, which closes the screen.
        searchEt.setCursorVisible(false);
        searchEt.setFocusable(false);
        searchEt.setFocusableInTouchMode(false);
        searchEt.setOnClickListener(this);
        setTabLayout();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                finish();

                break;
            case R.id.search_et:
                finish();
                break;
        }
    }

    public void setTabLayout() {
        // Page indexes follow this order: ALL 0, WAIMAI 1, GROUP 2, COLLAGE 3, CHOP_DOWN_PRICE 4,
        // SHOP 5. Both shopType and SetTabBean depend on it.
        searchTypes = new HomeSearchType[]{HomeSearchType.ALL,
                HomeSearchType.WAIMAI,
                HomeSearchType.GROUP,
                HomeSearchType.COLLAGE,
                HomeSearchType.CHOP_DOWN_PRICE,
                HomeSearchType.SHOP};
        // Fragments and tab entries are appended in the same order, so index i in both lists
        // refers to searchTypes[i].
        for (HomeSearchType bean : searchTypes) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("searchType", bean);
            bundle.putString("keyWords", keyWords);
            SearchResultFragment1 homeSearchResultFragment = new SearchResultFragment1();
            homeSearchResultFragment.setArguments(bundle);
            fragments.add(homeSearchResultFragment);
            mTabEntities.add(new TabEntity(bean.getTypeName(), R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        orderPager.setAdapter(new OrdersPager(getSupportFragmentManager()));
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                orderTab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        orderTab.setTabData(mTabEntities);
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                orderPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // 延迟切换到与 shopType 对应的标签页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Maps shopType to a page. "3" goes to 5, "4" to 3 and "5" to 4. Any other value
                // is parsed as the index itself, so "2" opens page 2. That value must be numeric
                // and below 6.
                if ("3".equals(shopType)) {
                    orderPager.setCurrentItem(5);
                } else if ("4".equals(shopType)) {
                    orderPager.setCurrentItem(3);
                } else if ("5".equals(shopType)) {
                    orderPager.setCurrentItem(4);
                } else {
                    orderPager.setCurrentItem(Integer.parseInt(shopType));
                }
            }
        }, 300);

    }

    /**
     * Serves the fragments prebuilt in setTabLayout by index instead of creating new ones.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return searchTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return searchTypes[position].getTypeName();
        }

        /**
         * The empty override skips the superclass's detach, so pages that scroll away keep their
         * fragments.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }


    @Subscribe
    public void event(final SetTabBean tabBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // tabBean.type is used directly as a page index in the order set in setTabLayout.
                orderPager.setCurrentItem(tabBean.type);
            }
        }, 300);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
