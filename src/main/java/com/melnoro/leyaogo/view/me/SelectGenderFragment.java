/*
 * A screen offering two gender choices. Tapping either row sets gender to "0" for the man row or
 * "1" for the woman row. It then passes that string back under "key_edit_user_info" with result
 * code 3 and pops the fragment.
 */
package com.melnoro.leyaogo.view.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.fragment.base.BaseFragment;

public class SelectGenderFragment extends BaseFragment {

    @BindView(R.id.ll_man)
    LinearLayout mLlMan;
    @BindView(R.id.ll_woman)
    LinearLayout mLlWoman;
    /**
     * This stays null until a row is tapped, and it is set just before returnSelectedGender reads
     * it.
     */
    private String gender;

    @Override
    protected void initViews() {
        setToolbarWithLeftText(getString(R.string.sex_title), getString(R.string.main_me));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_gender;
    }

    @Override
    public boolean isBindingDeferred() {
        return true;
    }

    @OnClick({R.id.ll_man, R.id.ll_woman})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_man:
                gender = "0";
                break;
            case R.id.ll_woman:
                gender = "1";
                break;
        }
        returnSelectedGender();
    }

    private void returnSelectedGender() {
        Bundle bundle = new Bundle();
        bundle.putString("key_edit_user_info", gender);
        // The result must be set before pop() so the receiving fragment gets the bundle when this
        // one leaves.
        setFramgentResult(3, bundle);
        pop();
    }
}
