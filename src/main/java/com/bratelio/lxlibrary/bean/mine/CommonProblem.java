/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.bratelio.lxlibrary.bean.mine;

public class CommonProblem {

}
