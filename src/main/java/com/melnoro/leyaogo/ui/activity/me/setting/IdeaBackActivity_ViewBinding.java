/*
 * Binds IdeaBackActivity to its layout. The constructor fills the input and commit fields from
 * source and forwards taps on the commit text to the activity's no-argument onClick(). unbind()
 * clears those fields and the listener, and may run only once.
 */
package com.melnoro.leyaogo.ui.activity.me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnoro.leyaogo.R;
import com.melnoro.leyaogo.view.widgets.AwesomeEditTextView;

public class IdeaBackActivity_ViewBinding<T extends IdeaBackActivity> implements Unbinder {
    protected T target;

    private View viewIdeaCommit;

    public IdeaBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mYourIdea = Utils.findRequiredViewAsType(source, R.id.your_idea, "field 'mYourIdea'", AwesomeEditTextView.class);
        // The commit view is also kept in viewIdeaCommit so that unbind() can remove its listener.
        View view = Utils.findRequiredView(source, R.id.tv_idea_commit, "field 'tvIdeaCommit' and method 'onClick'");
        target.tvIdeaCommit = Utils.castView(view, R.id.tv_idea_commit, "field 'tvIdeaCommit'", TextView.class);
        viewIdeaCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed on, because the target's handler takes no
                // arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind(), since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mYourIdea = null;
        target.tvIdeaCommit = null;

        viewIdeaCommit.setOnClickListener(null);
        viewIdeaCommit = null;

        this.target = null;
    }
}
