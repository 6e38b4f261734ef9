/*
 * One result tab: it posts the keywords and this tab's scope code to the home/mainInputSearch
 * endpoint off the main thread, then fills its list with the returned hints on the main thread.
 * Only in the ALL tab does a row tap do anything: it posts a SetTabBean for the tab of that hint's
 * scope. Failures become a toast while the fragment is attached.
 */
package com.norsalia.users.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalia.users.R;
import com.norsalia.users.adapters.HomeSearchingHintListAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.GeneralResultBean;
import com.norsalia.users.beans.HomeSearchType;
import com.norsalia.users.beans.HomeSearchingHint;
import com.norsalia.users.beans.HomeSearchingHintResult;
import com.norsalia.users.beans.SetTabBean;
import com.norsalia.users.net.GeneralOnSubscribe;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SearchResultFragment1 extends BaseFragment {
    @BindView(R.id.result_rv)
    RecyclerView resultRv;

    @Override
    public int getLayout() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView(View view) {
        // The arguments must carry a HomeSearchType under "searchType"; "keyWords" supplies the
        // search text.
        HomeSearchType searchType = (HomeSearchType) getArguments().getSerializable("searchType");
        resultRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        final HomeSearchingHintListAdapter adapter = new HomeSearchingHintListAdapter(R.layout.item_searching_hint_list);
        adapter.bindToRecyclerView(resultRv);
        if (searchType == HomeSearchType.ALL) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeSearchingHint hint = ((HomeSearchingHintListAdapter) adapter).getData().get(position);
                    // The tab index is the scope's ordinal, not its code: a hint of type "3" is
                    // SHOP, tab 5; an unknown type gives ALL, tab 0.
                    EventBus.getDefault().post(new SetTabBean(HomeSearchType.of(hint.getType()).ordinal()));
                }
            });
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchValue", getArguments().getString("keyWords"));
        params.put("searchSign", "1");
        // The server gets the code, e.g. "4" for COLLAGE, not the tab position 3.
        params.put("searchType", searchType.getType());
        // The call blocks on the network, hence subscribeOn io; observeOn mainThread lets both
        // consumers touch views. A reply code other than 200 arrives at the error consumer.
        Observable.create(new GeneralOnSubscribe<HomeSearchingHintResult>("http://read.example/read_interface/cmd/",
                "home", "mainInputSearch", params, HomeSearchingHintResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GeneralResultBean<HomeSearchingHintResult>>() {
                    @Override
                    public void accept(GeneralResultBean<HomeSearchingHintResult> resultBean) {
                        adapter.setNewData(resultBean.getResult().getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // getActivity() is null once detached; String.valueOf turns a null message
                        // into the text "null".
                        if (isAdded()) {
                            ((BaseActivity) getActivity()).toast(String.valueOf(e.getMessage()));
                        }
                    }
                });
    }
}
