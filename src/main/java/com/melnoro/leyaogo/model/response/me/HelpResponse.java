/*
 * Models a two-level category tree of help entries. Each top-level classify holds a list of child
 * classifies, and each child holds a list of content items with a title, body, pictures and
 * comments. All three levels are static nested Serializable beans, so the whole tree can be
 * serialized together as long as the lists themselves are serializable. Setters store the given
 * list reference and getters return it unchanged, so a caller that edits a returned list edits
 * this object.
 */
package com.melnoro.leyaogo.model.response.me;

import java.io.Serializable;
import java.util.List;

/**
 * Function:问题反馈
 */

public class HelpResponse implements Serializable {

    private String classifyName;
    /**
     * The top-level classifyId is a String, while the content item's classifyId is an int.
     * Matching the two needs an explicit conversion such as Integer.parseInt.
     */
    private String classifyId;
    /**
     * This list is null until set, because no empty list is created here. Code walking the tree
     * should check for null before iterating.
     */
    private List<ChildrenClassifyListBean> childrenClassifyList;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public List<ChildrenClassifyListBean> getChildrenClassifyList() {
        return childrenClassifyList;
    }

    public void setChildrenClassifyList(List<ChildrenClassifyListBean> childrenClassifyList) {
        this.childrenClassifyList = childrenClassifyList;
    }

    /**
     * Being static, this class needs no enclosing HelpResponse instance, so a child node can be
     * built and serialized on its own.
     */
    public static class ChildrenClassifyListBean implements Serializable {

        private String childrenClassifyName;
        private String childrenClassifyId;
        private List<SupplierHelpContentListBean> supplierHelpContentList;

        public String getChildrenClassifyName() {
            return childrenClassifyName;
        }

        public void setChildrenClassifyName(String childrenClassifyName) {
            this.childrenClassifyName = childrenClassifyName;
        }

        public String getChildrenClassifyId() {
            return childrenClassifyId;
        }

        public void setChildrenClassifyId(String childrenClassifyId) {
            this.childrenClassifyId = childrenClassifyId;
        }

        public List<SupplierHelpContentListBean> getSupplierHelpContentList() {
            return supplierHelpContentList;
        }

        public void setSupplierHelpContentList(List<SupplierHelpContentListBean> supplierHelpContentList) {
            this.supplierHelpContentList = supplierHelpContentList;
        }

        public static class SupplierHelpContentListBean implements Serializable {

            private int contentId;
            private int classifyId;
            private String helpTitle;
            private String helpContent;
            /**
             * helpPics is held as one String, and nothing here parses or splits it.
             */
            private String helpPics;
            private String comments;

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public int getClassifyId() {
                return classifyId;
            }

            public void setClassifyId(int classifyId) {
                this.classifyId = classifyId;
            }

            public String getHelpTitle() {
                return helpTitle;
            }

            public void setHelpTitle(String helpTitle) {
                this.helpTitle = helpTitle;
            }

            public String getHelpContent() {
                return helpContent;
            }

            public void setHelpContent(String helpContent) {
                this.helpContent = helpContent;
            }

            public String getHelpPics() {
                return helpPics;
            }

            public void setHelpPics(String helpPics) {
                this.helpPics = helpPics;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }
        }
    }
}
