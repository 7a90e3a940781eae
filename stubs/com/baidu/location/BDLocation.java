/*
 * Stand-in for the location SDK's BDLocation (no registry here serves that SDK): an empty
 * location, so that LocationListener compiles.
 */
package com.baidu.location;

public class BDLocation {
}
