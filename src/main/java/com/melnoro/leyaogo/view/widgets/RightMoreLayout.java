/*
 * A settings-style row with a left label, a middle text, an optional right label, an arrow icon
 * and a divider. The constructor inflates the row first, so each styled attribute can be applied
 * to the child views as soon as it is read. After construction, only the left text, middle text,
 * left background and left text colour can be changed through setters. Two static helpers convert
 * between dp, px and sp, rounding to the nearest whole number.
 */
package com.melnoro.leyaogo.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnoro.leyaogo.R;

public class RightMoreLayout extends FrameLayout {
    private TextView rightTextView;
    private TextView leftTextView;
    private TextView midTextView;
    private LinearLayout container;
    private ImageView arrowIcon;
    private View divider;

    private int backgroundRes;
    private int leftTextColor;
    private int midTextColor;
    private boolean leftVisible;
    private final boolean rightVisible;
    private boolean dividerVisible;
    private int leftHeight;
    private String leftText;
    private String rightText;
    /**
     * Text size in sp, taken from the attribute's pixel size via pxToSp, or 13 when the attribute
     * is absent.
     */
    private int midTextSize;
    private Context context;

    /**
     * 1, the default, selects icon_spec_more. Any other value selects icon_next.
     */
    private int arrowStyle;

    public RightMoreLayout(Context context) {
        this(context, null);
    }

    public RightMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must run before the attributes are applied, since it fills the child view fields used
        // below.
        initViews();

        // Passing defStyleAttr lets a theme-supplied style provide values the XML leaves out.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RightMoreLayout, defStyleAttr, 0);
        backgroundRes = attributes.getResourceId(R.styleable.RightMoreLayout_rmlLeftBackground, 0);
        leftTextColor = attributes.getColor(R.styleable.RightMoreLayout_rmlLeftTextColor, getResources().getColor
                (R.color.color_999999));
        midTextColor = attributes.getColor(R.styleable.RightMoreLayout_rmlMidTextColor, getResources().getColor(R.color
                .color_333333));
        leftVisible = attributes.getBoolean(R.styleable.RightMoreLayout_rmlLeftVisible, true);
        rightVisible = attributes.getBoolean(R.styleable.RightMoreLayout_rmlRightVisible, false);
        dividerVisible = attributes.getBoolean(R.styleable.RightMoreLayout_rmlDividerVisible, true);
        // The default 49 is converted by dpToPx, so it yields 49 dp, e.g. 147 px at
        // density 3.
        leftHeight = attributes.getDimensionPixelSize(R.styleable.RightMoreLayout_rmlLeftHeight, dpToPx(context, 49));
        // The pixel size is converted back to sp because setTextSize takes sp. For example, 39 px
        // at scaled density 3 gives 39/3+0.5 = 13.5, truncated to 13.
        midTextSize = attributes.hasValue(R.styleable.RightMoreLayout_rmlMidTextSize) ? pxToSp(context, attributes.getDimensionPixelSize(R.styleable.RightMoreLayout_rmlMidTextSize, 0)) : 13;
        leftText = attributes.getString(R.styleable.RightMoreLayout_rmlLeftText);
        rightText = attributes.getString(R.styleable.RightMoreLayout_rmlRightText);

        arrowStyle = attributes.getInt(R.styleable.RightMoreLayout_rmlArrowStyle, 1);

        // The background is only replaced when the attribute is present, so the layout's own
        // background stays otherwise.
        if (attributes.hasValue(R.styleable.RightMoreLayout_rmlLeftBackground)) {
            leftTextView.setBackgroundResource(backgroundRes);
        }

        // The height goes on the inner container, not on this view.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = leftHeight;
        container.setLayoutParams(layoutParams);
        leftTextView.setTextColor(leftTextColor);
        midTextView.setTextColor(midTextColor);
        midTextView.setTextSize(midTextSize);

        leftTextView.setText(leftText);

        leftTextView.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        rightTextView.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
        divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        rightTextView.setText(rightText);

        if (arrowStyle == 1) {
            arrowIcon.setImageResource(R.drawable.icon_spec_more);
        } else {
            arrowIcon.setImageResource(R.drawable.icon_next);
        }
        attributes.recycle();
    }

    private void initViews() {
        // Because this view is passed as root, the layout is attached and the call returns this
        // view, so the lookups search its new children.
        View inflate = View.inflate(context, R.layout.layout_right_more, this);
        rightTextView = (TextView) inflate.findViewById(R.id.tv_label_right);
        arrowIcon = (ImageView) inflate.findViewById(R.id.iv_more);
        leftTextView = (TextView) inflate.findViewById(R.id.tv_name);
        midTextView = (TextView) inflate.findViewById(R.id.tv_desc);
        container = (LinearLayout) inflate.findViewById(R.id.ll_container);
        divider = inflate.findViewById(R.id.view_divider);
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    public void setMidText(String text) {
        midTextView.setText(text);
    }

    public void setLeftBackground(int background) {
        leftTextView.setBackgroundResource(background);
    }

    public void setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest. For example, 49 dp at density 2.75 gives
        // 134.75+0.5, which becomes 135.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToSp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding in reverse: 40 px at scaled density 3 gives 13.33+0.5, which becomes 13.
        return (int) (px / scale + 0.5f);
    }
}
