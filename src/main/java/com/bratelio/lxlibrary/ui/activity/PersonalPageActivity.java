/*
 * Shows a user's profile page: a header with nickname, signature, sex icon, round avatar, follow
 * button and live-room badge, above a four-tab ViewPager of uploads, relays, follows and fans.
 * initView reads the target user and start tab from the intent, and setListener then asks the
 * presenter for tab counts, profile and room info, so initView must run first. The presenter
 * answers through getSelfNetData (counts, which build the tabs and pager), getOthersNetData
 * (header), getRoomInfo and setRoomInfo (badge) and cancelOrAtentionNetData (follow result). The
 * counts live in both list and personageList, and the follow handlers change them in place.
 * onTokenError sets a flag that blocks tab clicks and makes a later "login_success" event repeat
 * the requests.
 */
package com.bratelio.lxlibrary.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.alnolin.discover.ui.video.fragment.PersonVideoFragment;
import com.bratelio.leyaoxiu2.live.LiveInitService;
import com.bratelio.leyaoxiu2.live.UserManager;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.MyRoomInfo;
import com.bratelio.lxlibrary.bean.personal.PersonageData;
import com.bratelio.lxlibrary.bean.personal.TabNumBean;
import com.bratelio.lxlibrary.bean.personal.UserIndfoBean;
import com.bratelio.lxlibrary.common.utils.AppTool;
import com.bratelio.lxlibrary.common.utils.ButtonUtils;
import com.bratelio.lxlibrary.common.utils.LeXiuUserManger;
import com.bratelio.lxlibrary.common.utils.StringUtils;
import com.bratelio.lxlibrary.common.utils.ToastUtil;
import com.bratelio.lxlibrary.presenter.PersonalHomePagePresenter;
import com.bratelio.lxlibrary.service.LeXiuInitService;
import com.bratelio.lxlibrary.ui.activity.mine.MyChatActivity;
import com.bratelio.lxlibrary.ui.adapter.SimpleFragmentPagerAdapter;
import com.bratelio.lxlibrary.ui.base.BaseFragmentActivity;
import com.bratelio.lxlibrary.ui.fragment.OneselfPersonalFollowFragment;
import com.bratelio.lxlibrary.ui.fragment.PersonalFansFragment;
import com.bratelio.lxlibrary.ui.fragment.PersonalFollowFragment;
import com.bratelio.lxlibrary.video.JCVideoPlayer;
import com.bratelio.lxlibrary.video.JCVideoPlayerManager;
import com.bratelio.lxlibrary.view.IPersonalHomePageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人页
 */
public class PersonalPageActivity extends BaseFragmentActivity implements IPersonalHomePageView {
    /**
     * Header views, all looked up in initView and filled by getOthersNetData.
     */
    private ImageView mIv_head_img,mIv_focus,mIv_userinfo_sex,mIv_head_lev;
    private TextView mTv_userinfo_name,tv_details,room_title;
    /**
     * Animated background of the room badge; started in initView and stopped in onDestroy.
     */
    private AnimationDrawable AniDraw;
    private RelativeLayout rl_room;
    /**
     * Profile owner's id from the "userID" intent extra. It is compared with equals and parsed
     * with Long.valueOf, so the extra must be present and numeric.
     */
    public String mUserId="";
    private Context mContext;
    /**
     * Current follow state; set from the profile response and flipped only after a successful
     * follow or unfollow response.
     */
    private boolean isFollow = false;
    private PersonalHomePagePresenter mPresenter;
    private ImageView iv_userinfo_next;
    private LinearLayout ll_focus_and_mess;
    /**
     * Count rows from the server; only element 0 is ever read, and updateData and updateTitleData
     * write back into it.
     */
    private List<TabNumBean> list;
    /**
     * Stays null until the presenter reports a room through getRoomInfo.
     */
    private MyRoomInfo myRoomInfo;
    /**
     * Set by onTokenError and cleared only when a non-empty count response arrives in
     * getSelfNetData.
     */
    private boolean mIsTokenError = false;
    /**
     * Start tab index as a decimal string; setViewPager uses it once and then sets it to null.
     */
    private String page;
    /**
     * Width of one tab slot, a quarter of the screen: on a 1080 px screen it is 270, so tab 2
     * starts at 540.
     */
    private int offsetWidth;
    /**
     * Tab indicator moved along X; looked up in initTab, so it is null until the first count
     * response.
     */
    private View homePersonTab;
    private SimpleFragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Four tab entries in fixed order: uploads, relays, follows, fans. updateData uses index 2 and
     * updateTitleData uses index 3.
     */
    private List<PersonageData> personageList ;
    private TextView name0,count0,name1,count1,name2,count2,name3,count3;
    /**
     * Last profile shown; onClick needs its nickname to open the chat screen.
     */
    private UserIndfoBean mUserIndfoBean;
    private ArrayList<Fragment> listFragmentsa;
    private LinearLayout home_personage_data;

