/*
 * Fills, and later clears, the 22 view fields of a UserGuideBanner target from a given source
 * view. The constructor looks up each field's id in source and stores the result on the target.
 * unbind nulls all those fields and drops the target, so a given instance can be unbound only
 * once.
 */
package com.melnoro.leyaogo.view.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldavio.roundview.RoundTextView;
import com.melnoro.leyaogo.R;

public class UserGuideBanner_ViewBinding<T extends UserGuideBanner> implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    public UserGuideBanner_ViewBinding(T target, View source) {
        this.target = target;

        // Optional lookups set a field to null when its id is absent from source instead of
        // failing, so a source that carries only some of the ids still binds; a found view of the
        // wrong class still makes the call throw.
        target.mIvBg0Bottom = Utils.findOptionalViewAsType(source, R.id.iv_bg_0_bottom, "field 'mIvBg0Bottom'", ImageView.class);
        target.mIvBg0Phone = Utils.findOptionalViewAsType(source, R.id.iv_bg_0_phone, "field 'mIvBg0Phone'", ImageView.class);
        target.mIvBg0Top = Utils.findOptionalViewAsType(source, R.id.iv_bg_0_top, "field 'mIvBg0Top'", ImageView.class);
        target.mIvCloud00 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_0_0, "field 'mIvCloud00'", ImageView.class);
        target.mIvCloud01 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_0_1, "field 'mIvCloud01'", ImageView.class);
        target.mIvCloud02 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_0_2, "field 'mIvCloud02'", ImageView.class);
        target.mIvBg1Bottom = Utils.findOptionalViewAsType(source, R.id.iv_bg_1_bottom, "field 'mIvBg1Bottom'", ImageView.class);
        target.mIvBg1Phone = Utils.findOptionalViewAsType(source, R.id.iv_bg_1_phone, "field 'mIvBg1Phone'", ImageView.class);
        target.mIvBg1Top = Utils.findOptionalViewAsType(source, R.id.iv_bg_1_top, "field 'mIvBg1Top'", ImageView.class);
        target.mIvCloud10 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_1_0, "field 'mIvCloud10'", ImageView.class);
        target.mIvCloud11 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_1_1, "field 'mIvCloud11'", ImageView.class);
        target.mIvCloud12 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_1_2, "field 'mIvCloud12'", ImageView.class);
        target.mIvBg2Bottom = Utils.findOptionalViewAsType(source, R.id.iv_bg_2_bottom, "field 'mIvBg2Bottom'", ImageView.class);
        target.mIvBg2Phone = Utils.findOptionalViewAsType(source, R.id.iv_bg_2_phone, "field 'mIvBg2Phone'", ImageView.class);
        target.mIvBg2Top = Utils.findOptionalViewAsType(source, R.id.iv_bg_2_top, "field 'mIvBg2Top'", ImageView.class);
        target.mIvCloud20 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_2_0, "field 'mIvCloud20'", ImageView.class);
        target.mIvCloud21 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_2_1, "field 'mIvCloud21'", ImageView.class);
        target.mIvCloud22 = Utils.findOptionalViewAsType(source, R.id.iv_cloud_2_2, "field 'mIvCloud22'", ImageView.class);
        // The circle fields come after all cloud fields, but each lookup is independent, so this
        // order has no effect.
        target.mIvCircle0 = Utils.findOptionalViewAsType(source, R.id.iv_circle_0, "field 'mIvCircle0'", ImageView.class);
        target.mIvCircle1 = Utils.findOptionalViewAsType(source, R.id.iv_circle_1, "field 'mIvCircle1'", ImageView.class);
        target.mIvCircle2 = Utils.findOptionalViewAsType(source, R.id.iv_circle_2, "field 'mIvCircle2'", ImageView.class);
        target.mTvJump = Utils.findOptionalViewAsType(source, R.id.tv_jump, "field 'mTvJump'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        // Copying into a local lets the null check and the clearing below work on one reference.
        T target = this.target;
        // A second call lands here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field stops the target from keeping references to page views after
        // unbinding.
        target.mIvBg0Bottom = null;
        target.mIvBg0Phone = null;
        target.mIvBg0Top = null;
        target.mIvCloud00 = null;
        target.mIvCloud01 = null;
        target.mIvCloud02 = null;
        target.mIvBg1Bottom = null;
        target.mIvBg1Phone = null;
        target.mIvBg1Top = null;
        target.mIvCloud10 = null;
        target.mIvCloud11 = null;
        target.mIvCloud12 = null;
        target.mIvBg2Bottom = null;
        target.mIvBg2Phone = null;
        target.mIvBg2Top = null;
        target.mIvCloud20 = null;
        target.mIvCloud21 = null;
        target.mIvCloud22 = null;
        target.mIvCircle0 = null;
        target.mIvCircle1 = null;
        target.mIvCircle2 = null;
        target.mTvJump = null;

        // Clearing target is what makes any later unbind throw.
        this.target = null;
    }
}
