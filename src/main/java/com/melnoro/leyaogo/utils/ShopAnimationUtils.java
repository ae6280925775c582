/*
 * Plays the add-to-cart effect: a copy of the product image flies along a curve from the product
 * view to the cart icon while shrinking, and is then removed. Positions are converted from window
 * coordinates to coordinates relative to the container. A ValueAnimator walks the curved path
 * while two ObjectAnimators scale the copy, and one AnimatorSet runs all three together. When the
 * set ends, the cart icon can pulse through ScaleUpAnimator, and the caller is notified through
 * IAnimEndListener.
 */
package com.melnoro.leyaogo.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.androidanimations.library.YoYo;
import com.melnoro.leyaogo.view.widgets.MyRelativeLayout;

/**
 * Description:添加购物车的动画效果
 */
public class ShopAnimationUtils {

    /**
     * 买家点击“添加购物车”的抛物线动画
     *
     * @param activity    创建运动对象用的上下文
     * @param start       产品图片的view，动画起点
     * @param shoppingIco 购物车图标view
     * @param production  展示动画的容器
     */
    public static void animateAddToCart(final Context activity, final int flag, final ImageView
            start, final View shoppingIco, final MyRelativeLayout production, boolean scaleUpCartIcon,
                                        final IAnimEndListener listener) {
        final ImageView temp = new ImageView(activity);                   // 创建一个运动的对象
        temp.setImageDrawable(start.getDrawable());                  // 把当前运动的对象设为start图标
        // The copy takes start's current size, so start must already be laid out. It is added
        // without layout rules, so it sits at the container's top-left and its translation equals
        // its position in the container.
        RelativeLayout.LayoutParams imgpic = new RelativeLayout.LayoutParams(start
                .getWidth(), start.getHeight());  // 获取运动对象的宽高
        production.addView(temp, imgpic);                                // 将运动对象添加到动画容器内

        // 创建父容器运动对象的坐标
        int loc[] = new int[2];
        production.getLocationInWindow(loc);

        // 创建开始运动对象的坐标
        int startloc[] = new int[2];                                 //一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        start.getLocationInWindow(startloc);

        // 创建结束运动对象的坐标
        int endloc[] = new int[2];
        shoppingIco.getLocationInWindow(endloc);

        // 计算位移
        float startX = startloc[0] - loc[0];        // 动画起点 X坐标
        // Subtracting the container's window position gives coordinates relative to the container.
        // For example, start at window (100, 400) with the container at (0, 100) gives startX 100
        // and startY 300.
        float startY = startloc[1] - loc[1];        // 动画起点 Y坐标

        float toX;
        float toY;

        // 判断添加购物车的flag
        if(flag == 0) {
            // flag only moves the end point back from the icon's top-left by a fraction of its
            // size, using integer division. For a 60×60 icon at window (500, 1200) with the
            // container at (0, 100), flag 0 gives toX 500 - 24 = 476 and toY 1100 - 24 = 1076.
            toX = endloc[0] - loc[0] - shoppingIco.getWidth() * 2 / 5;            // 动画终点 X坐标
            toY = endloc[1] - loc[1] - shoppingIco.getHeight() * 2 / 5;           // 动画终点 Y坐标
        } else if(flag == 1){
            toX = endloc[0] - loc[0] - shoppingIco.getWidth() / 6;            // 动画终点 X坐标
            toY = endloc[1] - loc[1] - shoppingIco.getHeight() * 6 / 5;           // 动画终点 Y坐标
        } else {
            toX = endloc[0] - loc[0] - shoppingIco.getWidth();            // 动画终点 X坐标
            toY = endloc[1] - loc[1] - shoppingIco.getHeight();           // 动画终点 Y坐标
        }

        Path path = new Path();                                         // 创建运动轨迹的路径
        path.moveTo(startX, startY);                                    // 移动到相对于容器的起点（startX, startY）
        // The control point shares startY and sits halfway across, so the path leaves the start
        // horizontally and then bends toward the end.
        path.quadTo((startX + toX) / 2, startY, toX, toY);            // 规定贝塞尔曲线的操作点（X,Y为操作点的坐标）

        // 创建运动路径
        final PathMeasure pathmeasure = new PathMeasure(path, false);  // 创建运动轨迹测量类，将轨迹的起点落实到实体
        // 实现路径坐标动画
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathmeasure.getLength()); // 创建一个float类型的变长动画，参数指定从0到路径长度之间进行变化

