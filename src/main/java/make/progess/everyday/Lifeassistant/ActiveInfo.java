/*
 * Mutable record of one to-do entry: its text, address, date, done flag, row id and integer
 * latitude and longitude. getgeoPoint wraps the two coordinates in a new GeoPoint on each call,
 * which BmapActivity uses to place map markers.
 */
package make.progess.everyday.Lifeassistant;

import com.baidu.mapapi.GeoPoint;

public class ActiveInfo {
	
		private String todo;
		private String address;
		private int lat;
		private int lng;
		private long id;
		private int isDone;
		private String date;

		
		/**
		 * The argument order differs from the field order: date comes before lat and lng, and
		 * isDone comes last.
		 */
		public  ActiveInfo(long _id, String todo, String address, String date,int lat, int lng,int isDone) {
			this.todo=todo;
			this.address=address;
			this.lat=lat;
			this.date=date;
			this.lng=lng;
			this.isDone=isDone;
			this.id   = _id;
		}
		public void SetAddress(String str)
		{
			this.address = str;
		}
		
		public void SetIsdone(int i)
		{
			this.isDone = i;
		}
		public void SetLat(int i)
		{
			this.lat = i;
		}
		public void SetLng(int i)
		{
			this.lng = i;
		}
		public void SetTodo(String str)
		{
			this.todo = str;
		}
		public String getAddress() { return address; }
		
		public int getIsdone() { return isDone; }
		
		public int getLat() { return lat; }
		public int getLng() { return lng; }
		
		public String getTodo() { return todo; }
		
		public long get_id() { return id; }
		public String getdate() { return date; }
		public GeoPoint getgeoPoint()
		{
			return new GeoPoint(lat,lng);
		}
		public void set_id(long _id) { this.id = _id; }
		public void setdate(String date) { this.date=date; }
	
}
