/*
 * Stand-in for the location SDK's BDLocationListener (no registry here serves that SDK): the two
 * callbacks that LocationListener overrides.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
