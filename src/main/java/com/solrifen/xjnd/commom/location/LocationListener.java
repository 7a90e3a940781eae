/*
 * Abstract adapter over Baidu's BDLocationListener that redeclares both callbacks abstract, so
 * every concrete subclass must implement both location and POI handling.
 */
package com.solrifen.xjnd.commom.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public abstract class LocationListener implements BDLocationListener {
	/**
	 * 网络定位接口;<br>
	 * 位置发生改变;<br>
	 * 刷新UI
	 * @param location
	 */
	@Override
	public abstract void onReceiveLocation(BDLocation location);

	@Override
	public abstract void onReceivePoi(BDLocation location);

}
