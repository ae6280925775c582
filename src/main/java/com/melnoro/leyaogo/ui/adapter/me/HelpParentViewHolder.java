/*
 * Binds a parent row of an expandable list: it shows the parent's title and turns an arrow icon to
 * show whether the row is open. setExpanded snaps the arrow to a resting angle, while
 * onExpansionToggled plays a short rotation on top of that angle. Both call the library superclass
 * first and leave the arrow alone on platforms older than Honeycomb.
 */
package com.melnoro.leyaogo.ui.adapter.me;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.melnoro.leyaogo.R;

public class HelpParentViewHolder extends ParentViewHolder {

    private TextView nameText;
    private ImageView arrowView;

    public HelpParentViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.tv_name);
        arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
    }

    public void bindParent(HelpParent parent) {
        nameText.setText(parent.getTitle());
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // View.setRotation exists only from Honeycomb on, so older devices keep the arrow at its
        // layout angle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (expanded) {
                arrowView.setRotation(90);
            } else {
                arrowView.setRotation(0);
            }
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            // The start angle is an offset from the view's own rotation, and both cases end at
            // offset 0, so the arrow settles at whatever angle setRotation last set, pivoting
            // around its centre.
            if (expanded) {
                rotateAnimation = new RotateAnimation(90f,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-90f,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f);
            }

            rotateAnimation.setDuration(200);
            // Holds the final frame once the 200 ms run ends.
            rotateAnimation.setFillAfter(true);
            arrowView.startAnimation(rotateAnimation);
        }
    }
}
