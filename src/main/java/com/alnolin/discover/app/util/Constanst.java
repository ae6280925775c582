package com.alnolin.discover.app.util;

/**  
 * @Description : 常量
 */  
public class Constanst {
	
	/**
	 * banner的type ： 视频详情
	 */
	public static final String BANNER_VIDEO_DETAIL  = "1";

}
