/*
 * Plain holder for one location fix: time, integer latitude and longitude, radius, fix type and
 * speed, set by the constructor and changeable through the setters.
 */
package make.progess.everyday.Lifeassistant;

public class MylocInfo {
	private long locTime; 
	private int lat;
	private int lng; 
	private float radius;	
	private int locType;    
	private float speed;
	
	/**
	 * Arguments arrive in field order; mylat and mylng fill lat and lng.
	 */
	public MylocInfo(long locTime, int mylat, int mylng, float radius, int locType, float speed) {
		this.locTime = locTime;
		this.lat = mylat;
		this.lng = mylng;
		this.radius = radius;
		this.locType = locType;
		this.speed = speed;
	}
	
	public void SetLat(int mylat) {
		this.lat = mylat;
	}
	
	public void SetLng(int mylng) {
		this.lng = mylng;
	}
	
	public void Setloctime(long locTime) {
		this.locTime = locTime;
	}
	
	public void Setloctype(int loctype) {
		this.locType = loctype;
	}
	
	public void Setradius(float radius) {
		this.radius = radius;
	}
	
	public void Setspeed(float speed) {
		this.speed = speed;
	}
       
	public int getLat() {
			return lat;
		}
	public int getLng() {
		return lng;
	}
	public long getloctime() {
			return locTime;
		}
	public int getloctype() {
			return locType;
		}
	public float getradius() {
		return radius;
	}
	public float getspeed() {
		return speed;
	}
	
}
