/*
 * Runs the search entry screen, where the keyword box switches the view between a hot-words
 * fragment and a live list of suggestions. Each edit goes to the text watcher. Empty text cancels
 * pending requests and shows the fragment. Any other text asks the server for hints, and each
 * reply hides the fragment and fills the list. A search can start from the keyboard action, the
 * search button, a tapped hint or a hot-word event. Each one goes through search(), which saves
 * the keyword to a history store chosen by labeltype and opens the result screen. The shared
 * disposables hold the in-flight request so that a newer action can cancel it. EventBus is
 * registered in initView and unregistered in onDestroy.
 */
package com.norsalia.users.activitys.ov;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.users.R;
import com.norsalia.users.adapters.HomeSearchingHintListAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.GeneralResultBean;
import com.norsalia.users.beans.HomeSearchingHint;
import com.norsalia.users.beans.HomeSearchingHintResult;
import com.norsalia.users.db.FileDbUtils;
import com.norsalia.users.event.HomeHotWordsClickEvent;
import com.norsalia.users.event.HomeSearchEvent;
import com.norsalia.users.event.HomeSearchTypeEvent;
import com.norsalia.users.exception.InterfaceFailException;
import com.norsalia.users.fragments.HomeShowHotSearchFragment1;
import com.norsalia.users.net.GeneralOnSubscribe;
import com.norsalia.users.ui.ClearEditText;
import com.norsalia.users.ui.EnterActionListener;
import com.norsalia.users.ui.ItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 从首页捕获词汇搜索
 *
 */

