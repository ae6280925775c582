/*
 * Shows the Rong IM conversation fragment declared in its layout under a fixed toolbar title, and
 * lets that fragment handle the back key before the activity closes.
 */
package com.melnoro.leyaogo.ui.activity.rong;

import android.os.Bundle;
import android.view.KeyEvent;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.ui.activity.base.BaseOkHttpActivity;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends BaseOkHttpActivity {
    private static final String TAG = ConversationActivity.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarTitle("与客服会话中");
    }




    @Override
    public void onBackPressed() {
        // The fragment is looked up by its layout id, and the cast requires a ConversationFragment
        // to be there.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation_id);

        // The activity finishes only when the fragment reports that it did not handle back;
        // super.onBackPressed is never called.
        if (!fragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
