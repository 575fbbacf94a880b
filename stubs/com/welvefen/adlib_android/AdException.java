// Stand-in for the ad network's AdException (an ad service).
package com.welvefen.adlib_android;

class AdException extends Exception {
}
