// Stand-in for the ad network's HttpException (an ad service).
package com.tencent.mobwin.core;

public class HttpException extends RuntimeException {
}
