/*
 * Drives a shake screen: it rocks a shake icon with a sound and keeps nine card images drifting on
 * looping cubic Bezier paths. init must run first, binding the views from the given layout,
 * converting the 20 and 30 dp offsets to pixels and building the SoundPool that playSound uses.
 * Every card animator is kept in animatorList so stopAnimator can cancel them. onDestory stops
 * them, releases the sound pool and clears the singleton so the next getInstance starts fresh.
 */
package com.alnolin.discover.app.util;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.bratelio.leyaoxiu2.live.common.utils.DeviceUtils;
import com.bratelio.lxlibrary.R;
import com.bratelio.lxlibrary.service.LeXiuInitService;

import java.util.ArrayList;
import java.util.List;

/**  
 * @Description : 同城摇一摇卡牌动画
 */  
public class CityShakeCardAnimaUtil {
	
	/**
	 * Shared instance; onDestory sets it back to null.
	 */
	private static CityShakeCardAnimaUtil util;
	
	ImageView iv_card9, iv_card8, iv_card7, iv_card6, iv_card5, iv_card1, 
	iv_card2, iv_card3, iv_card4,iv_shake;
	
	private int px20_dp, px30_dp;
	
	private List<ValueAnimator> animatorList = new ArrayList<ValueAnimator>();
	
	SoundPool soundPool;
	
	
	public static CityShakeCardAnimaUtil getInstance(){
		if(util == null)
			util = new CityShakeCardAnimaUtil();
		return util;
	}
	
	public void init(Context context, View view){
		iv_card9 = (ImageView) view.findViewById(R.id.iv_card9);
		iv_card8 = (ImageView) view.findViewById(R.id.iv_card8);
		iv_card7 = (ImageView) view.findViewById(R.id.iv_card7);
		iv_card6 = (ImageView) view.findViewById(R.id.iv_card6);
		iv_card5 = (ImageView) view.findViewById(R.id.iv_card5);
		iv_card4 = (ImageView) view.findViewById(R.id.iv_card4);
		iv_card3 = (ImageView) view.findViewById(R.id.iv_card3);
		iv_card2 = (ImageView) view.findViewById(R.id.iv_card2);
		iv_card1 = (ImageView) view.findViewById(R.id.iv_card1);
		
		iv_shake = (ImageView) view.findViewById(R.id.iv_shake);
		
		px20_dp = DeviceUtils.dip2px(context, 20);
		px30_dp = DeviceUtils.dip2px(context, 30);
		
		initSound();
	}
	
	public void startShakeAnimation(){
		// Six keyframes in degrees spread over 1000 ms: the icon swings left to -40 and back to 0
		// twice, the second time after first tilting right to 15.
		ObjectAnimator rotation = ObjectAnimator.ofFloat(iv_shake, "rotation", -15, -40, 0, 15, -40, 0);
		rotation.setDuration(1000);
		rotation.setInterpolator(new AccelerateDecelerateInterpolator());
		// Pivot at bottom centre makes the icon swing about its base; width and height are zero
		// until the view is laid out, so this must run after layout.
		iv_shake.setPivotX(iv_shake.getWidth() / 2);
		iv_shake.setPivotY(iv_shake.getHeight());
		rotation.start();
		
		playSound(R.raw.shake);
	}
	
	/**
	 * 启动随机移动动画
	 */
	public void startAnimation() {
		
		// The four numbers after the duration are the two control-point offsets from the card's
		// current position. If px30_dp were 90, iv_card9 would bend toward (+90,+90) and (-90,+90)
		// and then return home.
		showBezier(iv_card9, 7500, px30_dp, px30_dp, -px30_dp, px30_dp);
		showBezier(iv_card8, 6500, 0, px30_dp, -px30_dp, px30_dp / 2);
		showBezier(iv_card7, 6500, px20_dp, 0, px20_dp/2, -px20_dp);
		showBezier(iv_card6, 6500, px20_dp / 2, -px20_dp, px20_dp , 0);
		
		showBezier(iv_card1, 5500, -px20_dp, 0, -px20_dp / 2, -px20_dp / 2);
		showBezier(iv_card2, 5500, 0, px20_dp / 2, px20_dp / 2, px20_dp / 4);
		showBezier(iv_card3, 6500, px20_dp / 2, px20_dp / 4, px20_dp / 2, px20_dp / 2);
		showBezier(iv_card4, 6500, -px20_dp, 0, -px20_dp / 2, -px20_dp);
		
		showBezier(iv_card5, 6500, px30_dp, px30_dp, -px30_dp, px30_dp);
		
	}
	
