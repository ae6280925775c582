// Stands in for cn.bingoogolapple:bga-adapter (BGAOnItemChildClickListener), which Maven Central
// does not serve.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
