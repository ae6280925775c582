/*
 * Turns one-finger drags, two-finger pinches and gyroscope readings into two view angles (mAngleX,
 * mAngleY) and a rate (mRate), calling VRNavigatorListener.onUpdataRender after each gesture,
 * inertia or gyro update. setType picks the mode, removing the old listeners before registering
 * new ones; setView attaches the touch listener, and onPause/onResume unregister and re-register.
 * After a finger lift, a 33 ms Timer task keeps applying the last scroll step, shrinking it by a
 * tenth each tick. The task blocks on the Timer's monitor until onTouchEvent sets mTimerAction and
 * notifies. The angle fields are volatile since the timer thread writes them while other threads
 * read them.
 */
package com.live.bql.rtmpvrcore;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.live.bql.rtmpvrcore.VRLive.VRLiveViewType;

import java.util.Timer;
import java.util.TimerTask;

public class VRNavigatorCtrl implements SensorEventListener, OnGestureListener, OnTouchListener {

	private String TAG = "VRNavigatorCtrl";
	private VRLive.VRLiveViewType mVRViewType;
	private GestureDetector mGestureDetector = null;
	private Context mActivtyContext;
	
	private View mView = null;
	private VRNavigatorListener mVRNavigatorListener;

	/**
	 * Last scroll step in degrees, reused by the timer task as an inertial velocity that decays
	 * each tick.
	 */
	private float mXAngleBegin;
	private float mYAngleBegin;
	private Timer mTimer;
	/**
	 * upadtaAngle wraps X back to 0 at 360 and Y to -180 at 180.
	 */
	public volatile float mAngleX = 90.0f; //y轴旋转角度
	public volatile float mAngleY = 160.0f; //x轴旋转角度
	/**
	 * Kept in [1, 3.5] by initRate and in [0.5, 4] by pinch gestures.
	 */
	public volatile float mRate = 3.0f; //移动速率
	
	private SensorManager msensorManager = null;
	
	private static final float NS2S = 1.0f / 1000000000.0f;
	
	//陀螺仪
	private Sensor mgyroSensor;
	/**
	 * 0 means no earlier gyro sample, so the first event only records its timestamp.
	 */
	private long mGyroTimestamp = 0;
	/**
	 * Per-axis angles in radians, integrated from gyro rate times elapsed seconds.
	 */
	private float[] mGyroAngle = new float[3];
	
	//旋转矩阵所用的加速度和磁力传感器
	private Sensor maccelerometer;
	private Sensor magnetic;
	private float[] maccelerometerValues = new float[3];
	private float[] magneticFieldValues = new float[3];
	
	private Sensor mgravity;
	private int morientation = 2;
	
	/**
	 * Set when a fresh accelerometer or magnetic sample arrives; calculateOrientation runs only
	 * once both are set.
	 */
	private boolean mAccelerometer = false;
	private boolean mAgnetic = false;
	
	//陀螺仪调整
	private final float MOTION_FLAG = 1000.0f;
	/**
	 * MOTION_FLAG marks that no gyro baseline exists yet; the next TouchAndMotion gyro event
	 * captures the current angles as the baseline.
	 */
	private float mXMotionLast = MOTION_FLAG, mYMotionLast = MOTION_FLAG;
	
	/**
	 * True after a finger lift with enough scroll speed, letting the timer task run instead of
	 * waiting; cleared on ACTION_DOWN and by stopTimer.
	 */
	private boolean mTimerAction = false;
	
	//VR手机支持陀螺仪
	private boolean mSupportMotion = false;
	
	public VRNavigatorCtrl(Context activityContext, VRNavigatorListener vrNavigarListener)
	{
		mActivtyContext = activityContext;
		mVRNavigatorListener = vrNavigarListener;
		
		mGestureDetector = new GestureDetector(activityContext, this);
		mGestureDetector.setIsLongpressEnabled(true);
		
		// Passing VRLiveViewMotion makes this result depend only on gyroscope presence.
		mSupportMotion = VRLive.IsSupportVRMotion(activityContext, VRLiveViewType.VRLiveViewMotion);
	}
	