public class HomeSearchAct2 extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_et)
    ClearEditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.keyword_rv)
    RecyclerView keywordRv;

    private List<BaseFragment> fragments;
    /**
     * Created once in doBusiness. showHintList, showHotWordsFragment and finishAcivity all use it,
     * so it must exist before text changes or back presses.
     */
    HomeShowHotSearchFragment1 showHotSearchFragment;

    /**
     * Keyword passed in by the caller. It is shown as the hint and used as the search term when
     * the box is left empty.
     */
    String mKeyWords = "";
    /**
     * Selects the history store and is forwarded as "type" to the fragment and the result screen.
     * It can be replaced by a HomeSearchEvent.
     */
    private int labeltype=0;
    /**
     * Forwarded to the result screen. It stays "0" until a HomeSearchEvent sets it.
     */
    private String shopType = "0";
    HomeSearchingHintListAdapter adapter;

    @Override
    public void initParms(Bundle parms) {
        mKeyWords = parms.getString("keywords", "");
        labeltype = parms.getInt("type",0);

    }

    @Override
    public int getLayout() {
        return R.layout.act_home_search1;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this);
        searchTv.setText("搜索");
        searchTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.addTextChangedListener(watcher);
        keywordRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        keywordRv.setLayoutManager(new LinearLayoutManager(this));
        // The keyboard's search action goes through the same validation as the search button.
        searchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
                onSearchClick();
            }
        }));
        if (TextUtils.isEmpty(mKeyWords)) {
            searchEt.setHint(DEFAULT_SEARCH_HINT);
        } else {
            searchEt.setHint(mKeyWords);
        }

    }

    /**
     * onSearchClick compares the hint against this exact text to tell the placeholder apart from a
     * real suggested keyword.
     */
    private String DEFAULT_SEARCH_HINT = "搜索宝贝、店铺";
    /**
     * Holds at most the latest hint request, because it is cleared before each new query and on
     * each search.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void doBusiness(Context mContext) {
        fragments = new ArrayList<>();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The null check keeps a second call on the same instance from adding the fragment again.
        // The commit still runs when nothing was added.
        if (showHotSearchFragment == null) {
            showHotSearchFragment = new HomeShowHotSearchFragment1();
            Bundle bundle = new Bundle();
            bundle.putInt("type", labeltype);
            showHotSearchFragment.setArguments(bundle);
            fragments.add(showHotSearchFragment);
            transaction.add(R.id.search_content_ll, showHotSearchFragment,
                    showHotSearchFragment.getClass().getName());
        }
        transaction.commit();

    }

    /**
     * An empty box falls back to the hint. For example, hint "奶茶" with no typed text searches
     * "奶茶". If the hint is the default placeholder or empty, the user is asked for a keyword
     * instead.
     */
    private void onSearchClick() {

        String keyWords = searchEt.getText().toString();
        String hint = searchEt.getHint().toString();
        if (TextUtils.isEmpty(keyWords)) {
            if (TextUtils.isEmpty(hint)) {
                toast(R.string.input_search_key);
                return;
            } else {
                if (hint.equals(DEFAULT_SEARCH_HINT)) {
                    toast(R.string.input_search_key);
                    return;
                } else {
                    keyWords = hint;
                }

            }
        }
        search(keyWords, "0",null);
    }

    private void querySearchingHintList(String searchContent) {
        // Cancels the previous request so that a slow reply for older text cannot overwrite the
        // hints for the current text.
        disposables.clear();
        HashMap<String, Object> params = new HashMap<>();
        // Sends the stored location when there is one, otherwise a fixed pair of coordinates.
        if (ContactUtils.baseLocation != null){
            params.put("userLongitude", ContactUtils.baseLocation.getLongitude());
            params.put("userLatitude", ContactUtils.baseLocation.getLatitude());
        }else {
            params.put("userLongitude", 114.382645);
            params.put("userLatitude", 38.308628);
        }


        params.put("searchValue", searchContent);
        params.put("searchSign", "0");
        Observable.create(new GeneralOnSubscribe<HomeSearchingHintResult>("http://read.example/read_interface/cmd/",
                "home",
                "mainInputSearch", params,
                HomeSearchingHintResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<HomeSearchingHintResult>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription so that later clears, or onDestroy, can
                        // cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean<HomeSearchingHintResult> resultBean) {
                        // Each reply, even an empty one, replaces the hot-words view with the
                        // list.
                        showHintList();
                        setSearchingHintList(resultBean.getResult());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only network and interface failures produce a toast. Other errors are
                        // dropped silently.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the adapter lazily on the first reply and binds it to the RecyclerView once. Later
     * replies only swap the data.
     */
    private void setSearchingHintList(HomeSearchingHintResult result) {
        if (adapter == null) {
            adapter = new HomeSearchingHintListAdapter(R.layout.item_searching_hint_list);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onHintItemClick(((HomeSearchingHintListAdapter) adapter).getData().get(position));
                }
            });
            adapter.bindToRecyclerView(keywordRv);

        }
        if (result != null) {
            // A missing or empty list becomes one placeholder row of type "-1" that echoes the
            // current text. For example, typing "abc" with no matches shows 搜索“abc”.
            if (result.getList() == null || result.getList().size() == 0) {
                HomeSearchingHint hint = new HomeSearchingHint();
                hint.setType("-1");
                hint.setName(String.format("搜索“%s”", searchEt.getText().toString()));
                List<HomeSearchingHint> data = new ArrayList<>();
                data.add(hint);
                adapter.setNewData(data);
            } else {
                adapter.setNewData(result.getList());
            }

        }else {
            HomeSearchingHint hint = new HomeSearchingHint();
            hint.setType("-1");
            hint.setName(String.format("搜索“%s”", searchEt.getText().toString()));
            List<HomeSearchingHint> data = new ArrayList<>();
            data.add(hint);
            adapter.setNewData(data);
        }
    }

    private void onHintItemClick(HomeSearchingHint homeSearchingHint) {
        // Detached while the text is set, so that filling in the chosen hint does not start a new
        // hint query through afterTextChanged.
        searchEt.removeTextChangedListener(watcher);
        // A real hint copies its name into the box, places the cursor at the end and searches that
        // name. The "-1" placeholder searches whatever is typed.
        if (!"-1".equals(homeSearchingHint.getType())) {
            searchEt.setText(homeSearchingHint.getName());
            searchEt.setSelection(homeSearchingHint.getName().length());
            search(homeSearchingHint.getName(), homeSearchingHint.getType(), homeSearchingHint.getTypeId());
        } else {
            search(searchEt.getText().toString(), "0", homeSearchingHint.getTypeId());
        }
        searchEt.addTextChangedListener(watcher);
    }

    /**
     * Only keyWords, shopType and labeltype reach the result screen. A non-empty keyword is saved
     * first. labeltype 1 to 5 each map to their own store, and any other value, including 0, goes
     * to home_search_history.
     */
    private void search(String keyWords, String type, final String typeId) {
        if (!TextUtils.isEmpty(keyWords)) {
            if (labeltype == 5){
                FileDbUtils.getInstance().save(mContext, keyWords, "kj_search_history");
            }else if (labeltype == 4){
                FileDbUtils.getInstance().save(mContext, keyWords, "pt_search_history");
            }else if (labeltype == 3){
                FileDbUtils.getInstance().save(mContext, keyWords, "sc_search_history");
            }else if (labeltype == 2){
                FileDbUtils.getInstance().save(mContext, keyWords, "tuangou_search_history");
            }else if (labeltype == 1){
                FileDbUtils.getInstance().save(mContext, keyWords, "waimai_search_history");
            }else {
                FileDbUtils.getInstance().save(mContext, keyWords, "home_search_history");
            }
        }

        // Cancels any pending hint request so that its reply does not redraw the list behind the
        // result screen.
        disposables.clear();
        Bundle bundle = new Bundle();
        bundle.putString("keyWords", keyWords);
        bundle.putString("shopType", shopType);
        bundle.putInt("type", labeltype);
        // This screen is not finished, so leaving the result screen returns here.
        startActivity(HomeSearchResultAct1.class, bundle);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing here as well stops a reply for the old text from showing the list over the
            // hot words.
            if (editable.length() == 0) {
                disposables.clear();
                showHotWordsFragment();
            } else {
                querySearchingHintList(editable.toString());
            }
        }
    };

    private void showHintList() {
        keywordRv.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(showHotSearchFragment);
        fragmentTransaction.commit();
    }

    private void showHotWordsFragment() {
        // INVISIBLE rather than GONE keeps the list's layout space while the fragment is shown.
        keywordRv.setVisibility(View.INVISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.show(showHotSearchFragment);
        fragmentTransaction.commit();

    }

    private void hideHotWordsFragment() {
        keywordRv.setVisibility(View.INVISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(showHotSearchFragment);
        fragmentTransaction.commit();

    }

    /**
     * The back icon calls finish() directly and skips the shopType check that the system back
     * button goes through.
     */
    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                onSearchClick();
                break;
        }
    }

    /**
     * 返回
     */
    public void finishAcivity() {
        // When an event has changed shopType and labeltype is 0, back first tells the hot-search
        // fragment to go back to type 0 instead of closing the screen.
        if (!"0".equals(shopType) && labeltype == 0) {
            showHotSearchFragment.OnEvent(new HomeSearchTypeEvent(0));
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishAcivity();
    }

    @Subscribe
    public void OnHomeSearchEvent(HomeSearchEvent event) {
        if (!TextUtils.isEmpty(event.getType())) {
            // Only events with a non-empty type are applied. Their typeId must parse as a decimal
            // integer.
            labeltype = Integer.parseInt(event.getTypeId());
            shopType = event.getType();
            searchEt.setHint(event.getSearchWords());
        }
    }

    @Subscribe
    public void OnHomeHotWordsClickEvent(HomeHotWordsClickEvent event) {
        if (!TextUtils.isEmpty(event.getWord())) {
            // Hot-word taps search immediately and skip the empty-box hint fallback.
            search(event.getWord(), "", "");
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing, not just clearing, cancels any request still running so that its callbacks do
        // not touch views after destroy.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
