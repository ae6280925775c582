/*
 * Lists the device's audio files from MediaStore and lets one row be selected to play through
 * MusicPlayService. The service is bound once, and its binder arrives asynchronously in
 * MyServiceConnection. Row taps toggle the selection and start or stop playback. Dragging a row's
 * seek bar stores a new start time and seeks the player. The header checkbox clears any selection
 * and stops playback. The selected index, path and start time are exposed to callers. Leaving view
 * (setUserVisibleHint false, or onPause) stops playback, and onDestroy unbinds the service.
 */
package com.bratelio.lxlibrary.ui.fragment.lepai;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.bean.lepai.MusicInfoBean;
import com.bratelio.lxlibrary.common.utils.LogUtils;
import com.bratelio.lxlibrary.service.MusicPlayService;

import java.util.ArrayList;

public class NativeMusicFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View view;
    private Context mContext;

    private EditText native_music_edt_search;
    private CheckBox native_music_cbox;
    private ListView native_music_list_view;
    private NativeMusicAdapter adapter;
    private ArrayList<MusicInfoBean> mList;
    private LayoutInflater mLayoutInflater;
    private MyServiceConnection mConn;
    private Intent mIntent;
    private MusicPlayService.MyBinder mMyBinder;
    /**
     * -1 means no row is selected; any other value indexes mList. getSelectedMusicPath and
     * getSelectedMusicStartTime index mList with it directly, so callers check getSelectedPosition
     * first.
     */
    int selectedPosition = -1;//记录当前选中的item

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lx_sdk_fragment_native_music, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initEvent();
        // The null check on mConn means bindService is only called once per instance, even if
        // onActivityCreated runs again.
        if (mConn == null) {
            mIntent = new Intent(mContext, MusicPlayService.class);
            //实例化ServiceConnection对象
            mConn = new MyServiceConnection();
            // BIND_AUTO_CREATE starts the service if needed. mMyBinder stays null until
            // onServiceConnected fires, so every play, stop and seekTo call in between is skipped
            // by the null checks.
            mContext.bindService(mIntent, mConn, Context.BIND_AUTO_CREATE);
        }
    }


    private void initView() {
        native_music_edt_search = (EditText) view.findViewById(R.id.native_music_edt_search);
        native_music_cbox = (CheckBox) view.findViewById(R.id.native_music_cbox);
        native_music_list_view = (ListView) view.findViewById(R.id.native_music_list_view);
        // The empty view is shown whenever the adapter's getCount returns 0, for example when no
        // audio was found.
        native_music_list_view.setEmptyView(view.findViewById(R.id.native_music_list_view_empty));


    }

    private void initData() {
        mLayoutInflater = LayoutInflater.from(mContext);
        // The query must fill mList before the adapter is attached, because getCount reads mList
        // as soon as the list view lays out.
        queryData();
        adapter = new NativeMusicAdapter();
        native_music_list_view.setAdapter(adapter);
        native_music_list_view.setOnItemClickListener(this);
    }

    private void initEvent() {
        native_music_cbox.setOnClickListener(this);
    }

    private void queryData() {
        // Reads the title, the duration in milliseconds and the file path (DATA) of every external
        // audio entry, with no filter, sorted by the title key.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA}, null, null, MediaStore.Audio.Media.TITLE_KEY);
        mList = new ArrayList<>();
        while (cursor.moveToNext()) {
            String musicName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
            String musicUrl = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            int musicDuration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
            // Every song starts unchecked; the checked flag later marks the single selected row.
            MusicInfoBean music = new MusicInfoBean(musicDuration, musicName, musicUrl, false);
            mList.add(music);
        }
        cursor.close();
    }


    @Override
    public void onClick(View v) {
        // Unchecks every song, stops playback and resets the selection, so no row stays
        // highlighted or playing after the header box is clicked.
        if (v.getId() == R.id.native_music_cbox && mList != null) {
            for (MusicInfoBean bean : mList) {
                if (bean.isChecked()) {
                    bean.setChecked(false);
                }
            }
            //不勾选的时候需要在这里将service里的音乐停止播放，应该直接调用service里暴露出来的方法mMyBinder.停止播放
            if (mMyBinder != null) {
                mMyBinder.stop();
            }
            selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.d("cxb", "item被点击了" + position);
        //item被点击后需要将musicLay cbox中的cbox状态改为false
        if (native_music_cbox.isChecked()) {
            native_music_cbox.setChecked(false);
        }
        //因为每次适配器都会重新刷新Item，所以应该将选中状态记录下来，
        if (selectedPosition == position) {
            mList.get(position).setChecked(false);
            adapter.notifyDataSetChanged();
            if (mMyBinder != null) {
                mMyBinder.stop();
            }
            selectedPosition = -1;
        } else {
            if (selectedPosition != -1) {
                mList.get(selectedPosition).setChecked(false);
            }
            selectedPosition = position;
            mList.get(position).setChecked(true);
            if (mMyBinder != null) {
                mMyBinder.play(mList.get(position).getMusicUrl(), mList.get(position).getStartTime());
            }
            adapter.notifyDataSetChanged();
        }
    }

    public boolean getMusicState() {
        // Reports the header checkbox state, which onClick and onItemClick keep opposite to a row
        // selection.
        return native_music_cbox.isChecked();
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }


    public String getSelectedMusicPath() {
        return mList.get(selectedPosition).getMusicUrl();
    }

    public int getSelectedMusicStartTime() {
        // Start times are stored in milliseconds, so 95500 is returned as 95 seconds.
        return mList.get(selectedPosition).getStartTime() / 1000;
    }


    private class NativeMusicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; getView reads mList by position directly
            // instead.
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.lx_sdk_item_native_music, parent, false);
                holder.tv_duration = (TextView) convertView.findViewById(R.id.item_native_music_tv_duration);
                holder.cbox = (CheckBox) convertView.findViewById(R.id.item_native_music_cbox);
                holder.ll_footer = (LinearLayout) convertView.findViewById(R.id.item_native_music_footer);
                holder.seekBar = (SeekBar) convertView.findViewById(R.id.item_native_music_seekbar);
                holder.tv_startTime = (TextView) convertView.findViewById(R.id.item_native_music_start_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The duration is in milliseconds: the label uses whole seconds, while the seek bar's
            // max and progress stay in milliseconds.
            int time = mList.get(position).getDuration() / 1000;
            String ms = mList.get(position).getMusicName();
            boolean isChecked = mList.get(position).isChecked();
            String musicTime = parse(time);
            holder.seekBar.setMax(mList.get(position).getDuration());
            holder.tv_duration.setText(musicTime);
            holder.tv_startTime.setText(parse(mList.get(position).getStartTime() / 1000));
            holder.seekBar.setProgress(mList.get(position).getStartTime());
            holder.cbox.setText(ms);
            // Only the checked row shows its footer with the seek bar; every other row hides it
            // with GONE.
            if (isChecked) {
                holder.cbox.setChecked(true);
                holder.tv_duration.setSelected(true);
                holder.ll_footer.setVisibility(View.VISIBLE);
            } else {
                holder.cbox.setChecked(false);
                holder.tv_duration.setSelected(false);
                holder.ll_footer.setVisibility(View.GONE);
            }
            final ViewHolder finalHolder = holder;
            // Each bind installs a new listener that replaces the one left on the recycled seek
            // bar and captures this row's position, so a drag updates the right song.
            holder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                private int mProgress;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //当进度改变的时候
                    mProgress = progress;
                    // This fires for the setProgress call in getView as well as for user drags, so
                    // the start-time label always matches the bar.
                    finalHolder.tv_startTime.setText(parse(mProgress / 1000));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //当进度拖动到位的时候，更新实体类中的值
                    mList.get(position).setStartTime(mProgress);
                    //让播放器跳到seekBar拖动到的位置播放
                    if (mMyBinder != null) {
                        mMyBinder.seekTo(mProgress);
                    }
                }
            });
            return convertView;
        }

        /**
         * Formats seconds as mm:ss. Minutes are taken modulo 60, so 75 gives "01:15" and 3725
         * gives "02:05".
         */
        private String parse(int duration) {
            String time = "";
            int minute = duration / 60 % 60;
            int second = duration % 60;
            String minuteString = String.valueOf(minute);
            if (minuteString.length() == 1) {
                minuteString = "0" + minuteString;
            }
            String secondString = String.valueOf(second);
            if (secondString.length() == 1) {
                secondString = "0" + secondString;
            }
            time = minuteString + ":" + secondString;
            return time;
        }
    }

    private static class ViewHolder {
        TextView tv_startTime;
        TextView tv_duration;
        CheckBox cbox;
        SeekBar seekBar;
        LinearLayout ll_footer;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("cxb", "isVisibleToUser = " + isVisibleToUser + ",isResumed = " + isResumed());
        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("cxb", "onResume =========== ");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("cxb", "onPause =========== ");
        // Stops playback only once the service has connected; before that, there is nothing to
        // stop.
        if (mMyBinder != null && mConn != null) {
            mMyBinder.stop();
        }
    }

    /**
     * 在fragment销毁的时候，解绑服务。
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("cxb", "onDestroy =========== ");
        // mConn is non-null only after bindService was called, so the service is unbound only when
        // it was bound.
        if (mContext != null && mConn != null) {
            mContext.unbindService(mConn);
        }
    }

    private class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast directly to MusicPlayService.MyBinder, so the service must hand
            // back that binder class.
            mMyBinder = (MusicPlayService.MyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
