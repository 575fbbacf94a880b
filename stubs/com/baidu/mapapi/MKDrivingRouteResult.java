// Stand-in for Baidu's map SDK (outside code): a route result; MKSearch plans no routes.
package com.baidu.mapapi;

public class MKDrivingRouteResult {
}
