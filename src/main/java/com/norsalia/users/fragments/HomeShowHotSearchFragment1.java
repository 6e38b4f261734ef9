/*
 * Search landing panel: when its label type is 0 it lists every search scope as a tappable word,
 * and on each resume it lists the saved history for that type. Nothing is searched here; a scope
 * tap highlights the scope and posts a search event, and a history tap posts its word on the
 * EventBus.
 */
package com.norsalia.users.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.HomeSearchType;
import com.norsalia.users.db.FileDbUtils;
import com.norsalia.users.event.HomeHotWordsClickEvent;
import com.norsalia.users.event.HomeSearchEvent;
import com.norsalia.users.event.HomeSearchTypeEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeShowHotSearchFragment1 extends BaseFragment implements View.OnClickListener {
    private static final String[] HISTORY_FILES = {"home_search_history", "waimai_search_history",
            "tuangou_search_history", "sc_search_history", "pt_search_history", "kj_search_history"};

    @BindView(R.id.type_ll)
    LinearLayout typeLl;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;

    /**
     * Read from the "type" argument in initView, 0 when absent.
     */
    private int labeltype;

    @Override
    public int getLayout() {
        return R.layout.fragment_home_hot_search;
    }

    @Override
    public void initView(View view) {
        labeltype = getArguments().getInt("type", 0);
        if (labeltype == 0) {
            for (HomeSearchType searchType : HomeSearchType.values()) {
                addWord(typeLl, searchType.getTypeName(), searchType);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared so each resume lists the history once instead of appending it again.
        historyLl.removeAllViews();
        // Types outside 1 to 5 use index 0: type 2 reads tuangou_search_history, type 7 reads
        // home_search_history.
        String file = HISTORY_FILES[labeltype >= 1 && labeltype <= 5 ? labeltype : 0];
        for (String word : FileDbUtils.getInstance().read(getActivity(), file)) {
            addWord(historyLl, word, word);
        }
    }

    @Override
    public void onClick(View v) {
        // Tags tell rows apart: scope rows hold a HomeSearchType, history rows hold their word.
        if (v.getTag() instanceof HomeSearchType) {
            OnEvent(new HomeSearchTypeEvent(Integer.parseInt(((HomeSearchType) v.getTag()).getType())));
        } else {
            EventBus.getDefault().post(new HomeHotWordsClickEvent((String) v.getTag()));
        }
    }

    public void OnEvent(HomeSearchTypeEvent event) {
        HomeSearchType searchType = HomeSearchType.of(String.valueOf(event.getType()));
        for (int i = 0; i < typeLl.getChildCount(); i++) {
            // Children were added in values() order, so child i is ordinal i; only the chosen
            // scope is tinted and the rest are reset to 0, transparent.
            typeLl.getChildAt(i).setBackgroundColor(i == searchType.ordinal() ? 0xffffccbc : 0);
        }
        // typeId "0" 保持首页标签，提示仍为默认
        EventBus.getDefault().post(new HomeSearchEvent(searchType.getType(), "0", getString(R.string.search_hint)));
    }

    private void addWord(LinearLayout parent, String word, Object tag) {
        TextView textView = new TextView(getActivity());
        textView.setText(word);
        textView.setTag(tag);
        textView.setPadding(12, 16, 12, 16);
        textView.setOnClickListener(this);
        parent.addView(textView);
    }
}
