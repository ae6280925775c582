/*
 * Shows a search field, a checkbox and a list view from its layout; the view is inflated in
 * onCreateView, and the widgets are looked up in onActivityCreated, where initData then runs with
 * an empty body.
 */
package com.bratelio.lxlibrary.ui.fragment.lepai;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bratelio.lxlibrary.R;

public class MineMusicFragment extends Fragment {
    private View view;
    private Context mContext;


    private EditText mine_music_edt_search;
    private CheckBox mine_music_cbox;
    private ListView mine_music_list_view;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lx_sdk_fragment_mine_music, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView reads from the view inflated in onCreateView, so it has to run after that
        // callback. onActivityCreated comes later in the fragment lifecycle, which guarantees the
        // view field is set.
        initView();
        initData();
    }


    private void initView() {
        mine_music_edt_search = (EditText) view.findViewById(R.id.mine_music_edt_search);
        mine_music_cbox = (CheckBox) view.findViewById(R.id.mine_music_cbox);
        mine_music_list_view = (ListView) view.findViewById(R.id.mine_music_list_view);

    }

    private void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
