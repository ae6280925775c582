/*
 * Describes a free-form image block for the home feed. data.type is the side length of a square
 * layout grid, and each bean places one image at offset x, y with size w, h in those units, read
 * through getLeft, getTop, getWidth and getHeight.
 */
package com.melnoro.leyaogo.ui.adapter.home.magic;

import com.melnoro.leyaogo.model.response.home.BaseDataBean;
import com.melnoro.leyaogo.model.response.home.BaseHomeData;

import java.io.Serializable;
import java.util.List;

public class HomeAppMagic extends BaseHomeData {

    private HomeAppMagicData data;

    public HomeAppMagicData getData() {
        return data;
    }

    public static class HomeAppMagicData implements Serializable {
        /**
         * The view provider divides the screen width by this value to turn layout units into
         * pixels, and compares it with the lowest bean edge to trim the block's height.
         */
        private int type;
        private List<HomeAppMagicBean> list;

        public int getType() {
            return type;
        }

        public List<HomeAppMagicBean> getList() {
            return list;
        }

        public static class HomeAppMagicBean extends BaseDataBean {

            private String img;
            private int y;
            private int x;
            private int w;
            private int h;
            private int tid;
            public String getImg() {
                return img;
            }

            public int getLeft() {
                return x;
            }

            public int getTop() {
                return y;
            }

            public int getWidth() {
                return w;
            }

            public int getHeight() {
                return h;
            }
        }
    }
}