        // 运动对象的缩放动画
        ObjectAnimator scaleXAnimator, scaleYAnimator;

        // 根据flag设置缩放比例
        if(flag == 2){
            // flag 2 shrinks the copy from a smaller start to a smaller end than the other flags
            // do.
            scaleXAnimator = ObjectAnimator.ofFloat(temp, "scaleX", 0.5f, 0.15f);  // 创建动画，参数分别为（动画目标，操作属性，属性值的变化）
            scaleYAnimator = ObjectAnimator.ofFloat(temp, "scaleY", 0.5f, 0.15f);
        } else {
            scaleXAnimator = ObjectAnimator.ofFloat(temp, "scaleX", 0.8f, 0.3f);  // 创建动画，参数分别为（动画目标，操作属性，属性值的变化）
            scaleYAnimator = ObjectAnimator.ofFloat(temp, "scaleY", 0.8f, 0.3f);
        }
        final AnimatorSet set = new AnimatorSet();                  // 创建一个动画集，因为动画不可能仅仅只有一条路径
        // The duration and interpolator set on the AnimatorSet apply to all three child animators,
        // so the movement and the shrinking finish together.
        set.setDuration(800);                                       // 设置动画时长
        set.setInterpolator(new AccelerateDecelerateInterpolator());         // 设置插补器，方式为先加速后减速

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // setPass(false) is undone only in onAnimationEnd, so the container keeps that
                // state for the whole flight.
                production.setPass(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the copy here cleans up the container. An Animator also calls
                // onAnimationEnd after a cancel, so a cancelled run still reaches this point even
                // though onAnimationCancel is empty.
                production.removeView(temp);                         // 从父容器移除运动对象
                production.setPass(true);
                if (scaleUpCartIcon) {
                    YoYo.with(new ScaleUpAnimator())
                            .duration(500)
                            .playOn(shoppingIco);   // 运动对象到达点击目标后，放大动画
                }
                if (listener != null)
                    listener.onAnimEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });



        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { // 设置监听器，当观察者模式中执行update方法的时候，回调，根据变化属性来设置实体
            private float[] tan = new float[2];                                          // 定义一个保存当前动画坐标的点

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();                     // 当前的属性值（0-路径长）
                // The array receives the position, not a tangent, since the tangent argument is
                // null; its x and y become the copy's translation.
                pathmeasure.getPosTan(value, tan, null);                          // 传入0-路径长的值，测量当前值的坐标存入tan数组当中
                temp.setTranslationX(tan[0]);                                          // 设置运动对象当前的x坐标
                temp.setTranslationY(tan[1]);
            }
        });

        set.playTogether(valueAnimator, scaleXAnimator, scaleYAnimator);       // 将动画一起播放
        set.start();                                                 // 动画开始运行
    }

    public interface IAnimEndListener {
        void onAnimEnd();
    }

    //放大
    public static class ScaleUpAnimator extends BaseViewAnimator {
        /**
         * The keyframes grow the view from 0.8 to 1.4 times its size, ease back to 1.2 and settle
         * at its normal size of 1.
         */
        @Override
        public void prepare(View target) {
            //放大
            getAnimatorAgent().playTogether(
                    android.animation.ObjectAnimator.ofFloat(target, "scaleX", 0.8f, 1f, 1.4f, 1.2f, 1),
                    android.animation.ObjectAnimator.ofFloat(target, "scaleY", 0.8f, 1f, 1.4f, 1.2f, 1)
            );
        }
    }

}