	public void setView(View view)
	{
		// mVRViewType stays null until setType runs, so calling setView first only stores the
		// view; setType then attaches it through RegisterListener.
		if(view != null && (mVRViewType == VRLiveViewType.VRLiveViewTouch 
				|| mVRViewType == VRLiveViewType.VRLiveViewTouchAndMotion))
		{
			view.setOnTouchListener(this);
			view.setLongClickable(true);
			
			startTimer();
		}
		
		mView = view;
	}
	
	public void initRate(int winwidth, int winheight, int texwidth, int videowidth)
	{
		// Window aspect minus the unused texture fraction. Example: 1920x1080 window, texwidth
		// 960, videowidth 1280 gives 1.778 - 0.25 = 1.528; a 1080x1920 window with full texture
		// gives 0.5625, clamped up to 1.0.
		mRate = (winwidth * 1.0f / winheight - (1 - texwidth * 1.0f/ videowidth));
		mRate = (mRate > 3.5f) ? 3.5f : mRate;
		mRate = (mRate < 1.0f) ? 1.0f : mRate;
	}
	
	public void setType(VRLiveViewType vrViewType)
	{
		//非VR手机不支持陀螺仪
        if(!mSupportMotion && vrViewType == VRLiveViewType.VRLiveViewTouchAndMotion)
        	vrViewType = VRLiveViewType.VRLiveViewTouch;
        
        //先删除监听器
        RemoveListener();
        // RemoveListener reads the old mVRViewType, so it must run before mVRViewType is
        // overwritten below.
        RegisterListener(vrViewType);
        
        mVRViewType = vrViewType;
	}

	public void RegisterListener(VRLiveViewType vrViewType)
	{
		if(vrViewType == VRLiveViewType.VRLiveViewTouch 
				|| vrViewType == VRLiveViewType.VRLiveViewTouchAndMotion)
		{
			if(mView != null)
			{
				mView.setOnTouchListener(this);
				mView.setLongClickable(true);
				
				startTimer();
			}
		}
		
		if(vrViewType == VRLiveViewType.VRLiveViewMotion 
				|| vrViewType == VRLiveViewType.VRLiveViewTouchAndMotion)
		{
			// RemoveListener's unregisterListener uses the SensorManager stored here by an earlier
			// motion registration.
			msensorManager = (SensorManager) mActivtyContext.getSystemService(mActivtyContext.SENSOR_SERVICE);
			
			mgyroSensor = msensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
			if(mgyroSensor != null)
			{
				// Only the gyroscope is registered here, at SENSOR_DELAY_UI.
				msensorManager.registerListener(this, mgyroSensor, msensorManager.SENSOR_DELAY_UI);
			}
			else
				Log.d(TAG, "sensorManager nonsupport Motion!!");
		}
		else if(vrViewType == VRLiveViewType.VRLiveViewMelmet)
		{
			Log.d(TAG, "sensorManager nonsupport Melmet!!");
		}	
	}
	
	public void RemoveListener()
	{
				
		if(mVRViewType == VRLiveViewType.VRLiveViewTouch 
				|| mVRViewType == VRLiveViewType.VRLiveViewTouchAndMotion)
		{
			if(mView != null)
			{
				mView.setOnTouchListener(null);
				mView.setLongClickable(false);
				
				stopTimer();
			}
		}
		
		if(mVRViewType == VRLiveViewType.VRLiveViewMotion 
				|| mVRViewType == VRLiveViewType.VRLiveViewTouchAndMotion)
		{
			msensorManager.unregisterListener(this);
			// Clearing the timestamp and baselines makes the next registration start a fresh
			// integration step and recapture the baseline, so the paused interval is not counted
			// as dT.
			mGyroTimestamp = 0;
			mXMotionLast = MOTION_FLAG;
			mYMotionLast = MOTION_FLAG;
		}
	}
	
	public void onPause()
	{
		stopTimer();
		RemoveListener();	
	}
	
