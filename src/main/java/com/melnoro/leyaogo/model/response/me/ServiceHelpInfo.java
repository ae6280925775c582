/*
 * Holds one help category as a three-level tree: the category with its name and picture, its
 * sub-categories, and under each the help entries with title, content and pictures. Every level is
 * read-only and Serializable, so the whole tree can be serialized in one piece.
 */
package com.melnoro.leyaogo.model.response.me;

import java.io.Serializable;
import java.util.List;

/**
 * A help category with its sub-categories and questions (customer/getHelp).
 */
public class ServiceHelpInfo implements Serializable {
    private String classifyName;
    private String classifyPic;
    /**
     * Null when absent, as with each list in the tree, so walk each level with a check.
     */
    private List<ChildrenClassifyListBean> childrenClassifyList;

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyPic() {
        return classifyPic;
    }

    public List<ChildrenClassifyListBean> getChildrenClassifyList() {
        return childrenClassifyList;
    }

    public static class ChildrenClassifyListBean implements Serializable {
        private String childrenClassifyName;
        private List<SupplierHelpContentListBean> supplierHelpContentList;

        public String getChildrenClassifyName() {
            return childrenClassifyName;
        }

        public List<SupplierHelpContentListBean> getSupplierHelpContentList() {
            return supplierHelpContentList;
        }

        public static class SupplierHelpContentListBean implements Serializable {
            private String helpTitle;
            private String helpContent;
            /**
             * When split on the comma with String.split, trailing empty parts are dropped, e.g.
             * "a,b," gives two pictures.
             */
            private String helpPics; //图片, 以 "," 分隔

            public String getHelpTitle() {
                return helpTitle;
            }

            public String getHelpContent() {
                return helpContent;
            }

            public String getHelpPics() {
                return helpPics;
            }
        }
    }
}