    /**
     * The presenter is created in the constructor, so it exists before any lifecycle method or
     * presenter callback runs.
     */
    public PersonalPageActivity() {
        mPresenter = new PersonalHomePagePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive String events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The contains check keeps this instance from being added to the shared back-home list
        // twice.
        if (!LeXiuApplication.backHomeActivityList.contains(this)){
            LeXiuApplication.addBackHomeActivity(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lx_sdk_home_personage;
    }
    @Override
    public void initView() {
        mContext=this;
        list=new ArrayList<TabNumBean>();
        // Back and message clicks, like every other click here, are routed to onClick through this
        // activity.
        findViewById(R.id.back).setOnClickListener(this);//返回
        findViewById(R.id.iv_message).setOnClickListener(this);//私信
        tv_details= (TextView) findViewById(R.id.tv_details);
        iv_userinfo_next= (ImageView) getViewById(R.id.iv_userinfo_next);
        rl_room= (RelativeLayout) getViewById(R.id.rl_room);
        room_title= (TextView) getViewById(R.id.room_title);
        // The cast needs the layout to give rl_room an AnimationDrawable background; the animation
        // runs from here until onDestroy.
        AniDraw= (AnimationDrawable) rl_room.getBackground();
        AniDraw.start();
        mTv_userinfo_name= (TextView) findViewById(R.id.tv_userinfo_name);
        mIv_userinfo_sex= (ImageView) findViewById(R.id.iv_userinfo_sex);
        mIv_head_img= (ImageView) findViewById(R.id.iv_head_img);
        mIv_focus= (ImageView) findViewById(R.id.iv_focus);
        ll_focus_and_mess= (LinearLayout) findViewById(R.id.ll_focus_and_mess);
        home_personage_data= (LinearLayout) findViewById(R.id.home_personage_data);

        // A missing "page" extra leaves page null, and setViewPager then keeps the pager's default
        // tab.
        page=getIntent().getStringExtra("page");
        mUserId=getIntent().getStringExtra("userID");
        // Viewing one's own profile changes the title text and hides the arrow that leads to the
        // details screen.
        if(mUserId.equals(LeXiuUserManger.getInstance().getUserID(getContext()))){
            TextView title = (TextView) findViewById(R.id.reg_title);
            title.setText("我的乐秀");
            iv_userinfo_next.setVisibility(View.GONE);

        }else{
            iv_userinfo_next.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Acts only on the "login_success" string, and only after a token error, repeating the same
     * requests as setListener for the same user. The flag is not cleared here; getSelfNetData
     * clears it when fresh counts arrive.
     */
    @Subscribe
    public void onEventMainThread(String s){
        if ("login_success".equals(s)){
            if (mIsTokenError){
                Log.e("cxb", "onEventMainThread: ---------------------------");
                String userID = mUserId;
                if (!StringUtils.stringEmpty(userID)) {
                    mPresenter.getSelfNetData(userID);
                    mPresenter.getOthersNetData(userID);
                    String token = UserManager.getInstance().getUCenterId();
                    String UserName = UserManager.getInstance().getOperatorId();
                    String roomId = UserManager.getInstance().getToken();
                    // The room request needs all three session values non-empty. They are passed
                    // in order: the getToken value, then getUCenterId, then getOperatorId.
                    if (!StringUtils.stringEmpty(roomId) && !StringUtils.stringEmpty(token) && !StringUtils.stringEmpty(UserName)) {
                        mPresenter.getRoomInfo(roomId,token,UserName,userID);
                    }
                    // For one's own profile the data area gets a fixed height from resources and
                    // the follow/message row is hidden.
                    if(LeXiuUserManger.getInstance().getUserID(getContext()).equals(userID)){
                        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) home_personage_data.getLayoutParams();
                        layoutParams.height=getResources().getDimensionPixelSize(R.dimen.person_height);
                        home_personage_data.setLayoutParams(layoutParams);
                        ll_focus_and_mess.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.layout_details).setOnClickListener(this);
        getViewById(R.id.tab0).setOnClickListener(this);
        getViewById(R.id.tab1).setOnClickListener(this);
        getViewById(R.id.tab2).setOnClickListener(this);
        getViewById(R.id.tab3).setOnClickListener(this);
        rl_room.setOnClickListener(this);
        // offsetWidth is set here, so setListener must run before any tab animation or pager
        // scroll.
        offsetWidth = (int) (srceenWidth * 1.0f / 4);

        // With an empty user id no request is sent, and the page keeps only what the layout shows.
        if (!StringUtils.stringEmpty(mUserId)) {
            mPresenter.getSelfNetData(mUserId);
            mPresenter.getOthersNetData(mUserId);
            String token = UserManager.getInstance().getUCenterId();
            String UserName = UserManager.getInstance().getOperatorId();
            String roomId = UserManager.getInstance().getToken();
            // If any session value is empty, no room request is sent, myRoomInfo stays null and
            // the badge keeps its layout visibility.
            if (!StringUtils.stringEmpty(roomId) && !StringUtils.stringEmpty(token) && !StringUtils.stringEmpty(UserName)) {
                mPresenter.getRoomInfo(roomId,token,UserName,mUserId);
            }
            if(LeXiuUserManger.getInstance().getUserID(getContext()).equals(mUserId)){
                LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) home_personage_data.getLayoutParams();
                layoutParams.height=getResources().getDimensionPixelSize(R.dimen.person_height);
                home_personage_data.setLayoutParams(layoutParams);
                ll_focus_and_mess.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void getSelfNetData(String errorCode, String errorMsg, List<TabNumBean> bean) {

        // A null or empty list is the only failure test: errorCode and errorMsg are ignored, and
        // in that case the old counts and tabs stay as they are.
        if(bean!=null&&bean.size()>0){
            mIsTokenError = false;
            // The old list is cleared before the field points to the new server list.
            list.clear();
            list=bean;
            //个人中心
            personageList = new ArrayList<PersonageData>();
            PersonageData data0 = new PersonageData();
            data0.setName("乐拍");
            personageList.add(data0);
            PersonageData data1 = new PersonageData();
            data1.setName("转发");
            personageList.add(data1);
            PersonageData data2 = new PersonageData();
            data2.setName("关注");
            personageList.add(data2);
            PersonageData data3 = new PersonageData();
            data3.setName("粉丝");
            personageList.add(data3);
            // Each count becomes a string taken from the first server row; for example, a fans
            // count of 12 turns into "12" on the fourth tab.
            for (int i = 0; i < 4; i++) {
                if(personageList.get(i).getName().equals("乐拍")){
                    personageList.get(i).setCount(""+bean.get(0).getUploadCount());
                }else if(personageList.get(i).getName().equals("转发")){
                    personageList.get(i).setCount(""+bean.get(0).getRelayCount());
                }else if(personageList.get(i).getName().equals("关注")){
                    personageList.get(i).setCount(""+bean.get(0).getFollowCount());
                }else if(personageList.get(i).getName().equals("粉丝")){
                    personageList.get(i).setCount(""+bean.get(0).getFansCount());
                }
            }
            // The pager, adapter and fragments are rebuilt on every successful count response.
            setViewPager();
        }


    }

    @Override
    public void getOthersNetData(String errorCode, String errorMsg, List<UserIndfoBean> bean) {
        // Only the first row is used, and blank fields leave whatever the views already show.
        if(bean!=null&&bean.size()>0){
            UserIndfoBean userBean = bean.get(0);
            if(!StringUtils.stringEmpty(userBean.getSignature()))
                tv_details.setText(userBean.getSignature());
            if(!StringUtils.stringEmpty(userBean.getNickname()))
                mTv_userinfo_name.setText(userBean.getNickname());
            if(!StringUtils.stringEmpty(userBean.getSex())){
                // "0" or the character for male shows the boy icon, and "1" or the character for
                // female shows the girl icon. Any other value hides the icon, and a blank value
                // leaves it unchanged.
                if(userBean.getSex().equals("0")||userBean.getSex().equals("男")){
                    mIv_userinfo_sex.setVisibility(View.VISIBLE);
                    mIv_userinfo_sex.setImageResource(R.mipmap.lx_sdk_grzy_boy);
                }else if(userBean.getSex().equals("1")||userBean.getSex().equals("女")){
                    mIv_userinfo_sex.setVisibility(View.VISIBLE);
                    mIv_userinfo_sex.setImageResource(R.mipmap.lx_sdk_grzy_girl);
                }else{
                    mIv_userinfo_sex.setVisibility(View.INVISIBLE);
                }
            }
            if (!StringUtils.stringEmpty(userBean.getHeadImageUrl())) {
                // The avatar is loaded with the application context and cropped to a circle. The
                // same default image serves as both placeholder and error image.
                Glide.with(LeXiuApplication.getContext())
                        .load(userBean.getHeadImageUrl())
                        .bitmapTransform(new CropCircleTransformation(PersonalPageActivity.this))
                        .placeholder(R.mipmap.lx_sdk_mrtx)
                        .error(R.mipmap.lx_sdk_mrtx)
                        .into(mIv_head_img);
            }

            // 是否关注
            isFollow =userBean.getIsFollow();
            // The follow button image always mirrors isFollow, which cancelOrAtentionNetData reads
            // to decide which way to flip.
            if (isFollow){
                mIv_focus.setImageResource(R.mipmap.lx_sdk_yijing);
            }else{
                mIv_focus.setImageResource(R.mipmap.lx_sdk_grzy_gz);

            }
            // Kept so that the message click can pass the nickname to the chat screen.
            mUserIndfoBean = userBean;
        }


    }

    @Override
    public void cancelOrAtentionNetData(String errorCode, String errorMsg, boolean success) {
        // On success the state flips relative to the current isFollow. On failure isFollow is
        // unchanged, and error code "0210" gets its own message.
        if (success){
            if (isFollow){
                mIv_focus.setImageResource(R.mipmap.lx_sdk_grzy_gz);
                isFollow = false;
                Toast.makeText(this, "取消关注!", Toast.LENGTH_SHORT).show();
            }else{
                mIv_focus.setImageResource(R.mipmap.lx_sdk_yijing);
                isFollow = true;
                Toast.makeText(this, "关注成功!", Toast.LENGTH_SHORT).show();
            }
        }else{
            if (!TextUtils.isEmpty(errorCode)&&"0210".equals(errorCode)){
                Toast.makeText(this, "对不起，您无法关注关注此用户", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "操作失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
        // Re-enables the button that onClick disabled; this runs on every path, so each request
        // frees the button once its answer arrives.
        mIv_focus.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_focus) {
            // Visitors are sent to login instead of following.
            if (LeXiuApplication.isVisitor){//游客模式
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
            }else {
                // The button stays disabled until cancelOrAtentionNetData answers, which blocks a
                // second request in flight.
                mIv_focus.setEnabled(false);
                if (!isFollow){
                    // "1" is sent to follow and "0" to unfollow. updateTitleData changes the fan
                    // count at once, before the server has answered.
                    mPresenter.cancelOrFollowFans(mUserId,"1");
                    if (ButtonUtils.isFastDoubleClick(R.id.iv_focus));
                    updateTitleData(true);
                }else {
                    mPresenter.cancelOrFollowFans(mUserId,"0");
                    if (ButtonUtils.isFastDoubleClick(R.id.iv_focus));
                    updateTitleData(false);
                }
            }
        } else if (id == R.id.iv_userinfo_next || id == R.id.layout_details) {
            // Both the arrow and the details area open the same details screen for this user id.
            Intent intent = new Intent(this, PersonalDataActivity.class);
            intent.putExtra("userID",mUserId);
            startActivity(intent);
        } else if (id == R.id.iv_message) {
            if (LeXiuApplication.isVisitor){//游客模式
                LiveInitService.getInstance().jumpLego().jumpToLoginActivity(getContext());
            }else {
                Intent intenta=new Intent(this, MyChatActivity.class);
                // Chat opens only after the profile has loaded a nickname; until then a toast asks
                // the user to check the network.
                if(StringUtils.stringEmpty(mUserId)||mUserIndfoBean==null||StringUtils.stringEmpty(mUserIndfoBean.getNickname())){
                    Toast.makeText(this, "请检查网络...",Toast.LENGTH_SHORT).show();
                }else{
                    intenta.putExtra("MessageID",mUserId);
                    intenta.putExtra("MessageName",mUserIndfoBean.getNickname());
                    startActivity(intenta);
                }
            }
        } else if (id == R.id.tab0) {
            // While the token is bad, tab clicks send the user to login with a toast, unless the
            // named login activity is already in front. Otherwise the tab switches only if the
            // pager exists, which it does only after the first count response, and only if it is
            // not already showing that tab.
            if (mIsTokenError){
                if (!AppTool.isForeground(LeXiuApplication.getContext(),"com.melnoro.leyaogo.ui.activity.LoginActivity")){
                    LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuApplication.getContext());
                    ToastUtil.showShort(LeXiuApplication.getContext(),"您的帐号已在其他设备上登录，当前帐号已失效，请重新登录.");
                }
            }else {
                if(null!=viewPager&&viewPager.getCurrentItem()!=0){
                    animToPosition(0);
                    viewPager.setCurrentItem(0);
                }
            }
        } else if (id == R.id.tab1) {
            if (mIsTokenError){
                if (!AppTool.isForeground(LeXiuApplication.getContext(),"com.melnoro.leyaogo.ui.activity.LoginActivity")){
                    LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuApplication.getContext());
                    ToastUtil.showShort(LeXiuApplication.getContext(),"您的帐号已在其他设备上登录，当前帐号已失效，请重新登录.");
                }
            }else {
                if(null!=viewPager&&viewPager.getCurrentItem()!=1){
                    animToPosition(1);
                    viewPager.setCurrentItem(1);
                }
            }
        } else if (id == R.id.tab2) {
            if (mIsTokenError){
                if (!AppTool.isForeground(LeXiuApplication.getContext(),"com.melnoro.leyaogo.ui.activity.LoginActivity")){
                    LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuApplication.getContext());
                    ToastUtil.showShort(LeXiuApplication.getContext(),"您的帐号已在其他设备上登录，当前帐号已失效，请重新登录.");
                }
            }else {
                if(null!=viewPager&&viewPager.getCurrentItem()!=2){
                    animToPosition(2);
                    viewPager.setCurrentItem(2);
                }
            }
        } else if (id == R.id.tab3) {
            if (mIsTokenError){
                if (!AppTool.isForeground(LeXiuApplication.getContext(),"com.melnoro.leyaogo.ui.activity.LoginActivity")){
                    LeXiuInitService.getInstance().jumpLego().jumpToLoginActivity(LeXiuApplication.getContext());
                    ToastUtil.showShort(LeXiuApplication.getContext(),"您的帐号已在其他设备上登录，当前帐号已失效，请重新登录.");
                }
            }else {
                if(null!=viewPager&&viewPager.getCurrentItem()!=3){
                    animToPosition(3);
                    viewPager.setCurrentItem(3);
                }
            }
        }

        // This is handled outside the if/else chain. It relies on myRoomInfo having been set by
        // getRoomInfo (the badge is shown only then), and the room info from the server is passed
        // to the live room as it is.
        if (view.getId() == R.id.rl_room && myRoomInfo.getRoomInfo() != null) {
                LiveInitService.getInstance().jumpLive().jumpToLiveRoomActivity(getContext(), myRoomInfo.getRoomInfo());
        }
    }

    /**
     * Animates the indicator from where it is now to offsetWidth times position over 100 ms; with
     * a width of 270, tab 3 ends at 810.
     */
    private void animToPosition(int position){
        ObjectAnimator anim = new ObjectAnimator();
        anim = ObjectAnimator.ofFloat(homePersonTab, "translationX",
                homePersonTab.getTranslationX(),offsetWidth*position);
        anim.setDuration(100);
        anim.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first leaves a fullscreen video, marks the player as back in list mode and consumes
        // the event; any other case gets the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            JCVideoPlayer first = JCVideoPlayerManager.getFirst();
            if (first != null && first.currentScreen==JCVideoPlayer.SCREEN_WINDOW_FULLSCREEN){
                JCVideoPlayer.backPress();
                first.currentScreen=JCVideoPlayer.SCREEN_LAYOUT_LIST;
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void setViewPager() {
        Log.e("cxb", "setViewPager: ===============");
        // Every call rebuilds the fragments and adapter from scratch on the same ViewPager.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of 5 is above the four pages, so all of them stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(5);
        listFragmentsa=new ArrayList<Fragment>();

        PersonalFansFragment adFragment= new PersonalFansFragment();
        // Both video tabs use the same fragment class with type "1" or "2". Long.valueOf throws if
        // the user id is not numeric.
        listFragmentsa.add(PersonVideoFragment.newInstance("1",Long.valueOf(mUserId)));
        listFragmentsa.add(PersonVideoFragment.newInstance("2",Long.valueOf(mUserId)));
        // The follows tab uses a different fragment class on one's own profile.
        if(mUserId.equals(LeXiuUserManger.getInstance().getUserID(getContext()))){
            OneselfPersonalFollowFragment ofFragment = new OneselfPersonalFollowFragment();
            listFragmentsa.add(ofFragment);
        }else{
            PersonalFollowFragment fragment = new PersonalFollowFragment();
            listFragmentsa.add(fragment);
        }
        // The fans fragment is created first but added last, so page order matches personageList:
        // uploads, relays, follows, fans.
        listFragmentsa.add(adFragment);

        pagerAdapter=new SimpleFragmentPagerAdapter(getSupportFragmentManager(),personageList,listFragmentsa);
        viewPager.setAdapter(pagerAdapter);
        // initTab reads indices 0 to 3 of personageList, so it needs all four entries built in
        // getSelfNetData.
        initTab(personageList);

        // page must parse as an int, or parseInt throws. It is set to null afterwards, so later
        // rebuilds do not jump back to it.
        if (!StringUtils.stringEmpty(page)){
            viewPager.setCurrentItem(Integer.parseInt(page));
            animToPosition(Integer.parseInt(page));
            page = null;
        }

        // Removing the old listeners stops each rebuild from stacking another one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // isAnim is true only while the user drags, and pos holds the last selected page for
            // snapping.
            private boolean isAnim = false;
            private int pos = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //开启滑动ViewPager动画
                if (isAnim && positionOffset != 0){
                    // While dragging, the indicator follows the finger: at position 1 with offset
                    // 0.5 and a width of 270 it sits at 405.
                    homePersonTab.setTranslationX(offsetWidth*position+offsetWidth*positionOffset);
                }

            }

            @Override
            public void onPageSelected(int position) {
                //设置ViewPager滑动后参数
                homePersonTab.setTranslationX(offsetWidth* position);
                pos = position;
                //设置切换页面停止滑动暂停视频播放
                JCVideoPlayer.backPause();
                initTabLayout();
                Log.e("cxb", "onPageSelected: position = " + position);
                switch(position){
                    case 0:
                        name0.setTextColor(getResources().getColor(R.color.app_homepage));
                        count0.setTextColor(getResources().getColor(R.color.app_homepage));
                        break;
                    case 1:
                        name1.setTextColor(getResources().getColor(R.color.app_homepage));
                        count1.setTextColor(getResources().getColor(R.color.app_homepage));
                        break;
                    case 2:
                        name2.setTextColor(getResources().getColor(R.color.app_homepage));
                        count2.setTextColor(getResources().getColor(R.color.app_homepage));
                        break;
                    case 3:
                        name3.setTextColor(getResources().getColor(R.color.app_homepage));
                        count3.setTextColor(getResources().getColor(R.color.app_homepage));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // States 1, 2 and 0 are ViewPager's dragging, settling and idle. Settling ends
                // finger tracking, and both settling and idle snap the indicator to pos.
                if (state == 1){
                    //设置开启动画
                    isAnim = true;
                }else if (state == 2) {
                    //设置关闭动画
                    isAnim = false;
                    homePersonTab.setTranslationX(pos * offsetWidth);
                }else if (state == 0){
                    homePersonTab.setTranslationX(pos* offsetWidth);
                }
            }
        });
        // The extra is read again because the page field was already set to null above, so every
        // rebuild still highlights the tab the screen was opened with. Only "0" to "3" are
        // handled; any other value highlights nothing here.
        String tag = getIntent().getStringExtra("page");
        Log.e("cxb", "setViewPager: tag = " + tag);
        if (!TextUtils.isEmpty(tag)){
            if (tag.equals("0")){
                if (viewPager.getCurrentItem() != 0) {
                    Log.e("cxb", "setViewPager: setCurrentItem = 0");
                    animToPosition(0);
                    viewPager.setCurrentItem(0);
                }
                name0.setTextColor(getResources().getColor(R.color.app_homepage));
                count0.setTextColor(getResources().getColor(R.color.app_homepage));
            }else if (tag.equals("1")){
                if (viewPager.getCurrentItem() != 1) {
                    Log.e("cxb", "setViewPager: setCurrentItem = 1");
                    animToPosition(1);
                    viewPager.setCurrentItem(1);
                }
                name1.setTextColor(getResources().getColor(R.color.app_homepage));
                count1.setTextColor(getResources().getColor(R.color.app_homepage));
            }else if (tag.equals("2")){
                if (viewPager.getCurrentItem() != 2) {
                    Log.e("cxb", "setViewPager: setCurrentItem = 2");
                    animToPosition(2);
                    viewPager.setCurrentItem(2);
                }
                name2.setTextColor(getResources().getColor(R.color.app_homepage));
                count2.setTextColor(getResources().getColor(R.color.app_homepage));
            }else if (tag.equals("3")){
                if (viewPager.getCurrentItem() != 3) {
                    animToPosition(3);
                    viewPager.setCurrentItem(3);
                }
                name3.setTextColor(getResources().getColor(R.color.app_homepage));
                count3.setTextColor(getResources().getColor(R.color.app_homepage));
            }
        }
    }

    /**
     * 数据跟新
     */
    public void updateData(Boolean bo){
        //判断是否是自己
        if(mUserId.equals(LeXiuUserManger.getInstance().getUserID(getContext()))){
            // Only applies on one's own profile: it moves the follows count by one in both lists
            // and on screen, for example from 5 to 6 on true.
            if(bo){
                int ii = list.get(0).getFollowCount()+1;
                personageList.get(2).setCount(""+ii);
                count2.setText(personageList.get(2).getCount());
                list.get(0).setFollowCount(ii);
            }else{
                int ii = list.get(0).getFollowCount()-1;
                personageList.get(2).setCount(""+ii);
                count2.setText(personageList.get(2).getCount());
                list.get(0).setFollowCount(ii);
            }
        }
    }
    /**
     * 数据更新
     */
    public void updateTitleData(Boolean bo){
        // Moves the fans count by one in both lists and on the fourth tab, for example from 10 to
        // 11 on true. It reads list element 0 and personageList, so counts must have been loaded
        // first.
        if(bo){
            int ii = list.get(0).getFansCount()+1;
            personageList.get(3).setCount(""+ii);
            count3.setText(personageList.get(3).getCount());
            list.get(0).setFansCount(ii);
        }else{
            int ii = list.get(0).getFansCount()-1;
            personageList.get(3).setCount(""+ii);
            count3.setText(personageList.get(3).getCount());
            list.get(0).setFansCount(ii);
        }
        // Copies all four counts from the server row back into personageList. Only the fans
        // TextView is updated on screen here.
        for (int i = 0; i < 4; i++) {
            if(personageList.get(i).getName().equals("乐拍")){
                personageList.get(i).setCount(""+list.get(0).getUploadCount());
            }else if(personageList.get(i).getName().equals("转发")){
                personageList.get(i).setCount(""+list.get(0).getRelayCount());
            }else if(personageList.get(i).getName().equals("关注")){
                personageList.get(i).setCount(""+list.get(0).getFollowCount());
            }else if(personageList.get(i).getName().equals("粉丝")){
                personageList.get(i).setCount(""+list.get(0).getFansCount());
            }
        }


    }

    /**
     * 初始化TAB pager
     */
    private void initTab(List<PersonageData> information) {
        // These lookups must happen before onPageSelected, updateData or updateTitleData touch the
        // tab views, which stay null until this runs.
        homePersonTab = findViewById(R.id.home_personage_tab);
        name0 = (TextView) findViewById(R.id.name0);
        count0 = (TextView) findViewById(R.id.count0);
        name1 = (TextView) findViewById(R.id.name1);
        count1 = (TextView) findViewById(R.id.count1);
        name2 = (TextView) findViewById(R.id.name2);
        count2 = (TextView) findViewById(R.id.count2);
        name3 = (TextView) findViewById(R.id.name3);
        count3 = (TextView) findViewById(R.id.count3);
        name0.setText(information.get(0).getName());
        count0.setText(information.get(0).getCount());
        name1.setText(information.get(1).getName());
        count1.setText(information.get(1).getCount());
        name2.setText(information.get(2).getName());
        count2.setText(information.get(2).getCount());
        name3.setText(information.get(3).getName());
        count3.setText(information.get(3).getCount());
    }

    /**
     * Sets every label and count to the same unselected color before one tab is highlighted.
     */
    private void initTabLayout()
    {
        name0.setTextColor(0xff8d8b8c);
        count0.setTextColor(0xff8d8b8c);
        name1.setTextColor(0xff8d8b8c);
        count1.setTextColor(0xff8d8b8c);
        name2.setTextColor(0xff8d8b8c);
        count2.setTextColor(0xff8d8b8c);
        name3.setTextColor(0xff8d8b8c);
        count3.setTextColor(0xff8d8b8c);
    }

    @Override
    public void getRoomInfo(MyRoomInfo myRoomInfo) {
        // A null answer hides the badge. A non-null answer is only stored here; setRoomInfo later
        // makes it visible.
        if (myRoomInfo == null) {//如果没有房间，则隐藏这个控件
            rl_room.setVisibility(View.GONE);
        } else {
            this.myRoomInfo = myRoomInfo;
        }
    }

    @Override
    public void setRoomInfo() {
        // Acts only on a room stored by an earlier getRoomInfo; the title is set only when the
        // nested room info is present.
        if (myRoomInfo != null) {//如果有房间，则显示，否则不显示
            rl_room.setVisibility(View.VISIBLE);
            if (myRoomInfo.getRoomInfo() != null) {
                room_title.setText(myRoomInfo.getRoomInfo().getRoomTitle());
            }
        }
    }

    @Override
    public void onTokenError() {
        // While this is set, tab clicks lead to login, and a later "login_success" event repeats
        // the requests.
        mIsTokenError = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate and stops the badge animation started in
        // initView.
        LeXiuApplication.getInstance().releaseActivity();
        EventBus.getDefault().unregister(this);
        if (AniDraw.isRunning()) {
            AniDraw.stop();
        }
    }
}
