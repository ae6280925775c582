package com.melnoro.leyaogo.utils;

import android.support.v4.content.FileProvider;

/**
 * Description:FileProvider
 */

public class MyFileProvider extends FileProvider {

}
