/*
 * A frame made of a header area and a content area that can be collapsed, each filled from a
 * layout reference given in XML attributes. init inflates view_expandable into this view, reads
 * expandHeaderLayout and expandContentLayout, inflates both into their frames, and hides the
 * content at the start. The header layout is expected to hold an ImageView with id
 * common_img_right, which is exposed as rightImage. The getters give callers the two frames to
 * work with.
 */
package com.melnoro.leyaogo.view.expandview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melnoro.leyaogo.R;

/**
 * 可扩展的View
 * <p>
 * 该类是支持扩展收起的view
 */
public class ExpandableView extends FrameLayout {

    public ExpandableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs from this constructor, so the attributes are read once, when the view is inflated
     * from XML through the two-argument constructor.
     */
    public ExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private FrameLayout headerLayout, contentLayout;
    /**
     * Read from expandDuration with a default of 200; it stays 0 in edit mode.
     */
    private int duration;
    public ImageView rightImage;
    private Animation layoutAnimation;
    private boolean expanded = false;
    private boolean animating = false;

    private void init(Context context, AttributeSet attrs) {
        View parent = inflate(context, R.layout.view_expandable, this);
        headerLayout = (FrameLayout) parent.findViewById(R.id.view_expandable_headerLayout);
        contentLayout = (FrameLayout) parent.findViewById(R.id.view_expandable_contentLayout);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableView);
        //获取引用的layout id
        int headerLayoutID = typedArray.getResourceId(R.styleable.ExpandableView_expandHeaderLayout, -1);
        int contentLayoutID = typedArray.getResourceId(R.styleable.ExpandableView_expandContentLayout, -1);
        // Both references are required. -1 is the fallback passed to getResourceId, so a missing
        // attribute throws here, even in the layout editor.
        if (headerLayoutID == -1 || contentLayoutID == -1) {
            throw new IllegalArgumentException("HeaderLayout and ContentLayout cannot be null!");
        }

        // In the layout editor only the empty frames are shown and the referenced layouts are not
        // inflated.
        if (!isInEditMode()) {
            duration = typedArray.getInt(R.styleable.ExpandableView_expandDuration, 200);
            //headerlayout添加，并获取右侧图片
            View headerView = inflate(context, headerLayoutID, null);
            // The header is inflated with a null root, so its layout params are set by hand before
            // it is added: full width, with height wrapping its content.
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rightImage = (ImageView) headerView.findViewById(R.id.common_img_right);
            headerLayout.addView(headerView);
            //content layout添加
            View contentView = inflate(context, contentLayoutID, null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.addView(contentView);
            // The content starts collapsed with GONE, so it takes no space until it is made
            // visible.
            contentLayout.setVisibility(View.GONE);
            typedArray.recycle();
        }
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener listener) {
        // The listener is attached to layoutAnimation only when one exists, and is passed on to
        // the FrameLayout as well in every case.
        if (layoutAnimation != null) {
            layoutAnimation.setAnimationListener(listener);
        }
        super.setLayoutAnimationListener(listener);
    }

}
