/*
 * Single callback that reports a share event as an int code.
 */
package com.bratelio.leyaoxiu2.live;

public abstract interface ShareCallback
{
  public abstract void onShareEventCallback(int shareEvent);
}