	public void onResume()
	{
		// Re-registers with the stored type; the touch branch restarts the timer when a view is
		// set.
		RegisterListener(mVRViewType);
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		int pointerCount = event.getPointerCount();
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		
		// Spreading two fingers lowers mRate by 0.05 per move event down to 0.5; pinching raises
		// it by 0.05 up to 4.0. Example: 3.0 with spreading fingers becomes 2.95.
		if(pointerCount == 2)
		{
			float distance = 0.0f;
			switch(event.getAction())
			{
			case MotionEvent.ACTION_MOVE:
				int disx = Math.abs((int)event.getX(0) - (int)event.getX(1));
				int disy = Math.abs((int)event.getY(0) - (int)event.getY(1));
				
				distance = (float)Math.sqrt(disx * disx + disy * disy);
				
				float deltadis = distance - mPreviousDistance;
				if(deltadis > 0)
				{
					if(mRate >= (0.5 + 0.05))
						mRate -= 0.05;
					else
						mRate = 0.5f;
				}
				
				if(deltadis < 0)
				{
					if(mRate <= (4.0 - 0.05))
						mRate += 0.05;
					else
						mRate = 4.0f;
				} 	
				
				mVRNavigatorListener.onUpdataRender();
				break;
			}
			
			// Stored on every two-pointer event so the next MOVE compares against it.
			mPreviousDistance = distance;
		}
		else if(pointerCount == 1)
		{
			
			switch(event.getAction())
			{
			case MotionEvent.ACTION_UP:
				// Inertia starts only if the last scroll step exceeded 0.4 degrees on either axis;
				// notifyAll under the Timer's monitor wakes the waiting task.
				if((Math.abs(mXAngleBegin) > 0.4f || Math.abs(mYAngleBegin) > 0.4f)
					&& mTimer != null)
				{
					synchronized(mTimer)
					{
						mTimerAction = true;
						mTimer.notifyAll();
					}
				}
				break;	
			}
		}
		
		int touchAction = event.getAction();
		// Clearing the flag makes the timer task wait again on its next tick, so a new touch stops
		// inertia.
		if(touchAction == MotionEvent.ACTION_DOWN)
			mTimerAction = false;
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the view keep its own touch handling.
		mGestureDetector.onTouchEvent(event);						//让GestureDetector响应触屏事件
		onTouchEvent(event);
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		// 0.2 degrees per pixel: a 50 px scroll gives 10 degrees.
		float xAngle = distanceX * 1.0f / 10.0f * 2.0f;
		float yAngle = distanceY * 1.0f / 10.0f * 2.0f;
		upadtaAngle(xAngle, yAngle);
		
		mXAngleBegin = xAngle;
		mYAngleBegin = yAngle;
		
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	
	//传感器事件
	@Override
	public void onSensorChanged(SensorEvent event) {
		
		if(event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
			return;
		}
		
		 
	    if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE)
	    {
	    	if (mGyroTimestamp != 0) 
	    	{
	    		// Nanosecond timestamps become seconds; rate in rad/s times dT gives radians.
	    		// Example: 0.5 rad/s over 20 ms adds 0.01 rad.
	    		final float dT = (event.timestamp - mGyroTimestamp) * NS2S;
	    		
	    		mGyroAngle[0] += event.values[0] * dT;
	    		mGyroAngle[1] += event.values[1] * dT;
	    		mGyroAngle[2] += event.values[2] * dT;
	    		
	    		// Motion mode sets absolute angles from the integrated gyro, axis 1 to X and axis
	    		// 0 to Y.
	    		if(mVRViewType == VRLiveViewType.VRLiveViewMotion)
		    	{
	    			mAngleX = (float)Math.toDegrees(mGyroAngle[1]);
	    			mAngleY = (float)Math.toDegrees(mGyroAngle[0]);

	    			mVRNavigatorListener.onUpdataRender();
		    	}
	    		else
	    		{
	    			// TouchAndMotion adds only the change since the baseline, so touch-set angles
	    			// are kept; the baseline moves only when the change exceeds 0.5 degrees on
	    			// either axis, so smaller drift builds up until it crosses.
	    			if(mXMotionLast == MOTION_FLAG || mYMotionLast == MOTION_FLAG)
		    		{
		    			mXMotionLast = (float)Math.toDegrees(mGyroAngle[1]);
		    			mYMotionLast = (float)Math.toDegrees(mGyroAngle[0]);
		    		}

		    		float xAngle = (float)Math.toDegrees(mGyroAngle[1]) - mXMotionLast;
		    		float yAngle = (float)Math.toDegrees(mGyroAngle[0]) - mYMotionLast;
		    		
		    		if(Math.abs(xAngle) > 0.5 || Math.abs(yAngle) > 0.5)
		    		{
		    			upadtaAngle(xAngle, yAngle);
		    			mXMotionLast = (float)Math.toDegrees(mGyroAngle[1]);
		    			mYMotionLast = (float)Math.toDegrees(mGyroAngle[0]);
		    		}
	    		}
	    	}
	    	
	    	// Recorded on every gyro event, including the first.
	    	mGyroTimestamp = event.timestamp;
	    }
	    else if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
	    {
	    	maccelerometerValues = event.values;
	    	mAccelerometer = true;
	    	
  			calculateOrientation();
	    }
	    
	    else if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
	    {
	    	magneticFieldValues = event.values;
	    	mAgnetic = true;
	    	calculateOrientation();
	    }
	    
	    else if(event.sensor.getType() == Sensor.TYPE_GRAVITY)
	    {
	    	// gravity is a new zero array each event, so the filter yields 0.1 times the reading
	    	// and only the sign of z decides. Example: z = 9.8 gives 0.98, orientation 1.
	    	float[] gravity = new float[3];
	    	for(int i = 0; i < 3; i++)
	    		gravity[i] = (float) (0.1 * event.values[i] + 0.9 * gravity[i]);
	    	if(gravity[2] < 0)
	    		morientation = -1;
	    	else if(gravity[2] > 0)
	    		morientation = 1;
	    	else
	    		morientation = 0;
	    }
	    
	}
	
