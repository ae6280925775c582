/*
 * Shows the star ranking for a room in a screen with a title bar. It places a RoomRankFragment,
 * built from the RoomInfo extra with false as its second argument, in the content container.
 */
package com.bratelio.leyaoxiu2.live.ui.room;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bratelio.leyaoxiu2.R;
import com.bratelio.leyaoxiu2.live.protocol.room.RoomInfo;
import com.bratelio.leyaoxiu2.live.ui.base.BaseActivity;
import com.bratelio.leyaoxiu2.live.ui.room.fragment.RoomRankFragment;

public class RoomRankActivity extends BaseActivity {

    /**
     * The key string reads "roomId" but the extra holds a whole serialized RoomInfo;
     * RoomRankLandActivity uses the same key.
     */
    public static final String ROOM_INFO = "roomId";
    private RoomInfo roomInfo;

    @Override
    public int getLayoutId() {
        return R.layout.zlb_sdk_activity_live_room_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarTitle(getString(R.string.live_star_rank));
        setTitleBarBackListener();
        roomInfo = (RoomInfo) getIntent().getSerializableExtra(ROOM_INFO);
        RoomRankFragment fragment = RoomRankFragment.newInstance(roomInfo,false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (roomInfo != null) {
            outState.putSerializable("RoomInfo", roomInfo);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has already built the fragment from the intent extra, so the
        // restored value only refreshes this field, and it is null when none was saved.
        roomInfo = (RoomInfo) savedInstanceState.getSerializable("RoomInfo");
    }
}
