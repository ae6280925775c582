/*
 * Has the same fields as HomeAppListB. As a separate class, it is matched by class to
 * HomeAppListCViewProvider.
 */
package com.melnoro.leyaogo.ui.adapter.home.applistbc;

public class HomeAppListC extends HomeAppListB {

}
