/*
 * Describes a supplier with its id, short and full names, code, logo and picture, and the slots
 * strVal1 and intVal1. Every field has a getter and a setter, so an instance can be filled field
 * by field as well as loaded whole. With no serialVersionUID declared, Java derives one from the
 * class shape, so a stored copy written before a change to this class may fail to read back.
 */
package com.melnoro.leyaogo.model.response.home;

import java.io.Serializable;

/**
 * Supplier (shop operator). strVal1 carries the customer-service id. Saved in the data keeper.
 */
public class SupplierInfo implements Serializable {
    /**
     * 0 when not set, as a primitive long, so 0 cannot be told apart from a missing id.
     */
    private long supplierId;
    private String supplierName;
    private String supplierFullName;
    private String supplierCode;
    private String strVal1;
    private String supplierLogo;
    private String supplierPic;
    private int intVal1;

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierFullName() {
        return supplierFullName;
    }

    public void setSupplierFullName(String supplierFullName) {
        this.supplierFullName = supplierFullName;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getStrVal1() {
        return strVal1;
    }

    public void setStrVal1(String strVal1) {
        this.strVal1 = strVal1;
    }

    public String getSupplierLogo() {
        return supplierLogo;
    }

    public void setSupplierLogo(String supplierLogo) {
        this.supplierLogo = supplierLogo;
    }

    public String getSupplierPic() {
        return supplierPic;
    }

    public void setSupplierPic(String supplierPic) {
        this.supplierPic = supplierPic;
    }

    public int getIntVal1() {
        return intVal1;
    }

    public void setIntVal1(int intVal1) {
        this.intVal1 = intVal1;
    }
}
