/*
 * Contract for loading the LeyaoStar list with no arguments; the caller receives either the list
 * or a failure with no detail through the listener.
 */
package com.bratelio.lxlibrary.biz.connector;

import com.bratelio.lxlibrary.bean.lexiu.LeyaoStar;

import java.util.List;

public interface ILeyaoStarBiz {
    interface OnLoginFinishedListener {
        void onSuccess(List<LeyaoStar> leyaoStarList);

        void onFailed();
    }

    void getLeyaoStar(OnLoginFinishedListener listener);
}