	private void showBezier(final ImageView view, long duration, int offsetX, int offsetY, int toX, int toY) {
		// Start and end are both the card's current position, so each loop is a closed curve and
		// RESTART repeats it without a jump. Cards should be at rest when startAnimation runs,
		// since their positions are read here.
		int w = (int) view.getX();
		int h = (int) view.getY();
		
		ValueAnimator valueAnimator = ValueAnimator.ofObject(
				new BezierEvaluator(w, h, offsetX, offsetY, toX, toY), new PointF(w , h),
				new PointF(w, h));
		
		valueAnimator.setDuration(duration);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				PointF pointF =(PointF) valueAnimator.getAnimatedValue();
				view.setX(pointF.x);
				view.setY(pointF.y);
			}
		});
		
		valueAnimator.setTarget(view);
		valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		valueAnimator.setRepeatMode(ValueAnimator.RESTART);
		valueAnimator.start();
		
		// Kept so stopAnimator can cancel these infinite loops; a cancelled card stays wherever it
		// was at that moment.
		animatorList.add(valueAnimator);
	}

	public void stopAnimator() {
		for (ValueAnimator valueAnimator : animatorList) {
			valueAnimator.cancel();
		}
		animatorList.clear();
	}
	
	

	public void onDestory() {
		stopAnimator();
		distorySound();
		// Dropping the singleton also drops the view references, so a new instance needs init
		// again before any other call.
		util = null;
	}

	//Bezier动画
	class BezierEvaluator implements TypeEvaluator<PointF> {
		
		int width, height;
		
		int offsetX, offsetY;
		
		int toX, toY;
		
		BezierEvaluator(int width, int height, int offsetX, int offsetY, int toX, int toY){
			this.width = width;
			this.height = height;
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.toX = toX;
			this.toY = toY;
		}
		
		@Override
		public PointF evaluate(float t, PointF startValue, PointF endValue) {
			// Cubic Bezier B(t) = (1-t)^3 P0 + 3(1-t)^2 t P1 + 3(1-t) t^2 P2 + t^3 P3, with P1 and
			// P2 offset from the stored start. At t = 0.5 the weights are 0.125, 0.375, 0.375 and
			// 0.125, so a card at x = 100 with x offsets +60 and -60 sits at 100 + 22.5 - 22.5 =
			// 100.
			float timeLeft = 1.0f - t;
			PointF point = new PointF();
			
			PointF control1 = new PointF();
			control1.set(width + offsetX, height + offsetY);
			
			PointF control2 = new PointF();
			control2.set(width + toX, height + toY);
			
			point.x = timeLeft * timeLeft * timeLeft * (startValue.x)
					+ 3 * timeLeft * timeLeft * t * (control1.x)
					+ 3 * timeLeft * t * t * (control2.x) + t * t * t
					* (endValue.x);
			point.y = timeLeft * timeLeft * timeLeft * (startValue.y)
					+ 3 * timeLeft * timeLeft * t * (control1.y)
					+ 3 * timeLeft * t * t * (control2.y) + t * t * t
					* (endValue.y);
			return point;
		
		}
		
	}

	@SuppressLint("NewApi") 
    private void initSound() {  //音场构造
		// SoundPool.Builder exists from API 21; older devices use the deprecated constructor. Both
		// paths allow one stream at a time.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ 
			SoundPool.Builder builder = new SoundPool.Builder(); //传入最多播放音频数量,
			builder.setMaxStreams(1); //AudioAttributes是一个封装音频各种属性的类 
			AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder(); //设置音频流的合适的属性 
			attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC); //加载一个AudioAttributes 
			builder.setAudioAttributes(attrBuilder.build());
			soundPool = builder.build(); 
		}else{ //第一个参数是可以支持的声音数量，第二个是声音类型，第三个是声音品质 
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5); 
		}
    }
    
	public void playSound(final int resID) {
		//第一个参数Context,第二个参数资源Id，第三个参数优先级
		soundPool.load(LeXiuInitService.getInstance().getContext(), resID, 1);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId,int status) {
					/**
					 * 第一个参数id，即传入池中的顺序，第二个和第三个参数为左右声道，第四个参数为优先级，
					 * 第五个是否循环播放，第0不循环，-1循环 第六个playbackRate是播放速率，0.5-2.0之间，1为正常速度
					 */
					soundPool.play(sampleId, 1, 1, 0, 0, 1); //加载完成就播放音频
				}
		});
	}

    
    private void distorySound() {
    	// After release the pool is null, so playSound needs init to run again before it can be
    	// used.
    	soundPool.release(); soundPool = null;
    }

}
