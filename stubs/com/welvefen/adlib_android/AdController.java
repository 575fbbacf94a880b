// Stand-in for the ad network's AdController (an ad service): plain, no ad is ever served.
package com.welvefen.adlib_android;

class AdController {
}