	private void calculateOrientation()
	{	//计算旋转矩阵
		// Both flags are cleared so each accelerometer/magnetic pair is used once.
		if(mAccelerometer && mAgnetic)
		{
			mAccelerometer = false;
			mAgnetic = false;
			
			float[] values = new float[3];
			float[] r = new float[9];
			
			// getOrientation yields azimuth, pitch and roll in radians; azimuth goes to X and
			// pitch to Y after degree conversion.
			SensorManager.getRotationMatrix(r, null, maccelerometerValues, magneticFieldValues);
			SensorManager.getOrientation(r, values);
			for(int i = 0; i < 3; i++)
				values[i] = (float) Math.toDegrees(values[i]);
			
			mAngleX = values[0];
			mAngleY = values[1];
			Log.d(TAG, "Raw Values x:" + values[0] + " y:" + values[1] + " z:" + values[2] + " mAngleY:" + mAngleY);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
    
	//Touch相关
	private float mPreviousDistance = 0;
	
	//角度更新函数
	private void upadtaAngle(float xdistance, float ydistance)
	{
		// Example: 355 + 10 reaches 360, so X becomes 0, not 5. Values below zero are not wrapped.
		if(mAngleX + xdistance >= 360.0f)
			mAngleX = 0.0f;
		else
			mAngleX += xdistance;
		
		if(mAngleY + ydistance>= 180.0f)
			mAngleY= -180.0f;
		else
			mAngleY+= ydistance;
		
		mVRNavigatorListener.onUpdataRender();
	}
	
	private void startTimer()
	{
		// Only one timer exists at a time.
		if(mTimer != null)
			stopTimer();
		
		mTimer = new Timer();
		// The task compares this captured Timer with mTimer, so once stopTimer or a newer timer
		// replaces it, the old task no longer waits.
		final Timer timer = mTimer;
		
		TimerTask task = new TimerTask(){
			public void run(){
				// Waits when both velocities are under 0.2 or no lift has been signalled.
				if((Math.abs(mXAngleBegin) < 0.2f && Math.abs(mYAngleBegin) < 0.2f)
						|| !mTimerAction)
				{
					try
					{
						synchronized(timer)
						{
							if(mTimer == timer)
								timer.wait();
						}
					}catch(InterruptedException e)
					{}
				}
				// Decays by a tenth per tick: 5 becomes 4.5, then 4.05.
				mXAngleBegin = mXAngleBegin - mXAngleBegin / 10.0f;
				mYAngleBegin = mYAngleBegin - mYAngleBegin / 10.0f;
				upadtaAngle(mXAngleBegin, mYAngleBegin);
				}
			};
			
		// Runs immediately, then about 30 times per second.
		mTimer.schedule(task, 0, 33);
	}
	
	private void stopTimer()
	{
		if(mTimer != null)
		{
			// notify under the monitor wakes a waiting task before cancel stops future runs.
			synchronized(mTimer)
			{
				mTimer.notify();
				mTimer.cancel();
				mTimer = null;
			}
		}

		mTimerAction = false;
	}	
}
