/*
 * Loads the popular-star list through the business layer and delivers it to the view on the
 * application-wide handler. Before delivery the list is sorted by ascending numeric number. On
 * success the view gets showLeyaoStarData with the list and then setLeyaoStarData. On failure it
 * gets only showLeyaoStarData(null), so the setter never runs after a failed request.
 */
package com.bratelio.lxlibrary.presenter.lexiu;

import com.bratelio.lxlibrary.application.LeXiuApplication;
import com.bratelio.lxlibrary.bean.lexiu.LeyaoStar;
import com.bratelio.lxlibrary.biz.LeyaoStarBiz;
import com.bratelio.lxlibrary.biz.connector.ILeyaoStarBiz;
import com.bratelio.lxlibrary.view.ILeyaoStarView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * title：乐摇热门明星的presenter
 */
public class LeyaoStarPresenter {
    /**
     * Assigned once in the constructor and private, so every request from this presenter goes
     * through the same biz instance.
     */
    private ILeyaoStarBiz leyaoStarBiz;
    private ILeyaoStarView leyaoStarView;
    public LeyaoStarPresenter(ILeyaoStarView leyaoStarView) {
        this.leyaoStarView = leyaoStarView;
        this.leyaoStarBiz = new LeyaoStarBiz();
    }

    /**
     * 获取乐摇热门明星number从小到大
     */
    public void getLeyaoStarData() {
        leyaoStarBiz.getLeyaoStar(new ILeyaoStarBiz.OnLoginFinishedListener() {
            @Override
            public void onSuccess(final List<LeyaoStar> starList) {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty list skips sorting but is still handed to the view, so
                        // showLeyaoStarData must accept null, empty and sorted lists.
                        if (starList != null && starList.size() > 0) {
                            CompareUnit compareUnit = new CompareUnit();
                            Collections.sort(starList, compareUnit);
                        }
                        leyaoStarView.showLeyaoStarData(starList);
                        leyaoStarView.setLeyaoStarData();
                    }
                });

            }

            @Override
            public void onFailed() {
                LeXiuApplication.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        leyaoStarView.showLeyaoStarData(null);
                    }
                });

            }
        });
    }



    // 乐摇热门明星number从小到大 排序
    class CompareUnit implements Comparator<LeyaoStar> {

        @Override
        public int compare(LeyaoStar lhs, LeyaoStar rhs) {
            // Numbers are compared as parsed ints, so "9" sorts before "10", while string order
            // would put "10" first. A number that is not a valid int throws NumberFormatException
            // out of Collections.sort.
            if (Integer.parseInt(lhs.getNumber()) < Integer.parseInt(rhs.getNumber())) {
                return -1;
            } else if (Integer.parseInt(lhs.getNumber()) > Integer.parseInt(rhs.getNumber())) {
                return 1;
            }
            // Equal numbers return 0, and Collections.sort is stable, so tied stars keep the order
            // the server sent.
            return 0;
        }

    }


}
