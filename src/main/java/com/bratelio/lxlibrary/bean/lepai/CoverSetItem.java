/*
 * Pairs one cover image, held as raw bytes, with whether that image is selected in the cover list.
 */
package com.bratelio.lxlibrary.bean.lepai;

/**
 * 功能：封面显示界面的适配器的数据类
 */

public class CoverSetItem {
    //界面显示的图片数据
    byte[] pictrueWeakReference;
    //选中状态
    boolean checked;

    public CoverSetItem(byte[] pictrueWeakReference,boolean checked) {
        // Stores the caller's array reference, so later changes to that array show through
        // getPictrueWeakReference.
        this.pictrueWeakReference = pictrueWeakReference;
        this.checked = checked;
    }

    public byte[] getPictrueWeakReference() {
        return pictrueWeakReference;
    }

    public void setPictrueWeakReference(byte[] pictrueWeakReference) {
        this.pictrueWeakReference = pictrueWeakReference;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
