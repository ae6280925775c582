/*
 * Shows a two-tab music picker and returns the choice with result code MUSIC_PATH. initData builds
 * the two fragments and their tab titles, and initView hands them to a ViewPager through
 * MusicAdapter and links the SlidingTabLayout. initEvent then wires the back and complete buttons.
 * On complete, only the local-music tab can produce a result, either no music or the selected
 * track's path and start time, both read from NativeMusicFragment.
 */
package com.bratelio.lxlibrary.ui.activity.lepai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.common.utils.StatusBarUtil;
import com.bratelio.lxlibrary.common.utils.lexiu.SlidingTabLayout;
import com.bratelio.lxlibrary.ui.fragment.lepai.MineMusicFragment;
import com.bratelio.lxlibrary.ui.fragment.lepai.NativeMusicFragment;

import java.util.ArrayList;

/**
 * 音乐选择页
 */
public class ChooseMusicActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager view_pager;
    private SlidingTabLayout tabs;
    private ArrayList<Fragment> fragments;
    private String[] titles;
    private ImageView iv_back;
    private TextView tv_complete;

    /**
     * Result code passed to setResult for both outcomes, adding a track and adding no music.
     */
    public final static int MUSIC_PATH = 29;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lx_sdk_activity_choose_music);
        // 自定义沉浸
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.app_homepage));

        // initData must run first, because MusicAdapter reads fragments and titles as soon as
        // initView attaches it.
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        fragments = new ArrayList<>();
        NativeMusicFragment nativeMusicFragment = new NativeMusicFragment();
        MineMusicFragment mineMusicFragment = new MineMusicFragment();
        fragments.add(nativeMusicFragment);
        fragments.add(mineMusicFragment);

        // Titles are in the same order as fragments, and their length sets the page count.
        titles = new String[]{"本地音乐", "我的音乐"};
    }

    private void initView() {
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        view_pager.setAdapter(new MusicAdapter(getSupportFragmentManager()));
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setViewPager(view_pager);//与viewpager联系起来

        iv_back = (ImageView) findViewById(R.id.choose_music_iv_back);
        tv_complete = (TextView) findViewById(R.id.choose_music_tv_complete);
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_music_iv_back) { //返回
            finish();
        } else if (v.getId() == R.id.choose_music_tv_complete) { //完成
            // Page 1 never returns a result here; it only asks the user to pick a song.
            if (view_pager.getCurrentItem() == 1) { //我的音乐
                Toast.makeText(ChooseMusicActivity.this, "请选择一首歌曲", Toast.LENGTH_SHORT).show();
            } else { //本地音乐
                // Index 0 holds the live NativeMusicFragment because instantiateItem keeps the
                // list in step with the fragment manager.
                NativeMusicFragment musicFragment = (NativeMusicFragment) fragments.get(0);
                //当被点击的时候，说明不添加音乐
                if (musicFragment.getMusicState()) {
                    Intent intent = new Intent();
                    intent.putExtra("isAdd", false);
                    setResult(MUSIC_PATH, intent);
                    finish();
                } else { //当被点击的时候，说明添加音乐
                    // A selected position of -1 means no track is chosen. The return keeps the
                    // screen open, since falling through would reach the finish below.
                    if (musicFragment.getSelectedPosition() == -1) { //未选择音乐
                        Toast.makeText(ChooseMusicActivity.this, "请选择一首歌曲", Toast.LENGTH_SHORT).show();
                        return;
                    } else { //选择了音乐
                        Intent intent = new Intent();
                        intent.putExtra("isAdd", true);
                        // The path and start time come straight from the fragment's current
                        // selection.
                        intent.putExtra("musicPath", musicFragment.getSelectedMusicPath());
                        intent.putExtra("startTime", musicFragment.getSelectedMusicStartTime());
                        setResult(MUSIC_PATH, intent);
                        finish();
                    }
                }
                finish();
            }
        }
    }

    private class MusicAdapter extends FragmentPagerAdapter {

        public MusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // super.instantiateItem may return a fragment the FragmentManager already holds, such
            // as one restored after recreation, instead of the instance built in initData. Storing
            // it keeps fragments.get(position) pointing at the fragment on screen.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows titles, so titles and fragments must stay the same length.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
